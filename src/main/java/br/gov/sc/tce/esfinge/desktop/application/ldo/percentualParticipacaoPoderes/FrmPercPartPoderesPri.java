/*
 * Listing frame that hosts PnlPercPartPoderesPri and has no button actions of its own. FrmCadastroPercentualParticipacaoPoderes calls its three
 * table methods after each successful insert, update or delete, so the list matches the saved data
 * without a full reload.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.percentualParticipacaoPoderes;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.PercentualParticipacaoPoderes;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmPercPartPoderesPri extends FrmGeneric {

	public FrmPercPartPoderesPri() {
		super("", "FrmPercPartPoderesPri");
	}

	@Override
	public void loadAdditionalButtons() {
	}

	@Override
	protected PnlInner loadPnlInner() {
		return new PnlPercPartPoderesPri(this);
	}

	@Override
	public void postInitialize() {
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	}

	private PnlPercPartPoderesPri getPnl() {
		return (PnlPercPartPoderesPri) this.getPnlInner();
	}

	/**
	 * Appends the new record, then clears the row selection and the id field so no row stays
	 * picked for editing.
	 */
	public void insereObjTablePercentualParticipacaoPoderes(PercentualParticipacaoPoderes percentualParticipacaoPoderes) {
		getPnl().getJtblPercPartPoderes().insertObject(percentualParticipacaoPoderes);
		getPnl().getJtblPercPartPoderes().removeRowSelectionInterval(getPnl().getJtblPercPartPoderes().getSelectedRow(), getPnl().getJtblPercPartPoderes().getSelectedRow());
		getPnl().getJtxtIdPercPartPoderes().setText("");
	}

	/**
	 * With no row selected the whole table is refilled; otherwise only the selected row is
	 * replaced with the saved record.
	 */
	public void alteraObjTablePercentualParticipacaoPoderes(PercentualParticipacaoPoderes percentualParticipacaoPoderes) {
		if (getPnl().getJtblPercPartPoderes().getSelectionModel().isSelectionEmpty()) {
			getPnl().populaTblPercPartPoderes();
			getPnl().getJtxtIdPercPartPoderes().setText("");
		} else {
			getPnl().getJtblPercPartPoderes().updateObjectSelected(percentualParticipacaoPoderes);
		}
	}

	/**
	 * Same choice as alteraObjTablePercentualParticipacaoPoderes: refill the table when nothing is selected, otherwise
	 * drop the selected row. The id field is cleared in both cases.
	 */
	public void removeObjTablePercentualParticipacaoPoderes() {
		if (getPnl().getJtblPercPartPoderes().getSelectionModel().isSelectionEmpty()) {
			getPnl().populaTblPercPartPoderes();
		} else {
			getPnl().getJtblPercPartPoderes().removeObjectSelected();
		}
		getPnl().getJtxtIdPercPartPoderes().setText("");
	}

	public void mudaTela(FrmGeneric newFrame) {
		super.changeFrame(newFrame, true);
	}
}
