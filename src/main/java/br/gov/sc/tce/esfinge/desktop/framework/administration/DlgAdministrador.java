/*
 * Shows a modal form that registers the administrator of one management unit, with name, access
 * code, password and password confirmation. The Incluir button builds a Usuario through
 * getUsuario, which checks and encrypts the password and turns validation errors into
 * FirstRunException. It then passes the user and the unit id to an ActionController, and the
 * dialog is disposed only when that call succeeds. Cancel and the window close button both ask for
 * confirmation and, on yes, end the whole application with System.exit(0). getJPanel creates the
 * component fields once, during construction, and removeAll relies on them being non-null.
 */
package br.gov.sc.tce.esfinge.desktop.framework.administration;

import br.gov.sc.tce.esfinge.common.JOptionPaneBR;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.model.usuario.Perfil;
import br.gov.sc.tce.esfinge.common.model.usuario.Usuario;
import br.gov.sc.tce.esfinge.desktop.framework.administration.exception.FirstRunException;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthPasswordField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlOkCancel;
import br.gov.sc.tce.esfinge.desktop.framework.controller.ActionController;
import br.gov.sc.tce.esfinge.desktop.framework.controller.Encrypt;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingePasswordException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesFramework;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialogo para o cadastro de um Usuario administrador de uma Unidade Gestora.
 */
public class DlgAdministrador extends JDialog {

	/**
	 * Never assigned here, so it keeps the default false; it matters only in the fallback branches
	 * of getTxtSenha and getTxtSenhaConfirma.
	 */
	private boolean isEditable;

	/**
	 * The unit that receives an administrator; its name goes into the title label and its id into
	 * the controller parameter.
	 */
	private IUnidadeGestora UG = null;

	private JLabel jLabelNome = null;
	private JLabel jLabelCodigo = null;
	private JLabel jLabelSenha = null;
	private JLabel jLabelConfirmaSenha = null;

	private JTextField jTextNome = null;
	private JTextField jTextCodigo = null;
	private JLengthPasswordField jTextSenha = null;
	private JLengthPasswordField jTextConfirmaSenha = null;

	private JButton jButtonIncluir = null;
	private JButton jButtonFechar = null;

	private JPanel jPanel = null;
	private PnlOkCancel pnlOkCancel = null;

	/**
	 * ug must be stored before initialize runs, because getJPanel reads UG.getNomeUnidade() to
	 * build the title; a null ug throws a NullPointerException there.
	 */
	public DlgAdministrador(IUnidadeGestora ug) throws HeadlessException {
		this.UG = ug;
		super.setModal(true);
		initialize();
		// pack runs after the layout is built, so the final size comes from the components'
		// preferred sizes and replaces the 348x234 set in initialize.
		this.pack();
		SwingUtils.centerOnScreen(this);
	}

	private void initialize() {
		this.setContentPane(getJPanel());
		this.setSize(348, 234);
		this.setTitle("Cadastro de Administradores");
		// Closing is left to the window listener so that the confirmation in
		// dlgAdministradorClosing always runs; answering No keeps the dialog open.
		this.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

		this.addEvents();
	}

	/**
	 * Evento que verifica que se uma janela esta para ser fechada.
	 * 
	 * @param e
	 *            - Variavel do evento que trouxe essa janela.
	 */
	protected void dlgAdministradorClosing(WindowEvent e) {
		// Avisa que a aplicacao ira ser fechada e pede uma confirmacao..
		int option = JOptionPaneBR
				.showConfirmDialog(this,
						"Esta ação irá finalizar a aplicação. \nDeseja prosseguir?",
						"Confirmação", JOptionPane.YES_NO_OPTION);
		// Only a yes answer ends the program. Any other result, including dismissing the
		// confirmation box, returns and leaves the dialog as it was.
		if (option == JOptionPane.YES_OPTION) {
			this.setVisible(false);
			this.dispose();
			System.exit(0);
		}
	}

	/**
	 * Adiciona os eventos
	 */
	private void addEvents() {

		// Only windowClosing does any work; the other callbacks exist because the WindowListener
		// interface requires them.
		this.addWindowListener(new WindowListener() {

			public void windowOpened(WindowEvent e) {
			}

			/*
			 * Quando uma janela esta para ser fechada.
			 */
			public void windowClosing(WindowEvent e) {
				dlgAdministradorClosing(e);
			}

			public void windowClosed(WindowEvent e) {
			}

			public void windowDeactivated(WindowEvent e) {
			}

			public void windowIconified(WindowEvent e) {
			}

			public void windowDeiconified(WindowEvent e) {
			}

			public void windowActivated(WindowEvent e) {
			}
		});
	}

	/**
	 * @return JPanel panel do JDialog
	 */
	private JPanel getJPanel() {

		// Built once; later calls return the same panel. The constructor's call fills every
		// component field that the other methods use.
		if (jPanel == null) {

			GridBagConstraints jGridBagConstraintsTitulo = new GridBagConstraints();
			JLabel jLabelTitulo = new JLabel();
			GridBagConstraints jGridBagConstraintsBotoes = new GridBagConstraints();
			GridBagConstraints jGridBagConstraintsNome = new GridBagConstraints();
			GridBagConstraints jGridBagConstraintsTextNome = new GridBagConstraints();
			GridBagConstraints jGridBagConstraintsCodigoAcesso = new GridBagConstraints();
			GridBagConstraints jGridBagConstraintsTextCodigo = new GridBagConstraints();
			GridBagConstraints jGridBagConstraintsSenha = new GridBagConstraints();
			GridBagConstraints jGridBagConstraintsTextSenha = new GridBagConstraints();
			GridBagConstraints jGridBagConstraintsConfirmaSenha = new GridBagConstraints();
			GridBagConstraints jGridBagConstraintsTextConfirmaSenha = new GridBagConstraints();

			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());

			// Grid layout: row 0 holds the title across two columns, and rows 1 to 4 each put a
			// right-aligned label in column 0 beside its field in column 1. Row 5 holds the button
			// panel across both columns.
			jGridBagConstraintsNome.gridx = 0;
			jGridBagConstraintsNome.gridy = 1;
			jGridBagConstraintsNome.anchor = GridBagConstraints.EAST;
			jGridBagConstraintsTextNome.gridx = 1;
			jGridBagConstraintsTextNome.gridy = 1;

			jGridBagConstraintsCodigoAcesso.gridx = 0;
			jGridBagConstraintsCodigoAcesso.gridy = 2;
			jGridBagConstraintsCodigoAcesso.anchor = GridBagConstraints.EAST;
			jGridBagConstraintsTextCodigo.gridx = 1;
			jGridBagConstraintsTextCodigo.gridy = 2;

			jGridBagConstraintsSenha.gridx = 0;
			jGridBagConstraintsSenha.gridy = 3;
			jGridBagConstraintsSenha.anchor = GridBagConstraints.EAST;
			jGridBagConstraintsTextSenha.gridx = 1;
			jGridBagConstraintsTextSenha.gridy = 3;

			jGridBagConstraintsConfirmaSenha.gridx = 0;
			jGridBagConstraintsConfirmaSenha.gridy = 4;
			jGridBagConstraintsConfirmaSenha.anchor = GridBagConstraints.EAST;
			jGridBagConstraintsTextConfirmaSenha.gridx = 1;
			jGridBagConstraintsTextConfirmaSenha.gridy = 4;

			jGridBagConstraintsBotoes.gridx = 0;
			jGridBagConstraintsBotoes.gridy = 5;
			jGridBagConstraintsBotoes.gridwidth = 2;

			jGridBagConstraintsTitulo.gridx = 0;
			jGridBagConstraintsTitulo.gridy = 0;
			jGridBagConstraintsTitulo.gridwidth = 2;

			jLabelNome = new JLabel(MessagesFramework.getString("FRAMEWORK_USUARIO_NAME"));
			jTextNome = new JTextField();
			jTextNome.setColumns(10);

			jLabelCodigo = new JLabel(MessagesFramework.getString("FRAMEWORK_USUARIO_CODIGO_ACESSO"));
			jTextCodigo = new JTextField();
			jTextCodigo.setColumns(10);

			jLabelSenha = new JLabel(MessagesFramework.getString("FRAMEWORK_USUARIO_SENHA"));
			jTextSenha = new JLengthPasswordField(15);
			jTextSenha.setColumns(10);

			jLabelConfirmaSenha = new JLabel(MessagesFramework.getString("FRAMEWORK_USUARIO_SENHA_CONFIRMA"));
			jTextConfirmaSenha = new JLengthPasswordField(15);
			jTextConfirmaSenha.setColumns(10);

			jGridBagConstraintsBotoes.anchor = GridBagConstraints.CENTER;
			// Replaces the text this label just received from MessagesFramework with a fixed
			// string.
			jLabelCodigo.setText("Código de Acesso");
			jGridBagConstraintsCodigoAcesso.insets = new Insets(5, 5, 5, 5);
			jGridBagConstraintsNome.insets = new Insets(5, 5, 5, 5);
			jGridBagConstraintsSenha.insets = new Insets(5, 5, 5, 5);
			jGridBagConstraintsConfirmaSenha.insets = new Insets(5, 5, 5, 5);
			jGridBagConstraintsTextNome.insets = new Insets(5, 5, 5, 5);
			jGridBagConstraintsTextCodigo.insets = new Insets(5, 5, 5, 5);
			jGridBagConstraintsTextSenha.insets = new Insets(5, 5, 5, 5);
			jGridBagConstraintsTextConfirmaSenha.insets = new Insets(5, 5, 5, 5);
			jGridBagConstraintsBotoes.insets = new Insets(5, 5, 5, 5);
			jGridBagConstraintsTitulo.insets = new Insets(5, 5, 5, 5);

			// The order of the add calls does not matter, because each component's place comes
			// from its own constraints.
			jLabelTitulo.setText("Unidade Gestora: " + UG.getNomeUnidade());
			jPanel.add(jTextNome, jGridBagConstraintsTextNome);
			jPanel.add(jTextCodigo, jGridBagConstraintsTextCodigo);
			jPanel.add(jTextSenha, jGridBagConstraintsTextSenha);
			jPanel.add(jLabelTitulo, jGridBagConstraintsTitulo);
			jPanel.add(jTextConfirmaSenha, jGridBagConstraintsTextConfirmaSenha);
			jPanel.add(jLabelNome, jGridBagConstraintsNome);
			jPanel.add(jLabelCodigo, jGridBagConstraintsCodigoAcesso);
			jPanel.add(jLabelSenha, jGridBagConstraintsSenha);
			jPanel.add(jLabelConfirmaSenha, jGridBagConstraintsConfirmaSenha);

			// Adiciona o pnlOkCancel
			jPanel.add(getPnlOkCancel(), jGridBagConstraintsBotoes);
		}

		return jPanel;
	}

	private PnlOkCancel getPnlOkCancel() {
		// Both buttons get an AdminAction, and the action commands set here are the values
		// actionPerformed compares against.
		if (pnlOkCancel == null) {
			pnlOkCancel = new PnlOkCancel(true);
			pnlOkCancel.setButtOkText("Incluir");
			pnlOkCancel.setButtOkActionCommand("FRAMEWORK_INSERIR_USUARIO_ADMIN");
			pnlOkCancel.setButtOkMnemonic('I');
			pnlOkCancel.setButtOkAction(new AdminAction());
			pnlOkCancel.setButtCancelAction(new AdminAction());
			pnlOkCancel.setButtCancelActionCommand("CANCELAR");
		}
		return pnlOkCancel;
	}

	/**
	 * Handles both buttons of the panel and tells them apart by the event's action command.
	 */
	public class AdminAction extends AbstractAction {

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
		 * )
		 */
		public void actionPerformed(ActionEvent e) {
			String screenCommand = e.getActionCommand();

			System.out.println(e.getActionCommand());

			if (screenCommand.equals("FRAMEWORK_INSERIR_USUARIO_ADMIN")) {
				try {

					// getUsuario is called here and again below, so the fields are read and
					// validated and the password encrypted twice. Any failure in this first call
					// already jumps to the catch blocks.
					System.out.println(getUsuario());

					ActionController controller = new ActionController(true);
					controller.addParameter("user", getUsuario());
					// The controller receives the built user under "user" and the unit id, cast to
					// int, under "identificadorUndiadeGestora", with the keys spelled exactly as
					// here.
					controller.addParameter("identificadorUndiadeGestora", (int) UG.getId());

					// The original event, with its action command, is passed on. dispose runs only
					// when action returns normally, so after any caught error the dialog stays
					// open for correction.
					controller.action(DlgAdministrador.this, e);
					DlgAdministrador.this.dispose();

				} catch (FirstRunException e1) {
					// Shows the text from getErros, while the other branches show getMessage, and
					// then calls the static limpar.
					JOptionPaneBR.showMessageDialog(null, e1.getErros(), "Alerta", JOptionPane.WARNING_MESSAGE);
					FirstRunException.limpar();
				} catch (SfingeScreenException e1) {
					JOptionPaneBR.showMessageDialog(null, e1.getMessage(), "Alerta", JOptionPane.WARNING_MESSAGE);
				} catch (SfingePasswordException e1) {
					JOptionPaneBR.showMessageDialog(null, e1.getMessage(), "Alerta", JOptionPane.WARNING_MESSAGE);
				} catch (SfingeValidateException e1) {
					JOptionPaneBR.showMessageDialog(null, e1.getMessage(), "Alerta", JOptionPane.WARNING_MESSAGE);
				}
			} else if (screenCommand.equals("CANCELAR")) {
				// dlgAdministradorClosing does not use its event argument, so null is passed.
				dlgAdministradorClosing(null);
			}
		}
	}

	/**
	 * Builds the Usuario from the form with Perfil(1) and the encrypted password, then runs its
	 * validate. The password is checked and encrypted before the name is set, so an empty or
	 * mismatched password is reported before a missing name or code.
	 */
	private Usuario getUsuario() throws SfingeScreenException, SfingePasswordException, SfingeValidateException, FirstRunException {

		Usuario user = new Usuario();
		try {
			user.setCodigoAcesso(jTextCodigo.getText());
			user.setSenha(Encrypt.encrypt(getUsuarioSenha()));
			user.setNome(jTextNome.getText());
			user.setPerfil(new Perfil(1));
			user.validate();
		} catch (FirstRunException e) {
			// The new exception carries only code 1, not the message that getUsuarioSenha threw.
			throw new FirstRunException(FirstRunException.CAMPO_SENHA);

		} catch (SfingeValidateException e) {

			// Error code 12 becomes a missing-name message and code 10 a missing-code message. Any
			// other code is dropped, and the user is returned as built.
			if (12L == e.getErrorCode()) {
				throw new FirstRunException(1, "Campo nome deve ser preenchido");
			} else

			if (10L == e.getErrorCode()) {
				throw new FirstRunException(1, "Campo codigo deve ser preenchido");
			}

		}

		return user;
	}

	/**
	 * @return JPasswordField
	 */
	private JLengthPasswordField getTxtSenha() {
		// The constructor already created this field in getJPanel, so this branch is not taken
		// after construction. If it were taken, it would build a hidden field, since isEditable is
		// false.
		if (jTextSenha == null) {
			jTextSenha = new JLengthPasswordField(15);
			jTextSenha.setPreferredSize(new Dimension(150, 20));
			jTextSenha.setVisible(isEditable);
		}
		return jTextSenha;
	}

	/**
	 * @return mensagem de erro, sempre vazia
	 */
	private String getMessageError(String erro) {
		return "";
	}

	/**
	 * @return JPasswordField
	 */
	private JLengthPasswordField getTxtSenhaConfirma() {
		// As in getTxtSenha, the instance created by getJPanel is returned.
		if (jTextConfirmaSenha == null) {
			jTextConfirmaSenha = new JLengthPasswordField(15);
			jTextConfirmaSenha.setPreferredSize(new Dimension(150, 20));
			jTextConfirmaSenha.setVisible(isEditable);
		}
		return jTextConfirmaSenha;
	}

	/**
	 * Obtem a senha do Usuario da tela.
	 * 
	 * @return Retorna char[], senha do usuario.
	 * @throws br.gov.sc.tce.esfinge.desktop.framework.administration.exception.FirstRunException
	 */
	public char[] getUsuarioSenha() throws FirstRunException {
		// Checks run in a fixed order: password present, confirmation present, then equality. With
		// "abc" and an empty confirmation the confirmation message wins, while "abc" against "abd"
		// gives the mismatch message.
		if (getTxtSenha().getPassword() == null) {
			throw new FirstRunException(FirstRunException.CAMPO_SENHA, "Campo senha deve ser preenchido");
		} else if (getTxtSenha().getPassword().length < 1) {
			throw new FirstRunException(FirstRunException.CAMPO_SENHA, "Campo senha deve ser preenchido");
		}

		if (getTxtSenhaConfirma().getPassword() == null) {
			throw new FirstRunException(FirstRunException.CAMPO_SENHA, "Campo confirma senha deve ser preenchido");
		} else if (getTxtSenhaConfirma().getPassword().length < 1) {
			throw new FirstRunException(FirstRunException.CAMPO_SENHA, "Campo confirma senha deve ser preenchido");
		}

		// Converts both arrays to String before comparing, so the same characters in the same
		// order are required.
		if (!new String(getTxtSenha().getPassword()).equals(new String(getTxtSenhaConfirma().getPassword()))) { throw new FirstRunException(FirstRunException.CAMPO_SENHA,
				"As senhas devem ser iguais"); }
		// Reads the first field once more and returns that password.
		return getTxtSenha().getPassword();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.Container#removeAll()
	 */
	@Override
	public void removeAll() {
		// Strips listeners from the dialog and from every component before emptying them. The
		// components must exist, which the constructor's call to getJPanel ensures.
		super.removeAll();
		SwingUtils.removeAllListeners(this);
		SwingUtils.removeAllListeners(jLabelNome);
		SwingUtils.removeAllListeners(jLabelCodigo);
		SwingUtils.removeAllListeners(jLabelSenha);
		SwingUtils.removeAllListeners(jLabelConfirmaSenha);
		SwingUtils.removeAllListeners(jTextNome);
		SwingUtils.removeAllListeners(jTextCodigo);
		SwingUtils.removeAllListeners(jTextSenha);
		SwingUtils.removeAllListeners(jTextConfirmaSenha);
		SwingUtils.removeAllListeners(jButtonIncluir);
		SwingUtils.removeAllListeners(jButtonFechar);
		SwingUtils.removeAllListeners(jPanel);

		jLabelNome.removeAll();
		jLabelCodigo.removeAll();
		jLabelSenha.removeAll();
		jLabelConfirmaSenha.removeAll();
		jTextNome.removeAll();
		jTextCodigo.removeAll();
		jTextSenha.removeAll();
		jTextConfirmaSenha.removeAll();
		// os botoes nunca sao criados neste dialogo
		if (jButtonIncluir != null) {
			jButtonIncluir.removeAll();
		}
		if (jButtonFechar != null) {
			jButtonFechar.removeAll();
		}
		// The content panel is emptied last, after its children have been cleared.
		jPanel.removeAll();

	}

	public static void main(String[] x) {
	}
}
