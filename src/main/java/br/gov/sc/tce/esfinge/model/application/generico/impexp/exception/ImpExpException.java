/*
 * Failure of the import/export machinery itself (a missing folder, a file that cannot be read or
 * written), as opposed to a rule broken by one record. It is an application exception, so the
 * callers that already handle SfingeApplicationException handle it too.
 */
package br.gov.sc.tce.esfinge.model.application.generico.impexp.exception;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;

public class ImpExpException extends SfingeApplicationException {

	private static final long serialVersionUID = 1L;

	public ImpExpException(long errorCode) {
		super(errorCode);
	}
}
