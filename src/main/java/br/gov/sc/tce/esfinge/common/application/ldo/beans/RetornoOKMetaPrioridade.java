/*
 * Reply that carries a target and priority (meta e prioridade) and the list of them.
 */
package br.gov.sc.tce.esfinge.common.application.ldo.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

public class RetornoOKMetaPrioridade extends RetornoOK {

	private MetaPrioridade metaPrioridade;
	private List listMetaPrioridade;

	public RetornoOKMetaPrioridade(long messageCode) {
		super(messageCode);
	}

	public MetaPrioridade getMetaPrioridade() {
		return metaPrioridade;
	}

	public void setMetaPrioridade(MetaPrioridade metaPrioridade) {
		this.metaPrioridade = metaPrioridade;
	}

	public List getListMetaPrioridade() {
		return listMetaPrioridade;
	}

	public void setListMetaPrioridade(List listMetaPrioridade) {
		this.listMetaPrioridade = listMetaPrioridade;
	}
}
