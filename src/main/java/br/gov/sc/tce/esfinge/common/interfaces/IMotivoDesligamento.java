/*
 * The accessors of MotivoDesligamento that belong to this type: those MotivoDesligamento marks
 * with @Override or with an @see to this interface, plus those its callers use through it.
 */
package br.gov.sc.tce.esfinge.common.interfaces;

public interface IMotivoDesligamento {

	int getCodigoMotivoDesligamento();
	void setCodigoMotivoDesligamento(int codigoMotivoDesligamento);
	String getDescricaoMotivoDesligamento();
	void setDescricaoMotivoDesligamento(String descricaoMotivoDesligamento);
	void setId(long id);
}
