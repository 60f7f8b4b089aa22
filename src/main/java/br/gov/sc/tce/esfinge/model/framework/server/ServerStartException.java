/*
 * Checked exception for a failed server start; its message is prefixed to the cause's message.
 */
package br.gov.sc.tce.esfinge.model.framework.server;

public class ServerStartException extends Exception {

	public ServerStartException(Throwable cause) {
		super(cause);
	}

	@Override
	public String getMessage() {
		return "Error Starting Server. CAUSE : " + getCause().getMessage();
	}

}
