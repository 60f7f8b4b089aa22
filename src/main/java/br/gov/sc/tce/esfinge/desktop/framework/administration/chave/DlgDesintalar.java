/*
 * Shows a modal dialog with a key text field and an OK/Cancel panel for uninstalling a key. It is
 * opened from DlgControleChave. Both buttons share AdminAction, which picks its branch from the
 * action command. The OK command FRAME_UNINSTALL only prints a trace line. The Cancel command
 * CANCELAR ends the whole application rather than closing just this dialog.
 */
package br.gov.sc.tce.esfinge.desktop.framework.administration.chave;

import br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlOkCancel;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class DlgDesintalar extends JDialog {
	
	//Dialog chamada a partir do DlgControleChave

	private JPanel jPanel = null;
	private JLabel jLabelChave = null;
	private JTextField jTextChave = null;
	private PnlOkCancel pnlButtons = null;
	
	/**
	 * No owner is passed. The dialog is modal, and pack sizes it to its components before it is
	 * centered.
	 */
	public DlgDesintalar(){
		super();
		super.setModal(true);
		initialize();
		pack();
		SwingUtils.centerOnScreen(this);
	}
	
	private void initialize() {
		this.setSize(400, 350);
		this.setContentPane(getJPanel());
		this.setTitle("Desinstalar Chave");	
	}
	
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			GridBagConstraints gbc1 = new GridBagConstraints();
			GridBagConstraints gbc2 = new GridBagConstraints();
			GridBagConstraints gbc3 = new GridBagConstraints();
			
			gbc1.gridx = 0;
			gbc1.gridy = 0;
			gbc1.insets = new Insets(5,5,5,5);

			// The text field sits to the right of the label on row 0, with a 5-pixel margin on
			// every side.
			gbc2.gridx = 1;
			gbc2.gridy = 0;
			gbc2.insets = new Insets(5,5,5,5);

			gbc3.gridx = 1;
			gbc3.gridy = 1;
			gbc3.insets = new Insets(5,5,5,5);
			// Puts the button panel under the text field on row 1, spanning two columns from
			// column 1.
			gbc3.gridwidth = 2;
			
	

			jPanel.add(getJLabelChave(), gbc1);
			jPanel.add(getJTextChave(), gbc2);			
			jPanel.add(getPnlButtons(), gbc3);
			
		}
		return jPanel;
	}
	
	/**
	 * This method initializes jLabelChave	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJLabelChave() {
		if (jLabelChave == null) {
			jLabelChave = new JLabel();
			jLabelChave.setText("Chave ");
		}
		return jLabelChave;
	}
	
	
	/**
	 * This method initializes jTextChave	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextChave() {
		if (jTextChave== null) {
			jTextChave = new JTextField();
			// Twenty-five columns set the preferred width that pack uses for this field.
			jTextChave.setColumns(25);
		}
		return jTextChave;
	}
	
	
	/**
	 * This method initializes pnlButtons
	 * 	
	 * @return PnlOkCancel
	 */
	private PnlOkCancel getPnlButtons() {
		if (pnlButtons == null) {
			pnlButtons = new PnlOkCancel();
			pnlButtons.setButtOkText("Desinstalar");
			// This command must equal the literal tested in AdminAction.
			pnlButtons.setButtOkActionCommand("FRAME_UNINSTALL");
			pnlButtons.setButtOkMnemonic('I');
			pnlButtons.setButtOkAction(new AdminAction());
			pnlButtons.setButtCancelAction(new AdminAction());
			pnlButtons.setButtCancelActionCommand("CANCELAR");
		}
		return pnlButtons;
	}
				
	/**
	 * Commands other than FRAME_UNINSTALL and CANCELAR are ignored.
	 */
	public class AdminAction extends AbstractAction {

		@Override
		public void actionPerformed(ActionEvent e) {
			String screenCommand = e.getActionCommand();
				if(screenCommand.equals("FRAME_UNINSTALL")){
					System.out.println(">>>>>>>>>DesInstalar");
				} else if(screenCommand.equals("FRAME_UNINSTALL")){
					System.out.println(">>>>>>>>>Desinstalar");
				} else if(screenCommand.equals("CANCELAR")){
					// Terminates the JVM with status 0, not just this dialog.
					System.exit(0);
				}
			
		}
	}
}
