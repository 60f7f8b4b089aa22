/*
 * Raised when a login or a re-login is refused, carrying the message code of the refusal.
 */
package br.gov.sc.tce.esfinge.common.model.exceptions.server;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeSuperException;

public class InvalidLoginException extends SfingeSuperException {

	private static final long serialVersionUID = 1L;

	public InvalidLoginException(final long errorCode) {
		super(errorCode);
	}

	public InvalidLoginException(final long errorCode, final Throwable cause) {
		super(errorCode, cause);
	}
}
