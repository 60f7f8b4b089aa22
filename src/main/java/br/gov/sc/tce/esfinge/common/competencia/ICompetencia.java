/*
 * Contract for a bimester-based reporting period, plus constants shared by its implementations and
 * callers.
 */
package br.gov.sc.tce.esfinge.common.competencia;

import java.util.Date;

public interface ICompetencia {

	/**
	 * Sentinel number for a locked period; FrameworkCompetencia's formatCompetencia and
	 * isCompetenciaTravada compare against it.
	 */
	public static final int NUMERO_COMPETENCIA_TRAVADA = 999999;
	public static final int ANO_BLOQUEADO = 2021;

	public static final int MSG_ERRO_ALTERAR = 0;
	public static final int MSG_ERRO_CONSULTAR = 1307;
	public static final int MSG_ERRO_COMPETENCIA_NAO_EXISTE = 0;
	public static final int MSG_ERRO_COMPETENCIA_NAO_CONFIGURADO = 0;

	public static final int MSG_ERRO_APAGAR_COMPETENCIA_BLOQUEADA = 51256;
	public static final int MSG_AGUARDAR_NOVA_VERSAO_ESFINGE = 51258;

	/**
	 * Two-digit bimester codes, matching the last two digits of a yyyyBB number as sliced by
	 * getDataCompetencia.
	 */
	public static final String BIMESTRE_1 = "01";
	public static final String BIMESTRE_2 = "02";
	public static final String BIMESTRE_3 = "03";
	public static final String BIMESTRE_4 = "04";
	public static final String BIMESTRE_5 = "05";
	public static final String BIMESTRE_6 = "06";

	public static final int MSG_SUCESSO_CONSULTAR = 51255;

	/**
	 * Número de competência no formato yyyyBB, onde BB é o bimestre (01 a 06).
	 */
	int getNumeroCompetencia();

	int getAnoCompetencia();

	void setNumeroCompetencia(int numeroCompetencia);

	String getVersao();

	void setVersao(String versao);

	/**
	 * Retorna a competencia formatada mm/yyyy , relativa ao numero de
	 * competencia aramazenado.
	 */
	String getCompetencia();

	/**
	 * Retorna a data inicial da competencia corrente
	 */
	Date getInicioCompetencia();

	/**
	 * In FrameworkCompetencia, the last second of the bimester's final day, derived from
	 * getInicioCompetencia.
	 */
	Date getFinalCompetencia();

	/**
	 * Start and end of the period as formatted strings.
	 */
	Periodo getPeriodo();

	String getDescricaoCompetencia();

	int getIdentificador();

	String getDataCompetencia();

	boolean isCompetenciaTravada();

}
