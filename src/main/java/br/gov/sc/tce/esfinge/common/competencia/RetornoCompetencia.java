/*
 * A RetornoOK result that carries one competence, given either as an ICompetencia or as a numeric
 * string.
 */
package br.gov.sc.tce.esfinge.common.competencia;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

public class RetornoCompetencia extends RetornoOK {

	private ICompetencia competencia = null;
	private String competenciaString;
	private int competenciaLiberada;

	public String competenciaString() {
		// Read from the held competence, so it fails when none has been set.
		return new StringBuilder(String.valueOf(competencia.getNumeroCompetencia())).toString();
	}

	/**
	 * Integer.parseInt throws NumberFormatException on non-numeric text; a FrameworkCompetencia is
	 * created on first use, otherwise the number is written into the existing object, which may be
	 * one shared through setCompetencia(ICompetencia).
	 */
	public void setCompetencia(String competencia) {
		competenciaString = competencia;

		if (this.competencia == null) {
			this.competencia = new FrameworkCompetencia();
			this.competencia.setNumeroCompetencia(Integer.parseInt(competencia));
		} else {
			this.competencia.setNumeroCompetencia(Integer.parseInt(competencia));
		}
	}

	public int getCompetenciaLiberada() {
		return competenciaLiberada;
	}

	public void setCompetenciaLiberada(int competenciaLiberada) {
		this.competenciaLiberada = competenciaLiberada;
	}

	public void setCompetencia(ICompetencia competencia) {
		this.competencia = competencia;
	}

	public RetornoCompetencia(long messageCode) {
		super(messageCode);
	}

	public ICompetencia getCompetencia() {
		return competencia;
	}

}
