/*
 * Main panel of the LDO screen (FrmLDOPrincipal): the unit's LDOs and, below the selected LDO, its
 * actions and public hearings, and below the selected action its targets and priorities. The LDO
 * and action tables each have a text field showing the selected row and an "Abrir" button that
 * opens the register of that row (FrmCadLDO, FrmCadAcaoLDO), or a new one when the field is empty.
 * Targets and hearings are listed only. Selecting a row reloads the tables below it; FrmLDOPrincipal
 * keeps the tables in step after a register saves.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.ldoPrincipal;

import br.gov.sc.tce.esfinge.common.application.generico.beans.RetornoOKAudiencia;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.AcaoLDO;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKAcaoLDO;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKLeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKMetaPrioridade;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.ldo.acaoLDO.FrmCadAcaoLDO;
import br.gov.sc.tce.esfinge.desktop.application.ldo.idLDO.FrmCadLDO;
import br.gov.sc.tce.esfinge.desktop.application.ldo.ldoPrincipal.model.AcaoLDOTableModel;
import br.gov.sc.tce.esfinge.desktop.application.ldo.ldoPrincipal.model.LDOTableModel;
import br.gov.sc.tce.esfinge.desktop.application.ldo.ldoPrincipal.model.MetaPrioridadeTableModel;
import br.gov.sc.tce.esfinge.desktop.application.ppa.ppaPri.model.AudienciaTableModel;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JScrollPaneTab;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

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

public class PnlLDOPrincipal extends PnlInner {

	/**
	 * Read once, in the constructor, from the released competência. Every table model gets this
	 * value to tell current rows from older ones, and it is not refreshed afterwards.
	 */
	private long competenciaAtual;

	/**
	 * The tables are built lazily by their getters. Only the LDO table starts with data; the other
	 * three start empty and are filled when a row above them is selected.
	 */
	private JTableCompetencia jtblLDO = null;
	private JTableCompetencia jtblAcaoLDO = null;
	private JTableCompetencia jtblMetaPrioridade = null;
	private JTableCompetencia jtblAudiencia = null;

	/**
	 * Each reload swaps in a new model and sets it on its table. Row lookups such as getLDO and
	 * getAcaoLDO go through these fields, so a field must always hold the model its table is
	 * showing.
	 */
	private LDOTableModel ldoTableModel = null;
	private AcaoLDOTableModel acaoLDOTableModel = null;
	private MetaPrioridadeTableModel metaPrioridadeTableModel = null;
	private AudienciaTableModel audienciaTableModel = null;

	/**
	 * These fields show the selected row as text. An emptied field makes the matching getter
	 * return null even though a row may still be selected.
	 */
	private JTextField jtxtIdLDO = null;
	private JTextField jtxtIdAcaoLDO = null;

	private JButton jbtnAbrirLDO = null;
	private JButton jbtnAbrirAcaoLDO = null;

	/**
	 * A four-row grid holds the sections in this order: LDOs, actions, targets and priorities,
	 * hearings.
	 */
	private JPanel pnlTabelas = null;

	public PnlLDOPrincipal(FrmGeneric frmGeneric) {
		super(frmGeneric);
		// This must come before getPnlTabelas, because the table getters it triggers pass
		// competenciaAtual to their models.
		this.competenciaAtual = super.getCompetenciaLiberada().getNumeroCompetencia();
		this.add(getPnlTabelas(), null);
	}

	/* ------------------------------ layout ------------------------------ */

	private JPanel getPnlTabelas() {
		if (pnlTabelas == null) {
			pnlTabelas = new JPanel(new GridLayout(4, 1));
			// Arguments are evaluated left to right, so getJtxtIdLDO builds the LDO table (and
			// runs PRI_LIST_LDO) before getJtblLDO is called here.
			pnlTabelas.add(montaPainel("PnlLDOPrincipal.0", getJtxtIdLDO(), getJbtnAbrirLDO(), getJtblLDO()));
			pnlTabelas.add(montaPainel("PnlLDOPrincipal.1", getJtxtIdAcaoLDO(), getJbtnAbrirAcaoLDO(), getJtblAcaoLDO()));
			// A null field and null button leave only the table, which makes these two sections
			// list-only.
			pnlTabelas.add(montaPainel("PnlLDOPrincipal.2", null, null, getJtblMetaPrioridade()));
			pnlTabelas.add(montaPainel("PnlLDOPrincipal.3", null, null, getJtblAudiencia()));
		}
		return pnlTabelas;
	}

	/**
	 * A titled panel with the id field and the "Abrir" button on the first row (when given) and the
	 * table below.
	 */
	private JPanel montaPainel(String titulo, JTextField campo, JButton botao, JTable tabela) {
		JPanel painel = new JPanel(new GridBagLayout());
		painel.setBorder(SwingUtils.getDefaultTitledBorder(titulo));
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		// The first row gets horizontal weight only. The field hugs the left edge and the button,
		// anchored EAST, the right edge.
		gbc.weightx = 50;
		gbc.anchor = GridBagConstraints.WEST;
		if (campo != null)
			painel.add(campo, gbc);
		if (botao != null) {
			// The same constraints object is reused, so the column and anchor are changed in place
			// for the button.
			gbc.gridx = 1;
			gbc.anchor = GridBagConstraints.EAST;
			painel.add(botao, gbc);
		}
		JScrollPaneTab scroll = new JScrollPaneTab();
		scroll.setViewportView(tabela);
		scroll.setPreferredSize(new Dimension(700, 100));
		// The table row spans both columns and is the only row with vertical weight, so it takes
		// all spare space while the header row keeps its height.
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridwidth = 2;
		gbc.weightx = 100;
		gbc.weighty = 100;
		gbc.fill = GridBagConstraints.BOTH;
		painel.add(scroll, gbc);
		return painel;
	}

	/**
	 * The table parameter is final because the key listener reads it after this method returns.
	 */
	private JTextField novoCampo(final JTable tabela) {
		final JTextField campo = new JTextField();
		campo.setPreferredSize(new Dimension(300, 20));
		campo.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				// Emptying the field drops the table selection, so "Abrir" opens a new record.
				if (campo.getText() == null || campo.getText().trim().equals("")) {
					// Clearing the selection fires a selection event, but the table listeners
					// ignore it because getSelectedRow is then -1. The tables below are therefore
					// left as they are.
					if (!tabela.getSelectionModel().isSelectionEmpty())
						tabela.clearSelection();
				}
			}
		});
		return campo;
	}

	private JButton novoBotao(String chave, ActionListener listener) {
		JButton botao = new JButton(MessagesApplication.getString(chave));
		botao.addActionListener(listener);
		return botao;
	}

	/* ------------------------------ getters ------------------------------ */

	public JTextField getJtxtIdLDO() {
		if (jtxtIdLDO == null)
			jtxtIdLDO = novoCampo(getJtblLDO());
		return jtxtIdLDO;
	}

	public JTextField getJtxtIdAcaoLDO() {
		if (jtxtIdAcaoLDO == null)
			jtxtIdAcaoLDO = novoCampo(getJtblAcaoLDO());
		return jtxtIdAcaoLDO;
	}

	public JTableCompetencia getJtblLDO() {
		if (jtblLDO == null) {
			// The LDO list comes from the server when the table is first created. carregaLDO falls
			// back to an empty model on failure.
			ldoTableModel = carregaLDO();
			jtblLDO = new JTableCompetencia(ldoTableModel);
			jtblLDO.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jtblLDO.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					// Events still adjusting (for example during a drag) and events with no
					// selected row are skipped. Only a settled pick of a row reloads the sections
					// below.
					if (!e.getValueIsAdjusting() && jtblLDO.getSelectedRow() >= 0)
						ldoSelecionada();
				}
			});
		}
		return jtblLDO;
	}

	public JTableCompetencia getJtblAcaoLDO() {
		if (jtblAcaoLDO == null) {
			// The table starts empty; populaTblAcaoLDO fills it once an LDO is selected.
			acaoLDOTableModel = new AcaoLDOTableModel(competenciaAtual);
			jtblAcaoLDO = new JTableCompetencia(acaoLDOTableModel);
			jtblAcaoLDO.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jtblAcaoLDO.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					// Same filter as the LDO table. A settled pick of an action reloads only the
					// targets and priorities.
					if (!e.getValueIsAdjusting() && jtblAcaoLDO.getSelectedRow() >= 0)
						acaoSelecionada();
				}
			});
		}
		return jtblAcaoLDO;
	}

	public JTableCompetencia getJtblMetaPrioridade() {
		if (jtblMetaPrioridade == null) {
			// Filled only by populaTblMetaPrioridade for the selected action.
			metaPrioridadeTableModel = new MetaPrioridadeTableModel(competenciaAtual);
			jtblMetaPrioridade = new JTableCompetencia(metaPrioridadeTableModel);
			jtblMetaPrioridade.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return jtblMetaPrioridade;
	}

	public JTableCompetencia getJtblAudiencia() {
		if (jtblAudiencia == null) {
			// Filled only by populaTblAudiencia for the selected LDO.
			audienciaTableModel = new AudienciaTableModel(competenciaAtual);
			jtblAudiencia = new JTableCompetencia(audienciaTableModel);
			jtblAudiencia.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return jtblAudiencia;
	}

	public JButton getJbtnAbrirLDO() {
		if (jbtnAbrirLDO == null) {
			jbtnAbrirLDO = novoBotao("PnlLDOPrincipal.4", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					Hashtable params = new Hashtable();
					// A null LDO leaves the "LDO" key out of the parameters, which is how a blank
					// register is opened.
					LeiDiretrizesOrcamentaria ldo = getLDOSelecionada();
					if (ldo != null)
						params.put("LDO", ldo);
					mudaTela(new FrmCadLDO(params));
				}
			});
		}
		return jbtnAbrirLDO;
	}

	public JButton getJbtnAbrirAcaoLDO() {
		if (jbtnAbrirAcaoLDO == null) {
			jbtnAbrirAcaoLDO = novoBotao("PnlLDOPrincipal.9", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					LeiDiretrizesOrcamentaria ldo = getLDOSelecionada();
					// Every action belongs to an LDO, so without a selected LDO the button does
					// nothing. The action itself is optional and selects a blank action register
					// when absent.
					if (ldo == null)
						return;
					Hashtable params = new Hashtable();
					params.put("LDO", ldo);
					AcaoLDO acao = getAcaoSelecionada();
					if (acao != null)
						params.put("AcaoLDO", acao);
					mudaTela(new FrmCadAcaoLDO(params));
				}
			});
		}
		return jbtnAbrirAcaoLDO;
	}

	/**
	 * This cast assumes the host frame is FrmLDOPrincipal, whose mudaTela passes true to
	 * changeFrame.
	 */
	private void mudaTela(FrmGeneric frame) {
		((FrmLDOPrincipal) getFrmGeneric()).mudaTela(frame);
	}

	/* ------------------------------ selection ------------------------------ */

	/** The selected LDO, or null when none is selected or its field was emptied. */
	public LeiDiretrizesOrcamentaria getLDOSelecionada() {
		// The table may not be built yet, and both a selected row and non-blank field text are
		// required. For example, a row is selected and the user erases the field: null is
		// returned.
		if (jtblLDO == null || jtblLDO.getSelectionModel().isSelectionEmpty() || getJtxtIdLDO().getText().trim().equals(""))
			return null;
		return ldoTableModel.getLDO(jtblLDO.getSelectedRow());
	}

	private AcaoLDO getAcaoSelecionada() {
		if (jtblAcaoLDO == null || jtblAcaoLDO.getSelectionModel().isSelectionEmpty()
				|| getJtxtIdAcaoLDO().getText().trim().equals(""))
			return null;
		return acaoLDOTableModel.getAcaoLDO(jtblAcaoLDO.getSelectedRow());
	}

	/**
	 * The order matters. The field text is set, the LDO's actions and hearings are reloaded, and
	 * the targets are emptied, because they belonged to an action of the previous LDO. Then the
	 * action controls are turned on.
	 */
	private void ldoSelecionada() {
		LeiDiretrizesOrcamentaria ldo = ldoTableModel.getLDO(jtblLDO.getSelectedRow());
		// The field shows the LDO year and its legislative protocol joined by " - ".
		getJtxtIdLDO().setText(ldo.getAnoLDO() + " - " + ldo.getNumProtocLeg());
		// An empty selection at position 0 puts the caret at the start, so the beginning of the
		// text shows.
		getJtxtIdLDO().select(0, 0);
		populaTblAcaoLDO();
		populaTblAudiencia();
		limpaMetaPrioridade();
		habilitaAcao(true);
	}

	private void acaoSelecionada() {
		AcaoLDO acao = acaoLDOTableModel.getAcaoLDO(jtblAcaoLDO.getSelectedRow());
		// The action is identified by its PPA action code and description joined by " - ".
		getJtxtIdAcaoLDO().setText(acao.getAcaoPPA().getCodigoAcao() + " - " + acao.getAcaoPPA().getDescricaoAcao());
		getJtxtIdAcaoLDO().select(0, 0);
		populaTblMetaPrioridade();
	}

	/** Action controls are usable only while an LDO is selected. */
	public void habilitaAcao(boolean habilitar) {
		getJbtnAbrirAcaoLDO().setEnabled(habilitar);
		getJtxtIdAcaoLDO().setEnabled(habilitar);
	}

	/* ------------------------------ loading ------------------------------ */

	private LDOTableModel carregaLDO() {
		// The action name is the same one PnlCadLDO uses to list existing LDOs.
		try {
			List lista = ((RetornoOKLeiDiretrizesOrcamentaria) super.executeAction("PRI_LIST_LDO")).getLDO();
			return new LDOTableModel(lista, competenciaAtual);
		} catch (SfingeScreenException e) {
			// A failed call leaves an empty table instead of propagating the error.
			return new LDOTableModel(competenciaAtual);
		}
	}

	/**
	 * Only the LDO table is reset here; FrmLDOPrincipal empties the tables below after calling it.
	 */
	public void populaTblLDO() {
		// The selection is cleared before the model is swapped; the listener skips this because no
		// row is selected.
		getJtblLDO().clearSelection();
		ldoTableModel = carregaLDO();
		jtblLDO.setModel(ldoTableModel);
		getJtxtIdLDO().setText("");
		jtblLDO.repaint();
	}

	public void populaTblAcaoLDO() {
		List lista = null;
		// The LDO is read before the action table is cleared, which the query needs. With no LDO
		// selected, lista stays null and the table is emptied.
		LeiDiretrizesOrcamentaria ldo = jtblLDO == null || jtblLDO.getSelectionModel().isSelectionEmpty() ? null
				: ldoTableModel.getLDO(jtblLDO.getSelectedRow());
		if (ldo != null) {
			try {
				// The parameter must be added before executeAction, which sends it with
				// LIST_ACAO_LDO.
				super.addParameter("idLDO", ldo.getId());
				lista = ((RetornoOKAcaoLDO) super.executeAction("LIST_ACAO_LDO")).getListAcaoLDO();
			} catch (SfingeScreenException e) {
				lista = null;
			}
		}
		getJtblAcaoLDO().clearSelection();
		acaoLDOTableModel = lista == null ? new AcaoLDOTableModel(competenciaAtual) : new AcaoLDOTableModel(lista, competenciaAtual);
		jtblAcaoLDO.setModel(acaoLDOTableModel);
		// The old action text no longer matches any row, so it is dropped. getAcaoSelecionada then
		// returns null.
		getJtxtIdAcaoLDO().setText("");
		jtblAcaoLDO.repaint();
	}

	public void populaTblMetaPrioridade() {
		List lista = null;
		// Targets are fetched only for a selected action; otherwise an empty model is set.
		if (jtblAcaoLDO != null && !jtblAcaoLDO.getSelectionModel().isSelectionEmpty()) {
			try {
				// The id comes from the current action model, keyed by the selected row.
				super.addParameter("idAcaoLDO", acaoLDOTableModel.getAcaoLDO(jtblAcaoLDO.getSelectedRow()).getId());
				lista = ((RetornoOKMetaPrioridade) super.executeAction("LIST_METAPRIORIDADE_ACAOLDO")).getListMetaPrioridade();
			} catch (SfingeScreenException e) {
				lista = null;
			}
		}
		getJtblMetaPrioridade().clearSelection();
		metaPrioridadeTableModel = lista == null ? new MetaPrioridadeTableModel(competenciaAtual) : new MetaPrioridadeTableModel(lista,
				competenciaAtual);
		jtblMetaPrioridade.setModel(metaPrioridadeTableModel);
		jtblMetaPrioridade.repaint();
	}

	/**
	 * Empties the targets without a server call. It is used when a new LDO is picked, since no
	 * action of it is selected yet.
	 */
	private void limpaMetaPrioridade() {
		getJtblMetaPrioridade().clearSelection();
		metaPrioridadeTableModel = new MetaPrioridadeTableModel(competenciaAtual);
		jtblMetaPrioridade.setModel(metaPrioridadeTableModel);
	}

	public void populaTblAudiencia() {
		List lista = null;
		// Hearings hang on the LDO, not on the action, so they are loaded with the selected LDO's
		// id.
		if (jtblLDO != null && !jtblLDO.getSelectionModel().isSelectionEmpty()) {
			try {
				super.addParameter("idLDO", ldoTableModel.getLDO(jtblLDO.getSelectedRow()).getId());
				// Any failure is handled like no selection: the hearings table is emptied.
				lista = ((RetornoOKAudiencia) super.executeAction("LIST_AUDIENCIA_LDO")).getAudiencias();
			} catch (SfingeScreenException e) {
				lista = null;
			}
		}
		getJtblAudiencia().clearSelection();
		audienciaTableModel = lista == null ? new AudienciaTableModel(competenciaAtual) : new AudienciaTableModel(lista, competenciaAtual);
		jtblAudiencia.setModel(audienciaTableModel);
		jtblAudiencia.repaint();
	}

	/* ------------------------------ PnlInner ------------------------------ */

	public void postInitialize() {
		// Nothing below the LDOs is usable until an LDO is chosen; "Abrir LDO" opens a new LDO
		// while none is selected.
		getJbtnAbrirLDO().setEnabled(true);
		// The action controls stay off until ldoSelecionada turns them on.
		habilitaAcao(false);
	}

	public GenericPnlInit getPnlInnerInit() {
		// No GenericPnlInit is supplied here, unlike the register panels, which name their
		// include, change and remove actions.
		return null;
	}

	/**
	 * The enable, editable, clear and table-callback hooks do nothing for this list-only panel.
	 */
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
		// The base removal runs first. Then the listeners on the table panel's tree are detached
		// before its children are removed.
		super.removeAll();
		SwingUtils.removeAllListeners(getPnlTabelas());
		getPnlTabelas().removeAll();
	}
}
