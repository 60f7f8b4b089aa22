/*
 * A validation message, looked up by its id. Same table as the import's ValidacaoMensagem bean
 * in generico.application.importacao.beans.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import java.io.Serializable;

/**
 * <p>
 * <b>Title:</b> ValidacaoMensagem
 * </p>
 * <p>
 * <b>Description:</b> bean das mensagens de validação.
 * </p>
 */
public class ValidacaoMensagem implements Serializable {
	private long id;
	private String mensagem;

	public long getId() {
		return this.id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getMensagem() {
		return this.mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}
}
