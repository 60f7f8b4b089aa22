/*
 * Reply that carries a contingent liability and the list of them.
 */
package br.gov.sc.tce.esfinge.common.application.ldo.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * Adds a single liability and a list of them to RetornoOK; they are stored separately and nothing
 * checks that one belongs to the other.
 */
public class RetornoOKPassivoContingente extends RetornoOK {

	private PassivoContingente passivoContingente;
	private List listPassivoContingente;

	public RetornoOKPassivoContingente(long messageCode) {
		super(messageCode);
	}

	public PassivoContingente getPassivoContingente() {
		return passivoContingente;
	}

	/**
	 * Keeps the reference as passed; null is accepted.
	 */
	public void setPassivoContingente(PassivoContingente passivoContingente) {
		this.passivoContingente = passivoContingente;
	}

	public List getListPassivoContingente() {
		return listPassivoContingente;
	}

	/**
	 * The raw List is stored as is, without copying.
	 */
	public void setListPassivoContingente(List listPassivoContingente) {
		this.listPassivoContingente = listPassivoContingente;
	}
}
