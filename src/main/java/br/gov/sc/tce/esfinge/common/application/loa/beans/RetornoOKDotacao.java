/*
 * Reply that carries a budget allocation (dotação), a list of allocations and the counts of the
 * rows that refer to an allocation.
 */
package br.gov.sc.tce.esfinge.common.application.loa.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;
import java.util.Map;

public class RetornoOKDotacao extends RetornoOK {

	private Dotacao dotacao;
	private List listDotacao;
	private Map relacionamentoDotacao;

	public RetornoOKDotacao(long messageCode) {
		super(messageCode);
	}

	public Dotacao getDotacao() {
		return dotacao;
	}

	public void setDotacao(Dotacao dotacao) {
		this.dotacao = dotacao;
	}

	public List getListDotacao() {
		return listDotacao;
	}

	public void setListDotacao(List listDotacao) {
		this.listDotacao = listDotacao;
	}

	public Map getRelacionamentoDotacao() {
		return relacionamentoDotacao;
	}

	public void setRelacionamentoDotacao(Map relacionamentoDotacao) {
		this.relacionamentoDotacao = relacionamentoDotacao;
	}
}
