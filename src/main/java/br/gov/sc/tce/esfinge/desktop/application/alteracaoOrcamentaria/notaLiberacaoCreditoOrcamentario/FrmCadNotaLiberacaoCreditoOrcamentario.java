/*
 * Drives the form that creates, changes and deletes a liberação note. actionPerformed dispatches
 * on the action command. For save, change and delete it places the panel's note under the
 * parameter key, runs executeAction, and writes the returned note back into the panel. It then
 * refreshes the list frame FrmNotaLibAnulacaoCredPri, when that frame is open, and shows a
 * message. postInitialize makes the form read-only for notes of a competência other than the
 * released one. The remove-message methods build the delete confirmation from the anulação notes
 * related to this note.
 */
package br.gov.sc.tce.esfinge.desktop.application.alteracaoOrcamentaria.notaLiberacaoCreditoOrcamentario;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.NotaAnulacaoLiberacaoCreditoOrcamentario;
import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.NotaLiberacaoCreditoOrcamentario;
import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.RetornoOKNotaLiberacaoCreditoOrcamentario;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Orcamento;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.desktop.application.alteracaoOrcamentaria.notaLibAnulacaoCred.FrmNotaLibAnulacaoCredPri;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Map;

public class FrmCadNotaLiberacaoCreditoOrcamentario extends FrmGeneric {
    /**
     * A new array is allocated on every call to getRemoveMessageParameters, so no value carries
     * over between deletions.
     */
    private String[] parametrosMensagens = null;
	/**
	 * Holds the note passed in at construction and is read only by postInitialize; it stays null
	 * when no note was passed, which is the case for a new entry.
	 */
	NotaLiberacaoCreditoOrcamentario notaLiberacao;

    public FrmCadNotaLiberacaoCreditoOrcamentario(Hashtable parameters) {
        super(parameters, "CAD_NOTA_LIBERACAO_CREDITO");
		// When the "notaLiberacao" parameter is missing, the field stays null and the form opens
		// editable.
		if (this.parameters.get("notaLiberacao") != null) {
			notaLiberacao = (NotaLiberacaoCreditoOrcamentario) this.parameters.get("notaLiberacao");
		}
    }
    @Override
    public void postInitialize() {
		// Modo de Visualização de dados
		if ((notaLiberacao != null)
				&& (notaLiberacao.getCompetencia() != super.getCompetenciaLiberada().getNumeroCompetencia())) {
			// Example: a note of competência 3 opened while competência 4 is released gets all
			// five buttons disabled and its fields protected, so it can only be viewed; with equal
			// numbers nothing changes.
			super.setIncluirEnable(false);
			super.setAlterarEnable(false);
			super.setRemoverEnable(false);
			super.setCancelarEnable(false);
			super.setNovaEnable(false);
			((PnlCadNotaLiberacaoCreditoOrcamentario) this.pnlInner).protegeCampos();
		}
    }

    @Override
    public void loadAdditionalButtons() {

    }

    @Override
    protected PnlInner loadPnlInner() {
        // The note may be null here, and the panel is built with the same orcamento and note taken
        // from the parameters.
        return new PnlCadNotaLiberacaoCreditoOrcamentario(this, (Orcamento) this.parameters.get("orcamento"),
                (NotaLiberacaoCreditoOrcamentario) this.parameters.get("notaLiberacao"));
    }

    public void actionPerformed(ActionEvent e) {
        // This placeholder is always replaced by the note returned from executeAction before it is
        // used.
        NotaLiberacaoCreditoOrcamentario notaLiberacaoCreditoOrcamentario = new NotaLiberacaoCreditoOrcamentario();
        RetornoOKNotaLiberacaoCreditoOrcamentario retornoOKNotaLiberacaoCreditoOrcamentario;

        String actionCmd = e.getActionCommand();

        if (actionCmd.equals("INCLUIR_NOTA_LIBERACAO_CREDITO_ORCAMENTARIO")) {
            try {
                // Building the note from the panel can throw SfingeValidateException, which skips
                // executeAction and goes straight to the error handler below.
                this.addParameter("notaLiberacaoCreditoOrcamentario", ((PnlCadNotaLiberacaoCreditoOrcamentario) this.pnlInner)
                        .getNotaLiberacaoCreditoOrcamentario());
                // The returned note replaces the panel's copy so that later change or delete
                // actions work on the saved state; isAlterar switches the panel into change mode.
                retornoOKNotaLiberacaoCreditoOrcamentario = (RetornoOKNotaLiberacaoCreditoOrcamentario) this.executeAction(e);
                notaLiberacaoCreditoOrcamentario = retornoOKNotaLiberacaoCreditoOrcamentario.getNotaLiberacao();

                ((PnlCadNotaLiberacaoCreditoOrcamentario) this.pnlInner).notaLiberacaoCreditoOrcamentario = notaLiberacaoCreditoOrcamentario;
                ((PnlCadNotaLiberacaoCreditoOrcamentario) this.pnlInner).isAlterar = true;

                // The list frame may not be open; FrameNotFoundException is only printed, so the
                // message and button changes still happen.
                try {
                    FrmNotaLibAnulacaoCredPri frmNotaLibAnulacaoCredPri = (FrmNotaLibAnulacaoCredPri) this
                            .getFrameFromDesktop("FrmNotaLibAnulacaoCredPri");
                    frmNotaLibAnulacaoCredPri.insertObjTableNotaLiberacao(notaLiberacaoCreditoOrcamentario);
                    ((PnlCadNotaLiberacaoCreditoOrcamentario) this.pnlInner).carregaDados();
                } catch (FrameNotFoundException e3) {
                    e3.printStackTrace();
                }

                // Each command fetches its own message code through getMensagem and shows its text
                // as the information line.
                MensagemErro msg = super.getMensagem(6311L);
                super.setInformationMessage(msg.getMensagem(), "");

                super.buttIncluirClicked();
                // The title is reformatted with the saved note's competência once the note exists.
                super.setTitle(Util.formataTituloCompetencia(super.getTitle(), notaLiberacaoCreditoOrcamentario
                        .getCompetencia()));
            } catch (SfingeValidateException e1) {
                // The error code both picks the dialog text and tells the panel which field should
                // take focus.
                super.showErrorDialog(e1.getErrorCode());
                ((PnlCadNotaLiberacaoCreditoOrcamentario) this.pnlInner).pocisionaFocusPosErro(e1.getErrorCode());
            } catch (SfingeScreenException e3) {
                e3.fillInStackTrace();
            }
        } else if (actionCmd.equals("ALTERAR_NOTA_LIBERACAO_CREDITO_ORCAMENTARIO")) {
            try {
                this.addParameter("notaLiberacaoCreditoOrcamentario", ((PnlCadNotaLiberacaoCreditoOrcamentario) this.pnlInner)
                        .getNotaLiberacaoCreditoOrcamentario());
                // Same flow as the save branch, except the panel's change mode is already set and
                // the list frame gets an update instead of an insert.
                retornoOKNotaLiberacaoCreditoOrcamentario = (RetornoOKNotaLiberacaoCreditoOrcamentario) this.executeAction(e);
                notaLiberacaoCreditoOrcamentario = retornoOKNotaLiberacaoCreditoOrcamentario.getNotaLiberacao();

                ((PnlCadNotaLiberacaoCreditoOrcamentario) this.pnlInner).notaLiberacaoCreditoOrcamentario = notaLiberacaoCreditoOrcamentario;
                try {
                    FrmNotaLibAnulacaoCredPri frmNotaLibAnulacaoCredPri = (FrmNotaLibAnulacaoCredPri) this
                            .getFrameFromDesktop("FrmNotaLibAnulacaoCredPri");
                    // If the list has no selected row, the list frame reloads its whole table
                    // instead of replacing a single row.
                    frmNotaLibAnulacaoCredPri.updateObjTableNotaLiberacao(notaLiberacaoCreditoOrcamentario);
                    ((PnlCadNotaLiberacaoCreditoOrcamentario) this.pnlInner).carregaDados();
                } catch (FrameNotFoundException e3) {
                    e3.printStackTrace();
                }

                MensagemErro msg = super.getMensagem(6312L);
                super.setInformationMessage(msg.getMensagem(), "");

                super.buttAlterarClicked();
            } catch (SfingeValidateException e1) {
                super.showErrorDialog(e1.getErrorCode());
                ((PnlCadNotaLiberacaoCreditoOrcamentario) this.pnlInner).pocisionaFocusPosErro(e1.getErrorCode());
            } catch (SfingeScreenException e3) {
                e3.fillInStackTrace();
            }
        } else if (actionCmd.equals("EXCLUIR_NOTA_LIBERACAO_CREDITO_ORCAMENTARIO")) {
            try {
                // Deletion reads the note through a different panel getter. Only
                // SfingeScreenException is caught in this branch.
                this.addParameter("notaLiberacaoCreditoOrcamentario", ((PnlCadNotaLiberacaoCreditoOrcamentario) this.pnlInner)
                        .getExcluirNotaLiberacaoCreditoOrcamentario());
                retornoOKNotaLiberacaoCreditoOrcamentario = (RetornoOKNotaLiberacaoCreditoOrcamentario) this.executeAction(e);
                notaLiberacaoCreditoOrcamentario = retornoOKNotaLiberacaoCreditoOrcamentario.getNotaLiberacao();

                ((PnlCadNotaLiberacaoCreditoOrcamentario) this.pnlInner).notaLiberacaoCreditoOrcamentario = notaLiberacaoCreditoOrcamentario;

                try {
                    FrmNotaLibAnulacaoCredPri frmNotaLibAnulacaoCredPri = (FrmNotaLibAnulacaoCredPri) this
                            .getFrameFromDesktop("FrmNotaLibAnulacaoCredPri");
                    // Removes the selected row in the list frame, or reloads that table when
                    // nothing is selected.
                    frmNotaLibAnulacaoCredPri.removeObjTableNotaLiberacao();

                } catch (FrameNotFoundException e3) {
                    e3.printStackTrace();
                }

                MensagemErro msg = super.getMensagem(6313L);
                super.setInformationMessage(msg.getMensagem(), "");

                super.buttRemoverClicked();

                ((PnlCadNotaLiberacaoCreditoOrcamentario) this.pnlInner).clearFields();
            } catch (SfingeScreenException e1) {
                e1.printStackTrace();
            }
        } else if (actionCmd.equals("NOVO_NOTA_LIBERACAO_CREDITO_ORCAMENTARIO")) {
            ((PnlCadNotaLiberacaoCreditoOrcamentario) this.pnlInner).notaLiberacaoCreditoOrcamentario = new NotaLiberacaoCreditoOrcamentario();
            super.buttNovaClicked();
            ((PnlCadNotaLiberacaoCreditoOrcamentario) this.pnlInner).clearFields();
        } else if (actionCmd.equals("CANCELAR_NOTA_LIBERACAO_CREDITO_ORCAMENTARIO")) {
            // Cancel restores the buttons and reloads the fields from the note the panel still
            // holds.
            super.buttCancelarClicked();
            ((PnlCadNotaLiberacaoCreditoOrcamentario) this.pnlInner).carregaDados();
        }
    }

    @Override
    public String[] getRemoveMessageParameters() throws SfingeScreenException {
        this.parametrosMensagens = new String[1];
        try {
            // If the panel fails validation, the parameter is set to null and the relationship
            // query below still runs.
            this.addParameter("NOTA_LIBERACAO", ((PnlCadNotaLiberacaoCreditoOrcamentario) this.pnlInner).getNotaLiberacaoCreditoOrcamentario());
        } catch (SfingeValidateException e) {
            this.addParameter("NOTA_LIBERACAO", null);
        }
        // The named action returns a map of records related to the note, which ExclusaoUtil turns
        // into the single parameter of the confirmation text, counting related anulação notes.
        RetornoOKNotaLiberacaoCreditoOrcamentario retornoNota = (RetornoOKNotaLiberacaoCreditoOrcamentario) this
                .executeAction("MAP_RELACIONAMENTO_NOTA_LIBERACAO");
        Map mapNota = retornoNota.getRelacionamentoNota();
        parametrosMensagens[0] = ExclusaoUtil.getParametroMensagem(NotaAnulacaoLiberacaoCreditoOrcamentario.class, mapNota);
        return parametrosMensagens;

    }

    @Override
    public String[] getRemoveMessage() {
        // Message key of the delete confirmation; the parameter from getRemoveMessageParameters is
        // inserted into it.
        return new String[] { "MSG_EXCLUIR_PARAM_NOTA_LIBERACAO" };
    }

    @Override
    public String[] getRemoveMessageParametersSufixo() {
        // Key of the suffix text shown after the parameterised delete message.
        return new String[] { "MSG_EXCLUIR_SUFIXO_NOTA_LIBERACAO" };
    }
}
