/*
 * SMTP settings SendMaill reads: server host, whether the server asks for authentication, the
 * user name and password given when it does, and whether JavaMail prints its debug trace.
 */
package br.gov.sc.tce.esfinge.util.email;

public class EmailConfigurations {

	private String smtpServer;
	private boolean requiresAuth;
	private boolean debug;
	private String smtpUserName;
	private String smtpPassword;

	public EmailConfigurations() {
	}

	public EmailConfigurations(String smtpServer) {
		this.smtpServer = smtpServer;
	}

	public String getSmtpServer() {
		return smtpServer;
	}

	public void setSmtpServer(String smtpServer) {
		this.smtpServer = smtpServer;
	}

	public boolean isRequiresAuth() {
		return requiresAuth;
	}

	public void setRequiresAuth(boolean requiresAuth) {
		this.requiresAuth = requiresAuth;
	}

	public boolean isDebug() {
		return debug;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public String getSmtpUserName() {
		return smtpUserName;
	}

	public void setSmtpUserName(String smtpUserName) {
		this.smtpUserName = smtpUserName;
	}

	public String getSmtpPassword() {
		return smtpPassword;
	}

	public void setSmtpPassword(String smtpPassword) {
		this.smtpPassword = smtpPassword;
	}
}
