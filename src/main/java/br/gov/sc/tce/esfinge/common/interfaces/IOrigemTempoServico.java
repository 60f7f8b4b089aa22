/*
 * The accessors of OrigemTempoServico that belong to this type: those OrigemTempoServico marks
 * with @Override or with an @see to this interface, plus those its callers use through it.
 */
package br.gov.sc.tce.esfinge.common.interfaces;

public interface IOrigemTempoServico {

	int getCodigoOrigemTempoServico();
	void setCodigoOrigemTempoServico(int codigoOrigemTempoServico);
	String getDescricaoOrigemTempoServico();
	void setDescricaoOrigemTempoServico(String descricaoOrigemTempoServico);
	long getId();
	void setId(long id);
}
