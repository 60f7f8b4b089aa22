/*
 * The accessors of EspecificacaoFonteRecurso that belong to this type: those
 * EspecificacaoFonteRecurso marks with @Override or with an @see to this interface, plus those
 * its callers use through it.
 */
package br.gov.sc.tce.esfinge.common.interfaces;

public interface IEspecificacaoFonteRecurso {

	int getCodigoEspecificacaoFonteRecurso();
	void setCodigoEspecificacaoFonteRecurso(int codigoEspecificacaoFonteRecurso);
	String getDescricaoEspecificacaoFonteRecurso();
	void setDescricaoEspecificacaoFonteRecurso(String descricaoEspecificacaoFonteRecurso);
	long getId();
	void setId(long id);
}
