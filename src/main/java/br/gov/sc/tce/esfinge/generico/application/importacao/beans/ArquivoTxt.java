/*
 * One of the text files an import or export reads or writes, known by its file name
 * (nomeArquivo, which ArquivoTxtDAO looks up) and a description. Metadata shared by every
 * management unit, so it keeps no unit identifier.
 */
package br.gov.sc.tce.esfinge.generico.application.importacao.beans;

import java.io.Serializable;

/**
 * <p>
 * <b>Title:</b> ArquivoTxt
 * </p>
 * <p>
 * <b>Description:</b> bean dos arquivos texto de importação e exportação.
 * </p>
 */
public class ArquivoTxt implements Serializable {
	private long id;
	private String nomeArquivo;
	private String descricao;

	public long getId() {
		return this.id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getNomeArquivo() {
		return this.nomeArquivo;
	}

	public void setNomeArquivo(String nomeArquivo) {
		this.nomeArquivo = nomeArquivo;
	}

	public String getDescricao() {
		return this.descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
}
