/*
 * Hosts the PnlMetaFiscalPri list of fiscal goals and exposes methods that FrmCadMetaFiscal calls
 * after a successful insert, update or delete, keeping the table in step with the form. It handles
 * no action commands itself. Each method reaches the table and the id text field through
 * getPnlInner. The update and delete paths reload the whole table instead when no row is selected.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.metaFiscal;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.MetaFiscal;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmMetaFiscalPri extends FrmGeneric {
	
	public FrmMetaFiscalPri() {
		super("","FrmMetaFiscalPri");
	}
	
	public void loadAdditionalButtons() {
	}

	protected PnlInner loadPnlInner() {
		return new PnlMetaFiscalPri(this);
	}

	public void postInitialize() {
	   
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
	}
	
	/**
	 * Adds the object, then clears the selection by removing the interval from the selected row to
	 * itself, and empties the id field.
	 */
	public void insereObjTableMetaFiscal(MetaFiscal metaFiscal) {
		
		((PnlMetaFiscalPri)getPnlInner()).getJtblMetaFiscal().insertObject(metaFiscal);
		((PnlMetaFiscalPri)getPnlInner()).getJtblMetaFiscal().removeRowSelectionInterval(((PnlMetaFiscalPri)getPnlInner()).getJtblMetaFiscal().getSelectedRow(), ((PnlMetaFiscalPri)getPnlInner()).getJtblMetaFiscal().getSelectedRow());
		((PnlMetaFiscalPri)getPnlInner()).getJtxtIdMetaFiscal().setText("");
	}
	
	public void alteraObjTableMetaFiscal(MetaFiscal metaFiscal) {
		if (((PnlMetaFiscalPri)getPnlInner()).getJtblMetaFiscal().getSelectionModel().isSelectionEmpty()) {
			((PnlMetaFiscalPri)getPnlInner()).populaTblMetaFiscal();
			((PnlMetaFiscalPri)getPnlInner()).getJtxtIdMetaFiscal().setText("");
		} else {
			((PnlMetaFiscalPri)getPnlInner()).getJtblMetaFiscal().updateObjectSelected(metaFiscal);
		}
	}
	
	public void removeObjTableMetaFiscal() {//Chamado pela tela de cadastro: FrmCadMetaFiscal
		if (((PnlMetaFiscalPri)getPnlInner()).getJtblMetaFiscal().getSelectionModel().isSelectionEmpty()) {
			((PnlMetaFiscalPri)getPnlInner()).populaTblMetaFiscal();
		} else {
			((PnlMetaFiscalPri)getPnlInner()).getJtblMetaFiscal().removeObjectSelected();
		}
		((PnlMetaFiscalPri)getPnlInner()).getJtxtIdMetaFiscal().setText("");
	}
	
	public void mudaTela(FrmGeneric newFrame) {
		super.changeFrame(newFrame, true);
	}
}
