/*
 * Register frame of a period in charge of internal control, opened from
 * PnlConsultaRespControleInterno with "isNovo" (Boolean), "isSelecionado" (Boolean) and, for an
 * existing record, "responsavelControleInterno". The commands send the panel's record under
 * "responsavelControleInterno"; the include command also sends the typed dates
 * ("dtInicioRespons", "dtFimRespons") and "isNovo". After a save or removal the consultation
 * frame reads its lists again.
 */
package br.gov.sc.tce.esfinge.desktop.application.processoFuncional.responsavelControleInterno;

import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.ResponsavelControleInterno;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.RetornoOKResponsavelControleInterno;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

/**
 * Turns each toolbar command into a request to the action layer, then updates the form and the
 * consultation frame in a fixed order. Parameters are loaded before executeAction, and the toolbar
 * state changes only after that call returns. A screen or validation error stops the rest of the
 * branch. Include leaves an empty form ready for another record, alter keeps the record the action
 * returns, and remove closes the window.
 */
public class FrmCadastrarResponsavelControleInterno extends FrmGeneric {

	public FrmCadastrarResponsavelControleInterno(Hashtable parameters) {
		super(parameters, "FrmCadastrarResponsavelControleInterno.0", "FrmCadastrarResponsavelControleInterno");
	}

	public void loadAdditionalButtons() {
	}

	protected PnlInner loadPnlInner() {
		// A missing flag counts as a new record.
		Boolean isNovo = (Boolean) parameters.get("isNovo");
		return new PnlCadResponsavelControleInterno(this,
				(ResponsavelControleInterno) parameters.get("responsavelControleInterno"),
				isNovo == null || isNovo.booleanValue());
	}

	public void postInitialize() {
	}

	public void actionPerformed(ActionEvent e) {
		String actionCmd = e.getActionCommand();
		PnlCadResponsavelControleInterno pnl = (PnlCadResponsavelControleInterno) super.getPnlInner();
		try {
			if (actionCmd.equals("INCLUIR_RESPONSAVEL_CONTROLE_INTERNO")) {
				// getResponsavelControleInterno throws 6108 on a date it cannot read, so in that
				// case nothing is added or sent.
				super.addParameter("responsavelControleInterno", pnl.getResponsavelControleInterno());
				super.addParameter("dtInicioRespons", pnl.getDataInicioTexto());
				super.addParameter("dtFimRespons", pnl.getDataFimTexto());
				super.addParameter("isNovo", Boolean.TRUE);
				super.executeAction(e);
				// These steps run only once executeAction has returned: message 6100, then the
				// refreshed lists, an empty form and the new-record state, in that order.
				super.buttIncluirClicked();
				mostraMensagem(6100L);
				atualizaConsulta();
				pnl.clearFields();
				super.buttNovaClicked();
			} else if (actionCmd.equals("ALTERAR_RESPONSAVEL_CONTROLE_INTERNO")) {
				super.addParameter("responsavelControleInterno", pnl.getResponsavelControleInterno());
				// The record returned by the action replaces the stored one, so a later cancel
				// reloads the saved values.
				pnl.setResponsavelControleInterno(((RetornoOKResponsavelControleInterno) super.executeAction(e))
						.getResponsavelControleInterno());
				super.buttAlterarClicked();
				mostraMensagem(6101L);
				atualizaConsulta();
			} else if (actionCmd.equals("EXCLUIR_RESPONSAVEL_CONTROLE_INTERNO")) {
				// Removal sends the record as loaded and ignores any unsaved edits in the fields.
				super.addParameter("responsavelControleInterno", pnl.getResponsavelControleInternoCarregado());
				super.executeAction(e);
				super.buttRemoverClicked();
				atualizaConsulta();
				// The window closes only after the lists have been refreshed.
				super.dispose();
			} else if (actionCmd.equals("NOVO_RESPONSAVEL_CONTROLE_INTERNO")) {
				super.buttNovaClicked();
				pnl.clearFields();
			} else if (actionCmd.equals("CANCELAR_RESPONSAVEL_CONTROLE_INTERNO")) {
				super.buttCancelarClicked();
				// Cancel shows the stored record again, or clears the fields in an include form.
				pnl.carregaDados();
			}
		} catch (SfingeScreenException e1) {
			// A screen error only puts focus back on the first field; no dialog is shown here.
			pnl.posicionaFocusInicial();
		} catch (SfingeValidateException e2) {
			// Validation errors, such as 6108 from a date, are shown by their code.
			super.showErrorDialog(e2.getErrorCode());
		}
	}

	private void mostraMensagem(long codigo) {
		MensagemErro msg = super.getMensagem(codigo);
		// A code with no message shows nothing.
		if (msg != null) {
			super.setInformationMessage(msg.getMensagem(), msg.getAcao());
		}
	}

	private void atualizaConsulta() {
		try {
			((FrmConsultaRespControleInterno) super.getFrameFromDesktop("FrmConsultaRespControleInterno")).atualizaTabelas();
		} catch (FrameNotFoundException e) {
			// If the consultation frame is not open, the error is only printed and the command
			// still counts as done.
			e.printStackTrace();
		}
	}
}
