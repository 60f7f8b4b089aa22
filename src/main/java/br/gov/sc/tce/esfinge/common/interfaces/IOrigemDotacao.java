/*
 * The accessors of OrigemDotacao that belong to this type: those OrigemDotacao marks with
 * @Override or with an @see to this interface, plus those its callers use through it.
 */
package br.gov.sc.tce.esfinge.common.interfaces;

public interface IOrigemDotacao {

	int getCodigoOrigemDotacao();
	void setCodigoOrigemDotacao(int codigoOrigemDotacao);
	String getDescricaoOrigemDotacao();
	void setDescricaoOrigemDotacao(String descricaoOrigemDotacao);
	long getId();
	void setId(long id);
}
