/*
 * Reply that carries a PPA action and the counts of the rows that refer to it.
 */
package br.gov.sc.tce.esfinge.common.application.ppa.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.Map;

public class RetornoOKAcaoPPA extends RetornoOK {

	private AcaoPPA acaoPPA;
	private Map relacionamentoAcaoPPA;

	public RetornoOKAcaoPPA(long messageCode) {
		super(messageCode);
	}

	public AcaoPPA getAcaoPPA() {
		return acaoPPA;
	}

	public void setAcaoPPA(AcaoPPA acaoPPA) {
		this.acaoPPA = acaoPPA;
	}

	public Map getRelacionamentoAcaoPPA() {
		return relacionamentoAcaoPPA;
	}

	public void setRelacionamentoAcaoPPA(Map relacionamentoAcaoPPA) {
		this.relacionamentoAcaoPPA = relacionamentoAcaoPPA;
	}
}
