/*
 * Password field whose document is a LimitLengthDocument built with a fixed length, which is 15
 * unless another is given.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.generic;

import javax.swing.JPasswordField;
import javax.swing.text.Document;

/**
 * Password Field with a maximum number of characters.
 */
public class JLengthPasswordField extends JPasswordField {

	// Attribute
	private int length;

	/**
	 * Constructor, containing maximum fifteen characters
	 */
	public JLengthPasswordField() {
		this(15);
	}

	/**
	 * Constructor
	 * 
	 * @param length
	 */
	public JLengthPasswordField(int length) {
		super();
		this.length = length;
		// The superclass constructor already called createDefaultModel while length was still 0,
		// so the document is rebuilt here with the real limit.
		setDocument(createDefaultModel());
	}

	/**
	 * Specify the model to be used to access the document text
	 */
	@Override
	protected Document createDefaultModel() {
		return new LimitLengthDocument(length);
	}
}
