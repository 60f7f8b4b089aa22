/*
 * Describes one log entry from import, export, rule validation or remittance processing. It
 * carries the entry's severity, message, source file and line, and the user and unit involved. The
 * TIPO_LOG_* and TIPO_ERRO_* constants are the values compared against tipoLog and tipoErro, and
 * getDescricaoTipoErro turns tipoErro into a label. getValuesForTable and getColumnNamesForTable
 * supply a three-column row for IListTableObject, in matching order.
 */
package br.gov.sc.tce.esfinge.generico.application.importacao.beans;

import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

/**
 * <p>
 * <b>Title:</b> Log
 * </p>
 * <p>
 * <b>Description:</b> Bean referente aos logs.
 * </p>
 */
public final class Log implements Serializable, IObjectIdentifier, IListTableObject {
	
	public final static int TIPO_LOG_IMPORTACAO = 0;
	public final static int TIPO_LOG_EXPORTACAO = 1;
	public final static int TIPO_LOG_VALIDA_REGRA = 2;
	public final static int TIPO_LOG_REMESSA = 3;
	
	/**
	 * Success uses 99, apart from the 0 and 1 of the two error levels. getDescricaoTipoErro
	 * switches on all three.
	 */
	public final static int TIPO_ERRO_SUCESSO = 99;
	public final static int TIPO_ERRO_IMPEDITIVO = 0;
	public final static int TIPO_ERRO_ALERTA = 1;
	
	private static final String TIPO_ERRO_SUCESSO_DESCRICAO = "Sucesso";
	private static final String TIPO_ERRO_IMPEDITIVO_DESCRICAO = "Impeditivo";
	private static final String TIPO_ERRO_ALERTA_DESCRICAO = "Alerta";
	
	/**
	 * The defaults describe an import log with a blocking error and empty strings. A fresh Log
	 * therefore shows "Impeditivo" and blank text rather than nulls.
	 */
	private int identificador = 0;
	private int tipoLog = TIPO_LOG_IMPORTACAO;
	private int nivelErro = 0;
	private java.sql.Timestamp dataHora = null;
	private String mensagem = "";
	private int tipoErro = TIPO_ERRO_IMPEDITIVO;
	private int competencia = 0;
	private Tabela tabela = null;
	private ArquivoTxt arquivoTxt = null;
	private String nomeUsuario = "";
	private String nomeArquivo = "";
	/**
	 * Integer rather than int, so null can mean no line number applies. Callers that unbox it must
	 * handle null.
	 */
	private Integer numeroLinha = null;
	private String identificacao = "";
	private int identificadorUnidadeGestora;

    public int getIdentificador() {
		return this.identificador;
	}

	public void setIdentificador( int identificador ) {
		this.identificador = identificador;
	}
	
	public String getIdentificacao() {
		return identificacao;
	}

	public void setIdentificacao( String identificacao ) {
		this.identificacao = identificacao;
	}

	@Override
	public String getIdentificadorAttributeName() {
		// The sibling beans return "id", but this returns "identificador", which matches this
		// class's own field name.
		return "identificador";
	}

	@Override
	public int getIdentificadorUnidadeGestora() {
		return this.identificadorUnidadeGestora;
	}

	@Override
	public void setIdentificadorUnidadeGestora( int identificadorUnidadeGestora ) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;		
	}

	public int getCompetencia() {
		return competencia;
	}
	
	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}
	
	public java.sql.Timestamp getDataHora() {
		return dataHora;
	}
	
	public void setDataHora(java.sql.Timestamp dataHora) {
		this.dataHora = dataHora;
	}
	
	public String getMensagem() {
		return mensagem;
	}
	
	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}

	public int getNivelErro() {
		return nivelErro;
	}

	public void setNivelErro( int nivelErro ) {
		this.nivelErro = nivelErro;
	}
	
	public int getTipoErro() {
		return tipoErro;
	}
	
	public void setTipoErro(int tipoErro) {
		this.tipoErro = tipoErro;
	}
	
	public int getTipoLog() {
		return tipoLog;
	}
	
	public void setTipoLog(int tipoLog) {
		this.tipoLog = tipoLog;
	}

	public ArquivoTxt getArquivoTxt() {
		return arquivoTxt;
	}

	public void setArquivoTxt(ArquivoTxt ArquivoTxtLog) {
		this.arquivoTxt = ArquivoTxtLog;
	}

	public String getNomeUsuario() { 
		return nomeUsuario;
	}

	public void setNomeUsuario(String nomeUsuario) { 
		this.nomeUsuario = nomeUsuario;
	}

	public Tabela getTabela() {
		return tabela;
	}

	public void setTabela(Tabela tabela) {
		this.tabela = tabela;
	}

	public String getNomeArquivo() {
		return nomeArquivo;
	}

	public void setNomeArquivo(String nomeArquivo) {
		this.nomeArquivo = nomeArquivo;
	}

	public Integer getNumeroLinha() {
		return numeroLinha;
	}

	public void setNumeroLinha(Integer numeroLinha) {
		this.numeroLinha = numeroLinha;
	}	
	
	public String getDescricaoTipoErro() {
		switch ( getTipoErro() ) {
			case TIPO_ERRO_SUCESSO:
				return TIPO_ERRO_SUCESSO_DESCRICAO;
			case TIPO_ERRO_IMPEDITIVO:
				return TIPO_ERRO_IMPEDITIVO_DESCRICAO;
			case TIPO_ERRO_ALERTA:
				return TIPO_ERRO_ALERTA_DESCRICAO;
		}
		// Any tipoErro other than 99, 0 or 1 falls through to an empty label. For example,
		// TIPO_LOG_VALIDA_REGRA's value 2, stored by mistake in tipoErro, yields "".
		return "";
	}

	@Override
	public String[] getValuesForTable(){
		// Positions must match getColumnNamesForTable: index 0 is the error label, 1 the file
		// name, and 2 the message.
		String descricaoTipoErro = getDescricaoTipoErro();
		String nomeArquivo = getNomeArquivo();
		String mensagem = getMensagem();
		return new String[] { descricaoTipoErro, nomeArquivo, mensagem };
	}

	@Override
	public String[] getColumnNamesForTable(){
		// These strings come in the same order as getValuesForTable, so a new column must be added
		// to both arrays at the same index.
		return new String[] { "PnlLogImpExp.1", "PnlLogImpExp.12", "PnlLogImpExp.3" };
	}
	
}
