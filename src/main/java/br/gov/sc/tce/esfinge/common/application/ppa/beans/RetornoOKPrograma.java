/*
 * Reply that carries a PPA programme and the counts of the rows that refer to it.
 */
package br.gov.sc.tce.esfinge.common.application.ppa.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.Map;

public class RetornoOKPrograma extends RetornoOK {

	private Programa programa;
	private Map relacionamentoPrograma;

	public RetornoOKPrograma(long messageCode) {
		super(messageCode);
	}

	public Programa getPrograma() {
		return programa;
	}

	public void setPrograma(Programa programa) {
		this.programa = programa;
	}

	public Map getRelacionamentoPrograma() {
		return relacionamentoPrograma;
	}

	public void setRelacionamentoPrograma(Map relacionamentoPrograma) {
		this.relacionamentoPrograma = relacionamentoPrograma;
	}
}
