/*
 * An e-mail to be sent by SendMaill: sender, list of recipients, subject and HTML body. The
 * recipients list holds EmailRecepiant objects, in the order they are added.
 */
package br.gov.sc.tce.esfinge.util.email;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractSendEmail {

	private IEmailRecepiant sender;
	private List recepiants = new ArrayList();
	private String subject;
	private String body;

	public IEmailRecepiant getSender() {
		return sender;
	}

	public void setSender(IEmailRecepiant sender) {
		this.sender = sender;
	}

	public List getRecepiants() {
		return recepiants;
	}

	public void addRecepiant(EmailRecepiant recepiant) {
		this.recepiants.add(recepiant);
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}
}
