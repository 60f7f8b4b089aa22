/*
 * Small borderless window asking the user to wait while the database is brought up to the new
 * version at start-up. Start shows it before the update and disposes it afterwards.
 */
package br.gov.sc.tce.esfinge.desktop.framework.main;

import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesFramework;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

public class SplashAguarde extends JWindow {

	private static final long serialVersionUID = 1L;

	/**
	 * @param owner janela dona do aviso
	 */
	public SplashAguarde(JFrame owner) {
		super(owner);
		initialize();
	}

	private void initialize() {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createLineBorder(Color.GRAY),
				BorderFactory.createEmptyBorder(20, 30, 20, 30)));
		JLabel label = new JLabel(MessagesFramework.getString("SplashAguarde.MESSAGE"));
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setFont(new Font("Dialog", Font.BOLD, 14));
		panel.add(label, BorderLayout.CENTER);
		setContentPane(panel);
		pack();
		SwingUtils.centerOnScreen(this);
	}

	/**
	 * Shows the window and paints it at once: the update that follows runs on the same thread.
	 */
	public void show() {
		super.show();
		Graphics g = getGraphics();
		if (g != null) {
			paint(g);
		}
	}
}
