/*
 * Form panel of one projeto/atividade of an orcamento: the budget year (read-only), the tipo de
 * acao, funcao and subfuncao picked from lists, the number, the description and the objective.
 * FrmCadProjetoAtividade drives it: it sets identificadorOrcamento, asks for the competence date
 * (getCompetenciaProg) and the year (getAnoOrcamento), reads the record with getProjetoAtividade
 * (validated) or getProjetoAtividadeID (id only), and locks or unlocks the lookups.
 */
package br.gov.sc.tce.esfinge.desktop.application.loa.projetoAtividade;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Orcamento;
import br.gov.sc.tce.esfinge.common.application.loa.beans.ProjetoAtividade;
import br.gov.sc.tce.esfinge.common.application.loa.beans.RetornoOKOrcamento;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.Funcao;
import br.gov.sc.tce.esfinge.common.tabelabasico.SubFuncao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAcao;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Holds the lookup choices in tipoAcao, funcao and subFuncao and combines them with the typed
 * fields in getProjetoAtividade; lookups come back through recieveObjectFromTable by command name.
 */
public class PnlCadProjetoAtividade extends PnlInner {

	/**
	 * Id of the orcamento the record belongs to; set by the frame before getAnoOrcamento.
	 */
	public long identificadorOrcamento;

	private JPanel jpnlProjeto = null;
	private JTextField jtxtAnoOrcamento = null;
	private JTextField jtxtTipoAcao = null;
	private JButtonListSelection jbtnPesqTipoAcao = null;
	private JNumberTextField jtxtNumero = null;
	private JLengthTextField jtxtDescricao = null;
	private JLengthTextField jtxtObjetivo = null;
	private JTextField jtxtFuncao = null;
	private JButtonListSelection jbtnPesqFuncao = null;
	private JTextField jtxtSubFuncao = null;
	private JButtonListSelection jbtnPesqSubFuncao = null;

	/**
	 * Record on screen; an id of 0 marks a new one.
	 */
	private ProjetoAtividade projetoAtividade;

	/**
	 * Lookup choices: set by recieveObjectFromTable or carregarDados, cleared by
	 * deselectObjectFromTable or clearFields, and copied as they are into the built record.
	 */
	private TipoAcao tipoAcao = null;
	private Funcao funcao = null;
	private SubFuncao subFuncao = null;

	/**
	 * Released competence number; it is 0 until getCompetenciaProg runs, and getProjetoAtividade
	 * and testaCompetencia both read it.
	 */
	private long numCompetencia;

	/**
	 * Fixed at construction from the record's id and handed to getPnlInnerInit;
	 * setProjetoAtividade does not change it.
	 */
	private boolean isAlterar;

	public PnlCadProjetoAtividade(FrmGeneric frmGeneric, ProjetoAtividade projetoAtividade) {
		super(frmGeneric);
		// A null record becomes an empty bean with id 0, so construction and postInitialize need
		// no null check.
		this.projetoAtividade = projetoAtividade == null ? new ProjetoAtividade() : projetoAtividade;
		this.isAlterar = this.projetoAtividade.getId() != 0;
		this.add(getJpnlProjeto());
	}

	@Override
	public void postInitialize() {
		// Only a saved record is loaded; a new one keeps the empty form.
		if (projetoAtividade.getId() != 0) {
			carregarDados();
		}
	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		return new GenericPnlInit(true, true, true, false, true, true, "INCLUIR_PROJETO_ATIVIDADE", "ALTERAR_PROJETO_ATIVIDADE",
				"EXCLUIR_PROJETO_ATIVIDADE", "", "CANCELAR_PROJETO_ATIVIDADE", "NOVO_REGISTRO", isAlterar);
	}

	@Override
	public void enableComponents(boolean enable) {
	}

	@Override
	public void editableComponents(boolean editable) {
	}

	@Override
	public void clearFields() {
		// Clears the choices and typed fields but keeps the year field and the record in
		// projetoAtividade; fields locked by protegeCampos stay locked.
		tipoAcao = null;
		funcao = null;
		subFuncao = null;
		getJtxtTipoAcao().setText("");
		getJtxtNumero().setText("");
		getJtxtDescricao().setText("");
		getJtxtObjetivo().setText("");
		getJtxtFuncao().setText("");
		getJtxtSubFuncao().setText("");
		// Strips the competence suffix that carregarDados adds to the frame title.
		super.getFrmGeneric().setTitle(Util.retiraTituloCompetencia(super.getFrmGeneric().getTitle()));
	}

	@Override
	public void recieveObjectFromTable(IListTableObject object, String actionCommand) {
		if (actionCommand.equals("LIST_TIPO_ACAO")) {
			tipoAcao = (TipoAcao) object;
			// select(0, 0) puts the caret at the start, so the field shows the beginning of a long
			// text.
			getJtxtTipoAcao().setText(tipoAcao.getCodigoFormatado() + " - " + tipoAcao.getDescricaoTipoAcao());
			getJtxtTipoAcao().select(0, 0);
		} else if (actionCommand.equals("LIST_TIPO_FUNCAO")) {
			funcao = (Funcao) object;
			getJtxtFuncao().setText(funcao.getCodigoFormatado() + " - " + funcao.getDescricaoFuncao());
			getJtxtFuncao().select(0, 0);
		} else if (actionCommand.equals("LIST_TIPO_SUB_FUNCAO")) {
			subFuncao = (SubFuncao) object;
			getJtxtSubFuncao().setText(subFuncao.getCodigoFormatado() + " - " + subFuncao.getDescricaoSubFuncao());
			getJtxtSubFuncao().select(0, 0);
		}
	}

	@Override
	public void deselectObjectFromTable(String actionCommand) {
		// A deselected lookup clears only its own choice and field.
		if (actionCommand.equals("LIST_TIPO_ACAO")) {
			tipoAcao = null;
			getJtxtTipoAcao().setText("");
		} else if (actionCommand.equals("LIST_TIPO_FUNCAO")) {
			funcao = null;
			getJtxtFuncao().setText("");
		} else if (actionCommand.equals("LIST_TIPO_SUB_FUNCAO")) {
			subFuncao = null;
			getJtxtSubFuncao().setText("");
		}
	}

	/**
	 * Label in column 0, field in column 1 and an optional button in column 2 with a tighter
	 * margin; a null botao leaves the row with two cells.
	 */
	private void adiciona(JPanel pnl, String chaveLabel, JComponent campo, JComponent botao, int linha) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = linha;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(5, 5, 5, 5);
		pnl.add(new JLabel(MessagesApplication.getString(chaveLabel)), gbc);
		gbc.gridx = 1;
		pnl.add(campo, gbc);
		if (botao != null) {
			gbc.gridx = 2;
			gbc.insets = new Insets(0, 0, 0, 5);
			pnl.add(botao, gbc);
		}
	}

	private JPanel getJpnlProjeto() {
		if (jpnlProjeto == null) {
			jpnlProjeto = new JPanel(new GridBagLayout());
			adiciona(jpnlProjeto, "PnlCadProjetoAtividade.1", getJtxtAnoOrcamento(), null, 0);
			adiciona(jpnlProjeto, "PnlCadProjetoAtividade.2", getJtxtTipoAcao(), getJbtnPesqTipoAcao(), 1);
			adiciona(jpnlProjeto, "PnlCadProjetoAtividade.3", getJtxtNumero(), null, 2);
			adiciona(jpnlProjeto, "PnlCadProjetoAtividade.4", getJtxtDescricao(), null, 3);
			adiciona(jpnlProjeto, "PnlCadProjetoAtividade.5", getJtxtObjetivo(), null, 4);
			adiciona(jpnlProjeto, "PnlCadProjetoAtividade.6", getJtxtFuncao(), getJbtnPesqFuncao(), 5);
			adiciona(jpnlProjeto, "PnlCadProjetoAtividade.7", getJtxtSubFuncao(), getJbtnPesqSubFuncao(), 6);
		}
		return jpnlProjeto;
	}

	/**
	 * Fields made here are disabled and filled only by code: the year and the three lookup
	 * descriptions.
	 */
	private JTextField criaCampoLeitura(int largura) {
		JTextField campo = new JTextField();
		campo.setEnabled(false);
		campo.setPreferredSize(new Dimension(largura, 20));
		return campo;
	}

	public JTextField getJtxtAnoOrcamento() {
		if (jtxtAnoOrcamento == null) {
			jtxtAnoOrcamento = criaCampoLeitura(60);
		}
		return jtxtAnoOrcamento;
	}

	public JTextField getJtxtTipoAcao() {
		if (jtxtTipoAcao == null) {
			jtxtTipoAcao = criaCampoLeitura(300);
		}
		return jtxtTipoAcao;
	}

	public JButtonListSelection getJbtnPesqTipoAcao() {
		if (jbtnPesqTipoAcao == null) {
			// Each lookup list opens with two columns, 200 and 800 pixels wide; the choice returns
			// through recieveObjectFromTable with the same command.
			jbtnPesqTipoAcao = new JButtonListSelection(super.getListRequiredActionListener("LIST_TIPO_ACAO", new int[] { 200, 800 }),
					"Pesquisa Tipo de A\u00e7\u00e3o", "LIST_TIPO_ACAO");
		}
		return jbtnPesqTipoAcao;
	}

	public JNumberTextField getJtxtNumero() {
		if (jtxtNumero == null) {
			jtxtNumero = new JNumberTextField(JNumberTextField.INTEIRO, 4);
			jtxtNumero.setPreferredSize(new Dimension(60, 20));
		}
		return jtxtNumero;
	}

	public JLengthTextField getJtxtDescricao() {
		if (jtxtDescricao == null) {
			jtxtDescricao = new JLengthTextField(255);
			jtxtDescricao.setPreferredSize(new Dimension(300, 20));
		}
		return jtxtDescricao;
	}

	public JLengthTextField getJtxtObjetivo() {
		if (jtxtObjetivo == null) {
			jtxtObjetivo = new JLengthTextField(255);
			jtxtObjetivo.setPreferredSize(new Dimension(300, 20));
		}
		return jtxtObjetivo;
	}

	public JTextField getJtxtFuncao() {
		if (jtxtFuncao == null) {
			jtxtFuncao = criaCampoLeitura(300);
		}
		return jtxtFuncao;
	}

	public JButtonListSelection getJbtnPesqFuncao() {
		if (jbtnPesqFuncao == null) {
			jbtnPesqFuncao = new JButtonListSelection(super.getListRequiredActionListener("LIST_TIPO_FUNCAO", new int[] { 200, 800 }),
					"Pesquisa Fun\u00e7\u00e3o", "LIST_TIPO_FUNCAO");
		}
		return jbtnPesqFuncao;
	}

	public JTextField getJtxtSubFuncao() {
		if (jtxtSubFuncao == null) {
			jtxtSubFuncao = criaCampoLeitura(300);
		}
		return jtxtSubFuncao;
	}

	public JButtonListSelection getJbtnPesqSubFuncao() {
		if (jbtnPesqSubFuncao == null) {
			jbtnPesqSubFuncao = new JButtonListSelection(super.getListRequiredActionListener("LIST_TIPO_SUB_FUNCAO", new int[] { 200,
					800 }), "Pesquisa Subfun\u00e7\u00e3o", "LIST_TIPO_SUB_FUNCAO");
		}
		return jbtnPesqSubFuncao;
	}

	/**
	 * Stores the released competence number in numCompetencia and returns its final date as
	 * yyyy-MM-dd, the dataCompetencia the lookups filter on.
	 */
	public String getCompetenciaProg() throws SfingeValidateException {
		// Must run before getProjetoAtividade and testaCompetencia, otherwise they see a
		// competence of 0.
		numCompetencia = super.getCompetenciaLiberada().getNumeroCompetencia();
		return Util.formataDataAAAAMMDD(super.getCompetenciaLiberada().getFinalCompetencia());
	}

	/**
	 * Shows the year of the orcamento whose id is identificadorOrcamento (PRI_LIST_ORCAMENTO).
	 */
	public void getAnoOrcamento() {
		try {
			// Fetches every orcamento the action returns and keeps the year of the one whose id
			// matches identificadorOrcamento; with no match or a null list, the field keeps its
			// text.
			List lista = ((RetornoOKOrcamento) super.executeAction("PRI_LIST_ORCAMENTO")).getListOrcamento();
			for (int i = 0; lista != null && i < lista.size(); i++) {
				if (((Orcamento) lista.get(i)).getId() == identificadorOrcamento) {
					getJtxtAnoOrcamento().setText(Integer.toString(((Orcamento) lista.get(i)).getDataAno()));
					break;
				}
			}
		} catch (SfingeScreenException e) {
			// A failed request is only printed, and the year stays as it was.
			e.printStackTrace();
		}
	}

	public ProjetoAtividade getprojetoAtividade() {
		return projetoAtividade;
	}

	public void setProjetoAtividade(ProjetoAtividade projetoAtividade) {
		this.projetoAtividade = projetoAtividade;
	}

	/**
	 * True when the record on screen belongs to another competence.
	 */
	public boolean testaCompetencia() {
		// Example: a record of competence 3, viewed while competence 4 is released, gives true.
		return projetoAtividade.getCompetencia() != numCompetencia;
	}

	/**
	 * Builds the record from the fields and validates it.
	 */
	public ProjetoAtividade getProjetoAtividade() throws SfingeValidateException {
		// A fresh bean: only the id comes from the record on screen, and everything else comes
		// from the fields and the current choices.
		ProjetoAtividade projeto = new ProjetoAtividade();
		projeto.setId(projetoAtividade.getId());
		// The orcamento is a bean carrying only identificadorOrcamento.
		Orcamento orcamento = new Orcamento();
		orcamento.setId(identificadorOrcamento);
		projeto.setOrcamento(orcamento);
		projeto.setCompetencia((int) numCompetencia);
		projeto.setTipoAcao(tipoAcao);
		projeto.setFuncao(funcao);
		projeto.setSubFuncao(subFuncao);
		String numero = getJtxtNumero().getText().trim();
		try {
			// An empty or unparseable number becomes 0 instead of raising NumberFormatException.
			projeto.setNumeroProjetoAtividade(numero.equals("") ? 0 : Integer.parseInt(numero));
		} catch (NumberFormatException e) {
			projeto.setNumeroProjetoAtividade(0);
		}
		projeto.setDescricaoProjetoAtividade(getJtxtDescricao().getText().trim());
		String objetivo = getJtxtObjetivo().getText().trim();
		// An empty objective is stored as null rather than ""; carregarDados shows null as ""
		// again.
		projeto.setDescricaoObjetivoProjetoAtividade(objetivo.equals("") ? null : objetivo);
		// validate may throw SfingeValidateException before anything is returned; its error code
		// suits pocisionaFocusPosErro.
		projeto.validate();
		return projeto;
	}

	/**
	 * Only the id of the record on screen, for the delete.
	 */
	public ProjetoAtividade getProjetoAtividadeID() throws SfingeValidateException {
		// Carries only the id and skips the validation that getProjetoAtividade runs.
		ProjetoAtividade projeto = new ProjetoAtividade();
		projeto.setId(projetoAtividade.getId());
		return projeto;
	}

	/**
	 * Shows the record on screen; a new one clears the form.
	 */
	public void carregarDados() {
		// A null or unsaved record clears the form instead of loading.
		if (projetoAtividade == null || projetoAtividade.getId() == 0) {
			clearFields();
			return;
		}
		// The key fields are locked before the values are shown.
		protegeCampos();
		// The record's own choices become the current ones, so saving without touching the lookups
		// keeps them.
		tipoAcao = projetoAtividade.getTipoAcao();
		funcao = projetoAtividade.getFuncao();
		subFuncao = projetoAtividade.getSubFuncao();
		getJtxtTipoAcao().setText(tipoAcao != null ? tipoAcao.getCodigoFormatado() + " - " + tipoAcao.getDescricaoTipoAcao() : "");
		getJtxtFuncao().setText(funcao != null ? funcao.getCodigoFormatado() + " - " + funcao.getDescricaoFuncao() : "");
		getJtxtSubFuncao().setText(subFuncao != null ? subFuncao.getCodigoFormatado() + " - " + subFuncao.getDescricaoSubFuncao() : "");
		getJtxtNumero().setText(Integer.toString(projetoAtividade.getNumeroProjetoAtividade()));
		getJtxtDescricao().setText(projetoAtividade.getDescricaoProjetoAtividade());
		getJtxtObjetivo().setText(
				projetoAtividade.getDescricaoObjetivoProjetoAtividade() == null ? "" : projetoAtividade
						.getDescricaoObjetivoProjetoAtividade());
		// Appends the record's competence to the title; clearFields strips it again.
		super.getFrmGeneric().setTitle(
				Util.formataTituloCompetencia(super.getFrmGeneric().getTitle(), projetoAtividade.getCompetencia()));
	}

	/**
	 * The key of a saved record (tipo de acao and number) cannot be changed.
	 */
	public void protegeCampos() {
		// Description, objective, funcao and subfuncao stay editable.
		getJbtnPesqTipoAcao().setEnabled(false);
		getJtxtNumero().setEnabled(false);
	}

	public void desprotegeCampos() {
		// Unlocks all six inputs, including the four that protegeCampos leaves alone.
		getJbtnPesqTipoAcao().setEnabled(true);
		getJtxtNumero().setEnabled(true);
		getJtxtDescricao().setEnabled(true);
		getJtxtObjetivo().setEnabled(true);
		getJbtnPesqFuncao().setEnabled(true);
		getJbtnPesqSubFuncao().setEnabled(true);
	}

	public void desabilitaCampos() {
		// Locks the same six inputs; the read-only text fields are disabled from creation anyway.
		getJbtnPesqTipoAcao().setEnabled(false);
		getJtxtNumero().setEnabled(false);
		getJtxtDescricao().setEnabled(false);
		getJtxtObjetivo().setEnabled(false);
		getJbtnPesqFuncao().setEnabled(false);
		getJbtnPesqSubFuncao().setEnabled(false);
	}

	public void posicionaFocusInicial() {
		// The number is enabled only while the key is unlocked; focus then goes to the inner
		// button at index 0 of the tipo de acao lookup, and otherwise to the description.
		if (getJtxtNumero().isEnabled()) {
			((JButton) getJbtnPesqTipoAcao().getComponent(0)).requestFocus();
		} else {
			getJtxtDescricao().requestFocus();
		}
	}

	public void pocisionaFocusPosErro(long codigoErro) {
		// The four error codes each move focus to one input, the three lookups through their inner
		// button at index 0; any other code falls back to posicionaFocusInicial.
		if (codigoErro == 1847L) {
			((JButton) getJbtnPesqTipoAcao().getComponent(0)).requestFocus();
		} else if (codigoErro == 1848L) {
			((JButton) getJbtnPesqFuncao().getComponent(0)).requestFocus();
		} else if (codigoErro == 1849L) {
			((JButton) getJbtnPesqSubFuncao().getComponent(0)).requestFocus();
		} else if (codigoErro == 1850L) {
			getJtxtDescricao().requestFocus();
		} else {
			posicionaFocusInicial();
		}
	}

	@Override
	public void removeAll() {
		// Clears this panel, drops the listeners SwingUtils finds on it, then empties the inner
		// form panel, which is a separate container.
		super.removeAll();
		SwingUtils.removeAllListeners(this);
		getJpnlProjeto().removeAll();
	}
}
