/*
 * The accessors of TipoComissaoEquipeApoio that belong to this type: those
 * TipoComissaoEquipeApoio marks with @Override or with an @see to this interface, plus those its
 * callers use through it.
 */
package br.gov.sc.tce.esfinge.common.interfaces;

public interface ITipoComissaoEquipeApoio {

	long getId();
	void setId(long id);
}
