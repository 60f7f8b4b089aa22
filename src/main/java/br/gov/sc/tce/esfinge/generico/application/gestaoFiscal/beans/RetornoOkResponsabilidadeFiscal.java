/*
 * Reply that carries a fiscal-responsibility entry and a list of them.
 */
package br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

public class RetornoOkResponsabilidadeFiscal extends RetornoOK {

	/**
	 * Stays null until setResponsabilidadeFiscal runs; it is not tied to the list, which is set
	 * separately.
	 */
	private ResponsabilidadeFiscal responsabilidadeFiscal;
	/**
	 * Raw List with no element type check; null until setLstResponsabilidadeFiscal runs, and the
	 * getter returns that argument as is.
	 */
	private List lstResponsabilidadeFiscal;

	/**
	 * The message code goes straight to RetornoOK.
	 */
	public RetornoOkResponsabilidadeFiscal(long messageCode) {
		super(messageCode);
	}

	public ResponsabilidadeFiscal getResponsabilidadeFiscal() {
		return responsabilidadeFiscal;
	}

	public void setResponsabilidadeFiscal(ResponsabilidadeFiscal responsabilidadeFiscal) {
		this.responsabilidadeFiscal = responsabilidadeFiscal;
	}

	public List getLstResponsabilidadeFiscal() {
		return lstResponsabilidadeFiscal;
	}

	public void setLstResponsabilidadeFiscal(List lstResponsabilidadeFiscal) {
		this.lstResponsabilidadeFiscal = lstResponsabilidadeFiscal;
	}
}
