/*
 * Failure of a screen's request, as the screen sees it: ActionController throws it after it has
 * shown the server's error or warning. When the server sent an exception, getSfingeException
 * returns it (its error code tells the screen which field to focus); otherwise it is null.
 */
package br.gov.sc.tce.esfinge.desktop.framework.exception;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeSuperException;

public class SfingeScreenException extends Exception {

	private static final long serialVersionUID = 1L;

	private SfingeSuperException sfingeException;

	/**
	 * @param message texto do erro
	 */
	public SfingeScreenException(String message) {
		super(message);
	}

	/**
	 * @param sfingeException exceção enviada pelo servidor
	 * @param message texto do erro
	 */
	public SfingeScreenException(SfingeSuperException sfingeException, String message) {
		super(message, sfingeException);
		this.sfingeException = sfingeException;
	}

	public SfingeSuperException getSfingeException() {
		return sfingeException;
	}
}
