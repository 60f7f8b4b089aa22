/*
 * Checked failure of an FTPCliente step (connect, login, transfer, directory change, list,
 * logout or disconnect); it carries either a message or the library's exception.
 */
package br.gov.sc.tce.esfinge.util.ftp.exception;

public class FTPClienteException extends Exception {

	private static final long serialVersionUID = 1L;

	public FTPClienteException(String message) {
		super(message);
	}

	public FTPClienteException(Throwable cause) {
		super(cause);
	}
}
