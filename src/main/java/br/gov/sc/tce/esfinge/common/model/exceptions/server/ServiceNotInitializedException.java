/*
 * Checked exception that reports, by name, a service that has not been initialized yet.
 */
package br.gov.sc.tce.esfinge.common.model.exceptions.server;

public class ServiceNotInitializedException extends Exception {

	public ServiceNotInitializedException(final String serviceName) {
		super(new StringBuilder("Service ").append(serviceName).append(" isn´t intialized.").toString());
	}
}
