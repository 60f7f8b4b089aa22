/*
 * Reply that carries a use of asset-disposal funds and the list of them.
 */
package br.gov.sc.tce.esfinge.common.application.ldo.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * Extends RetornoOK with one entry and a list; only the message code is set on construction, so
 * both fields read null before their setters run.
 */
public class RetornoOKAplicacaoAlienacaoBem extends RetornoOK {

	private AplicacaoAlienacaoBem aplicacaoAlienacaoBem;
	/**
	 * Raw List: the compiler checks nothing about what the entries are.
	 */
	private List listAplicacaoAlienacaoBem;

	public RetornoOKAplicacaoAlienacaoBem(long messageCode) {
		super(messageCode);
	}

	public AplicacaoAlienacaoBem getAplicacaoAlienacaoBem() {
		return aplicacaoAlienacaoBem;
	}

	public void setAplicacaoAlienacaoBem(AplicacaoAlienacaoBem aplicacaoAlienacaoBem) {
		this.aplicacaoAlienacaoBem = aplicacaoAlienacaoBem;
	}

	public List getListAplicacaoAlienacaoBem() {
		return listAplicacaoAlienacaoBem;
	}

	/**
	 * Keeps the caller's list as is; later changes to it are seen here.
	 */
	public void setListAplicacaoAlienacaoBem(List listAplicacaoAlienacaoBem) {
		this.listAplicacaoAlienacaoBem = listAplicacaoAlienacaoBem;
	}
}
