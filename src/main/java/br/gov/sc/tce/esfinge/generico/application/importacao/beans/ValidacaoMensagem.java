/*
 * A validation message of the import, looked up by its id. Metadata shared by every management
 * unit.
 */
package br.gov.sc.tce.esfinge.generico.application.importacao.beans;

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
