/*
 * The accessors of ModalidadeLicitacao that belong to this type: those ModalidadeLicitacao marks
 * with @Override or with an @see to this interface, plus those its callers use through it.
 */
package br.gov.sc.tce.esfinge.common.interfaces;

public interface IModalidadeLicitacao {

	int getCodigoModalidade();
	void setCodigoModalidade(int codigoModalidadeLicitacao);
	String getDescricaoModalidade();
	void setDescricaoModalidade(String descricaoModalidadeLicitacao);
	long getId();
	void setId(long id);
}
