/*
 * Main budget-alteration window: it builds a PnlAlteracaoOrcamentariaPrincipal as its inner panel
 * and exposes methods that other frames call to keep that panel's tables in step after an insert,
 * update or removal. Each method casts pnlInner to that panel type, so it only works after
 * loadPnlInner has run, and forwards to the matching sub-panel for alterations, budget units,
 * project/activities or legal texts. Inserting or removing a unit, project/activity or legal text
 * also empties the alteration table, while updates leave it alone. Unit and project updates and
 * removals also receive the budget currently selected in the budget sub-panel.
 */
package br.gov.sc.tce.esfinge.desktop.application.alteracaoOrcamentaria;

import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.AlteracaoOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.loa.beans.ProjetoAtividade;
import br.gov.sc.tce.esfinge.common.application.loa.beans.UnidadeOrcamentaria;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.ITextoJuridico;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import java.awt.event.ActionEvent;

/**
 * Frame Principal de Alteração Orçamentária.
 * 
 */
public class FrmAlteracaoOrcamentariaPrincipal extends FrmGeneric implements ITextoJuridico
{

        /**
         * Default constructor
         */
        public FrmAlteracaoOrcamentariaPrincipal()
        {
                // The second argument is the name FrmCadAlteracaoOrcamentaria passes to
                // getFrameFromDesktop to find this window, so the two strings must match.
                super("MENU_CAD_ALTERACAO_ORCAMENTARIA", "FrmAlteracaoOrcamentariaPrincipal");
        }

        @Override
        public void loadAdditionalButtons()
        {
                // Inutilizado
        }

        /**
         * Carrega o Panel Principal Inner
         */
        @Override
        protected PnlInner loadPnlInner()
        {
                // Every cast of pnlInner in this class depends on this method returning this panel
                // type.
                return new PnlAlteracaoOrcamentariaPrincipal(this);
        }

        @Override
        public void postInitialize()
        {
                // Inutilizado
        }

        /**
         * Empty: this frame handles no action commands itself.
         */
        @Override
        public void actionPerformed(ActionEvent arg0)
        {
        }

        /**
         * Called by FrmCadAlteracaoOrcamentaria after a successful include, with the alteration
         * returned by the server action.
         */
        public void insertObjTableAlteracaoOrcamentaria(AlteracaoOrcamentaria alteracao)
        {
                ((PnlAlteracaoOrcamentariaPrincipal) pnlInner).getPnlAlteracaoOrcamentaria().insereObjTableAlteracaoOrcamentaria(alteracao);
        }

        /**
         * Called after a successful change with the object returned by the server action, so the
         * table shows the saved version.
         */
        public void updateObjTableAlteracaoOrcamentaria(AlteracaoOrcamentaria alteracao)
        {
                ((PnlAlteracaoOrcamentariaPrincipal) pnlInner).getPnlAlteracaoOrcamentaria().updateObjTableAlteracaoOrcamentaria(alteracao);
        }

        /**
         * Takes no argument, so the alteration sub-panel itself chooses the row;
         * FrmCadAlteracaoOrcamentaria calls this after a removal.
         */
        public void removeObjTableAlteracaoOrcamentaria()
        {
                ((PnlAlteracaoOrcamentariaPrincipal) pnlInner).getPnlAlteracaoOrcamentaria().removeObjTableAlteracaoOrcamentaria();
        }

        public void insereObjTableUnidadeOrcamentaria(UnidadeOrcamentaria unidade)
        {
                ((PnlAlteracaoOrcamentariaPrincipal) pnlInner).getPnlUnidadeorcamentaria().insereObjTableUnidadeOrcamentaria(unidade);
                ((PnlAlteracaoOrcamentariaPrincipal) pnlInner).getPnlAlteracaoOrcamentaria().limpaTblAlteracao();
        }

        /**
         * Unlike insert and remove, a unit update keeps the alteration table; the selected budget
         * from the budget sub-panel is passed along with the unit.
         */
        public void updateObjTableUnidadeOrcamentaria(UnidadeOrcamentaria unidadeOrcamentaria)
        {
                ((PnlAlteracaoOrcamentariaPrincipal) pnlInner).getPnlUnidadeorcamentaria().updateObjTableUnidadeOrcamentaria(unidadeOrcamentaria,((PnlAlteracaoOrcamentariaPrincipal) pnlInner).getPnlOrcamento().getOrcamentoSelecionado());
        }

        /**
         * Removal also needs the selected budget and then empties the alteration table.
         */
        public void removeObjTableUnidadeOrcamentaria()
        {
                ((PnlAlteracaoOrcamentariaPrincipal) pnlInner).getPnlUnidadeorcamentaria().removeObjTableUnidadeOrcamentaria(((PnlAlteracaoOrcamentariaPrincipal) pnlInner).getPnlOrcamento().getOrcamentoSelecionado());
                ((PnlAlteracaoOrcamentariaPrincipal) pnlInner).getPnlAlteracaoOrcamentaria().limpaTblAlteracao();
        }

        /**
         * Same pattern as units: insert and removal empty the alteration table, update keeps it,
         * and update and removal receive the selected budget.
         */
        public void insereObjTableProjetoAtividade(ProjetoAtividade projeto)
        {
                ((PnlAlteracaoOrcamentariaPrincipal) pnlInner).getPnlProjetoAtividade().insereObjTableProjetoAtividade(projeto);
                ((PnlAlteracaoOrcamentariaPrincipal) pnlInner).getPnlAlteracaoOrcamentaria().limpaTblAlteracao();
        }

        public void updateObjTableProjetoAtividade(ProjetoAtividade projeto)
        {
                ((PnlAlteracaoOrcamentariaPrincipal) pnlInner).getPnlProjetoAtividade().updateObjTableProjetoAtividade(projeto,((PnlAlteracaoOrcamentariaPrincipal) pnlInner).getPnlOrcamento().getOrcamentoSelecionado());
        }

        public void removeObjTableProjetoAtividade()
        {
                ((PnlAlteracaoOrcamentariaPrincipal) pnlInner).getPnlProjetoAtividade().removeObjTableProjetoAtividade(((PnlAlteracaoOrcamentariaPrincipal) pnlInner).getPnlOrcamento().getOrcamentoSelecionado());
                ((PnlAlteracaoOrcamentariaPrincipal) pnlInner).getPnlAlteracaoOrcamentaria().limpaTblAlteracao();

        }

        /**
         * Required by ITextoJuridico: a new legal text goes into the legal-text sub-panel and the
         * alteration table is emptied, as with units and projects.
         */
        @Override
        public void setInsereTextoJuridico(TextoJuridico textoJuridico)
        {
                ((PnlAlteracaoOrcamentariaPrincipal) pnlInner).getPnlTextoJuridico().insereObjTableTextoJuridico(textoJuridico);
                ((PnlAlteracaoOrcamentariaPrincipal) pnlInner).getPnlAlteracaoOrcamentaria().limpaTblAlteracao();
        }

        /**
         * The passed text is not used; the whole legal-text table is refilled through the inner
         * panel instead.
         */
        @Override
        public void setUpdateTextoJuridico(TextoJuridico textoJuridico)
        {
                ((PnlAlteracaoOrcamentariaPrincipal) pnlInner).populaTextoJuridico();
        }

        /**
         * Removal follows the insert pattern and also empties the alteration table.
         */
        @Override
        public void setRemoveTextoJuridico()
        {
                ((PnlAlteracaoOrcamentariaPrincipal) pnlInner).getPnlTextoJuridico().removeObjTableTextoJuridico();
                ((PnlAlteracaoOrcamentariaPrincipal) pnlInner).getPnlAlteracaoOrcamentaria().limpaTblAlteracao();
        }
}
