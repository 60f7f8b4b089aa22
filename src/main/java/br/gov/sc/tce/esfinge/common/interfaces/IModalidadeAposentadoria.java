/*
 * The accessors of ModalidadeAposentadoria that belong to this type: those
 * ModalidadeAposentadoria marks with @Override or with an @see to this interface, plus those its
 * callers use through it.
 */
package br.gov.sc.tce.esfinge.common.interfaces;

public interface IModalidadeAposentadoria {

	int getCodigoModalidade();
	void setCodigoModalidade(int codigoModalidade);
	String getDescricaoModalidade();
	void setDescricaoModalidade(String descricaoModalidade);
	long getId();
	void setId(long id);
}
