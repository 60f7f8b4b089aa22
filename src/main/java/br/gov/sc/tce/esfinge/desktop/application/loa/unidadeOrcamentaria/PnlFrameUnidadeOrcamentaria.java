/*
 * Frame of the budget-amendment screen that lists the unidades orçamentárias of the orçamento chosen
 * in PnlFrameOrcamento (PRI_LIST_ORCAMENTO_UNIDADEORCAMENTARIA). Choosing one, with a texto jurídico
 * and a projeto/atividade also chosen, asks the calling PnlAlteracaoOrcamentariaPrincipal to list
 * their alterações; otherwise the alteração table is emptied. The insere/update/remove methods keep
 * the table in step with the register frames.
 */
package br.gov.sc.tce.esfinge.desktop.application.loa.unidadeOrcamentaria;

import br.gov.sc.tce.esfinge.common.application.loa.beans.Orcamento;
import br.gov.sc.tce.esfinge.common.application.loa.beans.RetornoOKUnidadeOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.loa.beans.UnidadeOrcamentaria;
import br.gov.sc.tce.esfinge.desktop.application.alteracaoOrcamentaria.PnlAlteracaoOrcamentariaPrincipal;
import br.gov.sc.tce.esfinge.desktop.application.loa.orcamentoPrincipal.model.ListaLoaTableModel;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JScrollPaneTab;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PnlFrameUnidadeOrcamentaria extends JPanel implements ListSelectionListener {

	/**
	 * Competence passed to each ListaLoaTableModel this frame creates, initial and reloaded alike.
	 */
	private long competenciaAtual;
	/**
	 * Owner of the frame; it runs the list action, and valueChanged casts it to
	 * PnlAlteracaoOrcamentariaPrincipal, so any other type throws there.
	 */
	private PnlInner pnlChamador = null;
	private JTableCompetencia jtblUnidadeOrcamentaria = null;
	private JScrollPaneTab scrlPneTblUnidadeOrcamentaria = null;
	/**
	 * Swapped on every reload; getUnidadeSelecionada reads rows from this field, so it must match
	 * the model the table shows.
	 */
	private ListaLoaTableModel unidadeTableModel = null;

	public PnlFrameUnidadeOrcamentaria(long competenciaAtual, PnlInner painelChamador) {
		super();
		this.competenciaAtual = competenciaAtual;
		this.pnlChamador = painelChamador;
		this.setLayout(new BorderLayout());
		this.setBorder(SwingUtils.getDefaultTitledBorder("PnlFrameUnidadeOrcamentaria.0"));
		this.add(getScrlPneTblUnidadeOrcamentaria(), BorderLayout.CENTER);
	}

	private JScrollPaneTab getScrlPneTblUnidadeOrcamentaria() {
		if (scrlPneTblUnidadeOrcamentaria == null) {
			scrlPneTblUnidadeOrcamentaria = new JScrollPaneTab();
			scrlPneTblUnidadeOrcamentaria.setViewportView(getJtblUnidadeOrcamentaria());
			scrlPneTblUnidadeOrcamentaria.setPreferredSize(new Dimension(367, 80));
		}
		return scrlPneTblUnidadeOrcamentaria;
	}

	public JTableCompetencia getJtblUnidadeOrcamentaria() {
		if (jtblUnidadeOrcamentaria == null) {
			// Empty until populaTblUnidadeOrcamentaria is called with an orçamento.
			unidadeTableModel = new ListaLoaTableModel(new UnidadeOrcamentaria(), new ArrayList(), competenciaAtual);
			jtblUnidadeOrcamentaria = new JTableCompetencia(unidadeTableModel);
			jtblUnidadeOrcamentaria.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			// Only one row can be chosen, and each change reaches valueChanged below.
			jtblUnidadeOrcamentaria.getSelectionModel().addListSelectionListener(this);
		}
		return jtblUnidadeOrcamentaria;
	}

	/**
	 * Unidades of the orçamento; an empty table when it is null.
	 */
	public void populaTblUnidadeOrcamentaria(Orcamento orcamento) {
		// An empty starting list covers a null orçamento, a null result and a failed action alike.
		List lista = new ArrayList();
		if (orcamento != null) {
			try {
				// The orçamento id goes into the caller's parameters first because the list action
				// reads it from there.
				pnlChamador.addParameter("idOrcamento", orcamento.getId());
				List retorno = ((RetornoOKUnidadeOrcamentaria) pnlChamador.executeAction("PRI_LIST_ORCAMENTO_UNIDADEORCAMENTARIA"))
						.getListUnidadeOrcamentaria();
				if (retorno != null) {
					lista.addAll(retorno);
				}
			} catch (SfingeScreenException e) {
				// The error is only printed; the table is then reset with the still-empty list.
				e.printStackTrace();
			}
		}
		// Clearing the selection before the model changes fires valueChanged with nothing selected
		// when a row was selected, which empties the alteração table before the old rows
		// disappear.
		getJtblUnidadeOrcamentaria().clearSelection();
		unidadeTableModel = new ListaLoaTableModel(new UnidadeOrcamentaria(), lista, competenciaAtual);
		getJtblUnidadeOrcamentaria().setModel(unidadeTableModel);
	}

	public UnidadeOrcamentaria getUnidadeSelecionada() {
		int linha = getJtblUnidadeOrcamentaria().getSelectedRow();
		// Guards against an index outside the current model, and returns null for -1 when no row
		// is chosen.
		if (linha < 0 || linha >= unidadeTableModel.getRowCount()) {
			return null;
		}
		return (UnidadeOrcamentaria) unidadeTableModel.getObjeto(linha);
	}

	public void valueChanged(ListSelectionEvent event) {
		// Only the last event of a selection gesture triggers the listing.
		if (event.getValueIsAdjusting()) {
			return;
		}
		PnlAlteracaoOrcamentariaPrincipal principal = (PnlAlteracaoOrcamentariaPrincipal) pnlChamador;
		// The listing needs a unidade, a projeto/atividade and a texto jurídico; for example, a
		// unidade chosen with no projeto picked empties the alteração table.
		if (getUnidadeSelecionada() != null && principal.getPnlProjetoAtividade().getProjetoSelecionado() != null
				&& principal.getPnlTextoJuridico().getTextoJuridicoSelecionado() != null) {
			principal.populaAlteracaoOrcamentaria();
		} else {
			principal.getPnlAlteracaoOrcamentaria().limpaTblAlteracao();
		}
	}

	public void insereObjTableUnidadeOrcamentaria(UnidadeOrcamentaria unidade) {
		getJtblUnidadeOrcamentaria().insertObject(unidade);
		// Leaves no row selected, so a later update or remove reloads the list for the orçamento
		// rather than editing a row.
		getJtblUnidadeOrcamentaria().clearSelection();
	}

	/**
	 * Replaces the selected row, or reloads the orçamento's list when nothing is selected.
	 */
	public void updateObjTableUnidadeOrcamentaria(UnidadeOrcamentaria unidade, Orcamento orcamento) {
		// No selected row to replace, so the unidades are read again for the orçamento.
		if (getJtblUnidadeOrcamentaria().getSelectionModel().isSelectionEmpty()) {
			populaTblUnidadeOrcamentaria(orcamento);
		} else {
			getJtblUnidadeOrcamentaria().updateObjectSelected(unidade);
		}
	}

	public void removeObjTableUnidadeOrcamentaria(Orcamento orcamento) {
		// With nothing selected the removed row cannot be found, so the list is reloaded instead.
		if (getJtblUnidadeOrcamentaria().getSelectionModel().isSelectionEmpty()) {
			populaTblUnidadeOrcamentaria(orcamento);
		} else {
			getJtblUnidadeOrcamentaria().removeObjectSelected();
		}
	}

	public void removeAll() {
		SwingUtils.removeAllListeners(this);
		SwingUtils.removeAllListeners(getJtblUnidadeOrcamentaria());
		getScrlPneTblUnidadeOrcamentaria().getViewport().removeAll();
		getScrlPneTblUnidadeOrcamentaria().removeAll();
		getJtblUnidadeOrcamentaria().removeAll();
	}
}
