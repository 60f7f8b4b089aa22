/*
 * Removal of a competência's data for a unit, made by a return to the previous competência after
 * the data was exported (see VoltaCompetenciaExpBO).
 */
package br.gov.sc.tce.esfinge.model.framework.controleCompetencia.exportacao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;

public interface IApagarVoltaCompetencia {

	/**
	 * Apaga os dados da competencia da unidade gestora.
	 * 
	 * @param competenciaAtual
	 *            competencia (yyyyBB) cujos dados sao apagados
	 * @param identificadorUnidadeGestora
	 *            unidade gestora
	 * @param painel
	 *            painel de progresso, ou null
	 */
	public void apagarDadosCompetencia(int competenciaAtual, int identificadorUnidadeGestora, Object painel)
			throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException;
}
