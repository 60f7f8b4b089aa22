/*
 * Builds a right-aligned row of four buttons, Install, UnInstall, First Run and Cancel, and lets
 * callers attach listeners to each one or change its text, icon, mnemonic, tooltip, visibility,
 * enabled state and focus, or click it from code. Each button is created lazily by its private
 * getter, so initialize and every public method work on the same four instances. Every constructor
 * ends in initialize, which calls the getters in display order. The three-argument constructor
 * attaches a single cancel action to both UnInstall and Cancel, and removeAll detaches the
 * children and clears their listeners.
 */
package br.gov.sc.tce.esfinge.desktop.framework.administration.chave;

import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesFramework;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Horizontal button panel with Install, UnInstall, First Run and Cancel buttons
 */
public class PnlBtnInstall extends JPanel {

	//Local Attributes
	private Component parent;

	/**
	 * Each button field stays null until its getter first runs; every constructor reaches
	 * initialize, which calls all four getters, so after construction none of them is null.
	 */
	private JButton buttIntall = null;

	private JButton buttUnInstall = null;

	//Local Attributes
	private JButton buttCancel = null;

	private JButton buttFirstRun = null;

	//Panel Margin
	private boolean showDefaultBorder = true;

	/**
	 * Constructor
	 */
	public PnlBtnInstall() {
		this(true);
	}

	/**
	 * Constructor
	 */
	public PnlBtnInstall(boolean showDefaultBorder) {
		// Must be assigned before initialize, which reads it to decide whether to set the default
		// border.
		this.showDefaultBorder = showDefaultBorder;
		initialize();
	}

	/**
	 * Constructor
	 */
	public PnlBtnInstall(Component parent) {
		// This constructor does not chain to the boolean one, so showDefaultBorder keeps its field
		// initializer value true and this panel also gets the default border.
		this.parent = parent;
		initialize();
	}

	/**
	 * Constructor with OK and Cancel Actions
	 * @param okAction
	 * @param cancelAction
	 */
	public PnlBtnInstall(Component parent, Action okAction, Action cancelAction) {
		// The buttons are built first so the setters below find them. okAction goes to Install,
		// and cancelAction is attached to both UnInstall and Cancel, so either of those buttons
		// fires the same action.
		this(parent);
		setbuttIntallAction(okAction);
		setbuttUnInstallAction(cancelAction);
		setButtCancelAction(cancelAction);
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		FlowLayout flowLayout10 = new FlowLayout();
		this.setLayout(flowLayout10);
		this.setSize(450, 200);
		// RIGHT alignment packs the buttons against the right edge. The order of the add calls
		// below fixes their left-to-right order: Install, UnInstall, First Run, Cancel.
		flowLayout10.setAlignment(FlowLayout.RIGHT);
		if (showDefaultBorder) {
			this.setBorder(SwingUtils.getDefaultBorder());
		}
		this.add(getbuttIntall(), null);
		this.add(getbuttUnInstall(), null);
		this.add(getButtFirstRun(), null);
		this.add(getButtCancel(), null);
	}

	/**
	 * This method initializes button
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getbuttIntall() {
		// Lazy creation: the first call builds and styles the button and later calls return the
		// same instance, so a setter called before or after initialize changes the button that is
		// shown.
		if (buttIntall == null) {
			buttIntall = SwingUtils.getDefaultJButton();
			buttIntall.setText(MessagesFramework.getString("GENERAL.OK"));
			buttIntall.setIcon(SwingUtils.loadImageIcon("select.gif"));
			buttIntall.setMnemonic(java.awt.event.KeyEvent.VK_I);
		}
		return buttIntall;
	}

	/**
	 * This method initializes button
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getbuttUnInstall() {
		if (buttUnInstall == null) {
			buttUnInstall = SwingUtils.getDefaultJButton();
			// Uses the same GENERAL.CANCEL text and close.gif icon as the Cancel button, so until
			// a caller sets text or icon only the mnemonic, U versus C, tells them apart.
			buttUnInstall.setText(MessagesFramework.getString("GENERAL.CANCEL"));
			buttUnInstall.setIcon(SwingUtils.loadImageIcon("close.gif"));
			buttUnInstall.setMnemonic(java.awt.event.KeyEvent.VK_U);
		}
		return buttUnInstall;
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
	
	private JButton getButtFirstRun() {
		if (buttFirstRun == null) {
			buttFirstRun = SwingUtils.getDefaultJButton();
			buttFirstRun.setText(MessagesFramework.getString("GENERAL.FIRSTRUN"));
			buttFirstRun.setIcon(SwingUtils.loadImageIcon("select.gif"));
			// The four mnemonics I, U, L and C are distinct, so each button gets its own keyboard
			// shortcut.
			buttFirstRun.setMnemonic(java.awt.event.KeyEvent.VK_L);
		}
		return buttFirstRun;
	}

	/*
	 * Auxiliary Methods for Okay Button
	 */

	/**
	 * Call Ok button doClick
	 */
	public void doClickbuttIntall() {
		// doClick fires the button's listeners as a real press would, so this runs whatever was
		// attached through setbuttIntallAction.
		getbuttIntall().doClick();
	}

	/**
	 * Define OK button action
	 */
	public void setbuttIntallAction(Action action) {
		// Adds rather than replaces: if this is called twice, both actions run on every press.
		getbuttIntall().addActionListener(action);
	}

	/**
	 * Define OK button action
	 */
	public void setbuttIntallAction(ActionListener action) {
		getbuttIntall().addActionListener(action);
	}

	/**
	 * Define OK button texto
	 */
	public void setbuttIntallText(String text) {
		getbuttIntall().setText(text);
	}

	/**
	 * Define OK button tooltip
	 */
	public void setbuttIntallTooltip(String tooltip) {
		getbuttIntall().setToolTipText(tooltip);
	}

	/**
	 * Define OK button icon
	 */
	public void setbuttIntallIcon(ImageIcon imageIcon) {
		getbuttIntall().setIcon(imageIcon);
	}

	/**
	 * Define OK button mnemonica
	 */
	public void setbuttIntallMnemonic(char mnemonic) {
		// AbstractButton.setMnemonic(char) upper-cases a lowercase letter, so 'i' and 'I' give the
		// same shortcut.
		getbuttIntall().setMnemonic(mnemonic);
	}

	/**
	 * Define OK button enabled?
	 */
	public void setbuttIntallEnabled(boolean enable) {
		getbuttIntall().setEnabled(enable);
	}

	/**
	 * Define OK button focus
	 */
	public void setbuttIntallFocus() {
		getbuttIntall().requestFocus();
	}

	/**
	 * Define OK button visible?
	 */
	public void setbuttIntallVisible(boolean visible) {
		getbuttIntall().setVisible(visible);
	}

	/**
	 * Define OK button actionCommand
	 */
	public void setbuttIntallActionCommand(String actionCommand) {
		// Listeners read this through ActionEvent.getActionCommand; if it is never set, the button
		// reports its text instead.
		getbuttIntall().setActionCommand(actionCommand);
	}

	/*
	 * Auxiliary Methods for UnInstall Button
	 */

	/**
	 * Define UnInstall button texto
	 */
	public void setbuttUnInstallText(String text) {
		getbuttUnInstall().setText(text);
	}

	/**
	 * Define UnInstall button tooltip
	 */
	public void setbuttUnInstallTooltip(String tooltip) {
		getbuttUnInstall().setToolTipText(tooltip);
	}

	/**
	 * Define UnInstall button icon
	 */
	public void setbuttUnInstallIcon(ImageIcon imageIcon) {
		getbuttUnInstall().setIcon(imageIcon);
	}

	/**
	 * Define UnInstall button action
	 */
	public void setbuttUnInstallAction(Action action) {
		// Adds rather than replaces, like the Install setter; the three-argument constructor
		// already attaches its cancelAction here.
		getbuttUnInstall().addActionListener(action);
	}

	/**
	 * Define UnInstall button action
	 */
	public void setbuttUnInstallAction(ActionListener action) {
		getbuttUnInstall().addActionListener(action);
	}

	/**
	 * Define UnInstall button mnemonica
	 */
	public void setbuttUnInstallMnemonic(char mnemonic) {
		getbuttUnInstall().setMnemonic(mnemonic);
	}

	/**
	 * Define UnInstall button enabled?
	 */
	public void setbuttUnInstallEnabled(boolean enable) {
		getbuttUnInstall().setEnabled(enable);
	}

	/**
	 * Define UnInstall button focus
	 */
	public void setbuttUnInstallFocus() {
		getbuttUnInstall().requestFocus();
	}

	/**
	 * Define UnInstall button visible?
	 */
	public void setbuttUnInstallVisible(boolean visible) {
		getbuttUnInstall().setVisible(visible);
	}

	/**
	 * Define UnInstall button actionCommand
	 */
	public void setbuttUnInstallActionCommand(String actionCommand) {
		getbuttUnInstall().setActionCommand(actionCommand);
	}
	
	/**
	 * Define CANCELAR button texto
	 */
	public void setButtCancelText(String text) {
		getButtCancel().setText(text);
	}

	/**
	 * Define CANCELAR button tooltip
	 */
	public void setButtCancelTooltip(String tooltip) {
		getButtCancel().setToolTipText(tooltip);
	}

	/**
	 * Define CANCELAR button icon
	 */
	public void setButtCancelIcon(ImageIcon imageIcon) {
		getButtCancel().setIcon(imageIcon);
	}

	/**
	 * Define CANCELAR button action
	 */
	public void setButtCancelAction(Action action) {
		// The three-argument constructor attaches its cancelAction here too, so Cancel and
		// UnInstall run the same listener.
		getButtCancel().addActionListener(action);
	}

	/**
	 * Define CANCELAR button action
	 */
	public void setButtCancelAction(ActionListener action) {
		getButtCancel().addActionListener(action);
	}

	/**
	 * Define CANCELAR button mnemonica
	 */
	public void setButtCancelMnemonic(char mnemonic) {
		getButtCancel().setMnemonic(mnemonic);
	}

	/**
	 * Define CANCELAR button enabled?
	 */
	public void setButtCancelEnabled(boolean enable) {
		getButtCancel().setEnabled(enable);
	}

	/**
	 * Define CANCELAR button focus
	 */
	public void setButtCancelFocus() {
		getButtCancel().requestFocus();
	}

	/**
	 * Define CANCELAR button visible?
	 */
	public void setButtCancelVisible(boolean visible) {
		getButtCancel().setVisible(visible);
	}

	/**
	 * Define CANCELAR button actionCommand
	 */
	public void setButtCancelActionCommand(String actionCommand) {
		getButtCancel().setActionCommand(actionCommand);
	}

	/**
	 * Call CANCELAR button doClick
	 */
	public void doClickButtCancel() {
		getButtCancel().doClick();
	}

	/**
	 * Define buttFirstRun button texto
	 */
	public void setButtFirstRunText(String text) {
		getButtFirstRun().setText(text);
	}

	/**
	 * Define buttFirstRun button tooltip
	 */
	public void setButtFirstRunTooltip(String tooltip) {
		getButtFirstRun().setToolTipText(tooltip);
	}

	/**
	 * Define buttFirstRun button icon
	 */
	public void setButtFirstRunIcon(ImageIcon imageIcon) {
		getButtFirstRun().setIcon(imageIcon);
	}

	/**
	 * Define buttFirstRun button action
	 */
	public void setButtFirstRunAction(Action action) {
		getButtFirstRun().addActionListener(action);
	}

	/**
	 * Define buttFirstRun button action
	 */
	public void setButtFirstRunAction(ActionListener action) {
		getButtFirstRun().addActionListener(action);
	}

	/**
	 * Define buttFirstRun button mnemonica
	 */
	public void setButtFirstRunMnemonic(char mnemonic) {
		getButtFirstRun().setMnemonic(mnemonic);
	}

	/**
	 * Define buttFirstRun button enabled?
	 */
	public void setButtFirstRunEnabled(boolean enable) {
		getButtFirstRun().setEnabled(enable);
	}

	/**
	 * Define buttFirstRun button focus
	 */
	public void setButtFirstRunFocus() {
		getButtFirstRun().requestFocus();
	}

	/**
	 * Define buttFirstRun button visible?
	 */
	public void setButtFirstRunVisible(boolean visible) {
		getButtFirstRun().setVisible(visible);
	}

	/**
	 * Define buttFirstRun button actionCommand
	 */
	public void setButtFirstRunActionCommand(String actionCommand) {
		getButtFirstRun().setActionCommand(actionCommand);
	}
	
	/**
	 * Call buttFirstRun button doClick
	 */
	public void doClickButtFirstRun() {
		getButtFirstRun().doClick();
	}


	@Override
	public void removeAll() {
		// Removes the four buttons from the panel first, then hands the panel and each button to
		// SwingUtils.removeAllListeners. The getters return the existing instances here, since
		// initialize always created them.
		super.removeAll();
		SwingUtils.removeAllListeners(this);
		SwingUtils.removeAllListeners(getbuttUnInstall());
		SwingUtils.removeAllListeners(getbuttIntall());
		SwingUtils.removeAllListeners(getButtFirstRun());
		SwingUtils.removeAllListeners(getButtCancel());
		// Each button's own removeAll clears any child components it holds. The fields are not
		// reset to null, so later getter calls return these detached buttons.
		getbuttUnInstall().removeAll();
		getbuttIntall().removeAll();
		getButtFirstRun().removeAll();
		getButtCancel().removeAll();
	}

}
