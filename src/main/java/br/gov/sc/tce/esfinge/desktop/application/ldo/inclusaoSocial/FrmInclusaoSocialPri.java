/*
 * Listing frame that hosts PnlInclusaoSocialPri and has no button actions of its own.
 * FrmCadInclusaoSocial calls its three table methods after each successful insert, update or
 * delete, so the list matches the saved data without a full reload.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.inclusaoSocial;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.InclusaoSocial;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmInclusaoSocialPri extends FrmGeneric {
	
	public FrmInclusaoSocialPri() {
		super("", "FrmInclusaoSocialPri");
	}

	@Override
	public void loadAdditionalButtons() {

	}

	@Override
	protected PnlInner loadPnlInner() {
		return new PnlInclusaoSocialPri(this);
	}

	@Override
	public void postInitialize() {
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	}
	
	/**
	 * Appends the new record, then clears the row selection and the id field so no row stays
	 * picked for editing.
	 */
	public void insereObjTableInclusaoSocial(InclusaoSocial inclusaoSocial) {
		((PnlInclusaoSocialPri)this.getPnlInner()).getJtblInclusaoSocial().insertObject(inclusaoSocial);
		((PnlInclusaoSocialPri)this.getPnlInner()).getJtblInclusaoSocial().removeRowSelectionInterval(((PnlInclusaoSocialPri)this.getPnlInner()).getJtblInclusaoSocial().getSelectedRow(), ((PnlInclusaoSocialPri)this.getPnlInner()).getJtblInclusaoSocial().getSelectedRow());
		((PnlInclusaoSocialPri)this.getPnlInner()).getJtxtIdInclusaoSocial().setText("");
	}
	
	public void alteraObjTableInclusaoSocial(InclusaoSocial inclusaoSocial) {
		// With no row selected there is no row to patch, so the whole table is refilled from
		// populaTblInclusaoSocial; otherwise only the selected row is replaced with the saved
		// record.
		if (((PnlInclusaoSocialPri)this.getPnlInner()).getJtblInclusaoSocial().getSelectionModel().isSelectionEmpty()) {
			((PnlInclusaoSocialPri)this.getPnlInner()).populaTblInclusaoSocial();
			((PnlInclusaoSocialPri)this.getPnlInner()).getJtxtIdInclusaoSocial().setText("");
		} else {
			((PnlInclusaoSocialPri)this.getPnlInner()).getJtblInclusaoSocial().updateObjectSelected(inclusaoSocial);
		}
	}
	
	public void removeObjTableInclusaoSocial() {
		// Same choice as alteraObjTableInclusaoSocial: refill the table when nothing is selected,
		// otherwise drop the selected row. The id field is cleared in both cases.
		if (((PnlInclusaoSocialPri)this.getPnlInner()).getJtblInclusaoSocial().getSelectionModel().isSelectionEmpty()) {
			((PnlInclusaoSocialPri)this.getPnlInner()).populaTblInclusaoSocial();
		} else {
			((PnlInclusaoSocialPri)this.getPnlInner()).getJtblInclusaoSocial().removeObjectSelected();
		}
		((PnlInclusaoSocialPri)this.getPnlInner()).getJtxtIdInclusaoSocial().setText("");
	}

	public void mudaTela(FrmGeneric newFrame) {
		super.changeFrame(newFrame, true);
	}	
	
}
