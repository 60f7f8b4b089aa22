/*
 * Removal of a unit's data of the competências before the year preceding the released one (see
 * ApagarCompetenciasAnterioresBO).
 */
package br.gov.sc.tce.esfinge.model.framework.controleCompetencia.exportacao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;

public interface IApagarVoltaCompetenciasAnteriores {

	/**
	 * Apaga os dados das competencias anteriores da unidade gestora.
	 * 
	 * @param identificadorUnidadeGestora
	 *            unidade gestora
	 */
	public void apagarDadosCompetenciasAnteriores(int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException;
}
