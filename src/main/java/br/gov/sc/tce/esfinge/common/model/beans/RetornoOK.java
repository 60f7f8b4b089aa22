/*
 * Base of the successful replies: a message code that the server turns into the message shown to
 * the user, and the user. Each subclass adds the data its function returns.
 */
package br.gov.sc.tce.esfinge.common.model.beans;

public class RetornoOK extends Entidade {

	public RetornoOK(long messageCode) {
		super(messageCode);
	}
}
