/*
 * Browse panel of the precatorios. The user picks a dotacao of the unit (LIST_DOTACAO) and the
 * table lists its precatorios (PRI_LIST_ORCAMENTO_PRECATORIO). Selecting a row shows its number in
 * jtxtIdPrecatorio; the "Abrir" button opens FrmCadPrecatorio for the selected precatorio, or for a
 * new one of the chosen dotacao when no row is selected.
 */
package br.gov.sc.tce.esfinge.desktop.application.loa.precatorio;

import br.gov.sc.tce.esfinge.common.application.loa.beans.Dotacao;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Precatorio;
import br.gov.sc.tce.esfinge.common.application.loa.beans.RetornoOKPrecatorio;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.loa.precatorio.model.PrecatorioTableModel;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JScrollPaneTab;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Listens both to its own "Abrir" button and to the row selection of its table.
 */
public class PnlPrecatorioPri extends PnlInner implements ActionListener, ListSelectionListener {

	private JTextField jtxtDotacao = null;
	private JButtonListSelection jbtnPesqDotacao = null;
	private JTextField jtxtIdPrecatorio = null;
	private JButton jbtnAbrirPrecatorio = null;
	private JTableCompetencia jtblPrecatorio = null;

	/**
	 * Dotacao chosen through the LIST_DOTACAO lookup; null until one is chosen and again after it
	 * is deselected.
	 */
	private Dotacao dotacao = null;
	/**
	 * Rows behind the table; replaced by a new list on each reload, so getPrecatorioSelecionado
	 * indexes the same list the current model was built from.
	 */
	private List lstPrecatorio = new ArrayList();
	/**
	 * Released competence number handed to each table model; 0 when none is released.
	 */
	private long competenciaAtual = 0;

	public PnlPrecatorioPri(FrmGeneric frmGeneric) {
		super(frmGeneric);
		if (super.getCompetenciaLiberada() != null) {
			competenciaAtual = super.getCompetenciaLiberada().getNumeroCompetencia();
		}
		initialize();
	}

	private void initialize() {
		this.setLayout(new BorderLayout());
		// Top strip, left to right: dotacao field and its lookup button, then the selected number
		// and the open button.
		JPanel pnlControle = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pnlControle.add(new JLabel(MessagesApplication.getString("PnlPrecatorioPri.1")));
		pnlControle.add(getJtxtDotacao());
		pnlControle.add(getJbtnPesqDotacao());
		pnlControle.add(new JLabel(MessagesApplication.getString("PnlPrecatorioPri.2")));
		pnlControle.add(getJtxtIdPrecatorio());
		pnlControle.add(getJbtnAbrirPrecatorio());
		JScrollPaneTab scroll = new JScrollPaneTab();
		scroll.setViewportView(getJtblPrecatorio());
		scroll.setPreferredSize(new Dimension(640, 200));
		// PnlInner puts every component it is given in its centre, so both parts go in one panel.
		JPanel pnlConteudo = new JPanel(new BorderLayout());
		pnlConteudo.add(pnlControle, BorderLayout.NORTH);
		pnlConteudo.add(scroll, BorderLayout.CENTER);
		this.add(pnlConteudo);
	}

	@Override
	public void postInitialize() {
	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		return null;
	}

	@Override
	public void enableComponents(boolean enable) {
	}

	@Override
	public void editableComponents(boolean editable) {
	}

	@Override
	public void clearFields() {
	}

	@Override
	public void recieveObjectFromTable(IListTableObject object, String actionCommand) {
		// Formats the dotacao the same way as PnlCadPrecatorio.formataDados: projeto/atividade
		// number, " - ", then the non-empty table values after index 0, dotted from index 2 on.
		// The table is then reloaded for it.
		if (actionCommand.equals("LIST_DOTACAO")) {
			dotacao = (Dotacao) object;
			StringBuffer texto = new StringBuffer();
			if (dotacao.getProjetoAtividade() != null) {
				texto.append(dotacao.getProjetoAtividade().getNumeroProjetoAtividade()).append(" - ");
			}
			String[] valores = dotacao.getValuesForTable();
			for (int i = 1; i < valores.length; i++) {
				if (!valores[i].equals("")) {
					texto.append(i > 1 ? "." : "").append(valores[i]);
				}
			}
			getJtxtDotacao().setText(texto.toString());
			populaTblPrecatorio();
		}
	}

	@Override
	public void deselectObjectFromTable(String actionCommand) {
		// Deselecting the dotacao empties the field and, through populaTblPrecatorio, the table
		// too.
		if (actionCommand.equals("LIST_DOTACAO")) {
			dotacao = null;
			getJtxtDotacao().setText("");
			populaTblPrecatorio();
		}
	}

	public JTextField getJtxtDotacao() {
		if (jtxtDotacao == null) {
			jtxtDotacao = new JTextField();
			jtxtDotacao.setEnabled(false);
			jtxtDotacao.setPreferredSize(new Dimension(200, 20));
		}
		return jtxtDotacao;
	}

	public JButtonListSelection getJbtnPesqDotacao() {
		if (jbtnPesqDotacao == null) {
			// The lookup list opens with five columns of 150 pixels each; the chosen row comes
			// back through recieveObjectFromTable with LIST_DOTACAO.
			jbtnPesqDotacao = new JButtonListSelection(super.getListRequiredActionListener("LIST_DOTACAO", new int[] { 150, 150, 150,
					150, 150 }), "Pesquisa Dota\u00e7\u00e3o", "LIST_DOTACAO");
		}
		return jbtnPesqDotacao;
	}

	public JTextField getJtxtIdPrecatorio() {
		if (jtxtIdPrecatorio == null) {
			jtxtIdPrecatorio = new JTextField();
			// Read-only: it only echoes the number of the selected row.
			jtxtIdPrecatorio.setEnabled(false);
			jtxtIdPrecatorio.setPreferredSize(new Dimension(120, 20));
		}
		return jtxtIdPrecatorio;
	}

	public JButton getJbtnAbrirPrecatorio() {
		if (jbtnAbrirPrecatorio == null) {
			jbtnAbrirPrecatorio = new JButton(MessagesApplication.getString("PnlPrecatorioPri.3"));
			jbtnAbrirPrecatorio.addActionListener(this);
		}
		return jbtnAbrirPrecatorio;
	}

	public JTableCompetencia getJtblPrecatorio() {
		if (jtblPrecatorio == null) {
			jtblPrecatorio = new JTableCompetencia(new PrecatorioTableModel(null, competenciaAtual));
			// Single selection, so getSelectedRow names the one row the Abrir button acts on.
			jtblPrecatorio.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jtblPrecatorio.getSelectionModel().addListSelectionListener(this);
		}
		return jtblPrecatorio;
	}

	/**
	 * Reloads the precatorios of the chosen dotacao; empty when none is chosen.
	 */
	public void populaTblPrecatorio() {
		// Starts from a new empty list each time, so a missing dotacao or a failed call leaves the
		// table empty.
		lstPrecatorio = new ArrayList();
		if (dotacao != null) {
			try {
				// The dotacao id is the filter for PRI_LIST_ORCAMENTO_PRECATORIO; a null list in
				// the reply adds no rows.
				super.addParameter("idDotacao", dotacao.getId());
				List lista = ((RetornoOKPrecatorio) super.executeAction("PRI_LIST_ORCAMENTO_PRECATORIO")).getListPrecatorio();
				if (lista != null) {
					lstPrecatorio.addAll(lista);
				}
			} catch (SfingeScreenException e) {
				// A failed request is only printed, and the table then shows no rows.
				e.printStackTrace();
			}
		}
		// Setting a new model drops the selection, so the echoed number is cleared to match.
		getJtxtIdPrecatorio().setText("");
		getJtblPrecatorio().setModel(new PrecatorioTableModel(lstPrecatorio, competenciaAtual));
	}

	private Precatorio getPrecatorioSelecionado() {
		// getSelectedRow gives -1 with nothing selected; the bounds check turns that, or a row
		// past the list, into null.
		int linha = getJtblPrecatorio().getSelectedRow();
		return linha < 0 || linha >= lstPrecatorio.size() ? null : (Precatorio) lstPrecatorio.get(linha);
	}

	public void valueChanged(ListSelectionEvent event) {
		// Skips the intermediate events while the selection is still moving, so the field is
		// updated once per change.
		if (!event.getValueIsAdjusting()) {
			Precatorio precatorio = getPrecatorioSelecionado();
			getJtxtIdPrecatorio().setText(precatorio != null ? precatorio.getNumeroPrecatorio() : "");
		}
	}

	public void actionPerformed(ActionEvent event) {
		// Opens FrmCadPrecatorio with "precatorio" for the selected row, otherwise with "dotacao"
		// for a new one; with neither a row nor a dotacao the button does nothing.
		Precatorio precatorio = getPrecatorioSelecionado();
		Hashtable parametros = new Hashtable();
		if (precatorio != null) {
			// A listed precatorio without its dotacao gets the chosen one, so the form has a
			// dotacao to show.
			if (precatorio.getDotacao() == null) {
				precatorio.setDotacao(dotacao);
			}
			parametros.put("precatorio", precatorio);
		} else if (dotacao != null) {
			parametros.put("dotacao", dotacao);
		} else {
			return;
		}
		super.changeFrame(new FrmCadPrecatorio(parametros), true);
	}

	@Override
	public void removeAll() {
		// Clears the panel, then drops the listeners SwingUtils finds on it.
		super.removeAll();
		SwingUtils.removeAllListeners(this);
	}
}
