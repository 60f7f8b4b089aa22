/*
 * Reply that carries a publication of a fiscal report and a list of them.
 */
package br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

public class RetornoOKPublicidadeRelatorioFiscal extends RetornoOK {

	/**
	 * The single publication and the list are independent fields: either can be set without the
	 * other, and both stay null until their setters run.
	 */
	private PublicidadeRelatorioFiscal publicidadeRelatorioFiscal;
	/**
	 * Raw List, so nothing checks that its elements are PublicidadeRelatorioFiscal; the getter
	 * returns the stored reference itself.
	 */
	private List listPublicidadeRelatorioFiscal;

	/**
	 * Passes the message code unchanged to RetornoOK.
	 */
	public RetornoOKPublicidadeRelatorioFiscal(long messageCode) {
		super(messageCode);
	}

	public PublicidadeRelatorioFiscal getPublicidadeRelatorioFiscal() {
		return publicidadeRelatorioFiscal;
	}

	public void setPublicidadeRelatorioFiscal(PublicidadeRelatorioFiscal publicidadeRelatorioFiscal) {
		this.publicidadeRelatorioFiscal = publicidadeRelatorioFiscal;
	}

	public List getListPublicidadeRelatorioFiscal() {
		return listPublicidadeRelatorioFiscal;
	}

	public void setListPublicidadeRelatorioFiscal(List listPublicidadeRelatorioFiscal) {
		this.listPublicidadeRelatorioFiscal = listPublicidadeRelatorioFiscal;
	}
}
