/*
 * Error result pairing the inherited message and user with the SfingeSuperException that caused
 * it.
 */
package br.gov.sc.tce.esfinge.common.model.beans;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeSuperException;
import br.gov.sc.tce.esfinge.common.model.usuario.Usuario;

public class Erro extends Entidade implements SystemError 
{
	private SfingeSuperException exception;
	
	public Erro(long messageCode, Usuario user, SfingeSuperException iBlockException) {
		super(messageCode);
		this.exception = iBlockException;
		setUser(user);
	}
	
	public Erro( MensagemErro message, Usuario user, SfingeSuperException iBlockException ) {
		this( message.getIdentificador(), user, iBlockException );
		// The chained constructor only copied the identificador into a fresh message, so this
		// swaps in the caller's full message and keeps its text and parameters.
		super.setMensagem( message );
	}
	
	public SfingeSuperException getSfingeException()
	{
		return exception;
	}

}
