/*
 * Holds one e-mail recipient: address, optional display name and a numeric delivery type that
 * getRecepiantType maps to JavaMail's TO, CC or BCC. SendMaill reads the type and builds an
 * InternetAddress from the address for each recipient it adds to a message. validateEmail is
 * static, so it also works without an instance.
 */
package br.gov.sc.tce.esfinge.util.email;

import javax.mail.Message;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

/**
 * Esta classe modela um destinatário de email
 * 
 * 
 */
public class EmailRecepiant implements IEmailRecepiant {

	private String emailAddress;
	private String receptantName;
	private int recepiantType;

	/**
	 * Construtor
	 * 
	 * @param emailAddress
	 *            deve conter um endereço de email válido
	 * @throws EmailValidationException
	 */
	public EmailRecepiant(String emailAddress) throws EmailValidationException {
		// An address that validateEmail refuses (null, empty or malformed) is not accepted.
		this.emailAddress = emailAddress;
		if (!validateEmail(this.emailAddress))
			throw new EmailValidationException(emailAddress);
		// Type 1 maps to TO in getRecepiantType, so new recipients are direct recipients until
		// setRecepiantType changes it.
		this.recepiantType = 1;
	}

	/**
	 * Construtor
	 * 
	 * @param emailAddress
	 *            deve conter um endereço de email válido

	 * @param recepiantName
	 * @throws EmailValidationException
	 */
	public EmailRecepiant(String emailAddress, String recepiantName)
			throws EmailValidationException {
		// Chaining keeps the same address handling and default type; the name may be null.
		this(emailAddress);
		this.receptantName = recepiantName;
	}

	/**
	 * Retorna o nome do destinatario.
	 * 
	 * @return String - nome do destinatario
	 * 
	 */
	public String getReceptantName() {
		return this.receptantName;
	}

	/**
	 * Retorna o e-mail do destinatario
	 * 
	 * @return String - e-mail do destinatario
	 * 
	 */
	public String getEmailAddress() {
		return this.emailAddress;
	}

	/**
	 * Retorna o e-mail do destinatario
	 * 
	 * @return String - e-mail do destinatario *
	 * @throws AddressException
	 */
	public InternetAddress getEmail() throws AddressException {
		// A new InternetAddress is parsed on every call, so a malformed stored address only fails
		// here, with AddressException.
		return new InternetAddress(this.emailAddress);
	}

	/**
	 * Retorna o tipo de destino da mensagem
	 * 
	 * @return Message.RecipientType - tipo de destino
	 * 
	 */
	public Message.RecipientType getRecepiantType() {
		// 1 is TO, 2 is CC and 3 is BCC; any other value, such as 0 or 4, falls back to TO.
		switch (recepiantType) {
		case 1:
			return Message.RecipientType.TO;
		case 2:
			return Message.RecipientType.CC;
		case 3:
			return Message.RecipientType.BCC;
		default:
			return Message.RecipientType.TO;
		}
	}

	/**
	 * Seta o tipo de envio do e-mail. Pode ser para CC, ou BCC.
	 * 
	 * @param recepiantType
	 *            tipo de destino do e-mail (TO, CC, BCC)
	 */
	public void setRecepiantType(int recepiantType) {
		this.recepiantType = recepiantType;
	}

	/**
	 * Valida o e-mail informado
	 * 
	 * @param aEmailAddress
	 * @return boolean - true: e-mail é válido;  false : email é inválido
	 * @throws EmailValidationException
	 */
	public static final boolean validateEmail(String aEmailAddress)
			throws EmailValidationException {
		// Null or zero-length input returns false without an exception.
		if ((aEmailAddress == null) || (aEmailAddress.length() <= 0)) {
			return false;
		}
		boolean result = true;
		try {
			// Used only for its syntax check: the constructor throws AddressException on malformed
			// input, which becomes false.
			new InternetAddress(aEmailAddress);
			if (!hasNameAndDomain(aEmailAddress)) {
				result = false;
			}
		} catch (AddressException ex) {
			result = false;
		}
		return result;
	}

	// Nenhuma verificação adicional: qualquer endereço é aceito
	private static boolean hasNameAndDomain(String aEmailAddress) {
		return true;
	}

	@SuppressWarnings("unused")
	private static boolean textHasContent(String text) {
		if (text == null)
			return false;
		if (text.length() <= 0)
			return false;
		return true;
	}

}
