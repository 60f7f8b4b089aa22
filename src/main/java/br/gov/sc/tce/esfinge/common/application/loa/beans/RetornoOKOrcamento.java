/*
 * Reply that carries a budget (orçamento), the list of budgets and the counts of the rows that
 * refer to a budget.
 */
package br.gov.sc.tce.esfinge.common.application.loa.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;
import java.util.Map;

public class RetornoOKOrcamento extends RetornoOK {

	private Orcamento orcamento;
	private List listOrcamento;
	private Map relacionamentoOrcamento;

	public RetornoOKOrcamento(long messageCode) {
		super(messageCode);
	}

	public Orcamento getOrcamento() {
		return orcamento;
	}

	public void setOrcamento(Orcamento orcamento) {
		this.orcamento = orcamento;
	}

	public List getListOrcamento() {
		return listOrcamento;
	}

	public void setListOrcamento(List listOrcamento) {
		this.listOrcamento = listOrcamento;
	}

	public Map getRelacionamentoOrcamento() {
		return relacionamentoOrcamento;
	}

	public void setRelacionamentoOrcamento(Map relacionamentoOrcamento) {
		this.relacionamentoOrcamento = relacionamentoOrcamento;
	}
}
