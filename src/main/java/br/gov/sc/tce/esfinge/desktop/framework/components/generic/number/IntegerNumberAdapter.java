/*
 * Filters typed characters for integer fields and normalizes the text when focus leaves. keyTyped
 * accepts digits, backspace, an optional minus and, when decimals are allowed, a comma, with no
 * length limits. focusLost parses and reformats through IntegerNumberFormat (grouped) or
 * IntegerNoDecimalNumberFormat; on failure it fires an invalid-number event with the raw text and
 * clears the field.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.generic.number;

import br.gov.sc.tce.esfinge.desktop.framework.components.generic.events.NumberEvent;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.events.NumberListener;

import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.InputMethodEvent;
import java.awt.event.KeyEvent;
import java.text.AttributedCharacterIterator;
import java.text.ParseException;

import javax.swing.JTextField;

/**
 * Numero inteiro sem casa decimals
 */
public class IntegerNumberAdapter extends NumberAdapter {

  /**
   * Only the (boolean, boolean) constructor can set this to false; it then also selects the
   * ungrouped formatter. All other constructors keep true with IntegerNumberFormat.
   */
  private boolean isDecimalAllowed = true;

  /**
   * Creates a new NumberKeyListener object.
   */
  public IntegerNumberAdapter() {
    setNumberFormat(new IntegerNumberFormat());
  }

  /**
   * Creates a new NumberKeyListener object.
   * 
   * @param nlListener
   */
  public IntegerNumberAdapter(NumberListener nlListener) {
    setNumberListener(nlListener);
    setNumberFormat(new IntegerNumberFormat());
  }

  /**
   * Creates a new NumberKeyListener object.
   * 
   * @param bSignAllowed
   * @param allowDecimal
   */
  public IntegerNumberAdapter(boolean bSignAllowed, boolean allowDecimal) {
    this.isDecimalAllowed = allowDecimal;
    setSignAllowed(bSignAllowed);
    if (allowDecimal)
      setNumberFormat(new IntegerNumberFormat());
    else {
      setNumberFormat(new IntegerNoDecimalNumberFormat());
    }
  }

  /**
   * Creates a new NumberKeyListener object.
   * 
   * @param nlListener
   * @param bSignAllowed
   */
  public IntegerNumberAdapter(NumberListener nlListener, boolean bSignAllowed) {
    setNumberListener(nlListener);
    setNumberFormat(new IntegerNumberFormat());
    setSignAllowed(bSignAllowed);
  }

  /**
   * @param keKey java.awt.event.KeyEvent
   * @see NumberAdapter#keyTyped(java.awt.event.KeyEvent)
   */
  public void keyTyped(KeyEvent keKey) {
    char cKey = keKey.getKeyChar();

    // Rejected characters are consumed before reaching the field; unlike the currency adapter,
    // counts and repeated commas are not checked.
    if (!(Character.isDigit(cKey) || (cKey == KeyEvent.VK_BACK_SPACE) || (isDecimalAllowed && (cKey == ',')) || (isSignAllowed() && (cKey == '-')))) {
      keKey.consume();
      return;
    }
  }

  /**
   * @param feEvt java.awt.event.FocusEvent
   * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
   */
  public void focusLost(FocusEvent feEvt) {
    String szText, szNumber;

    Object oText = feEvt.getSource();
    if (oText instanceof JTextField) {
      szText = ((JTextField) oText).getText();
    }
    else if (oText instanceof TextField) {
      szText = ((TextField) oText).getText();
    }
    else {
      return;
    }

    // A temporary focus loss or blank text leaves the field as it is.
    if (feEvt.isTemporary() || (szText.trim().length() == 0)) {
      return;
    }

    UMNumberFormat nfFormat = getNumberFormat();
    try {
      // Text whose parsed value is not a Long (fractional or beyond long range) throws here.
      Number nNumber = nfFormat.parseNumber(szText);
      szNumber = nfFormat.formatNumber(nNumber);
    }
    catch (ParseException e) {
      fireInvalidNumberEvent(new NumberEvent(oText, szText));
      szNumber = "";
    }
    // The reformatted text, or "" on failure, is written back.
    if (oText instanceof JTextField) {
      ((JTextField) oText).setText(szNumber);
    }
    else if (oText instanceof TextField) {
      ((TextField) oText).setText(szNumber);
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
    for (char cChar = aciIterator.first(); cChar != AttributedCharacterIterator.DONE; cChar = aciIterator.next()) {
      // A comma passes here only when isDecimalAllowed holds; the first bad character
      // consumes the whole event.
      if (!(Character.isDigit(cChar) || (isDecimalAllowed && (cChar == ',')) ||
            (isSignAllowed() && (cChar == '-')))) {
        imeEvt.consume();
        return;
      }
    }
  }
  
}
