/*
 * Raised when a business rule fails, carrying the message code of the rule and, optionally, its
 * message parameters. It also carries an error type for the remessa checks: 0 (the default) is an
 * error that blocks the file, any other value is only logged.
 */
package br.gov.sc.tce.esfinge.common.model.exceptions;

public class SfingeBusinessException extends SfingeSuperException {

	private static final long serialVersionUID = 1L;
	private int errorType = 0;

	public SfingeBusinessException(final long errorCode) {
		super(errorCode);
	}

	public SfingeBusinessException(final long errorCode, final Throwable cause) {
		super(errorCode, cause);
	}

	public SfingeBusinessException(final long errorCode, final String messageParameters[]) {
		super(errorCode, messageParameters);
	}

	public SfingeBusinessException(final long errorCode, final String messageParameters[], final Throwable cause) {
		super(errorCode, messageParameters, cause);
	}

	public SfingeBusinessException(final long errorCode, final int errorType) {
		super(errorCode);
		this.errorType = errorType;
	}

	public SfingeBusinessException(final long errorCode, final String messageParameters[], final int errorType) {
		super(errorCode, messageParameters);
		this.errorType = errorType;
	}

	/**
	 * Tipo do erro: 0 impede a geracao do arquivo, os demais apenas sao registrados
	 * @return
	 */
	public int getErrorType() {
		return errorType;
	}
}
