/*
 * Frame of the budget-amendment screen that lists the orçamentos of the unit (PRI_LIST_ORCAMENTO,
 * loaded once when the frame is built). Choosing one asks the calling PnlAlteracaoOrcamentariaPrincipal
 * to fill its unidades orçamentárias, projetos/atividades and textos jurídicos; getOrcamentoSelecionado
 * gives the chosen row, or null.
 */
package br.gov.sc.tce.esfinge.desktop.application.loa.orcamento;

import br.gov.sc.tce.esfinge.common.application.loa.beans.Orcamento;
import br.gov.sc.tce.esfinge.common.application.loa.beans.RetornoOKOrcamento;
import br.gov.sc.tce.esfinge.desktop.application.alteracaoOrcamentaria.PnlAlteracaoOrcamentariaPrincipal;
import br.gov.sc.tce.esfinge.desktop.application.loa.orcamentoPrincipal.model.OrcamentoTableModel;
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

/**
 * The panel listens to its own table's selection and forwards each settled choice to the calling
 * panel.
 */
public class PnlFrameOrcamento extends JPanel implements ListSelectionListener {

	private long competenciaAtual;
	private PnlInner pnlChamador = null;
	private JTableCompetencia jtblOrcamento = null;
	private JScrollPaneTab scrlPneTblOrcamento = null;
	/**
	 * Rows in table-model order.
	 */
	private List lstOrcamento = new ArrayList();

	public PnlFrameOrcamento(long competenciaAtual, PnlInner painelChamador) {
		super();
		this.competenciaAtual = competenciaAtual;
		this.pnlChamador = painelChamador;
		this.setLayout(new BorderLayout());
		this.setBorder(SwingUtils.getDefaultTitledBorder("PnlFrameOrcamento.0"));
		this.add(getScrlPneTblOrcamento(), BorderLayout.CENTER);
		// The list is loaded in the constructor, so pnlChamador must already be able to run
		// PRI_LIST_ORCAMENTO.
		populaTblOrcamento();
	}

	private JScrollPaneTab getScrlPneTblOrcamento() {
		if (scrlPneTblOrcamento == null) {
			scrlPneTblOrcamento = new JScrollPaneTab();
			scrlPneTblOrcamento.setViewportView(getJtblOrcamento());
			scrlPneTblOrcamento.setPreferredSize(new Dimension(367, 80));
		}
		return scrlPneTblOrcamento;
	}

	public JTableCompetencia getJtblOrcamento() {
		if (jtblOrcamento == null) {
			// The table starts with a null list. populaTblOrcamento replaces the model right
			// after.
			jtblOrcamento = new JTableCompetencia(new OrcamentoTableModel(null, competenciaAtual));
			jtblOrcamento.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jtblOrcamento.getSelectionModel().addListSelectionListener(this);
		}
		return jtblOrcamento;
	}

	public void populaTblOrcamento() {
		try {
			List lista = ((RetornoOKOrcamento) pnlChamador.executeAction("PRI_LIST_ORCAMENTO")).getListOrcamento();
			// The result is copied into a new ArrayList. A null list, or a SfingeScreenException,
			// leaves the table empty.
			lstOrcamento = lista == null ? new ArrayList() : new ArrayList(lista);
		} catch (SfingeScreenException e) {
			lstOrcamento = new ArrayList();
		}
		getJtblOrcamento().setModel(new OrcamentoTableModel(lstOrcamento, competenciaAtual));
	}

	public Orcamento getOrcamentoSelecionado() {
		int linha = getJtblOrcamento().getSelectedRow();
		// The view row is used as the index into lstOrcamento. It matches only while the table
		// shows rows in model order. No selection (-1) gives null.
		if (linha < 0 || linha >= lstOrcamento.size()) {
			return null;
		}
		return (Orcamento) lstOrcamento.get(linha);
	}

	public void valueChanged(ListSelectionEvent event) {
		// Events still adjusting are skipped, so the caller is filled once per settled change.
		if (event.getValueIsAdjusting()) {
			return;
		}
		Orcamento orcamento = getOrcamentoSelecionado();
		// pnlChamador is cast here, so it must be a PnlAlteracaoOrcamentariaPrincipal.
		PnlAlteracaoOrcamentariaPrincipal principal = (PnlAlteracaoOrcamentariaPrincipal) pnlChamador;
		// Unidades and projetos are refreshed even for a null selection. Textos jurídicos are
		// refreshed only when a row is chosen.
		principal.populaUnidadeOcamentaria(orcamento);
		principal.populaProjetoAtividade(orcamento);
		if (orcamento != null) {
			principal.populaTextoJuridico();
		}
	}

	public void removeAll() {
		SwingUtils.removeAllListeners(this);
		SwingUtils.removeAllListeners(getJtblOrcamento());
		getScrlPneTblOrcamento().getViewport().removeAll();
		getScrlPneTblOrcamento().removeAll();
		getJtblOrcamento().removeAll();
	}
}
