/*
 * Form for registering, changing and deleting one public hearing (Audiencia) of a PPA, with
 * PnlCadastroAudiencia holding the fields and this class handling the buttons. It is opened with
 * the parameters "Audiencia" (the record, or an empty one holding only its type), "isAlterar" and
 * "PPA". Each save or delete puts the panel's Audiencia into the parameters under "audiencia" and
 * runs the framework action for the event; the returned Audiencia replaces the form's and the
 * panel's copy, and the change is mirrored in the open FrmPPAPri.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.audiencia;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.generico.beans.Audiencia;
import br.gov.sc.tce.esfinge.common.application.generico.beans.RetornoOKAudiencia;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.PlanoPluriAnual;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.desktop.application.ppa.ppaPri.FrmPPAPri;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

import javax.swing.JButton;

public class FrmCadastroAudiencia extends FrmGeneric {

	/**
	 * Last Audiencia returned by the action; set on include, change and delete.
	 */
	private Audiencia audiencia = null;

	public FrmCadastroAudiencia(Hashtable parameters) {
		super(parameters, "CADPPA_CADAUDIENCIAPUBLICA", "FrmCadastroAudiencia");
	}

	@Override
	public void postInitialize() {
		// The result of getAnoCompetencia is discarded, and a validation failure from it is only
		// printed.
		try {
			((PnlCadastroAudiencia) pnlInner).getAnoCompetencia();
		} catch (SfingeValidateException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void loadAdditionalButtons() {
	}

	@Override
	protected PnlInner loadPnlInner() {
		// A missing "isAlterar" parameter is treated as false.
		Boolean isAlterar = (Boolean) this.parameters.get("isAlterar");
		return new PnlCadastroAudiencia(this, (Audiencia) this.parameters.get("Audiencia"), isAlterar != null
				&& isAlterar.booleanValue(), (PlanoPluriAnual) this.parameters.get("PPA"));
	}

	/**
	 * This throws FrameNotFoundException when FrmPPAPri is not open on the desktop. Each caller
	 * catches it, so the save still completes without updating that table.
	 */
	private FrmPPAPri getFrmPPAPri() throws FrameNotFoundException {
		return (FrmPPAPri) super.getFrameFromDesktop("FrmPPAPri");
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String actionCmd = e.getActionCommand();
		PnlCadastroAudiencia pnl = (PnlCadastroAudiencia) this.pnlInner;

		if (actionCmd.equals("INCLUIR_AUDIENCIA")) {
			try {
				// The record must be placed under "audiencia" before executeAction, which sends
				// the parameters.
				super.addParameter("audiencia", pnl.getAudiencia());
				audiencia = ((RetornoOKAudiencia) super.executeAction(e)).getAudiencia();
				// The server's copy replaces the panel's before carregaDados, so the fields show
				// the returned record.
				pnl.audiencia = audiencia;
				super.buttIncluirClicked();
				pnl.carregaDados();
				MensagemErro msg = super.getMensagem(1508L);
				super.setInformationMessage(msg.getMensagem(), "");
				// The returned Audiencia must carry a competencia, because its number is added to
				// the window title.
				super.setTitle(Util.formataTituloCompetencia(super.getTitle(), audiencia.getCompetencia().getNumeroCompetencia()));
				try {
					getFrmPPAPri().insereObjTableAudiencia(audiencia);
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}
			} catch (SfingeScreenException e1) {
				// On a screen failure the buttons are reset. On a validation failure the error is
				// shown and the field tied to its code gets focus.
				pnl.posicionaFocusInicial();
				super.resetButtons();
				e1.printStackTrace();
			} catch (SfingeValidateException e2) {
				super.showErrorDialog(e2.getErrorCode(), e2.getMessageParameters());
				pnl.pocisionaFocusPosErro(e2.getErrorCode());
			}
		} else if (actionCmd.equals("NOVO_REGISTRO")) {
			pnl.clearFields();
			// These controls are re-enabled here, and so are the buttons at indexes 1 and 2 of the
			// date panel. The casts require those indexes to hold JButtons.
			pnl.jbtnPesqMeioComunicacao.setEnabled(true);
			pnl.jtxtLocal.setEnabled(true);
			((JButton) pnl.getPnlDtAudiencia().getComponent(1)).setEnabled(true);
			((JButton) pnl.getPnlDtAudiencia().getComponent(2)).setEnabled(true);
			Audiencia nova = new Audiencia();
			// The new record keeps only the hearing type of the previous one, so pnl.audiencia
			// must not be null here.
			nova.setTipoAudiencia(pnl.audiencia.getTipoAudiencia());
			pnl.audiencia = nova;
			super.buttNovaClicked();
		} else if (actionCmd.equals("ALTERAR_AUDIENCIA")) {
			try {
				super.addParameter("audiencia", pnl.getAudiencia());
				audiencia = ((RetornoOKAudiencia) super.executeAction(e)).getAudiencia();
				pnl.audiencia = audiencia;
				super.buttAlterarClicked();
				pnl.carregaDados();
				MensagemErro msg = super.getMensagem(1579L);
				super.setInformationMessage(msg.getMensagem(), "");
				try {
					getFrmPPAPri().alteraObjTableAudiencia(audiencia);
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}
			} catch (SfingeScreenException e1) {
				pnl.posicionaFocusInicial();
				super.resetButtons();
				e1.printStackTrace();
			} catch (SfingeValidateException e2) {
				super.showErrorDialog(e2.getErrorCode(), e2.getMessageParameters());
				pnl.pocisionaFocusPosErro(e2.getErrorCode());
			}
		} else if (actionCmd.equals("EXCLUIR_AUDIENCIA")) {
			try {
				// Deletion sends getAudienciaExclui rather than a validated getAudiencia. On a
				// screen failure only the focus is reset, not the buttons, and the error dialog
				// gets no message parameters.
				super.addParameter("audiencia", pnl.getAudienciaExclui());
				audiencia = ((RetornoOKAudiencia) super.executeAction(e)).getAudiencia();
				pnl.clearFields();
				pnl.jbtnPesqMeioComunicacao.setEnabled(true);
				pnl.jtxtLocal.setEnabled(true);
				pnl.posicionaFocusInicial();
				super.buttRemoverClicked();
				MensagemErro msg = super.getMensagem(1580L);
				super.setInformationMessage(msg.getMensagem(), "");
				try {
					getFrmPPAPri().removeObjTableAudiencia();
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}
			} catch (SfingeScreenException e1) {
				pnl.posicionaFocusInicial();
				e1.printStackTrace();
			} catch (SfingeValidateException e2) {
				super.showErrorDialog(e2.getErrorCode());
				pnl.pocisionaFocusPosErro(e2.getErrorCode());
			}
		} else if (actionCmd.equals("CANCELAR_AUDIENCIA")) {
			// Cancelling runs no action. It only reloads the panel through carregaDados and
			// restores the buttons.
			pnl.carregaDados();
			pnl.posicionaFocusInicial();
			super.buttCancelarClicked();
		}
	}
}
