/*
 * Scroll pane whose view lets Tab and Shift+Tab move the focus to the next or previous component,
 * as in the rest of the screen. Tables and text areas would otherwise keep Tab for themselves
 * (next cell, tab character), trapping keyboard users inside them.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.generic;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

public class JScrollPaneTab extends JScrollPane {

	private static final long serialVersionUID = 1L;

	public JScrollPaneTab() {
		super();
	}

	/**
	 * @param view componente exibido
	 * @param vsbPolicy JScrollPane.VERTICAL_SCROLLBAR_*
	 * @param hsbPolicy JScrollPane.HORIZONTAL_SCROLLBAR_*
	 */
	public JScrollPaneTab(Component view, int vsbPolicy, int hsbPolicy) {
		super(view, vsbPolicy, hsbPolicy);
	}

	/**
	 * The JScrollPane constructors also come through here with their view.
	 */
	public void setViewportView(Component view) {
		super.setViewportView(view);
		if (view instanceof JTable || view instanceof JTextComponent) {
			Set forward = new HashSet();
			forward.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
			Set backward = new HashSet();
			backward.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK));
			view.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, forward);
			view.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, backward);
		}
	}
}
