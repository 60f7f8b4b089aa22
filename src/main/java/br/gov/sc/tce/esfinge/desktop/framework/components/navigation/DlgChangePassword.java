/*
 * Modal dialog, owned by the main application window, in which the logged-in user types a new
 * password twice. Components are created lazily by getter methods, all reached from initialize
 * through getPneContent, so every field exists once the constructor returns. OK, or Enter in
 * either field, runs ChangePasswordAction. That action validates the two entries, stores the
 * encrypted password on the session user, passes that user through ActionController, and closes
 * the dialog on success. Cancel closes it through DialogCloseAction.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.navigation;

import br.gov.sc.tce.esfinge.common.JOptionPaneBR;
import br.gov.sc.tce.esfinge.common.model.usuario.Usuario;
import br.gov.sc.tce.esfinge.desktop.framework.action.DialogCloseAction;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthPasswordField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlOkCancel;
import br.gov.sc.tce.esfinge.desktop.framework.controller.ActionController;
import br.gov.sc.tce.esfinge.desktop.framework.controller.Encrypt;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingePasswordException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.main.MainClass;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesFramework;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class DlgChangePassword extends JDialog {
 

	private JPanel pneContent = null;
	private PnlOkCancel pnlOkCancel = null;	
	private JPanel pnlPassword = null;
	private JLengthPasswordField txtSenha = null;
	private JLengthPasswordField txtSenhaConfirma = null;
	
	// -----------------------------------------------------------------
	// CONSTRUTOR
	// -----------------------------------------------------------------
	
	
	public DlgChangePassword() {
				
		// The third argument true makes the dialog modal, blocking input to the main window while
		// it is shown.
		super(MainClass.appMain, MessagesFramework.getString("FRAMEWORK_ALTERAR_SENHA"), true);
		this.initialize();
		this.validate();
		// pack runs after the content pane is installed, so the size fits the password panel and
		// buttons. Centering comes after pack so it uses that final size.
		this.pack();
		
		SwingUtils.centerOnScreen(this);
				
	}


	private void initialize() {
		
		this.setContentPane(getPneContent());
		
	}
	
	// ------------------------------------------------------------------------
	// MONTAGEM DA ESTRUTURA DA TELA
	// ------------------------------------------------------------------------

	private JPanel getPneContent() {
		
		if ( this.pneContent == null ) {
			this.pneContent = new JPanel();
			this.pneContent.setLayout(new BorderLayout());
			this.pneContent.add(getPnlOkCancel(),BorderLayout.SOUTH);
			this.pneContent.add(getPnlPassword(),BorderLayout.CENTER);			
		}
		return this.pneContent;
	}
	
	private PnlOkCancel getPnlOkCancel() {
		
		if ( this.pnlOkCancel == null ) {
			
			this.pnlOkCancel = new PnlOkCancel();			
			this.pnlOkCancel.setButtOkActionCommand("FRAMEWORK_ALTERAR_USUARIO");			
			this.pnlOkCancel.setButtOkAction(new ChangePasswordAction());
			this.pnlOkCancel.setButtCancelAction(new DialogCloseAction(this));
		}
		return this.pnlOkCancel;
	}
	
	private JPanel getPnlPassword() {
		if (pnlPassword == null) {
			
			GridBagConstraints constraintsTxtSenhaConfirma = new GridBagConstraints();
			GridBagConstraints constraintsTxtSenha = new GridBagConstraints();
			GridBagConstraints constraintsNovaSenhaConfirma = new GridBagConstraints();
			GridBagConstraints constraintsNovaSenha = new GridBagConstraints();
			
			JLabel lblNovaSenhaConfirma = new JLabel();
			JLabel lblNovaSenha = new JLabel();
			
			pnlPassword = new JPanel();
			
			// Labels go in column 0 anchored right and fields in column 1 anchored left. This
			// forms two rows: the new password in row 0 and its confirmation in row 1.
			pnlPassword.setLayout(new GridBagLayout());
			
			lblNovaSenha.setText(MessagesFramework.getString("FRAMEWORK_NOVA_SENHA"));
			
			constraintsNovaSenhaConfirma.gridx = 0;
			constraintsNovaSenhaConfirma.gridy = 1;
			constraintsNovaSenhaConfirma.insets = new java.awt.Insets(5,5,5,5);
			constraintsNovaSenhaConfirma.anchor = GridBagConstraints.EAST;			
			
			lblNovaSenhaConfirma.setText(MessagesFramework.getString("FRAMEWORK_NOVA_SENHA_CONFIRMA"));
			
			constraintsTxtSenha.gridx = 1;
			constraintsTxtSenha.gridy = 0;
			// weightx 1.0 with horizontal fill on both fields gives them any extra width, while
			// the labels keep their preferred width.
			constraintsTxtSenha.weightx = 1.0;
			constraintsTxtSenha.fill = GridBagConstraints.HORIZONTAL;
			constraintsTxtSenha.insets = new java.awt.Insets(5,5,5,5);
			constraintsTxtSenha.anchor = GridBagConstraints.WEST;						
			
			constraintsTxtSenhaConfirma.gridx = 1;
			constraintsTxtSenhaConfirma.gridy = 1;
			constraintsTxtSenhaConfirma.weightx = 1.0;
			constraintsTxtSenhaConfirma.fill = GridBagConstraints.HORIZONTAL;
			constraintsTxtSenhaConfirma.insets = new java.awt.Insets(5,5,5,5);
			constraintsTxtSenhaConfirma.anchor = GridBagConstraints.WEST;			
			
			// gridx and gridy keep their RELATIVE defaults here. As the first component added,
			// this label lands in cell (0,0).
			constraintsNovaSenha.insets = new java.awt.Insets(5,5,5,5);
			constraintsNovaSenha.anchor = GridBagConstraints.EAST;
			
			pnlPassword.add(lblNovaSenha, constraintsNovaSenha);
			pnlPassword.add(lblNovaSenhaConfirma, constraintsNovaSenhaConfirma);
			pnlPassword.add(getTxtSenha(), constraintsTxtSenha);
			pnlPassword.add(getTxtSenhaConfirma(), constraintsTxtSenhaConfirma);
			
			pnlPassword.setBorder(SwingUtils.getDefaultTitledBorder("FRAMEWORK_ALTERAR_SENHA"));
		}
		
		
		return pnlPassword;
	}

	private JLengthPasswordField getTxtSenha() {
		if (txtSenha == null) {
			txtSenha = new JLengthPasswordField(15);
			txtSenha.setPreferredSize(new Dimension(100, 20));
			txtSenha.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e) {
					// Enter calls doClickButtOk, so keyboard submission runs the same
					// ChangePasswordAction as the button.
					if (e.getKeyCode() == KeyEvent.VK_ENTER){
						getPnlOkCancel().doClickButtOk();
					}
				}

			});
		}
		return txtSenha;
	}
	
	
	private JLengthPasswordField getTxtSenhaConfirma() {
		if (txtSenhaConfirma == null) {
			txtSenhaConfirma = new JLengthPasswordField(15);
			txtSenhaConfirma.setPreferredSize(new Dimension(100, 20));
			txtSenhaConfirma.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER){
						// Same Enter handling as the first field, so submitting works from either
						// box.
						getPnlOkCancel().doClickButtOk();
					}
				}
			});
		}
		return txtSenhaConfirma;
	}
	
	/**
	 * Método para auxiliar no coletor de lixo, liberando a memória do JDialog
	 */
	@Override
	public void removeAll() {		
		// Detaches listeners from the dialog and both fields, then empties every panel. It
		// dereferences the fields directly, so it relies on the constructor having built all of
		// them.
		super.removeAll();
		SwingUtils.removeAllListeners(this); 
		SwingUtils.removeAllListeners(this.txtSenha);
		SwingUtils.removeAllListeners(this.txtSenhaConfirma);
		this.pneContent.removeAll();
		this.pnlOkCancel.removeAll();
		this.pnlPassword.removeAll();
		this.txtSenha.removeAll();
		this.txtSenhaConfirma.removeAll();
	}
	
	private class ChangePasswordAction extends AbstractAction {

		public void actionPerformed(java.awt.event.ActionEvent e) {
			
			ActionController actionCtrl = new ActionController();
			// user is the session object held by appMain itself, so changes made to it here are
			// visible wherever appMain.user is read.
			Usuario user = MainClass.appMain.user;
			String senhaAnterior = user.getSenha();
			
			try{
			
				// An empty field, or two entries that differ, raises SfingePasswordException. Its
				// message is shown and the dialog stays open.
				if ( getTxtSenha().getPassword() == null || getTxtSenha().getPassword().length < 1 )
					throw new SfingePasswordException();
				if ( getTxtSenhaConfirma().getPassword() == null || getTxtSenhaConfirma().getPassword().length < 1 )
					throw new SfingePasswordException();
				
				// The char arrays are compared as Strings, so their contents are compared rather
				// than array identity.
				if(!new String(getTxtSenha().getPassword()).equals(new String(getTxtSenhaConfirma().getPassword())))
					throw new SfingePasswordException();
												
					// The encrypted value is set on the session user before action runs; if action
					// throws a screen exception, the previous value is restored.
					user.setSenha(Encrypt.encrypt(getTxtSenha().getPassword()));
					
					actionCtrl.addParameter("user", user);				
					actionCtrl.action(DlgChangePassword.this, e);
					
					MainClass.appMain.user.setSenha(Encrypt.encrypt(getTxtSenha().getPassword()));
					JOptionPaneBR.showMessageDialog(DlgChangePassword.this, "Senha Alterado com sucesso.", "Mensagem", JOptionPane.WARNING_MESSAGE);
					// Reached only when action returns without throwing, so the dialog closes only
					// after a successful call and the message.
					DlgChangePassword.this.dispose();		
				
			} catch (SfingeScreenException e1) {
				user.setSenha(senhaAnterior);
				// A SfingeScreenException from action keeps the dialog open and returns focus to
				// the first field.
				txtSenha.requestFocus();
				
			} catch (SfingePasswordException e2){
				JOptionPaneBR.showMessageDialog(DlgChangePassword.this, e2.getMessage());
			} finally {				
				// finally clears both fields after every attempt, successful or not, so the user
				// always retypes both.
				txtSenha.setText("");
				txtSenhaConfirma.setText("");
			}
		}
		
		
	}
	
}
