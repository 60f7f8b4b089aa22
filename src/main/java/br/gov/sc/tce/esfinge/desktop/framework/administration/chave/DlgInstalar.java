/*
 * Collects a key, a name and an abbreviation in a modal form and, when "Instalar" is pressed,
 * validates them and passes them as named parameters to an ActionController action. On an OK
 * result it reloads the key list into the owning DlgControleChave and closes. Both buttons of the
 * PnlOkCancel use AdminAction, which picks its branch from the event's command string, so the
 * commands set in getPnlButtons must match the strings compared in actionPerformed. Each widget is
 * created by its getter on first call and reused afterwards.
 */
package br.gov.sc.tce.esfinge.desktop.framework.administration.chave;

import br.gov.sc.tce.esfinge.common.model.beans.Retorno;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOKUnidadeGestora;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlOkCancel;
import br.gov.sc.tce.esfinge.desktop.framework.controller.ActionController;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class DlgInstalar extends JDialog {

	private JPanel jPanel = null;
	private JLabel jLabelChave = null;
	private JLabel jLabelNome = null;
	private JLabel jLabelSigla = null;
	private JTextField jTextChave = null;
	private JTextField jTextNome = null;
	private JTextField jTextSigla = null;
	private PnlOkCancel pnlButtons = null;
	/**
	 * Owning screen whose table and list are refreshed after a successful install; only
	 * AdminAction reads it, so it can be assigned after the layout is built.
	 */
	private DlgControleChave jControleChave = null;
	

	public DlgInstalar(DlgControleChave jControleChave) {
		super();
		// Modal, so showing this dialog blocks the caller until dispose() runs in the install or
		// cancel branch.
		super.setModal(true);
		initialize();
		// pack() resizes the window to the panel's preferred size, replacing the 400 by 350 set in
		// initialize.
		this.pack();
		SwingUtils.centerOnScreen(this);
		this.jControleChave = jControleChave;
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setSize(400, 350);
		this.setContentPane(getJPanel());
		this.setTitle("Instalar Nova Chave");
	}

	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			
			// Rows 0 to 2 hold the Chave, Nome and Sigla label/field pairs in columns 0 and 1; the
			// button panel sits in row 5 across both columns, and because rows 3 and 4 are empty
			// GridBagLayout collapses them, so the buttons appear right under the Sigla row.
			GridBagConstraints gbc1 = new GridBagConstraints();
			GridBagConstraints gbc2 = new GridBagConstraints();
			GridBagConstraints gbc3 = new GridBagConstraints();
			GridBagConstraints gbc4 = new GridBagConstraints();
			GridBagConstraints gbc5 = new GridBagConstraints();
			GridBagConstraints gbc6 = new GridBagConstraints();
			GridBagConstraints gbc7 = new GridBagConstraints();
			
			gbc1.gridx = 0;
			gbc1.gridy = 0;
			gbc1.insets = new Insets( 5, 5, 5, 5);
			
			gbc2.gridx = 1;
			gbc2.gridy = 0;
			gbc2.insets = new Insets( 5, 5, 5, 5);
			
			gbc3.gridx = 0;
			gbc3.gridy = 5;
			gbc3.insets = new Insets( 5, 5, 5, 5);
			gbc3.gridwidth = 2;
			
			gbc4.gridx = 0;
			gbc4.gridy = 1;
			gbc4.insets = new Insets( 5, 5, 5, 5);
			
			gbc5.gridx = 1;
			gbc5.gridy = 1;
			gbc5.insets = new Insets( 5, 5, 5, 5);
			
			gbc6.gridx = 0;
			gbc6.gridy = 2;
			gbc6.insets = new Insets( 5, 5, 5, 5);
			
			gbc7.gridx = 1;
			gbc7.gridy = 2;
			gbc7.insets = new Insets( 5, 5, 5, 5);
			
			jPanel.add(getJLabelChave(),gbc1);
			jPanel.add(getJTextChave(),gbc2);
			jPanel.add(getPnlButtons(),gbc3);
			jPanel.add(getJLabelNome(),gbc4);
			jPanel.add(getJTextNome(),gbc5);
			jPanel.add(getJLabelSigla(),gbc6);
			jPanel.add(getJTextSigla(),gbc7);		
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
	 * This method initializes jLabelNome	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJLabelNome() {
		if (jLabelNome == null) {
			jLabelNome = new JLabel();
			jLabelNome.setText("Nome ");
		}
		return jLabelNome;
	}

	/**
	 * This method initializes jLabelSigla	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJLabelSigla() {
		if (jLabelSigla == null) {
			jLabelSigla = new JLabel();
			jLabelSigla.setText("Sigla ");
		}
		return jLabelSigla;
	}

	/**
	 * This method initializes jTextChave	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextChave() {
		if (jTextChave == null) {
			jTextChave = new JTextField();
			jTextChave.setColumns(25);
		}
		return jTextChave;
	}

	/**
	 * This method initializes jTextNome	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextNome() {
		if (jTextNome == null) {
			jTextNome = new JTextField();
			jTextNome.setColumns(25);
		}
		return jTextNome;
	}

	/**
	 * This method initializes jTextSigla	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextSigla() {
		if (jTextSigla == null) {
			jTextSigla = new JTextField();
			jTextSigla.setColumns(25);
		}
		return jTextSigla;
	}

	/**
	 * This method initializes pnlButtons	
	 * 	
	 * @return br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlOkCancel	
	 */
	private PnlOkCancel getPnlButtons() {
		if (pnlButtons == null) {
			pnlButtons = new PnlOkCancel();
			pnlButtons.setButtOkText("Instalar");
			// AdminAction compares this string to run the install branch, and "CANCELAR" below
			// selects the close branch.
			pnlButtons.setButtOkActionCommand("FRAMEWORK_CADASTRO_UG");
			pnlButtons.setButtOkMnemonic('I');
			pnlButtons.setButtOkAction(new DlgInstalar.AdminAction());
			pnlButtons.setButtCancelAction(new DlgInstalar.AdminAction());
			pnlButtons.setButtCancelActionCommand("CANCELAR");
		}
		return pnlButtons;
	}

	/**
	 * Metodo que realiza a validacao geral dos campos da tela, impedindo a execucao do evento
	 * quando algum campo nao foi preenchido.
	 * 
	 * @throws SfingeScreenException Excecao disparada na ausencia ou na falta de conteudo
	 * dos campos obrigatorios.
	 */
	private void validateField() throws SfingeScreenException {
		// Fields are checked in the order Chave, Nome, Sigla, and the first empty one throws, so
		// only one message is shown at a time.
		if (this.getJTextChave().getText() == null || 
				this.getJTextChave().getText().trim().equals("")) { 
			throw new SfingeScreenException("O Campo Chave Deve Ser Preenchido");
		}
		
		if (this.getJTextNome().getText() == null || 
				this.getJTextNome().getText().equals("")) { 
			throw new SfingeScreenException("O Campo Nome Deve Ser Preenchido");
		}

		if (this.getJTextSigla().getText() == null || 
				this.getJTextSigla().getText().equals("")) { 
			throw new SfingeScreenException("O Campo Sigla Deve Ser Preenchido");
		}
	}
	
	public class AdminAction
    extends AbstractAction {

		/**
		 * <b>actionPerformed</b> Método para Instalar e<br>
		 * Desinstalar o Framework.<br>
		 * 
		 * @param e ActionEvent Usado para pegar a informação<br>
		 *        de qual action está sendo executada pelo Action.<br>
		 */
		public void actionPerformed(ActionEvent e) {
			String screenCommand = e.getActionCommand();

			//--------------Action para Instalar o Framework na UG----------------//
			if (screenCommand.equals("FRAMEWORK_CADASTRO_UG")) {
				System.out.println(">>>>>>>>>Instalar");
						
				try {
					// Validation runs before the controller is built, so an empty field goes to
					// the SfingeScreenException handler without calling the action.
					validateField();
					ActionController controller = new ActionController(true);
					// Only the key is trimmed; name and abbreviation are sent exactly as typed.
					controller.addParameter("chave", getJTextChave().getText().trim());
					controller.addParameter("nomeUG", getJTextNome().getText());
					controller.addParameter("siglaUG", getJTextSigla().getText());
					Retorno retorno = controller.action(
							DlgInstalar.this, e);
					
					// Any other result leaves the dialog open, and this code refreshes nothing.
					if (retorno instanceof RetornoOK) {
						// Replaces the shared static controller with the one from getController(),
						// initializes it and reads the key list; the cast below assumes a
						// RetornoOKUnidadeGestora, and any other type raises ClassCastException,
						// which the Throwable handler catches.
						ActionController.controller = ActionController.getController();
						ActionController.controller.initialize();
						Retorno retorno2 = ActionController.controller.getChaves();
						List list = ((RetornoOKUnidadeGestora) retorno2).getUnidadeGestoras();
						jControleChave.rebuildTable(list);
						jControleChave.setListaUg(list);
						// Repaints the owner with its own Graphics so the rebuilt table shows
						// before this dialog is disposed.
						jControleChave.update(jControleChave.getGraphics());
						dispose();
					}
				} catch (SfingeScreenException se) {
					// The dialog stays open after the message so the user can fill the field and
					// try again.
					JOptionPane.showMessageDialog(
							null,
							"Erro na Instalação:  "+se.getMessage(),
							"Erro", JOptionPane.ERROR_MESSAGE);
					se.printStackTrace();
				} catch (Throwable th) {
					// Any other failure, such as a null jControleChave or the failed cast above,
					// prints its trace, flushes standard error so the trace is written, and ends
					// the JVM with status 10.
					th.printStackTrace();
					System.err.flush();
					System.exit(10);
				}
			} else if (screenCommand.equals("FRAME_UNINSTALL")) {
				/********************************************
				 **Desinstalar
				 ********************************************/
				 
					System.out.println(">>>>>>>>>Desinstalar");
			}else if (screenCommand.equals("CANCELAR")) {
				// Closes without sending anything.
				dispose();
			}

		}

    }

}
