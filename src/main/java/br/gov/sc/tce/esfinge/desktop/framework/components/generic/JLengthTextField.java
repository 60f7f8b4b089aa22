/*
 * Text field backed by a LimitLengthDocument of a given length, which getLength exposes.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.generic;

import java.awt.Dimension;

import javax.swing.JTextField;
import javax.swing.text.Document;

public class JLengthTextField extends JTextField {

	//Serial Version
	private static final long serialVersionUID = -7706310969541822410L;

	//Attribute
	private int length;

	public JLengthTextField(int length) {
		super();
		this.length = length;
		// The JTextField constructor already created a document through createDefaultModel while
		// length was still 0; this replaces it with one that uses the real limit.
		setDocument(createDefaultModel());
		setText("");
	}

	public JLengthTextField(int length, boolean enable, Dimension size) {
		this(length);
		setEnabled(enable);
		setPreferredSize(size);
	}

	public JLengthTextField(String text, int length) {
		this(length);
		// Over-long text is rejected up front: for example, "abcdef" with length 5 throws
		// IllegalArgumentException, and a null text throws NullPointerException.
		if (text.length() > length)
			throw new IllegalArgumentException("Initial text cannot be longer than the max length");
		super.setText(text);
	}

	/**
	 * Rewrite the method createDefaultModel in JTextField
	 */
	@Override
	protected Document createDefaultModel() {
		return new LimitLengthDocument(length);
	}

	/**
	 * Return the length of field
	 * @return length
	 */
	public int getLength() {
		return this.length;
	}
}
