/*
 * Filters and reformats currency input in text fields. keyTyped lets through only digits,
 * backspace, one comma and an optional minus, and caps the integer and fraction digit counts.
 * focusLost parses the text with the configured UMNumberFormat and writes back the formatted
 * value, or clears the field after firing an invalid-number event. focusGained rewrites a
 * JNumberTextField as a plain pt-BR number without grouping dots, so it can be edited under the
 * same key rules.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.generic.number;

import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.events.NumberEvent;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.events.NumberListener;
import br.gov.sc.tce.esfinge.common.util.StringUtils;

import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.InputMethodEvent;
import java.awt.event.KeyEvent;
import java.text.AttributedCharacterIterator;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.JTextField;

public class CurrencyNumberAdapter extends NumberAdapter {

	/**
	 * -1 means no precision was given: keyTyped then allows two fraction digits, and focusGained
	 * keeps the formatter's default maximum.
	 */
	private int precision = -1;
	/**
	 * Creates a new NumberKeyListener object.
	 */
	public CurrencyNumberAdapter() {
		setNumberFormat(new CurrencyNumberFormat());
	}

	/**
	 * Creates a new NumberKeyListener object.
	 * 
	 * @param nlListener
	 */
	public CurrencyNumberAdapter(NumberListener nlListener) {
		setNumberFormat(new CurrencyNumberFormat());
		setNumberListener(nlListener);
	}

	/**
	 * Creates a new NumberKeyListener object.
	 * 
	 * @param bSignAllowed
	 */
	public CurrencyNumberAdapter(boolean bSignAllowed) {
		setNumberFormat(new CurrencyNumberFormat());
		setSignAllowed(bSignAllowed);
	}

	/**
	 * Creates a new NumberKeyListener object.
	 * 
	 * @param nlListener
	 * @param bSignAllowed
	 */
	public CurrencyNumberAdapter(NumberListener nlListener, boolean bSignAllowed) {
		setNumberFormat(new CurrencyNumberFormat());
		setNumberListener(nlListener);
		setSignAllowed(bSignAllowed);
	}
	
	/**
	 * Construtor que aceita como parametro o numero de precisão decimal
	 * @param precision int
	 */
	public CurrencyNumberAdapter(int precision) {
	  setNumberFormat(new CurrencyNumberFormat(precision));
	  this.precision = precision;
	}

  /**
   * Construtor que aceita como parametro o numero de precisão decimal
   * @param precision int
   */
  public CurrencyNumberAdapter(int precision, boolean bSignAllowed) {
    setNumberFormat(new CurrencyNumberFormat(precision));
    setSignAllowed(bSignAllowed);
    this.precision = precision;
  }

	/**
	 * @param keKey
	 * @see NumberAdapter#keyTyped(java.awt.event.KeyEvent)
	 */
	public void keyTyped(KeyEvent keKey) {
		char cKey = keKey.getKeyChar();
		Object obj = keKey.getSource();

		// Consuming the event stops the character from reaching the field; backspace must pass so
		// deletion still works.
		if (!(Character.isDigit(cKey) || (cKey == KeyEvent.VK_BACK_SPACE) ||
	    (cKey == ',') || (isSignAllowed() && (cKey == '-')))) {

			keKey.consume();
			return;

		} else if(obj instanceof JTextField) {

			String txt = ((JTextField) obj).getText();

			// A second comma is consumed, so the text holds at most one.
			if((cKey == ',') && (txt.indexOf(",") >= 0)) {
				// se for uma "," e ela já existir no texto
        keKey.consume();

      } else if(Character.isDigit(cKey)) {
        // Character cap: 13 without a sign; with a sign allowed it is 14 once a leading minus is
        // present, otherwise it drops back to 13.
        int max = isSignAllowed() ? 14 : 13;
        if(isSignAllowed() && !txt.startsWith("-")) {
          max --;
        }
        // Caret after the comma means a fraction digit is being typed; qtdDec counts the comma
        // too, so "12,34" gives 3. By default a digit is blocked when qtdDec > 2, allowing two
        // decimals; with precision 3, ",123" (qtdDec 4) blocks the next digit.
        if ((txt.indexOf(",") >= 0) && (((JTextField) obj).getCaretPosition() > txt.indexOf(","))) {
          int qtdDec = txt.substring(txt.indexOf(",")).length();
          if(precision == -1) {
            if (qtdDec > 2) {
              keKey.consume();
            }
          } else if (precision < qtdDec){
            keKey.consume();
          }
        } else if((txt.indexOf(",") > 0) && (((JTextField) obj).getCaretPosition() <= txt.indexOf(","))) {
          // qtdInt + 1 equals the comma's index, i.e. the characters before it: "1234567890123,5"
          // has the comma at 13, so 13 >= 13 blocks another integer digit.
          int qtdInt = txt.substring(0, txt.indexOf(",") - 1).length();
          if((qtdInt + 1) >= max) { // Os parenteses é por causa da virgula
            keKey.consume();
          }
        } else if(txt.indexOf(",") < 0 && txt.length() >= max) {
          keKey.consume();
        }
      }

		}
	}

	/**
	 * @param feEvt
	 * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
	 */
	public void focusLost(FocusEvent feEvt) {
		String szText, szNumber;
		
		Object oText = feEvt.getSource();
		if (oText instanceof JTextField) {
			szText = ((JTextField) oText).getText();
		} else if (oText instanceof TextField) {
			szText = ((TextField) oText).getText();
		} else {
			return;
		}

		// A temporary focus loss or blank text leaves the field untouched.
		if (feEvt.isTemporary() || (szText.trim().length() == 0)) {
			return;
		}

		szNumber = "";
		UMNumberFormat nfFormat = getNumberFormat();
		try {
			// If parsing fails, szNumber stays "", so the field is emptied after listeners are
			// told.
			Number nNumber = nfFormat.parseNumber(szText);
			szNumber = nfFormat.formatNumber(nNumber);
		} catch (ParseException e) {
			fireInvalidNumberEvent(new NumberEvent(oText, szText));
		}
		
		if(oText instanceof JNumberTextField) {
		  ((JNumberTextField)oText).setLength(((JNumberTextField)oText).getLength()+5);
    }
		
		// The formatted text, or "" on failure, replaces the field's contents.
		if (oText instanceof JTextField) {
			((JTextField) oText).setText(szNumber);
		} else if (oText instanceof TextField) {
			((TextField) oText).setText(szNumber);
		}
	}

	/**
	 * @param feEvt
	 * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
	 */
	public void focusGained(FocusEvent feEvt) {
		Object oText = feEvt.getSource();
		// Only JNumberTextField sources are rewritten; other fields keep their text on focus gain.
		if(oText instanceof JNumberTextField) {
			Number num = null;
			try {
				// A ParseException from getNumber empties the field instead.
				num = ((JNumberTextField) oText).getNumber();
				
				((JNumberTextField)oText).setLength(((JNumberTextField)oText).getLength());
				// pt-BR uses '.' for grouping and ',' for decimals; without a precision the
				// default of three fraction digits applies. The dots are then stripped, e.g.
				// 1234.5 gives "1.234,5" and then "1234,5", so the text holds only characters
				// keyTyped accepts.
				NumberFormat df = DecimalFormat.getNumberInstance(new Locale( "pt", "br" ));
				if(precision != -1) {
				  df.setMaximumFractionDigits(precision);
				}
				String numStr = df.format(num.doubleValue());
				numStr = StringUtils.replace(numStr, ".", "");
				((JNumberTextField)oText).setText(numStr);
				
			} catch(ParseException e) {
				((JNumberTextField)oText).setText("");
			}
		}
	}

	/**
	 * Overiding : Funcao que implemanta numeros decimais
	 * 
	 * @param imeEvt
	 * @see javax.swing.event.InputMethodListener#inputMethodTextChanged(java.awt.event.InputMethodEvent)
	 */
	public void inputMethodTextChanged(InputMethodEvent imeEvt) {
		AttributedCharacterIterator aciIterator = imeEvt.getText();
		for (char cChar = aciIterator.first(); cChar != AttributedCharacterIterator.DONE; cChar = aciIterator
				.next()) {
			
			// Composed text may also contain '.', unlike keyTyped; the first bad character
			// consumes the whole event.
			if (!(Character.isDigit(cChar) ||
			      (cChar == ',') || (cChar == '.') || 
			      (isSignAllowed() && (cChar == '-')))) {
					imeEvt.consume();
					return;
			}
		}
	}

}
