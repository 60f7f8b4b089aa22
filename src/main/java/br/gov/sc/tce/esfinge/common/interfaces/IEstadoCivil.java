/*
 * The accessors of EstadoCivil that belong to this type: those EstadoCivil marks with @Override
 * or with an @see to this interface, plus those its callers use through it.
 */
package br.gov.sc.tce.esfinge.common.interfaces;

public interface IEstadoCivil {

	int getCodigoEstadoCivil();
	void setCodigoEstadoCivil(int codigoEstadoCivil);
	String getDescricaoEstadoCivil();
	void setDescricaoEstadoCivil(String descricaoEstadoCivil);
	long getId();
	void setId(long identificador);
}
