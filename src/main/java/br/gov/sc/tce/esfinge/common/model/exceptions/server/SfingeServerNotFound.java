/*
 * Checked exception whose message names the host:port pair where no server was found.
 */
package br.gov.sc.tce.esfinge.common.model.exceptions.server;

public class SfingeServerNotFound extends Exception{

	public SfingeServerNotFound(final String hostName, final int portNumber) {
		super(new StringBuilder("Cannot find Sfinge Server in ").append(hostName).append(":").append(portNumber).toString());
	}
}
