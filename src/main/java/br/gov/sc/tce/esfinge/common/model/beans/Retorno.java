/*
 * What every reply of the server offers: the message (whose identificador is the message code)
 * and the user the reply belongs to.
 */
package br.gov.sc.tce.esfinge.common.model.beans;

import br.gov.sc.tce.esfinge.common.model.usuario.Usuario;

import java.io.Serializable;

public interface Retorno extends Serializable {

	public MensagemErro getMensagem();

	public void setMensagem(MensagemErro mensagemErro);

	public long getMessageCode();

	public Usuario getUser();

	public void setUser(Usuario user);
}
