/*
 * Base of the listeners that make a text field accept only numbers: subclasses filter the keys
 * typed (keyTyped) and reformat the text when the field loses focus, using the UMNumberFormat set
 * here. Text that cannot be read is reported to the NumberListener.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.generic.number;

import br.gov.sc.tce.esfinge.desktop.framework.components.generic.events.NumberEvent;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.events.NumberListener;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public abstract class NumberAdapter implements KeyListener, FocusListener, InputMethodListener {

	private UMNumberFormat numberFormat;

	private NumberListener numberListener;

	/**
	 * Whether a minus sign may be typed.
	 */
	private boolean signAllowed = false;

	public UMNumberFormat getNumberFormat() {
		return numberFormat;
	}

	public void setNumberFormat(UMNumberFormat numberFormat) {
		this.numberFormat = numberFormat;
	}

	public NumberListener getNumberListener() {
		return numberListener;
	}

	public void setNumberListener(NumberListener numberListener) {
		this.numberListener = numberListener;
	}

	public boolean isSignAllowed() {
		return signAllowed;
	}

	public void setSignAllowed(boolean signAllowed) {
		this.signAllowed = signAllowed;
	}

	/**
	 * Avisa o listener, se houver, que o texto não é um número.
	 */
	protected void fireInvalidNumberEvent(NumberEvent event) {
		if (numberListener != null) {
			numberListener.invalidNumber(event);
		}
	}

	public abstract void keyTyped(KeyEvent keKey);

	public void keyPressed(KeyEvent keKey) {
	}

	public void keyReleased(KeyEvent keKey) {
	}

	public void focusGained(FocusEvent feEvt) {
	}

	public abstract void focusLost(FocusEvent feEvt);

	public void inputMethodTextChanged(InputMethodEvent imeEvt) {
	}

	public void caretPositionChanged(InputMethodEvent imeEvt) {
	}
}
