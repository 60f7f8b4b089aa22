/*
 * Configuration window built on FrmGeneric. loadPnlInner supplies a PnlConfigurations bound to
 * this frame, and actionPerformed reacts to its commands. Saving passes the panel's configurations
 * as parameter "config" and runs the action for the event, while cancelling reloads the panel
 * through its postInitialize.
 */
package br.gov.sc.tce.esfinge.desktop.framework.administration;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

/**
 * Classe de apresentacao dos configuracoes do sistema.
 */
public class FrmConfigurations extends FrmGeneric {

	/**
	 * Metodo para carregar os botoes adicionais no pnlOkCancel.
	 */
	@Override
	public void loadAdditionalButtons() {
		// nada vai ser colocado no PnlOkCancel deste formulario.
	}

	/**
	 * Carrega e retorna o painel config.
	 * 
	 * @return pnl da classe de config.
	 */
	@Override
	protected PnlInner loadPnlInner() {
		return new PnlConfigurations(this);
	}

	/**
	 * Operacoes apos a instanciacao e inicializacao do obj. Nao utilizado.
	 */
	@Override
	public void postInitialize() {
		// nada vai ser realizado.
	}

	/**
	 * Listenner para validar os eventos da tela.
	 * 
	 * @param e
	 *            evento
	 */
	public void actionPerformed(ActionEvent e) {

		String actionCmd = e.getActionCommand();

		// A SfingeScreenException is caught without showing anything; a SfingeValidateException
		// shows the message for its error code.
		if (actionCmd.equals("FRAMEWORK_SAVE_CONFIG")) {
			try {
				// Casts the inherited pnlInner to PnlConfigurations, the type that loadPnlInner
				// creates.
				super.addParameter("config", ((PnlConfigurations) pnlInner)
						.getConfigurations());
				super.executeAction(e);
			} catch (SfingeScreenException e1) {
			} catch (SfingeValidateException e2) {
				super.showMessage(e2.getErrorCode());
			}
		} else if (actionCmd.equals("CANCEL_CONFIG")) {
			((PnlConfigurations) pnlInner).postInitialize();
		}
	}
}
