/*
 * List frame that hosts PnlRenunciaRecAumentoDespPri and defines no buttons or actions of its own.
 * FrmCadRenunciaRecAumentoDesp finds it by name and calls its public methods after each successful
 * include, alter or delete. In this way the table follows the change, mostly without a full
 * reload. Each update path clears the id text field so it no longer shows a stale selection.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.renunciaReceitaAumentoDespesa;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.RenunciaReceitaAumentoDespesa;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

/**
 * @description FrmRenunciaRecAumentoDespPri 
 */
public class FrmRenunciaRecAumentoDespPri extends FrmGeneric {
	
	/**
	 * Default contructor
	 */
	public FrmRenunciaRecAumentoDespPri()
	{
		// The name given here is the one FrmCadRenunciaRecAumentoDesp passes to
		// getFrameFromDesktop to find this frame.
		super("", "FrmRenunciaRecAumentoDespPri");
	}
	
	@Override
	public void loadAdditionalButtons() {
	}

	@Override
	protected PnlInner loadPnlInner() {
		return new PnlRenunciaRecAumentoDespPri(this);
	}
	
	@Override
	public void postInitialize() {
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
	}
	
	/**
	 * Adds the new record to the table and clears the selection interval at the selected row, from
	 * that row to the same row. It then empties the id field.
	 */
	public void insereObjTableRenunciaReceitaAumentoDespesa(RenunciaReceitaAumentoDespesa renunciaReceitaAumentoDespesa) 
	{
		((PnlRenunciaRecAumentoDespPri)getPnlInner()).getJtblRenunciaRecAumentoDesp().insertObject(renunciaReceitaAumentoDespesa);
		((PnlRenunciaRecAumentoDespPri)getPnlInner()).getJtblRenunciaRecAumentoDesp().removeRowSelectionInterval(((PnlRenunciaRecAumentoDespPri)getPnlInner()).getJtblRenunciaRecAumentoDesp().getSelectedRow(),((PnlRenunciaRecAumentoDespPri)getPnlInner()).getJtblRenunciaRecAumentoDesp().getSelectedRow());
		((PnlRenunciaRecAumentoDespPri)getPnlInner()).getJtxtIdRenunciaRecAumentoDesp().setText("");
	}
	
	public void alteraObjTableRenunciaReceitaAumentoDespesa(RenunciaReceitaAumentoDespesa renunciaReceitaAumentoDespesa) 
	{
		// With no row selected there is nothing to update in place, so the whole table is
		// reloaded. Otherwise only the selected row's object is replaced.
		if (((PnlRenunciaRecAumentoDespPri)getPnlInner()).getJtblRenunciaRecAumentoDesp().getSelectionModel().isSelectionEmpty())
		{
			((PnlRenunciaRecAumentoDespPri)getPnlInner()).populaTblRenunciaRecAumentoDesp();
			((PnlRenunciaRecAumentoDespPri)getPnlInner()).getJtxtIdRenunciaRecAumentoDesp().setText("");
		}
		else
		{
			((PnlRenunciaRecAumentoDespPri)getPnlInner()).getJtblRenunciaRecAumentoDesp().updateObjectSelected(renunciaReceitaAumentoDespesa);	
		}		
	}
	
	public void removeObjTableRenunciaReceitaAumentoDespesa() 
	{
		// Same choice as for an alteration: reload the whole table when nothing is selected, or
		// drop the selected row. The id field is cleared in both cases.
		if (((PnlRenunciaRecAumentoDespPri)getPnlInner()).getJtblRenunciaRecAumentoDesp().getSelectionModel().isSelectionEmpty())
		{
			((PnlRenunciaRecAumentoDespPri)getPnlInner()).populaTblRenunciaRecAumentoDesp();			
		}
		else
		{
			((PnlRenunciaRecAumentoDespPri)getPnlInner()).getJtblRenunciaRecAumentoDesp().removeObjectSelected();
		}
		((PnlRenunciaRecAumentoDespPri)getPnlInner()).getJtxtIdRenunciaRecAumentoDesp().setText("");		
	}
	
	public void mudaTela(FrmGeneric newFrame) 
	{
		// Delegates to changeFrame, always with true as its second argument.
		super.changeFrame(newFrame,true);
	}	
}
