/*
 * The accessors of Funcao that belong to this type: those Funcao marks with @Override or with an
 * @see to this interface, plus those its callers use through it.
 */
package br.gov.sc.tce.esfinge.common.interfaces;

public interface IFuncao {

	long getCodigoFuncao();
	void setCodigoFuncao(long codigoFuncao);
	String getDescricaoFuncao();
	void setDescricaoFuncao(String descricaoFuncao);
	long getId();
	void setId(long id);
}
