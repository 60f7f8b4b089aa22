/*
 * Raised when a session was found but has passed its time to live.
 */
package br.gov.sc.tce.esfinge.common.model.exceptions;

public class ExpiredSessionException extends Exception {

	private static final long serialVersionUID = 1L;

	public ExpiredSessionException() {
		super();
	}
}
