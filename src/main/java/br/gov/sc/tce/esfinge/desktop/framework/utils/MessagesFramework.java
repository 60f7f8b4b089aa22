/*
 * Looks up message keys in the framework's own resource bundle. It gives an empty string for null
 * or blank keys and !key! when the key is absent; MessagesApplication compares against that marker
 * to decide whether to fall back.
 */
package br.gov.sc.tce.esfinge.desktop.framework.utils;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class MessagesFramework {
	public static final String MESSAGE_HOME_FRAMEWORK = "br.gov.sc.tce.esfinge.desktop.framework.config.";
	private static final String BUNDLE_NAME = MESSAGE_HOME_FRAMEWORK + "messages";
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private MessagesFramework() {
	}

	/**
	 * Obtem a mensage
	 *
	 * @param key
	 * @return retorna a mensagem chave formatada, quando nao encontra a mensagem.
	 */
	public static String getString(final String key) {
		if ((key == null) || (key.trim().equals(""))) {
			return "";
		}
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (final MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
