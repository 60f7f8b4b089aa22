/*
 * Modal dialog that asks for the password of a given login again after the session has expired,
 * and returns the typed characters. showDialogRequestPassword stores the login name statically,
 * builds the dialog over MainClass.appMain, blocks in show() until the dialog closes, then reads
 * and clears the static password field. The password field and the OK panel are static and created
 * lazily, so all instances share them. The field is reset to null after each call, so the next
 * dialog gets a new one. Pressing Enter in the field clicks OK.
 */
package br.gov.sc.tce.esfinge.desktop.framework.main;

import br.gov.sc.tce.esfinge.desktop.framework.action.DialogCloseAction;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlOkCancel;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

@SuppressWarnings("serial")
public class DlgRequestPassword extends JDialog {

	private JPanel jPanel = null;
	/**
	 * Static so it can be read after the dialog returns; it is set to null after each use.
	 */
	private static JPasswordField jPasswordField = null;
	private static PnlOkCancel pnlOkCancel = null;
	/**
	 * Must be set before the constructor runs, because getJPanel copies it into the user-name
	 * label.
	 */
	private static String loginName = null;

	public static char[] showDialogRequestPassword(String loginName){
		DlgRequestPassword.loginName = loginName;
		DlgRequestPassword dlg = new DlgRequestPassword();
		// On this modal dialog, show() blocks until the dialog is hidden or disposed.
		dlg.show();
		// The password is read before the text is cleared. getPassword returns its own array, so
		// setText("") does not erase the returned characters.
		char[] password = jPasswordField.getPassword();
		jPasswordField.setText("");
		// Setting the field to null makes getJPasswordField create a fresh field, with its own
		// Enter listener, for the next dialog.
		jPasswordField = null;
		return password;
	}

	private DlgRequestPassword() {
		super(MainClass.appMain, true);
		this.initialize();
		// pack runs after the content is set so the size fits it, and centering comes after pack
		// so it uses that final size.
		this.pack();
		SwingUtils.centerOnScreen(this);
	}

	private void initialize() {
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.setTitle("Session Expired");
		this.setContentPane(getJPanel());
		this.setResizable(false);
	}

	/**
	 * Grid layout: row 0 holds the prompt across two columns, row 1 holds the user-name label and
	 * the login, row 2 holds the password label and the field (the only cell that stretches
	 * horizontally), and row 3 holds the OK panel across two columns.
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			JLabel jLabel3 = new JLabel();
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			JLabel jLabel2 = new JLabel();
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			JLabel jLabel1 = new JLabel();
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			JLabel jLabel = new JLabel();
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			jLabel.setText("Session has expired re-enter password");
			gridBagConstraints1.gridx = 2;
			gridBagConstraints1.gridy = 2;
			gridBagConstraints1.weightx = 1.0D;
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints1.gridwidth = 1;
			
			gridBagConstraints2.gridx = 1;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints2.gridwidth = 2;
			
			gridBagConstraints3.gridx = 1;
			gridBagConstraints3.gridy = 1;
			gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints3.anchor = GridBagConstraints.EAST;
			jLabel1.setText("User name :");
			
			gridBagConstraints4.gridx = 2;
			gridBagConstraints4.gridy = 1;
			gridBagConstraints4.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints4.anchor = GridBagConstraints.WEST;
			jLabel2.setText(loginName);
			
			gridBagConstraints5.gridx = 1;
			gridBagConstraints5.gridy = 2;
			gridBagConstraints5.anchor = GridBagConstraints.EAST;
			gridBagConstraints5.insets = new Insets(5, 5, 5, 5);
			jLabel3.setText("Password :");
			gridBagConstraints6.gridx = 1;
			gridBagConstraints6.gridy = 3;
			gridBagConstraints6.gridwidth = 2;
			jPanel.add(this.getJPasswordField(), gridBagConstraints1);
			jPanel.add(jLabel, gridBagConstraints2);
			jPanel.add(jLabel1, gridBagConstraints3);
			jPanel.add(jLabel2, gridBagConstraints4);
			jPanel.add(jLabel3, gridBagConstraints5);
			jPanel.add(this.getPnlOkCancel(), gridBagConstraints6);
			
		}
		return jPanel;
	}

	private JPasswordField getJPasswordField() {
		if (jPasswordField == null) {
			jPasswordField = new JPasswordField();
			jPasswordField.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e) {
					// Enter triggers the same action as clicking OK.
					if(e.getKeyCode()==KeyEvent.VK_ENTER)
						getPnlOkCancel().doClickButtOk();
				};
			});
		}
		return jPasswordField;
	}

	private PnlOkCancel getPnlOkCancel() {
		if (pnlOkCancel == null) {
			pnlOkCancel = new PnlOkCancel();
			// Only OK is shown. Its action is bound to the dialog that first creates the panel;
			// removeAll sets the panel to null so a later dialog builds its own.
			pnlOkCancel.setButtCancelVisible(false);
			pnlOkCancel.setButtOkAction(new DialogCloseAction(this));
		}
		return pnlOkCancel;
	}

	/**
	 * Strips listeners and children, then drops the cached panel and OK panel so that getJPanel
	 * and getPnlOkCancel rebuild them next time.
	 */
	public void removeAll(){
		super.removeAll();
		SwingUtils.removeAllListeners(this);
		SwingUtils.removeAllListeners(jPasswordField);
		this.getJPanel().removeAll();
		this.getJPasswordField().removeAll();
		this.getPnlOkCancel().removeAll();
		this.jPanel = null;
		this.pnlOkCancel = null;
	}

 }
