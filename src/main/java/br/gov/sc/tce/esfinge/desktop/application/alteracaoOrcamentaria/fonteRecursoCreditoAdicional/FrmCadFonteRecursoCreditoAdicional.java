/*
 * Register window of one fonte de recurso of a crédito adicional. Opened from
 * PnlFonteRecursoCreditoAdicionalPri with the selected row under "fonteRecursoCreditoAdicional"
 * (change) or without it (new). Include, change and remove send the panel's bean, keep the one the
 * server returns and reload the list window when it is open. A row of another competência is shown
 * read-only.
 */
package br.gov.sc.tce.esfinge.desktop.application.alteracaoOrcamentaria.fonteRecursoCreditoAdicional;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.FonteRecursoCreditoAdicional;
import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.RetornoOKFonteRecursoCreditoAdicional;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

/**
 * Register frame of one fonte de recurso. The field below is what Cancelar restores and what
 * Excluir sends, so every branch of actionPerformed keeps it in step with what the panel shows.
 */
public class FrmCadFonteRecursoCreditoAdicional extends FrmGeneric {

	/**
	 * Null while the form shows a new, unsaved fonte. It is set from the
	 * "fonteRecursoCreditoAdicional" parameter, replaced by the server's copy after each include
	 * or change, and cleared by remove and by new.
	 */
	private FonteRecursoCreditoAdicional fonteRecursoCreditoAdicional;

	public FrmCadFonteRecursoCreditoAdicional(Hashtable parameters) {
		super(parameters, "FrmCadFonteRecursoCreditoAdicional");
		// Reads the same parameter key that loadPnlInner checks, so a row passed in both fills
		// this field and makes the panel start as a change.
		fonteRecursoCreditoAdicional = (FonteRecursoCreditoAdicional) this.parameters.get("fonteRecursoCreditoAdicional");
	}

	@Override
	public void loadAdditionalButtons() {
	}

	@Override
	protected PnlInner loadPnlInner() {
		// The flag is true only when a row was passed in; the panel hands it to GenericPnlInit as
		// its last argument.
		return new PnlCadFonteRecursoCreditoAdicional(this, parameters.get("fonteRecursoCreditoAdicional") != null);
	}

	private PnlCadFonteRecursoCreditoAdicional getPane() {
		return (PnlCadFonteRecursoCreditoAdicional) super.getPnlInner();
	}

	@Override
	public void postInitialize() {
		// The released competência goes to the panel first, because every bean the panel builds is
		// stamped with it.
		int competencia = super.getCompetenciaLiberada().getNumeroCompetencia();
		getPane().setCompetencia(competencia);
		// The combo must be filled before formata runs, since formata picks the saved texto by
		// searching the combo's items; an empty combo would leave no texto selected.
		getPane().carregaTextosJuridicos();
		if (fonteRecursoCreditoAdicional != null) {
			getPane().formata(fonteRecursoCreditoAdicional);
			super.setTitle(Util.formataTituloCompetencia(super.getTitle(), fonteRecursoCreditoAdicional.getCompetencia()));
			// For a row of another competência every button, Cancelar included, is turned off and
			// the fields are locked, so the saved row can only be viewed.
			if (fonteRecursoCreditoAdicional.getCompetencia() != competencia) {
				super.setNovaEnable(false);
				super.setIncluirEnable(false);
				super.setAlterarEnable(false);
				super.setRemoverEnable(false);
				super.setCancelarEnable(false);
				getPane().protegeCampos();
			}
		}
	}

	/**
	 * If the list window is not on the desktop, the FrameNotFoundException is only printed and the
	 * save still stands.
	 */
	private void atualizaLista() {
		try {
			((FrmFonteRecursoCreditoAdicionalPri) super.getFrameFromDesktop("FrmFonteRecursoCreditoAdicionalPri")).atualizaLista();
		} catch (FrameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String actionCmd = e.getActionCommand();
		try {
			if (actionCmd.equals("INCLUIR_FONTE_RECURSO_CREDITO_ADICIONAL")
					|| actionCmd.equals("ALTERAR_FONTE_RECURSO_CREDITO_ADICIONAL")) {
				// The two commands differ only by their prefix, so startsWith tells an inclusion
				// from a change.
				boolean inclusao = actionCmd.startsWith("INCLUIR");
				// getFonteRecursoCreditoAdicional validates before the parameter is set. A
				// SfingeValidateException here skips the server call and lands in the catch below.
				super.addParameter("fonteRecursoCreditoAdicional", getPane().getFonteRecursoCreditoAdicional());
				// formata also loads the returned id into the panel, so a later Alterar targets
				// the same row.
				fonteRecursoCreditoAdicional = ((RetornoOKFonteRecursoCreditoAdicional) super.executeAction(e))
						.getFonteRecursoCreditoAdicional();
				getPane().formata(fonteRecursoCreditoAdicional);
				if (inclusao) {
					super.buttIncluirClicked();
					super.setTitle(Util.formataTituloCompetencia(super.getTitle(), fonteRecursoCreditoAdicional.getCompetencia()));
				} else {
					super.buttAlterarClicked();
				}
				atualizaLista();
				// Message 6200 is shown after an inclusion and 6201 after a change.
				MensagemErro msg = super.getMensagem(inclusao ? 6200L : 6201L);
				super.setInformationMessage(msg.getMensagem(), "");
			} else if (actionCmd.equals("EXCLUIR_FONTE_RECURSO_CREDITO_ADICIONAL")) {
				// Excluir sends the stored bean, not the form fields, so unsaved edits do not
				// change which row is removed.
				super.addParameter("fonteRecursoCreditoAdicional", fonteRecursoCreditoAdicional);
				super.executeAction(e);
				// Cleared only after the server call returns; if the call throws, the bean and the
				// fields stay as they were.
				fonteRecursoCreditoAdicional = null;
				super.buttRemoverClicked();
				getPane().clearFields();
				atualizaLista();
				MensagemErro msg = super.getMensagem(6202L);
				super.setInformationMessage(msg.getMensagem(), "");
			} else if (actionCmd.equals("NOVO_FONTE_RECURSO_CREDITO_ADICIONAL")) {
				// Forgetting the row here makes a later Cancelar clear the form instead of
				// restoring the old row.
				fonteRecursoCreditoAdicional = null;
				super.buttNovaClicked();
				getPane().clearFields();
			} else if (actionCmd.equals("CANCELAR_FONTE_RECURSO_CREDITO_ADICIONAL")) {
				super.buttCancelarClicked();
				if (fonteRecursoCreditoAdicional != null) {
					getPane().formata(fonteRecursoCreditoAdicional);
				} else {
					getPane().clearFields();
				}
			}
		} catch (SfingeValidateException e1) {
			// Validation errors reset the buttons and show the dialog for the error code; screen
			// errors are only printed before the reset.
			super.resetButtons();
			super.showErrorDialog(e1.getErrorCode());
		} catch (SfingeScreenException e2) {
			e2.printStackTrace();
			super.resetButtons();
		}
	}
}
