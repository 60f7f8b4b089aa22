/*
 * The accessors of ModalidadeAplicacao that belong to this type: those ModalidadeAplicacao marks
 * with @Override or with an @see to this interface, plus those its callers use through it.
 */
package br.gov.sc.tce.esfinge.common.interfaces;

public interface IModalidadeAplicacao {

	int getCodigoModalidadeAplicacao();
	void setCodigoModalidadeAplicacao(int codigoModalidadeAplicacao);
	String getDescricaoModalidadeAplicacao();
	void setDescricaoModalidadeAplicacao(String descricaoModalidadeAplicacao);
	long getId();
	void setId(long id);
}
