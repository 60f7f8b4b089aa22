/*
 * Listing frame that hosts PnlAppAlienacaoBemPri and has no button actions of its own. FrmCadAppAlienacaoBem calls its three
 * table methods after each successful insert, update or delete, so the list matches the saved data
 * without a full reload.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.aplicacaoAlienacaoBem;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.AplicacaoAlienacaoBem;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmAppAlienacaoBemPri extends FrmGeneric {

	public FrmAppAlienacaoBemPri() {
		super("", "FrmAppAlienacaoBemPri");
	}

	@Override
	public void loadAdditionalButtons() {
	}

	@Override
	protected PnlInner loadPnlInner() {
		return new PnlAppAlienacaoBemPri(this);
	}

	@Override
	public void postInitialize() {
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	}

	private PnlAppAlienacaoBemPri getPnl() {
		return (PnlAppAlienacaoBemPri) this.getPnlInner();
	}

	/**
	 * Appends the new record, then clears the row selection and the id field so no row stays
	 * picked for editing.
	 */
	public void insereObjTableAplicacaoAlienacaoBem(AplicacaoAlienacaoBem aplicacaoAlienacaoBem) {
		getPnl().getJtblAppAlienacaoBem().insertObject(aplicacaoAlienacaoBem);
		getPnl().getJtblAppAlienacaoBem().removeRowSelectionInterval(getPnl().getJtblAppAlienacaoBem().getSelectedRow(), getPnl().getJtblAppAlienacaoBem().getSelectedRow());
		getPnl().getJtxtIdAppAlienacaoBem().setText("");
	}

	/**
	 * With no row selected the whole table is refilled; otherwise only the selected row is
	 * replaced with the saved record.
	 */
	public void alteraObjTableAplicacaoAlienacaoBem(AplicacaoAlienacaoBem aplicacaoAlienacaoBem) {
		if (getPnl().getJtblAppAlienacaoBem().getSelectionModel().isSelectionEmpty()) {
			getPnl().populaTblAppAlienacaoBem();
			getPnl().getJtxtIdAppAlienacaoBem().setText("");
		} else {
			getPnl().getJtblAppAlienacaoBem().updateObjectSelected(aplicacaoAlienacaoBem);
		}
	}

	/**
	 * Same choice as alteraObjTableAplicacaoAlienacaoBem: refill the table when nothing is selected, otherwise
	 * drop the selected row. The id field is cleared in both cases.
	 */
	public void removeObjTableAplicacaoAlienacaoBem() {
		if (getPnl().getJtblAppAlienacaoBem().getSelectionModel().isSelectionEmpty()) {
			getPnl().populaTblAppAlienacaoBem();
		} else {
			getPnl().getJtblAppAlienacaoBem().removeObjectSelected();
		}
		getPnl().getJtxtIdAppAlienacaoBem().setText("");
	}

	/**
	 * Shows the message of the code given (a rule that keeps the register from opening).
	 */
	public void exibeMensagem(long codigo) {
		super.showErrorDialog(codigo);
	}

	public void mudaTela(FrmGeneric newFrame) {
		super.changeFrame(newFrame, true);
	}
}
