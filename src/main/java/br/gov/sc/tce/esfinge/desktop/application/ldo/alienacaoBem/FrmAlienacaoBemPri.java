/*
 * Listing frame that hosts PnlAlienacaoBemPri and has no button actions of its own. FrmCadastroAlienacaoBem calls its three
 * table methods after each successful insert, update or delete, so the list matches the saved data
 * without a full reload.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.alienacaoBem;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.AlienacaoBem;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmAlienacaoBemPri extends FrmGeneric {

	public FrmAlienacaoBemPri() {
		super("", "FrmAlienacaoBemPri");
	}

	@Override
	public void loadAdditionalButtons() {
	}

	@Override
	protected PnlInner loadPnlInner() {
		return new PnlAlienacaoBemPri(this);
	}

	@Override
	public void postInitialize() {
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	}

	private PnlAlienacaoBemPri getPnl() {
		return (PnlAlienacaoBemPri) this.getPnlInner();
	}

	/**
	 * Appends the new record, then clears the row selection and the id field so no row stays
	 * picked for editing.
	 */
	public void insereObjTableAlienacaoBem(AlienacaoBem alienacaoBem) {
		getPnl().getJtblAlienacaodeBem().insertObject(alienacaoBem);
		getPnl().getJtblAlienacaodeBem().removeRowSelectionInterval(getPnl().getJtblAlienacaodeBem().getSelectedRow(), getPnl().getJtblAlienacaodeBem().getSelectedRow());
		getPnl().getJtxtIdAlienacaodeBem().setText("");
	}

	/**
	 * With no row selected the whole table is refilled; otherwise only the selected row is
	 * replaced with the saved record.
	 */
	public void alteraObjTableAlienacaoBem(AlienacaoBem alienacaoBem) {
		if (getPnl().getJtblAlienacaodeBem().getSelectionModel().isSelectionEmpty()) {
			getPnl().populaTblAlienacaodeBem();
			getPnl().getJtxtIdAlienacaodeBem().setText("");
		} else {
			getPnl().getJtblAlienacaodeBem().updateObjectSelected(alienacaoBem);
		}
	}

	/**
	 * Same choice as alteraObjTableAlienacaoBem: refill the table when nothing is selected, otherwise
	 * drop the selected row. The id field is cleared in both cases.
	 */
	public void removeObjTableAlienacaoBem() {
		if (getPnl().getJtblAlienacaodeBem().getSelectionModel().isSelectionEmpty()) {
			getPnl().populaTblAlienacaodeBem();
		} else {
			getPnl().getJtblAlienacaodeBem().removeObjectSelected();
		}
		getPnl().getJtxtIdAlienacaodeBem().setText("");
	}

	public void mudaTela(FrmGeneric newFrame) {
		super.changeFrame(newFrame, true);
	}
}
