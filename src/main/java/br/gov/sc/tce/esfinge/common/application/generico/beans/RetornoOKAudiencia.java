/*
 * Reply that carries a public hearing (audiência) and a list of hearings.
 */
package br.gov.sc.tce.esfinge.common.application.generico.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * Pairs one hearing with a list of hearings over RetornoOK; the two are stored independently and
 * start null.
 */
public class RetornoOKAudiencia extends RetornoOK {

	private Audiencia audiencia;
	private List audiencias;

	public RetornoOKAudiencia(long messageCode) {
		super(messageCode);
	}

	public Audiencia getAudiencia() {
		return audiencia;
	}

	public void setAudiencia(Audiencia audiencia) {
		this.audiencia = audiencia;
	}

	public void setAudiencias(List audiencias) {
		this.audiencias = audiencias;
	}

	/**
	 * Returns the stored raw List reference itself; null until setAudiencias runs.
	 */
	public List getAudiencias() {
		return audiencias;
	}
}
