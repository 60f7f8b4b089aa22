/*
 * Listing frame of the achieved physical targets, hosting PnlMetaFisicaRealizadaPri. The panel's
 * button opens FrmCadMetaFisicaRealizada through mudaTela, and that form calls
 * atualizaTabela after each save or removal so the list matches the saved data.
 */
package br.gov.sc.tce.esfinge.desktop.application.ppa.metaFisicaRealizada;

import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmMetaFisicaRealizadaPri extends FrmGeneric {

	public FrmMetaFisicaRealizadaPri() {
		super("", "FrmMetaFisicaRealizadaPri");
	}

	@Override
	public void loadAdditionalButtons() {
	}

	@Override
	protected PnlInner loadPnlInner() {
		return new PnlMetaFisicaRealizadaPri(this);
	}

	@Override
	public void postInitialize() {
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	}

	/**
	 * Reloads the table from the server and resets the year field and the selection.
	 */
	public void atualizaTabela() {
		((PnlMetaFisicaRealizadaPri) this.getPnlInner()).populaJtblMetaFisicaRealizada();
	}

	public void mudaTela(FrmGeneric newFrame) {
		super.changeFrame(newFrame, true);
	}
}
