/*
 * util/email: a message with an attachment sent through SendMaill reaches a local SMTP server
 * (SubEtha SMTP's Wiser on 127.0.0.1, port 25: SendMaill gives JavaMail only the host; Wiser keeps
 * the raw message and, unlike GreenMail, leaves JavaMail's default session alone, which SendMaill
 * holds with its authenticator), and an address that is not one is refused when the recipient is made.
 */
package br.gov.sc.tce.esfinge.util.email;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;

import org.junit.Assert;
import org.junit.Test;
import org.subethamail.wiser.Wiser;

public class SendMaillTest {

	@Test(timeout = 60000)
	public void mailWithAttachmentIsReceived() throws Exception {
		Wiser smtp = new Wiser(25);
		smtp.getServer().setBindAddress(InetAddress.getByName("127.0.0.1"));
		smtp.start();
		try {
			File anexo = File.createTempFile("remessa", ".txt");
			Files.write(anexo.toPath(), "80006;200601".getBytes("ISO-8859-1"));
			SendEmailAttachment email = new SendEmailAttachment();
			email.setSender(new EmailRecepiant("esfinge@localhost"));
			email.addRecepiant(new EmailRecepiant("controle@localhost", "Controle"));
			email.setSubject("Remessa 200601");
			email.setBody("<b>Segue a remessa</b>");
			email.addAttachment(anexo);

			new SendMaill(new EmailConfigurations("127.0.0.1")).sendMail(email);

			Assert.assertEquals(1, smtp.getMessages().size());
			MimeMessage recebida = new MimeMessage(Session.getInstance(new Properties()),
					new ByteArrayInputStream(smtp.getMessages().get(0).getData()));
			Assert.assertEquals("Remessa 200601", recebida.getSubject());
			Assert.assertEquals("controle@localhost", recebida.getRecipients(Message.RecipientType.TO)[0].toString());
			Multipart partes = (Multipart) recebida.getContent();
			Assert.assertEquals(2, partes.getCount());
			Assert.assertEquals(anexo.getName(), partes.getBodyPart(1).getFileName());
			Assert.assertEquals("80006;200601", new String(readAll(partes.getBodyPart(1).getInputStream()), "ISO-8859-1"));
		} finally {
			smtp.stop();
		}
	}

	@Test(expected = EmailValidationException.class)
	public void invalidAddressIsRefused() throws Exception {
		new EmailRecepiant("fulano@");
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}
}
