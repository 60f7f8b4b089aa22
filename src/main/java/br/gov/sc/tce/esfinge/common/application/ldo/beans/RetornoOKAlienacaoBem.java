/*
 * Reply that carries an asset disposal (alienação de bem) and the list of disposals.
 */
package br.gov.sc.tce.esfinge.common.application.ldo.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * Adds a single disposal and a raw List of disposals to RetornoOK, each null until set.
 */
public class RetornoOKAlienacaoBem extends RetornoOK {

	private AlienacaoBem alienacaoBem;
	/**
	 * No element type; entries are cast by the reader.
	 */
	private List listAlienacaoBem;

	public RetornoOKAlienacaoBem(long messageCode) {
		super(messageCode);
	}

	public AlienacaoBem getAlienacaoBem() {
		return alienacaoBem;
	}

	public void setAlienacaoBem(AlienacaoBem alienacaoBem) {
		this.alienacaoBem = alienacaoBem;
	}

	/**
	 * Returns the list passed to setListAlienacaoBem, the same reference and not a copy.
	 */
	public List getListaAlienacaoBem() {
		return listAlienacaoBem;
	}

	public void setListAlienacaoBem(List listAlienacaoBem) {
		this.listAlienacaoBem = listAlienacaoBem;
	}
}
