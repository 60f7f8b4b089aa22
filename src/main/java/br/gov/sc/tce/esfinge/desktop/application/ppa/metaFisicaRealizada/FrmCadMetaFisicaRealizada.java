/*
 * Form for including, changing and removing an achieved physical target, with
 * PnlCadMetaFisicaRealizada holding the fields. The record comes in the "metaFisicaRealizada"
 * parameter (absent for a new one). Each save or removal puts the panel's record into the
 * parameters under "metaFisicaRealizada" (the panel adds the chosen program and action itself),
 * runs the server action and refreshes the list of the FrmMetaFisicaRealizadaPri frame if open.
 */
package br.gov.sc.tce.esfinge.desktop.application.ppa.metaFisicaRealizada;

import br.gov.sc.tce.esfinge.common.application.ppa.beans.MetaFisicaRealizada;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.RetornoOKMetaFisicaRealizada;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

public class FrmCadMetaFisicaRealizada extends FrmGeneric {

	public FrmCadMetaFisicaRealizada(Hashtable parameters) {
		super(parameters, "CADPPA_CADMETAFISICAREALIZADA");
	}

	@Override
	public void loadAdditionalButtons() {
	}

	@Override
	protected PnlInner loadPnlInner() {
		// Null when the parameter is absent, which opens the panel for a new record.
		return new PnlCadMetaFisicaRealizada(this, (MetaFisicaRealizada) parameters.get("metaFisicaRealizada"));
	}

	private PnlCadMetaFisicaRealizada getPnl() {
		return (PnlCadMetaFisicaRealizada) pnlInner;
	}

	@Override
	public void postInitialize() {
		// Passes whether a record was loaded.
		getPnl().setStatus(getPnl().getCurrentMetaFisicaRealizada() != null);
	}

	private void atualizaLista() {
		try {
			((FrmMetaFisicaRealizadaPri) super.getFrameFromDesktop("FrmMetaFisicaRealizadaPri")).atualizaTabela();
		} catch (FrameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String action = e.getActionCommand();

		if (action.equals("INCLUIR_META_FISICA_REALIZADA") || action.equals("ALTERAR_META_FISICA_REALIZADA")) {
			try {
				// The panel builds the record from its fields. Any SfingeScreenException there or
				// from the server skips the remaining steps and moves focus to the first field.
				super.addParameter("metaFisicaRealizada", getPnl().getObjMetaFisicaRealizada());
				RetornoOKMetaFisicaRealizada retorno = (RetornoOKMetaFisicaRealizada) super.executeAction(e);
				// The record the server returned becomes the current one, so a later change or
				// removal works on the saved copy.
				getPnl().setCurrentMetaFisicaRealizada(retorno.getMetaFisicaRealizada());
				if (action.equals("INCLUIR_META_FISICA_REALIZADA"))
					super.buttIncluirClicked();
				else
					super.buttAlterarClicked();
				getPnl().setStatus(true);
				// Message 7000 is used when the server returns no message.
				MensagemErro msg = super.getMensagem(retorno.getMensagem() == null ? 7000L : retorno.getMensagem().getIdentificador());
				super.setInformationMessage(msg.getMensagem(), "");
				atualizaLista();
			} catch (SfingeScreenException e1) {
				getPnl().setFocus(0);
			}

		} else if (action.equals("REMOVER_META_FISICA_REALIZADA")) {
			try {
				// Removal sends the current record, not the field values.
				super.addParameter("metaFisicaRealizada", getPnl().getCurrentMetaFisicaRealizada());
				super.executeAction(e);
				super.buttRemoverClicked();
				getPnl().setCurrentMetaFisicaRealizada(null);
				getPnl().setStatus(false);
				MensagemErro msg = super.getMensagem(7002L);
				super.setInformationMessage(msg.getMensagem(), "");
				atualizaLista();
			} catch (SfingeScreenException e1) {
				// On failure the record stays current and the form keeps its state.
				e1.printStackTrace();
			}

		} else if (action.equals("NOVO")) {
			super.buttNovaClicked();
			// Clearing the current record and status puts the panel back in new-record mode.
			getPnl().setCurrentMetaFisicaRealizada(null);
			getPnl().setStatus(false);

		} else if (action.equals("CANCELAR")) {
			super.buttCancelarClicked();
			getPnl().cancela();
		}
	}
}
