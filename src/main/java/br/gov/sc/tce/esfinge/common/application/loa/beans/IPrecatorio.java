/*
 * The accessors of Precatorio that belong to this type: those Precatorio marks with @Override or
 * with an @see to this interface, plus those its callers use through it.
 */
package br.gov.sc.tce.esfinge.common.application.loa.beans;

public interface IPrecatorio {

	int getCompetencia();
	void setCompetencia(int competencia);
	long getId();
	void setId(long id);
	String getNumeroPrecatorio();
	void setNumeroPrecatorio(String numeroPrecatorio);
	double getValorOrcado();
	void setValorOrcado(double valorOrcado);
	double getValorPrecatorio();
	void setValorPrecatorio(double valorPrecatorio);
}
