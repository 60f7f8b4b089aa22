/*
 * Builds the login window and handles what happens after the user presses a button. The window has
 * a titled grid with the access-code and password fields at the top, a read-only yellow HTML
 * notice in the centre and an OK/Cancel panel at the bottom, and each widget is created once by
 * its getter. OK runs LogonAction, which encrypts the password and logs in through LoginAction. It
 * then checks the user's management-unit type against aplicacao, disposes this frame and starts
 * MainClassSplash by reflection. Cancel and closing the window both run CloseLogonWindowAction,
 * which shuts down the HSQLDB store and exits. Enter clicks OK, and Ctrl+Alt+B stops the embedded
 * server and exits.
 */
package br.gov.sc.tce.esfinge.desktop.framework.main;

import br.gov.sc.tce.esfinge.common.JOptionPaneBR;
import br.gov.sc.tce.esfinge.common.config.TipoAplicacao;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoLogon;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.usuario.Usuario;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthPasswordField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlOkCancel;
import br.gov.sc.tce.esfinge.desktop.framework.config.UserConfig;
import br.gov.sc.tce.esfinge.desktop.framework.controller.ActionController;
import br.gov.sc.tce.esfinge.desktop.framework.controller.Encrypt;
import br.gov.sc.tce.esfinge.desktop.framework.controller.LoginAction;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesFramework;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;
import br.gov.sc.tce.esfinge.model.framework.hsqldb.shutdown.HsqldbBO;

import com.jgoodies.plaf.Options;
import com.jgoodies.plaf.plastic.PlasticLookAndFeel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalTheme;

import org.hsqldb.Server;

public class FrmLogon extends JFrame {

	/**
	 * Fallback look-and-feel class, installed by setLookAndFeel when LOOK_CLASS_NAME is absent or
	 * blank.
	 */
	public static final String LOOK_DEFAULT_CLASS = "com.jgoodies.plaf.plastic.Plastic3DLookAndFeel";

	/**
	 * Fallback Plastic theme class, instantiated by setLookAndFeel when THEME_CLASS_NAME is absent
	 * or blank.
	 */
	public static final String THEME_DEFAULT_CLASS = "com.jgoodies.plaf.plastic.theme.SkyBluer";
	/**
	 * When it equals "CI" or "UG", LogonAction rejects one of two sets of user types; any other
	 * value skips that check. Only the three-argument constructor sets it.
	 */
	private String aplicacao = null;
	private JPanel jContentPane = null;

	private JTextField txtCodigoAcesso = null;

	private JPasswordField txtPassword = null;

	private PnlOkCancel pnlOkCancel = null;

	private JPanel jPanel1 = null;

	private JPanel jPanel3 = null;

	private JPanel jPanel2019 = null;
	/**
	 * Read only by the Ctrl+Alt+B handler in processaKeyPressed; the one-argument constructor
	 * leaves it null.
	 */
	private Server serverHSQLDB;

	/**
	 * Used by Start's key-control path; it leaves aplicacao and serverHSQLDB null.
	 */
	public FrmLogon(boolean showOptions) throws Exception {
		super(MessagesApplication.getString("FRAMEWORK_APPLICATION_NAME"));
		initialize();
		this.pack();
		SwingUtils.centerOnScreen(this);
	}

	public FrmLogon(boolean showOptions, String aplicacao, Server serverHSQLDB) throws Exception {
		super(MessagesApplication.getString("FRAMEWORK_APPLICATION_NAME"));
		// Both fields must be assigned before initialize, because initialize builds the OK/Cancel
		// panel, which hands aplicacao to a new LogonAction at that moment.
		this.aplicacao = aplicacao;
		this.serverHSQLDB = serverHSQLDB;
		initialize();
		this.pack();
		SwingUtils.centerOnScreen(this);
	}

	private void initialize() {
		// The constructors call pack() afterwards, so the final window size comes from the
		// components' preferred sizes, not from these numbers.
		this.setSize(550, 550);
		this.setContentPane(getJContentPane());
		this.setState(Frame.NORMAL);
		this.setResizable(false);

		// Only windowClosing does anything: it clicks Cancel, so closing the window exits through
		// the same shutdown path as the Cancel button.
		this.addWindowListener(new WindowListener() {

			public void windowActivated(WindowEvent event) {

			}

			public void windowClosed(WindowEvent event) {
			}

			public void windowClosing(WindowEvent event) {
				getPnlOkCancel().doClickButtCancel();
			}

			public void windowDeactivated(WindowEvent event) {

			}

			public void windowDeiconified(WindowEvent event) {

			}

			public void windowIconified(WindowEvent event) {

			}

			public void windowOpened(WindowEvent event) {

			}

			public void key(WindowEvent event) {
			}
		});
	}

	/**
	 * Built once. The notice goes in the centre, the login grid at the top and the buttons at the
	 * bottom.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.setBorder(SwingUtils.getDefaultBorder());
			jContentPane.add(getJPanel2019(), BorderLayout.CENTER);
			jContentPane.add(getJPanel1(), BorderLayout.NORTH);
			jContentPane.add(getPnlOkCancel(), BorderLayout.SOUTH);
		}
		return jContentPane;
	}

	private JTextField getTxtCodigoAcesso() {
		if (txtCodigoAcesso == null) {
			txtCodigoAcesso = new JTextField();
			txtCodigoAcesso.setPreferredSize(new Dimension(150, 20));
			// Both input fields route key presses to processaKeyPressed, so Enter and Ctrl+Alt+B
			// work from either field.
			txtCodigoAcesso.addKeyListener(new KeyAdapter() {

				@Override
				public void keyPressed(KeyEvent e) {
					processaKeyPressed(e);
				}
			});
		}
		return txtCodigoAcesso;
	}

	private JPasswordField getTxtPassword() {
		if (txtPassword == null) {
			txtPassword = new JLengthPasswordField(15);
			txtPassword.setPreferredSize(new Dimension(150, 20));
			txtPassword.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					processaKeyPressed(e);
				}
			});
		}
		return txtPassword;
	}

	/**
	 * First called from getJContentPane during initialize. The LogonAction created here keeps
	 * whatever aplicacao held at that point, so later changes to the field do not reach it.
	 */
	private PnlOkCancel getPnlOkCancel() {
		if (pnlOkCancel == null) {
			pnlOkCancel = new PnlOkCancel(false);
			pnlOkCancel.setButtCancelAction(new CloseLogonWindowAction());
			pnlOkCancel.setButtOkAction(new LogonAction(aplicacao));
			pnlOkCancel.setButtOkActionCommand("LOGON");
			pnlOkCancel.setButtOkText(MessagesFramework.getString("FrmLogon.2")); //$NON-NLS-1$
		}
		return pnlOkCancel;
	}

	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			jPanel1 = new JPanel();
			jPanel1.setLayout(new BorderLayout());
			jPanel1.add(getJPanel3(), java.awt.BorderLayout.CENTER);

		}
		return jPanel1;
	}

	/**
	 * The notice is static HTML, shown in a non-editable JEditorPane with a yellow background.
	 */
	private JPanel getJPanel2019() {
		if (jPanel2019 == null) {
			jPanel2019 = new JPanel();
			jPanel2019.setLayout(new BorderLayout());
			String msg = "<p class=\"MsoNormal\"\r\n"
					+ " style=\"text-indent: 35.4pt; text-align: left;\">A partir de\r\n"
					+ "2019, os usu&aacute;rios do Sistema e-Sfinge"
					+ " Desktop do\r\n"
					+ "M&oacute;dulo Atos Jur&iacute;dicos&nbsp;do Estado, podem<br>\r\n"
					+ "optar por enviar os dados ao TCE/SC por\r\n"
					+ "planilhas\r\n"
					+ "eletr&ocirc;nicas (XLS). <span style=\"\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n"
					+ "</span><span style=\"\">&nbsp;</span><o:p></o:p></p>\r\n"
					+ "<p class=\"MsoNoSpacing\"\r\n"
					+ " style=\"text-indent: 35.4pt; text-align: left;\">Maiores\r\n"
					+ "informa&ccedil;&otilde;es acesse o site do TCE/SC:"
					+ " <span\r\n"
					+ " class=\"MsoHyperlink\"><a href=\"http://www.portal.example\">http://www.portal.example</a></span>\r\n"
					+ "clicando na\r\n"
					+ "imagem do Sistema <br>\r\n"
					+ "de Fiscaliza&ccedil;&atilde;o Integrada de\r\n"
					+ "Gest&atilde;o (e-Sfinge).<o:p></o:p></p>\r\n"
					+ "<p class=\"MsoNoSpacing\"\r\n"
					+ " style=\"text-indent: 35.4pt; text-align: left;\">Depois no\r\n"
					+ "bot&atilde;o \"E-SFINGE CAPTURA\", na Tabela de Download conforme a\r\n"
					+ "compet&ecirc;ncia\r\n"
					+ "a ser enviada<br>\r\n"
					+ "(exemplo 2019), recomenda-se ler o documento\r\n"
					+ "\"Procedimentos\r\n"
					+ "de Encaminhamento das Remessas e-Sfinge Web Service\",<br>\r\n"
					+ "com\r\n"
					+ "maior &ecirc;nfase no cap&iacute;tulo\r\n"
					+ "\"Enviar dados por planilhas\"."
					+ " <o:p></o:p></p>\r\n"
					+ "<p class=\"MsoNoSpacing\"\r\n"
					+ " style=\"text-indent: 35.4pt; text-align: left;\">Outra forma\r\n"
					+ "de obter informa&ccedil;&otilde;es s&atilde;o os\r\n"
					+ "v&iacute;deos/tutoriais sobre a Importa&ccedil;&atilde;o de\r\n"
					+ "Planilhas dispon&iacute;veis\r\n"
					+ "na mesma p&aacute;gina:<o:p></o:p></p>\r\n"
					+ "<ul>\r\n"
					+ "  <li>&nbsp;INTRODU&Ccedil;&Atilde;O -\r\n"
					+ "Defini&ccedil;&otilde;es\r\n"
					+ "b&aacute;sicas e envio de planilhas simples;</li>\r\n"
					+ "  <li>&nbsp;CONCEITOS AVAN&Ccedil;ADOS - Envio\r\n"
					+ "de m&uacute;ltiplos arquivos dependentes e\r\n"
					+ "importa&ccedil;&atilde;o de documentos.<o:p></o:p></li>\r\n"
					+ "</ul>\r\n"
					+ "<div style=\"text-align: center;\">\r\n"
					+ "Em caso de d&uacute;vida\r\n"
					+ "entre em contato com o nosso Help Desk:<br>\r\n"
					+ "(00) 0000-0000, 0000-0001, 0000-0002 de Seg. a Sex. das 08:00hs\r\n"
					+ "&agrave;s 20:00hs.<br>\r\n"
					+ "<a href=\"mailto:helpdesk@portal.example\">helpdesk@portal.example</a>\r\n"
					+ "<p style=\"text-align: center;\" class=\"MsoNoSpacing\">OBS:\r\n"
					+ "Caso a unidade prefira continuar a usar o Sistema\r\n"
					+ "e-Sfinge Desktop, poder&aacute; faz&ecirc;-lo como nos anos<br>\r\n"
					+ "anteriores, acessando com o seu\r\n"
					+ "c&oacute;digo e senha.<o:p></o:p></p>\r\n"
					+ "<p> TCE/SC </p><p> </p></div>\r\n";
			JEditorPane msg2019 = new JEditorPane();
			msg2019.setContentType("text/html");
			msg2019.setText(msg);
			msg2019.setBackground(Color.yellow);
			msg2019.setEditable(false); // somente para leitura
			jPanel2019.add(msg2019, java.awt.BorderLayout.CENTER);

		}
		return jPanel2019;
	}

	/**
	 * The password label and field are pinned to column 0 and column 1 of row 1, while the
	 * access-code label and field use RELATIVE placement. Only the field constraints carry weightx
	 * 1.0, so extra width goes to the field columns, and fill NONE keeps each field at its
	 * preferred 150-pixel width, anchored left.
	 */
	private JPanel getJPanel3() {
		if (jPanel3 == null) {
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			jPanel3 = new JPanel();
			jPanel3.setLayout(new GridBagLayout());
			jPanel3.setBorder(SwingUtils.getDefaultTitledBorder("FRAMEWORK_LOGON"));
			gridBagConstraints2.gridx = GridBagConstraints.RELATIVE;
			gridBagConstraints2.gridy = GridBagConstraints.RELATIVE;
			gridBagConstraints2.anchor = GridBagConstraints.EAST;
			gridBagConstraints2.insets = new java.awt.Insets(5, 5, 5, 5);
			gridBagConstraints3.gridx = GridBagConstraints.RELATIVE;
			gridBagConstraints3.gridy = GridBagConstraints.RELATIVE;
			gridBagConstraints3.weightx = 1.0;
			gridBagConstraints3.anchor = GridBagConstraints.WEST;
			gridBagConstraints3.fill = GridBagConstraints.NONE;
			gridBagConstraints3.insets = new java.awt.Insets(5, 5, 5, 5);
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.gridy = 1;
			gridBagConstraints4.anchor = GridBagConstraints.EAST;
			gridBagConstraints4.insets = new java.awt.Insets(5, 5, 5, 5);
			gridBagConstraints5.gridx = 1;
			gridBagConstraints5.gridy = 1;
			gridBagConstraints5.weightx = 1.0;
			gridBagConstraints5.anchor = GridBagConstraints.WEST;
			gridBagConstraints5.fill = GridBagConstraints.NONE;
			gridBagConstraints5.insets = new java.awt.Insets(5, 5, 5, 5);
			JLabel jLabel1 = new JLabel();
			JLabel jLabel = new JLabel();
			jLabel.setText(MessagesFramework.getString("FrmLogon.0")); //$NON-NLS-1$
			jLabel1.setText(MessagesFramework.getString("FrmLogon.1")); //$NON-NLS-1$
			jPanel3.add(jLabel1, gridBagConstraints4);
			jPanel3.add(getTxtPassword(), gridBagConstraints5);
			jPanel3.add(jLabel, gridBagConstraints2);
			jPanel3.add(getTxtCodigoAcesso(), gridBagConstraints3);
		}
		return jPanel3;
	}

	/**
	 * Reads font size, theme and look class from UserConfig. The theme is set before the
	 * look-and-feel is installed, so the installed Plastic look picks it up. Any exception is
	 * printed and the remaining steps are skipped.
	 */
	private static void setLookAndFeel() {
		try {
			String themeClass = UserConfig.getValue("THEME_CLASS_NAME"); //$NON-NLS-1$
			String lookClass = UserConfig.getValue("LOOK_CLASS_NAME"); //$NON-NLS-1$
			// An absent FONT_SIZE gives 0, which leaves the font hints untouched. A value such as
			// "12" is passed through SwingUtils.getFontSize. A non-numeric value throws, which
			// skips the theme and look as well.
			int fontSize = UserConfig.getValue("FONT_SIZE") == null ? 0 : Integer.parseInt(UserConfig.getValue("FONT_SIZE")); //$NON-NLS-1$ //$NON-NLS-2$
			if (fontSize != 0) {
				Options.setGlobalFontSizeHints(SwingUtils.getFontSize(fontSize));
			}
			if (themeClass != null && !themeClass.trim().equals("")) { //$NON-NLS-1$
				PlasticLookAndFeel.setCurrentTheme((MetalTheme) Class.forName(themeClass).newInstance());
			} else {
				PlasticLookAndFeel.setCurrentTheme((MetalTheme) Class.forName(THEME_DEFAULT_CLASS).newInstance());
			}
			if (lookClass != null && !lookClass.trim().equals("")) { //$NON-NLS-1$
				UIManager.setLookAndFeel(lookClass);
			} else {
				UIManager.setLookAndFeel(LOOK_DEFAULT_CLASS);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Standalone start against a database that is already served: the controller is set and
	 * initialized as Start does, and the application type is CI; show() makes the frame visible.
	 */
	public static void main(String[] args) {
		try {
			setLookAndFeel();
			ActionController.controller = ActionController.getController();
			ActionController.controller.initialize();
			FrmLogon frm = new FrmLogon(false, "CI", null);
			frm.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//
	// Controllers
	//

	public class CloseLogonWindowAction extends AbstractAction {
		/**
		 * The frame is disposed first, and the exit splash is then loaded from MainClassSplash's
		 * resources; a missing image is only logged. Shutdown errors are swallowed, so the splash
		 * is always closed and exit(0) always runs.
		 */
		public void actionPerformed(ActionEvent e) {
			FrmLogon.this.dispose();
			JFrame splashFrame = null;
			URL imageURL = MainClassSplash.class.getResource("/br/gov/sc/tce/esfinge/desktop/images/splashExit.gif");
			if (imageURL != null) {
				splashFrame = SplashWindow.splash(Toolkit.getDefaultToolkit().createImage(imageURL));
			} else {
				System.err.println("Splash image not found");
			}
			HsqldbBO hsqldbBO = new HsqldbBO(new Long(System.currentTimeMillis()).toString());
			try {
				hsqldbBO.shutDown();
			} catch (SfingeHibernateException e1) {
			}
			if (splashFrame != null) {
				splashFrame.dispose();
			}
			System.exit(0);
		}
	}

	/**
	 * The constructor's argument serves both as the Action's name and as the application code
	 * checked after login.
	 */
	public class LogonAction extends AbstractAction {
		private String aplicacao = null;

		public LogonAction(String name) {
			super(name);
			this.aplicacao = name;
		}

		public void actionPerformed(ActionEvent e) {
			try {
				LoginAction loginAction = new LoginAction();
				String userName = getTxtCodigoAcesso().getText();
				Usuario user = new Usuario();
				user.setCodigoAcesso(userName);
				// The password's char array goes through Encrypt before it is placed in the
				// Usuario.
				user.setSenha(Encrypt.encrypt(getTxtPassword().getPassword()));
				// A failed login surfaces as SfingeScreenException, which is caught below. The
				// error dialog is shown and the form stays open for another try.
				RetornoLogon rLogon = loginAction.login(user, e);

				IUnidadeGestora unidadeGestora = rLogon.getUser().getUnidadeGestora();
				TipoAplicacao tipoAplicacao = new TipoAplicacao(unidadeGestora);

				// Aplicacao diferente do usuario
				if ("CI".equals(this.aplicacao)) {
					// The "CI" and "UG" checks are exact complements over the types 6, 5 and 20.
					// For example, a type-6 user passes under CI and is refused under UG, and a
					// type-1 user is the reverse.
					if (tipoAplicacao.getTipoAplicacao() != 6 && tipoAplicacao.getTipoAplicacao() != 5 && tipoAplicacao.getTipoAplicacao() != 20) {
						javax.swing.JOptionPane.showMessageDialog(null, "Usuário inválido para aplicação");
						return;
					}
				} else if ("UG".equals(this.aplicacao)) {
					if ((tipoAplicacao.getTipoAplicacao() == 6 || tipoAplicacao.getTipoAplicacao() == 5 || tipoAplicacao.getTipoAplicacao() == 20)) {
						javax.swing.JOptionPane.showMessageDialog(null, "Usuário inválido para aplicação");
						return;
					}
				}
				// The login frame is hidden and disposed before the launch, so no failure after
				// this point can return the user to it.
				FrmLogon.this.setVisible(false);
				FrmLogon.this.dispose();
				try {
					// The user name and session ID are passed in the order in which MainClass.main
					// reads userName and sessionKey. Any Throwable from the launch prints its
					// stack trace and ends the process with status 10.
					Class.forName("br.gov.sc.tce.esfinge.desktop.framework.main.MainClassSplash").getMethod("main", String[].class).invoke(null, (Object) new String[] { userName, rLogon.getUser().getSessionID() });
				} catch (Throwable ex) {
					ex.printStackTrace();
					System.err.flush();
					System.exit(10);
				}
			} catch (SfingeScreenException e1) {
				JOptionPaneBR.showMessageDialog(FrmLogon.this, e1.getMessage(), MessagesFramework.getString("FrmLogon.3"), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$

			}
		}
	}

	//
	// CTRL-ALT-B
	//
	private void processaKeyPressed(KeyEvent e) {
		// Enter follows the same path as clicking the OK button.
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			getPnlOkCancel().doClickButtOk();
		}
		// With OK_CANCEL_OPTION, OK returns 0, which equals YES_OPTION, so this test matches the
		// OK button. Any failure to stop the server is ignored and the exit still happens,
		// skipping the HsqldbBO shutdown that Cancel performs.
		if (e.getKeyCode() == KeyEvent.VK_B && e.isControlDown() && e.isAltDown()) {

			int option = JOptionPaneBR.showConfirmDialog(null, "Você realmente quer enviar o seu banco de dados ao TCE?", "Envio de dados ao TCE", JOptionPane.OK_CANCEL_OPTION);
			if (option == JOptionPane.YES_OPTION) {
				try {
					serverHSQLDB.stop();
				} catch (Exception ex) {
				}
				System.exit(0);
			}
		}
	}
}
