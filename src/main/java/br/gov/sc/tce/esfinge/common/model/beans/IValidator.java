/*
 * A bean that checks its own fields and reports the first failure.
 */
package br.gov.sc.tce.esfinge.common.model.beans;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;

public interface IValidator {

	public void validate() throws SfingeValidateException;
}
