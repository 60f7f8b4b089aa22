/*
 * Keeps five tables on the PnlPPAPri panel consistent as rows are inserted, changed or removed:
 * PPA, Programa, Audiencia, Acao and MetaFisicaAcao. Each change to a table also empties the
 * tables that the code treats as depending on it, clears their id text fields and disables their
 * "Abrir" buttons and id fields. A PPA change empties the other four tables, a Programa change
 * empties Acao and MetaFisicaAcao, and an Acao change empties MetaFisicaAcao. All widget state
 * lives in the panel returned by getPnlInner, which every method casts to PnlPPAPri on each
 * access.
 */
package br.gov.sc.tce.esfinge.desktop.application.ppa.ppaPri;

import br.gov.sc.tce.esfinge.common.application.generico.beans.Audiencia;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.AcaoPPA;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.MetaFisicaAcao;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.PlanoPluriAnual;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.Programa;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

/**
 * Frame whose methods are called with a single entity after it has been saved or deleted
 * elsewhere; it mirrors that change in its tables and resets the dependent controls.
 */
public class FrmPPAPri extends FrmGeneric {

    public FrmPPAPri() {
        // The second argument passed to FrmGeneric is the class's own simple name.
        super("", "FrmPPAPri");
    }

    @Override
    public void loadAdditionalButtons() {
    }

    @Override
    protected PnlInner loadPnlInner() {
        // Every other method casts getPnlInner() to PnlPPAPri, so this factory must keep returning
        // that type or each of those casts fails with ClassCastException.
        return new PnlPPAPri(this, 2);
    }

    @Override
    public void postInitialize(){

    }

    public void actionPerformed(ActionEvent arg0){

    }

    /**
     * Adds a PPA row after first emptying all four other tables. A new PPA has no programs,
     * actions, goals or hearings yet, so any rows still shown would belong to a different PPA.
     */
    public void insereObjTablePPA(PlanoPluriAnual PPA){
        // These removeAll calls also clear each table's id field; the lines that follow clear the
        // PPA id as well and disable every child "Abrir" button and id field.
        this.removeAllObjTableMetaFisicaAcao();
        this.removeAllObjTableAcaoPPA();
        this.removeAllObjTablePrograma();
        this.removeAllObjTableAudiencia();

        ((PnlPPAPri) this.getPnlInner()).getJtxtIdPPA().setText("");
        ((PnlPPAPri) this.getPnlInner()).getJtxtIdMetaFisicaAcao().setText("");
        ((PnlPPAPri) this.getPnlInner()).getJtxtIdAcao().setText("");
        ((PnlPPAPri) this.getPnlInner()).getJtxtIdPrograma().setText("");
        ((PnlPPAPri) this.getPnlInner()).getJtxtIdAudiencia().setText("");
        ((PnlPPAPri) this.getPnlInner()).getJbtnAbrirAcao().setEnabled(false);
        ((PnlPPAPri) this.getPnlInner()).getJbtnAbrirAudiencia().setEnabled(false);
        ((PnlPPAPri) this.getPnlInner()).getJbtnAbrirMetaFisicaAcao().setEnabled(false);
        ((PnlPPAPri) this.getPnlInner()).getJbtnAbrirPrograma().setEnabled(false);
        ((PnlPPAPri) this.getPnlInner()).getJtxtIdAcao().setEnabled(false);
        ((PnlPPAPri) this.getPnlInner()).getJtxtIdAudiencia().setEnabled(false);
        ((PnlPPAPri) this.getPnlInner()).getJtxtIdMetaFisicaAcao().setEnabled(false);
        ((PnlPPAPri) this.getPnlInner()).getJtxtIdPrograma().setEnabled(false);

        ((PnlPPAPri) this.getPnlInner()).getJtblPPA().insertObject(PPA);
        ((PnlPPAPri) this.getPnlInner()).getJtblPPA().removeRowSelectionInterval(((PnlPPAPri) this.getPnlInner()).getJtblPPA().getSelectedRow(), ((PnlPPAPri) this.getPnlInner()).getJtblPPA().getSelectedRow());
        ((PnlPPAPri) this.getPnlInner()).verificaPPA();
        ((PnlPPAPri) this.getPnlInner()).getJbtnAbrirPPA().setEnabled(((PnlPPAPri) this.getPnlInner()).isPPANovo());
        ((PnlPPAPri) this.getPnlInner()).getJbtnAbrirPrograma().setEnabled(false);
    }

    /**
     * Adds a Programa row and empties the Acao and MetaFisicaAcao tables that hang below programs.
     * Audiencia rows are left in place because they are not tied to a program here. The Audiencia
     * id field is left as it was.
     */
    public void insereObjTablePrograma(Programa programa){
        this.removeAllObjTableAcaoPPA();
        this.removeAllObjTableMetaFisicaAcao();

        ((PnlPPAPri) this.getPnlInner()).getJtblPrograma().insertObject(programa);
        ((PnlPPAPri) this.getPnlInner()).getJtblPrograma().removeRowSelectionInterval(((PnlPPAPri) this.getPnlInner()).getJtblPrograma().getSelectedRow(), ((PnlPPAPri) this.getPnlInner()).getJtblPrograma().getSelectedRow());
        ((PnlPPAPri) this.getPnlInner()).getJtxtIdPrograma().setText("");
        ((PnlPPAPri) this.getPnlInner()).getJtxtIdAcao().setText("");
        ((PnlPPAPri) this.getPnlInner()).getJtxtIdMetaFisicaAcao().setText("");
        ((PnlPPAPri) this.getPnlInner()).getJbtnAbrirAcao().setEnabled(false);
        ((PnlPPAPri) this.getPnlInner()).getJtxtIdAcao().setEnabled(false);
        ((PnlPPAPri) this.getPnlInner()).getJbtnAbrirMetaFisicaAcao().setEnabled(false);
        ((PnlPPAPri) this.getPnlInner()).getJtxtIdMetaFisicaAcao().setEnabled(false);
    }



    /**
     * Adds an Acao row and empties only MetaFisicaAcao, the one table below actions. It then
     * clears and disables the goal id and the goal "Abrir" button until an action is chosen again.
     */
    public void insereObjTableAcao(AcaoPPA acao){
        this.removeAllObjTableMetaFisicaAcao();

        ((PnlPPAPri) this.getPnlInner()).getJtblAcao().insertObject(acao);
        ((PnlPPAPri) this.getPnlInner()).getJtblAcao().removeRowSelectionInterval(((PnlPPAPri) this.getPnlInner()).getJtblAcao().getSelectedRow(), ((PnlPPAPri) this.getPnlInner()).getJtblAcao().getSelectedRow());
        ((PnlPPAPri) this.getPnlInner()).getJtxtIdAcao().setText("");
        ((PnlPPAPri) this.getPnlInner()).getJtxtIdMetaFisicaAcao().setText("");
        ((PnlPPAPri) this.getPnlInner()).getJbtnAbrirMetaFisicaAcao().setEnabled(false);
        ((PnlPPAPri) this.getPnlInner()).getJtxtIdMetaFisicaAcao().setEnabled(false);
    }

    /**
     * MetaFisicaAcao is the lowest table in the chain, so inserting a goal resets nothing but its
     * own selection and id field.
     */
    public void insereObjTableMetaFisica(MetaFisicaAcao metaFisica){
        ((PnlPPAPri) this.getPnlInner()).getJtblMetaFisicaAcao().insertObject(metaFisica);
        ((PnlPPAPri) this.getPnlInner()).getJtblMetaFisicaAcao().removeRowSelectionInterval(((PnlPPAPri) this.getPnlInner()).getJtblMetaFisicaAcao().getSelectedRow(), ((PnlPPAPri) this.getPnlInner()).getJtblMetaFisicaAcao().getSelectedRow());
        ((PnlPPAPri) this.getPnlInner()).getJtxtIdMetaFisicaAcao().setText("");
    }

    /**
     * Audiencia has no dependent table, so only its id field and selection are reset. The id is
     * cleared before the insert rather than after, which makes no difference because nothing in
     * between reads it.
     */
    public void insereObjTableAudiencia(Audiencia audiencia){
        ((PnlPPAPri) this.getPnlInner()).getJtxtIdAudiencia().setText("");
        ((PnlPPAPri) this.getPnlInner()).getJtblAudiencia().insertObject(audiencia);
        ((PnlPPAPri) this.getPnlInner()).getJtblAudiencia().removeRowSelectionInterval(((PnlPPAPri) this.getPnlInner()).getJtblAudiencia().getSelectedRow(), ((PnlPPAPri) this.getPnlInner()).getJtblAudiencia().getSelectedRow());
    }

    /**
     * Two-way rule shared by all altera methods. With no row selected, the table is reloaded
     * through the panel's populaTbl method and the id is cleared. With a row selected, only that
     * row's object is replaced in place. For example, after editing goal 5 while its row is still
     * selected, only that row changes.
     */
    public void alteraObjTableMetaFisica(MetaFisicaAcao metaFisica){
        if(((PnlPPAPri) this.getPnlInner()).getJtblMetaFisicaAcao().getSelectionModel().isSelectionEmpty()){
            ((PnlPPAPri) this.getPnlInner()).populaTblMetaFisicaAcao();
            ((PnlPPAPri) this.getPnlInner()).getJtxtIdMetaFisicaAcao().setText("");
        }else{
            ((PnlPPAPri) this.getPnlInner()).getJtblMetaFisicaAcao().updateObjectSelected(metaFisica);
        }
    }


    /**
     * Same reload-or-replace rule as the goal version; Audiencia has no dependents, so nothing
     * else is reset.
     */
    public void alteraObjTableAudiencia(Audiencia audiencia){
        if(((PnlPPAPri) this.getPnlInner()).getJtblAudiencia().getSelectionModel().isSelectionEmpty()){
            ((PnlPPAPri) this.getPnlInner()).populaTblAudiencia();
            ((PnlPPAPri) this.getPnlInner()).getJtxtIdAudiencia().setText("");
        }else{
            ((PnlPPAPri) this.getPnlInner()).getJtblAudiencia().updateObjectSelected(audiencia);
        }
    }


    /**
     * In the reload branch the Acao and MetaFisicaAcao tables are also emptied, since they held
     * rows for whichever program was chosen before the reload. In the in-place branch the children
     * are kept, because the same program is still selected.
     */
    public void alteraObjTablePrograma(Programa programa){
        if(((PnlPPAPri) this.getPnlInner()).getJtblPrograma().getSelectionModel().isSelectionEmpty()){
            ((PnlPPAPri) this.getPnlInner()).populaTblPrograma();
            ((PnlPPAPri) this.getPnlInner()).getJtxtIdPrograma().setText("");
            // These calls run after populaTblPrograma so that the child tables are empty whatever
            // the reload did.
            this.removeAllObjTableAcaoPPA();
            this.removeAllObjTableMetaFisicaAcao();

            ((PnlPPAPri) this.getPnlInner()).getJtxtIdPrograma().setText("");
            ((PnlPPAPri) this.getPnlInner()).getJtxtIdAcao().setText("");
            ((PnlPPAPri) this.getPnlInner()).getJtxtIdMetaFisicaAcao().setText("");
            ((PnlPPAPri) this.getPnlInner()).getJbtnAbrirAcao().setEnabled(false);
            ((PnlPPAPri) this.getPnlInner()).getJbtnAbrirMetaFisicaAcao().setEnabled(false);
            ((PnlPPAPri) this.getPnlInner()).getJtxtIdAcao().setEnabled(false);
            ((PnlPPAPri) this.getPnlInner()).getJtxtIdMetaFisicaAcao().setEnabled(false);

            ((PnlPPAPri) this.getPnlInner()).getJtblPrograma().getSelectionModel().removeSelectionInterval(((PnlPPAPri) this.getPnlInner()).getJtblPrograma().getSelectedRow(), ((PnlPPAPri) this.getPnlInner()).getJtblPrograma().getSelectedRow());
        }else{
            ((PnlPPAPri) this.getPnlInner()).getJtblPrograma().updateObjectSelected(programa);
        }
    }


    /**
     * In the reload branch every other table is emptied and all child controls are disabled, so
     * nothing stays open under a PPA that may no longer be selected. In the in-place branch
     * verificaPPA runs again on the updated row before isPPANovo is read to set the "Abrir PPA"
     * button.
     */
    public void alteraObjTablePPA(PlanoPluriAnual ppa){
        if(((PnlPPAPri) this.getPnlInner()).getJtblPPA().getSelectionModel().isSelectionEmpty()){
            ((PnlPPAPri) this.getPnlInner()).populaTblPPA();
            ((PnlPPAPri) this.getPnlInner()).getJtxtIdPPA().setText("");
            // Order matches insereObjTablePPA: the lowest tables are emptied first, then Programa
            // and Audiencia.
            this.removeAllObjTableMetaFisicaAcao();
            this.removeAllObjTableAcaoPPA();
            this.removeAllObjTablePrograma();
            this.removeAllObjTableAudiencia();

            ((PnlPPAPri) this.getPnlInner()).getJtxtIdMetaFisicaAcao().setText("");
            ((PnlPPAPri) this.getPnlInner()).getJtxtIdAcao().setText("");
            ((PnlPPAPri) this.getPnlInner()).getJtxtIdPrograma().setText("");
            ((PnlPPAPri) this.getPnlInner()).getJtxtIdAudiencia().setText("");
            ((PnlPPAPri) this.getPnlInner()).getJbtnAbrirAcao().setEnabled(false);
            ((PnlPPAPri) this.getPnlInner()).getJbtnAbrirAudiencia().setEnabled(false);
            ((PnlPPAPri) this.getPnlInner()).getJbtnAbrirMetaFisicaAcao().setEnabled(false);
            ((PnlPPAPri) this.getPnlInner()).getJbtnAbrirPrograma().setEnabled(false);
            ((PnlPPAPri) this.getPnlInner()).getJtxtIdAcao().setEnabled(false);
            ((PnlPPAPri) this.getPnlInner()).getJtxtIdAudiencia().setEnabled(false);
            ((PnlPPAPri) this.getPnlInner()).getJtxtIdMetaFisicaAcao().setEnabled(false);
            ((PnlPPAPri) this.getPnlInner()).getJtxtIdPrograma().setEnabled(false);

        }else{
            ((PnlPPAPri) this.getPnlInner()).getJtblPPA().updateObjectSelected(ppa);
            ((PnlPPAPri) this.getPnlInner()).verificaPPA();
            ((PnlPPAPri) this.getPnlInner()).getJbtnAbrirPPA().setEnabled(((PnlPPAPri) this.getPnlInner()).isPPANovo());
        }
    }


    /**
     * In the reload branch MetaFisicaAcao is emptied and goal entry is disabled, mirroring
     * alteraObjTablePrograma one level down.
     */
    public void alteraObjTableAcaoPPA(AcaoPPA acao){
        if(((PnlPPAPri) this.getPnlInner()).getJtblAcao().getSelectionModel().isSelectionEmpty()){
            ((PnlPPAPri) this.getPnlInner()).populaTblAcao();
            ((PnlPPAPri) this.getPnlInner()).getJtxtIdAcao().setText("");
            // Clears the goals only after populaTblAcao has run, so no goal rows remain from an
            // action that might have left the table.
            this.removeAllObjTableMetaFisicaAcao();

            ((PnlPPAPri) this.getPnlInner()).getJtxtIdAcao().setText("");
            ((PnlPPAPri) this.getPnlInner()).getJtxtIdMetaFisicaAcao().setText("");
            ((PnlPPAPri) this.getPnlInner()).getJbtnAbrirMetaFisicaAcao().setEnabled(false);
            ((PnlPPAPri) this.getPnlInner()).getJtxtIdMetaFisicaAcao().setEnabled(false);
            ((PnlPPAPri) this.getPnlInner()).getJtblAcao().getSelectionModel().removeSelectionInterval(((PnlPPAPri) this.getPnlInner()).getJtblAcao().getSelectedRow(), ((PnlPPAPri) this.getPnlInner()).getJtblAcao().getSelectedRow());
        }else{
            ((PnlPPAPri) this.getPnlInner()).getJtblAcao().updateObjectSelected(acao);
        }
    }

    /**
     * With no selection there is no row to drop, so the table is reloaded instead; otherwise only
     * the selected row is removed. The id field is cleared in both cases.
     */
    public void removeObjTableMetaFisica(){
        if(((PnlPPAPri) this.getPnlInner()).getJtblMetaFisicaAcao().getSelectionModel().isSelectionEmpty()){
            ((PnlPPAPri) this.getPnlInner()).populaTblMetaFisicaAcao();
        }else{
            ((PnlPPAPri) this.getPnlInner()).getJtblMetaFisicaAcao().removeObjectSelected();
        }
        ((PnlPPAPri) this.getPnlInner()).getJtxtIdMetaFisicaAcao().setText("");
    }

    /**
     * Same reload-or-drop rule as for goals; removing a hearing touches no other table.
     */
    public void removeObjTableAudiencia(){
        if(((PnlPPAPri) this.getPnlInner()).getJtblAudiencia().getSelectionModel().isSelectionEmpty()){
            ((PnlPPAPri) this.getPnlInner()).populaTblAudiencia();
        }else{
            ((PnlPPAPri) this.getPnlInner()).getJtblAudiencia().removeObjectSelected();
        }
        ((PnlPPAPri) this.getPnlInner()).getJtxtIdAudiencia().setText("");
    }

    /**
     * Whether a row was dropped or the table reloaded, the MetaFisicaAcao table is emptied
     * afterwards. Its rows could belong to the removed action.
     */
    public void removeObjTableAcaoPPA(){
        if(((PnlPPAPri) this.getPnlInner()).getJtblAcao().getSelectionModel().isSelectionEmpty()){
            ((PnlPPAPri) this.getPnlInner()).populaTblAcao();
        }else{
            ((PnlPPAPri) this.getPnlInner()).getJtblAcao().removeObjectSelected();
        }
        ((PnlPPAPri) this.getPnlInner()).getJtxtIdAcao().setText("");
        // The goal id is cleared here and again three lines below; the later clear leaves the
        // field empty regardless of what the removeAll does.
        this.removeAllObjTableMetaFisicaAcao();
        ((PnlPPAPri) this.getPnlInner()).getJbtnAbrirMetaFisicaAcao().setEnabled(false);
        ((PnlPPAPri) this.getPnlInner()).getJtxtIdMetaFisicaAcao().setEnabled(false);
        ((PnlPPAPri) this.getPnlInner()).getJtxtIdMetaFisicaAcao().setText("");
    }

    /**
     * Removing a program always empties Acao and MetaFisicaAcao and disables their entry controls,
     * including after a reload. Audiencia is left untouched, as in insereObjTablePrograma.
     */
    public void removeObjTablePrograma(){
        if(((PnlPPAPri) this.getPnlInner()).getJtblPrograma().getSelectionModel().isSelectionEmpty()){
            ((PnlPPAPri) this.getPnlInner()).populaTblPrograma();
        }else{
            ((PnlPPAPri) this.getPnlInner()).getJtblPrograma().removeObjectSelected();
        }
        this.removeAllObjTableAcaoPPA();
        this.removeAllObjTableMetaFisicaAcao();
        ((PnlPPAPri) this.getPnlInner()).getJtxtIdPrograma().setText("");
        ((PnlPPAPri) this.getPnlInner()).getJtxtIdAcao().setText("");
        ((PnlPPAPri) this.getPnlInner()).getJtxtIdMetaFisicaAcao().setText("");
        ((PnlPPAPri) this.getPnlInner()).getJbtnAbrirAcao().setEnabled(false);
        ((PnlPPAPri) this.getPnlInner()).getJbtnAbrirMetaFisicaAcao().setEnabled(false);
        ((PnlPPAPri) this.getPnlInner()).getJtxtIdAcao().setEnabled(false);
        ((PnlPPAPri) this.getPnlInner()).getJtxtIdMetaFisicaAcao().setEnabled(false);
    }

    /**
     * Unlike the other remove methods, this never checks the selection and always reloads the PPA
     * table. It then resets every dependent table and control exactly as the reload branch of
     * alteraObjTablePPA does, and finally refreshes the "Abrir PPA" button from verificaPPA and
     * isPPANovo.
     */
    public void removeObjTablePPA(){
        ((PnlPPAPri) this.getPnlInner()).populaTblPPA();
        ((PnlPPAPri) this.getPnlInner()).getJtxtIdPPA().setText("");
        this.removeAllObjTableMetaFisicaAcao();
        this.removeAllObjTableAcaoPPA();
        this.removeAllObjTablePrograma();
        this.removeAllObjTableAudiencia();

        ((PnlPPAPri) this.getPnlInner()).getJtxtIdMetaFisicaAcao().setText("");
        ((PnlPPAPri) this.getPnlInner()).getJtxtIdAcao().setText("");
        ((PnlPPAPri) this.getPnlInner()).getJtxtIdPrograma().setText("");
        ((PnlPPAPri) this.getPnlInner()).getJtxtIdAudiencia().setText("");
        ((PnlPPAPri) this.getPnlInner()).getJbtnAbrirAcao().setEnabled(false);
        ((PnlPPAPri) this.getPnlInner()).getJbtnAbrirAudiencia().setEnabled(false);
        ((PnlPPAPri) this.getPnlInner()).getJbtnAbrirMetaFisicaAcao().setEnabled(false);
        ((PnlPPAPri) this.getPnlInner()).getJbtnAbrirPrograma().setEnabled(false);
        ((PnlPPAPri) this.getPnlInner()).getJtxtIdAcao().setEnabled(false);
        ((PnlPPAPri) this.getPnlInner()).getJtxtIdAudiencia().setEnabled(false);
        ((PnlPPAPri) this.getPnlInner()).getJtxtIdMetaFisicaAcao().setEnabled(false);
        ((PnlPPAPri) this.getPnlInner()).getJtxtIdPrograma().setEnabled(false);
        ((PnlPPAPri) this.getPnlInner()).verificaPPA();
        ((PnlPPAPri) this.getPnlInner()).getJbtnAbrirPPA().setEnabled(((PnlPPAPri) this.getPnlInner()).isPPANovo());
    }

    /**
     * The row count is read once into max and row 0 is removed max times, because each removal
     * shifts the remaining rows up. With 3 rows this removes row 0 three times. Comparing index
     * against the live row count would stop early: 3, then 2, then index 2 < 1 fails, leaving one
     * row behind.
     */
    public void removeAllObjTableAudiencia(){
        for(int index = 0, max = ((PnlPPAPri) this.getPnlInner()).getJtblAudiencia().getRowCount(); index < max; index++)
            ((PnlPPAPri) this.getPnlInner()).getJtblAudiencia().removeObject(0);

        ((PnlPPAPri) this.getPnlInner()).getJtxtIdAudiencia().setText("");
        ((PnlPPAPri) this.getPnlInner()).getJtblAudiencia().repaint();
    }

    /**
     * Same fixed-count, remove-row-0 loop as for Audiencia. It also clears the program id, so
     * callers need not clear it themselves.
     */
    public void removeAllObjTablePrograma(){
        for(int index = 0, max = ((PnlPPAPri) this.getPnlInner()).getJtblPrograma().getRowCount(); index < max; index++)
            ((PnlPPAPri) this.getPnlInner()).getJtblPrograma().removeObject(0);

        ((PnlPPAPri) this.getPnlInner()).getJtxtIdPrograma().setText("");
        ((PnlPPAPri) this.getPnlInner()).getJtblPrograma().repaint();
    }

    /**
     * Same emptying loop for the Acao table; repaint is requested after the last removal so the
     * cleared table is redrawn.
     */
    public void removeAllObjTableAcaoPPA(){
        for(int index = 0, max = ((PnlPPAPri) this.getPnlInner()).getJtblAcao().getRowCount(); index < max; index++)
            ((PnlPPAPri) this.getPnlInner()).getJtblAcao().removeObject(0);

        ((PnlPPAPri) this.getPnlInner()).getJtxtIdAcao().setText("");
        ((PnlPPAPri) this.getPnlInner()).getJtblAcao().repaint();
    }

    /**
     * Same emptying loop for MetaFisicaAcao. Nearly every change higher up the chain calls it, so
     * any change here affects all those paths.
     */
    public void removeAllObjTableMetaFisicaAcao(){
        for(int index = 0, max = ((PnlPPAPri) this.getPnlInner()).getJtblMetaFisicaAcao().getRowCount(); index < max; index++)
            ((PnlPPAPri) this.getPnlInner()).getJtblMetaFisicaAcao().removeObject(0);

        ((PnlPPAPri) this.getPnlInner()).getJtxtIdMetaFisicaAcao().setText("");
        ((PnlPPAPri) this.getPnlInner()).getJtblMetaFisicaAcao().repaint();
    }

    /**
     * Hands frame switching to FrmGeneric.changeFrame, always passing true as the second argument.
     */
    public void mudaTela(FrmGeneric frm){
        super.changeFrame(frm, true);
    }

    /**
     * Reads the flag straight from the panel. It reflects the last verificaPPA call, which the PPA
     * insert, change and remove paths make before using it.
     */
    public boolean isPPANovo(){
        return ((PnlPPAPri) this.getPnlInner()).isPPANovo();
    }


}
