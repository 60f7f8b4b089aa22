/*
 * Runs the list frame for contingent liabilities, which the entry form keeps up to date through
 * public methods. Its own action handler and post-initialize hook do nothing, so all changes
 * arrive as calls from FrmCadPassivoContingente after a successful action. Insert adds the record
 * to the table, clears the selection between getSelectedRow and itself, and empties the id field.
 * Update and remove act on the selected row. With no selection they reload the whole table through
 * populaTblPassivoContingente instead.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.passivoContingente;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.PassivoContingente;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

/**
 * The table and the id text field belong to PnlPassivoContingentePri. Every method reaches them
 * through getPnlInner, so loadPnlInner must have built that panel first.
 */
public class FrmPassivoContingentePri extends FrmGeneric {

    /**
     * Construtor padrao.
     */
    public FrmPassivoContingentePri() {
        // The second argument is the same string the entry form passes to getFrameFromDesktop, so
        // the two must change together.
        super("", "FrmPassivoContingentePri");
    }

    /**
     * Implementacao do metodo abstrato loadAdditionalButtons.
     *
     * @see br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric#loadAdditionalButtons()
     */
    public void loadAdditionalButtons() {

    }

    /**
     * Implementacao do metodo abstrato loadPnlInner.
     *
     * @return PnlInner.
     * @see br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric#loadPnlInner()
     */
    protected PnlInner loadPnlInner() {
        // The panel receives this frame, which exposes mudaTela and exibeMensagem.
        return new PnlPassivoContingentePri(this);
    }

    /**
     * posInicializar.
     *
     * @see br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric#postInitialize()
     */
    public void postInitialize() {

    }

    /**
     * Implementacao do metodo actionPerformed.
     *
     * @param e ActionEvent
     * @see br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(final ActionEvent e) {

    }

    /**
     * Insere o passivo contingente na tabela e limpa a selecao e o campo de identificador.
     *
     * @param passivoContingente PassivoContingente
     */
    public void insereObjTablePassivoContingente(PassivoContingente passivoContingente) {

        ((PnlPassivoContingentePri) getPnlInner()).getJtblPassivoContingente().insertObject(passivoContingente);
        ((PnlPassivoContingentePri) getPnlInner()).getJtblPassivoContingente().removeRowSelectionInterval(((PnlPassivoContingentePri) getPnlInner()).getJtblPassivoContingente().getSelectedRow(), ((PnlPassivoContingentePri) getPnlInner()).getJtblPassivoContingente().getSelectedRow());
        ((PnlPassivoContingentePri) getPnlInner()).getJtxtIdPassivoContingente().setText("");
    }

    /**
     * Atualiza a linha selecionada; sem selecao, recarrega a tabela.
     *
     * @param passivoContingente PassivoContingente
     */
    public void alteraObjTablePassivoContingente(PassivoContingente passivoContingente) {

        // With an empty selection there is no row to replace, so the table is reloaded and the id
        // field cleared. Otherwise only the selected row gets the new record, and the id field is
        // left as it is.
        if (((PnlPassivoContingentePri) getPnlInner()).getJtblPassivoContingente().getSelectionModel().isSelectionEmpty()) {
            ((PnlPassivoContingentePri) getPnlInner()).populaTblPassivoContingente();
            ((PnlPassivoContingentePri) getPnlInner()).getJtxtIdPassivoContingente().setText("");
        } else {
            ((PnlPassivoContingentePri) getPnlInner()).getJtblPassivoContingente().updateObjectSelected(passivoContingente);
        }
    }

    /**
     * Remove a linha selecionada; sem selecao, recarrega a tabela.
     */
    public void removeObjTablePassivoContingente() {

        // Same choice as in the update method, but here the id field is cleared on both paths.
        if (((PnlPassivoContingentePri) getPnlInner()).getJtblPassivoContingente().getSelectionModel().isSelectionEmpty()) {
            ((PnlPassivoContingentePri) getPnlInner()).populaTblPassivoContingente();
        } else {
            ((PnlPassivoContingentePri) getPnlInner()).getJtblPassivoContingente().removeObjectSelected();
        }
        ((PnlPassivoContingentePri) getPnlInner()).getJtxtIdPassivoContingente().setText("");
    }

    /**
     * Muda de janela enviando como parametro a janela a ser exibida.
     *
     * @param newFrame FrmGeneric
     */
    public void mudaTela(FrmGeneric newFrame) {
        // Passes true as the second changeFrame argument every time.
        super.changeFrame(newFrame, true);
    }

    /**
     * Este metodo exibe a caixa de dialogo informando a mensagem de erro.
     *
     * @param mensagem long
     */
    public void exibeMensagem(long mensagem) {
        // The argument is a message code, the same kind the entry form passes to showErrorDialog.
        super.showErrorDialog(mensagem);
    }
}
