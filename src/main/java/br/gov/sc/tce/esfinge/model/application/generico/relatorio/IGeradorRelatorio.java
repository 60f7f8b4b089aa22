/*
 * A report that RelatorioGenericoBO can run by class name: the class implements this interface and
 * has a (String sessionID, int identificadorUnidadeGestora) constructor.
 */
package br.gov.sc.tce.esfinge.model.application.generico.relatorio;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOKRelatorio;

public interface IGeradorRelatorio {

	/**
	 * Fills the report of one competência (yyyyBB, e.g. 200601).
	 * 
	 * @param competencia
	 * @return RetornoOKRelatorio with the JasperPrint, which is null when filling failed
	 */
	public RetornoOKRelatorio geraRelatorio(long competencia);

}
