/*
 * Reply that carries an achieved physical target and the list of them.
 */
package br.gov.sc.tce.esfinge.common.application.ppa.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * Built from a message code passed to RetornoOK; the achieved target and the list are set
 * independently and read back as null until set.
 */
public class RetornoOKMetaFisicaRealizada extends RetornoOK {

	private MetaFisicaRealizada metaFisicaRealizada;
	/**
	 * Raw List, so the element type is not checked; its accessors are getLstMetaFisicaRealizada
	 * and setLstMetaFisicaRealizada.
	 */
	private List lstMetaFisicaRealizada;

	public RetornoOKMetaFisicaRealizada(long messageCode) {
		super(messageCode);
	}

	public MetaFisicaRealizada getMetaFisicaRealizada() {
		return metaFisicaRealizada;
	}

	public void setMetaFisicaRealizada(MetaFisicaRealizada metaFisicaRealizada) {
		this.metaFisicaRealizada = metaFisicaRealizada;
	}

	public List getLstMetaFisicaRealizada() {
		return lstMetaFisicaRealizada;
	}

	public void setLstMetaFisicaRealizada(List lstMetaFisicaRealizada) {
		this.lstMetaFisicaRealizada = lstMetaFisicaRealizada;
	}
}
