/*
 * Reply that carries a revenue-waiver compensation and the list of them.
 */
package br.gov.sc.tce.esfinge.common.application.ldo.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * Reply with a single compensation and a list of compensations besides RetornoOK's content; the
 * two are independent.
 */
public class RetornoOKCompensacaoRenuncia extends RetornoOK {

	private CompensacaoRenuncia compensacaoRenuncia;
	private List listCompensacaoRenuncia;

	/**
	 * Passes only the message code upward; the payload starts null.
	 */
	public RetornoOKCompensacaoRenuncia(long messageCode) {
		super(messageCode);
	}

	public CompensacaoRenuncia getCompensacaoRenuncia() {
		return compensacaoRenuncia;
	}

	public void setCompensacaoRenuncia(CompensacaoRenuncia compensacaoRenuncia) {
		this.compensacaoRenuncia = compensacaoRenuncia;
	}

	/**
	 * Returns the stored raw List as is, or null if unset.
	 */
	public List getListCompensacaoRenuncia() {
		return listCompensacaoRenuncia;
	}

	public void setListCompensacaoRenuncia(List listCompensacaoRenuncia) {
		this.listCompensacaoRenuncia = listCompensacaoRenuncia;
	}
}
