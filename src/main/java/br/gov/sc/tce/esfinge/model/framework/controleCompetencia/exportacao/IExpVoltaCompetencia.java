/*
 * Export of a competência's data made before a return to the previous competência (see
 * VoltaCompetenciaExpBO), so the data removed by the return stays in the unit's export files.
 */
package br.gov.sc.tce.esfinge.model.framework.controleCompetencia.exportacao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;

public interface IExpVoltaCompetencia {

	/**
	 * Exporta os dados da competencia informada.
	 * 
	 * @param usuario
	 *            nome do usuario que pediu o retorno
	 * @param competencia
	 *            competencia (yyyyBB) a exportar
	 */
	public void exportarVoltaCompetencia(String usuario, int competencia) throws SfingeHibernateException,
			SfingeApplicationException, SfingeBusinessException;
}
