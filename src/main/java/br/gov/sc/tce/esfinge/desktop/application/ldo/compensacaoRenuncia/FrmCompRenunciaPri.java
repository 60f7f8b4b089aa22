/*
 * Listing frame that hosts PnlCompRenunciaPri and has no button actions of its own. FrmCadCompensacaoRenuncia calls its three
 * table methods after each successful insert, update or delete, so the list matches the saved data
 * without a full reload.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.compensacaoRenuncia;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.CompensacaoRenuncia;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmCompRenunciaPri extends FrmGeneric {

	public FrmCompRenunciaPri() {
		super("", "FrmCompRenunciaPri");
	}

	@Override
	public void loadAdditionalButtons() {
	}

	@Override
	protected PnlInner loadPnlInner() {
		return new PnlCompRenunciaPri(this);
	}

	@Override
	public void postInitialize() {
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	}

	private PnlCompRenunciaPri getPnl() {
		return (PnlCompRenunciaPri) this.getPnlInner();
	}

	/**
	 * Appends the new record, then clears the row selection and the id field so no row stays
	 * picked for editing.
	 */
	public void insereObjTableCompensacaoRenuncia(CompensacaoRenuncia compensacaoRenuncia) {
		getPnl().getJtblCompRenuncia().insertObject(compensacaoRenuncia);
		getPnl().getJtblCompRenuncia().removeRowSelectionInterval(getPnl().getJtblCompRenuncia().getSelectedRow(), getPnl().getJtblCompRenuncia().getSelectedRow());
		getPnl().getJtxtIdCompRenuncia().setText("");
	}

	/**
	 * With no row selected the whole table is refilled; otherwise only the selected row is
	 * replaced with the saved record.
	 */
	public void alteraObjTableCompensacaoRenuncia(CompensacaoRenuncia compensacaoRenuncia) {
		if (getPnl().getJtblCompRenuncia().getSelectionModel().isSelectionEmpty()) {
			getPnl().populaTblCompRenuncia();
			getPnl().getJtxtIdCompRenuncia().setText("");
		} else {
			getPnl().getJtblCompRenuncia().updateObjectSelected(compensacaoRenuncia);
		}
	}

	/**
	 * Same choice as alteraObjTableCompensacaoRenuncia: refill the table when nothing is selected, otherwise
	 * drop the selected row. The id field is cleared in both cases.
	 */
	public void removeObjTableCompensacaoRenuncia() {
		if (getPnl().getJtblCompRenuncia().getSelectionModel().isSelectionEmpty()) {
			getPnl().populaTblCompRenuncia();
		} else {
			getPnl().getJtblCompRenuncia().removeObjectSelected();
		}
		getPnl().getJtxtIdCompRenuncia().setText("");
	}

	public void mudaTela(FrmGeneric newFrame) {
		super.changeFrame(newFrame, true);
	}
}
