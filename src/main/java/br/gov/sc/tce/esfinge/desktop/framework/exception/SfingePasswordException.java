/*
 * Checked exception for a password problem. Its message text is looked up through an
 * ActionController by a numeric message code when the exception is built.
 */
package br.gov.sc.tce.esfinge.desktop.framework.exception;

import br.gov.sc.tce.esfinge.common.messages.IMessages;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOKSystem;
import br.gov.sc.tce.esfinge.desktop.framework.controller.ActionController;

import java.awt.event.ActionEvent;

/**
 * Exception para avisar de um problema com a senha do usuario.
 */
public class SfingePasswordException extends Exception implements IMessages {

	private long codigoError;
	private String message;

	public SfingePasswordException() {
		this(13);
	}

	public SfingePasswordException(long codigoError) {
		// A mensagem do codigo e obtida a partir do sistema
		this.codigoError = codigoError;
		ActionController actionCtrl = new ActionController();
		actionCtrl.addParameter("msg_code", codigoError);
		try {
			// The lookup runs inside the constructor, so creating this exception dispatches a
			// FRAMEWORK_GET_DB_MESSAGE action that carries msg_code. If that action fails with
			// SfingeScreenException, the failure's own message is kept instead.
			RetornoOKSystem retorno = (RetornoOKSystem)actionCtrl.action(null, new ActionEvent(this, 1, "FRAMEWORK_GET_DB_MESSAGE"));
			message = retorno.getMensagem().getMensagem();
		} catch (SfingeScreenException e) {
			message = e.getMessage();
		}
	}

	public long getCodigoError() {
		return codigoError;
	}

	@Override
	public String getMessage() {
		// No message is passed to the superclass constructor, so when message is null the
		// inherited fallback is null as well.
		return message == null ? super.getMessage() : message;
	}
}
