/*
 * Checked failure of SfingeZipUtils.createZip: missing source, unreadable file, unwritable zip
 * or an aborted run.
 */
package br.gov.sc.tce.esfinge.util.file.zip.exception;

public class SfingeZipException extends Exception {

	private static final long serialVersionUID = 1L;

	public SfingeZipException(String message) {
		super(message);
	}

	public SfingeZipException(String message, Throwable cause) {
		super(message, cause);
	}
}
