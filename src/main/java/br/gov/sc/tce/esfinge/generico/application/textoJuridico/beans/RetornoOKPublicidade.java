/*
 * Reply that carries a publication of a legal text.
 */
package br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

public class RetornoOKPublicidade extends RetornoOK {

	private Publicidade publicidade;

	/**
	 * Hands the message code to RetornoOK; getPublicidade returns null until setPublicidade is
	 * called.
	 */
	public RetornoOKPublicidade(long messageCode) {
		super(messageCode);
	}

	public Publicidade getPublicidade() {
		return publicidade;
	}

	/**
	 * Stores the reference as given, with no check for null.
	 */
	public void setPublicidade(Publicidade publicidade) {
		this.publicidade = publicidade;
	}
}
