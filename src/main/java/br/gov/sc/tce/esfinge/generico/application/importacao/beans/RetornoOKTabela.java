/*
 * Reply that carries the list of tables a period deletion goes through.
 */
package br.gov.sc.tce.esfinge.generico.application.importacao.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

public class RetornoOKTabela extends RetornoOK {

	private List listaTabela;

	public RetornoOKTabela(long messageCode) {
		super(messageCode);
	}

	public List getListaTabela() {
		return listaTabela;
	}

	public void setListaTabela(List listaTabela) {
		this.listaTabela = listaTabela;
	}
}
