/*
 * A reply that reports a failure (an Erro or a Warning) and the exception behind it.
 */
package br.gov.sc.tce.esfinge.common.model.beans;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeSuperException;

public interface SystemError extends Retorno {

	public SfingeSuperException getSfingeException();
}
