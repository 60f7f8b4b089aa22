/*
 * A recipient (or the sender) of an e-mail: its address, optional name and the delivery type
 * (TO, CC or BCC) used when it is added to a message.
 */
package br.gov.sc.tce.esfinge.util.email;

import javax.mail.Message;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

public interface IEmailRecepiant {

	public String getReceptantName();

	public String getEmailAddress();

	public InternetAddress getEmail() throws AddressException;

	public Message.RecipientType getRecepiantType();

	public void setRecepiantType(int recepiantType);
}
