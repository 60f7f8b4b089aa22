/*
 * Unchecked failure of a crypto or md5 task: a missing key or file, an unreadable stream or a
 * cipher that cannot be set up. The tasks log it and rethrow it to their callers.
 */
package br.gov.sc.tce.esfinge.util.crypto.exceptions;

public class CryptoRuntimeException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	public CryptoRuntimeException(String message)
	{
		super(message);
	}

	public CryptoRuntimeException(Throwable cause)
	{
		super(cause);
	}

	public CryptoRuntimeException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
