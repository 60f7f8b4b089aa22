/*
 * Browse panel of the notas de liberação and anulação de crédito orçamentário. The top table lists
 * the unit's orçamentos (PRI_LIST_ORCAMENTO); choosing one lists its notas de liberação
 * (PRI_LIST_NOTA_LIBERACAO), and choosing a liberação lists its notas de anulação
 * (PRI_LIST_NOTA_ANULACAO). Each note table has a number field, filled from the selected row, and
 * an "Abrir" button that opens the register frame of the selected note, or of a new one.
 */
package br.gov.sc.tce.esfinge.desktop.application.alteracaoOrcamentaria.notaLibAnulacaoCred;

import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.NotaAnulacaoLiberacaoCreditoOrcamentario;
import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.NotaLiberacaoCreditoOrcamentario;
import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.RetornoOKNotaAnulacaoLiberacaoCreditoOrcamentario;
import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.RetornoOKNotaLiberacaoCreditoOrcamentario;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Orcamento;
import br.gov.sc.tce.esfinge.common.application.loa.beans.RetornoOKOrcamento;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.alteracaoOrcamentaria.notaAnulaLibCreditoOrc.FrmNotaAnulaLibCreditoOrc;
import br.gov.sc.tce.esfinge.desktop.application.alteracaoOrcamentaria.notaLibAnulacaoCred.model.NotaAnulacaoTableModel;
import br.gov.sc.tce.esfinge.desktop.application.alteracaoOrcamentaria.notaLibAnulacaoCred.model.NotaLiberacaoTableModel;
import br.gov.sc.tce.esfinge.desktop.application.alteracaoOrcamentaria.notaLiberacaoCreditoOrcamentario.FrmCadNotaLiberacaoCreditoOrcamentario;
import br.gov.sc.tce.esfinge.desktop.application.loa.orcamentoPrincipal.model.OrcamentoTableModel;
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
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The three tables form a chain. Choosing an orçamento reloads the liberações, and any change
 * there reloads the anulações. Each number field mirrors its table's selection, and each Abrir
 * button is enabled only while its parent level has a selection.
 */
public class PnlNotaLibAnulacaoCredPri extends PnlInner implements ActionListener, ListSelectionListener {

	/**
	 * Number of the released competência, or 0 when none is released. It is passed to every table
	 * model.
	 */
	private long competenciaAtual;
	private JTableCompetencia jtblOrcamento = null;
	private JTableCompetencia jtblNotaLiberacao = null;
	private JTableCompetencia jtblNotaAnulacao = null;
	private JTextField jtxtIdNotaLiberacao = null;
	private JTextField jtxtIdNotaAnulacao = null;
	private JButton jbtnAbrirNotaLiberacao = null;
	private JButton jbtnAbrirNotaAnulacao = null;
	/**
	 * Rows behind the top table. getOrcamentoSelecionado indexes this list by row, so it must be
	 * replaced together with that table's model.
	 */
	private List lstOrcamento = new ArrayList();
	/**
	 * Replaced on every reload. The selection getters read rows from these fields, so each must
	 * stay the same instance the matching table is showing.
	 */
	private NotaLiberacaoTableModel notaLiberacaoTableModel = null;
	private NotaAnulacaoTableModel notaAnulacaoTableModel = null;

	public PnlNotaLibAnulacaoCredPri(FrmGeneric frmGeneric) {
		super(frmGeneric);
		competenciaAtual = super.getCompetenciaLiberada() != null ? super.getCompetenciaLiberada().getNumeroCompetencia() : 0;
		// Three equal rows, top to bottom: orçamentos, liberações, anulações.
		this.setLayout(new GridLayout(3, 1));
		// The orçamento section gets neither a number field nor a button.
		this.add(criaSecao("PnlNotaLibAnulacaoCredPri.0", getJtblOrcamento(), null, null));
		this.add(criaSecao("PnlNotaLibAnulacaoCredPri.1", getJtblNotaLiberacao(), getJtxtIdNotaLiberacao(), getJbtnAbrirNotaLiberacao()));
		this.add(criaSecao("PnlNotaLibAnulacaoCredPri.2", getJtblNotaAnulacao(), getJtxtIdNotaAnulacao(), getJbtnAbrirNotaAnulacao()));
	}

	@Override
	public void postInitialize() {
		// Loading the orçamentos starts the cascade: populaTblOrcamento refills the liberações,
		// and that clears the anulações.
		populaTblOrcamento();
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
	}

	@Override
	public void deselectObjectFromTable(String actionCommand) {
	}

	/**
	 * The field and the button go in a left-aligned row above the table, and only when a button is
	 * given. The field is used only in that case.
	 */
	private JPanel criaSecao(String chaveTitulo, JTableCompetencia tabela, JTextField campo, JButton botao) {
		JPanel pnl = new JPanel(new BorderLayout());
		pnl.setBorder(SwingUtils.getDefaultTitledBorder(chaveTitulo));
		if (botao != null) {
			JPanel pnlControle = new JPanel(new FlowLayout(FlowLayout.LEFT));
			pnlControle.add(campo);
			pnlControle.add(botao);
			pnl.add(pnlControle, BorderLayout.NORTH);
		}
		JScrollPaneTab scroll = new JScrollPaneTab();
		scroll.setViewportView(tabela);
		scroll.setPreferredSize(new Dimension(600, 90));
		pnl.add(scroll, BorderLayout.CENTER);
		return pnl;
	}

	/**
	 * Every table gets single selection and this panel as its listener. That is why valueChanged
	 * tells them apart by their selection model.
	 */
	private JTableCompetencia criaTabela(javax.swing.table.TableModel model) {
		JTableCompetencia tabela = new JTableCompetencia(model);
		tabela.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tabela.getSelectionModel().addListSelectionListener(this);
		return tabela;
	}

	private JTextField criaCampo() {
		JTextField campo = new JTextField();
		campo.setPreferredSize(new Dimension(130, 20));
		// Display only; it shows the number of the selected row.
		campo.setEditable(false);
		return campo;
	}

	public JTableCompetencia getJtblOrcamento() {
		if (jtblOrcamento == null) {
			// Built with null data. populaTblOrcamento later sets a new model holding the loaded
			// list.
			jtblOrcamento = criaTabela(new OrcamentoTableModel(null, competenciaAtual));
		}
		return jtblOrcamento;
	}

	public JTableCompetencia getJtblNotaLiberacao() {
		if (jtblNotaLiberacao == null) {
			notaLiberacaoTableModel = new NotaLiberacaoTableModel(new ArrayList(), competenciaAtual);
			jtblNotaLiberacao = criaTabela(notaLiberacaoTableModel);
		}
		return jtblNotaLiberacao;
	}

	public JTableCompetencia getJtblNotaAnulacao() {
		if (jtblNotaAnulacao == null) {
			notaAnulacaoTableModel = new NotaAnulacaoTableModel(new ArrayList(), competenciaAtual);
			jtblNotaAnulacao = criaTabela(notaAnulacaoTableModel);
		}
		return jtblNotaAnulacao;
	}

	public JTextField getJtxtIdNotaLiberacao() {
		if (jtxtIdNotaLiberacao == null) {
			jtxtIdNotaLiberacao = criaCampo();
		}
		return jtxtIdNotaLiberacao;
	}

	public JTextField getJtxtIdNotaAnulacao() {
		if (jtxtIdNotaAnulacao == null) {
			jtxtIdNotaAnulacao = criaCampo();
		}
		return jtxtIdNotaAnulacao;
	}

	public JButton getJbtnAbrirNotaLiberacao() {
		if (jbtnAbrirNotaLiberacao == null) {
			jbtnAbrirNotaLiberacao = new JButton(MessagesApplication.getString("PnlNotaLibAnulacaoCredPri.3"));
			// Off until an orçamento is chosen; populaTblNotaLiberacao switches it.
			jbtnAbrirNotaLiberacao.setEnabled(false);
			jbtnAbrirNotaLiberacao.addActionListener(this);
		}
		return jbtnAbrirNotaLiberacao;
	}

	public JButton getJbtnAbrirNotaAnulacao() {
		if (jbtnAbrirNotaAnulacao == null) {
			jbtnAbrirNotaAnulacao = new JButton(MessagesApplication.getString("PnlNotaLibAnulacaoCredPri.4"));
			// Off until a liberação is chosen; populaTblNotaAnulacao switches it.
			jbtnAbrirNotaAnulacao.setEnabled(false);
			jbtnAbrirNotaAnulacao.addActionListener(this);
		}
		return jbtnAbrirNotaAnulacao;
	}

	public Orcamento getOrcamentoSelecionado() {
		int linha = getJtblOrcamento().getSelectedRow();
		// A row outside the list gives null rather than an exception.
		return linha < 0 || linha >= lstOrcamento.size() ? null : (Orcamento) lstOrcamento.get(linha);
	}

	public NotaLiberacaoCreditoOrcamentario getNotaLiberacaoSelecionada() {
		int linha = getJtblNotaLiberacao().getSelectedRow();
		// Reads from the current model field, so it depends on populaTblNotaLiberacao keeping that
		// field and the table's model the same.
		return linha < 0 || linha >= notaLiberacaoTableModel.getRowCount() ? null : notaLiberacaoTableModel.getNotaLiberacao(linha);
	}

	public NotaAnulacaoLiberacaoCreditoOrcamentario getNotaAnulacaoSelecionada() {
		int linha = getJtblNotaAnulacao().getSelectedRow();
		return linha < 0 || linha >= notaAnulacaoTableModel.getRowCount() ? null : notaAnulacaoTableModel.getNotaAnulacao(linha);
	}

	public void populaTblOrcamento() {
		try {
			List lista = ((RetornoOKOrcamento) super.executeAction("PRI_LIST_ORCAMENTO")).getListOrcamento();
			// The returned list is copied, and null becomes an empty list.
			lstOrcamento = lista == null ? new ArrayList() : new ArrayList(lista);
		} catch (SfingeScreenException e) {
			// A failed request leaves an empty table rather than the old rows.
			lstOrcamento = new ArrayList();
		}
		getJtblOrcamento().setModel(new OrcamentoTableModel(lstOrcamento, competenciaAtual));
		// Run right after the swap, so the lower tables follow the new orçamento. With none
		// selected, the liberações come out empty.
		populaTblNotaLiberacao();
	}

	/**
	 * Notas de liberação of the selected orçamento (empty without one); empties the anulações.
	 */
	public void populaTblNotaLiberacao() {
		List lista = new ArrayList();
		Orcamento orcamento = getOrcamentoSelecionado();
		if (orcamento != null) {
			try {
				// The orçamento id is passed as the "idOrcamento" frame parameter for the
				// PRI_LIST_NOTA_LIBERACAO action.
				super.addParameter("idOrcamento", orcamento.getId());
				List retorno = ((RetornoOKNotaLiberacaoCreditoOrcamentario) super.executeAction("PRI_LIST_NOTA_LIBERACAO"))
						.getListNotaLiberacao();
				if (retorno != null) {
					lista.addAll(retorno);
				}
			} catch (SfingeScreenException e) {
				// The error is only printed, and the table is still rebuilt, empty.
				e.printStackTrace();
			}
		}
		// If a row was selected, clearing it fires valueChanged before the swap. The old model
		// then reports no selection, so the number is emptied and the anulações reload.
		getJtblNotaLiberacao().clearSelection();
		notaLiberacaoTableModel = new NotaLiberacaoTableModel(lista, competenciaAtual);
		getJtblNotaLiberacao().setModel(notaLiberacaoTableModel);
		// Enabled with just an orçamento chosen, so Abrir can open a new liberação when no row is
		// selected.
		getJbtnAbrirNotaLiberacao().setEnabled(orcamento != null);
		// Level 1 also reloads the anulações; with no liberação selected after the swap, that
		// table comes out empty.
		limpaCampos(1);
	}

	/**
	 * Notas de anulação of the selected liberação (empty without one).
	 */
	public void populaTblNotaAnulacao() {
		List lista = new ArrayList();
		NotaLiberacaoCreditoOrcamentario notaLiberacao = getNotaLiberacaoSelecionada();
		if (notaLiberacao != null) {
			try {
				// The liberação id is passed as the "idNotaLiberacao" frame parameter for
				// PRI_LIST_NOTA_ANULACAO.
				super.addParameter("idNotaLiberacao", notaLiberacao.getId());
				List retorno = ((RetornoOKNotaAnulacaoLiberacaoCreditoOrcamentario) super.executeAction("PRI_LIST_NOTA_ANULACAO"))
						.getListNotaAnulacaoLiberacaoCreditoOrcamentario();
				if (retorno != null) {
					lista.addAll(retorno);
				}
			} catch (SfingeScreenException e) {
				e.printStackTrace();
			}
		}
		getJtblNotaAnulacao().clearSelection();
		notaAnulacaoTableModel = new NotaAnulacaoTableModel(lista, competenciaAtual);
		getJtblNotaAnulacao().setModel(notaAnulacaoTableModel);
		// The anulação number is cleared because the new table has no selection.
		getJtxtIdNotaAnulacao().setText("");
		getJbtnAbrirNotaAnulacao().setEnabled(notaLiberacao != null);
	}

	/**
	 * 1: clears the liberação number and the anulação table (after the liberação went away).
	 */
	public void limpaCampos(int nivel) {
		// Any value of 1 or more acts the same, and values below 1 do nothing.
		if (nivel >= 1) {
			getJtxtIdNotaLiberacao().setText("");
			populaTblNotaAnulacao();
		}
	}

	public void valueChanged(ListSelectionEvent event) {
		if (event.getValueIsAdjusting()) {
			return;
		}
		// The source is a selection model, not a table, because criaTabela registers this panel on
		// each table's selection model.
		Object fonte = event.getSource();
		if (fonte == getJtblOrcamento().getSelectionModel()) {
			populaTblNotaLiberacao();
		} else if (fonte == getJtblNotaLiberacao().getSelectionModel()) {
			NotaLiberacaoCreditoOrcamentario nota = getNotaLiberacaoSelecionada();
			// A null nota empties the number, and the anulações are reloaded either way.
			getJtxtIdNotaLiberacao().setText(nota == null ? "" : Integer.toString(nota.getNumeroNotaLiberacao()));
			populaTblNotaAnulacao();
		} else if (fonte == getJtblNotaAnulacao().getSelectionModel()) {
			NotaAnulacaoLiberacaoCreditoOrcamentario nota = getNotaAnulacaoSelecionada();
			getJtxtIdNotaAnulacao().setText(nota == null ? "" : Integer.toString(nota.getNumeroNotaAnulacao()));
		}
	}

	public void actionPerformed(ActionEvent event) {
		Hashtable parametros = new Hashtable();
		if (event.getSource() == getJbtnAbrirNotaLiberacao()) {
			// Hashtable rejects null values. This button is enabled only while an orçamento is
			// selected, so the value is non-null when clicked.
			parametros.put("orcamento", getOrcamentoSelecionado());
			// The liberação is added only when a row is selected; without it the register frame
			// gets no note to show.
			if (getNotaLiberacaoSelecionada() != null) {
				parametros.put("notaLiberacao", getNotaLiberacaoSelecionada());
			}
			((FrmNotaLibAnulacaoCredPri) super.getFrmGeneric()).mudaTela(new FrmCadNotaLiberacaoCreditoOrcamentario(parametros));
		} else if (event.getSource() == getJbtnAbrirNotaAnulacao()) {
			// Enabled only while a liberação is selected, so this value is non-null for the
			// Hashtable. The anulação is added only when one is selected.
			parametros.put("notaLiberacao", getNotaLiberacaoSelecionada());
			if (getNotaAnulacaoSelecionada() != null) {
				parametros.put("notaAnulacao", getNotaAnulacaoSelecionada());
			}
			((FrmNotaLibAnulacaoCredPri) super.getFrmGeneric()).mudaTela(new FrmNotaAnulaLibCreditoOrc(parametros));
		}
	}

	@Override
	public void removeAll() {
		// Lets the superclass remove the children first, then detaches the listeners registered on
		// this panel.
		super.removeAll();
		SwingUtils.removeAllListeners(this);
	}
}
