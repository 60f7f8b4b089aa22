/*
 * Edit window for a single budget alteration. It is opened with a Hashtable of parameters holding
 * the budget, legal text, project/activity, unit and, when editing, an existing alteration;
 * postInitialize copies these into fields, fills the PnlCadAlteracaoOrcamentaria and loads the
 * released competence period. actionPerformed turns the include, change, remove, cancel and new
 * commands into calls on the base frame, stores the alteration returned by the server and pushes
 * it into FrmAlteracaoOrcamentariaPrincipal's table when that window is open. postInitialize must
 * run before actionPerformed, because it sets pane.
 */
package br.gov.sc.tce.esfinge.desktop.application.alteracaoOrcamentaria;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.AlteracaoOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.RetornoOKAlteracaoOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Orcamento;
import br.gov.sc.tce.esfinge.common.application.loa.beans.ProjetoAtividade;
import br.gov.sc.tce.esfinge.common.application.loa.beans.UnidadeOrcamentaria;
import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

/**
 * Frame de Alteração Orçamentária.
 * 
 */
public class FrmCadAlteracaoOrcamentaria extends FrmGeneric
{
        /**
         * Typed view of pnlInner, set in postInitialize and null before that.
         */
        private PnlCadAlteracaoOrcamentaria pane = null;
        private Orcamento orcamento = null;
        private TextoJuridico textoJuridico = null;
        private ProjetoAtividade projetoAtividade = null;
        private UnidadeOrcamentaria unidadeOrcamentaria = null;
        /**
         * Starts as the "alteracao" parameter (null for a new record) and is replaced by the
         * object returned from each successful include or change.
         */
        private AlteracaoOrcamentaria alteracaoOrcamentaria = null;

        public FrmCadAlteracaoOrcamentaria(Hashtable parameters)
        {
                super(parameters, "FrmCadAlteracaoOrcamentaria.1", "FrmCadAlteracaoOrcamentaria");
        }

        @Override
        public void loadAdditionalButtons()
        {
                // Inutilizado
        }

        @Override
        protected PnlInner loadPnlInner()
        {
                // Passes whether an "alteracao" parameter was supplied, the same test
                // postInitialize uses for setStatus.
                return new PnlCadAlteracaoOrcamentaria(this,parameters.get("alteracao") != null);
        }

        @Override
        public void postInitialize()
        {
                super.addParameter("tipoNatureza", Long.valueOf(3));
                // The cast holds because loadPnlInner returns this panel type.
                pane = (PnlCadAlteracaoOrcamentaria) super.pnlInner;
                
                this.orcamento          = (Orcamento)                parameters.get("orcamento");
                this.textoJuridico      = (TextoJuridico)            parameters.get("textoJuridico");
                this.projetoAtividade   = (ProjetoAtividade)         parameters.get("projetoAtividade");
                this.unidadeOrcamentaria= (UnidadeOrcamentaria)      parameters.get("unidadeOrcamentaria");
                this.alteracaoOrcamentaria = (AlteracaoOrcamentaria) parameters.get("alteracao");
                
                // The existing alteration is not passed here; setStatus only learns whether one
                // exists.
                pane.preencheDados(this.orcamento, this.textoJuridico, this.projetoAtividade, this.unidadeOrcamentaria);
                pane.setStatus(alteracaoOrcamentaria != null);
                
                // carregaCompetencia always returns true, so the outcome depends on the
                // alteration; it runs first because it stores competenciaProg in the pane, which
                // the third condition reads. For an alteration of competence 3 opened while
                // competence 4 is released, the test is true and every action button plus the
                // value field is disabled, leaving the record read-only.
                if (
                        carregaCompetencia() &&
                        alteracaoOrcamentaria != null &&
                        alteracaoOrcamentaria.getCompetencia() != pane.getCompetenciaProg()
                )
                {
                        super.setNovaEnable(false);
                        super.setIncluirEnable(false);
                        super.setAlterarEnable(false);
                        super.setRemoverEnable(false);
                        super.setCancelarEnable(false);
                        pane.getJnbrValorAlteracao().setEnabled(false);
                }
        }

        // GETTERS =====================================================================================

        public AlteracaoOrcamentaria getAlteracaoOrcamentaria()
        {
                return alteracaoOrcamentaria;
        }

        public Orcamento getOrcamento()
        {
                return orcamento;
        }

        public TextoJuridico getTextoJuridico()
        {
                return textoJuridico;
        }

        public ProjetoAtividade getProjetoAtividade()
        {
                return projetoAtividade;
        }

        public UnidadeOrcamentaria getUnidadeOrcamentaria()
        {
                return unidadeOrcamentaria;
        }

        // FIM GETTERS =====================================================================================

        private boolean carregaCompetencia()
        {
                // Reads the released competence from the base frame, stores its number in the pane
                // and its start and end dates as parameters, both formatted by
                // formataDataAAAAMMDD.
                ICompetencia competencia = super.getCompetenciaLiberada();

                pane.setCompetenciaProg(competencia.getNumeroCompetencia());
                super.addParameter("competenciaInicial", Util.formataDataAAAAMMDD(competencia.getInicioCompetencia()));
                super.addParameter("competenciaFinal",   Util.formataDataAAAAMMDD(competencia.getFinalCompetencia()));
                // dataCompetencia repeats the end date under a second key.
                super.addParameter("dataCompetencia",    Util.formataDataAAAAMMDD(competencia.getFinalCompetencia()));

                // No path returns false, so callers can rely on the side effects having run.
                return true;
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
                // Commands not matched below are ignored.
                String actionCmd = e.getActionCommand();

                if (actionCmd.equals("INCLUI_ALTERACAO_ORCAMENTARIA"))
                {
                        try
                        {
                                // The pane builds the alteration from the form fields, and it is
                                // placed in the parameters before executeAction runs.
                                super.addParameter("alteracaoOrcamentaria", pane.getAlteracaoOrcamentaria());
                                // The result must be a RetornoOKAlteracaoOrcamentaria or the cast
                                // throws ClassCastException; the server's copy replaces the field
                                // so later changes and removals use it.
                                this.alteracaoOrcamentaria = ((RetornoOKAlteracaoOrcamentaria) super.executeAction(e)).getAlteracaoOrcamentaria();
                                super.buttIncluirClicked();
                                try
                                {
                                        // If the main window is not open the
                                        // FrameNotFoundException is only printed and the include
                                        // still completes.
                                        FrmAlteracaoOrcamentariaPrincipal frame = (FrmAlteracaoOrcamentariaPrincipal) super.getFrameFromDesktop("FrmAlteracaoOrcamentariaPrincipal");
                                        frame.insertObjTableAlteracaoOrcamentaria(this.alteracaoOrcamentaria);
                                }
                                catch (FrameNotFoundException e1)
                                {
                                        e1.printStackTrace();
                                }
                                MensagemErro msg = super.getMensagem(6400L);
                                super.setInformationMessage(msg.getMensagem(), msg.getAcao());
                                // Only an include updates the title, adding the competence of the
                                // saved alteration.
                                super.setTitle(Util.formataTituloCompetencia(super.getTitle(), alteracaoOrcamentaria.getCompetencia()));
                                pane.setStatus(true);
                        }
                        catch (SfingeValidateException e2)
                        {
                                // A validation failure restores the buttons, shows the coded error
                                // and moves focus to the field that code points to; the stored
                                // alteration keeps its earlier value.
                                super.resetButtons();
                                super.showErrorDialog(e2.getErrorCode());
                                pane.setFocus(e2.getErrorCode());
                        }
                        catch (SfingeScreenException e3)
                        {
                                // Screen errors are printed and focused but, unlike validation
                                // errors, neither reset the buttons nor open a dialog.
                                e3.printStackTrace();
                                pane.setFocus(e3.getSfingeException().getErrorCode());
                        }
                }

                /* EVENTO PARA ALTERACAO */
                else if (actionCmd.equals("ALTERA_ALTERACAO_ORCAMENTARIA"))
                {
                        try
                        {
                                // Mirrors the include path, with message 6401 and without the
                                // title change.
                                super.addParameter("alteracaoOrcamentaria", pane.getAlteracaoOrcamentaria());
                                this.alteracaoOrcamentaria= ((RetornoOKAlteracaoOrcamentaria) super.executeAction(e)).getAlteracaoOrcamentaria();
                                super.buttAlterarClicked();
                                try
                                {
                                        FrmAlteracaoOrcamentariaPrincipal frame = (FrmAlteracaoOrcamentariaPrincipal) super.getFrameFromDesktop("FrmAlteracaoOrcamentariaPrincipal");
                                        frame.updateObjTableAlteracaoOrcamentaria(this.alteracaoOrcamentaria);
                                }
                                catch (FrameNotFoundException e1)
                                {
                                        e1.printStackTrace();
                                }
                                MensagemErro msg = super.getMensagem(6401L);
                                super.setInformationMessage(msg.getMensagem(), msg.getAcao());
                                pane.setStatus(true);
                        }
                        catch (SfingeValidateException e2)
                        {
                                super.resetButtons();
                                super.showErrorDialog(e2.getErrorCode());
                                pane.setFocus( e2.getErrorCode());
                        }
                        catch (SfingeScreenException e3)
                        {
                                e3.printStackTrace();
                                pane.setFocus(e3.getSfingeException().getErrorCode());
                        }
                }

                /* Evento de Exclusão */
                else if (actionCmd.equals("REMOVE_ALTERACAO_ORCAMENTARIA"))
                {
                        try
                        {
                                // Removal sends the stored alteration, the last one loaded or
                                // saved, rather than the form's contents, and has no validation
                                // catch.
                                super.addParameter("alteracaoOrcamentaria", this.getAlteracaoOrcamentaria());
                                super.executeAction(e);
                                super.buttRemoverClicked();

                                try
                                {
                                        FrmAlteracaoOrcamentariaPrincipal frame = (FrmAlteracaoOrcamentariaPrincipal) super.getFrameFromDesktop("FrmAlteracaoOrcamentariaPrincipal");
                                        frame.removeObjTableAlteracaoOrcamentaria();
                                }
                                catch (FrameNotFoundException e1)
                                {
                                        e1.printStackTrace();
                                }
                                MensagemErro msg = super.getMensagem(6402L);
                                super.setInformationMessage(msg.getMensagem(), msg.getAcao());
                                // After a removal the form is cleared instead of changing its
                                // status.
                                pane.clearFields();
                        }
                        catch (SfingeScreenException e3)
                        {
                                e3.printStackTrace();
                                pane.setFocus(e3.getSfingeException().getErrorCode());
                        }
                }
                else if (actionCmd.equals("CANCELA"))
                {
                		// Cancel and new first let the base frame update its buttons, then reset
                		// the pane; new also sets status false, the same value used when no
                		// alteration was supplied.
                		super.buttCancelarClicked();
                        pane.cancela();
                }
                else if (actionCmd.equals("NOVO"))
                {
                		super.buttNovaClicked();
                        pane.setStatus(false);
                }
        }
}
