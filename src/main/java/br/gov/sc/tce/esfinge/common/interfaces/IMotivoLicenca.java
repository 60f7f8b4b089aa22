/*
 * The accessors of MotivoLicenca that belong to this type: those MotivoLicenca marks with
 * @Override or with an @see to this interface, plus those its callers use through it.
 */
package br.gov.sc.tce.esfinge.common.interfaces;

public interface IMotivoLicenca {

	int getCodigoMotivoLicenca();
	void setCodigoMotivoLicenca(int codigoMotivoLicenca);
	String getDescricaoMotivoLicenca();
	void setDescricaoMotivoLicenca(String descricaoMotivoLicenca);
	long getId();
	void setId(long id);
}
