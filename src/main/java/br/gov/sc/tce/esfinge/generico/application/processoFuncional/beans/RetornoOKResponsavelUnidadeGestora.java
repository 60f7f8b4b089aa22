/*
 * Reply that carries a person in charge of the management unit and a list of them.
 */
package br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

public class RetornoOKResponsavelUnidadeGestora extends RetornoOK {

	private ResponsavelUnidadeGestora responsavelUnidadeGestora;
	/**
	 * Raw List, so each entry is read as Object and must be cast by whoever takes it out.
	 */
	private List lstResponsavelUnidadeGestora;

	/**
	 * Passes the message code to RetornoOK and leaves the single record and the list null, each
	 * set on its own.
	 */
	public RetornoOKResponsavelUnidadeGestora(long messageCode) {
		super(messageCode);
	}

	public ResponsavelUnidadeGestora getResponsavelUnidadeGestora() {
		return responsavelUnidadeGestora;
	}

	public void setResponsavelUnidadeGestora(ResponsavelUnidadeGestora responsavelUnidadeGestora) {
		this.responsavelUnidadeGestora = responsavelUnidadeGestora;
	}

	public List getLstResponsavelUnidadeGestora() {
		return lstResponsavelUnidadeGestora;
	}

	/**
	 * Stores the list given, not a copy.
	 */
	public void setLstResponsavelUnidadeGestora(List lstResponsavelUnidadeGestora) {
		this.lstResponsavelUnidadeGestora = lstResponsavelUnidadeGestora;
	}
}
