/*
 * The accessors of NotaLiberacaoCreditoOrcamentario that belong to this type: those
 * NotaLiberacaoCreditoOrcamentario marks with @Override or with an @see to this interface, plus
 * those its callers use through it.
 */
package br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.application.loa.beans.FonteRecurso;
import br.gov.sc.tce.esfinge.common.application.loa.beans.UnidadeOrcamentaria;
import java.util.Date;

/**
 * Every property is a getter and setter of the same type except the two budget units, which can
 * only be read through this type.
 */
public interface INotaLiberacaoCreditoOrcamentario {

	/**
	 * Competence in aaaabb form, as Util's competence helpers read it;
	 * Util.isDataMaiorFimPeriodoCompetencia can test a date against the last day of its period.
	 */
	int getCompetencia();
	void setCompetencia(int competencia);
	Date getDataLiberacaoCredito();
	void setDataLiberacaoCredito(Date dataLiberacaoCredito);
	Date getDataTerminoPrazo();
	void setDataTerminoPrazo(Date dataTerminoPrazo);
	String getDiscriminacaoDespesa();
	void setDiscriminacaoDespesa(String discriminacaoDespesa);
	FonteRecurso getFonteRecurso();
	void setFonteRecurso(FonteRecurso fonteRecurso);
	long getId();
	void setId(long id);
	String getNomeOrdenadorDescentralizadorCredito();
	void setNomeOrdenadorDescentralizadorCredito(String nomeOrdenadorDescentralizadorCredito);
	String getNomeOrdenadorexecutorCredito();
	void setNomeOrdenadorexecutorCredito(String nomeOrdenadorexecutorCredito);
	int getNumeroNotaLiberacao();
	void setNumeroNotaLiberacao(int numeroNotaLiberacao);
	/**
	 * The standard protocol number is a String, while the note number above is an int.
	 */
	String getNumeroProtocoloPadrao();
	void setNumeroProtocoloPadrao(String numeroProtocoloPadrao);
	/**
	 * No setters for the executing and decentralising units: they have to be set through the
	 * implementing class, not through this interface.
	 */
	UnidadeOrcamentaria getUnidadeOrcamentariaExecutora();
	UnidadeOrcamentaria getUnidadeOrcamentariaDescentralizadora();
	double getValorCreditoLiberado();
	void setValorCreditoLiberado(double valorCreditoLiberado);
}
