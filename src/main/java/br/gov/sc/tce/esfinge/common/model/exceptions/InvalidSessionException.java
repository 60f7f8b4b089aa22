/*
 * Raised when a session id is unknown or its session is no longer active.
 */
package br.gov.sc.tce.esfinge.common.model.exceptions;

public class InvalidSessionException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidSessionException() {
		super();
	}
}
