/*
 * The first and last day of a period (competência), as Competencia.getPeriodo builds them:
 * yyyy-MM-dd strings.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

public interface Periodo {

	String getDataInicio();

	String getDataFim();
}
