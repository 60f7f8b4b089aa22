/*
 * Browse panel of the LOA. The top table lists the orcamentos of the unit (PRI_LIST_ORCAMENTO).
 * Choosing one fills the tabs below with what hangs from it: audiencias, unidades orcamentarias and
 * projetos/atividades. Choosing a unidade fills its previsoes de receita and, together with a
 * projeto/atividade, their dotacoes; choosing a dotacao fills its fontes de recurso. Each section
 * has an "Abrir" button that opens the register frame of the selected row, or of a new record when
 * no row is selected. FrmOrcamentoPri calls the atualiza* methods after a register frame saved or
 * deleted a record, and they reload the affected lists from the server.
 */
package br.gov.sc.tce.esfinge.desktop.application.loa.orcamentoPrincipal;

import br.gov.sc.tce.esfinge.common.application.generico.beans.Audiencia;
import br.gov.sc.tce.esfinge.common.application.generico.beans.RetornoOKAudiencia;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Dotacao;
import br.gov.sc.tce.esfinge.common.application.loa.beans.FonteRecurso;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Orcamento;
import br.gov.sc.tce.esfinge.common.application.loa.beans.PrevisaoReceita;
import br.gov.sc.tce.esfinge.common.application.loa.beans.ProjetoAtividade;
import br.gov.sc.tce.esfinge.common.application.loa.beans.RetornoOKDotacao;
import br.gov.sc.tce.esfinge.common.application.loa.beans.RetornoOKFonteRecurso;
import br.gov.sc.tce.esfinge.common.application.loa.beans.RetornoOKOrcamento;
import br.gov.sc.tce.esfinge.common.application.loa.beans.RetornoOKPrevisaoReceita;
import br.gov.sc.tce.esfinge.common.application.loa.beans.RetornoOKProjetoAtividade;
import br.gov.sc.tce.esfinge.common.application.loa.beans.RetornoOKUnidadeOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.loa.beans.UnidadeOrcamentaria;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.generico.audiencia.FrmCadastroAudienciaLOA;
import br.gov.sc.tce.esfinge.desktop.application.loa.dotacao.FrmCadDotacao;
import br.gov.sc.tce.esfinge.desktop.application.loa.fonteRecurso.FrmCadFonteRecurso;
import br.gov.sc.tce.esfinge.desktop.application.loa.orcamento.FrmCadOrcamento;
import br.gov.sc.tce.esfinge.desktop.application.loa.orcamentoPrincipal.model.DotacaoTableModel;
import br.gov.sc.tce.esfinge.desktop.application.loa.orcamentoPrincipal.model.ListaLoaTableModel;
import br.gov.sc.tce.esfinge.desktop.application.loa.orcamentoPrincipal.model.OrcamentoTableModel;
import br.gov.sc.tce.esfinge.desktop.application.loa.previsaoReceita.FrmCadPrevisaoReceita;
import br.gov.sc.tce.esfinge.desktop.application.loa.previsaoReceita.model.PrevisaoReceitaTableModel;
import br.gov.sc.tce.esfinge.desktop.application.loa.projetoAtividade.FrmCadProjetoAtividade;
import br.gov.sc.tce.esfinge.desktop.application.loa.unidadeOrcamentaria.FrmCadUnidadeOrcamentaria;
import br.gov.sc.tce.esfinge.desktop.application.ppa.ppaPri.model.AudienciaTableModel;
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
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

/**
 * Acts as the ActionListener of all seven Abrir buttons and the ListSelectionListener of all seven
 * tables. It tells them apart by comparing the event source with the lazily built components.
 */
public class PnlOrcamentoPrincipal extends PnlInner implements ActionListener, ListSelectionListener {

	/**
	 * Number of the released competencia, or 0 when none is released. Every table model receives
	 * it to mark the rows of the current competence.
	 */
	private long competenciaAtual;

	/**
	 * Each table is built on the first call of its getter and stays null until then, so code
	 * should go through getJtbl* rather than read these fields.
	 */
	private JTableCompetencia jtblOrcamento = null;
	private JTableCompetencia jtblAudiencia = null;
	private JTableCompetencia jtblUnidadeOrcamentaria = null;
	private JTableCompetencia jtblProjetoAtividade = null;
	private JTableCompetencia jtblDotacao = null;
	private JTableCompetencia jtblFonteRecurso = null;
	private JTableCompetencia jtblPrevisaoReceita = null;

	/**
	 * Buttons are created lazily like the tables. actionPerformed compares event sources against
	 * the getters, which return these same instances once built.
	 */
	private JButton jbtnAbrirOrcamento = null;
	private JButton jbtnAbrirAudiencia = null;
	private JButton jbtnAbrirUnidadeOrcamentaria = null;
	private JButton jbtnAbrirProjetoAtividade = null;
	private JButton jbtnAbrirDotacao = null;
	private JButton jbtnAbrirFonteRecurso = null;
	private JButton jbtnAbrirPrevisaoReceita = null;

	private JTabbedPane jtabDetalhe = null;

	/**
	 * Rows shown in each table, in the order of the table model, so a selected row index gives the
	 * bean.
	 */
	private List lstOrcamento = new ArrayList();
	/**
	 * Each list is replaced on every reload, never edited in place. It must stay aligned with the
	 * model shown in its table, or getSelecionado returns the wrong bean.
	 */
	private List lstAudiencia = new ArrayList();
	private List lstUnidadeOrcamentaria = new ArrayList();
	private List lstProjetoAtividade = new ArrayList();
	private List lstDotacao = new ArrayList();
	private List lstFonteRecurso = new ArrayList();
	private List lstPrevisaoReceita = new ArrayList();

	public PnlOrcamentoPrincipal(FrmGeneric frmGeneric) {
		super(frmGeneric);
		// Must run before initialize, because initialize builds the table models with
		// competenciaAtual.
		competenciaAtual = super.getCompetenciaLiberada() != null ? super.getCompetenciaLiberada().getNumeroCompetencia() : 0;
		initialize();
	}

	private void initialize() {
		// PnlInner puts every component it is given in its centre, so both parts go in one panel.
		JPanel pnlConteudo = new JPanel(new BorderLayout());
		// The orcamento table sits above the tabs, and its section is built by the same helper as
		// each tab.
		pnlConteudo.add(criaSecao("PnlOrcamentoPrincipal.5", getJtblOrcamento(), getJbtnAbrirOrcamento(), 110), BorderLayout.NORTH);
		pnlConteudo.add(getJtabDetalhe(), BorderLayout.CENTER);
		this.add(pnlConteudo);
	}

	@Override
	public void postInitialize() {
		// initialize builds only empty tables. The first server load happens here, and the cascade
		// from the orcamento list fills every tab.
		populaTblOrcamento();
	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		return null;
	}

	/**
	 * The panel has no edit fields, so these framework hooks have nothing to enable, clear or
	 * receive.
	 */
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
	 * A titled panel holding a table and, above it, the button that opens the register frame.
	 */
	private JPanel criaSecao(String chaveTitulo, JTableCompetencia tabela, JButton botao, int altura) {
		JPanel pnl = new JPanel(new BorderLayout());
		pnl.setBorder(SwingUtils.getDefaultTitledBorder(chaveTitulo));
		JPanel pnlBotao = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pnlBotao.add(botao);
		pnl.add(pnlBotao, BorderLayout.NORTH);
		JScrollPaneTab scroll = new JScrollPaneTab();
		scroll.setViewportView(tabela);
		// Every section passes 110, so all tables ask for the same 640 by 110 viewport.
		scroll.setPreferredSize(new Dimension(640, altura));
		pnl.add(scroll, BorderLayout.CENTER);
		return pnl;
	}

	private JTableCompetencia criaTabela(TableModel model) {
		JTableCompetencia tabela = new JTableCompetencia(model);
		// Single selection makes getSelectedRow the one parent row for the dependent lists. The
		// listener goes on the selection model, which JTable keeps across the setModel calls of
		// the populate methods, so valueChanged can match it by identity.
		tabela.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tabela.getSelectionModel().addListSelectionListener(this);
		return tabela;
	}

	private JButton criaBotao(String chave) {
		// The label comes from the message bundle key, and the panel itself handles the click in
		// actionPerformed.
		JButton botao = new JButton(MessagesApplication.getString(chave));
		botao.addActionListener(this);
		return botao;
	}

	public JTabbedPane getJtabDetalhe() {
		if (jtabDetalhe == null) {
			// Tabs are added in a fixed order, each titled by the same message key as its section
			// border.
			jtabDetalhe = new JTabbedPane();
			jtabDetalhe.addTab(MessagesApplication.getString("PnlOrcamentoPrincipal.6"),
					criaSecao("PnlOrcamentoPrincipal.6", getJtblAudiencia(), getJbtnAbrirAudiencia(), 110));
			jtabDetalhe.addTab(MessagesApplication.getString("PnlOrcamentoPrincipal.7"),
					criaSecao("PnlOrcamentoPrincipal.7", getJtblUnidadeOrcamentaria(), getJbtnAbrirUnidadeOrcamentaria(), 110));
			jtabDetalhe.addTab(MessagesApplication.getString("PnlOrcamentoPrincipal.8"),
					criaSecao("PnlOrcamentoPrincipal.8", getJtblProjetoAtividade(), getJbtnAbrirProjetoAtividade(), 110));
			jtabDetalhe.addTab(MessagesApplication.getString("PnlOrcamentoPrincipal.9"),
					criaSecao("PnlOrcamentoPrincipal.9", getJtblDotacao(), getJbtnAbrirDotacao(), 110));
			jtabDetalhe.addTab(MessagesApplication.getString("PnlOrcamentoPrincipal.10"),
					criaSecao("PnlOrcamentoPrincipal.10", getJtblFonteRecurso(), getJbtnAbrirFonteRecurso(), 110));
			jtabDetalhe.addTab(MessagesApplication.getString("PnlOrcamentoPrincipal.11"),
					criaSecao("PnlOrcamentoPrincipal.11", getJtblPrevisaoReceita(), getJbtnAbrirPrevisaoReceita(), 110));
		}
		return jtabDetalhe;
	}

	public JTableCompetencia getJtblOrcamento() {
		if (jtblOrcamento == null) {
			// The model starts with null data; each populate method replaces it with one built
			// over the freshly loaded list.
			jtblOrcamento = criaTabela(new OrcamentoTableModel(null, competenciaAtual));
		}
		return jtblOrcamento;
	}

	public JTableCompetencia getJtblAudiencia() {
		if (jtblAudiencia == null) {
			jtblAudiencia = criaTabela(new AudienciaTableModel(null, competenciaAtual));
		}
		return jtblAudiencia;
	}

	public JTableCompetencia getJtblUnidadeOrcamentaria() {
		if (jtblUnidadeOrcamentaria == null) {
			jtblUnidadeOrcamentaria = criaTabela(new ListaLoaTableModel(new UnidadeOrcamentaria(), null, competenciaAtual));
		}
		return jtblUnidadeOrcamentaria;
	}

	public JTableCompetencia getJtblProjetoAtividade() {
		if (jtblProjetoAtividade == null) {
			jtblProjetoAtividade = criaTabela(new ListaLoaTableModel(new ProjetoAtividade(), null, competenciaAtual));
		}
		return jtblProjetoAtividade;
	}

	public JTableCompetencia getJtblDotacao() {
		if (jtblDotacao == null) {
			// Passing true adds the projeto/atividade and unidade columns. populaDotacao passes
			// true again, so the columns do not change between reloads.
			jtblDotacao = criaTabela(new DotacaoTableModel(null, competenciaAtual, true));
		}
		return jtblDotacao;
	}

	public JTableCompetencia getJtblFonteRecurso() {
		if (jtblFonteRecurso == null) {
			FonteRecurso modelo = new FonteRecurso();
			// The sample bean supplies the table's columns. populaFonteRecurso builds it the same
			// way, so each reloaded model starts from an equal sample.
			modelo.setCompetencia((int) competenciaAtual);
			jtblFonteRecurso = criaTabela(new ListaLoaTableModel(modelo, null, competenciaAtual));
		}
		return jtblFonteRecurso;
	}

	public JTableCompetencia getJtblPrevisaoReceita() {
		if (jtblPrevisaoReceita == null) {
			jtblPrevisaoReceita = criaTabela(new PrevisaoReceitaTableModel(null, competenciaAtual));
		}
		return jtblPrevisaoReceita;
	}

	public JButton getJbtnAbrirOrcamento() {
		if (jbtnAbrirOrcamento == null) {
			jbtnAbrirOrcamento = criaBotao("PnlOrcamentoPrincipal.1");
		}
		return jbtnAbrirOrcamento;
	}

	public JButton getJbtnAbrirAudiencia() {
		if (jbtnAbrirAudiencia == null) {
			jbtnAbrirAudiencia = criaBotao("PnlOrcamentoPrincipal.2");
		}
		return jbtnAbrirAudiencia;
	}

	public JButton getJbtnAbrirUnidadeOrcamentaria() {
		if (jbtnAbrirUnidadeOrcamentaria == null) {
			jbtnAbrirUnidadeOrcamentaria = criaBotao("PnlOrcamentoPrincipal.3");
		}
		return jbtnAbrirUnidadeOrcamentaria;
	}

	public JButton getJbtnAbrirProjetoAtividade() {
		if (jbtnAbrirProjetoAtividade == null) {
			jbtnAbrirProjetoAtividade = criaBotao("PnlOrcamentoPrincipal.4");
		}
		return jbtnAbrirProjetoAtividade;
	}

	public JButton getJbtnAbrirDotacao() {
		if (jbtnAbrirDotacao == null) {
			jbtnAbrirDotacao = criaBotao("PnlOrcamentoPrincipal.0");
		}
		return jbtnAbrirDotacao;
	}

	public JButton getJbtnAbrirFonteRecurso() {
		if (jbtnAbrirFonteRecurso == null) {
			jbtnAbrirFonteRecurso = criaBotao("PnlOrcamentoPrincipal.12");
		}
		return jbtnAbrirFonteRecurso;
	}

	public JButton getJbtnAbrirPrevisaoReceita() {
		if (jbtnAbrirPrevisaoReceita == null) {
			jbtnAbrirPrevisaoReceita = criaBotao("PnlOrcamentoPrincipal.13");
		}
		return jbtnAbrirPrevisaoReceita;
	}

	/* Linha selecionada de cada tabela, ou null */

	private Object getSelecionado(JTableCompetencia tabela, List lista) {
		// Returns null when nothing is selected (row -1) or when the row falls outside the list.
		// For example, a selected row 2 against a list of size 2 gives null instead of an
		// IndexOutOfBoundsException. The view row is used directly as the list index.
		int linha = tabela.getSelectedRow();
		if (linha < 0 || linha >= lista.size()) {
			return null;
		}
		return lista.get(linha);
	}

	public Orcamento getOrcamentoSelecionado() {
		return (Orcamento) getSelecionado(getJtblOrcamento(), lstOrcamento);
	}

	public Audiencia getAudienciaSelecionada() {
		return (Audiencia) getSelecionado(getJtblAudiencia(), lstAudiencia);
	}

	public UnidadeOrcamentaria getUnidadeSelecionada() {
		return (UnidadeOrcamentaria) getSelecionado(getJtblUnidadeOrcamentaria(), lstUnidadeOrcamentaria);
	}

	public ProjetoAtividade getProjetoSelecionado() {
		return (ProjetoAtividade) getSelecionado(getJtblProjetoAtividade(), lstProjetoAtividade);
	}

	public Dotacao getDotacaoSelecionada() {
		return (Dotacao) getSelecionado(getJtblDotacao(), lstDotacao);
	}

	public FonteRecurso getFonteRecursoSelecionada() {
		return (FonteRecurso) getSelecionado(getJtblFonteRecurso(), lstFonteRecurso);
	}

	public PrevisaoReceita getPrevisaoReceitaSelecionada() {
		return (PrevisaoReceita) getSelecionado(getJtblPrevisaoReceita(), lstPrevisaoReceita);
	}

	/* Carga das tabelas */

	private List semNulo(List lista) {
		// A null reply becomes an empty list. Any other reply is copied into a new ArrayList, so
		// the panel's list is not the one inside the server reply.
		return lista == null ? new ArrayList() : new ArrayList(lista);
	}

	public void populaTblOrcamento() {
		try {
			// The executeAction result is cast to the reply type of this action. A
			// SfingeScreenException leaves the table empty instead of keeping the previous rows.
			lstOrcamento = semNulo(((RetornoOKOrcamento) super.executeAction("PRI_LIST_ORCAMENTO")).getListOrcamento());
		} catch (SfingeScreenException e) {
			lstOrcamento = new ArrayList();
		}
		// The new model must be set before populaDetalheOrcamento, which reads the selected row of
		// this table to choose the orcamento.
		getJtblOrcamento().setModel(new OrcamentoTableModel(lstOrcamento, competenciaAtual));
		populaDetalheOrcamento();
	}

	/**
	 * Reloads the audiencias, unidades and projetos of the selected orcamento (or empties them).
	 */
	public void populaDetalheOrcamento() {
		Orcamento orcamento = getOrcamentoSelecionado();
		// The three lists are emptied first. With no orcamento selected, or after a failure, the
		// tabs then do not keep rows of the previous orcamento.
		lstAudiencia = new ArrayList();
		lstUnidadeOrcamentaria = new ArrayList();
		lstProjetoAtividade = new ArrayList();
		if (orcamento != null) {
			try {
				// A single idOrcamento parameter is added before the three list actions that
				// follow.
				super.addParameter("idOrcamento", orcamento.getId());
				lstAudiencia = semNulo(((RetornoOKAudiencia) super.executeAction("PRI_LIST_ORCAMENTO_AUDIENCIA")).getAudiencias());
				lstUnidadeOrcamentaria = semNulo(((RetornoOKUnidadeOrcamentaria) super
						.executeAction("PRI_LIST_ORCAMENTO_UNIDADEORCAMENTARIA")).getListUnidadeOrcamentaria());
				lstProjetoAtividade = semNulo(((RetornoOKProjetoAtividade) super
						.executeAction("PRI_LIST_ORCAMENTO_PROJETOATIVIDADE")).getListProjetoAtividade());
			} catch (SfingeScreenException e) {
				e.printStackTrace();
			}
		}
		// Models are rebuilt even when no orcamento is selected, which is what clears the tables.
		getJtblAudiencia().setModel(new AudienciaTableModel(lstAudiencia, competenciaAtual));
		getJtblUnidadeOrcamentaria().setModel(new ListaLoaTableModel(new UnidadeOrcamentaria(), lstUnidadeOrcamentaria, competenciaAtual));
		getJtblProjetoAtividade().setModel(new ListaLoaTableModel(new ProjetoAtividade(), lstProjetoAtividade, competenciaAtual));
		// Previsoes and dotacoes hang from the unidade and projeto rows, so they are reloaded
		// against the new models. populaDotacao then goes on to the fontes.
		populaPrevisaoReceita();
		populaDotacao();
	}

	public void populaPrevisaoReceita() {
		UnidadeOrcamentaria unidade = getUnidadeSelecionada();
		// The list is emptied before the check, so deselecting the unidade also clears its
		// previsoes.
		lstPrevisaoReceita = new ArrayList();
		if (unidade != null) {
			try {
				super.addParameter("idUnidadeOrcamentaria", unidade.getId());
				// The result replaces the emptied list only when the action succeeds; on failure
				// the table stays empty.
				lstPrevisaoReceita = semNulo(((RetornoOKPrevisaoReceita) super
						.executeAction("PRI_LIST_ORCAMENTO_PREVISAORECEITA")).getListPrevisaoReceita());
			} catch (SfingeScreenException e) {
				e.printStackTrace();
			}
		}
		getJtblPrevisaoReceita().setModel(new PrevisaoReceitaTableModel(lstPrevisaoReceita, competenciaAtual));
	}

	/**
	 * Dotacoes of the selected unidade and projeto/atividade; empty until both are selected.
	 */
	public void populaDotacao() {
		UnidadeOrcamentaria unidade = getUnidadeSelecionada();
		ProjetoAtividade projeto = getProjetoSelecionado();
		lstDotacao = new ArrayList();
		if (unidade != null && projeto != null) {
			try {
				super.addParameter("idUnidadeOrcamentaria", unidade.getId());
				super.addParameter("idProjeto", projeto.getId());
				// As elsewhere, a failure leaves the dotacao table empty. The cascade to the
				// fontes still runs, and they then also come up empty.
				lstDotacao = semNulo(((RetornoOKDotacao) super.executeAction("PRI_LIST_ORCAMENTO_DOTACAO")).getListDotacao());
			} catch (SfingeScreenException e) {
				e.printStackTrace();
			}
		}
		getJtblDotacao().setModel(new DotacaoTableModel(lstDotacao, competenciaAtual, true));
		// Fontes depend on the dotacao row, and the dotacao model has just been replaced, so they
		// are reloaded every time the dotacoes are.
		populaFonteRecurso();
	}

	public void populaFonteRecurso() {
		Dotacao dotacao = getDotacaoSelecionada();
		lstFonteRecurso = new ArrayList();
		// Without a selected dotacao no action runs, and the fontes table is rebuilt empty.
		if (dotacao != null) {
			try {
				super.addParameter("idDotacao", dotacao.getId());
				lstFonteRecurso = semNulo(((RetornoOKFonteRecurso) super.executeAction("PRI_LIST_ORCAMENTO_FONTERECURSO"))
						.getListFonteRecurso());
			} catch (SfingeScreenException e) {
				e.printStackTrace();
			}
		}
		FonteRecurso modelo = new FonteRecurso();
		modelo.setCompetencia((int) competenciaAtual);
		getJtblFonteRecurso().setModel(new ListaLoaTableModel(modelo, lstFonteRecurso, competenciaAtual));
	}

	public void valueChanged(ListSelectionEvent event) {
		// Skips the intermediate events fired while the selection is still changing, so each
		// change costs one server round-trip instead of several.
		if (event.getValueIsAdjusting()) {
			return;
		}
		Object fonte = event.getSource();
		// An orcamento row reloads every tab, a unidade row reloads previsoes and dotacoes, a
		// projeto row only dotacoes, and a dotacao row only fontes. Audiencia, fonte and previsao
		// selections have no dependents and do nothing.
		if (fonte == getJtblOrcamento().getSelectionModel()) {
			populaDetalheOrcamento();
		} else if (fonte == getJtblUnidadeOrcamentaria().getSelectionModel()) {
			populaPrevisaoReceita();
			// Previsoes are loaded first, then dotacoes; each reads the unidade selection itself,
			// so the order between them does not matter.
			populaDotacao();
		} else if (fonte == getJtblProjetoAtividade().getSelectionModel()) {
			populaDotacao();
		} else if (fonte == getJtblDotacao().getSelectionModel()) {
			populaFonteRecurso();
		}
	}

	/**
	 * Each button opens the register frame of its section: for the selected row (change), or for a
	 * new record under the rows selected above it. A section whose parent row is not selected does
	 * nothing.
	 */
	public void actionPerformed(ActionEvent event) {
		Object fonte = event.getSource();
		// A fresh table is built per click, so keys from an earlier click never reach the next
		// frame.
		Hashtable parametros = new Hashtable();
		// The orcamento is read once for all branches; the dotacao, fonte and previsao branches
		// pass it on as well.
		Orcamento orcamento = getOrcamentoSelecionado();

		if (fonte == getJbtnAbrirOrcamento()) {
			if (orcamento != null) {
				parametros.put("orcamento", orcamento);
			}
			// This section needs no parent row. Without a selected orcamento the frame gets no
			// orcamento key.
			super.changeFrame(new FrmCadOrcamento(parametros), true);

		} else if (fonte == getJbtnAbrirAudiencia()) {
			if (orcamento == null) {
				return;
			}
			Audiencia audiencia = getAudienciaSelecionada();
			parametros.put("orcamento", orcamento);
			// The audiencia frame always gets a bean and an explicit isAlterar flag: true with the
			// selected row, false with a new empty Audiencia. The other frames get only an
			// optional key.
			parametros.put("isAlterar", Boolean.valueOf(audiencia != null));
			parametros.put("Audiencia", audiencia != null ? audiencia : new Audiencia());
			super.changeFrame(new FrmCadastroAudienciaLOA(parametros), true);

		} else if (fonte == getJbtnAbrirUnidadeOrcamentaria()) {
			if (orcamento == null) {
				return;
			}
			UnidadeOrcamentaria unidade = getUnidadeSelecionada();
			parametros.put("orcamento", orcamento);
			if (unidade != null) {
				parametros.put("unidadeOrcamentaria", unidade);
			}
			super.changeFrame(new FrmCadUnidadeOrcamentaria(parametros), true);

		} else if (fonte == getJbtnAbrirProjetoAtividade()) {
			if (orcamento == null) {
				return;
			}
			ProjetoAtividade projeto = getProjetoSelecionado();
			parametros.put("orcamento", orcamento);
			if (projeto != null) {
				parametros.put("Projeto", projeto);
			}
			super.changeFrame(new FrmCadProjetoAtividade(parametros), true);

		} else if (fonte == getJbtnAbrirDotacao()) {
			UnidadeOrcamentaria unidade = getUnidadeSelecionada();
			ProjetoAtividade projeto = getProjetoSelecionado();
			// A dotacao needs both a unidade and a projeto/atividade selected, the same rows
			// populaDotacao uses to list them.
			if (unidade == null || projeto == null) {
				return;
			}
			Dotacao dotacao = getDotacaoSelecionada();
			parametros.put("orcamento", orcamento);
			parametros.put("unidadeOrcamentaria", unidade);
			parametros.put("projetoAtividade", projeto);
			if (dotacao != null) {
				parametros.put("dotacao", dotacao);
			}
			super.changeFrame(new FrmCadDotacao(parametros), true);

		} else if (fonte == getJbtnAbrirFonteRecurso()) {
			// Only the dotacao is required here; the unidade and projeto selections are read again
			// and passed along with it.
			Dotacao dotacao = getDotacaoSelecionada();
			if (dotacao == null) {
				return;
			}
			FonteRecurso fonteRecurso = getFonteRecursoSelecionada();
			parametros.put("orcamento", orcamento);
			parametros.put("unidadeOrcamentaria", getUnidadeSelecionada());
			parametros.put("projetoAtividade", getProjetoSelecionado());
			parametros.put("dotacao", dotacao);
			if (fonteRecurso != null) {
				parametros.put("fonteRecurso", fonteRecurso);
			}
			super.changeFrame(new FrmCadFonteRecurso(parametros), true);

		} else if (fonte == getJbtnAbrirPrevisaoReceita()) {
			// Previsoes hang from the unidade alone, as in populaPrevisaoReceita.
			UnidadeOrcamentaria unidade = getUnidadeSelecionada();
			if (unidade == null) {
				return;
			}
			PrevisaoReceita previsao = getPrevisaoReceitaSelecionada();
			parametros.put("orcamento", orcamento);
			parametros.put("unidadeOrcamentaria", unidade);
			if (previsao != null) {
				parametros.put("previsaoReceita", previsao);
			}
			super.changeFrame(new FrmCadPrevisaoReceita(parametros), true);
		}
	}

	@Override
	public void removeAll() {
		super.removeAll();
		SwingUtils.removeAllListeners(this);
	}
}
