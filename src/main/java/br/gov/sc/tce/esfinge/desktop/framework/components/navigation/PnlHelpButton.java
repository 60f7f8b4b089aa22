/*
 * Small bar above the menu tree with the user's tools: a help button, which explains how the menu
 * works, and a button that opens DlgChangePassword for the logged-in user.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.navigation;

import br.gov.sc.tce.esfinge.common.JOptionPaneBR;
import br.gov.sc.tce.esfinge.desktop.framework.main.MainClass;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesFramework;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Each button is made on first use by its private getter and kept in a field, so initialize and
 * every later call work on the same two instances.
 */
public class PnlHelpButton extends JPanel {

	private static final long serialVersionUID = 1L;

	private JButton buttHelp = null;

	private JButton buttPassword = null;

	public PnlHelpButton() {
		super();
		initialize();
	}

	private void initialize() {
		// Right-aligned with 2-pixel gaps; because the password button is added before the help
		// button, it shows to the left of it.
		FlowLayout flowLayout = new FlowLayout(FlowLayout.RIGHT, 2, 2);
		this.setLayout(flowLayout);
		this.add(getButtPassword());
		this.add(getButtHelp());
	}

	private JButton getButtHelp() {
		// The null check makes this run once, so the action listener is never attached twice
		// however often the getter is called.
		if (buttHelp == null) {
			buttHelp = SwingUtils.getDefaultIconOnlyJButton();
			buttHelp.setIcon(SwingUtils.loadImageIcon("Help16.png"));
			buttHelp.setToolTipText(MessagesFramework.getString("PnlHelpButton.HELP_TOOLTIP"));
			buttHelp.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The help text and title come from the framework messages, and the dialog's
					// owner is MainClass.appMain rather than this panel.
					JOptionPaneBR.showMessageDialog(MainClass.appMain,
							MessagesFramework.getString("PnlHelpButton.HELP_MESSAGE"),
							MessagesFramework.getString("PnlHelpButton.HELP_TITLE"),
							JOptionPane.INFORMATION_MESSAGE);
				}
			});
		}
		return buttHelp;
	}

	private JButton getButtPassword() {
		if (buttPassword == null) {
			buttPassword = SwingUtils.getDefaultIconOnlyJButton();
			buttPassword.setIcon(SwingUtils.loadImageIcon("key16.gif"));
			buttPassword.setToolTipText(MessagesFramework.getString("FRAMEWORK_ALTERAR_SENHA"));
			buttPassword.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Modal: returns when the dialog is closed.
					DlgChangePassword dlg = new DlgChangePassword();
					// A new dialog is made on every click; no dialog is kept between clicks.
					dlg.setVisible(true);
				}
			});
		}
		return buttPassword;
	}
}
