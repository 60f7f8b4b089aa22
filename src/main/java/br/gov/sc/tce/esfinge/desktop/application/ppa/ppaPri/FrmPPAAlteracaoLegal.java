/*
 * Keeps the tables on a PnlPPAPri (PPA, program, action, physical target and legal text) in step
 * after records are inserted, changed or removed. Each callback clears or repopulates the table it
 * affects, and sometimes the tables below it as well. It then blanks the matching id text fields
 * and drops the table selection. Every method casts getPnlInner() to PnlPPAPri, so it depends on
 * loadPnlInner returning that type. The legal-text table is usually refreshed through
 * setInsereTextoJuridico, which keeps the previously selected text selected by id.
 */
package br.gov.sc.tce.esfinge.desktop.application.ppa.ppaPri;

import br.gov.sc.tce.esfinge.common.application.ppa.beans.AcaoPPA;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.MetaFisicaAcao;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.PlanoPluriAnual;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.Programa;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.ITextoJuridico;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import java.awt.event.ActionEvent;

public class FrmPPAAlteracaoLegal extends FrmGeneric implements ITextoJuridico  {

	public FrmPPAAlteracaoLegal(){
		super("", "FrmPPAAlteracaoLegal");
	}
	
	@Override
	public void loadAdditionalButtons() {
	}

	@Override
	protected PnlInner loadPnlInner() {
		// Every cast of getPnlInner() in this class relies on this returning a PnlPPAPri.
		return new PnlPPAPri(this,1);
	}

	@Override
	public void postInitialize() {
	}

	public void actionPerformed(ActionEvent arg0) {
	}
	/**
	 * txtJur is never read. The method rebuilds the legal-text table and reselects the row whose
	 * id matches the row selected before the rebuild. The other methods call it with null only to
	 * refresh that table.
	 */
	public void setInsereTextoJuridico(TextoJuridico txtJur) {

		// 0 means nothing was selected, and the reselect step is then skipped, so a text whose id
		// is 0 is never reselected.
		long idTexto = 0L;
		if (!(((PnlPPAPri) getPnlInner()).getJtblTextoLegal().getSelectionModel().isSelectionEmpty())) {
			idTexto = ((PnlPPAPri)getPnlInner()).getTxtLegalTableModel()
			.getTextoJuridico(((PnlPPAPri) getPnlInner()).getJtblTextoLegal().getSelectedRow()).getId();
		}

		// The selected id was captured above because the rows are removed here before the table is
		// repopulated.
		removeAllObjTableTextoLegal();
		((PnlPPAPri)getPnlInner()).populaTblTextoLegal();
		((PnlPPAPri) getPnlInner()).getJtxtIdTextoLegal().setText("");
		((PnlPPAPri) getPnlInner()).getJtblTextoLegal().getSelectionModel().removeSelectionInterval(((PnlPPAPri) getPnlInner()).getJtblTextoLegal().getSelectedRow(),((PnlPPAPri) getPnlInner()).getJtblTextoLegal().getSelectedRow());
		if (idTexto != 0) { 
			// Linear search by id. Setting i to getRowCount() ends the loop at the first match, so
			// only one row is ever selected.
			for (int i = 0; i < ((PnlPPAPri) getPnlInner()).getJtblTextoLegal().getRowCount(); i++) {
				if (((PnlPPAPri)getPnlInner()).getTxtLegalTableModel()
						.getTextoJuridico(i).getId() == idTexto) {
					((PnlPPAPri) getPnlInner()).getJtblTextoLegal().setRowSelectionInterval(i,i); 
					i = ((PnlPPAPri) getPnlInner()).getJtblTextoLegal().getRowCount();
				}
			}
		}
	}

	/**
	 * acao is not read. The action and legal-text tables are both emptied and repopulated, and the
	 * action selection and id field are cleared.
	 */
	public void insereObjTableAcao(AcaoPPA acao){
		removeAllObjTableAcaoPPA();
		removeAllObjTableTextoLegal();
		((PnlPPAPri)getPnlInner()).populaTblAcao();
		((PnlPPAPri)getPnlInner()).populaTblTextoLegal();
		((PnlPPAPri) getPnlInner()).getJtblAcao().getSelectionModel().removeSelectionInterval(((PnlPPAPri) getPnlInner()).getJtblAcao().getSelectedRow(),((PnlPPAPri) getPnlInner()).getJtblAcao().getSelectedRow());		
		((PnlPPAPri) getPnlInner()).getJtxtIdAcao().setText("");
	}

	/**
	 * ppa is not read. Every dependent table is emptied, and their id fields and open buttons are
	 * disabled. Only the PPA table is repopulated, and its selection is cleared at the end.
	 */
	public void insereObjTablePPA(PlanoPluriAnual ppa){
		removeAllObjTableMetaFisicaAcao();
		removeAllObjTableAcaoPPA();
		removeAllObjTablePrograma();
		removeAllObjTableTextoLegal();
		
		((PnlPPAPri) getPnlInner()).getJtxtIdPPA().setText("");
		((PnlPPAPri) getPnlInner()).getJtxtIdMetaFisicaAcao().setText("");
		((PnlPPAPri) getPnlInner()).getJtxtIdAcao().setText("");
		((PnlPPAPri) getPnlInner()).getJtxtIdPrograma().setText("");
		((PnlPPAPri) getPnlInner()).getJtxtIdTextoLegal().setText("");

		((PnlPPAPri) getPnlInner()).getJbtnAbrirAcao().setEnabled(false);
		((PnlPPAPri) getPnlInner()).getJbtnAbrirMetaFisicaAcao().setEnabled(false);
		((PnlPPAPri) getPnlInner()).getJbtnAbrirPrograma().setEnabled(false);
		((PnlPPAPri) getPnlInner()).getJtxtIdAcao().setEnabled(false);
		((PnlPPAPri) getPnlInner()).getJtxtIdMetaFisicaAcao().setEnabled(false);
		((PnlPPAPri) getPnlInner()).getJtxtIdPrograma().setEnabled(false);
		((PnlPPAPri) getPnlInner()).getJtxtIdTextoLegal().setEnabled(false);
		
		((PnlPPAPri) getPnlInner()).populaTblPPA();
		((PnlPPAPri) getPnlInner()).getJtblPPA().getSelectionModel().removeSelectionInterval(((PnlPPAPri) getPnlInner()).getJtblPPA().getSelectedRow(),((PnlPPAPri) getPnlInner()).getJtblPPA().getSelectedRow());		
	}

	/**
	 * programa is not read. The legal-text table is refreshed before the program table is emptied,
	 * repopulated and deselected.
	 */
	public void insereObjTablePrograma(Programa programa){
		removeAllObjTablePrograma();
		setInsereTextoJuridico(null);
		((PnlPPAPri)getPnlInner()).populaTblPrograma();
		((PnlPPAPri) getPnlInner()).getJtblPrograma().getSelectionModel().removeSelectionInterval(((PnlPPAPri) getPnlInner()).getJtblPrograma().getSelectedRow(),((PnlPPAPri) getPnlInner()).getJtblPrograma().getSelectedRow());		
		((PnlPPAPri) getPnlInner()).getJtxtIdPrograma().setText("");
	}

	/**
	 * metaFisica is not read. This follows the same steps as insereObjTablePrograma, applied to
	 * the physical target table.
	 */
	public void insereObjTableMetaFisica(MetaFisicaAcao metaFisica){
		removeAllObjTableMetaFisicaAcao();
		setInsereTextoJuridico(null);
		((PnlPPAPri)getPnlInner()).populaTblMetaFisicaAcao();
		((PnlPPAPri) getPnlInner()).getJtblMetaFisicaAcao().getSelectionModel().removeSelectionInterval(((PnlPPAPri) getPnlInner()).getJtblMetaFisicaAcao().getSelectedRow(),((PnlPPAPri) getPnlInner()).getJtblMetaFisicaAcao().getSelectedRow());		
		((PnlPPAPri) getPnlInner()).getJtxtIdMetaFisicaAcao().setText("");
	}
	/**
	 * Delegates to the table's updateObjectSelected instead of repopulating, then blanks the
	 * legal-text id field.
	 */
	public void setUpdateTextoJuridico(TextoJuridico txtJur) {
		((PnlPPAPri)getPnlInner()).getJtblTextoLegal().updateObjectSelected(txtJur);
		((PnlPPAPri) getPnlInner()).getJtxtIdTextoLegal().setText("");

	}

	/**
	 * Unlike insereObjTableMetaFisica, the target table is not emptied first and its selection is
	 * left as it is.
	 */
	public void atualizaObjTableMetaFisica(MetaFisicaAcao metaFisica){
		setInsereTextoJuridico(null);
		((PnlPPAPri)getPnlInner()).populaTblMetaFisicaAcao();
		((PnlPPAPri) getPnlInner()).getJtxtIdMetaFisicaAcao().setText("");
	}

	/**
	 * Like insereObjTableAcao, but the action and legal-text tables are not emptied beforehand; it
	 * only repopulates and deselects.
	 */
	public void atualizaObjTableAcaoPPA(AcaoPPA acao){
		setInsereTextoJuridico(null);
		((PnlPPAPri)getPnlInner()).populaTblAcao();
		((PnlPPAPri) getPnlInner()).getJtblAcao().getSelectionModel().removeSelectionInterval(((PnlPPAPri) getPnlInner()).getJtblAcao().getSelectedRow(),((PnlPPAPri) getPnlInner()).getJtblAcao().getSelectedRow());		
		((PnlPPAPri) getPnlInner()).getJtxtIdAcao().setText("");
	}

	/**
	 * Like insereObjTablePrograma, but without emptying the program table first.
	 */
	public void alteraObjTablePrograma(Programa programa){
		setInsereTextoJuridico(null);
		((PnlPPAPri)getPnlInner()).populaTblPrograma();
		((PnlPPAPri) getPnlInner()).getJtblPrograma().getSelectionModel().removeSelectionInterval(((PnlPPAPri) getPnlInner()).getJtblPrograma().getSelectedRow(),((PnlPPAPri) getPnlInner()).getJtblPrograma().getSelectedRow());		
		((PnlPPAPri) getPnlInner()).getJtxtIdPrograma().setText("");
	}

	/**
	 * The PPA table is repopulated first, then the program, action and target tables are emptied.
	 * Unlike insereObjTablePPA, the legal-text table is left untouched, and the audience id field
	 * and button are also blanked and disabled.
	 */
	public void alteraObjTablePPA(PlanoPluriAnual ppa){
		((PnlPPAPri)getPnlInner()).populaTblPPA();
		((PnlPPAPri) getPnlInner()).getJtxtIdPPA().setText("");
		removeAllObjTableMetaFisicaAcao();
		removeAllObjTableAcaoPPA();
		removeAllObjTablePrograma();
		
		((PnlPPAPri) getPnlInner()).getJtxtIdMetaFisicaAcao().setText("");
		((PnlPPAPri) getPnlInner()).getJtxtIdAcao().setText("");
		((PnlPPAPri) getPnlInner()).getJtxtIdPrograma().setText("");
		((PnlPPAPri) getPnlInner()).getJtxtIdAudiencia().setText("");

		((PnlPPAPri) getPnlInner()).getJbtnAbrirAcao().setEnabled(false);
		((PnlPPAPri) getPnlInner()).getJbtnAbrirAudiencia().setEnabled(false);
		((PnlPPAPri) getPnlInner()).getJbtnAbrirMetaFisicaAcao().setEnabled(false);
		((PnlPPAPri) getPnlInner()).getJbtnAbrirPrograma().setEnabled(false);
		((PnlPPAPri) getPnlInner()).getJtxtIdAcao().setEnabled(false);
		((PnlPPAPri) getPnlInner()).getJtxtIdAudiencia().setEnabled(false);
		((PnlPPAPri) getPnlInner()).getJtxtIdMetaFisicaAcao().setEnabled(false);
		((PnlPPAPri) getPnlInner()).getJtxtIdPrograma().setEnabled(false);
		
		((PnlPPAPri) getPnlInner()).getJtblPPA().getSelectionModel().removeSelectionInterval(((PnlPPAPri) getPnlInner()).getJtblPPA().getSelectedRow(),((PnlPPAPri) getPnlInner()).getJtblPPA().getSelectedRow());		

	}
	/**
	 * Removes only the selected legal-text row; nothing is repopulated.
	 */
	public void setRemoveTextoJuridico() {
		((PnlPPAPri)getPnlInner()).getJtblTextoLegal().removeObjectSelected();
	}
	/**
	 * Refreshes legal text, then the target table, and blanks its id field.
	 */
	public void removeObjTableMetaFisica(){
		setInsereTextoJuridico(null);
		((PnlPPAPri)getPnlInner()).populaTblMetaFisicaAcao();
		((PnlPPAPri) getPnlInner()).getJtxtIdMetaFisicaAcao().setText("");
	}

	/**
	 * Refreshes both the action and target tables and clears both of their id fields.
	 */
	public void removeObjTableAcaoPPA(){
		setInsereTextoJuridico(null);
		((PnlPPAPri)getPnlInner()).populaTblAcao();
		((PnlPPAPri)getPnlInner()).populaTblMetaFisicaAcao();
		((PnlPPAPri) getPnlInner()).getJtxtIdAcao().setText("");
		((PnlPPAPri) getPnlInner()).getJtxtIdMetaFisicaAcao().setText("");
	}

	/**
	 * Refreshes three tables in order: programs, actions and targets, and clears all three id
	 * fields.
	 */
	public void removeObjTablePrograma(){
		setInsereTextoJuridico(null);
		((PnlPPAPri)getPnlInner()).populaTblPrograma();
		((PnlPPAPri)getPnlInner()).populaTblAcao();
		((PnlPPAPri)getPnlInner()).populaTblMetaFisicaAcao();
		((PnlPPAPri) getPnlInner()).getJtxtIdPrograma().setText("");
		((PnlPPAPri) getPnlInner()).getJtxtIdAcao().setText("");
		((PnlPPAPri) getPnlInner()).getJtxtIdMetaFisicaAcao().setText("");
	}

	/**
	 * Same cascade as alteraObjTablePPA, but it also empties the legal-text table and does not
	 * clear the PPA selection.
	 */
	public void removeObjTablePPA(){
		((PnlPPAPri)getPnlInner()).populaTblPPA();
		removeAllObjTableMetaFisicaAcao();
		removeAllObjTableAcaoPPA();
		removeAllObjTablePrograma();
		removeAllObjTableTextoLegal();
		
		((PnlPPAPri) getPnlInner()).getJtxtIdMetaFisicaAcao().setText("");
		((PnlPPAPri) getPnlInner()).getJtxtIdAcao().setText("");
		((PnlPPAPri) getPnlInner()).getJtxtIdPrograma().setText("");
		((PnlPPAPri) getPnlInner()).getJtxtIdAudiencia().setText("");

		((PnlPPAPri) getPnlInner()).getJbtnAbrirAcao().setEnabled(false);
		((PnlPPAPri) getPnlInner()).getJbtnAbrirAudiencia().setEnabled(false);
		((PnlPPAPri) getPnlInner()).getJbtnAbrirMetaFisicaAcao().setEnabled(false);
		((PnlPPAPri) getPnlInner()).getJbtnAbrirPrograma().setEnabled(false);
		((PnlPPAPri) getPnlInner()).getJtxtIdAcao().setEnabled(false);
		((PnlPPAPri) getPnlInner()).getJtxtIdAudiencia().setEnabled(false);
		((PnlPPAPri) getPnlInner()).getJtxtIdMetaFisicaAcao().setEnabled(false);
		((PnlPPAPri) getPnlInner()).getJtxtIdPrograma().setEnabled(false);
	}

	public void removeAllObjTablePrograma(){

		// max is read once, before the loop, because each removeObject(0) shrinks the row count.
		// For example, with 4 rows, four removals at index 0 leave the table empty. Re-reading
		// getRowCount() in the loop condition would stop after 2 removals.
		int max = ((PnlPPAPri) getPnlInner()).getJtblPrograma().getRowCount();
		for(int index = 0; index < max; index++)	{
			((PnlPPAPri) getPnlInner()).getJtblPrograma().removeObject(0);
		}
		((PnlPPAPri) getPnlInner()).getJtxtIdPrograma().setText("");

		((PnlPPAPri) getPnlInner()).getJtblPrograma().repaint();
	}
	public void removeAllObjTableAcaoPPA(){

		// The count is fixed before removing, for the same reason as in removeAllObjTablePrograma.
		int max = ((PnlPPAPri) getPnlInner()).getJtblAcao().getRowCount();
		for(int index = 0; index < max; index++)	{
			((PnlPPAPri) getPnlInner()).getJtblAcao().removeObject(0);
		}
		((PnlPPAPri) getPnlInner()).getJtxtIdAcao().setText("");

		((PnlPPAPri) getPnlInner()).getJtblAcao().repaint();

	}
	public void removeAllObjTableMetaFisicaAcao(){
		
		// The count is fixed before removing, for the same reason as in removeAllObjTablePrograma.
		int max = ((PnlPPAPri) getPnlInner()).getJtblMetaFisicaAcao().getRowCount();
		for(int index = 0; index < max; index++)	{
			((PnlPPAPri) getPnlInner()).getJtblMetaFisicaAcao().removeObject(0);
		}
		((PnlPPAPri) getPnlInner()).getJtxtIdMetaFisicaAcao().setText("");

		((PnlPPAPri) getPnlInner()).getJtblMetaFisicaAcao().repaint();

	}
	public void removeAllObjTableTextoLegal(){
		
		// The count is fixed before removing, for the same reason as in removeAllObjTablePrograma;
		// this is the method setInsereTextoJuridico uses to empty the table.
		int max = ((PnlPPAPri) getPnlInner()).getJtblTextoLegal().getRowCount();
		for(int index = 0; index < max; index++)	{
			((PnlPPAPri) getPnlInner()).getJtblTextoLegal().removeObject(0);
		}
		((PnlPPAPri) getPnlInner()).getJtxtIdTextoLegal().setText("");
		((PnlPPAPri) getPnlInner()).getJtblTextoLegal().repaint();
	}
	/**
	 * Public entry to the superclass changeFrame, which always passes true as the second argument.
	 */
	public void mudaTela(FrmGeneric newFrame){
		super.changeFrame(newFrame, true);
	}
	}
