/*
 * Reply that carries one unidade gestora or a list of them.
 */
package br.gov.sc.tce.esfinge.common.model.beans;

import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;

import java.util.List;

/**
 * Returned by firstRun and getChaves of IRemoteSfingeServer. The message code is fixed by the
 * caller at construction, and both slots start null. The single record and the raw list are set
 * independently, so either, both or neither may be filled.
 */
public class RetornoOKUnidadeGestora extends RetornoOK {

	private UnidadeGestora unidadeGestora;
	private List unidadeGestoras;

	public RetornoOKUnidadeGestora(long messageCode) {
		super(messageCode);
	}

	public UnidadeGestora getUnidadeGestora() {
		return unidadeGestora;
	}

	public void setUnidadeGestora(UnidadeGestora unidadeGestora) {
		this.unidadeGestora = unidadeGestora;
	}

	public List getUnidadeGestoras() {
		return unidadeGestoras;
	}

	public void setUnidadeGestoras(List unidadeGestoras) {
		this.unidadeGestoras = unidadeGestoras;
	}
}
