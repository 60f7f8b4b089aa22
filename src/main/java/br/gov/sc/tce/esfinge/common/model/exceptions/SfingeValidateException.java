/*
 * Raised by a bean's validate when a field is missing or invalid, carrying the message code of the
 * failed rule.
 */
package br.gov.sc.tce.esfinge.common.model.exceptions;

public class SfingeValidateException extends SfingeSuperException {

	private static final long serialVersionUID = 1L;

	public SfingeValidateException(final long errorCode) {
		super(errorCode);
	}

	public SfingeValidateException(final long errorCode, final Throwable cause) {
		super(errorCode, cause);
	}

	public SfingeValidateException(final long errorCode, final String messageParameters[]) {
		super(errorCode, messageParameters);
	}

	public SfingeValidateException(final long errorCode, final String messageParameters[], final Throwable cause) {
		super(errorCode, messageParameters, cause);
	}
}
