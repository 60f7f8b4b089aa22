/*
 * Abstract base for returned results that keeps a MensagemErro, whose identificador serves as the
 * message code, and the Usuario involved.
 */
package br.gov.sc.tce.esfinge.common.model.beans;

import br.gov.sc.tce.esfinge.common.model.usuario.Usuario;

public abstract class Entidade implements Retorno {

	private MensagemErro mensagem = new MensagemErro();
	private Usuario user;

	public Entidade(long messageCode) {
		mensagem.setIdentificador(messageCode);
	}

	public MensagemErro getMensagem() {
		return mensagem;
	}

	public void setMensagem(MensagemErro mensagemErro) {
		// Replacing the whole message also changes getMessageCode, which reads the identificador
		// of whatever object is held now.
		this.mensagem = mensagemErro;
	}

	public long getMessageCode() {
		return mensagem.getIdentificador();
	}
	
	public void setMessageCode(long msgCode) {
		mensagem.setIdentificador(msgCode);
	}

	public Usuario getUser() {
		return user;
	}

	public void setUser(Usuario user) {
		this.user = user;
	}

}
