/*
 * Reply that carries a budget amendment (alteração orçamentária) and the list of amendments.
 */
package br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * Adds two independent slots to RetornoOK, one amendment and a list; both start null, and nothing
 * ties the single amendment to the list.
 */
public class RetornoOKAlteracaoOrcamentaria extends RetornoOK {

	private AlteracaoOrcamentaria alteracaoOrcamentaria;
	/**
	 * Raw List, so no element type is enforced and readers cast each element.
	 */
	private List lstAlteracaoOrcamentaria;

	public RetornoOKAlteracaoOrcamentaria(long messageCode) {
		super(messageCode);
	}

	public AlteracaoOrcamentaria getAlteracaoOrcamentaria() {
		return alteracaoOrcamentaria;
	}

	public void setAlteracaoOrcamentaria(AlteracaoOrcamentaria alteracaoOrcamentaria) {
		this.alteracaoOrcamentaria = alteracaoOrcamentaria;
	}

	public List getLstAlteracaoOrcamentaria() {
		return lstAlteracaoOrcamentaria;
	}

	/**
	 * Stores the reference as given, with no copy or null check.
	 */
	public void setLstAlteracaoOrcamentaria(List lstAlteracaoOrcamentaria) {
		this.lstAlteracaoOrcamentaria = lstAlteracaoOrcamentaria;
	}
}
