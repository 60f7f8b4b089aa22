/*
 * The accessors of NotaAnulacaoLiberacaoCreditoOrcamentario that belong to this type: those
 * NotaAnulacaoLiberacaoCreditoOrcamentario marks with @Override or with an @see to this
 * interface, plus those its callers use through it.
 */
package br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans;

import java.util.Date;

public interface INotaAnulacaoLiberacaoCreditoOrcamentario {

	int getCompetencia();
	void setCompetencia(int competencia);
	Date getDataAnulacao();
	Date getDataLiberacao();
	void setDataLiberacao(Date dataLiberacao);
	Date getDataTerminoPrazo();
	void setDataTerminoPrazo(Date dataTerminoPrazo);
	void setDataAnulacao(Date dataAnulacao);
	String getDescricaoMotivoAnulacao();
	void setDescricaoMotivoAnulacao(String descricaoMotivoAnulacao);
	long getId();
	void setId(long id);
	NotaLiberacaoCreditoOrcamentario getNotaLiberacaoCreditoOrcamentario();
	void setNotaLiberacaoCreditoOrcamentario(NotaLiberacaoCreditoOrcamentario notaLiberacaoCreditoOrcamentario);
	int getNumeroNotaAnulacao();
	void setNumeroNotaAnulacao(int numeroNotaAnulacao);
	double getValorAnulacao();
	void setValorAnulacao(double valorAnulacao);
}
