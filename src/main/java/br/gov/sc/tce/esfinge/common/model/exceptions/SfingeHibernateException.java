/*
 * Raised when a persistence call through Hibernate fails, carrying the message code of the failure.
 */
package br.gov.sc.tce.esfinge.common.model.exceptions;

public class SfingeHibernateException extends SfingeSuperException {

	private static final long serialVersionUID = 1L;

	public SfingeHibernateException(final long errorCode) {
		super(errorCode);
	}

	public SfingeHibernateException(final long errorCode, final Throwable cause) {
		super(errorCode, cause);
	}

	public SfingeHibernateException(final long errorCode, final String messageParameters[]) {
		super(errorCode, messageParameters);
	}

	public SfingeHibernateException(final long errorCode, final String messageParameters[], final Throwable cause) {
		super(errorCode, messageParameters, cause);
	}
}
