/*
 * The accessors of TipoRelatorioFiscal that belong to this type: those TipoRelatorioFiscal marks
 * with @Override or with an @see to this interface, plus those its callers use through it.
 */
package br.gov.sc.tce.esfinge.common.interfaces;

public interface ITipoRelatorioFiscal {

	long getId();
	void setId(long identificador);
	long getCodigoTipoRelatorioFiscal();
	void setCodigoTipoRelatorioFiscal(long codigoTipoRelatorioFiscal);
	String getDescricaoTipoRelatorioFiscal();
	void setDescricaoTipoRelatorioFiscal(String descricaoTipoRelatorioFiscal);
}
