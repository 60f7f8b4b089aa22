/*
 * Frame of the budget-amendment screen that lists the projetos/atividades of the orçamento chosen
 * in PnlFrameOrcamento (PRI_LIST_ORCAMENTO_PROJETOATIVIDADE). Choosing one, with a texto jurídico
 * and a unidade orçamentária also chosen, asks the calling PnlAlteracaoOrcamentariaPrincipal to list
 * their alterações; otherwise the alteração table is emptied. The insere/update/remove methods keep
 * the table in step with the register frames.
 */
package br.gov.sc.tce.esfinge.desktop.application.loa.projetoAtividade;

import br.gov.sc.tce.esfinge.common.application.loa.beans.Orcamento;
import br.gov.sc.tce.esfinge.common.application.loa.beans.RetornoOKProjetoAtividade;
import br.gov.sc.tce.esfinge.common.application.loa.beans.ProjetoAtividade;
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

public class PnlFrameProjetoAtividade extends JPanel implements ListSelectionListener {

	/**
	 * Competence handed to every ListaLoaTableModel this frame builds, both the empty first model
	 * and each reloaded one.
	 */
	private long competenciaAtual;
	/**
	 * Screen that owns this frame; it runs the list action, and in valueChanged it must be a
	 * PnlAlteracaoOrcamentariaPrincipal or the cast throws.
	 */
	private PnlInner pnlChamador = null;
	private JTableCompetencia jtblProjetoAtividade = null;
	private JScrollPaneTab scrlPneTblProjetoAtividade = null;
	/**
	 * Replaced on each reload, so getProjetoSelecionado always reads rows from the model the table
	 * currently shows.
	 */
	private ListaLoaTableModel projetoTableModel = null;

	public PnlFrameProjetoAtividade(long competenciaAtual, PnlInner painelChamador) {
		super();
		this.competenciaAtual = competenciaAtual;
		this.pnlChamador = painelChamador;
		this.setLayout(new BorderLayout());
		this.setBorder(SwingUtils.getDefaultTitledBorder("PnlFrameProjetoAtividade.0"));
		this.add(getScrlPneTblProjetoAtividade(), BorderLayout.CENTER);
	}

	private JScrollPaneTab getScrlPneTblProjetoAtividade() {
		if (scrlPneTblProjetoAtividade == null) {
			scrlPneTblProjetoAtividade = new JScrollPaneTab();
			scrlPneTblProjetoAtividade.setViewportView(getJtblProjetoAtividade());
			scrlPneTblProjetoAtividade.setPreferredSize(new Dimension(367, 80));
		}
		return scrlPneTblProjetoAtividade;
	}

	public JTableCompetencia getJtblProjetoAtividade() {
		if (jtblProjetoAtividade == null) {
			// The table starts with an empty list and stays that way until
			// populaTblProjetoAtividade loads an orçamento.
			projetoTableModel = new ListaLoaTableModel(new ProjetoAtividade(), new ArrayList(), competenciaAtual);
			jtblProjetoAtividade = new JTableCompetencia(projetoTableModel);
			jtblProjetoAtividade.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			// Single selection plus this listener is what lets a click on one row refresh or empty
			// the alteração table.
			jtblProjetoAtividade.getSelectionModel().addListSelectionListener(this);
		}
		return jtblProjetoAtividade;
	}

	/**
	 * Projetos/atividades of the orçamento; an empty table when it is null.
	 */
	public void populaTblProjetoAtividade(Orcamento orcamento) {
		// Starts empty, so a null orçamento, a null list from the action or a failed action all
		// leave an empty table.
		List lista = new ArrayList();
		if (orcamento != null) {
			try {
				// The list action reads the orçamento id from the caller's parameters, so the id
				// must be set before executeAction.
				pnlChamador.addParameter("idOrcamento", orcamento.getId());
				List retorno = ((RetornoOKProjetoAtividade) pnlChamador.executeAction("PRI_LIST_ORCAMENTO_PROJETOATIVIDADE"))
						.getListProjetoAtividade();
				if (retorno != null) {
					lista.addAll(retorno);
				}
			} catch (SfingeScreenException e) {
				// A failed action is only printed; the code below still resets the table with
				// lista, which is empty at this point.
				e.printStackTrace();
			}
		}
		// Clearing before the model swap fires valueChanged with no row selected if one was
		// selected, so the alteração table is emptied rather than left showing rows of the old
		// list.
		getJtblProjetoAtividade().clearSelection();
		projetoTableModel = new ListaLoaTableModel(new ProjetoAtividade(), lista, competenciaAtual);
		getJtblProjetoAtividade().setModel(projetoTableModel);
	}

	public ProjetoAtividade getProjetoSelecionado() {
		int linha = getJtblProjetoAtividade().getSelectedRow();
		// Returns null instead of reading past the end when the selected index and the current
		// model disagree, and also when nothing is selected (index -1).
		if (linha < 0 || linha >= projetoTableModel.getRowCount()) {
			return null;
		}
		return (ProjetoAtividade) projetoTableModel.getObjeto(linha);
	}

	public void valueChanged(ListSelectionEvent event) {
		// Skips the intermediate events of a drag so the alterações are requested once per choice.
		if (event.getValueIsAdjusting()) {
			return;
		}
		PnlAlteracaoOrcamentariaPrincipal principal = (PnlAlteracaoOrcamentariaPrincipal) pnlChamador;
		// All three choices are needed for a listing; for example, a projeto picked while no texto
		// jurídico is chosen empties the alteração table instead.
		if (getProjetoSelecionado() != null && principal.getPnlUnidadeorcamentaria().getUnidadeSelecionada() != null
				&& principal.getPnlTextoJuridico().getTextoJuridicoSelecionado() != null) {
			principal.populaAlteracaoOrcamentaria();
		} else {
			principal.getPnlAlteracaoOrcamentaria().limpaTblAlteracao();
		}
	}

	public void insereObjTableProjetoAtividade(ProjetoAtividade projeto) {
		getJtblProjetoAtividade().insertObject(projeto);
		// With no selection left, a following update or remove reloads the whole list for the
		// orçamento instead of changing one row.
		getJtblProjetoAtividade().clearSelection();
	}

	/**
	 * Replaces the selected row, or reloads the orçamento's list when nothing is selected.
	 */
	public void updateObjTableProjetoAtividade(ProjetoAtividade projeto, Orcamento orcamento) {
		// An empty selection means there is no row to replace, so the list is read again through
		// populaTblProjetoAtividade.
		if (getJtblProjetoAtividade().getSelectionModel().isSelectionEmpty()) {
			populaTblProjetoAtividade(orcamento);
		} else {
			getJtblProjetoAtividade().updateObjectSelected(projeto);
		}
	}

	public void removeObjTableProjetoAtividade(Orcamento orcamento) {
		// Same rule as the update: with nothing selected the row to drop is unknown, so the list
		// is reloaded.
		if (getJtblProjetoAtividade().getSelectionModel().isSelectionEmpty()) {
			populaTblProjetoAtividade(orcamento);
		} else {
			getJtblProjetoAtividade().removeObjectSelected();
		}
	}

	public void removeAll() {
		SwingUtils.removeAllListeners(this);
		SwingUtils.removeAllListeners(getJtblProjetoAtividade());
		getScrlPneTblProjetoAtividade().getViewport().removeAll();
		getScrlPneTblProjetoAtividade().removeAll();
		getJtblProjetoAtividade().removeAll();
	}
}
