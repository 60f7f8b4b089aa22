/*
 * The accessors of IndicadorUso that belong to this type: those IndicadorUso marks with @Override
 * or with an @see to this interface, plus those its callers use through it.
 */
package br.gov.sc.tce.esfinge.common.interfaces;

public interface IIndicadorUso {

	int getCodigoIndicadorUso();
	void setCodigoIndicadorUso(int codigoIndicadorUso);
	String getDescricaoIndicadorUso();
	void setDescricaoIndicadorUso(String descricaoIndicadorUso);
	long getId();
	void setId(long id);
}
