/*
 * People in charge of the fiscal report of the chosen period on the fiscal report screen: a table
 * ("LIST_RESPONSABILIDADE_FISCAL" with tipoPeriodo, numeroPeriodo, anoPeriodo and poderOrgao), a
 * text with the CPF of the row chosen in it, and the open button, whose action the owner panel
 * adds. The update and remove refreshes read the period's list again.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.gestaoFiscal.responsabilidadeFiscal;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.entidades.poderOrgao.PoderOrgao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPeriodo;
import br.gov.sc.tce.esfinge.desktop.application.generico.gestaoFiscal.relatorioGestaoFiscal.PnlRelatorioGestaoFiscal;
import br.gov.sc.tce.esfinge.desktop.application.generico.gestaoFiscal.responsabilidadeFiscal.model.ResponsabilidadeFiscalTableModel;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JScrollPaneTab;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.model.TableSorter;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.ResponsabilidadeFiscal;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.RetornoOkResponsabilidadeFiscal;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Owned by PnlRelatorioGestaoFiscal, which this panel uses both to store the list parameters and
 * to run LIST_RESPONSABILIDADE_FISCAL.
 */
public class PnlFrameResponsabilidadeFiscal extends JPanel {

	private static final long serialVersionUID = 1L;

	private JTextField jtxtResponsabilidadeFiscal = null;
	private JButton jbtnAbrirResponsabilidadeFiscal = null;
	private JTableCompetencia jtblResponsabilidadeFiscal = null;
	private ResponsabilidadeFiscalTableModel tableModel = null;
	private PnlRelatorioGestaoFiscal pnlRelatorio;
	/**
	 * Given to every table model built here, so each model checks its rows against this
	 * competência.
	 */
	private long competenciaLiberada;

	public PnlFrameResponsabilidadeFiscal(long competencia, long competenciaLiberada, PnlRelatorioGestaoFiscal pnlRelatorio) {
		super(new BorderLayout());
		this.pnlRelatorio = pnlRelatorio;
		this.competenciaLiberada = competenciaLiberada;
		setBorder(SwingUtils.getDefaultTitledBorder("PnlFrameResponsabilidadeFiscal.0"));
		JPanel pnlTopo = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pnlTopo.add(getJtxtResponsabilidadeFiscal());
		pnlTopo.add(getJbtnAbrirResponsabilidadeFiscal());
		add(pnlTopo, BorderLayout.NORTH);
		JScrollPaneTab scroll = new JScrollPaneTab();
		scroll.setViewportView(getJtblResponsabilidadeFiscal());
		scroll.setPreferredSize(new Dimension(350, 120));
		add(scroll, BorderLayout.CENTER);
	}

	public JTextField getJtxtResponsabilidadeFiscal() {
		if (jtxtResponsabilidadeFiscal == null) {
			jtxtResponsabilidadeFiscal = new JTextField();
			jtxtResponsabilidadeFiscal.setEditable(false);
			jtxtResponsabilidadeFiscal.setPreferredSize(new Dimension(110, 20));
		}
		return jtxtResponsabilidadeFiscal;
	}

	public JButton getJbtnAbrirResponsabilidadeFiscal() {
		if (jbtnAbrirResponsabilidadeFiscal == null) {
			jbtnAbrirResponsabilidadeFiscal = new JButton(MessagesApplication.getString("PnlFrameResponsabilidadeFiscal.1"));
		}
		return jbtnAbrirResponsabilidadeFiscal;
	}

	public JTableCompetencia getJtblResponsabilidadeFiscal() {
		if (jtblResponsabilidadeFiscal == null) {
			// The first model has no list; mostra later replaces it with a sorted model over the
			// period's rows.
			tableModel = new ResponsabilidadeFiscalTableModel(competenciaLiberada);
			jtblResponsabilidadeFiscal = new JTableCompetencia(tableModel);
			jtblResponsabilidadeFiscal.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			// The listener is added once to the selection model, which setModel keeps, so the CPF
			// text follows every selection. The text is empty when no row is selected or the row
			// has no responsavel.
			jtblResponsabilidadeFiscal.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					ResponsabilidadeFiscal selecionado = getResponsabilidadeFiscalSelecionado();
					getJtxtResponsabilidadeFiscal().setText(selecionado == null || selecionado.getResponsavel() == null ? ""
							: Util.formataCPF(selecionado.getResponsavel().getNumeroCpf()));
				}
			});
		}
		return jtblResponsabilidadeFiscal;
	}

	/**
	 * Responsabilidade escolhida na tabela, ou null.
	 */
	public ResponsabilidadeFiscal getResponsabilidadeFiscalSelecionado() {
		// Returns null for -1 (no selection) and for an index past the model's row count.
		int linha = getJtblResponsabilidadeFiscal().getSelectedRow();
		if (linha < 0 || linha >= tableModel.getRowCount()) {
			return null;
		}
		return tableModel.getResponsabilidadeFiscal(linha);
	}

	public void limpaCampos() {
		getJtxtResponsabilidadeFiscal().setText("");
		// Shows a table built with no list and clears the CPF text.
		mostra(null);
	}

	private void mostra(List lista) {
		// A new model each time, wrapped in a TableSorter; tableModel keeps the unwrapped model
		// that getResponsabilidadeFiscalSelecionado reads rows from.
		tableModel = new ResponsabilidadeFiscalTableModel(lista, competenciaLiberada);
		getJtblResponsabilidadeFiscal().setModel(new TableSorter(tableModel));
	}

	public void populaJtblResponsabilidadeFiscal(TipoPeriodo tipoPeriodo, int numeroPeriodo, int anoPeriodo, PoderOrgao poderOrgao) {
		List lista = null;
		// Stored as parameters of the owner panel, where the action reads them; the four values
		// stay there after the call.
		pnlRelatorio.addParameter("tipoPeriodo", tipoPeriodo);
		pnlRelatorio.addParameter("numeroPeriodo", numeroPeriodo);
		pnlRelatorio.addParameter("anoPeriodo", anoPeriodo);
		pnlRelatorio.addParameter("poderOrgao", poderOrgao);
		try {
			lista = ((RetornoOkResponsabilidadeFiscal) pnlRelatorio.executeAction("LIST_RESPONSABILIDADE_FISCAL"))
					.getLstResponsabilidadeFiscal();
		} catch (SfingeScreenException e) {
			e.printStackTrace();
		}
		mostra(lista);
		getJtblResponsabilidadeFiscal().setEnabled(true);
		getJtxtResponsabilidadeFiscal().setText("");
	}

	public void insereObjTableResponsabilidadeFiscal(ResponsabilidadeFiscal responsabilidadeFiscal) {
		// Adds the saved row without a new query. Clearing the selection also lets the listener
		// empty the text.
		getJtblResponsabilidadeFiscal().insertObject(responsabilidadeFiscal);
		getJtblResponsabilidadeFiscal().clearSelection();
		getJtxtResponsabilidadeFiscal().setText("");
	}

	public void updateObjTableResponsabilidadeFiscal(ResponsabilidadeFiscal responsabilidadeFiscal, TipoPeriodo tipoPeriodo,
			int numeroPeriodo, int anoPeriodo, PoderOrgao poderOrgao) {
		// The changed bean is not used; the whole period's list is read again.
		populaJtblResponsabilidadeFiscal(tipoPeriodo, numeroPeriodo, anoPeriodo, poderOrgao);
	}

	public void removeObjTableResponsabilidadeFiscal(TipoPeriodo tipoPeriodo, int numeroPeriodo, int anoPeriodo,
			PoderOrgao poderOrgao) {
		// Reloads the period's list, the same way an update does.
		populaJtblResponsabilidadeFiscal(tipoPeriodo, numeroPeriodo, anoPeriodo, poderOrgao);
	}
}
