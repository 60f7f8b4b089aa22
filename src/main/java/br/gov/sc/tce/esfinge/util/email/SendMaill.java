/*
 * Sends an AbstractSendEmail through JavaMail's static Transport.send. sendMail first fills the
 * class-wide SMTP properties, then builds a MIME message: sender, typed recipients, subject, date,
 * an HTML body part and, for SendEmailAttachment, one part per file. The session authenticates
 * with the user name and password from EmailConfigurations. The properties are static and built
 * once, so the first instance's SMTP host and auth flag apply to every later instance in the same
 * JVM.
 */
package br.gov.sc.tce.esfinge.util.email;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class SendMaill {

	/**
	 * Built once by setConfigurations and never reset.
	 */
	private static volatile Properties properties;
	
	private EmailConfigurations configurations;
	
	/**
	 * Construtor
	 */
	public SendMaill(EmailConfigurations configurations){
		this.configurations = configurations;
		
	}
	
	
	/**
	 * Envia e-mail
	 * 
	 * @param sendEmail
	 * @throws MessagingException
	 */
	public void sendMail(AbstractSendEmail sendEmail) throws MessagingException {
		// Must come first, because createMessage calls getSession, which reads properties.
		setConfigurations();
		Transport.send(createMessage(sendEmail));
	}
	
	/**
	 * Cria a mensagem a ser enviada
	 * 
	 * @param sendEmail
	 * @return
	 * @throws MessagingException
	 */
	private Message createMessage(AbstractSendEmail sendEmail) throws MessagingException {
				
		Message msg = new MimeMessage(getSession());
		
		MimeMultipart multipart = new MimeMultipart();
		
		// Throws AddressException if the sender's address is malformed.
		InternetAddress addressFrom = new InternetAddress(sendEmail.getSender().getEmailAddress());
		msg.setFrom(addressFrom);
		
		for (int i = 0; i < sendEmail.getRecepiants().size(); i++) {
			// Every element of getRecepiants must be an EmailRecepiant, or the cast throws
			// ClassCastException; each is added under its own TO, CC or BCC type.
			EmailRecepiant email = (EmailRecepiant) sendEmail.getRecepiants().get(i);			
			msg.addRecipient(email.getRecepiantType(), email.getEmail());
		}
		
		msg.setSubject(sendEmail.getSubject());
		msg.setSentDate(new Date());			

		// Create and fill part 1
		MimeBodyPart mbpBody = new MimeBodyPart();
		// The body is always the first part, sent as HTML.
		mbpBody.setContent(sendEmail.getBody(),"text/html");
		multipart.addBodyPart(mbpBody);
		
		// Only the SendEmailAttachment subtype carries files; each list element must be a File,
		// and the part takes the file's bare name.
		if (sendEmail instanceof SendEmailAttachment) {
			List attachments = ((SendEmailAttachment)sendEmail).getAttachments();
			for (int i = 0; i < attachments.size(); i++) {
				File attach = (File)attachments.get(i);
				// Create and fill part 2
				MimeBodyPart mbp = new MimeBodyPart();
				FileDataSource fds = new FileDataSource(attach);
				mbp.setDataHandler(new DataHandler(fds));
				mbp.setFileName(attach.getName());
				multipart.addBodyPart(mbp);
			}
		}
		
		msg.setContent(multipart);
		
		return msg;
	}
	
	/**
	 * Efetua as inicializacoes necessarias para o envio 
	 */
	private void setConfigurations() {
		// Later calls, even from other instances with other configurations, keep the first values.
		if (properties != null)
			return;

		Properties props = new Properties();
		props.put("mail.smtp.host", this.configurations.getSmtpServer());
		// The boolean is stored as the String "true" or "false".
		props.put("mail.smtp.auth", String.valueOf( this.configurations.isRequiresAuth()));
		properties = props;
	}
	
	/**
	 * Retorna a seção a ser utilizada na operação de envio de e-mail
	 * 
	 * @return
	 */
	private Session getSession() {
		Authenticator auth = new SMTPAuthenticator();
		// Session.getDefaultInstance returns the JVM-wide default session, so its properties and
		// authenticator come from the first call.
		Session session = Session.getDefaultInstance(properties, auth);
		session.setDebug( this.configurations.isDebug());
		return session;
	}
					
	/**
Implementação para usar autenticação JavaMail
	*/
	private class SMTPAuthenticator extends javax.mail.Authenticator {
        /**
         * JavaMail calls this when the server needs credentials; the values are read from the
         * configuration at that moment, not when the session is made.
         */
        public PasswordAuthentication getPasswordAuthentication() {
           String username = SendMaill.this.configurations.getSmtpUserName();
           String password = SendMaill.this.configurations.getSmtpPassword();
           return new PasswordAuthentication(username, password);
        }
    }

}
