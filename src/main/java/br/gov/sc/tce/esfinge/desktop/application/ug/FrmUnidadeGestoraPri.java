/*
 * Main unit-management window whose content is its PnlUnidadeGestoraPri inner panel; its button,
 * initialize and action hooks do nothing. The public methods let other frames keep that panel's
 * table and text field in step after a record is inserted, updated or removed. mudaTela switches
 * to another frame.
 */
package br.gov.sc.tce.esfinge.desktop.application.ug;

import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmUnidadeGestoraPri extends FrmGeneric {
	
	/** Construtor da classe */
	public FrmUnidadeGestoraPri() {
		super("MENU_UNIDADE_GESTORA", "FrmUnidadeGestoraPri");
	}
	
	@Override
	public void loadAdditionalButtons() {

	}
	
	/** Carrega o painel interno */
	@Override
	protected PnlInner loadPnlInner() {
		return new PnlUnidadeGestoraPri(this);
	}
	
	@Override
	public void postInitialize() {
		
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {		
		
	}
	
	/**
	 * Adds the record to the table, clears the selection on the currently selected row, and
	 * empties the jtxtUnidadeGestora text.
	 */
	public void insertObjTableUnidadeGestora(UnidadeGestora unidadeGestora){
		((PnlUnidadeGestoraPri) getPnlInner()).getJtblUnidadeGestora().insertObject(unidadeGestora);
		((PnlUnidadeGestoraPri) getPnlInner()).getJtblUnidadeGestora().removeRowSelectionInterval(((PnlUnidadeGestoraPri) getPnlInner()).getJtblUnidadeGestora().getSelectedRow(), ((PnlUnidadeGestoraPri) getPnlInner()).getJtblUnidadeGestora().getSelectedRow());
		((PnlUnidadeGestoraPri) getPnlInner()).getJtxtUnidadeGestora().setText("");
	}
	
	public void updateObjTableUnidadeGestora(UnidadeGestora unidadeGestora){
		// With no row selected there is nothing to update in place, so the whole table is reloaded
		// and the text cleared; otherwise only the selected row is replaced.
		if (((PnlUnidadeGestoraPri) getPnlInner()).getJtblUnidadeGestora().getSelectionModel().isSelectionEmpty()) {
			((PnlUnidadeGestoraPri) getPnlInner()).populaTblUnidadeGestora();
			((PnlUnidadeGestoraPri) getPnlInner()).getJtxtUnidadeGestora().setText("");
		} else {
			((PnlUnidadeGestoraPri) getPnlInner()).getJtblUnidadeGestora().updateObjectSelected(unidadeGestora);
		}
	}
	
	public void removeObjTableUnidadeGestora(){
		((PnlUnidadeGestoraPri) getPnlInner()).getJtxtUnidadeGestora().setText("");
		// Removal makes the same choice: reload everything when nothing is selected, otherwise
		// drop just the selected row. The text is cleared in both cases.
		if (((PnlUnidadeGestoraPri) getPnlInner()).getJtblUnidadeGestora().getSelectionModel().isSelectionEmpty()) {
			((PnlUnidadeGestoraPri) getPnlInner()).populaTblUnidadeGestora();
		} else {
			((PnlUnidadeGestoraPri) getPnlInner()).getJtblUnidadeGestora().removeObjectSelected();
		}
	}
	
	public void mudaTela(FrmGeneric newFrame){
		// Hands the new frame to changeFrame, always with true as the flag.
		super.changeFrame(newFrame, true);
	}
}
