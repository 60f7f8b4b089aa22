/*
 * Checked exception for an e-mail address that cannot be used.
 */
package br.gov.sc.tce.esfinge.util.email;

public class EmailValidationException extends Exception {

	private static final long serialVersionUID = 1L;

	public EmailValidationException(String message) {
		super(message);
	}
}
