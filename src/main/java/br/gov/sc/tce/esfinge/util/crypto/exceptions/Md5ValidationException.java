/*
 * Unchecked failure of an md5 check: the .md5 file of a source file is missing or does not hold
 * the digest of that file. It is not a CryptoRuntimeException, so callers can tell a wrong or
 * missing .md5 apart from other failures.
 */
package br.gov.sc.tce.esfinge.util.crypto.exceptions;

public class Md5ValidationException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	/**
	 * Nome do arquivo cujo md5 nao confere.
	 */
	private String fileName;

	public Md5ValidationException(String message, String fileName)
	{
		super(message);
		this.fileName = fileName;
	}

	public String getFileName()
	{
		return this.fileName;
	}
}
