/*
 * The accessors of Audiencia that belong to this type: those Audiencia marks with @Override or
 * with an @see to this interface, plus those its callers use through it.
 */
package br.gov.sc.tce.esfinge.common.application.generico.beans;

public interface IAudiencia {

	void setDataFinalCompetencia(String strDataFinal);
}
