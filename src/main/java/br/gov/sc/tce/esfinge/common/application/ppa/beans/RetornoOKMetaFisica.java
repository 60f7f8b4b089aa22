/*
 * Reply that carries a physical target of a PPA action and the counts of the rows that refer to
 * it.
 */
package br.gov.sc.tce.esfinge.common.application.ppa.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.Map;

public class RetornoOKMetaFisica extends RetornoOK {

	private MetaFisicaAcao metaFisica;
	private Map relacionamentoMetaFisicaAcao;

	public RetornoOKMetaFisica(long messageCode) {
		super(messageCode);
	}

	public MetaFisicaAcao getMetaFisica() {
		return metaFisica;
	}

	public void setMetaFisica(MetaFisicaAcao metaFisica) {
		this.metaFisica = metaFisica;
	}

	public Map getRelacionamentoMetaFisicaAcao() {
		return relacionamentoMetaFisicaAcao;
	}

	public void setRelacionamentoMetaFisicaAcao(Map relacionamentoMetaFisicaAcao) {
		this.relacionamentoMetaFisicaAcao = relacionamentoMetaFisicaAcao;
	}
}
