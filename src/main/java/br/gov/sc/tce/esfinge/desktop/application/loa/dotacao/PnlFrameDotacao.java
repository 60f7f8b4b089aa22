/*
 * Panel inside PnlAlteracaoOrcamentariaPrincipal that lists the dotacoes of a chosen projeto and
 * unidade and opens FrmCadDotacao for one of them. Its controls start disabled with an empty table
 * until populaTblDotacao loads rows through the calling panel's PRI_LIST_ORCAMENTO_DOTACAO action.
 * Selecting a row fills the number field and asks the caller to load its alteracoes; clearing the
 * selection empties that table. The open button starts FrmCadDotacao with "telaChamadora" set, so
 * that frame does not refresh FrmOrcamentoPri, and the insere/update/remove methods keep this
 * table in step.
 */
package br.gov.sc.tce.esfinge.desktop.application.loa.dotacao;

import br.gov.sc.tce.esfinge.common.application.loa.beans.Dotacao;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Orcamento;
import br.gov.sc.tce.esfinge.common.application.loa.beans.ProjetoAtividade;
import br.gov.sc.tce.esfinge.common.application.loa.beans.RetornoOKDotacao;
import br.gov.sc.tce.esfinge.common.application.loa.beans.UnidadeOrcamentaria;
import br.gov.sc.tce.esfinge.desktop.application.alteracaoOrcamentaria.PnlAlteracaoOrcamentariaPrincipal;
import br.gov.sc.tce.esfinge.desktop.application.loa.orcamentoPrincipal.model.DotacaoTableModel;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JScrollPaneTab;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;
import java.util.List;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

public class PnlFrameDotacao extends JPanel implements KeyListener, ActionListener,
		ListSelectionListener {

	private JTextField jtxtIdDotacao = null;

	private JButton jbtnAbrirDotacao = null;

	private JTableCompetencia jtblDotacao = null;

	private JScrollPaneTab scrlPneTblDotacao = null;

	private DotacaoTableModel dotacaoTableModel = null;

	/**
	 * Competencia selecionada.
	 */
	private long competenciaAtual;

	private PnlInner pnlChamador = null;

	private JPanel pnlControle = null;

	/**
	 * The last row picked in the table; it stays set after deselection and is cleared only by
	 * limpaTblDotacao.
	 */
	private Dotacao dotacaoSelecionado = null;

	public PnlFrameDotacao(long competenciaAtual, PnlInner painelChamador) {
		super();

		this.competenciaAtual = competenciaAtual;
		pnlChamador = painelChamador;

		initialize();
	}

	private void initialize() {

		this.setLayout(new BorderLayout());
		this.setBorder(SwingUtils.getDefaultTitledBorder("PnlOrcamentoPrincipal.5")); //$NON-NLS-1$

		this.add(getPnlControle(), BorderLayout.NORTH);
		this.add(getScrlPneTblDotacao(), BorderLayout.CENTER);
	}

	public JPanel getPnlControle() {
		GridBagConstraints gbConstraints = new GridBagConstraints();

		if (pnlControle == null) {

			pnlControle = new JPanel();
			pnlControle.setLayout(new GridBagLayout());

			// One constraints object is shared by all three cells. buildConstraints resets only
			// grid position and weights, so fill is set again for each cell, and the WEST anchor
			// from cell 0 still applies to the strut.
			buildConstraints(gbConstraints, 0, 0, 1, 1, 1, 1);
			gbConstraints.anchor = GridBagConstraints.WEST;
			gbConstraints.fill = GridBagConstraints.NONE;
			pnlControle.add(getJtxtIdDotacao(), gbConstraints);

			buildConstraints(gbConstraints, 1, 0, 1, 1, 1, 1);
			gbConstraints.fill = GridBagConstraints.HORIZONTAL;

			// The 8-pixel strut fills horizontally to keep the field and the button apart; with
			// weight 1 in every cell, extra width is split among all three.
			pnlControle.add(Box.createHorizontalStrut(8), gbConstraints);

			buildConstraints(gbConstraints, 2, 0, 1, 1, 1, 1);
			gbConstraints.fill = GridBagConstraints.NONE;
			gbConstraints.anchor = GridBagConstraints.EAST;

			pnlControle.add(getJbtnAbrirDotacao(), gbConstraints);
		}
		return pnlControle;
	}

	public JTextField getJtxtIdDotacao() {

		if (jtxtIdDotacao == null) {
			jtxtIdDotacao = new JTextField();
			jtxtIdDotacao.setPreferredSize(new java.awt.Dimension(130, 20));
			// Disabled until populaTblDotacao, so no number can be typed before a projeto and
			// unidade are chosen.
			jtxtIdDotacao.setEnabled(false);
			jtxtIdDotacao.addKeyListener(this);
		}
		return jtxtIdDotacao;
	}

	public JButton getJbtnAbrirDotacao() {

		if (jbtnAbrirDotacao == null) {
			jbtnAbrirDotacao = new JButton(MessagesApplication
					.getString("PnlOrcamentoPrincipal.0")); //$NON-NLS-1$
			jbtnAbrirDotacao.setEnabled(false);
			jbtnAbrirDotacao.addActionListener(this);
		}
		return jbtnAbrirDotacao;
	}

	private JScrollPaneTab getScrlPneTblDotacao() {

		if (scrlPneTblDotacao == null) {

			scrlPneTblDotacao = new JScrollPaneTab();
			scrlPneTblDotacao.setViewportView(getJtblDotacao());
			scrlPneTblDotacao.setPreferredSize(new java.awt.Dimension(367, 60));
		}

		return scrlPneTblDotacao;
	}

	public JTableCompetencia getJtblDotacao() {

		if (jtblDotacao == null) {

			// It starts on an empty model (null list) so the table can be built before any projeto
			// or unidade is known.
			jtblDotacao = new JTableCompetencia(new DotacaoTableModel(null, competenciaAtual, true));
			jtblDotacao.setEnabled(false);
			jtblDotacao.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jtblDotacao.getSelectionModel().addListSelectionListener(this);
		}
		return jtblDotacao;
	}

	void buildConstraints(GridBagConstraints gbc, int gx, int gy, int gw, int gh, int wx, int wy) {
		gbc.gridx = gx;
		gbc.gridy = gy;
		gbc.gridwidth = gw;
		gbc.gridheight = gh;
		gbc.weightx = wx;
		gbc.weighty = wy;
	}

	public void populaTblDotacao(ProjetoAtividade projeto, UnidadeOrcamentaria unidade) {

		// Clearing the cached model forces getDotacaoTableModel to query again; without it the
		// table would keep the previous projeto's rows.
		dotacaoTableModel = null;
		jtblDotacao.clearSelection();

		jtxtIdDotacao.setText(""); //$NON-NLS-1$
		jtxtIdDotacao.setEnabled(true);
		jtblDotacao.setEnabled(true);

		jbtnAbrirDotacao.setEnabled(true);

		jtblDotacao.setModel(getDotacaoTableModel(projeto, unidade));

		// Alinhar conteudo ao centro a Tabela de Dotacao
		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
		renderer.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
		// Columns 0 to 7 are centered, so DotacaoTableModel must expose at least eight columns or
		// getColumn will throw.
		jtblDotacao.getColumnModel().getColumn(0).setCellRenderer(renderer);
		jtblDotacao.getColumnModel().getColumn(1).setCellRenderer(renderer);
		jtblDotacao.getColumnModel().getColumn(2).setCellRenderer(renderer);
		jtblDotacao.getColumnModel().getColumn(3).setCellRenderer(renderer);
		jtblDotacao.getColumnModel().getColumn(4).setCellRenderer(renderer);
		jtblDotacao.getColumnModel().getColumn(5).setCellRenderer(renderer);
		jtblDotacao.getColumnModel().getColumn(6).setCellRenderer(renderer);
		jtblDotacao.getColumnModel().getColumn(7).setCellRenderer(renderer);

		jtblDotacao.repaint();
	}

	private DotacaoTableModel getDotacaoTableModel(ProjetoAtividade projeto,
			UnidadeOrcamentaria unidade) {
		if (dotacaoTableModel == null) {
			try {

				// Transformar o output em INPUT capturando da parameters os parâmetros
				// necessários
				// para a pesquisa que sera feita na Action de Model.

				pnlChamador.addParameter("idUnidadeOrcamentaria", unidade.getId()); //$NON-NLS-1$

				pnlChamador.addParameter("idProjeto", projeto.getId()); //$NON-NLS-1$

				// The caller's parameters now carry the unidade and projeto ids that this action
				// reads; a null projeto or unidade fails with an exception before the action runs.
				List lstDotacao = ((RetornoOKDotacao) pnlChamador
						.executeAction("PRI_LIST_ORCAMENTO_DOTACAO")).getListDotacao(); //$NON-NLS-1$

				dotacaoTableModel = new DotacaoTableModel(lstDotacao, competenciaAtual, true);
			}

			catch (SfingeScreenException e) {
				// When the query fails, the table shows no rows instead of passing the error on.
				dotacaoTableModel = new DotacaoTableModel(null, competenciaAtual, true);
			}
		}

		return dotacaoTableModel;
	}

	public void valueChanged(ListSelectionEvent event) {

		// Events that are still adjusting are skipped, so a drag selection triggers only one load
		// of alteracoes.
		if (!event.getValueIsAdjusting()) {

			if (jtblDotacao.getSelectedRow() >= 0) {

				dotacaoSelecionado = dotacaoTableModel.getDotacao(jtblDotacao
						.getSelectedRow());

				// The field shows the row's projeto/atividade number, not a dotacao id, and the
				// caller then loads the alteracoes for the selected dotacao.
				jtxtIdDotacao.setText(Integer.toString(dotacaoSelecionado.getProjetoAtividade()
						.getNumeroProjetoAtividade()));

				((PnlAlteracaoOrcamentariaPrincipal) pnlChamador).populaAlteracaoOrcamentaria();

			} else {

				jtxtIdDotacao.setText(""); //$NON-NLS-1$

				// Sem Dotacao selecionada, a Tabela de Alteracao e limpa
				((PnlAlteracaoOrcamentariaPrincipal) pnlChamador).getPnlAlteracaoOrcamentaria()
						.limpaTblAlteracao();
			}
		}
	}

	/* Eventos disparados pelo teclado */
	public void keyPressed(KeyEvent event) {

	}

	public void keyReleased(KeyEvent event) {

		// Ao esvaziar o campo 'N.', remove a selecao da tabela.
		if (jtxtIdDotacao.getText().equals("") || jtxtIdDotacao.getText() == null) { //$NON-NLS-1$

			jtblDotacao.requestFocus();

			if (!jtblDotacao.getSelectionModel().isSelectionEmpty()) {

				jtblDotacao.removeRowSelectionInterval(jtblDotacao.getSelectedRow(), jtblDotacao
						.getSelectedRow());

				jtxtIdDotacao.setText(""); //$NON-NLS-1$

				// Sem Dotacao selecionada, a Tabela de Alteracao e limpa
				((PnlAlteracaoOrcamentariaPrincipal) pnlChamador).getPnlAlteracaoOrcamentaria()
						.limpaTblAlteracao();
			}
		}

	}

	public void keyTyped(KeyEvent arg0) {

	}

	public void actionPerformed(ActionEvent event) {

		Hashtable parametros = new Hashtable();
		Orcamento orcamento = null;
		UnidadeOrcamentaria unidade = null;
		ProjetoAtividade projeto = null;
		Dotacao dotacao = null;

		// This marker makes FrmCadDotacao skip its FrmOrcamentoPri refresh, because that frame is
		// not the caller here.
		parametros.put("telaChamadora", "FrmAlteracaoOrcamentariaPrincipal"); //$NON-NLS-1$ //$NON-NLS-2$

		/*
		 * Se a tabela nao possuir um objeto selecionado ou se o campo estiver vazio entao
		 * abrir frame para inclusao de novo objeto.
		 * 
		 * Caso contrario, ou seja, se o campo estiver preenchido e tambem algum
		 * item na tabela estiver selecionado, entao abrir frame para alteracao deste objeto
		 * selecionado.
		 */

		if (jtxtIdDotacao.getText().trim().equals("") //$NON-NLS-1$
				|| (jtblDotacao.getSelectionModel().isSelectionEmpty())) {

			// New-record mode: without a "dotacao" key FrmCadDotacao starts in cadastro and takes
			// orcamento, unidade and projeto from the sibling panels' current selections.
			dotacao = null;

			orcamento = ((PnlAlteracaoOrcamentariaPrincipal) pnlChamador).getPnlOrcamento()
					.getOrcamentoSelecionado();
			parametros.put("orcamento", orcamento); //$NON-NLS-1$

			unidade = ((PnlAlteracaoOrcamentariaPrincipal) pnlChamador).getPnlUnidadeorcamentaria()
					.getUnidadeSelecionada();
			parametros.put("unidadeOrcamentaria", unidade); //$NON-NLS-1$

			projeto = ((PnlAlteracaoOrcamentariaPrincipal) pnlChamador).getPnlProjetoAtividade()
					.getProjetoSelecionado();
			parametros.put("projetoAtividade", projeto); //$NON-NLS-1$


		} else if (!jtblDotacao.getSelectionModel().isSelectionEmpty()) {

			// Edit mode: passing the selected row under "dotacao" makes FrmCadDotacao open in
			// alteracao.
			dotacao = dotacaoTableModel.getDotacao(jtblDotacao.getSelectedRow());

			parametros.put("dotacao", dotacao); //$NON-NLS-1$

		}

		// The new frame gets its own Hashtable, so parameters set on this panel's caller are not
		// shared with it.
		pnlChamador.getFrmGeneric().changeFrame(new FrmCadDotacao(parametros), true);
	}


	public void limpaTblDotacao() {

		dotacaoSelecionado = null;
		jtblDotacao.clearSelection();
		getJtxtIdDotacao().setText(""); //$NON-NLS-1$
		getJtxtIdDotacao().setEnabled(false);
		getJtblDotacao().setEnabled(false);
		getJbtnAbrirDotacao().setEnabled(false);

		// After this the controls are disabled again; dotacaoTableModel still points to the last
		// loaded model until populaTblDotacao replaces it.
		jtblDotacao.setModel(new DotacaoTableModel(null, competenciaAtual, true));
		jtblDotacao.repaint();
	}

	public Dotacao getDotacaoSelecionado() {
		return dotacaoSelecionado;
	}

	public void insereObjTableDotacao(Dotacao dotacao) {
		getJtxtIdDotacao().setText(""); //$NON-NLS-1$
		getJtblDotacao().insertObject(dotacao);
		// After the new object is added, the row selected in the table is deselected and the
		// number field is left blank.
		getJtblDotacao().removeRowSelectionInterval(getJtblDotacao().getSelectedRow(),
				getJtblDotacao().getSelectedRow());
	}

	public void updateObjTableDotacao(Dotacao dotacao, ProjetoAtividade projeto,
			UnidadeOrcamentaria unidade) {
		// With nothing selected there is no row to update in place, so the whole list is reloaded
		// from the model for the given projeto and unidade.
		if (getJtblDotacao().getSelectionModel().isSelectionEmpty()) {
			populaTblDotacao(projeto, unidade);
			getJtxtIdDotacao().setText(""); //$NON-NLS-1$
		} else {
			getJtblDotacao().updateObjectSelected(dotacao);
		}
	}

	public void removeObjTableDotacao(ProjetoAtividade projeto, UnidadeOrcamentaria unidade) {
		getJtxtIdDotacao().setText(""); //$NON-NLS-1$
		// Same rule as the update: remove the selected row in place, otherwise reload the whole
		// list.
		if (getJtblDotacao().getSelectionModel().isSelectionEmpty()) {
			populaTblDotacao(projeto, unidade);
		} else {
			getJtblDotacao().removeObjectSelected();
		}
	}

	public void removeAll() {

		// Listeners are removed first, so emptying the components below triggers no selection or
		// key handlers; the getters return the existing components instead of creating new ones.
		SwingUtils.removeAllListeners(this);
		SwingUtils.removeAllListeners(getPnlControle());
		SwingUtils.removeAllListeners(getJtxtIdDotacao());
		SwingUtils.removeAllListeners(getJtblDotacao());
		SwingUtils.removeAllListeners(getJbtnAbrirDotacao());
		SwingUtils.removeAllListeners(getScrlPneTblDotacao());

		getScrlPneTblDotacao().removeAll();
		getScrlPneTblDotacao().getViewport().removeAll();

		getJtxtIdDotacao().removeAll();
		getJtblDotacao().removeAll();
		getJbtnAbrirDotacao().removeAll();
		getPnlControle().removeAll();
	}
}
