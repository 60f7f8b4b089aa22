/*
 * Tells a NumberListener that the text typed into a number field could not be read as a number.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.generic.events;

import java.util.EventObject;

public class NumberEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	/**
	 * O texto que não pôde ser convertido.
	 */
	private String text;

	/**
	 * @param source o campo de texto
	 * @param text o texto digitado
	 */
	public NumberEvent(Object source, String text) {
		super(source);
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
