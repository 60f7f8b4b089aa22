/*
 * The accessors of NaturezaDespesaTipica that belong to this type: those NaturezaDespesaTipica
 * marks with @Override or with an @see to this interface, plus those its callers use through it.
 */
package br.gov.sc.tce.esfinge.common.interfaces;

public interface INaturezaDespesaTipica {

	int getCodigoNaturezaDespesaTipica();
	void setCodigoNaturezaDespesaTipica(int codigoNaturezaDespesaTipica);
	String getDescricaoNaturezaDespesaTipica();
	void setDescricaoNaturezaDespesaTipica(String descricaoNaturezaDespesaTipica);
	long getId();
	void setId(long id);
}
