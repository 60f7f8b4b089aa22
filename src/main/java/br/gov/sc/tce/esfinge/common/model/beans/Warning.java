/*
 * Warning result that holds, like an error, the inherited message and user plus the
 * SfingeSuperException behind it.
 */
package br.gov.sc.tce.esfinge.common.model.beans;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeSuperException;
import br.gov.sc.tce.esfinge.common.model.usuario.Usuario;

public class Warning extends Entidade implements SystemError 
{

	private SfingeSuperException exception;	
	
	public Warning( long messageCode, Usuario user, SfingeSuperException iBlockException  ) 
	{
		super( messageCode );
		this.exception = iBlockException;
		setUser(user);
	}
    
    public Warning( MensagemErro mensagem, Usuario user, SfingeSuperException exception  ) 
	{
		this( mensagem.getIdentificador(), user, exception );
		// Replaces the blank message built by the chained constructor, which carried only the
		// identificador, with the given one so its text and parameters survive.
		super.setMensagem(mensagem);
	}
	
	public SfingeSuperException getSfingeException()
	{
		return exception;
	}

}
