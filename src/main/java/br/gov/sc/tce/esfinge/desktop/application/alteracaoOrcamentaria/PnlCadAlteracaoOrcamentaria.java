/*
 * Form panel of one budget amendment (alteração orçamentária). The orçamento, texto jurídico,
 * projeto/atividade and unidade orçamentária come from the principal screen and are shown
 * read-only (preencheDados). The tipo de alteração, the natureza de despesa (categoria, grupo,
 * modalidade, elemento), the fonte (indicador de uso, grupo, especificação, detalhamento) are picked
 * from lists, and the value is typed. getAlteracaoOrcamentaria builds and validates the bean; the
 * dotação it carries holds only the natureza, projeto and unidade, and the server replaces it by the
 * stored dotação. FrmCadAlteracaoOrcamentaria drives it.
 */
package br.gov.sc.tce.esfinge.desktop.application.alteracaoOrcamentaria;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.AlteracaoOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Dotacao;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Orcamento;
import br.gov.sc.tce.esfinge.common.application.loa.beans.ProjetoAtividade;
import br.gov.sc.tce.esfinge.common.application.loa.beans.UnidadeOrcamentaria;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.CategoriaEconomicaDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.DetalhamentoDestinacaoRecurso;
import br.gov.sc.tce.esfinge.common.tabelabasico.ElementoDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.EspecificacaoFonteRecurso;
import br.gov.sc.tce.esfinge.common.tabelabasico.GrupoFontesRecursos;
import br.gov.sc.tce.esfinge.common.tabelabasico.GrupoNaturezaDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.IndicadorUso;
import br.gov.sc.tce.esfinge.common.tabelabasico.ModalidadeAplicacao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAlteracaoOrcamentaria;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.ParseException;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PnlCadAlteracaoOrcamentaria extends PnlInner {

	/**
	 * The list commands, in the order of the form's lines, and the objects picked from them.
	 */
	private static final String[] LISTAS = { "LIST_TIPO_ALTERACAO_ORCAMENTARIA", "LIST_CATEGORIA_ECONOMICA",
			"LIST_GRUPO_NATUREZA", "LIST_MODALIDADE", "LIST_ELEMENTO_DESPESA", "LIST_INDICADOR_USO",
			"LIST_GRUPO_FONTE_RECURSO", "LIST_ESPECIFICACAO_FONTE_RECURSO", "LIST_DETALHAMENTO_DESTINACAO_RECURSO" };
	private static final int TIPO = 0, CATEGORIA = 1, GRUPO = 2, MODALIDADE = 3, ELEMENTO = 4, INDICADOR = 5,
			GRUPO_FONTE = 6, ESPECIFICACAO = 7, DETALHAMENTO = 8;

	/**
	 * Error code of the validation -> index of the list that takes the focus.
	 */
	private static final long[][] FOCO_ERRO = { { 6408, TIPO }, { 6404, CATEGORIA }, { 6410, GRUPO }, { 6411, MODALIDADE },
			{ 7011, ELEMENTO }, { 6405, INDICADOR }, { 6406, GRUPO_FONTE }, { 6407, ESPECIFICACAO }, { 51301, DETALHAMENTO },
			{ 6412, TIPO } };

	/**
	 * Built once by getJpnlAlteracao. Every field below is also created lazily by its getter, so
	 * code must reach the fields through those getters and never read them directly.
	 */
	private JPanel jpnlAlteracao = null;
	private JTextField jtxtOrcamento = null;
	private JTextField jtxtTextoJuridico = null;
	private JTextField jtxtProjetoAtividade = null;
	private JTextField jtxtUnidadeOrcamentaria = null;
	/**
	 * Slot i holds the text shown for list LISTAS[i]; recieveObjectFromTable and
	 * deselectObjectFromTable keep it in step with selecionados[i].
	 */
	private JTextField[] jtxtListas = new JTextField[LISTAS.length];
	private JButtonListSelection[] jbtnListas = new JButtonListSelection[LISTAS.length];
	/**
	 * The object picked from each list, or null when none is picked. getAlteracaoOrcamentaria
	 * casts each slot to a fixed bean type, so a slot must hold the type that its list returns.
	 */
	private IListTableObject[] selecionados = new IListTableObject[LISTAS.length];
	private JNumberTextField jnbrValorAlteracao = null;

	/**
	 * Set by preencheDados and copied into every amendment that is built. clearFields does not
	 * reset them, so they survive a switch to a new amendment.
	 */
	private TextoJuridico textoJuridico = null;
	private ProjetoAtividade projetoAtividade = null;
	private UnidadeOrcamentaria unidadeOrcamentaria = null;

	/**
	 * The amendment being edited (null for a new one) and the released competência.
	 */
	private AlteracaoOrcamentaria alteracaoOrcamentaria = null;
	/**
	 * Competência given to a new amendment; getAlteracaoOrcamentaria casts it to int.
	 */
	private long competenciaProg;
	/**
	 * Passed as the last GenericPnlInit argument. getAlteracaoOrcamentaria and cancela use it to
	 * choose between the saved amendment and a new one.
	 */
	private boolean isAlteracao;

	/**
	 * The whole form is built and added here, so every field exists once the constructor returns.
	 */
	public PnlCadAlteracaoOrcamentaria(FrmGeneric frmGeneric, boolean isAlteracao) {
		super(frmGeneric);
		this.isAlteracao = isAlteracao;
		this.add(getJpnlAlteracao());
	}

	/**
	 * Left empty: the panel needs no work after initialization.
	 */
	@Override
	public void postInitialize() {
	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		return new GenericPnlInit(true, true, true, false, true, true, "INCLUI_ALTERACAO_ORCAMENTARIA",
				"ALTERA_ALTERACAO_ORCAMENTARIA", "REMOVE_ALTERACAO_ORCAMENTARIA", "", "CANCELA", "NOVO", isAlteracao);
	}

	/**
	 * Left empty: the text fields stay as criaCampoLeitura built them, disabled, and changes come
	 * only through the list buttons.
	 */
	@Override
	public void enableComponents(boolean enable) {
	}

	@Override
	public void editableComponents(boolean editable) {
	}

	@Override
	public void clearFields() {
		// Dropping the held amendment means the next getAlteracaoOrcamentaria builds a bean
		// without an id and with competenciaProg, even while isAlteracao is still true.
		alteracaoOrcamentaria = null;
		// Going through deselectObjectFromTable empties both the slot in selecionados and its text
		// field for each list.
		for (int i = 0; i < LISTAS.length; i++) {
			deselectObjectFromTable(LISTAS[i]);
		}
		getJnbrValorAlteracao().setText("");
		// Removes the competência that formataAlteracao added to the window title.
		super.getFrmGeneric().setTitle(Util.retiraTituloCompetencia(super.getFrmGeneric().getTitle()));
	}

	/**
	 * Linear search for the command in LISTAS; returns -1 for any command not in it.
	 */
	private int indiceLista(String actionCommand) {
		for (int i = 0; i < LISTAS.length; i++) {
			if (LISTAS[i].equals(actionCommand)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void recieveObjectFromTable(IListTableObject object, String actionCommand) {
		int i = indiceLista(actionCommand);
		// Selections from commands outside LISTAS are ignored.
		if (i < 0) {
			return;
		}
		selecionados[i] = object;
		// A null object, such as a saved amendment without a fonte, clears the line and skips the
		// getValuesForTable call.
		if (object == null) {
			getJtxtLista(i).setText("");
			return;
		}
		String[] valores = object.getValuesForTable();
		// Joins the first two values, so code "3" and text "Despesas Correntes" show as "3 -
		// Despesas Correntes"; with a single value only that value is shown.
		getJtxtLista(i).setText(valores.length > 1 ? valores[0] + " - " + valores[1] : valores[0]);
		// An empty selection at offset 0 leaves the caret at the start, so a long text shows its
		// beginning.
		getJtxtLista(i).select(0, 0);
	}

	@Override
	public void deselectObjectFromTable(String actionCommand) {
		int i = indiceLista(actionCommand);
		if (i >= 0) {
			selecionados[i] = null;
			getJtxtLista(i).setText("");
		}
	}

	/**
	 * Lays out one form line: the label in column 0, the field in column 1 and, if there is one,
	 * the list button in column 2. The same constraints object is reused, so the button keeps the
	 * WEST anchor but gets narrower insets.
	 */
	private void adiciona(JPanel pnl, String chaveLabel, JComponent campo, JComponent botao, int linha) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = linha;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(4, 5, 4, 5);
		pnl.add(new JLabel(MessagesApplication.getString(chaveLabel)), gbc);
		gbc.gridx = 1;
		pnl.add(campo, gbc);
		if (botao != null) {
			gbc.gridx = 2;
			gbc.insets = new Insets(0, 0, 0, 5);
			pnl.add(botao, gbc);
		}
	}

	private JPanel getJpnlAlteracao() {
		if (jpnlAlteracao == null) {
			jpnlAlteracao = new JPanel(new GridBagLayout());
			adiciona(jpnlAlteracao, "PnlCadAlteracaoOrcamentaria.0", getJtxtOrcamento(), null, 0);
			adiciona(jpnlAlteracao, "PnlCadAlteracaoOrcamentaria.1", getJtxtTextoJuridico(), null, 1);
			adiciona(jpnlAlteracao, "PnlCadAlteracaoOrcamentaria.2", getJtxtProjetoAtividade(), null, 2);
			adiciona(jpnlAlteracao, "PnlCadAlteracaoOrcamentaria.3", getJtxtUnidadeOrcamentaria(), null, 3);
			for (int i = 0; i < LISTAS.length; i++) {
				adiciona(jpnlAlteracao, "PnlCadAlteracaoOrcamentaria." + (4 + i), getJtxtLista(i), getJbtnLista(i), 4 + i);
			}
			adiciona(jpnlAlteracao, "PnlCadAlteracaoOrcamentaria.13", getJnbrValorAlteracao(), null, 4 + LISTAS.length);
		}
		return jpnlAlteracao;
	}

	/**
	 * Disabled fields can be filled only by code. This holds the context values fixed and makes
	 * the lists change only through their buttons.
	 */
	private JTextField criaCampoLeitura() {
		JTextField campo = new JTextField();
		campo.setEnabled(false);
		campo.setPreferredSize(new Dimension(330, 20));
		return campo;
	}

	public JTextField getJtxtOrcamento() {
		if (jtxtOrcamento == null) {
			jtxtOrcamento = criaCampoLeitura();
		}
		return jtxtOrcamento;
	}

	public JTextField getJtxtTextoJuridico() {
		if (jtxtTextoJuridico == null) {
			jtxtTextoJuridico = criaCampoLeitura();
		}
		return jtxtTextoJuridico;
	}

	public JTextField getJtxtProjetoAtividade() {
		if (jtxtProjetoAtividade == null) {
			jtxtProjetoAtividade = criaCampoLeitura();
		}
		return jtxtProjetoAtividade;
	}

	public JTextField getJtxtUnidadeOrcamentaria() {
		if (jtxtUnidadeOrcamentaria == null) {
			jtxtUnidadeOrcamentaria = criaCampoLeitura();
		}
		return jtxtUnidadeOrcamentaria;
	}

	private JTextField getJtxtLista(int i) {
		if (jtxtListas[i] == null) {
			jtxtListas[i] = criaCampoLeitura();
		}
		return jtxtListas[i];
	}

	private JButtonListSelection getJbtnLista(int i) {
		if (jbtnListas[i] == null) {
			// Each button carries its own LISTAS command, so the picked object returns through
			// recieveObjectFromTable with that command and lands at the same index i.
			jbtnListas[i] = new JButtonListSelection(super.getListRequiredActionListener(LISTAS[i], new int[] { 200, 800 }),
					MessagesApplication.getString("PnlCadAlteracaoOrcamentaria." + (4 + i)), LISTAS[i]);
		}
		return jbtnListas[i];
	}

	public JNumberTextField getJnbrValorAlteracao() {
		if (jnbrValorAlteracao == null) {
			jnbrValorAlteracao = new JNumberTextField(JNumberTextField.MOEDA, 16, 2);
			jnbrValorAlteracao.setPreferredSize(new Dimension(150, 20));
		}
		return jnbrValorAlteracao;
	}

	/**
	 * Shows where the amendment belongs.
	 */
	public void preencheDados(Orcamento orcamento, TextoJuridico textoJuridico, ProjetoAtividade projetoAtividade,
			UnidadeOrcamentaria unidadeOrcamentaria) {
		// Stored even when null, so the built dotação and amendment then carry null for the
		// missing context.
		this.textoJuridico = textoJuridico;
		this.projetoAtividade = projetoAtividade;
		this.unidadeOrcamentaria = unidadeOrcamentaria;
		if (orcamento != null) {
			// The orçamento is only displayed, by its year, and is not kept for the bean.
			getJtxtOrcamento().setText(Integer.toString(orcamento.getDataAno()));
		}
		if (textoJuridico != null) {
			getJtxtTextoJuridico().setText(textoJuridico.getNumeroLegislacao());
		}
		if (projetoAtividade != null) {
			getJtxtProjetoAtividade().setText(projetoAtividade.getNumeroProjetoAtividade() + " - "
					+ projetoAtividade.getDescricaoProjetoAtividade());
		}
		if (unidadeOrcamentaria != null) {
			getJtxtUnidadeOrcamentaria().setText(unidadeOrcamentaria.getCodigoUnidadeOrcamentaria() + " - "
					+ unidadeOrcamentaria.getDescricaoUnidadeOrcamentaria());
		}
		// Once the context is shown, the frame's saved amendment, if any, fills the rest of the
		// form. For a new amendment the frame gives null and the other fields keep their current
		// contents.
		AlteracaoOrcamentaria alteracao = ((FrmCadAlteracaoOrcamentaria) super.getFrmGeneric()).getAlteracaoOrcamentaria();
		if (alteracao != null) {
			formataAlteracao(alteracao);
		}
	}

	/**
	 * Shows a saved amendment.
	 */
	private void formataAlteracao(AlteracaoOrcamentaria alteracao) {
		// Held so that getAlteracaoOrcamentaria can reuse the saved id and competência.
		this.alteracaoOrcamentaria = alteracao;
		recieveObjectFromTable(alteracao.getTipoAlteracaoOrcamentaria(), LISTAS[TIPO]);
		Dotacao dotacao = alteracao.getDotacao();
		// Without a dotação the four natureza lines are not touched and keep whatever they showed
		// before.
		if (dotacao != null) {
			recieveObjectFromTable(dotacao.getCategoriaEconomicaDespesa(), LISTAS[CATEGORIA]);
			recieveObjectFromTable(dotacao.getGrupoNaturezaDespesa(), LISTAS[GRUPO]);
			recieveObjectFromTable(dotacao.getModalidadeAplicacao(), LISTAS[MODALIDADE]);
			recieveObjectFromTable(dotacao.getElementoDespesa(), LISTAS[ELEMENTO]);
		}
		recieveObjectFromTable(alteracao.getIndicadorUso(), LISTAS[INDICADOR]);
		recieveObjectFromTable(alteracao.getGrupoFontesRecursos(), LISTAS[GRUPO_FONTE]);
		recieveObjectFromTable(alteracao.getEspecificacaoFonteRecurso(), LISTAS[ESPECIFICACAO]);
		recieveObjectFromTable(alteracao.getDetalhamentoDestinacaoRecurso(), LISTAS[DETALHAMENTO]);
		getJnbrValorAlteracao().setText(Util.formataCurrency(alteracao.getValorAlteracao()));
		// Adds the saved competência to the title; clearFields removes it again.
		super.getFrmGeneric().setTitle(Util.formataTituloCompetencia(super.getFrmGeneric().getTitle(), alteracao.getCompetencia()));
	}

	/**
	 * true: a saved amendment is shown (change/remove); false: a new one is being entered.
	 */
	public void setStatus(boolean alteracao) {
		this.isAlteracao = alteracao;
		// Switching to a new amendment drops the held one. Switching to a change fetches from the
		// frame only when nothing is held, so an amendment already shown is kept.
		if (!alteracao) {
			alteracaoOrcamentaria = null;
		} else if (alteracaoOrcamentaria == null) {
			alteracaoOrcamentaria = ((FrmCadAlteracaoOrcamentaria) super.getFrmGeneric()).getAlteracaoOrcamentaria();
		}
	}

	public long getCompetenciaProg() {
		return competenciaProg;
	}

	public void setCompetenciaProg(long competenciaProg) {
		this.competenciaProg = competenciaProg;
	}

	/**
	 * Builds the amendment from the fields and validates it.
	 */
	public AlteracaoOrcamentaria getAlteracaoOrcamentaria() throws SfingeValidateException {
		AlteracaoOrcamentaria alteracao = new AlteracaoOrcamentaria();
		// A change keeps the saved id and competência in the built bean; anything else gets no id
		// and competenciaProg.
		if (isAlteracao && alteracaoOrcamentaria != null) {
			alteracao.setId(alteracaoOrcamentaria.getId());
			alteracao.setCompetencia(alteracaoOrcamentaria.getCompetencia());
		} else {
			alteracao.setCompetencia((int) competenciaProg);
		}
		Dotacao dotacao = new Dotacao();
		dotacao.setProjetoAtividade(projetoAtividade);
		dotacao.setUnidadeOrcamentaria(unidadeOrcamentaria);
		// These casts throw ClassCastException if a slot holds an object of another type.
		dotacao.setCategoriaEconomicaDespesa((CategoriaEconomicaDespesa) selecionados[CATEGORIA]);
		dotacao.setGrupoNaturezaDespesa((GrupoNaturezaDespesa) selecionados[GRUPO]);
		dotacao.setModalidadeAplicacao((ModalidadeAplicacao) selecionados[MODALIDADE]);
		dotacao.setElementoDespesa((ElementoDespesa) selecionados[ELEMENTO]);
		alteracao.setDotacao(dotacao);
		alteracao.setTextoJuridico(textoJuridico);
		alteracao.setTipoAlteracaoOrcamentaria((TipoAlteracaoOrcamentaria) selecionados[TIPO]);
		alteracao.setIndicadorUso((IndicadorUso) selecionados[INDICADOR]);
		alteracao.setGrupoFontesRecursos((GrupoFontesRecursos) selecionados[GRUPO_FONTE]);
		alteracao.setEspecificacaoFonteRecurso((EspecificacaoFonteRecurso) selecionados[ESPECIFICACAO]);
		alteracao.setDetalhamentoDestinacaoRecurso((DetalhamentoDestinacaoRecurso) selecionados[DETALHAMENTO]);
		// Blank text gives 0, and text that fails to parse also gives 0, so validate judges a zero
		// value and no ParseException reaches the caller.
		try {
			alteracao.setValorAlteracao(getJnbrValorAlteracao().getText().trim().equals("") ? 0 : getJnbrValorAlteracao()
					.getNumber().doubleValue());
		} catch (ParseException e) {
			alteracao.setValorAlteracao(0);
		}
		// validate may throw SfingeValidateException; the caller can hand its code to setFocus.
		alteracao.validate();
		return alteracao;
	}

	/**
	 * Moves the focus to the field the error code points to.
	 */
	public void setFocus(long codigoErro) {
		// Codes 6409 and 6414 point to the value field. Any other code is looked up in FOCO_ERRO,
		// where both 6408 and 6412 lead to the tipo list. An unknown code leaves the focus where
		// it was.
		if (codigoErro == 6409L || codigoErro == 6414L) {
			getJnbrValorAlteracao().requestFocus();
			return;
		}
		for (int i = 0; i < FOCO_ERRO.length; i++) {
			if (FOCO_ERRO[i][0] == codigoErro) {
				// Focus goes to the list's button, because its text field is disabled.
				getJbtnLista((int) FOCO_ERRO[i][1]).requestFocusBotao();
				return;
			}
		}
	}

	/**
	 * Cancel: back to the saved amendment, or an empty form.
	 */
	public void cancela() {
		// Cancel reshows the frame's saved amendment only while a change is active; otherwise it
		// clears the form, context fields aside.
		AlteracaoOrcamentaria salva = ((FrmCadAlteracaoOrcamentaria) super.getFrmGeneric()).getAlteracaoOrcamentaria();
		if (isAlteracao && salva != null) {
			formataAlteracao(salva);
		} else {
			clearFields();
		}
	}
}
