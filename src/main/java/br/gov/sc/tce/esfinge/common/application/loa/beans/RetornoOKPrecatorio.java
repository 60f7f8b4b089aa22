/*
 * Reply that carries a court-ordered debt (precatório) and the list of them.
 */
package br.gov.sc.tce.esfinge.common.application.loa.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * Holds one precatório and a list side by side, each set on its own after construction with the
 * message code; a getter returns null until the matching setter has run.
 */
public class RetornoOKPrecatorio extends RetornoOK {

	private Precatorio precatorio;
	/**
	 * Raw List; no element type is checked.
	 */
	private List listPrecatorio;

	public RetornoOKPrecatorio(long messageCode) {
		super(messageCode);
	}

	public Precatorio getPrecatorio() {
		return precatorio;
	}

	public void setPrecatorio(Precatorio precatorio) {
		this.precatorio = precatorio;
	}

	public void setListPrecatorio(List listPrecatorio) {
		this.listPrecatorio = listPrecatorio;
	}

	public List getListPrecatorio() {
		return listPrecatorio;
	}
}
