/*
 * An e-mail that carries files: SendMaill adds one part per File of getAttachments, after the
 * body.
 */
package br.gov.sc.tce.esfinge.util.email;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SendEmailAttachment extends AbstractSendEmail {

	private List attachments = new ArrayList();

	public List getAttachments() {
		return attachments;
	}

	public void addAttachment(File attachment) {
		this.attachments.add(attachment);
	}
}
