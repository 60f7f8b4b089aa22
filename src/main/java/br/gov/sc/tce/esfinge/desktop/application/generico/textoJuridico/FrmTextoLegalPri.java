/*
 * Hosts the main legal-text list screen. Its PnlTextoLegalPri table is reached by
 * FrmCadTextoJuridico through getFrameFromDesktop, which inserts, updates or removes a text after
 * its own actions. The frame adds no buttons and handles no actions itself; the update methods
 * work on the table's current selection and then clear the id field or repopulate the table.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.textoJuridico;

import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import java.awt.event.ActionEvent;

public class FrmTextoLegalPri extends FrmGeneric {
	
	public FrmTextoLegalPri(){
		super("", "FrmTextoLegalPri");
	}
	
	@Override
	public void loadAdditionalButtons() {
	}

	@Override
	protected PnlInner loadPnlInner() {
		return new PnlTextoLegalPri(this);
	}

	@Override
	public void postInitialize() {

	}

	@Override
	public void actionPerformed(ActionEvent e) {
	}
	

	/**
	 * Responsavel por Inserir um novo objeto TextoLegal na Tabela
	 * TableModel do PnlTextoLegalPri
	 * @param textoJuridico
	 */
	public void insereObjTableTextoLegal(TextoJuridico textoJuridico) {
		((PnlTextoLegalPri)this.getPnlInner()).getJtblTextoLegal().insertObject(textoJuridico);
		((PnlTextoLegalPri)this.getPnlInner()).getJtblTextoLegal().removeRowSelectionInterval(
				   ((PnlTextoLegalPri)this.getPnlInner()).getJtblTextoLegal().getSelectedRow(),
				   ((PnlTextoLegalPri)this.getPnlInner()).getJtblTextoLegal().getSelectedRow());

		((PnlTextoLegalPri)this.getPnlInner()).getJtxtIdTextoLegal().setText("");
	}
	
	/**
	 * Responsavel por Atualizar um objeto TextoLegal na Tabela
	 * TableModel do PnlTextoLegalPri
	 * @param textoJuridico
	 */
	public void updateObjTableTextoLegal(TextoJuridico textoJuridico) {		
		// With no row selected the table is only repopulated from the panel; otherwise the
		// selected row takes textoJuridico first, the id field is cleared, and the table is
		// repopulated.
		if(((PnlTextoLegalPri)this.getPnlInner()).getJtblTextoLegal().getSelectionModel().isSelectionEmpty()){
			((PnlTextoLegalPri)this.getPnlInner()).populaJtblTextoLegal();
		}else{
			((PnlTextoLegalPri)this.getPnlInner()).getJtblTextoLegal().updateObjectSelected(textoJuridico);
			((PnlTextoLegalPri)this.getPnlInner()).getJtxtIdTextoLegal().setText("");			
			((PnlTextoLegalPri)this.getPnlInner()).populaJtblTextoLegal();
		}		
	}
	
	/**
	 * Responsavel por deletar um objeto TextoLegal na Tabela
	 */
	public void removeObjTableTextoLegal() {
		// Removes the selected row rather than looking up a particular text, then repopulates the
		// table; the id field is cleared whether or not a row was selected.
		if(((PnlTextoLegalPri)this.getPnlInner()).getJtblTextoLegal().getSelectionModel().isSelectionEmpty()){
			((PnlTextoLegalPri)this.getPnlInner()).populaJtblTextoLegal();
		}else{
			((PnlTextoLegalPri)this.getPnlInner()).getJtblTextoLegal().removeObjectSelected();
			((PnlTextoLegalPri)this.getPnlInner()).populaJtblTextoLegal();		
		}
		
		((PnlTextoLegalPri)this.getPnlInner()).getJtxtIdTextoLegal().setText("");
	}
	
	public void mudaTela(FrmGeneric newFrame){
		super.changeFrame(newFrame, true);
	}

}
