/*
 * The first and last day of a competence, as display text.
 */
package br.gov.sc.tce.esfinge.common.competencia;

public interface Periodo {

	public String getDataInicio();

	public String getDataFim();
}
