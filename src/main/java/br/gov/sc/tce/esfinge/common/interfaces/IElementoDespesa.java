/*
 * The accessors of ElementoDespesa that belong to this type: those ElementoDespesa marks with
 * @Override or with an @see to this interface, plus those its callers use through it.
 */
package br.gov.sc.tce.esfinge.common.interfaces;

public interface IElementoDespesa {

	int getCodigoElemento();
	void setCodigoElemento(int codigoElemento);
	String getDescricaoElementoDespesa();
	void setDescricaoElementoDespesa(String descricaoElementoDespesa);
	long getId();
	void setId(long id);
}
