/*
 * Shows a modal dialog that takes a key for the UG selected in DlgControleChave and submits it,
 * with that UG's name and acronym, through ActionController. The caller must construct the dialog,
 * call posInitialize and then show it, because posInitialize fills the UG from the parent's
 * current selection. On confirm the key is checked for being non-empty and then sent. A RetornoOK
 * reloads the key list, rebuilds the parent's table and closes this dialog. A
 * SfingeScreenException shows an error and keeps the dialog open. Any other Throwable ends the JVM
 * with status 10.
 */
package br.gov.sc.tce.esfinge.desktop.framework.administration.chave;

import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.beans.Retorno;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOKUnidadeGestora;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlOkCancel;
import br.gov.sc.tce.esfinge.desktop.framework.controller.ActionController;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.Color;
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

public class DlgFirstRun extends JDialog {
	//Dialog Chamada a partir do DlgControleChave 
	//Capaz de receber a Chave e enviá-la com a unidade gestora selecionada
	
	private JPanel jPanel = null;
	private JLabel jLabelNomeUG = null;
	private JLabel jLabelChave = null;
	private JTextField jTextNomeUG = null;
	private JTextField jTextChave = null;
	private PnlOkCancel pnlButtons = null;

	/**
	 * Assigned at the end of the constructor, after the layout is built. ug stays null until
	 * posInitialize runs.
	 */
	private DlgControleChave jControleChave = null;
	private UnidadeGestora ug = null;
	
	public DlgFirstRun(DlgControleChave jControleChave){
		super();
		super.setModal(true);
		initialize();
		pack();
		SwingUtils.centerOnScreen(this);
		this.jControleChave = jControleChave;
	}

	
	private void initialize() {
		this.setSize(400, 350);
		this.setContentPane(getJPanel());
		this.setTitle("Limpa Usuário");
		
	}
	public void posInitialize() {
		// The selected view row is used directly as a list index, so row 2 maps to
		// getListaUg().get(2). With no selection getSelectedRow returns -1. DlgControleChave
		// avoids that case by checking for a selection before it opens this dialog.
		this.ug = (UnidadeGestora)jControleChave.getListaUg().get(jControleChave.getJTable().getSelectedRow());
		getJTextNomeUG().setText(ug.getNomeUnidade());
	}
	
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			GridBagConstraints gbc0 = new GridBagConstraints();
			GridBagConstraints gbc1 = new GridBagConstraints();
			GridBagConstraints gbc2 = new GridBagConstraints();
			GridBagConstraints gbc3 = new GridBagConstraints();
			GridBagConstraints gbc4 = new GridBagConstraints();
			
			gbc0.gridx = 0;
			gbc0.gridy = 0;
			gbc0.insets = new Insets(5,5,5,5);
			
			gbc1.gridx = 1;
			gbc1.gridy = 0;
			gbc1.insets = new Insets(5,5,5,5);
			
			gbc2.gridx = 0;
			gbc2.gridy = 1;
			gbc2.insets = new Insets(5,5,5,5);

			gbc3.gridx = 1;
			gbc3.gridy = 1;
			gbc3.insets = new Insets(5,5,5,5);
			
			gbc4.gridwidth = 2;
			gbc4.gridx = 0;
			gbc4.gridy = 2;
			gbc4.insets = new Insets(5,5,5,5);
	

			jPanel.add(getJLabelNomeUG(), gbc0);
			jPanel.add(getJTextNomeUG(), gbc1);
			jPanel.add(getJLabelChave(), gbc2);
			jPanel.add(getJTextChave(), gbc3);						
			jPanel.add(getPnlButtons(), gbc4);
			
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
	 * This method initializes jLabelNomeUG	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJLabelNomeUG() {
		if (jLabelNomeUG == null) {
			jLabelNomeUG = new JLabel();
			jLabelNomeUG.setText("Nome Unidade ");
		}
		return jLabelNomeUG;
	}
	
	
	/**
	 * This method initializes jTextChave	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextChave() {
		if (jTextChave== null) {
			jTextChave = new JTextField();
			jTextChave.setColumns(25);
		}
		return jTextChave;
	}
	
	/**
	 * This method initializes jTextNomeUG	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextNomeUG() {
		if (jTextNomeUG== null) {
			jTextNomeUG = new JTextField();
			jTextNomeUG.setColumns(25);
			// The field only displays the UG name. It has a white background and gray text.
			jTextNomeUG.setEditable(false);
			jTextNomeUG.setBackground(Color.WHITE);
			jTextNomeUG.setForeground(Color.GRAY);
		}
		return jTextNomeUG;
	}
	
	
	/**
	 * This method initializes pnlButtons
	 * 	
	 * @return PnlOkCancel
	 */
	private PnlOkCancel getPnlButtons() {
		if (pnlButtons == null) {
			pnlButtons = new PnlOkCancel();
			pnlButtons.setButtOkText("Confirmar");
			// This command differs from the parent's FRAME_FIRSTRUN and must match the literal
			// tested in AdminAction.
			pnlButtons.setButtOkActionCommand("FRAMEWORK_FIRSTRUN");
			pnlButtons.setButtOkMnemonic('F');
			pnlButtons.setButtOkAction(new AdminAction());
			pnlButtons.setButtCancelAction(new AdminAction());
			pnlButtons.setButtCancelActionCommand("CANCELAR");
		}
		return pnlButtons;
	}
				
	public class AdminAction extends AbstractAction {

		@Override
		public void actionPerformed(ActionEvent e) {
			String screenCommand = e.getActionCommand();
			
			if(screenCommand.equals("FRAMEWORK_FIRSTRUN")){
				System.out.println(">>>>>>>>>Instalar");
				try{
					
					// Runs before any controller call, so a blank key throws here and nothing is
					// sent.
					validateField();
					ActionController controller = new ActionController(true);
					
					// The key, name and acronym go to the controller under the keys chave, nomeUG
					// and siglaUG.
					controller.addParameter("chave",getJTextChave().getText());
					controller.addParameter("nomeUG",getUg().getNomeUnidade());
					controller.addParameter("siglaUG",getUg().getSiglaUnidade());
					Retorno retorno =  controller.action(DlgFirstRun.this, e);
					
					// Any return that is not a RetornoOK leaves the dialog open with nothing
					// changed.
					if(retorno instanceof RetornoOK){
						//APÓS A INSTALAÇÃO FAZ UMA RECONSULTA EM CONTROLLER PARA OBTER
						//A NOVA LISTA
						ActionController.controller = ActionController.getController();
						ActionController.controller.initialize();				
						Retorno retorno2 = ActionController.controller.getChaves();
						// The cast expects getChaves to return a RetornoOKUnidadeGestora. Any
						// other type throws ClassCastException, which the Throwable branch turns
						// into exit status 10.
						List list = ((RetornoOKUnidadeGestora)retorno2).getUnidadeGestoras();
						//CONSTRÓI A NOVA TABELA
						jControleChave.rebuildTable(list);
						//FAZ A ATUALIZAÇÃO NO DLG ANTERIOR
						jControleChave.setListaUg(list);	
						// Repaints the parent at once with its own Graphics so the rebuilt table
						// is visible before this dialog closes.
						jControleChave.update(jControleChave.getGraphics());
						DlgFirstRun.this.dispose();
					}					
				} catch(SfingeScreenException e1){
					// A null parent makes the message use the default frame rather than this
					// dialog.
					JOptionPane.showMessageDialog(null, "Erro na Instalação.: " + " " + e1.getMessage(),
									"Erro", JOptionPane.ERROR_MESSAGE);
					e1.printStackTrace();
				}catch(Throwable e1){
					e1.printStackTrace();
					System.err.flush();
					// Flushes stderr first so the stack trace is written before the JVM stops with
					// status 10.
					System.exit(10);
				}
				
			} else if(screenCommand.equals("CANCELAR")){
				 // Closes only this dialog and returns control to DlgControleChave.
				 DlgFirstRun.this.dispose();
			}
		}
	}


	/**
	 * @return the ug
	 */
	private UnidadeGestora getUg() {
		return ug;
	}


	/**
	 * Verifica se o campo Chave foi preenchido.
	 * 
	 * @throws SfingeScreenException
	 */
	private void validateField() throws SfingeScreenException {	
		// Null, an empty string or a key made only of whitespace fails.
		if(getJTextChave().getText() ==null || getJTextChave().getText().trim().equals("")){
			throw new SfingeScreenException("O Campo Chave Deve Ser Preenchido");
		}
	}
}
