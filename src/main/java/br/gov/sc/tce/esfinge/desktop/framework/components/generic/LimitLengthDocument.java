/*
 * Text document that refuses any insertion that would make its text longer than a maximum
 * number of characters. A maximum of zero or less means no limit.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.generic;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class LimitLengthDocument extends PlainDocument {

	private static final long serialVersionUID = 1L;

	private int limit;

	/**
	 * @param limit quantidade máxima de caracteres
	 */
	public LimitLengthDocument(int limit) {
		super();
		this.limit = limit;
	}

	/**
	 * Used by JNumberTextField, whose formatted text is longer than the typed one.
	 */
	public void setLimit(int limit) {
		this.limit = limit;
	}

	/**
	 * An insertion that does not fit is dropped as a whole, so pasting "abcdef" into a field of
	 * limit 5 leaves the field as it was.
	 */
	public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
		if (str == null) {
			return;
		}
		if (limit <= 0 || (getLength() + str.length()) <= limit) {
			super.insertString(offset, str, attr);
		}
	}
}
