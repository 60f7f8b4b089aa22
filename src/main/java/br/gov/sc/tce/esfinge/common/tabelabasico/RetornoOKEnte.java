/*
 * Reply that carries the current government entity (ente).
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.entidades.ente.Ente;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

/**
 * The message code goes unchanged to RetornoOK; the ente stays null until setEnte is called, so
 * getEnte can return null.
 */
public class RetornoOKEnte extends RetornoOK {

	private Ente ente;

	public RetornoOKEnte(long messageCode) {
		super(messageCode);
	}

	public Ente getEnte() {
		return ente;
	}

	public void setEnte(Ente ente) {
		this.ente = ente;
	}
}
