/*
 * Reply that carries a person in charge (responsável), a list of them and the counts of the rows
 * that refer to one.
 */
package br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;
import java.util.Map;

public class RetornoOKResponsavel extends RetornoOK {

	private Responsavel responsavel;
	private List listResponsavel;
	private Map relacionamentoResponsavel;

	public RetornoOKResponsavel(long messageCode) {
		super(messageCode);
	}

	public Responsavel getResponsavel() {
		return responsavel;
	}

	public void setResponsavel(Responsavel responsavel) {
		this.responsavel = responsavel;
	}

	public List getListResponsavel() {
		return listResponsavel;
	}

	public void setListResponsavel(List listResponsavel) {
		this.listResponsavel = listResponsavel;
	}

	public void setRelacionamentoResponsavel(Map relacionamentoResponsavel) {
		this.relacionamentoResponsavel = relacionamentoResponsavel;
	}
}
