/*
 * The accessors of Componente that belong to this type: those Componente marks with @Override or
 * with an @see to this interface, plus those its callers use through it.
 */
package br.gov.sc.tce.esfinge.common.interfaces;

public interface IComponente {

	String getDescricaoComponente();
	void setDescricaoComponente(String descricaoComponente);
}
