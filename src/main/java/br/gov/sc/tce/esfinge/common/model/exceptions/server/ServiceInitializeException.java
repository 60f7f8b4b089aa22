/*
 * Checked exception whose message names the service that failed to start and gives a possible
 * cause on a second line.
 */
package br.gov.sc.tce.esfinge.common.model.exceptions.server;

public class ServiceInitializeException extends Exception {

	public ServiceInitializeException(final String serviceName, final String possibleCause) {
		super(new StringBuilder("Can´t initialize service ").append(serviceName).append("\nPossible cause: ").append(possibleCause).toString());
	}

}
