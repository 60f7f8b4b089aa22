/*
 * Reply that carries a councillor (vereador).
 */
package br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

public class RetornoOKVereador extends RetornoOK {

	private Vereador vereador;

	/**
	 * Passes the message code to RetornoOK; the councillor stays null until setVereador is called.
	 */
	public RetornoOKVereador(long messageCode) {
		super(messageCode);
	}

	/**
	 * Stores the reference as given.
	 */
	public void setVereador(Vereador vereador) {
		this.vereador = vereador;
	}
}
