/*
 * Resolves message keys to text from the application's resource bundle, first trying the framework
 * bundle for keys that start with FRAMEWORK_. A missing key comes back as the key wrapped in
 * exclamation marks, and that same marker is how a miss in the framework bundle is detected. The
 * two-argument form substitutes parameters into the message through StringUtils.
 */
package br.gov.sc.tce.esfinge.desktop.framework.utils;

import br.gov.sc.tce.esfinge.common.util.StringUtils;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class MessagesApplication {
	public static final String MESSAGE_HOME_APPLICATION = "br.gov.sc.tce.esfinge.desktop.application.config.";
	private static final String BUNDLE_NAME = MESSAGE_HOME_APPLICATION + "messages";
	/**
	 * Loaded once when the class initializes; if the bundle is absent, getBundle throws and the
	 * class fails to initialize.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private MessagesApplication() {
	}

	/**
	 * Obtem a mensage
	 *
	 * @param key
	 * @return retorna a mensagem chave formatada, quando nao encontra a mensagem.
	 */
	public static String getString(final String key) {
		// Null, empty or blank keys give an empty string without touching either bundle.
		if ((key == null) || (key.trim().equals(""))) {
			return "";
		}

		if( key.startsWith("FRAMEWORK_") ) {
			final String value = MessagesFramework.getString(key);
			// A framework result equal to !key! means the key was not found there, so the lookup
			// falls through to the application bundle.
			if ( !value.equals( '!' + key + '!' ) )
				return value;
		}

		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (final MissingResourceException e) {
			return '!' + key + '!';
		}
	}

	/**
	 * Faz Replace na mensagem desejada
	 *
	 * @param key
	 * @return retorna a mensagem chave formatada, quando nao encontra a mensagem.
	 */
	public static String getString(final String key, final String[] parameters) {
		String retorno = null;
		// With no parameters this behaves exactly like the one-argument form, including the !key!
		// marker on a miss.
		if ((parameters == null) || (parameters.length <= 0)) {
			return getString(key);
		}

		if ((key == null) || (key.trim().equals(""))) {
			return "";
		}

		// Tratamento para procurar as mensagens no pacote de mensagens
		// do Framework em vez do pacote de mensagens da Aplicacao
		// o nome da chave da mensagem deve sempre comecar com "FRAMEWORK_"
		// Ex.: FRAMEWORK_MESSAGENS_IMPRESSAO
		if( key.startsWith("FRAMEWORK_") ) {
			final String value = MessagesFramework.getString(key);
			// A framework hit is returned with the parameters substituted into it.
			if ( !value.equals( '!' + key + '!' ) )
				return StringUtils.replaceMessageParameters(value, parameters);
		}

		try {
			final String msg = RESOURCE_BUNDLE.getString(key);

			retorno = StringUtils.replaceMessageParameters(msg, parameters);
		} catch (final MissingResourceException e) {
			// On a miss, the key itself rather than !key! is used as the template for parameter
			// substitution.
			return StringUtils.replaceMessageParameters(key, parameters);
		}

		return retorno;
	}
}
