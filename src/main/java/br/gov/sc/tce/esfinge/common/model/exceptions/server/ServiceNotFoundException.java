/*
 * Checked exception whose message reads "Service <name> not found." for the given service name.
 */
package br.gov.sc.tce.esfinge.common.model.exceptions.server;

public class ServiceNotFoundException extends Exception {

	public ServiceNotFoundException(final String serviceName) {
		super(new StringBuilder("Service ").append(serviceName).append(" not found.").toString());
	}
}
