/*
 * Reply that carries a person in charge of internal control and a list of them.
 */
package br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

public class RetornoOKResponsavelControleInterno extends RetornoOK {

	private ResponsavelControleInterno responsavelControleInterno;
	/**
	 * Raw List: the code fixes no element type, so entries come back as Object and the reader
	 * casts them.
	 */
	private List listResponsavelControleInterno;

	/**
	 * The message code goes unchanged to RetornoOK; both payloads stay null until their setters
	 * run.
	 */
	public RetornoOKResponsavelControleInterno(long messageCode) {
		super(messageCode);
	}

	public ResponsavelControleInterno getResponsavelControleInterno() {
		return responsavelControleInterno;
	}

	public void setResponsavelControleInterno(ResponsavelControleInterno responsavelControleInterno) {
		this.responsavelControleInterno = responsavelControleInterno;
	}

	public List getListResponsavelControleInterno() {
		return listResponsavelControleInterno;
	}

	/**
	 * Keeps the caller's list itself, so later changes to that list show through this reply.
	 */
	public void setListResponsavelControleInterno(List listResponsavelControleInterno) {
		this.listResponsavelControleInterno = listResponsavelControleInterno;
	}
}
