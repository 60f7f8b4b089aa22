/*
 * Publications of the fiscal report of the chosen period on the fiscal report screen: a table
 * ("PRI_LIST_PUBLICIDADE_RELATORIO_FISCAL" with tipoPeriodo, numeroPeriodo, anoPeriodo and
 * varPoderOrgao), a text with the date of the publication chosen in it, and the open button, whose
 * action the owner panel decides. populaTblPublicidade() reads the last period again.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.gestaoFiscal;

import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPeriodo;
import br.gov.sc.tce.esfinge.desktop.application.generico.gestaoFiscal.publicidade.model.PublicidadeRelatorioFiscalTableModel;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JScrollPaneTab;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.model.TableSorter;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.PublicidadeRelatorioFiscal;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.RetornoOKPublicidadeRelatorioFiscal;
import br.gov.sc.tce.esfinge.util.date.DateUtils;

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

public class PnlFramePublicidade extends JPanel {

	private static final long serialVersionUID = 1L;

	private JTextField jtxtPublicidade = null;
	private JButton jbtnAbrirPublicidade = null;
	private JTableCompetencia jtblPublicidade = null;
	private PublicidadeRelatorioFiscalTableModel tableModel = null;
	private PnlInner pnlInner;
	/**
	 * Passed to each PublicidadeRelatorioFiscalTableModel built in this panel, so every table
	 * model gets the same released competência.
	 */
	private long competenciaLiberada;

	/**
	 * Period of the last populaTblPublicidade(TipoPeriodo, int, int, long) call, kept so the
	 * no-argument overload can run the same query again; tipoPeriodo stays null until that call.
	 */
	private TipoPeriodo tipoPeriodo = null;
	private int numeroPeriodo;
	private int anoPeriodo;
	private long idPoderOrgao;

	public PnlFramePublicidade(long competencia, PnlInner pnlInner, long competenciaLiberada) {
		super(new BorderLayout());
		this.pnlInner = pnlInner;
		this.competenciaLiberada = competenciaLiberada;
		setBorder(SwingUtils.getDefaultTitledBorder("PnlFramePublicidade.0"));
		JPanel pnlTopo = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pnlTopo.add(getJtxtPublicidade());
		pnlTopo.add(getJbtnAbrirPublicidade());
		add(pnlTopo, BorderLayout.NORTH);
		JScrollPaneTab scroll = new JScrollPaneTab();
		scroll.setViewportView(getJtblPublicidade());
		scroll.setPreferredSize(new Dimension(350, 120));
		add(scroll, BorderLayout.CENTER);
	}

	public JTextField getJtxtPublicidade() {
		if (jtxtPublicidade == null) {
			jtxtPublicidade = new JTextField();
			jtxtPublicidade.setEditable(false);
			jtxtPublicidade.setPreferredSize(new Dimension(100, 20));
		}
		return jtxtPublicidade;
	}

	public JButton getJbtnAbrirPublicidade() {
		if (jbtnAbrirPublicidade == null) {
			jbtnAbrirPublicidade = new JButton(MessagesApplication.getString("PnlFramePublicidade.1"));
		}
		return jbtnAbrirPublicidade;
	}

	public JTableCompetencia getJtblPublicidade() {
		if (jtblPublicidade == null) {
			// The table starts on a model with a null list, the same empty state limpaCampos and
			// populaTblPublicidade() with no period produce.
			tableModel = new PublicidadeRelatorioFiscalTableModel(null, competenciaLiberada);
			jtblPublicidade = new JTableCompetencia(tableModel);
			jtblPublicidade.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			// Runs on each selection change, including a cleared selection, so the date text is
			// always either the chosen publication's date or empty.
			jtblPublicidade.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					PublicidadeRelatorioFiscal publicidade = getPublicidadeSelecionada();
					getJtxtPublicidade().setText(publicidade == null ? "" : DateUtils.formatDate(publicidade.getDataPublicacao()));
				}
			});
		}
		return jtblPublicidade;
	}

	/**
	 * Publicacao escolhida na tabela, ou null.
	 */
	public PublicidadeRelatorioFiscal getPublicidadeSelecionada() {
		// The row is checked against the current tableModel because the model can be replaced
		// while the table still reports an old selection; any row outside it gives null.
		int linha = getJtblPublicidade().getSelectedRow();
		if (linha < 0 || linha >= tableModel.getRowCount()) {
			return null;
		}
		return tableModel.getPublicidadeRelatorioFiscal(linha);
	}

	public void limpaCampos() {
		getJtxtPublicidade().setText("");
		// Only the rows and the date are cleared; the stored period stays, so a later
		// populaTblPublicidade() reads the same period again.
		tableModel = new PublicidadeRelatorioFiscalTableModel(null, competenciaLiberada);
		// The table gets the model wrapped in a TableSorter, while the tableModel field keeps the
		// unwrapped model that getPublicidadeSelecionada reads rows from.
		getJtblPublicidade().setModel(new TableSorter(tableModel));
	}

	/**
	 * Le as publicacoes do periodo e guarda o periodo para populaTblPublicidade().
	 */
	public void populaTblPublicidade(TipoPeriodo tipoPeriodo, int numeroPeriodo, int anoPeriodo, long idPoderOrgao) {
		this.tipoPeriodo = tipoPeriodo;
		this.numeroPeriodo = numeroPeriodo;
		this.anoPeriodo = anoPeriodo;
		this.idPoderOrgao = idPoderOrgao;
		populaTblPublicidade();
	}

	public void populaTblPublicidade() {
		List lista = null;
		// Before any period is stored no action runs and lista stays null, which shows an empty
		// table.
		if (tipoPeriodo != null) {
			pnlInner.addParameter("tipoPeriodo", tipoPeriodo);
			pnlInner.addParameter("numeroPeriodo", numeroPeriodo);
			pnlInner.addParameter("anoPeriodo", anoPeriodo);
			// The poder/órgão id is narrowed from long to int for this parameter.
			pnlInner.addParameter("varPoderOrgao", (int) idPoderOrgao);
			// When the action fails, the trace is printed and lista stays null, so the table is
			// emptied instead of keeping the previous period's rows.
			try {
				lista = ((RetornoOKPublicidadeRelatorioFiscal) pnlInner.executeAction("PRI_LIST_PUBLICIDADE_RELATORIO_FISCAL"))
						.getListPublicidadeRelatorioFiscal();
			} catch (SfingeScreenException e) {
				e.printStackTrace();
			}
		}
		tableModel = new PublicidadeRelatorioFiscalTableModel(lista, competenciaLiberada);
		getJtblPublicidade().setModel(new TableSorter(tableModel));
		// Enabled again on every reload, whatever state the table was left in before.
		getJtblPublicidade().setEnabled(true);
		// The date is cleared because the rows it referred to have just been replaced by a new
		// model.
		getJtxtPublicidade().setText("");
	}

	/**
	 * These getters give the period of the last populaTblPublicidade call with arguments: null and
	 * zeros before the first one, and still set after limpaCampos.
	 */
	public TipoPeriodo getTipoPeriodo() {
		return tipoPeriodo;
	}

	public int getNumeroPeriodo() {
		return numeroPeriodo;
	}

	public int getAnoPeriodo() {
		return anoPeriodo;
	}
}
