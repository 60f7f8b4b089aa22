/*
 * The accessors of EspecificacaoReceita that belong to this type: those EspecificacaoReceita
 * marks with @Override or with an @see to this interface, plus those its callers use through it.
 */
package br.gov.sc.tce.esfinge.common.interfaces;

public interface IEspecificacaoReceita {

	int getCodigoEspecificacaoReceita();
	void setCodigoEspecificacaoReceita(int codigoEspecificacaoReceita);
	String getDescricaoEspecificacaoReceita();
	void setDescricaoEspecificacaoReceita(String descricaoEspecificacaoReceita);
	long getId();
	void setId(long id);
}
