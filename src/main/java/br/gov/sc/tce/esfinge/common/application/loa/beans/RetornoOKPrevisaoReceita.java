/*
 * Reply that carries a revenue estimate and the list of them.
 */
package br.gov.sc.tce.esfinge.common.application.loa.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * Constructed from a message code handed to RetornoOK; the single estimate and the list are
 * independent fields, so setting one leaves the other as it was, null by default.
 */
public class RetornoOKPrevisaoReceita extends RetornoOK {

	private PrevisaoReceita previsaoReceita;
	private List listPrevisaoReceita;

	public RetornoOKPrevisaoReceita(long messageCode) {
		super(messageCode);
	}

	public void setPrevisaoReceita(PrevisaoReceita previsaoReceita) {
		this.previsaoReceita = previsaoReceita;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show through
	 * getListPrevisaoReceita.
	 */
	public void setListPrevisaoReceita(List listPrevisaoReceita) {
		this.listPrevisaoReceita = listPrevisaoReceita;
	}

	public PrevisaoReceita getPrevisaoReceita() {
		return previsaoReceita;
	}

	public List getListPrevisaoReceita() {
		return listPrevisaoReceita;
	}
}
