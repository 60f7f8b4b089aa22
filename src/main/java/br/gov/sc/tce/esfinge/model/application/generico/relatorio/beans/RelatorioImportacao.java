/*
 * One row of the import log report: the file, the record's identification, the line number (text,
 * empty when unknown) and the message. The template reads the getters.
 */
package br.gov.sc.tce.esfinge.model.application.generico.relatorio.beans;

public class RelatorioImportacao {

	private String nomeArquivo;
	private String identificacao;
	private String linha;
	private String mensagemErro;

	public RelatorioImportacao(String nomeArquivo, String identificacao, String linha, String mensagemErro) {
		this.nomeArquivo = nomeArquivo;
		this.identificacao = identificacao;
		this.linha = linha;
		this.mensagemErro = mensagemErro;
	}

	public String getNomeArquivo() {
		return nomeArquivo;
	}

	public String getIdentificacao() {
		return identificacao;
	}

	public String getLinha() {
		return linha;
	}

	public String getMensagemErro() {
		return mensagemErro;
	}
}
