/*
 * The accessors of Orcamento that belong to this type: those Orcamento marks with @Override or
 * with an @see to this interface, plus those its callers use through it.
 */
package br.gov.sc.tce.esfinge.common.application.loa.beans;

import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import java.util.Date;

public interface IOrcamento {

	int getCompetencia();
	void setCompetencia(int competencia);
	int getDataAno();
	void setDataAno(int dataAno);
	Date getDataDevolucaoExecutivo();
	void setDataDevolucaoExecutivo(Date dataDevolucaoExecutivo);
	Date getDataEnvioLegislativo();
	void setDataEnvioLegislativo(Date dataEnvioLegislativo);
	long getId();
	void setId(long id);
	String getNumeroProtocoloLegislativo();
	void setNumeroProtocoloLegislativo(String numeroProtocoloLegislativo);
	TextoJuridico getTextoJuridico();
	void setTextoJuridico(TextoJuridico textoJuridico);
	double getValorRclEstimada();
	void setValorRclEstimada(double valorRclEstimada);
	double getValorRldEstimada();
	void setValorRldEstimada(double valorRldEstimada);
}
