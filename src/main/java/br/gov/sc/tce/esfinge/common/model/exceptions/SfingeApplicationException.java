/*
 * Raised when an application-level step fails (lookups, reflection, configuration), carrying the
 * message code the manager turns into an Erro.
 */
package br.gov.sc.tce.esfinge.common.model.exceptions;

public class SfingeApplicationException extends SfingeSuperException {

	private static final long serialVersionUID = 1L;

	public SfingeApplicationException(final long errorCode) {
		super(errorCode);
	}

	public SfingeApplicationException(final long errorCode, final Throwable cause) {
		super(errorCode, cause);
	}

	public SfingeApplicationException(final long errorCode, final String messageParameters[]) {
		super(errorCode, messageParameters);
	}

	public SfingeApplicationException(final long errorCode, final String messageParameters[], final Throwable cause) {
		super(errorCode, messageParameters, cause);
	}
}
