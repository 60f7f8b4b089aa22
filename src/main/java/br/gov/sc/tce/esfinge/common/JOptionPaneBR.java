/*
 * JOptionPane dialogs with the buttons labelled in Portuguese. The answers are JOptionPane's own
 * constants (YES_OPTION, NO_OPTION, OK_OPTION, CANCEL_OPTION, CLOSED_OPTION).
 */
package br.gov.sc.tce.esfinge.common;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class JOptionPaneBR {

	private static final String SIM = "Sim";
	private static final String NAO = "N\u00e3o";
	private static final String OK = "OK";
	private static final String CANCELAR = "Cancelar";

	public static void showMessageDialog(Component parent, Object message) {
		showMessageDialog(parent, message, "Mensagem", JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Without a screen (a server run headless) the message goes to the error output instead.
	 */
	public static void showMessageDialog(Component parent, Object message, String title, int messageType) {
		if (GraphicsEnvironment.isHeadless()) {
			System.err.println(title + ": " + message);
			return;
		}
		JOptionPane.showOptionDialog(parent, message, title, JOptionPane.DEFAULT_OPTION, messageType, null,
				new Object[] { OK }, OK);
	}

	/**
	 * optionType is YES_NO_OPTION, YES_NO_CANCEL_OPTION or OK_CANCEL_OPTION; any other value gives
	 * the Sim/Não buttons.
	 */
	public static int showConfirmDialog(Component parent, Object message, String title, int optionType) {
		Object[] opcoes;
		int[] respostas;
		int tipo;
		switch (optionType) {
		case JOptionPane.YES_NO_CANCEL_OPTION:
			tipo = JOptionPane.YES_NO_CANCEL_OPTION;
			opcoes = new Object[] { SIM, NAO, CANCELAR };
			respostas = new int[] { JOptionPane.YES_OPTION, JOptionPane.NO_OPTION, JOptionPane.CANCEL_OPTION };
			break;
		case JOptionPane.OK_CANCEL_OPTION:
			tipo = JOptionPane.OK_CANCEL_OPTION;
			opcoes = new Object[] { OK, CANCELAR };
			respostas = new int[] { JOptionPane.OK_OPTION, JOptionPane.CANCEL_OPTION };
			break;
		default:
			tipo = JOptionPane.YES_NO_OPTION;
			opcoes = new Object[] { SIM, NAO };
			respostas = new int[] { JOptionPane.YES_OPTION, JOptionPane.NO_OPTION };
		}
		int escolha = JOptionPane.showOptionDialog(parent, message, title, tipo, JOptionPane.QUESTION_MESSAGE, null,
				opcoes, opcoes[0]);
		if (escolha < 0 || escolha >= respostas.length) {
			return JOptionPane.CLOSED_OPTION;
		}
		return respostas[escolha];
	}

	/**
	 * Shows a (possibly long) help or error list in a scrolled, read-only text area.
	 */
	public static int showHelpMessageDialog(Component parent, String message) {
		JTextArea texto = new JTextArea(message);
		texto.setEditable(false);
		texto.setLineWrap(true);
		texto.setWrapStyleWord(true);
		JScrollPane scroll = new JScrollPane(texto);
		scroll.setPreferredSize(new Dimension(500, 250));
		return JOptionPane.showOptionDialog(parent, scroll, "Ajuda", JOptionPane.DEFAULT_OPTION,
				JOptionPane.INFORMATION_MESSAGE, null, new Object[] { OK }, OK);
	}
}
