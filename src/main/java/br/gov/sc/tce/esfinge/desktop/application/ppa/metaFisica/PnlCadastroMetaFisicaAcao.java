/*
 * Register panel of a physical target (MetaFisicaAcao) of a PPA action. Opened from FrmPPAPri the
 * target belongs to the selected action and to the plan's original law, and is always an
 * inclusion. Opened from FrmPPAAlteracaoLegal it belongs to a legal-change text of the plan, picked
 * in a list, its action is the selected one or is picked (program, then action) among those in
 * force, and the radio buttons choose inclusion, change or extinction.
 */
package br.gov.sc.tce.esfinge.desktop.application.ppa.metaFisica;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.AcaoPPA;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.MetaFisicaAcao;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.PlanoPluriAnual;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.Programa;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtualizacao;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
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
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class PnlCadastroMetaFisicaAcao extends PnlInner {

	/** Target shown; null while a new one is being filled. */
	public MetaFisicaAcao metafisica = null;

	/**
	 * Set true only when the flag is TRUE and a target was passed. setCriacao turns it back to
	 * false, while isAlterar reads metafisica instead.
	 */
	private boolean alterar;
	/**
	 * Name of the calling frame. isAlteracaoLegal compares it with "FrmPPAAlteracaoLegal", which
	 * decides the rows laid out, the buttons enabled and the update type saved.
	 */
	private String tela;
	private PlanoPluriAnual ppa;
	private Programa programa;
	/**
	 * The action currently shown and saved with the target. mostraAcao replaces it, and list
	 * selections can change or clear it.
	 */
	private AcaoPPA acaoPPA;
	/**
	 * Keeps the action given to the constructor, so clearFields can restore it after a pick or a
	 * load has replaced acaoPPA.
	 */
	private AcaoPPA acaoParametro;

	private JPanel pnlDetalhe = null;
	private JRadioButton rdbInclusao = null;
	private JRadioButton rdbAlteracao = null;
	private JRadioButton rdbExtincao = null;
	private JComboBox jcmbTextoLegal = null;
	private JTextField jtxtPrograma = null;
	private JButtonListSelection jblsPrograma = null;
	private JTextField jtxtAcao = null;
	private JButtonListSelection jblsAcao = null;
	private JLengthTextField jtxtUnidadeMedida = null;
	private JNumberTextField jtxtQuantidade = null;

	public PnlCadastroMetaFisicaAcao(FrmGeneric frmGeneric, Boolean isAlterar, PlanoPluriAnual ppa, Programa programa, AcaoPPA acaoPPA,
			MetaFisicaAcao metaFisica, String tela) {
		super(frmGeneric);
		// For example, isAlterar TRUE with a null metaFisica gives alterar false and metafisica
		// null, so the panel opens for a new target.
		this.alterar = isAlterar != null && isAlterar.booleanValue() && metaFisica != null;
		this.ppa = ppa;
		this.programa = programa;
		this.acaoPPA = acaoPPA;
		this.acaoParametro = acaoPPA;
		this.metafisica = this.alterar ? metaFisica : null;
		this.tela = tela;
		// Added only when a plan was given; with a null plan achouPPA returns false and
		// getCompetenciaProg returns false outside legal-change mode.
		if (ppa != null)
			super.addParameter("idPPA", ppa.getId());
		this.add(getPnlDetalhe());
	}

	public boolean isAlteracaoLegal() {
		return "FrmPPAAlteracaoLegal".equals(tela);
	}

	private JPanel getPnlDetalhe() {
		if (pnlDetalhe == null) {
			pnlDetalhe = new JPanel(new GridBagLayout());
			pnlDetalhe.setBorder(SwingUtils.getDefaultTitledBorder("PnlMetaFisicaAcao.0"));
			// The three radio buttons share one ButtonGroup, so only one can be selected, and sit
			// together in a left-aligned row.
			JPanel tipos = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
			ButtonGroup grupo = new ButtonGroup();
			grupo.add(getRdbInclusao());
			grupo.add(getRdbAlteracao());
			grupo.add(getRdbExtincao());
			tipos.add(getRdbInclusao());
			tipos.add(getRdbAlteracao());
			tipos.add(getRdbExtincao());
			// y counts rows so the optional legal-text row pushes the rest down; in legal-change
			// mode the program is row 2, otherwise row 1.
			int y = 0;
			linha(y++, "PnlMetaFisicaAcao.1", tipos, null);
			if (isAlteracaoLegal())
				linha(y++, "PnlMetaFisicaAcao.2", getJcmbTextoLegal(), null);
			// Search buttons are added only in legal-change mode; on the plan screen the program
			// and action come from the constructor and cannot be picked.
			linha(y++, "PnlMetaFisicaAcao.3", getJtxtPrograma(), isAlteracaoLegal() ? getJblsPrograma() : null);
			linha(y++, "PnlMetaFisicaAcao.4", getJtxtAcao(), isAlteracaoLegal() ? getJblsAcao() : null);
			linha(y++, "PnlMetaFisicaAcao.11", getJtxtUnidadeMedida(), null);
			linha(y++, "PnlMetaFisicaAcao.5", getJtxtQuantidade(), null);
		}
		return pnlDetalhe;
	}

	/**
	 * Puts the label at column 0, the field at column 1 and the optional button at column 2, all
	 * anchored west. pnlDetalhe must already exist when this is called.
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

	public JRadioButton getRdbInclusao() {
		if (rdbInclusao == null)
			rdbInclusao = new JRadioButton(MessagesApplication.getString("PnlCadastroPrograma.7"), true);
		return rdbInclusao;
	}

	public JRadioButton getRdbAlteracao() {
		if (rdbAlteracao == null)
			rdbAlteracao = new JRadioButton(MessagesApplication.getString("PnlCadastroPrograma.8"));
		return rdbAlteracao;
	}

	public JRadioButton getRdbExtincao() {
		if (rdbExtincao == null)
			rdbExtincao = new JRadioButton(MessagesApplication.getString("PnlCadastroPrograma.9"));
		return rdbExtincao;
	}

	public JComboBox getJcmbTextoLegal() {
		if (jcmbTextoLegal == null) {
			jcmbTextoLegal = new JComboBox();
			jcmbTextoLegal.setPreferredSize(new Dimension(350, 20));
			jcmbTextoLegal.setRenderer(new DefaultListCellRenderer() {
				public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
					// Shows the legislation number for TextoJuridico items and an empty string for
					// anything else, including the null shown when nothing is selected.
					String texto = value instanceof TextoJuridico ? ((TextoJuridico) value).getNumeroLegislacao() : "";
					return super.getListCellRendererComponent(list, texto, index, isSelected, cellHasFocus);
				}
			});
		}
		return jcmbTextoLegal;
	}

	/**
	 * Display fields are disabled, so program and action text change only through mostraPrograma
	 * and mostraAcao.
	 */
	private JTextField novoCampoExibicao() {
		JTextField campo = new JTextField();
		campo.setPreferredSize(new Dimension(350, 20));
		campo.setEnabled(false);
		return campo;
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

	public JTextField getJtxtAcao() {
		if (jtxtAcao == null)
			jtxtAcao = novoCampoExibicao();
		return jtxtAcao;
	}

	public JButtonListSelection getJblsAcao() {
		if (jblsAcao == null)
			jblsAcao = new JButtonListSelection(super.getListRequiredActionListener("LIST_ACAO_PPA_ALTERACAO_PPA", new int[] { 300, 100, 600 }),
					"Pesquisa Ação PPA", "LIST_ACAO_PPA_ALTERACAO_PPA");
		return jblsAcao;
	}

	public JLengthTextField getJtxtUnidadeMedida() {
		if (jtxtUnidadeMedida == null)
			jtxtUnidadeMedida = new JLengthTextField(255, true, new Dimension(350, 20));
		return jtxtUnidadeMedida;
	}

	public JNumberTextField getJtxtQuantidade() {
		if (jtxtQuantidade == null) {
			jtxtQuantidade = new JNumberTextField(JNumberTextField.DECIMAL, 19, 4);
			jtxtQuantidade.setPreferredSize(new Dimension(130, 20));
		}
		return jtxtQuantidade;
	}

	/* ------------------------------ state ------------------------------ */

	public boolean achouPPA() {
		// Without a plan there is nothing to register. In legal-change mode the action can still
		// be picked, but the plan screen needs the action passed in.
		if (ppa == null)
			return false;
		return isAlteracaoLegal() || acaoPPA != null;
	}

	public boolean isAlterar() {
		return metafisica != null;
	}

	public void setCriacao() {
		alterar = false;
	}

	/**
	 * New targets of the original law are entered only in the competência the plan was registered
	 * in; those of a legal change in any competência.
	 */
	public boolean getCompetenciaProg() throws SfingeValidateException {
		if (isAlteracaoLegal())
			return true;
		// Compares the plan's competência with the released one. getCompetenciaLiberada may throw
		// SfingeValidateException, which propagates.
		return ppa != null && ppa.getCompetencia() == getCompetenciaLiberada().getNumeroCompetencia();
	}

	/**
	 * A saved target can be changed only in the competência it was registered in.
	 */
	public boolean getAnoCompetencia() throws SfingeValidateException {
		// A new target, with metafisica null, always passes.
		return metafisica == null || metafisica.getCompetencia() == getCompetenciaLiberada().getNumeroCompetencia();
	}

	private void mostraPrograma(Programa p) {
		programa = p;
		// Text is "code - description", or empty for null. select(0, 0) leaves the caret at the
		// start so the beginning of long text stays visible.
		getJtxtPrograma().setText(p == null ? "" : p.getCodigoPrograma() + " - " + p.getDescricaoPrograma());
		getJtxtPrograma().select(0, 0);
		// idPrograma is only added, never removed, so clearing the program leaves the last value
		// in the parameters.
		if (p != null)
			super.addParameter("idPrograma", p.getCodigoPrograma());
	}

	private void mostraAcao(AcaoPPA a) {
		acaoPPA = a;
		// Text is "type - code - description", with the type part omitted when the action has no
		// type.
		getJtxtAcao().setText(a == null ? "" : (a.getTipoAcao() == null ? "" : a.getTipoAcao().getDescricaoTipoAcao() + " - ") + a.getCodigoAcao() + " - " + a.getDescricaoAcao());
		getJtxtAcao().select(0, 0);
	}

	private void carregaTextosLegais() {
		// Cleared first so repeated loads do not duplicate items.
		getJcmbTextoLegal().removeAllItems();
		try {
			List textos = (List) ((ListTableRetornoOK) super.executeAction("PRI_LIST_TEXTO_LEGAL_PPA")).getListResults();
			for (int i = 0; textos != null && i < textos.size(); i++)
				getJcmbTextoLegal().addItem(textos.get(i));
		} catch (SfingeScreenException e) {
			e.printStackTrace();
		}
		// Nothing is selected by default. When the shown target has a legal text, the item with
		// the same id is selected.
		getJcmbTextoLegal().setSelectedIndex(-1);
		if (metafisica != null && metafisica.getTextojuridico() != null) {
			for (int i = 0; i < getJcmbTextoLegal().getItemCount(); i++)
				if (((TextoJuridico) getJcmbTextoLegal().getItemAt(i)).getId() == metafisica.getTextojuridico().getId())
					getJcmbTextoLegal().setSelectedIndex(i);
		}
	}

	private void carregaComum() {
		if (metafisica == null) {
			clearFields();
			return;
		}
		// Takes the action from the target, falling back to the constructor's. The program comes
		// from that action, falling back to the constructor's program.
		AcaoPPA acao = metafisica.getAcaoPPA() != null ? metafisica.getAcaoPPA() : acaoParametro;
		mostraAcao(acao);
		mostraPrograma(acao != null && acao.getPrograma() != null ? acao.getPrograma() : programa);
		getJtxtUnidadeMedida().setText(metafisica.getDescricaounidademedida());
		getJtxtQuantidade().setText(Util.formataDouble(metafisica.getQtdeunidademedida(), 4));
		// A missing update type counts as 1, inclusion. Codes 1, 2 and 3 correspond to the
		// inclusion, change and extinction buttons.
		long codigo = metafisica.getTipoatualizacao() == null ? 1 : metafisica.getTipoatualizacao().getCodigo();
		getRdbInclusao().setSelected(codigo == 1);
		getRdbAlteracao().setSelected(codigo == 2);
		getRdbExtincao().setSelected(codigo == 3);
		// For a saved target the type, both search buttons and the unit are locked. Quantity is
		// not disabled here.
		habilitaTipos(false);
		getJblsPrograma().setEnabled(false);
		getJblsAcao().setEnabled(false);
		getJtxtUnidadeMedida().setEnabled(false);
		// Adds the target's competência to the frame title; clearFields removes it again.
		getFrmGeneric().setTitle(Util.formataTituloCompetencia(getFrmGeneric().getTitle(), metafisica.getCompetencia()));
	}

	public void carregaDadosCadastroPPA() {
		carregaComum();
	}

	public void carregaDadosAlteracaoLegal() {
		carregaTextosLegais();
		carregaComum();
	}

	/**
	 * The target as filled in, validated; id and competência come from the shown target or, for a
	 * new one, the released competência.
	 */
	public MetaFisicaAcao getMetaFisica() throws SfingeValidateException {
		// Builds a fresh object instead of editing metafisica, so the shown target is untouched if
		// validate throws.
		MetaFisicaAcao nova = new MetaFisicaAcao();
		if (metafisica != null) {
			nova.setId(metafisica.getId());
			nova.setCompetencia(metafisica.getCompetencia());
		} else {
			nova.setCompetencia(getCompetenciaLiberada().getNumeroCompetencia());
		}
		// Outside legal-change mode the code is always 1 whatever the radios show. In legal-change
		// mode, for example, with extinction selected the code is 3.
		int codigo = 1;
		if (isAlteracaoLegal() && getRdbAlteracao().isSelected())
			codigo = 2;
		else if (isAlteracaoLegal() && getRdbExtincao().isSelected())
			codigo = 3;
		TipoAtualizacao tipo = new TipoAtualizacao();
		tipo.setId(codigo);
		tipo.setCodigo(codigo);
		nova.setTipoatualizacao(tipo);
		// The legal text is the combo's selected item, which is null if none is picked, or else
		// the plan's original law.
		if (isAlteracaoLegal())
			nova.setTextojuridico((TextoJuridico) getJcmbTextoLegal().getSelectedItem());
		else if (ppa != null)
			nova.setTextojuridico(ppa.getTextoJuridico());
		nova.setAcaoPPA(acaoPPA);
		nova.setDescricaounidademedida(getJtxtUnidadeMedida().getText());
		try {
			// An empty quantity is saved as 0, and text that getNumber cannot parse also becomes
			// 0.
			nova.setQtdeunidademedida(getJtxtQuantidade().getText().trim().equals("") ? 0 : getJtxtQuantidade().getNumber().doubleValue());
		} catch (ParseException e) {
			nova.setQtdeunidademedida(0);
		}
		nova.validate();
		return nova;
	}

	public MetaFisicaAcao getMetaFisicaAcaoExclui() throws SfingeValidateException {
		// With no target shown, removal fails with code 1007.
		if (metafisica == null)
			throw new SfingeValidateException(1007L);
		return metafisica;
	}

	private void habilitaTipos(boolean habilitar) {
		// The type buttons can be enabled only in legal-change mode, whatever habilitar says.
		getRdbInclusao().setEnabled(habilitar && isAlteracaoLegal());
		getRdbAlteracao().setEnabled(habilitar && isAlteracaoLegal());
		getRdbExtincao().setEnabled(habilitar && isAlteracaoLegal());
	}

	public void protegeCampos() {
		habilitaTipos(false);
		getJcmbTextoLegal().setEnabled(false);
		getJblsPrograma().setEnabled(false);
		getJblsAcao().setEnabled(false);
		getJtxtUnidadeMedida().setEnabled(false);
		getJtxtQuantidade().setEnabled(false);
	}

	public void limpaCampos() {
		metafisica = null;
		clearFields();
	}

	public void pocisionaFocusPosErro(long erro) {
		// Moves focus to the field tied to each validation code; any other code leaves focus where
		// it is. The action search button exists only in legal-change mode, hence that guard.
		if (erro == 1102 || erro == 1013 || erro == 1014)
			getJtxtUnidadeMedida().requestFocus();
		else if (erro == 1003)
			getJtxtQuantidade().requestFocus();
		else if (erro == 1116)
			getJcmbTextoLegal().requestFocus();
		else if ((erro == 1007 || erro == 1012) && isAlteracaoLegal())
			getJblsAcao().requestFocusBotao();
	}

	/* ------------------------------ PnlInner ------------------------------ */

	public void postInitialize() {
		// Legal-change mode must load the legal texts before the common fields, so the target's
		// text can be selected.
		if (isAlteracaoLegal())
			carregaDadosAlteracaoLegal();
		else
			carregaDadosCadastroPPA();
	}

	public GenericPnlInit getPnlInnerInit() {
		// The last argument passes whether a target is shown.
		return new GenericPnlInit("INCLUIR_METAFISICA", "ALTERAR_METAFISICA", "REMOVER_METAFISICA", "CANCELAR_METAFISICA", "NOVO_METAFISICA",
				metafisica != null);
	}

	public void enableComponents(boolean enable) {
	}

	public void editableComponents(boolean editable) {
	}

	public void clearFields() {
		// Restores the constructor's action and its program. mostraPrograma sets programa, so the
		// check below sees the program just shown, and action search needs one.
		mostraAcao(acaoParametro);
		mostraPrograma(acaoParametro != null && acaoParametro.getPrograma() != null ? acaoParametro.getPrograma() : programa);
		getJblsPrograma().setEnabled(isAlteracaoLegal());
		getJblsAcao().setEnabled(isAlteracaoLegal() && programa != null);
		getJtxtUnidadeMedida().setText("");
		getJtxtUnidadeMedida().setEnabled(true);
		getJtxtQuantidade().setText("");
		getJtxtQuantidade().setEnabled(true);
		getJcmbTextoLegal().setEnabled(true);
		getRdbInclusao().setSelected(true);
		habilitaTipos(true);
		getFrmGeneric().setTitle(Util.retiraTituloCompetencia(getFrmGeneric().getTitle()));
	}

	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
		// A new program clears the chosen action, since an action is picked within a program, and
		// enables action search.
		if (command.equals("LIST_PROGRAMA_ALTERACAO_PPA")) {
			mostraPrograma((Programa) listTableObject);
			mostraAcao(null);
			getJblsAcao().setEnabled(true);
		} else if (command.equals("LIST_ACAO_PPA_ALTERACAO_PPA")) {
			mostraAcao((AcaoPPA) listTableObject);
		}
	}

	public void deselectObjectFromTable(String command) {
		// Clearing the program also clears the action and disables action search until a program
		// is picked again.
		if (command.equals("LIST_PROGRAMA_ALTERACAO_PPA")) {
			mostraPrograma(null);
			mostraAcao(null);
			getJblsAcao().setEnabled(false);
		} else if (command.equals("LIST_ACAO_PPA_ALTERACAO_PPA")) {
			mostraAcao(null);
		}
	}

	public void removeAll() {
		super.removeAll();
		// Also drops the detail panel's listeners and children, which super.removeAll does not
		// reach through pnlDetalhe.
		SwingUtils.removeAllListeners(getPnlDetalhe());
		getPnlDetalhe().removeAll();
	}
}
