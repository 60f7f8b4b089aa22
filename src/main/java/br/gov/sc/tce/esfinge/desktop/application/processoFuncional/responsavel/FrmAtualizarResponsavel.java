/*
 * Update frame of a person in charge chosen on FrmConsultaResponsavel (parameter "responsavel").
 * ALTERAR_RESPONSAVEL and EXCLUIR_RESPONSAVEL send the panel's Responsavel under "responsavel";
 * after either one the consultation list is read again, and a removal closes this frame.
 */
package br.gov.sc.tce.esfinge.desktop.application.processoFuncional.responsavel;

import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.Responsavel;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.RetornoOKResponsavel;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

public class FrmAtualizarResponsavel extends FrmGeneric {

	public FrmAtualizarResponsavel(Hashtable parameters) {
		super(parameters, "FrmAtualizarResponsavel.0", "FrmAtualizarResponsavel");
	}

	public void loadAdditionalButtons() {
	}

	protected PnlInner loadPnlInner() {
		// The Responsavel given in the parameters goes to the panel unchanged; the true flag marks
		// this as the update frame.
		return new PnlCadResponsavel(this, true, (Responsavel) parameters.get("responsavel"));
	}

	public void postInitialize() {
	}

	public void actionPerformed(ActionEvent e) {
		String actionCmd = e.getActionCommand();
		PnlCadResponsavel pnl = (PnlCadResponsavel) super.getPnlInner();
		try {
			if (actionCmd.equals("ALTERAR_RESPONSAVEL")) {
				// The parameter is set before executeAction so the action reads the current form.
				// If getResponsavel throws a validation error, nothing is sent.
				super.addParameter("responsavel", pnl.getResponsavel());
				Responsavel alterado = ((RetornoOKResponsavel) super.executeAction(e)).getResponsavel();
				// The saved Responsavel returned by the action replaces the panel's copy, so later
				// cancels and removals start from the saved state.
				pnl.setResponsavel(alterado);
				super.buttAlterarClicked();
				MensagemErro msg = super.getMensagem(6006L);
				super.setInformationMessage(msg.getMensagem(), msg.getAcao());
				atualizaConsulta();
			} else if (actionCmd.equals("EXCLUIR_RESPONSAVEL")) {
				// Removal sends the loaded person, not the form contents, so unsaved edits on
				// screen do not change what is removed.
				super.addParameter("responsavel", pnl.getResponsavelCarregado());
				super.executeAction(e);
				super.buttRemoverClicked();
				atualizaConsulta();
				// The frame closes only after the consultation list has been refreshed.
				super.dispose();
			} else if (actionCmd.equals("CANCELAR_RESPONSAVEL")) {
				super.buttCancelarClicked();
				pnl.carregaDados();
			}
		} catch (SfingeScreenException e1) {
			pnl.posicionaFocusInicial();
		} catch (SfingeValidateException e2) {
			super.showErrorDialog(e2.getErrorCode());
			pnl.posicionaFocusInicial();
		}
	}

	private void atualizaConsulta() {
		// If the consultation frame is no longer open, the stack trace is printed and the save or
		// removal still counts as done.
		try {
			((FrmConsultaResponsavel) super.getFrameFromDesktop("FrmConsultaResponsavel")).atualizaTblResponsavel();
		} catch (FrameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
