/*
 * The accessors of Demonstrativo that belong to this type: those Demonstrativo marks with
 * @Override or with an @see to this interface, plus those its callers use through it.
 */
package br.gov.sc.tce.esfinge.common.interfaces;

public interface IDemostrativo {

	String getDescricaoDemonstrativo();
	void setDescricaoDemonstrativo(String descricaoDemonstrativo);
	String getDescricaoTituloCabecalho();
	void setDescricaoTituloCabecalho(String descricaoTituloCabecalho);
	long getId();
	void setId(long id);
	int getNumeroDemonstrativo();
	void setNumeroDemonstrativo(int numeroDemonstrativo);
}
