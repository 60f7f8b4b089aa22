/*
 * Raised when a record would repeat a unique key already stored, carrying the message code that
 * names the duplicate. A business rule failure, so managers report it like any other.
 */
package br.gov.sc.tce.esfinge.common.model.exceptions;

public class SfingeUniqueKeyException extends SfingeBusinessException {

	private static final long serialVersionUID = 1L;

	public SfingeUniqueKeyException(final long errorCode) {
		super(errorCode);
	}

	public SfingeUniqueKeyException(final long errorCode, final Throwable cause) {
		super(errorCode, cause);
	}

	public SfingeUniqueKeyException(final long errorCode, final String messageParameters[]) {
		super(errorCode, messageParameters);
	}

	public SfingeUniqueKeyException(final long errorCode, final String messageParameters[], final Throwable cause) {
		super(errorCode, messageParameters, cause);
	}
}
