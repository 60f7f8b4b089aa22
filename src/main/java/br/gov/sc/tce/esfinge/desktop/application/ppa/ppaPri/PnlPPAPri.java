/*
 * Main panel of the PPA screens. Mode 2 (FrmPPAPri) shows the plans of the logged ente, and below
 * the selected plan its programs, hearings, the actions of the selected program and the physical
 * targets of the selected action, all of the plan's original law. Mode 1 (FrmPPAAlteracaoLegal)
 * shows the plans, the legal-change texts of the selected plan and the programs, actions and
 * targets of the selected text. Each table has a text field showing the selected row and an
 * "Abrir" button that opens the register of that row (or a new one when the field is empty).
 * Selecting a row reloads the tables below it; the owning frames keep the tables in step after a
 * register saves.
 */
package br.gov.sc.tce.esfinge.desktop.application.ppa.ppaPri;

import br.gov.sc.tce.esfinge.common.application.generico.beans.RetornoOKAudiencia;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.AcaoPPA;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.PlanoPluriAnual;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.Programa;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.RetornoOKIdPPA;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.application.generico.audiencia.FrmCadastroAudiencia;
import br.gov.sc.tce.esfinge.desktop.application.ppa.acaoPPA.FrmCadastroAcaoPPA;
import br.gov.sc.tce.esfinge.desktop.application.ppa.metaFisica.FrmCadastroMetaFisicaAcao;
import br.gov.sc.tce.esfinge.desktop.application.ppa.ppaPri.model.AcaoTableModel;
import br.gov.sc.tce.esfinge.desktop.application.ppa.ppaPri.model.AudienciaTableModel;
import br.gov.sc.tce.esfinge.desktop.application.ppa.ppaPri.model.MetaFisicaTableModel;
import br.gov.sc.tce.esfinge.desktop.application.ppa.ppaPri.model.PPATableModel;
import br.gov.sc.tce.esfinge.desktop.application.ppa.ppaPri.model.ProgramaTableModel;
import br.gov.sc.tce.esfinge.desktop.application.ppa.ppaPri.model.TextoLegalTableModel;
import br.gov.sc.tce.esfinge.desktop.application.ppa.programa.FrmCadastroPrograma;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JScrollPaneTab;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

/**
 * Cascading table panel. Each table's selection listener reloads the tables below it through the
 * populaTbl methods, and the "Abrir" buttons pass the current selections to the register frames
 * through parameters.
 */
public class PnlPPAPri extends PnlInner {

	/** 1: alteração legal do PPA (FrmPPAAlteracaoLegal); 2: PPA (FrmPPAPri). */
	private int estado;

	/**
	 * Read once in the constructor and given to every table model. It is never refreshed
	 * afterward.
	 */
	private long competenciaAtual;

	/** True while a plan for the current year can still be registered (see verificaPPA). */
	private boolean ppaNovo = false;

	private JTableCompetencia jtblPPA = null;
	private JTableCompetencia jtblPrograma = null;
	private JTableCompetencia jtblAcao = null;
	private JTableCompetencia jtblMetaFisicaAcao = null;
	private JTableCompetencia jtblAudiencia = null;
	private JTableCompetencia jtblTextoLegal = null;

	private PPATableModel ppaTableModel = null;
	private ProgramaTableModel programaTableModel = null;
	private AcaoTableModel acaoTableModel = null;
	private MetaFisicaTableModel metaFisicaTableModel = null;
	private AudienciaTableModel audienciaTableModel = null;
	private TextoLegalTableModel txtLegalTableModel = null;

	private JTextField jtxtIdPPA = null;
	private JTextField jtxtIdPrograma = null;
	private JTextField jtxtIdAcao = null;
	private JTextField jtxtIdMetaFisicaAcao = null;
	private JTextField jtxtIdAudiencia = null;
	private JTextField jtxtIdTextoLegal = null;

	private JButton jbtnAbrirPPA = null;
	private JButton jbtnAbrirPrograma = null;
	private JButton jbtnAbrirAcao = null;
	private JButton jbtnAbrirMetaFisicaAcao = null;
	private JButton jbtnAbrirAudiencia = null;

	private JPanel pnlTabelas = null;

	public PnlPPAPri(FrmGeneric frmGeneric, int estado) {
		super(frmGeneric);
		this.estado = estado;
		// Set before getPnlTabelas runs, because the lazy getters that build the tables pass it to
		// the models.
		this.competenciaAtual = super.getCompetenciaLiberada().getNumeroCompetencia();
		this.add(getPnlTabelas(), null);
	}

	private boolean isAlteracaoLegal() {
		return estado == 1;
	}

	private String getNomeTela() {
		return isAlteracaoLegal() ? "FrmPPAAlteracaoLegal" : "FrmPPAPri";
	}

	/* ------------------------------ layout ------------------------------ */

	private JPanel getPnlTabelas() {
		if (pnlTabelas == null) {
			// Both modes lay out five rows: plans, texts, programs, actions and targets in mode 1,
			// and plans, programs, actions, targets and hearings in mode 2.
			pnlTabelas = new JPanel(new GridLayout(isAlteracaoLegal() ? 5 : 5, 1));
			pnlTabelas.add(montaPainel("PnlPPAPri.0", getJtxtIdPPA(), getJbtnAbrirPPA(), getJtblPPA()));
			if (isAlteracaoLegal())
				pnlTabelas.add(montaPainel("PnlPPAPri.5", getJtxtIdTextoLegal(), null, getJtblTextoLegal()));
			pnlTabelas.add(montaPainel("PnlPPAPri.1", getJtxtIdPrograma(), getJbtnAbrirPrograma(), getJtblPrograma()));
			pnlTabelas.add(montaPainel("PnlPPAPri.2", getJtxtIdAcao(), getJbtnAbrirAcao(), getJtblAcao()));
			pnlTabelas.add(montaPainel("PnlPPAPri.3", getJtxtIdMetaFisicaAcao(), getJbtnAbrirMetaFisicaAcao(), getJtblMetaFisicaAcao()));
			// In mode 1 the hearings row is not laid out. postInitialize still creates its button
			// and field lazily when it disables them.
			if (!isAlteracaoLegal())
				pnlTabelas.add(montaPainel("PnlPPAPri.4", getJtxtIdAudiencia(), getJbtnAbrirAudiencia(), getJtblAudiencia()));
		}
		return pnlTabelas;
	}

	/**
	 * A titled panel with the id field and the "Abrir" button on the first row and the table below.
	 */
	private JPanel montaPainel(String titulo, JTextField campo, JButton botao, JTable tabela) {
		JPanel painel = new JPanel(new GridBagLayout());
		painel.setBorder(SwingUtils.getDefaultTitledBorder(titulo));
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 50;
		gbc.anchor = GridBagConstraints.WEST;
		painel.add(campo, gbc);
		// When the button is null, the field stands alone on the first row.
		if (botao != null) {
			gbc.gridx = 1;
			gbc.anchor = GridBagConstraints.EAST;
			painel.add(botao, gbc);
		}
		JScrollPaneTab scroll = new JScrollPaneTab();
		scroll.setViewportView(tabela);
		// The 90-pixel height keeps all five tables in view inside the grid.
		scroll.setPreferredSize(new Dimension(700, 90));
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridwidth = 2;
		gbc.weightx = 100;
		gbc.weighty = 100;
		gbc.fill = GridBagConstraints.BOTH;
		painel.add(scroll, gbc);
		return painel;
	}

	private JTextField novoCampo(final JTable tabela) {
		final JTextField campo = new JTextField();
		campo.setPreferredSize(new Dimension(300, 20));
		campo.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				// Emptying the field drops the table selection, so "Abrir" opens a new record.
				if (campo.getText() == null || campo.getText().trim().equals("")) {
					// Clearing the selection fires the table listener, but the selected row is
					// then -1, so nothing reloads. The tables below keep their rows until another
					// selection.
					if (!tabela.getSelectionModel().isSelectionEmpty())
						tabela.clearSelection();
				}
			}
		});
		return campo;
	}

	private JTableCompetencia novaTabela(TableModel model) {
		JTableCompetencia tabela = new JTableCompetencia(model);
		// Single selection makes getSelectedRow the one chosen record that the models and buttons
		// read.
		tabela.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		return tabela;
	}

	private JButton novoBotao(String chave, ActionListener listener) {
		JButton botao = new JButton(MessagesApplication.getString(chave));
		botao.addActionListener(listener);
		return botao;
	}

	/* ------------------------------ getters ------------------------------ */

	public JTextField getJtxtIdPPA() {
		if (jtxtIdPPA == null)
			jtxtIdPPA = novoCampo(getJtblPPA());
		return jtxtIdPPA;
	}

	public JTextField getJtxtIdPrograma() {
		if (jtxtIdPrograma == null)
			jtxtIdPrograma = novoCampo(getJtblPrograma());
		return jtxtIdPrograma;
	}

	public JTextField getJtxtIdAcao() {
		if (jtxtIdAcao == null)
			jtxtIdAcao = novoCampo(getJtblAcao());
		return jtxtIdAcao;
	}

	public JTextField getJtxtIdMetaFisicaAcao() {
		if (jtxtIdMetaFisicaAcao == null)
			jtxtIdMetaFisicaAcao = novoCampo(getJtblMetaFisicaAcao());
		return jtxtIdMetaFisicaAcao;
	}

	public JTextField getJtxtIdAudiencia() {
		if (jtxtIdAudiencia == null)
			jtxtIdAudiencia = novoCampo(getJtblAudiencia());
		return jtxtIdAudiencia;
	}

	public JTextField getJtxtIdTextoLegal() {
		if (jtxtIdTextoLegal == null) {
			jtxtIdTextoLegal = novoCampo(getJtblTextoLegal());
			// Read-only, so only textoLegalSelecionado sets it. Typing cannot empty it and clear
			// the text selection.
			jtxtIdTextoLegal.setEditable(false);
		}
		return jtxtIdTextoLegal;
	}

	public TextoLegalTableModel getTxtLegalTableModel() {
		if (txtLegalTableModel == null)
			txtLegalTableModel = new TextoLegalTableModel(competenciaAtual);
		return txtLegalTableModel;
	}

	public JTableCompetencia getJtblPPA() {
		if (jtblPPA == null) {
			// The plan list comes from the server on first access, which happens during
			// construction through getPnlTabelas.
			ppaTableModel = carregaPPA();
			jtblPPA = novaTabela(ppaTableModel);
			jtblPPA.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					// Adjusting events and cleared selections (row -1) are skipped, so each new
					// selection triggers one reload and a clearSelection triggers none.
					if (!e.getValueIsAdjusting() && jtblPPA.getSelectedRow() >= 0)
						ppaSelecionado();
				}
			});
		}
		return jtblPPA;
	}

	public JTableCompetencia getJtblTextoLegal() {
		if (jtblTextoLegal == null) {
			jtblTextoLegal = novaTabela(getTxtLegalTableModel());
			jtblTextoLegal.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					if (!e.getValueIsAdjusting() && jtblTextoLegal.getSelectedRow() >= 0)
						textoLegalSelecionado();
				}
			});
		}
		return jtblTextoLegal;
	}

	public JTableCompetencia getJtblPrograma() {
		if (jtblPrograma == null) {
			// The program, action, target and hearing tables start with empty models until a
			// selection fills them.
			programaTableModel = new ProgramaTableModel(competenciaAtual);
			jtblPrograma = novaTabela(programaTableModel);
			jtblPrograma.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					if (!e.getValueIsAdjusting() && jtblPrograma.getSelectedRow() >= 0)
						programaSelecionado();
				}
			});
		}
		return jtblPrograma;
	}

	public JTableCompetencia getJtblAcao() {
		if (jtblAcao == null) {
			acaoTableModel = new AcaoTableModel(competenciaAtual);
			jtblAcao = novaTabela(acaoTableModel);
			jtblAcao.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					if (!e.getValueIsAdjusting() && jtblAcao.getSelectedRow() >= 0)
						acaoSelecionada();
				}
			});
		}
		return jtblAcao;
	}

	public JTableCompetencia getJtblMetaFisicaAcao() {
		if (jtblMetaFisicaAcao == null) {
			metaFisicaTableModel = new MetaFisicaTableModel(competenciaAtual);
			jtblMetaFisicaAcao = novaTabela(metaFisicaTableModel);
			jtblMetaFisicaAcao.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					if (!e.getValueIsAdjusting() && jtblMetaFisicaAcao.getSelectedRow() >= 0) {
						// Target rows have nothing below them, so selecting one only fills the
						// field. The select(0, 0) call scrolls the field back to its start.
						jtxtIdMetaFisicaAcao.setText(metaFisicaTableModel.getMetaFisicaAcao(jtblMetaFisicaAcao.getSelectedRow()).getDescricaounidademedida());
						jtxtIdMetaFisicaAcao.select(0, 0);
					}
				}
			});
		}
		return jtblMetaFisicaAcao;
	}

	public JTableCompetencia getJtblAudiencia() {
		if (jtblAudiencia == null) {
			audienciaTableModel = new AudienciaTableModel(competenciaAtual);
			jtblAudiencia = novaTabela(audienciaTableModel);
			jtblAudiencia.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					if (!e.getValueIsAdjusting() && jtblAudiencia.getSelectedRow() >= 0) {
						// Like targets, a hearing selection only fills the field with the
						// hearing's location.
						jtxtIdAudiencia.setText(audienciaTableModel.getAudiencia(jtblAudiencia.getSelectedRow()).getLocalAudiencia());
						jtxtIdAudiencia.select(0, 0);
					}
				}
			});
		}
		return jtblAudiencia;
	}

	public JButton getJbtnAbrirPPA() {
		if (jbtnAbrirPPA == null) {
			jbtnAbrirPPA = novoBotao("PnlPPAPri.6", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					Hashtable params = new Hashtable();
					// With no plan selected, the register opens empty to include a plan. "strTela"
					// tells it which frame's plan table to update afterward.
					PlanoPluriAnual ppa = getPPASelecionado();
					if (ppa != null)
						params.put("PPA", ppa);
					params.put("strTela", getNomeTela());
					mudaTela(new FrmCadastroIdPPA(params));
				}
			});
		}
		return jbtnAbrirPPA;
	}

	public JButton getJbtnAbrirPrograma() {
		if (jbtnAbrirPrograma == null) {
			jbtnAbrirPrograma = novoBotao("PnlPPAPri.7", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					Hashtable params = parametrosBase();
					Programa programa = getProgramaSelecionado();
					if (programa != null)
						params.put("Programa", programa);
					// Passes this panel along with the base parameters, together with the selected
					// program when getProgramaSelecionado accepts it.
					mudaTela(new FrmCadastroPrograma(params, PnlPPAPri.this));
				}
			});
		}
		return jbtnAbrirPrograma;
	}

	public JButton getJbtnAbrirAcao() {
		if (jbtnAbrirAcao == null) {
			jbtnAbrirAcao = novoBotao("PnlPPAPri.8", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					Hashtable params = parametrosBase();
					Programa programa = getProgramaSelecionado();
					if (programa != null)
						params.put("Programa", programa);
					AcaoPPA acao = getAcaoSelecionada();
					if (acao != null)
						params.put("AcaoPPA", acao);
					mudaTela(new FrmCadastroAcaoPPA(params, PnlPPAPri.this));
				}
			});
		}
		return jbtnAbrirAcao;
	}

	public JButton getJbtnAbrirMetaFisicaAcao() {
		if (jbtnAbrirMetaFisicaAcao == null) {
			jbtnAbrirMetaFisicaAcao = novoBotao("PnlPPAPri.9", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					Hashtable params = parametrosBase();
					Programa programa = getProgramaSelecionado();
					if (programa != null)
						params.put("Programa", programa);
					AcaoPPA acao = getAcaoSelecionada();
					if (acao != null)
						params.put("AcaoPPA", acao);
					// It opens as a change only when the field is not empty and a row is selected.
					// Otherwise it opens as an include, even under a chosen action.
					boolean alterar = !getJtxtIdMetaFisicaAcao().getText().trim().equals("")
							&& !jtblMetaFisicaAcao.getSelectionModel().isSelectionEmpty();
					if (alterar)
						params.put("MetaFisica", metaFisicaTableModel.getMetaFisicaAcao(jtblMetaFisicaAcao.getSelectedRow()));
					params.put("isAlterar", Boolean.valueOf(alterar));
					mudaTela(new FrmCadastroMetaFisicaAcao(params, PnlPPAPri.this));
				}
			});
		}
		return jbtnAbrirMetaFisicaAcao;
	}

	public JButton getJbtnAbrirAudiencia() {
		if (jbtnAbrirAudiencia == null) {
			jbtnAbrirAudiencia = novoBotao("PnlPPAPri.10", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The hearing register gets only the plan, without the mode keys from
					// parametrosBase.
					Hashtable params = new Hashtable();
					PlanoPluriAnual ppa = getPPASelecionado();
					if (ppa != null)
						params.put("PPA", ppa);
					boolean alterar = !getJtxtIdAudiencia().getText().trim().equals("")
							&& !jtblAudiencia.getSelectionModel().isSelectionEmpty();
					if (alterar)
						params.put("Audiencia", audienciaTableModel.getAudiencia(jtblAudiencia.getSelectedRow()));
					params.put("isAlterar", Boolean.valueOf(alterar));
					mudaTela(new FrmCadastroAudiencia(params));
				}
			});
		}
		return jbtnAbrirAudiencia;
	}

	/**
	 * Parameters every register opened from here gets: the mode under "estado" and "Tela", the
	 * selected plan under "PPA" and, in mode 1, the selected legal-change text under
	 * "idTextoLegal".
	 */
	private Hashtable parametrosBase() {
		Hashtable params = new Hashtable();
		params.put("estado", new Integer(estado));
		params.put("Tela", getNomeTela());
		PlanoPluriAnual ppa = getPPASelecionado();
		if (ppa != null)
			params.put("PPA", ppa);
		// The text id is sent only in mode 1 and only once the text table exists and has a
		// selection.
		if (isAlteracaoLegal() && jtblTextoLegal != null && !jtblTextoLegal.getSelectionModel().isSelectionEmpty())
			params.put("idTextoLegal", new Long(getTxtLegalTableModel().getTextoJuridico(jtblTextoLegal.getSelectedRow()).getId()));
		return params;
	}

	private void mudaTela(FrmGeneric frame) {
		// The owning frame must be either FrmPPAPri or FrmPPAAlteracaoLegal, because any other
		// owner falls into the second cast.
		if (getFrmGeneric() instanceof FrmPPAPri)
			((FrmPPAPri) getFrmGeneric()).mudaTela(frame);
		else
			((FrmPPAAlteracaoLegal) getFrmGeneric()).mudaTela(frame);
	}

	/* ------------------------------ selection ------------------------------ */

	public PlanoPluriAnual getPPASelecionado() {
		// Returns null before the table is built or when no row is selected.
		if (jtblPPA == null || jtblPPA.getSelectionModel().isSelectionEmpty())
			return null;
		return ppaTableModel.getPpa(jtblPPA.getSelectedRow());
	}

	private Programa getProgramaSelecionado() {
		// A program counts as selected only with a selected row and a non-empty field. The action
		// check below applies the same rule.
		if (jtblPrograma == null || jtblPrograma.getSelectionModel().isSelectionEmpty() || getJtxtIdPrograma().getText().trim().equals(""))
			return null;
		return programaTableModel.getPrograma(jtblPrograma.getSelectedRow());
	}

	private AcaoPPA getAcaoSelecionada() {
		if (jtblAcao == null || jtblAcao.getSelectionModel().isSelectionEmpty() || getJtxtIdAcao().getText().trim().equals(""))
			return null;
		return acaoTableModel.getAcao(jtblAcao.getSelectedRow());
	}

	private void ppaSelecionado() {
		PlanoPluriAnual ppa = getPPASelecionado();
		// Shows the plan's span. For example, start 1234 and end 1237 give "1234 - 1237".
		getJtxtIdPPA().setText(ppa.getAnoInicioPPA() + " - " + ppa.getAnoFimPPA());
		getJtxtIdPPA().select(0, 0);
		// Selecting a plan enables "Abrir PPA" even when postInitialize disabled it because no new
		// plan could be registered, since the button now opens the selected plan.
		getJbtnAbrirPPA().setEnabled(true);
		// Actions and targets are emptied in both modes, since they depend on the program in mode
		// 2 and on the text in mode 1, and neither is chosen yet.
		limpaTabela(getJtblAcao(), getJtxtIdAcao());
		limpaTabela(getJtblMetaFisicaAcao(), getJtxtIdMetaFisicaAcao());
		habilita(getJbtnAbrirAcao(), getJtxtIdAcao(), false);
		habilita(getJbtnAbrirMetaFisicaAcao(), getJtxtIdMetaFisicaAcao(), false);
		// In mode 1 the programs stay empty until a text is chosen. The text list and its field
		// are reset for the new plan.
		if (isAlteracaoLegal()) {
			limpaTabela(getJtblPrograma(), getJtxtIdPrograma());
			habilita(getJbtnAbrirPrograma(), getJtxtIdPrograma(), false);
			populaTblTextoLegal();
			getJtxtIdTextoLegal().setText("");
			getJtxtIdTextoLegal().setEnabled(true);
		} else {
			// In mode 2 the programs and hearings are loaded straight from the plan.
			populaTblPrograma();
			populaTblAudiencia();
			habilita(getJbtnAbrirPrograma(), getJtxtIdPrograma(), true);
			habilita(getJbtnAbrirAudiencia(), getJtxtIdAudiencia(), true);
		}
	}

	private void textoLegalSelecionado() {
		TextoJuridico texto = getTxtLegalTableModel().getTextoJuridico(jtblTextoLegal.getSelectedRow());
		getJtxtIdTextoLegal().setText(texto.getNumeroLegislacao());
		getJtxtIdTextoLegal().select(0, 0);
		// A single text loads programs, actions and targets together, each by the text id. Here
		// they do not cascade from one another.
		populaTblPrograma();
		populaTblAcao();
		populaTblMetaFisicaAcao();
		habilita(getJbtnAbrirPrograma(), getJtxtIdPrograma(), true);
		habilita(getJbtnAbrirAcao(), getJtxtIdAcao(), true);
		habilita(getJbtnAbrirMetaFisicaAcao(), getJtxtIdMetaFisicaAcao(), true);
	}

	private void programaSelecionado() {
		Programa programa = programaTableModel.getPrograma(jtblPrograma.getSelectedRow());
		getJtxtIdPrograma().setText(programa.getCodigoPrograma() + " - " + programa.getDescricaoPrograma());
		getJtxtIdPrograma().select(0, 0);
		// In mode 1 the actions are already loaded from the text, so selecting a program only
		// fills its field.
		if (!isAlteracaoLegal()) {
			populaTblAcao();
			limpaTabela(getJtblMetaFisicaAcao(), getJtxtIdMetaFisicaAcao());
			habilita(getJbtnAbrirAcao(), getJtxtIdAcao(), true);
			habilita(getJbtnAbrirMetaFisicaAcao(), getJtxtIdMetaFisicaAcao(), false);
		}
	}

	private void acaoSelecionada() {
		AcaoPPA acao = acaoTableModel.getAcao(jtblAcao.getSelectedRow());
		getJtxtIdAcao().setText(acao.getCodigoAcao() + " - " + acao.getDescricaoAcao());
		getJtxtIdAcao().select(0, 0);
		if (!isAlteracaoLegal()) {
			populaTblMetaFisicaAcao();
			habilita(getJbtnAbrirMetaFisicaAcao(), getJtxtIdMetaFisicaAcao(), true);
		}
	}

	private void habilita(JButton botao, JTextField campo, boolean habilitar) {
		botao.setEnabled(habilitar);
		campo.setEnabled(habilitar);
	}

	/**
	 * Each of the three known tables gets a new empty model, and the matching model field is
	 * reassigned so later lookups read the empty one. Any other table only loses its selection and
	 * field text.
	 */
	private void limpaTabela(JTableCompetencia tabela, JTextField campo) {
		tabela.clearSelection();
		if (tabela == jtblPrograma) {
			programaTableModel = new ProgramaTableModel(competenciaAtual);
			tabela.setModel(programaTableModel);
		} else if (tabela == jtblAcao) {
			acaoTableModel = new AcaoTableModel(competenciaAtual);
			tabela.setModel(acaoTableModel);
		} else if (tabela == jtblMetaFisicaAcao) {
			metaFisicaTableModel = new MetaFisicaTableModel(competenciaAtual);
			tabela.setModel(metaFisicaTableModel);
		}
		campo.setText("");
	}

	/* ------------------------------ loading ------------------------------ */

	private PPATableModel carregaPPA() {
		try {
			// Sends 0 as the ente when none is logged.
			super.addParameter("IdEnte", getEnteLogado() == null ? 0L : getEnteLogado().getIdentificador());
			List lista = ((RetornoOKIdPPA) super.executeAction("PRI_LIST_PPA")).getListPPA();
			return new PPATableModel(lista, competenciaAtual);
		} catch (SfingeScreenException e) {
			// On failure the table is built with an empty model rather than left null.
			return new PPATableModel(competenciaAtual);
		}
	}

	/**
	 * Returns null when the server call fails. Every caller treats null the same way as no
	 * selection, by building an empty model.
	 */
	private List listaResultados(String comando) {
		try {
			return (List) ((ListTableRetornoOK) super.executeAction(comando)).getListResults();
		} catch (SfingeScreenException e) {
			return null;
		}
	}

	public void populaTblPPA() {
		// The selection is cleared before the model is swapped. Then ppaNovo is recomputed against
		// the new rows. The tables below the plans are left as they were.
		getJtblPPA().clearSelection();
		ppaTableModel = carregaPPA();
		jtblPPA.setModel(ppaTableModel);
		getJtxtIdPPA().setText("");
		verificaPPA();
		jtblPPA.repaint();
	}

	public void populaTblTextoLegal() {
		PlanoPluriAnual ppa = getPPASelecionado();
		List lista = null;
		if (ppa != null) {
			super.addParameter("idPPA", ppa.getId());
			lista = listaResultados("PRI_LIST_TEXTO_LEGAL_PPA");
		}
		getJtblTextoLegal().clearSelection();
		txtLegalTableModel = lista == null ? new TextoLegalTableModel(competenciaAtual) : new TextoLegalTableModel(lista, competenciaAtual);
		jtblTextoLegal.setModel(txtLegalTableModel);
		jtblTextoLegal.repaint();
	}

	public void populaTblPrograma() {
		List lista = null;
		if (isAlteracaoLegal()) {
			// Mode 1 lists by the selected text and mode 2 by the selected plan. With no selection
			// the table gets an empty model.
			if (jtblTextoLegal != null && !jtblTextoLegal.getSelectionModel().isSelectionEmpty()) {
				super.addParameter("idTextoLegal", getTxtLegalTableModel().getTextoJuridico(jtblTextoLegal.getSelectedRow()).getId());
				lista = listaResultados("PRI_LIST_PROGRAMA_TEXTO_LEGAL");
			}
		} else if (getPPASelecionado() != null) {
			super.addParameter("idPPA", getPPASelecionado().getId());
			lista = listaResultados("PRI_LIST_PROGRAMA");
		}
		getJtblPrograma().clearSelection();
		programaTableModel = lista == null ? new ProgramaTableModel(competenciaAtual) : new ProgramaTableModel(lista, competenciaAtual);
		jtblPrograma.setModel(programaTableModel);
		getJtxtIdPrograma().setText("");
		jtblPrograma.repaint();
	}

	public void populaTblAcao() {
		List lista = null;
		if (isAlteracaoLegal()) {
			if (jtblTextoLegal != null && !jtblTextoLegal.getSelectionModel().isSelectionEmpty()) {
				super.addParameter("idTextoLegal", getTxtLegalTableModel().getTextoJuridico(jtblTextoLegal.getSelectedRow()).getId());
				lista = listaResultados("PRI_LIST_ACAO_TEXTO_LEGAL");
			}
		} else if (jtblPrograma != null && !jtblPrograma.getSelectionModel().isSelectionEmpty()) {
			// The program id is read from the current model at the selected row.
			super.addParameter("idPrograma", programaTableModel.getPrograma(jtblPrograma.getSelectedRow()).getId());
			lista = listaResultados("PRI_LIST_ACAO_PPA");
		}
		getJtblAcao().clearSelection();
		acaoTableModel = lista == null ? new AcaoTableModel(competenciaAtual) : new AcaoTableModel(lista, competenciaAtual);
		jtblAcao.setModel(acaoTableModel);
		getJtxtIdAcao().setText("");
		jtblAcao.repaint();
	}

	public void populaTblMetaFisicaAcao() {
		List lista = null;
		if (isAlteracaoLegal()) {
			if (jtblTextoLegal != null && !jtblTextoLegal.getSelectionModel().isSelectionEmpty()) {
				super.addParameter("idTextoLegal", getTxtLegalTableModel().getTextoJuridico(jtblTextoLegal.getSelectedRow()).getId());
				lista = listaResultados("PRI_LIST_METAFISICA_TEXTO_LEGAL");
			}
		} else if (jtblAcao != null && !jtblAcao.getSelectionModel().isSelectionEmpty()) {
			// Targets are listed by the selected action's id.
			super.addParameter("idAcao", acaoTableModel.getAcao(jtblAcao.getSelectedRow()).getId());
			lista = listaResultados("PRI_LIST_METAFISICA");
		}
		getJtblMetaFisicaAcao().clearSelection();
		metaFisicaTableModel = lista == null ? new MetaFisicaTableModel(competenciaAtual) : new MetaFisicaTableModel(lista, competenciaAtual);
		jtblMetaFisicaAcao.setModel(metaFisicaTableModel);
		getJtxtIdMetaFisicaAcao().setText("");
		jtblMetaFisicaAcao.repaint();
	}

	public void populaTblAudiencia() {
		List lista = null;
		if (getPPASelecionado() != null) {
			try {
				// Hearings use their own key "IdPPA" and return type RetornoOKAudiencia. A failure
				// leaves the list null, which gives an empty table.
				super.addParameter("IdPPA", getPPASelecionado().getId());
				lista = ((RetornoOKAudiencia) super.executeAction("PRI_LIST_AUDIENCIA")).getAudiencias();
			} catch (SfingeScreenException e) {
				lista = null;
			}
		}
		getJtblAudiencia().clearSelection();
		audienciaTableModel = lista == null ? new AudienciaTableModel(competenciaAtual) : new AudienciaTableModel(lista, competenciaAtual);
		jtblAudiencia.setModel(audienciaTableModel);
		getJtxtIdAudiencia().setText("");
		jtblAudiencia.repaint();
	}

	/**
	 * A new plan can be registered while no plan of the table starts in the year of the released
	 * competência.
	 */
	public void verificaPPA() {
		// The year is the competência without its last two digits. For example, 123401 / 100 gives
		// 1234, and any plan starting in 1234 sets ppaNovo to false. An empty table leaves it
		// true.
		long ano = competenciaAtual / 100;
		ppaNovo = true;
		if (ppaTableModel != null) {
			for (int i = 0; i < ppaTableModel.getRowCount(); i++) {
				// The loop does not stop at the first match. That does not change the result,
				// because matches only ever set false.
				if (ppaTableModel.getPpa(i).getAnoInicioPPA() == ano)
					ppaNovo = false;
			}
		}
	}

	public boolean isPPANovo() {
		return ppaNovo;
	}

	/* ------------------------------ PnlInner ------------------------------ */

	public void postInitialize() {
		verificaPPA();
		// Nothing below the plans is usable until a plan is chosen; "Abrir PPA" opens a new plan
		// only while one can still be registered.
		getJbtnAbrirPPA().setEnabled(ppaNovo);
		habilita(getJbtnAbrirPrograma(), getJtxtIdPrograma(), false);
		habilita(getJbtnAbrirAcao(), getJtxtIdAcao(), false);
		habilita(getJbtnAbrirMetaFisicaAcao(), getJtxtIdMetaFisicaAcao(), false);
		habilita(getJbtnAbrirAudiencia(), getJtxtIdAudiencia(), false);
		// In mode 2 this creates the text field and table lazily, even though they are not laid
		// out.
		getJtxtIdTextoLegal().setEnabled(false);
	}

	public GenericPnlInit getPnlInnerInit() {
		// Returns no GenericPnlInit. Opening records goes through the "Abrir" buttons instead.
		return null;
	}

	public void enableComponents(boolean enable) {
	}

	public void editableComponents(boolean editable) {
	}

	public void clearFields() {
	}

	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
	}

	public void deselectObjectFromTable(String command) {
	}

	public void removeAll() {
		super.removeAll();
		// Strips the listeners from every table, field and button inside the grid before the
		// children are removed.
		SwingUtils.removeAllListeners(getPnlTabelas());
		getPnlTabelas().removeAll();
	}
}
