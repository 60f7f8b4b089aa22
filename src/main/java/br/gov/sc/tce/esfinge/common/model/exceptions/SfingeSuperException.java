/*
 * Base checked exception that carries a numeric error code and, optionally, string parameters for
 * building a message. Its four constructors combine the code with parameters, a cause, or both.
 */
package br.gov.sc.tce.esfinge.common.model.exceptions;

import br.gov.sc.tce.esfinge.common.messages.IMessages;

public abstract class SfingeSuperException extends Exception implements ISfingeException, IMessages {

	private static final long serialVersionUID = 1L;
	private long errorCode;
	/**
	 * Stays null when a constructor without parameters is used, and the array is kept and returned
	 * as given.
	 */
	private String[] messageParameters;
	
	public SfingeSuperException(final long errorCode){		
		super();
		this.errorCode = errorCode;		
	}	
	
	public SfingeSuperException(final long errorCode, final Throwable cause){		
		super(cause);
		this.errorCode = errorCode;		
	}
	
	public SfingeSuperException(final long errorCode, final String messageParameters[]){		
		super();
		this.errorCode = errorCode;
		this.messageParameters = messageParameters;		
	}
	
	public SfingeSuperException(final long errorCode, final String messageParameters[], final Throwable cause){		
		super(cause);
		this.errorCode = errorCode;
		this.messageParameters = messageParameters;		
	}
	
	/**
	 * Recupera o codigo de erro
	 * 
	 * @return
	 */
	public long getErrorCode() {
		return errorCode;
	}

	/**
	 * Recupera os parametros utilizados na contrucao da mensagem
	 * @return
	 */
	public String[] getMessageParameters() {
		return messageParameters;
	}	
	
	/**
	 * Retorna TRUE se existem parametros para a mensagem
	 * @return
	 */
	public boolean hasMessageParameters(){
		// A null array and an empty array both count as having no parameters, so callers can test
		// this instead of checking for null.
		if ((getMessageParameters() == null) || (getMessageParameters().length <= 0)){
			return false;
		}
		
		return true;
	}
}
