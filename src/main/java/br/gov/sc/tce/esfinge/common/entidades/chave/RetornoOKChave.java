/*
 * Reply of the key functions: the competence released after a turnover or an unlock, or the
 * current and previous competence numbers a return may go back to.
 */
package br.gov.sc.tce.esfinge.common.entidades.chave;

import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

public class RetornoOKChave extends RetornoOK {

	private ICompetencia competencia;
	private Integer numeroCompetenciaAtual;
	private Integer numeroCompetenciaAnterior;

	public RetornoOKChave(long messageCode) {
		super(messageCode);
	}

	public ICompetencia getCompetencia() {
		return competencia;
	}

	public void setCompetencia(ICompetencia competencia) {
		this.competencia = competencia;
	}

	public Integer getNumeroCompetenciaAtual() {
		return numeroCompetenciaAtual;
	}

	public void setNumeroCompetenciaAtual(Integer numeroCompetenciaAtual) {
		this.numeroCompetenciaAtual = numeroCompetenciaAtual;
	}

	public Integer getNumeroCompetenciaAnterior() {
		return numeroCompetenciaAnterior;
	}

	public void setNumeroCompetenciaAnterior(Integer numeroCompetenciaAnterior) {
		this.numeroCompetenciaAnterior = numeroCompetenciaAnterior;
	}
}
