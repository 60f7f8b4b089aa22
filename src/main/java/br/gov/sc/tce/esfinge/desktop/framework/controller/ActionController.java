/*
 * Sends one screen command to the server-side IController and turns its reply into either a
 * returned RetornoOK or a thrown SfingeScreenException, reporting the outcome in the main window's
 * message panel and in dialogs. The constructors create the shared ActionReader once and build an
 * Entrada holding the session user, or a fixed first-run user. Callers then add parameters and
 * call action, which maps the action command to a service and function, sends the request and
 * sorts the reply by type. An expired session makes it ask for the password again, log in again
 * and repeat the same request with the stored component and event.
 */
package br.gov.sc.tce.esfinge.desktop.framework.controller;

import br.gov.sc.tce.esfinge.common.JOptionPaneBR;
import br.gov.sc.tce.esfinge.common.error.ErrorLevel;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.Erro;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.beans.Retorno;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.beans.Warning;
import br.gov.sc.tce.esfinge.common.model.exceptions.ExpiredSessionException;
import br.gov.sc.tce.esfinge.common.model.exceptions.InvalidSessionException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.server.InvalidLoginException;
import br.gov.sc.tce.esfinge.common.model.usuario.Usuario;
import br.gov.sc.tce.esfinge.common.util.XMLNodeRequestNotFound;
import br.gov.sc.tce.esfinge.common.util.XMLReaderException;
import br.gov.sc.tce.esfinge.controller.IController;
import br.gov.sc.tce.esfinge.controller.reflection.ControllerReflection;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.main.DlgRequestPassword;
import br.gov.sc.tce.esfinge.desktop.framework.main.MainClass;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Classe responsavel por enviar um request para o controller e tratar
 * o retorno adequadamente. Deve ser usada, por exemplo, nos Actions
 * dos controllers respectivos aos botoes.<br>
 * <code><pre>
 * Exemplo :
 * class JButton.Action current
 * ...
 * ActionController
 * ...
 * 	this.addParameter("usuario",objectUsuario);
 * 	this.addParameter("matricula",objectMatricula);
 * 	this.action(this.getParent(),e);
 * ...
 *
 * </pre></code>
 *
 */
public class ActionController implements IAddParmeters {

	/**
	 * Shared by every instance and read directly by LoginAction; getController creates it on first
	 * use, and roundTrip reads this field without calling getController, so it must already be set
	 * before action runs.
	 */
	public static IController controller;

	/**
	 * Created by the first constructor that finds it null and reused by all later instances; it
	 * maps a screen command to an Action carrying a service and a function.
	 */
	private static ActionReader actionReader;

	/**
	 * Only the constructors create it, so parameters added through addParameter stay in it across
	 * later action calls on the same instance.
	 */
	private Entrada entrada;

	/**
	 * Kept so that actionNewLogin can repeat the request with the same parent component after a
	 * new login.
	 */
	protected Component pnlInner;

	protected ActionEvent actionEvent;

	/**
	 * Carrega a configuracao de functions e services
	 * e prepara a entrada com o usuario da sessao atual.
	 *
	 */
	public ActionController() {
		// If reading the configuration fails, the failure is reported and the constructor returns
		// normally; pnlInner is still null here, so the dialog gets no parent component.
		loadEntrada(false);
		try {
			if (actionReader == null) {
				actionReader = new ActionReader();

			}
		} catch (XMLReaderException e) {
			MainClass.appMain.getMessagePanel().setErrorMessage("Function Configurations Not Found "+"\n"+"ERRO : "+ e.getMessage(), "Check location of functions.xml");
			JOptionPaneBR.showMessageDialog(pnlInner,
					"Function Configurations Not Found "+"\n"+"ERRO : "+ e.getMessage(),"Erro", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Quando noSession for verdadeiro, usa um usuario com
	 * identificador e id de sessao padrao de primeira execucao.
	 *
	 */
	public ActionController(boolean noSession) {
		// Same steps as the no-argument constructor, except that noSession picks the user that
		// goes into the Entrada.
		loadEntrada(noSession);
		try {
			if (actionReader == null) {
				actionReader = new ActionReader();

			}
		} catch (XMLReaderException e) {
			MainClass.appMain.getMessagePanel().setErrorMessage("Function Configurations Not Found "+"\n"+"ERRO : "+ e.getMessage(), "Check location of functions.xml");
			JOptionPaneBR.showMessageDialog(pnlInner,
					"Function Configurations Not Found "+"\n"+"ERRO : "+ e.getMessage(),"Erro", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Sets the screen command, resolves service and function, calls controller.roundTrip and sorts
	 * the reply: Erro, Warning or any type other than RetornoOK ends in a SfingeScreenException,
	 * and only RetornoOK is returned.
	 */
	private RetornoOK roundTrip(Component pnlInner, ActionEvent actionEvent) throws SfingeScreenException {
		try {
			// Only the field is cleared when the parent is a JDialog; the dialogs below use the
			// parameter, so they are still parented on that JDialog.
			this.pnlInner = (pnlInner instanceof JDialog) ? null : pnlInner;

			this.actionEvent = actionEvent;

			// Must come before loadFunctions, which looks the action up by this command.
			entrada.setScreenCommand(actionEvent.getActionCommand());

			try {
				if (actionReader == null) {
					throw new SfingeScreenException("Function Configurations Not Found.");
				}
				loadFunctions();

			} catch (XMLNodeRequestNotFound e) {
				MainClass.appMain.getMessagePanel().setErrorMessage("Function Configurations Not Found "+"\n"+"ERRO : "+ e.getMessage(), "Include Function in functions.xml");
				JOptionPaneBR.showMessageDialog(pnlInner,
						"Function Configurations Not Found "+"\n"+"ERRO : "+ e.getMessage(),"Erro", JOptionPane.ERROR_MESSAGE);

				throw new SfingeScreenException("Function Configurations Not Found.");
			}

			// Also throws ExpiredSessionException and InvalidSessionException, which the outer
			// catches handle.
			Retorno retorno = controller.roundTrip(entrada);

			// Panel and dialog are shown only when the main window exists, but an Erro always ends
			// in an exception.
			if (retorno instanceof Erro) {
				if (MainClass.appMain != null) {
					MainClass.appMain.getMessagePanel().setErrorMessage((Erro) retorno);
					JOptionPaneBR.showMessageDialog(pnlInner, retorno.getMensagem().getMensagem(), "Erro",
							JOptionPane.ERROR_MESSAGE);
				}
				throw new SfingeScreenException(((Erro) retorno).getSfingeException(), retorno
						.getMensagem().getMensagem());

			}

			if (retorno instanceof Warning) {

				// Only severity 2 gets a dialog; any other severity is shown only in the panel. In
				// both cases a Warning is thrown and never returned.
				if (retorno.getMensagem().getSeveridade() == 2) {
					JOptionPaneBR.showMessageDialog(pnlInner, retorno.getMensagem().getMensagem(), "Aviso",
											 		JOptionPane.WARNING_MESSAGE);
				}

				if (MainClass.appMain != null) {
					MainClass.appMain.getMessagePanel().setWarningMessage((Warning) retorno);
				}
				throw new SfingeScreenException(((Warning) retorno).getSfingeException(), retorno
						.getMensagem().getMensagem());

			} else if (retorno instanceof RetornoOK) {

				MensagemErro msg = ((RetornoOK) retorno).getMensagem();
				// A success reply still gets a warning dialog, parented on the main window, when
				// its category is 1 and ErrorLevel counts its severity as a warning or an error.
				if (msg.getCategoria()==1 && (ErrorLevel.isWarning(msg.getSeveridade())||
					ErrorLevel.isError(msg.getSeveridade()))){
					JOptionPaneBR.showMessageDialog(MainClass.appMain, retorno.getMensagem().getMensagem(),
		  			 		"Aviso", JOptionPane.WARNING_MESSAGE);

				}

				if (MainClass.appMain != null) {
					MainClass.appMain.getMessagePanel().setInformationMessage(
							((RetornoOK) retorno).getMensagem().getMensagem(), (
							(RetornoOK) retorno).getMensagem().getAcao());
				}
				return (RetornoOK) retorno;

			} else {
				// Reached for any Retorno that is not Erro, Warning or RetornoOK.
				MainClass.appMain.getMessagePanel().setErrorMessage("FATAL ERROR", null);
				JOptionPaneBR.showMessageDialog(pnlInner, retorno.getMensagem().getMensagem(),
											 "FATAL ERROR", JOptionPane.ERROR_MESSAGE);

				throw new SfingeScreenException("FATAL ERROR");
			}

		} catch (ExpiredSessionException e) {
			// Asks for the password, logs in again and repeats this same request.
			return actionNewLogin();

		} catch (InvalidSessionException e) {
			// The session cannot be recovered, so the main window is closed and the process ends.
			JOptionPaneBR.showMessageDialog(MainClass.appMain, "Session Expired need to restart application", "Erro",
					JOptionPane.ERROR_MESSAGE);

			MainClass.appMain.dispose();
			System.exit(0);
			throw new SfingeScreenException(e.getMessage());

		}
	}

	/**
	 * Without a session, a fixed identifier and session id stand in for the logged-in user.
	 */
	private void loadEntrada(boolean noSession) {
		entrada = new Entrada();
		if (!noSession) {
			entrada.setUser(MainClass.appMain.user);
		} else {
			Usuario usuario = new Usuario();
			usuario.setIdentificador(-27);
			usuario.setSessionID("SESSION_FIRST_RUN@ESFINGE");
			entrada.setUser(usuario);
		}
	}


	/**
	 * Throws XMLNodeRequestNotFound when the command has no entry, which roundTrip reports and
	 * rethrows as SfingeScreenException.
	 */
	private void loadFunctions() throws XMLNodeRequestNotFound {
		Action action = actionReader.getAction(entrada.getScreenCommand());
		entrada.setService(action.getService());
		entrada.setFunction(action.getFunction());
	}

	/**
	 * The primitive overloads wrap the value in its box type before storing it under the name.
	 */
	public void addParameter(String name, Object value) {
		entrada.addParameters(name, value);
	}

	public void addParameter(String name, int value) {
		entrada.addParameters(name, new Integer(value));
	}

	public void addParameter(String name, long value) {
		entrada.addParameters(name, new Long(value));
	}

	public void addParameter(String name, float value) {
		entrada.addParameters(name, new Float(value));
	}

	public void addParameter(String name, double value) {
		entrada.addParameters(name, new Double(value));
	}

	public void addParameter(String name, byte value) {
		entrada.addParameters(name, new Byte(value));
	}

	public void addParameter(String name, char value) {
		entrada.addParameters(name, new Character(value));
	}

	public void addParameter(String name, boolean value) {
		entrada.addParameters(name, new Boolean(value));
	}

	/**
	 * Final, so subclasses cannot change this entry point into roundTrip.
	 */
	public final RetornoOK action(Component pnlInner, ActionEvent actionEvent)
			throws SfingeScreenException {

		this.pnlInner = pnlInner;
		this.actionEvent = actionEvent;

		return roundTrip(pnlInner, actionEvent);
	}

	/**
	 * Repeats the password prompt for every InvalidLoginException until a login succeeds or
	 * another exception ends it; the repeated roundTrip can come back here if the session expires
	 * again.
	 */
	private RetornoOK actionNewLogin() throws SfingeScreenException {
		try {
			requestNewLogin();
			return roundTrip(pnlInner, actionEvent);

		} catch (SfingeApplicationException e1) {
			MainClass.appMain.getMessagePanel().setErrorMessage(e1.getMessage(), "");
			JOptionPaneBR.showMessageDialog(pnlInner, e1.getMessage(),
					"Erro", JOptionPane.ERROR_MESSAGE);
			throw new SfingeScreenException(e1.getMessage());

		} catch (SfingeBusinessException e1) {
			MainClass.appMain.getMessagePanel().setErrorMessage(e1.getMessage(), "");
			JOptionPaneBR.showMessageDialog(pnlInner, e1.getMessage(),
					"Erro", JOptionPane.ERROR_MESSAGE);
			throw new SfingeScreenException(e1.getMessage());

		} catch (InvalidLoginException e1) {
			return actionNewLogin();

		} catch (InvalidSessionException e1) {
			// In this path the main window is disposed and the caller receives a
			// SfingeScreenException.
			JOptionPaneBR.showMessageDialog(MainClass.appMain, "Session Expired need to restart application",
					"Erro", JOptionPane.ERROR_MESSAGE);
			MainClass.appMain.dispose();
			throw new SfingeScreenException(e1.getMessage());

		}
	}

	/**
	 * Prompts with the user's access code, stores the result of Encrypt.encrypt as the password,
	 * and puts the user returned by reLogin into both MainClass.appMain.user and the Entrada, so
	 * later instances start from the new session.
	 */
	private void requestNewLogin() throws SfingeApplicationException,
											InvalidLoginException,
											InvalidSessionException,
											SfingeScreenException,
											SfingeBusinessException {

		char[] password = DlgRequestPassword
				.showDialogRequestPassword(entrada.getUser().getCodigoAcesso());

		entrada.getUser().setSenha(Encrypt.encrypt(password));

		Usuario user = controller.reLogin(entrada.getUser());

		MainClass.appMain.user = user;
		entrada.setUser(user);
	}

	/**
	 * These delegates call getController, which creates the controller if needed, so unlike action
	 * they work before the field is set.
	 */
	public  Retorno firstRun() {
			return getController().firstRun();
	}

	public Retorno getChaves() {
		return getController().getChaves();
	}

	public Retorno getRetornoChave() {
		return getController().getRetornoChave();
	}

	public Retorno getUltimaCompetenciaUtilizada(int identificadorUG) {
		return getController().getUltimaCompetenciaUtilizada(identificadorUG);
	}

	public static IController getController() {
		if (controller == null) {
			controller = new ControllerReflection();
		}
		return controller;
	}

}
