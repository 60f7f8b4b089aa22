/*
 * Text area backed by a LimitLengthDocument of the given length, with Tab and Shift+Tab set to
 * move focus instead of being typed into the text.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.generic;

import java.awt.KeyboardFocusManager;

import javax.swing.JTextArea;
import javax.swing.text.Document;

/**
 *  Text Area with a maximum number of characters.
 */
public class JLengthTextArea extends JTextArea {

    //Attribute
    private int length;

    /**
     *  Constructor
     *
     *@param  length
     */
    public JLengthTextArea(int length) {

        super();
        this.length = length;
        // JTextArea's constructor built its document through createDefaultModel before length was
        // assigned, when it was still 0, so replacing the document here applies the real limit.
        setDocument(createDefaultModel());
        configurarTAB();
    }

    /**
     *  Constructor containing initial text
     *
     *@param  text
     *@param  length
     */
    public JLengthTextArea(String text, int length) {

        this(length);

        // Checked before the text is set: for example, a 12-character text with length 10 throws,
        // and a null text throws NullPointerException here.
        if (text.length() > length) {
            throw new IllegalArgumentException("Initial text cannot be longer than the max length");
        }

        super.setText(text);

        configurarTAB();
    }

    /**
     *  Specify the model to be used to access the document text
     *
     *@return    The DefaultModel value
     */
    @Override
    protected Document createDefaultModel() {
        return new LimitLengthDocument(length);
    }
    
    /**
     *  Set the TABs functionality
     */
    private void configurarTAB() {
    	// A null set makes the area inherit the traversal keys from its parent, so Tab and
    	// Shift+Tab move focus as elsewhere in the form rather than inserting a tab.
    	setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
    	setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);
    }
}
