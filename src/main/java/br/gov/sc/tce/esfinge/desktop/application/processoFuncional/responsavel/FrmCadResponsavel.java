/*
 * Register frame of a new person in charge, opened from FrmConsultaResponsavel. INCLUIR_RESPONSAVEL
 * sends the panel's Responsavel under "responsavel"; after a save the consultation list is read
 * again and the frame goes back to an empty form (NOVO_RESPONSAVEL does the same by hand).
 */
package br.gov.sc.tce.esfinge.desktop.application.processoFuncional.responsavel;

import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

public class FrmCadResponsavel extends FrmGeneric {

	public FrmCadResponsavel(Hashtable parameters) {
		super(parameters, "FrmCadResponsavel.0", "FrmCadResponsavel");
	}

	public void loadAdditionalButtons() {
	}

	protected PnlInner loadPnlInner() {
		// The panel starts with no person, in register mode.
		return new PnlCadResponsavel(this, false, null);
	}

	public void postInitialize() {
	}

	public void actionPerformed(ActionEvent e) {
		String actionCmd = e.getActionCommand();
		PnlCadResponsavel pnl = (PnlCadResponsavel) super.getPnlInner();
		if (actionCmd.equals("INCLUIR_RESPONSAVEL")) {
			try {
				// Validation happens in getResponsavel. If it throws, nothing is sent and the form
				// keeps its contents for correction.
				super.addParameter("responsavel", pnl.getResponsavel());
				super.executeAction(e);
				super.buttIncluirClicked();
				MensagemErro msg = super.getMensagem(6005L);
				super.setInformationMessage(msg.getMensagem(), msg.getAcao());
				atualizaConsulta();
				// After a successful save the form is cleared and switched to a new record, so the
				// next person can be typed in at once.
				pnl.clearFields();
				super.buttNovaClicked();
				pnl.posicionaFocusInicial();
			} catch (SfingeScreenException e1) {
				pnl.posicionaFocusInicial();
			} catch (SfingeValidateException e2) {
				super.showErrorDialog(e2.getErrorCode());
				pnl.posicionaFocusInicial();
			}
		} else if (actionCmd.equals("NOVO_RESPONSAVEL")) {
			// Same reset as after a save, but without sending anything.
			super.buttNovaClicked();
			pnl.clearFields();
			pnl.posicionaFocusInicial();
		} else if (actionCmd.equals("CANCELAR_RESPONSAVEL")) {
			super.buttCancelarClicked();
			pnl.clearFields();
		}
	}

	private void atualizaConsulta() {
		// If the consultation frame is closed, the stack trace is printed and the register flow
		// goes on.
		try {
			((FrmConsultaResponsavel) super.getFrameFromDesktop("FrmConsultaResponsavel")).atualizaTblResponsavel();
		} catch (FrameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
