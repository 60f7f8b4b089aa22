/*
 * Reply that carries a share of the branches of power and the list of them.
 */
package br.gov.sc.tce.esfinge.common.application.ldo.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * Extends RetornoOK with one share entry and a list of entries; the constructor only forwards the
 * message code, so both start null.
 */
public class RetornoOKPercentualParticipacaoPoderes extends RetornoOK {

	private PercentualParticipacaoPoderes percentualParticipacaoPoderes;
	/**
	 * Raw List, with no element type enforced by the compiler.
	 */
	private List lstPercentualParticipacaoPoderes;

	public RetornoOKPercentualParticipacaoPoderes(long messageCode) {
		super(messageCode);
	}

	public PercentualParticipacaoPoderes getPercentualParticipacaoPoderes() {
		return percentualParticipacaoPoderes;
	}

	public void setPercentualParticipacaoPoderes(PercentualParticipacaoPoderes percentualParticipacaoPoderes) {
		this.percentualParticipacaoPoderes = percentualParticipacaoPoderes;
	}

	/**
	 * Gives the caller the stored list reference, not a copy, or null if never set.
	 */
	public List getLstPercentualParticipacaoPoderes() {
		return lstPercentualParticipacaoPoderes;
	}

	/**
	 * Nothing stops null or an empty list here.
	 */
	public void setLstPercentualParticipacaoPoderes(List lstPercentualParticipacaoPoderes) {
		this.lstPercentualParticipacaoPoderes = lstPercentualParticipacaoPoderes;
	}
}
