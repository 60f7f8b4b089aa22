/*
 * Keeps the two lists of a frame in step with what other forms save: one table of liberação notes
 * and one of anulação notes, each with an id text field, all held by the PnlNotaLibAnulacaoCredPri
 * panel built in loadPnlInner. The public insert, update and remove methods are called from
 * outside after a note is persisted. Insert adds the row and clears the selection. Update and
 * remove act on the selected row, or reload the whole table when nothing is selected. Every method
 * casts getPnlInner() to PnlNotaLibAnulacaoCredPri, so loadPnlInner must keep returning that panel
 * type.
 */
package br.gov.sc.tce.esfinge.desktop.application.alteracaoOrcamentaria.notaLibAnulacaoCred;

import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.NotaAnulacaoLiberacaoCreditoOrcamentario;
import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.NotaLiberacaoCreditoOrcamentario;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmNotaLibAnulacaoCredPri extends FrmGeneric {

    public FrmNotaLibAnulacaoCredPri() {
        // The second argument is the name other frames pass to getFrameFromDesktop to find this
        // one, so renaming it breaks the table refresh done by
        // FrmCadNotaLiberacaoCreditoOrcamentario.
        super("", "FrmNotaLibAnulacaoCredPri");

    }

    @Override
    public void loadAdditionalButtons() {

    }

    @Override
    protected PnlInner loadPnlInner() {
        // The panel receives this frame so that it can call back into it.
        return new PnlNotaLibAnulacaoCredPri(this);
    }

    @Override
    public void postInitialize() {

    }

    @Override
    public void actionPerformed(ActionEvent arg0) {

    }

    public void mudaTela(FrmGeneric newFrame) {
        super.changeFrame(newFrame, true);
    }

    /**
     * Appends the saved note, then deselects the currently selected row by passing it as both ends
     * of the interval, and blanks the id field so no stale id stays shown.
     */
    public void insertObjTableNotaLiberacao(NotaLiberacaoCreditoOrcamentario notaLiberacao) {
        ((PnlNotaLibAnulacaoCredPri) this.getPnlInner()).getJtblNotaLiberacao().insertObject(notaLiberacao);
        ((PnlNotaLibAnulacaoCredPri) this.getPnlInner()).getJtblNotaLiberacao().removeRowSelectionInterval(
                        ((PnlNotaLibAnulacaoCredPri) this.getPnlInner()).getJtblNotaLiberacao().getSelectedRow(),
                        ((PnlNotaLibAnulacaoCredPri) this.getPnlInner()).getJtblNotaLiberacao().getSelectedRow());
        ((PnlNotaLibAnulacaoCredPri) this.getPnlInner()).getJtxtIdNotaLiberacao().setText("");
    }

    public void updateObjTableNotaLiberacao(NotaLiberacaoCreditoOrcamentario notaLiberacao) {
        // With no selected row there is no object to replace in place, so the whole table is
        // reloaded from populaTblNotaLiberacao; otherwise only the selected row's object is
        // swapped for the given note.
        if (((PnlNotaLibAnulacaoCredPri) this.getPnlInner()).getJtblNotaLiberacao().getSelectionModel()
                        .isSelectionEmpty()) {
            ((PnlNotaLibAnulacaoCredPri) this.getPnlInner()).populaTblNotaLiberacao();
            ((PnlNotaLibAnulacaoCredPri) this.getPnlInner()).getJtxtIdNotaLiberacao().setText("");
        } else {
            ((PnlNotaLibAnulacaoCredPri) this.getPnlInner()).getJtblNotaLiberacao().updateObjectSelected(notaLiberacao);
        }

    }

    /**
     * The id field is blanked before the row goes away. Only this liberação variant ends with
     * limpaCampos(1); the anulação variant does not.
     */
    public void removeObjTableNotaLiberacao() {
        ((PnlNotaLibAnulacaoCredPri) this.getPnlInner()).getJtxtIdNotaLiberacao().setText("");
        if (((PnlNotaLibAnulacaoCredPri) this.getPnlInner()).getJtblNotaLiberacao().getSelectionModel()
                        .isSelectionEmpty()) {
            ((PnlNotaLibAnulacaoCredPri) this.getPnlInner()).populaTblNotaLiberacao();
        } else {
            ((PnlNotaLibAnulacaoCredPri) this.getPnlInner()).getJtblNotaLiberacao().removeObjectSelected();
        }
        ((PnlNotaLibAnulacaoCredPri) this.getPnlInner()).limpaCampos(1);
    }

    /**
     * Mirrors insertObjTableNotaLiberacao for the anulação table and its id field.
     */
    public void insertObjTableNotaAnulacao(NotaAnulacaoLiberacaoCreditoOrcamentario notaAnulacao) {
        ((PnlNotaLibAnulacaoCredPri) this.getPnlInner()).getJtblNotaAnulacao().insertObject(notaAnulacao);
        ((PnlNotaLibAnulacaoCredPri) this.getPnlInner()).getJtblNotaAnulacao().removeRowSelectionInterval(
                        ((PnlNotaLibAnulacaoCredPri) this.getPnlInner()).getJtblNotaAnulacao().getSelectedRow(),
                        ((PnlNotaLibAnulacaoCredPri) this.getPnlInner()).getJtblNotaAnulacao().getSelectedRow());
        ((PnlNotaLibAnulacaoCredPri) this.getPnlInner()).getJtxtIdNotaAnulacao().setText("");
    }

    /**
     * Same rule as the liberação update: reload everything when nothing is selected, else replace
     * the selected object.
     */
    public void updateObjTableNotaAnulacao(NotaAnulacaoLiberacaoCreditoOrcamentario notaAnulacao) {
        if (((PnlNotaLibAnulacaoCredPri) this.getPnlInner()).getJtblNotaAnulacao().getSelectionModel()
                        .isSelectionEmpty()) {
            ((PnlNotaLibAnulacaoCredPri) this.getPnlInner()).populaTblNotaAnulacao();
            ((PnlNotaLibAnulacaoCredPri) this.getPnlInner()).getJtxtIdNotaAnulacao().setText("");
        } else {
            ((PnlNotaLibAnulacaoCredPri) this.getPnlInner()).getJtblNotaAnulacao().updateObjectSelected(notaAnulacao);
        }

    }

    /**
     * Same as removeObjTableNotaLiberacao for the anulação table, but it does not call
     * limpaCampos.
     */
    public void removeObjTableNotaAnulacao() {
        ((PnlNotaLibAnulacaoCredPri) this.getPnlInner()).getJtxtIdNotaAnulacao().setText("");
        if (((PnlNotaLibAnulacaoCredPri) this.getPnlInner()).getJtblNotaAnulacao().getSelectionModel()
                        .isSelectionEmpty()) {
            ((PnlNotaLibAnulacaoCredPri) this.getPnlInner()).populaTblNotaAnulacao();
        } else {
            ((PnlNotaLibAnulacaoCredPri) this.getPnlInner()).getJtblNotaAnulacao().removeObjectSelected();
        }
    }
}
