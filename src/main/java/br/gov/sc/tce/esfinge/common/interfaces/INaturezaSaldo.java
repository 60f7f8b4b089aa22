/*
 * The accessors of NaturezaSaldo that belong to this type: those NaturezaSaldo marks with
 * @Override or with an @see to this interface, plus those its callers use through it.
 */
package br.gov.sc.tce.esfinge.common.interfaces;

public interface INaturezaSaldo {

	int getCodigoNaturezaSaldo();
	void setCodigoNaturezaSaldo(int codigoNaturezaSaldo);
	String getDescricaoNaturezaSaldo();
	void setDescricaoNaturezaSaldo(String descricaoNaturezaSaldo);
	long getId();
	void setId(long id);
}
