/*
 * Right-aligned row with an OK and a Cancel button for dialogs. Callers attach their listeners and
 * commands, change the OK text and mnemonic, hide Cancel, or click either button from code. The
 * buttons are created by their private getters, so every method works on the same two instances.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.generic;

import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesFramework;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Painel horizontal com os botões OK e Cancelar.
 */
public class PnlOkCancel extends JPanel {

	private static final long serialVersionUID = 1L;

	private Component parent;

	private JButton buttOk = null;

	private JButton buttCancel = null;

	/**
	 * Whether the panel gets the default border.
	 */
	private boolean showDefaultBorder = true;

	public PnlOkCancel() {
		this(true);
	}

	/**
	 * @param showDefaultBorder false para o painel sem a borda padrão
	 */
	public PnlOkCancel(boolean showDefaultBorder) {
		this.showDefaultBorder = showDefaultBorder;
		initialize();
	}

	/**
	 * @param parent janela dona do painel
	 */
	public PnlOkCancel(Component parent) {
		this.parent = parent;
		initialize();
	}

	/**
	 * @param parent janela dona do painel
	 * @param okAction ação do botão OK
	 * @param cancelAction ação do botão Cancelar; null para nenhuma
	 */
	public PnlOkCancel(Component parent, Action okAction, Action cancelAction) {
		this(parent);
		setButtOkAction(okAction);
		setButtCancelAction(cancelAction);
	}

	private void initialize() {
		FlowLayout flowLayout = new FlowLayout();
		this.setLayout(flowLayout);
		flowLayout.setAlignment(FlowLayout.RIGHT);
		if (showDefaultBorder) {
			this.setBorder(SwingUtils.getDefaultBorder());
		}
		this.add(getButtOk(), null);
		this.add(getButtCancel(), null);
	}

	private JButton getButtOk() {
		if (buttOk == null) {
			buttOk = SwingUtils.getDefaultJButton();
			buttOk.setText(MessagesFramework.getString("GENERAL.OK"));
			buttOk.setIcon(SwingUtils.loadImageIcon("select.gif"));
			buttOk.setMnemonic(java.awt.event.KeyEvent.VK_O);
		}
		return buttOk;
	}

	private JButton getButtCancel() {
		if (buttCancel == null) {
			buttCancel = SwingUtils.getDefaultJButton();
			buttCancel.setText(MessagesFramework.getString("GENERAL.CANCEL"));
			buttCancel.setIcon(SwingUtils.loadImageIcon("close.gif"));
			buttCancel.setMnemonic(java.awt.event.KeyEvent.VK_C);
		}
		return buttCancel;
	}

	/**
	 * Clica o botão OK.
	 */
	public void doClickButtOk() {
		getButtOk().doClick();
	}

	/**
	 * Adds a listener: calling it twice runs both. A null action adds nothing.
	 */
	public void setButtOkAction(Action action) {
		getButtOk().addActionListener(action);
	}

	public void setButtOkAction(ActionListener action) {
		getButtOk().addActionListener(action);
	}

	public void setButtOkText(String text) {
		getButtOk().setText(text);
	}

	public void setButtOkMnemonic(char mnemonic) {
		getButtOk().setMnemonic(mnemonic);
	}

	public void setButtOkActionCommand(String actionCommand) {
		getButtOk().setActionCommand(actionCommand);
	}

	/**
	 * Clica o botão Cancelar.
	 */
	public void doClickButtCancel() {
		getButtCancel().doClick();
	}

	public void setButtCancelAction(Action action) {
		getButtCancel().addActionListener(action);
	}

	public void setButtCancelAction(ActionListener action) {
		getButtCancel().addActionListener(action);
	}

	public void setButtCancelVisible(boolean visible) {
		getButtCancel().setVisible(visible);
	}

	public void setButtCancelActionCommand(String actionCommand) {
		getButtCancel().setActionCommand(actionCommand);
	}

	/**
	 * Detaches the buttons and drops their listeners, so the dialog can be freed.
	 */
	public void removeAll() {
		super.removeAll();
		SwingUtils.removeAllListeners(this);
		SwingUtils.removeAllListeners(getButtOk());
		SwingUtils.removeAllListeners(getButtCancel());
		getButtOk().removeAll();
		getButtCancel().removeAll();
	}
}
