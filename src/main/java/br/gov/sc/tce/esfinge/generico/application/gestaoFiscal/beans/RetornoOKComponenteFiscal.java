/*
 * Reply that carries a list of fiscal components.
 */
package br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

public class RetornoOKComponenteFiscal extends RetornoOK {

	/**
	 * Raw List, so nothing checks its element type; it stays null until setListComponenteFiscal
	 * runs, and the getter returns that same reference.
	 */
	private List listComponenteFiscal;

	/**
	 * The message code goes unchanged to RetornoOK's constructor.
	 */
	public RetornoOKComponenteFiscal(long messageCode) {
		super(messageCode);
	}

	public List getListComponenteFiscal() {
		return listComponenteFiscal;
	}

	public void setListComponenteFiscal(List listComponenteFiscal) {
		this.listComponenteFiscal = listComponenteFiscal;
	}
}
