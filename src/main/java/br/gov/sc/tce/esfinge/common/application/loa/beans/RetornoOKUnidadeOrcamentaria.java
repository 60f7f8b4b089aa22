/*
 * Reply that carries a budget unit, a list of them and the counts of the rows that refer to one.
 */
package br.gov.sc.tce.esfinge.common.application.loa.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;
import java.util.Map;

/**
 * The message code goes to RetornoOK, then the unit, the list and the relacionamento map are each
 * set on their own; any of them left unset reads back as null.
 */
public class RetornoOKUnidadeOrcamentaria extends RetornoOK {

	private UnidadeOrcamentaria unidadeOrcamentaria;
	/**
	 * Raw List, so its elements go unchecked.
	 */
	private List listUnidadeOrcamentaria;
	/**
	 * Raw Map; this class enforces neither the key type nor the value type.
	 */
	private Map relacionamentoUnidadeOrcamentaria;

	public RetornoOKUnidadeOrcamentaria(long messageCode) {
		super(messageCode);
	}

	public UnidadeOrcamentaria getUnidadeOrcamentaria() {
		return unidadeOrcamentaria;
	}

	public void setUnidadeOrcamentaria(UnidadeOrcamentaria unidadeOrcamentaria) {
		this.unidadeOrcamentaria = unidadeOrcamentaria;
	}

	public List getListUnidadeOrcamentaria() {
		return listUnidadeOrcamentaria;
	}

	/**
	 * The list is stored as given, not copied.
	 */
	public void setListUnidadeOrcamentaria(List listUnidadeOrcamentaria) {
		this.listUnidadeOrcamentaria = listUnidadeOrcamentaria;
	}

	public Map getRelacionamentoUnidadeOrcamentaria() {
		return relacionamentoUnidadeOrcamentaria;
	}

	public void setRelacionamentoUnidadeOrcamentaria(Map relacionamentoUnidadeOrcamentaria) {
		this.relacionamentoUnidadeOrcamentaria = relacionamentoUnidadeOrcamentaria;
	}
}
