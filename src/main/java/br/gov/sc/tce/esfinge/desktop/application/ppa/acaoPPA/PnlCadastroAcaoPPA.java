/*
 * Register panel of an action (AcaoPPA) of a PPA program, built from the opener's parameters
 * ("Tela", "PPA", "Programa", "AcaoPPA", "idTextoLegal"). Opened from FrmPPAPri the action belongs
 * to the selected program and to the plan's original law, and is always an inclusion; opened from
 * FrmPPAAlteracaoLegal it belongs to the selected legal-change text, its program is picked among
 * the plan's programs in force, and the radio buttons choose inclusion, change or extinction.
 * Action type, function and subfunction are picked from their lookup lists.
 */
package br.gov.sc.tce.esfinge.desktop.application.ppa.acaoPPA;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.AcaoPPA;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.PlanoPluriAnual;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.Programa;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.common.tabelabasico.Funcao;
import br.gov.sc.tce.esfinge.common.tabelabasico.SubFuncao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAcao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtualizacao;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.ParseException;
import java.util.Hashtable;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class PnlCadastroAcaoPPA extends PnlInner {

	/** Action shown; null while a new one is being filled. */
	public AcaoPPA acaoPPA = null;

	/**
	 * True only when the "Tela" parameter is "FrmPPAAlteracaoLegal"; a missing entry turns into
	 * the text "null" and so means the FrmPPAPri flow.
	 */
	private boolean alteracaoLegal;
	private PlanoPluriAnual ppa;
	/**
	 * Program chosen on FrmPPAPri; clearFields shows it for each new action outside a legal
	 * change.
	 */
	private Programa programaParametro;
	/**
	 * Zero means no legal-change text; achouPPA requires a nonzero value in the legal-change flow.
	 */
	private long idTextoLegal = 0;

	/**
	 * Current picks from the lookup lists; the display fields only show them, and getAcaoPPA
	 * copies these into the bean.
	 */
	private Programa programa = null;
	private TipoAcao tipoAcao = null;
	private Funcao funcao = null;
	private SubFuncao subFuncao = null;

	private JPanel pnlDetalhe = null;
	private JRadioButton jrdbInclusao = null;
	private JRadioButton jrdbAlteracao = null;
	private JRadioButton jrdbExtincao = null;
	private JTextField jtxtPrograma = null;
	private JButtonListSelection jblsPrograma = null;
	private JNumberTextField jtxtCodigo = null;
	private JTextField jtxtTipoAcao = null;
	private JButtonListSelection jblsTipoAcao = null;
	private JLengthTextField jtxtDescricao = null;
	private JNumberTextField jtxtValorGlobal = null;
	private JTextField jtxtFuncao = null;
	private JButtonListSelection jblsFuncao = null;
	private JTextField jtxtSubFuncao = null;
	private JButtonListSelection jblsSubFuncao = null;

	public PnlCadastroAcaoPPA(FrmGeneric frmGeneric, Hashtable parameters) {
		super(frmGeneric);
		this.alteracaoLegal = "FrmPPAAlteracaoLegal".equals(String.valueOf(parameters.get("Tela")));
		this.ppa = (PlanoPluriAnual) parameters.get("PPA");
		this.programaParametro = (Programa) parameters.get("Programa");
		this.acaoPPA = (AcaoPPA) parameters.get("AcaoPPA");
		if (parameters.get("idTextoLegal") != null)
			this.idTextoLegal = ((Long) parameters.get("idTextoLegal")).longValue();
		// When editing in a legal change without an id parameter, the text of the shown action is
		// used, so achouPPA still succeeds.
		if (this.idTextoLegal == 0 && alteracaoLegal && acaoPPA != null && acaoPPA.getTextojuridico() != null)
			this.idTextoLegal = acaoPPA.getTextojuridico().getId();
		// These parameters are added before any lookup is run; idPPA only when a plan was passed,
		// and the date is the end of the released competência in AAAAMMDD form.
		if (ppa != null)
			super.addParameter("idPPA", ppa.getId());
		super.addParameter("dataCompetencia", Util.formataDataAAAAMMDD(getCompetenciaLiberada().getFinalCompetencia()));
		this.add(getPnlDetalhe());
	}

	private JPanel getPnlDetalhe() {
		if (pnlDetalhe == null) {
			pnlDetalhe = new JPanel(new GridBagLayout());
			pnlDetalhe.setBorder(SwingUtils.getDefaultTitledBorder("PnlCadastroAcaoPPA.0"));
			JPanel tipos = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
			// The group lets only one of inclusion, change and extinction be selected at a time.
			ButtonGroup grupo = new ButtonGroup();
			grupo.add(getJrdbInclusao());
			grupo.add(getJrdbAlteracao());
			grupo.add(getJrdbExtincao());
			tipos.add(getJrdbInclusao());
			tipos.add(getJrdbAlteracao());
			tipos.add(getJrdbExtincao());
			// Rows 0 to 7: update type, program, code, action type, description, global value,
			// function and subfunction.
			linha(0, "PnlCadastroAcaoPPA.1", tipos, null);
			linha(1, "PnlCadastroAcaoPPA.2", getJtxtPrograma(), getJblsPrograma());
			linha(2, "PnlCadastroAcaoPPA.16", getJtxtCodigo(), null);
			linha(3, "PnlCadastroAcaoPPA.19", getJtxtTipoAcao(), getJblsTipoAcao());
			linha(4, "PnlCadastroAcaoPPA.17", getJtxtDescricao(), null);
			linha(5, "PnlCadastroAcaoPPA.3", getJtxtValorGlobal(), null);
			linha(6, "PnlCadastroAcaoPPA.4", getJtxtFuncao(), getJblsFuncao());
			linha(7, "PnlCadastroAcaoPPA.5", getJtxtSubFuncao(), getJblsSubFuncao());
		}
		return pnlDetalhe;
	}

	/**
	 * Adds to the pnlDetalhe field, so it must be called only after getPnlDetalhe has created that
	 * panel; a null botao leaves column 2 empty.
	 */
	private void linha(int y, String chave, Component campo, Component botao) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(3, 5, 3, 5);
		gbc.gridx = 0;
		gbc.gridy = y;
		pnlDetalhe.add(new JLabel(MessagesApplication.getString(chave)), gbc);
		gbc.gridx = 1;
		pnlDetalhe.add(campo, gbc);
		if (botao != null) {
			gbc.gridx = 2;
			pnlDetalhe.add(botao, gbc);
		}
	}

	/**
	 * Display-only field: it stays disabled and is filled only from a lookup pick or from the
	 * shown action.
	 */
	private JTextField novoCampoExibicao() {
		JTextField campo = new JTextField();
		campo.setPreferredSize(new Dimension(350, 20));
		campo.setEnabled(false);
		return campo;
	}

	public JRadioButton getJrdbInclusao() {
		if (jrdbInclusao == null)
			jrdbInclusao = new JRadioButton(MessagesApplication.getString("PnlCadastroPrograma.7"), true);
		return jrdbInclusao;
	}

	public JRadioButton getJrdbAlteracao() {
		if (jrdbAlteracao == null)
			jrdbAlteracao = new JRadioButton(MessagesApplication.getString("PnlCadastroPrograma.8"));
		return jrdbAlteracao;
	}

	public JRadioButton getJrdbExtincao() {
		if (jrdbExtincao == null)
			jrdbExtincao = new JRadioButton(MessagesApplication.getString("PnlCadastroPrograma.9"));
		return jrdbExtincao;
	}

	public JTextField getJtxtPrograma() {
		if (jtxtPrograma == null)
			jtxtPrograma = novoCampoExibicao();
		return jtxtPrograma;
	}

	public JButtonListSelection getJblsPrograma() {
		if (jblsPrograma == null)
			jblsPrograma = new JButtonListSelection(super.getListRequiredActionListener("LIST_PROGRAMA_ALTERACAO_PPA", new int[] { 100, 800 }),
					"Pesquisa Programa", "LIST_PROGRAMA_ALTERACAO_PPA");
		return jblsPrograma;
	}

	public JNumberTextField getJtxtCodigo() {
		if (jtxtCodigo == null) {
			jtxtCodigo = new JNumberTextField(JNumberTextField.DIGITOS, 4);
			jtxtCodigo.setPreferredSize(new Dimension(60, 20));
		}
		return jtxtCodigo;
	}

	public JTextField getJtxtTipoAcao() {
		if (jtxtTipoAcao == null)
			jtxtTipoAcao = novoCampoExibicao();
		return jtxtTipoAcao;
	}

	public JButtonListSelection getJblsTipoAcao() {
		if (jblsTipoAcao == null)
			jblsTipoAcao = new JButtonListSelection(super.getListRequiredActionListener("LIST_TIPO_ACAO", new int[] { 200, 800 }),
					"Pesquisa Tipo Ação", "LIST_TIPO_ACAO");
		return jblsTipoAcao;
	}

	public JLengthTextField getJtxtDescricao() {
		if (jtxtDescricao == null)
			jtxtDescricao = new JLengthTextField(255, true, new Dimension(400, 20));
		return jtxtDescricao;
	}

	public JNumberTextField getJtxtValorGlobal() {
		if (jtxtValorGlobal == null) {
			jtxtValorGlobal = new JNumberTextField(JNumberTextField.MOEDA, 16, 2);
			jtxtValorGlobal.setPreferredSize(new Dimension(150, 20));
		}
		return jtxtValorGlobal;
	}

	public JTextField getJtxtFuncao() {
		if (jtxtFuncao == null)
			jtxtFuncao = novoCampoExibicao();
		return jtxtFuncao;
	}

	public JButtonListSelection getJblsFuncao() {
		if (jblsFuncao == null)
			jblsFuncao = new JButtonListSelection(super.getListRequiredActionListener("LIST_TIPO_FUNCAO", new int[] { 200, 800 }),
					"Pesquisa Função", "LIST_TIPO_FUNCAO");
		return jblsFuncao;
	}

	public JTextField getJtxtSubFuncao() {
		if (jtxtSubFuncao == null)
			jtxtSubFuncao = novoCampoExibicao();
		return jtxtSubFuncao;
	}

	public JButtonListSelection getJblsSubFuncao() {
		if (jblsSubFuncao == null)
			jblsSubFuncao = new JButtonListSelection(super.getListRequiredActionListener("LIST_TIPO_SUB_FUNCAO", new int[] { 200, 800 }),
					"Pesquisa Subfunção", "LIST_TIPO_SUB_FUNCAO");
		return jblsSubFuncao;
	}

	/* ------------------------------ state ------------------------------ */

	/**
	 * From FrmPPAPri a plan and a program are needed; from FrmPPAAlteracaoLegal a plan and the
	 * selected legal-change text.
	 */
	public boolean achouPPA() {
		if (ppa == null)
			return false;
		if (alteracaoLegal)
			return idTextoLegal != 0;
		return programaParametro != null || acaoPPA != null;
	}

	public boolean isAlterar() {
		return acaoPPA != null;
	}

	public long getNumCompetenciaAtual() {
		return getCompetenciaLiberada().getNumeroCompetencia();
	}

	public void setAcaoPPA(AcaoPPA acaoPPA) {
		this.acaoPPA = acaoPPA;
	}

	public void setEstadoUpdate() {
		// Reloads the fields from acaoPPA, which a caller may have just replaced through
		// setAcaoPPA.
		carregaDados();
	}

	public AcaoPPA getAcaoPPAExclusao() {
		// Returns the shown action as it was loaded, not one rebuilt from the fields.
		return acaoPPA;
	}

	private void mostraPrograma(Programa p) {
		programa = p;
		getJtxtPrograma().setText(p == null ? "" : p.getCodigoPrograma() + " - " + p.getDescricaoPrograma());
		getJtxtPrograma().select(0, 0);
	}

	/**
	 * The action as filled in, validated; id and competência come from the shown action or, for a
	 * new one, the released competência.
	 */
	public AcaoPPA getAcaoPPA() throws SfingeValidateException {
		AcaoPPA nova = new AcaoPPA();
		Competencia competencia = new Competencia();
		// Editing keeps the id, region and own competência of the shown action, falling back to
		// the released competência when it has none.
		if (acaoPPA != null) {
			nova.setId(acaoPPA.getId());
			nova.setRegiao(acaoPPA.getRegiao());
			competencia.setNumeroCompetencia(acaoPPA.getCompetencia() == null ? getNumCompetenciaAtual() : acaoPPA.getCompetencia().getNumeroCompetencia());
		} else {
			competencia.setNumeroCompetencia(getNumCompetenciaAtual());
		}
		nova.setCompetencia(competencia);
		int codigo = 1;
		// Update code 1 is inclusion, 2 change and 3 extinction; outside a legal change the code
		// is always 1, whatever radio is selected.
		if (alteracaoLegal && getJrdbAlteracao().isSelected())
			codigo = 2;
		else if (alteracaoLegal && getJrdbExtincao().isSelected())
			codigo = 3;
		TipoAtualizacao tipo = new TipoAtualizacao();
		tipo.setId(codigo);
		tipo.setCodigo(codigo);
		nova.setTipoAtualizacao(tipo);
		if (alteracaoLegal) {
			// In a legal change the text carries only the id, not the full texto jurídico;
			// otherwise the plan's original text is used, or none without a plan.
			TextoJuridico texto = new TextoJuridico();
			texto.setId(idTextoLegal);
			nova.setTextojuridico(texto);
		} else if (ppa != null) {
			nova.setTextojuridico(ppa.getTextoJuridico());
		}
		nova.setPrograma(programa);
		nova.setTipoAcao(tipoAcao);
		// The code is trimmed but the description is passed as typed.
		nova.setStrCodigoAcao(getJtxtCodigo().getText().trim());
		nova.setDescricaoAcao(getJtxtDescricao().getText());
		try {
			// An empty value or one that cannot be parsed is stored as 0 instead of stopping the
			// save.
			nova.setValorGlobalAcao(getJtxtValorGlobal().getText().trim().equals("") ? 0 : getJtxtValorGlobal().getNumber().doubleValue());
		} catch (ParseException e) {
			nova.setValorGlobalAcao(0);
		}
		nova.setFuncao(funcao);
		nova.setSubFuncao(subFuncao);
		// Any rule the bean rejects surfaces as SfingeValidateException, whose code
		// pocisionaFocusPosErro can use to place focus.
		nova.validate();
		return nova;
	}

	public void carregaDados() {
		if (acaoPPA == null) {
			// No shown action means a new one, so the form is cleared instead.
			limpaCampos();
			return;
		}
		mostraPrograma(acaoPPA.getPrograma());
		getJtxtCodigo().setText(Long.toString(acaoPPA.getCodigoAcao()));
		tipoAcao = acaoPPA.getTipoAcao();
		getJtxtTipoAcao().setText(tipoAcao == null ? "" : tipoAcao.getDescricaoTipoAcao());
		getJtxtDescricao().setText(acaoPPA.getDescricaoAcao());
		getJtxtValorGlobal().setText(Util.formataDouble(acaoPPA.getValorGlobalAcao(), 2));
		funcao = acaoPPA.getFuncao();
		getJtxtFuncao().setText(funcao == null ? "" : funcao.getCodigoFuncao() + " - " + funcao.getDescricaoFuncao());
		subFuncao = acaoPPA.getSubFuncao();
		getJtxtSubFuncao().setText(subFuncao == null ? "" : subFuncao.getCodigoSubFuncao() + " - " + subFuncao.getDescricaoSubFuncao());
		// An action without an update type is shown as an inclusion.
		long codigo = acaoPPA.getTipoAtualizacao() == null ? 1 : acaoPPA.getTipoAtualizacao().getCodigo();
		getJrdbInclusao().setSelected(codigo == 1);
		getJrdbAlteracao().setSelected(codigo == 2);
		getJrdbExtincao().setSelected(codigo == 3);
		// Program, code and type identify the action in the plan and stay as saved.
		getJblsPrograma().setEnabled(false);
		getJtxtCodigo().setEnabled(false);
		getJblsTipoAcao().setEnabled(false);
		// The radio buttons are locked too, so a loaded action keeps its update type unless
		// clearFields runs again.
		habilitaTipos(false);
		if (acaoPPA.getCompetencia() != null)
			getFrmGeneric().setTitle(Util.formataTituloCompetencia(getFrmGeneric().getTitle(), acaoPPA.getCompetencia().getNumeroCompetencia()));
	}

	/** Used by FrmPPAPri's flow: a new action under the selected program. */
	public void limpaCampos() {
		// Dropping the shown action makes the next getAcaoPPA build a new one with no id and the
		// released competência.
		acaoPPA = null;
		clearFields();
	}

	/** Used by FrmPPAAlteracaoLegal's flow when cancelling. */
	public void cancelaAcao() {
		if (acaoPPA == null)
			limpaCampos();
		else
			carregaDados();
	}

	private void habilitaTipos(boolean habilitar) {
		// Outside a legal change the radios stay disabled even when habilitar is true.
		getJrdbInclusao().setEnabled(habilitar && alteracaoLegal);
		getJrdbAlteracao().setEnabled(habilitar && alteracaoLegal);
		getJrdbExtincao().setEnabled(habilitar && alteracaoLegal);
	}

	/**
	 * Disables every input and lookup button, leaving the whole form read-only.
	 */
	public void protegeCampos() {
		habilitaTipos(false);
		getJblsPrograma().setEnabled(false);
		getJtxtCodigo().setEnabled(false);
		getJblsTipoAcao().setEnabled(false);
		getJtxtDescricao().setEnabled(false);
		getJtxtValorGlobal().setEnabled(false);
		getJblsFuncao().setEnabled(false);
		getJblsSubFuncao().setEnabled(false);
	}

	public void pocisionaFocusPosErro(long erro) {
		// Codes 1510, 1515 and 1516 focus the code; 1513 and 1514 the description; 1511 function,
		// 1512 subfunction, 1622 action type, 1621 and 1623 the program button; any other code
		// leaves focus where it is.
		if (erro == 1510 || erro == 1515 || erro == 1516)
			getJtxtCodigo().requestFocus();
		else if (erro == 1513 || erro == 1514)
			getJtxtDescricao().requestFocus();
		else if (erro == 1511)
			getJblsFuncao().requestFocusBotao();
		else if (erro == 1512)
			getJblsSubFuncao().requestFocusBotao();
		else if (erro == 1622)
			getJblsTipoAcao().requestFocusBotao();
		else if (erro == 1621 || erro == 1623)
			getJblsPrograma().requestFocusBotao();
	}

	/* ------------------------------ PnlInner ------------------------------ */

	public void postInitialize() {
		// An action passed in the parameters is shown and locked; otherwise the form opens empty
		// for a new one.
		if (acaoPPA != null)
			carregaDados();
		else
			clearFields();
	}

	public GenericPnlInit getPnlInnerInit() {
		// The last argument is true when an existing action was passed, which starts the form in
		// edit mode.
		return new GenericPnlInit("INCLUIR_ACAO", "ALTERAR_ACAO", "EXCLUIR_ACAO", "CANCELAR_ACAO", "NOVO_ACAO", acaoPPA != null);
	}

	public void enableComponents(boolean enable) {
	}

	public void editableComponents(boolean editable) {
	}

	public void clearFields() {
		// From FrmPPAPri the program is the one selected there; in a legal change it is picked.
		mostraPrograma(alteracaoLegal ? null : programaParametro);
		// The program button works only in a legal change; from FrmPPAPri the program stays fixed.
		getJblsPrograma().setEnabled(alteracaoLegal);
		getJtxtCodigo().setText("");
		getJtxtCodigo().setEnabled(true);
		tipoAcao = null;
		getJtxtTipoAcao().setText("");
		getJblsTipoAcao().setEnabled(true);
		getJtxtDescricao().setText("");
		getJtxtValorGlobal().setText("");
		funcao = null;
		getJtxtFuncao().setText("");
		subFuncao = null;
		getJtxtSubFuncao().setText("");
		// Inclusion is the default for every new action, and the radios can be changed only in a
		// legal change.
		getJrdbInclusao().setSelected(true);
		habilitaTipos(true);
		// Removes the competência that carregaDados put in the title.
		getFrmGeneric().setTitle(Util.retiraTituloCompetencia(getFrmGeneric().getTitle()));
	}

	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
		// The command names which list answered; each cast assumes that list returns objects of
		// the matching type.
		if (command.equals("LIST_PROGRAMA_ALTERACAO_PPA")) {
			mostraPrograma((Programa) listTableObject);
		} else if (command.equals("LIST_TIPO_ACAO")) {
			tipoAcao = (TipoAcao) listTableObject;
			getJtxtTipoAcao().setText(tipoAcao.getDescricaoTipoAcao());
		} else if (command.equals("LIST_TIPO_FUNCAO")) {
			funcao = (Funcao) listTableObject;
			getJtxtFuncao().setText(funcao.getCodigoFuncao() + " - " + funcao.getDescricaoFuncao());
		} else if (command.equals("LIST_TIPO_SUB_FUNCAO")) {
			subFuncao = (SubFuncao) listTableObject;
			getJtxtSubFuncao().setText(subFuncao.getCodigoSubFuncao() + " - " + subFuncao.getDescricaoSubFuncao());
		}
	}

	public void deselectObjectFromTable(String command) {
		// Unselecting in a list empties that pick and its display field, so getAcaoPPA then copies
		// null for it.
		if (command.equals("LIST_PROGRAMA_ALTERACAO_PPA")) {
			mostraPrograma(null);
		} else if (command.equals("LIST_TIPO_ACAO")) {
			tipoAcao = null;
			getJtxtTipoAcao().setText("");
		} else if (command.equals("LIST_TIPO_FUNCAO")) {
			funcao = null;
			getJtxtFuncao().setText("");
		} else if (command.equals("LIST_TIPO_SUB_FUNCAO")) {
			subFuncao = null;
			getJtxtSubFuncao().setText("");
		}
	}

	public void removeAll() {
		// The inherited teardown runs first, then the listeners of the detail panel are detached
		// and the panel is emptied.
		super.removeAll();
		SwingUtils.removeAllListeners(getPnlDetalhe());
		getPnlDetalhe().removeAll();
	}
}
