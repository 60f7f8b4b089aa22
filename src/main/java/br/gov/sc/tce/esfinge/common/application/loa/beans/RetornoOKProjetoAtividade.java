/*
 * Reply that carries a project/activity, a list of them and the counts of the rows that refer to
 * one.
 */
package br.gov.sc.tce.esfinge.common.application.loa.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;
import java.util.Map;

/**
 * Three independent slots are filled by setters after the message code reaches RetornoOK: the
 * project/activity, the list and the map. Any slot left unset reads back as null, so a reader
 * cannot count on all three being present.
 */
public class RetornoOKProjetoAtividade extends RetornoOK {

	private ProjetoAtividade projetoAtividade;
	private List listProjetoAtividade;
	/**
	 * Raw Map: neither the key type nor the value type is checked here.
	 */
	private Map relacionamentoProjetoAtividade;

	public RetornoOKProjetoAtividade(long messageCode) {
		super(messageCode);
	}

	public ProjetoAtividade getProjetoAtividade() {
		return projetoAtividade;
	}

	public void setProjetoAtividade(ProjetoAtividade projetoAtividade) {
		this.projetoAtividade = projetoAtividade;
	}

	public List getListProjetoAtividade() {
		return listProjetoAtividade;
	}

	public void setListProjetoAtividade(List listProjetoAtividade) {
		this.listProjetoAtividade = listProjetoAtividade;
	}

	public Map getRelacionamentoProjetoAtividade() {
		return relacionamentoProjetoAtividade;
	}

	/**
	 * Keeps the given map by reference; no copy is made.
	 */
	public void setRelacionamentoProjetoAtividade(Map relacionamentoProjetoAtividade) {
		this.relacionamentoProjetoAtividade = relacionamentoProjetoAtividade;
	}
}
