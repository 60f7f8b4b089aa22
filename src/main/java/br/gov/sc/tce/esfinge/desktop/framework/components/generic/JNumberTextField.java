/*
 * Text field for numbers. The type given to the constructor picks the listener that filters the
 * keys and formats the text when focus leaves: money (two decimals, optionally signed), decimal
 * with a given precision, whole numbers, or bare digits. The text is limited to a number of
 * characters through a LimitLengthDocument; getNumber reads the text back as a Number.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.generic;

import br.gov.sc.tce.esfinge.desktop.framework.components.generic.number.CurrencyNumberAdapter;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.number.IntegerNumberAdapter;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.number.NumberAdapter;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.ParseException;

import javax.swing.JTextField;
import javax.swing.text.Document;

public class JNumberTextField extends JTextField {

	private static final long serialVersionUID = 1L;

	/** Decimal com a precisão informada no construtor (padrão 2), sem sinal. */
	public static final int DECIMAL = 2;

	/** Valor monetário, duas casas decimais, sem sinal. */
	public static final int MOEDA = 4;

	/** Número inteiro sem separador de milhar, sem sinal. */
	public static final int INTEIRO = 5;

	/** Somente dígitos; o texto não é reformatado. */
	public static final int DIGITOS = 6;

	/** Valor monetário, duas casas decimais, com sinal. */
	public static final int MOEDA_SINAL = 7;

	/**
	 * Maximum number of characters the user types; see setLength.
	 */
	private int length;

	private NumberAdapter numberAdapter;

	/**
	 * @param type DECIMAL, MOEDA, INTEIRO, DIGITOS ou MOEDA_SINAL
	 */
	public JNumberTextField(int type) {
		this(type, getDefaultLength(type), 2);
	}

	/**
	 * @param type DECIMAL, MOEDA, INTEIRO, DIGITOS ou MOEDA_SINAL
	 * @param length quantidade máxima de caracteres
	 */
	public JNumberTextField(int type, int length) {
		this(type, length, 2);
	}

	/**
	 * @param type DECIMAL, MOEDA, INTEIRO, DIGITOS ou MOEDA_SINAL
	 * @param length quantidade máxima de caracteres
	 * @param precision casas decimais (tipo DECIMAL)
	 */
	public JNumberTextField(int type, int length, int precision) {
		super();
		this.length = length;
		// The JTextField constructor built its document before length was known.
		setDocument(createDefaultModel());
		setText("");

		switch (type) {
			case DECIMAL:
				numberAdapter = new CurrencyNumberAdapter(precision);
				break;
			case MOEDA:
				numberAdapter = new CurrencyNumberAdapter();
				break;
			case MOEDA_SINAL:
				numberAdapter = new CurrencyNumberAdapter(true);
				break;
			case INTEIRO:
				numberAdapter = new IntegerNumberAdapter(false, false);
				break;
			default:
				numberAdapter = null;
				break;
		}

		if (numberAdapter != null) {
			addKeyListener(numberAdapter);
			addFocusListener(numberAdapter);
			addInputMethodListener(numberAdapter);
		} else {
			addKeyListener(new KeyAdapter() {
				public void keyTyped(KeyEvent e) {
					char c = e.getKeyChar();
					if (!(Character.isDigit(c) || c == KeyEvent.VK_BACK_SPACE)) {
						e.consume();
					}
				}
			});
		}

		if (type == DECIMAL || type == MOEDA || type == MOEDA_SINAL) {
			setHorizontalAlignment(JTextField.RIGHT);
		}
	}

	private static int getDefaultLength(int type) {
		switch (type) {
			case MOEDA:
				// 13 integer digits, comma, 2 decimals
				return 16;
			case MOEDA_SINAL:
				return 17;
			case DECIMAL:
				return 19;
			default:
				return 9;
		}
	}

	protected Document createDefaultModel() {
		return new LimitLengthDocument(length);
	}

	/**
	 * @return the number of characters set in the constructor
	 */
	public int getLength() {
		return length;
	}

	/**
	 * Changes the limit of the document only; getLength keeps returning the constructor's value.
	 * The money adapter raises the limit by the grouping dots before writing the formatted text,
	 * and puts it back when the field is edited again.
	 */
	public void setLength(int limit) {
		Document doc = getDocument();
		if (doc instanceof LimitLengthDocument) {
			((LimitLengthDocument) doc).setLimit(limit);
		}
	}

	/**
	 * Reads the text, formatted ("1.234,50") or as typed ("1234,5").
	 * 
	 * @throws ParseException when the field is empty or holds no number
	 */
	public Number getNumber() throws ParseException {
		String text = getText();
		if (text == null || text.trim().length() == 0) {
			throw new ParseException("Empty number field", 0);
		}
		if (numberAdapter != null) {
			return numberAdapter.getNumberFormat().parseNumber(text.trim());
		}
		try {
			return new Long(Long.parseLong(text.trim()));
		} catch (NumberFormatException e) {
			throw new ParseException(text, 0);
		}
	}
}
