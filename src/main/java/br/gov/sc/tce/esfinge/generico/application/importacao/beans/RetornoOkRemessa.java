/*
 * Reply that carries the building of a submission package: the period (competência) in force
 * afterwards.
 */
package br.gov.sc.tce.esfinge.generico.application.importacao.beans;

import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

public class RetornoOkRemessa extends RetornoOK {

	private ICompetencia competencia;

	public RetornoOkRemessa(long messageCode) {
		super(messageCode);
	}

	public ICompetencia getCompetencia() {
		return competencia;
	}

	public void setCompetencia(ICompetencia competencia) {
		this.competencia = competencia;
	}
}
