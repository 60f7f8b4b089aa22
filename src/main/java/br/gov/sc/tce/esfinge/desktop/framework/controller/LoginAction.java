/*
 * Logs the user in through ActionController.controller and keeps the returned user and released
 * competencia in static fields that any code can read. login stores the event and user, then
 * requestLogin builds an EntradaLogin from the action command and that user and calls
 * controller.login. Login exceptions become an Erro through getLogonErro. login returns the
 * RetornoLogon on success and otherwise throws a SfingeScreenException carrying the reply's
 * message text. ActionController.controller must already be set.
 */
package br.gov.sc.tce.esfinge.desktop.framework.controller;

import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;
import br.gov.sc.tce.esfinge.common.model.beans.EntradaLogin;
import br.gov.sc.tce.esfinge.common.model.beans.Erro;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.beans.Retorno;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoLogon;
import br.gov.sc.tce.esfinge.common.model.beans.Warning;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeSuperException;
import br.gov.sc.tce.esfinge.common.model.exceptions.server.InvalidLoginException;
import br.gov.sc.tce.esfinge.common.model.exceptions.server.SfingeServerNotFound;
import br.gov.sc.tce.esfinge.common.model.usuario.Usuario;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Executa o processo de login do usuario.
*/
public class LoginAction {

	private ActionEvent actionEvent;

	/**
	 * Holds the submitted user until a login succeeds, then the user returned by the server.
	 */
	public static Usuario user;

	public static ICompetencia competencia;

	private static Properties config;

	/**
	 * Retorna o resultado do processo de login.
	 * @return resultado do processo de login.
	*/
	public RetornoLogon login(Usuario user, ActionEvent actionEvent) throws SfingeScreenException {
		this.actionEvent = actionEvent;
		LoginAction.user = user;
		Retorno retorno = requestLogin();

		// Erro, Warning and any other non-RetornoLogon reply all end in the same exception with
		// the reply's message text.
		if (retorno instanceof Erro) {
			throw new SfingeScreenException(retorno.getMensagem().getMensagem());
		} else if (retorno instanceof Warning) {
			throw new SfingeScreenException(retorno.getMensagem().getMensagem());
		} else if (retorno instanceof RetornoLogon) {
			LoginAction.user = ((RetornoLogon) retorno).getUser();
			competencia = ((RetornoLogon)retorno).getCompetenciaLiberada();
			return (RetornoLogon) retorno;
		} else {
			throw new SfingeScreenException(retorno.getMensagem().getMensagem());
		}

	}

	/**
	 * Turns the four caught exception types into an Erro reply instead of letting them propagate,
	 * so login only has to check the returned type.
	 */
	private Retorno requestLogin() {
		try {

			EntradaLogin entradaLogin = new EntradaLogin();

			entradaLogin.setScreenCommand(this.actionEvent.getActionCommand());

			entradaLogin.setUser(user);

			return ActionController.controller.login(entradaLogin);

		} catch (InvalidLoginException e) {

			return getLogonErro(e);

		} catch (SfingeServerNotFound e) {

			return getLogonErro(e);

		} catch (SfingeApplicationException e) {

			return getLogonErro(e);
		
		} catch (SfingeBusinessException e) {
			e.printStackTrace();
			return getLogonErro(e);
		}
		
	}

	/**
	 * A SfingeSuperException gets its message from the controller by error code, with its message
	 * parameters; any other exception gets a new message with severity 4, category 4 and the
	 * exception's text. The Erro carries the static user.
	 */
	private Erro getLogonErro(Exception e) {
		MensagemErro msg = null;
		if (e instanceof SfingeSuperException) {
			msg = ActionController.controller.getMessage(((SfingeSuperException) e).getErrorCode());
			msg.setParametros(((SfingeSuperException) e).getMessageParameters());
		} else {
			msg = new MensagemErro();
			msg.setMensagem("ERRO : " + e.getMessage());
			msg.setSeveridade(4);
			msg.setCategoria(4);
		}
		return new Erro(msg, user, null);
	}

}
