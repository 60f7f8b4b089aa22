/*
 * Form panel of one dotacao (LOA appropriation line) of a projeto/atividade in a unidade
 * orcamentaria: the unidade and projeto (read-only), the tipo de dotacao, categoria economica,
 * grupo de natureza, modalidade de aplicacao and the optional elemento de despesa, each picked from
 * a list. The origin is always the original budget (origem code 1). FrmCadDotacao drives it:
 * formataDados shows the unidade and projeto, formataDotacao a saved dotacao, and getDotacao builds
 * the validated bean. The classification of a saved dotacao is its key and stays locked.
 */
package br.gov.sc.tce.esfinge.desktop.application.loa.dotacao;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Dotacao;
import br.gov.sc.tce.esfinge.common.application.loa.beans.ProjetoAtividade;
import br.gov.sc.tce.esfinge.common.application.loa.beans.UnidadeOrcamentaria;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.CategoriaEconomicaDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.ElementoDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.GrupoNaturezaDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.ModalidadeAplicacao;
import br.gov.sc.tce.esfinge.common.tabelabasico.OrigemDotacao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoDotacao;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Each lookup sets a bean field (tipoDotacao, categoria, grupo, modalidade, elemento) and its
 * read-only text together. recieveObjectFromTable and deselectObjectFromTable keep each pair in
 * step. getDotacao reads only the bean fields, never the text.
 */
public class PnlCadDotacao extends PnlInner {

	/**
	 * Identificador and code of the origin of every dotacao entered on this screen: the original
	 * budget (ORIGEMDOTACAO code 1).
	 */
	private static final long ID_ORIGEM_ORCAMENTO = 1L;
	private static final int CODIGO_ORIGEM_ORCAMENTO = 1;

	/**
	 * Every component is built lazily by its getter, so each getter always returns the same
	 * instance and the layout can call the getters in any order.
	 */
	private JPanel jpnlDotacao = null;
	private JTextField jtxtUnidadeOrcamentaria = null;
	private JTextField jtxtProjetoAtividade = null;
	private JTextField jtxtTipoDotacao = null;
	private JButtonListSelection jbtnPesqTipoDotacao = null;
	private JTextField jtxtCategoria = null;
	private JButtonListSelection jbtnPesqCategoria = null;
	private JTextField jtxtGrupo = null;
	private JButtonListSelection jbtnPesqGrupo = null;
	private JTextField jtxtModalidade = null;
	private JButtonListSelection jbtnPesqModalidade = null;
	private JTextField jtxtElemento = null;
	private JButtonListSelection jbtnPesqElemento = null;

	/**
	 * These are set by formataDados and the lookups. getDotacao copies them as they are, null
	 * included, and leaves the checks to Dotacao.validate.
	 */
	private UnidadeOrcamentaria unidadeOrcamentaria = null;
	private ProjetoAtividade projetoAtividade = null;
	private TipoDotacao tipoDotacao = null;
	private CategoriaEconomicaDespesa categoria = null;
	private GrupoNaturezaDespesa grupo = null;
	private ModalidadeAplicacao modalidade = null;
	private ElementoDespesa elemento = null;

	/**
	 * idDotacao is 0 until a saved dotacao is shown or setIdDotacao is called, and clearFields
	 * puts it back to 0. numCompetencia stays 0 until getCompetenciaProg runs.
	 */
	private long idDotacao = 0;
	private long numCompetencia;
	/**
	 * isAlteracao is only passed through as the last argument of GenericPnlInit.
	 */
	private boolean isAlteracao;

	public PnlCadDotacao(FrmGeneric frmGeneric, boolean isAlteracao) {
		super(frmGeneric);
		this.isAlteracao = isAlteracao;
		// The flag is stored before the grid is added, so getPnlInnerInit can read it once the
		// panel exists.
		this.add(getJpnlDotacao());
	}

	@Override
	public void postInitialize() {
	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		return new GenericPnlInit(true, true, true, false, true, true, "INCLUIR_DOTACAO", "ALTERAR_DOTACAO", "EXCLUIR_DOTACAO",
				"", "CANCELAR_DOTACAO", "NOVO_DOTACAO", isAlteracao);
	}

	@Override
	public void enableComponents(boolean enable) {
	}

	@Override
	public void editableComponents(boolean editable) {
	}

	@Override
	public void clearFields() {
		// Resetting the id makes the next getDotacao build a new dotacao. unidadeOrcamentaria and
		// projetoAtividade are not touched, so a new entry stays on the same projeto.
		idDotacao = 0;
		deselectObjectFromTable("LIST_TIPO_DOTACAO");
		deselectObjectFromTable("LIST_CATEGORIA_ECONOMICA");
		deselectObjectFromTable("LIST_GRUPO_NATUREZA");
		deselectObjectFromTable("LIST_MODALIDADE");
		deselectObjectFromTable("LIST_ELEMENTO_DESPESA");
		// This re-enables all five lookups, which undoes the lock that formataDotacao set,
		// including the tipo lookup it turns off for another competence.
		desprotegeCamposDotacao();
		// This strips the competence that formataDotacao appended to the frame title.
		super.getFrmGeneric().setTitle(Util.retiraTituloCompetencia(super.getFrmGeneric().getTitle()));
	}

	/**
	 * The text is shown as "code - description", so codigo "3" and descricao "Pessoal" give "3 -
	 * Pessoal". select(0, 0) puts the caret at the start, so a long text shows its beginning.
	 */
	private void mostra(JTextField campo, String codigo, String descricao) {
		campo.setText(codigo + " - " + descricao);
		campo.select(0, 0);
	}

	@Override
	public void recieveObjectFromTable(IListTableObject object, String actionCommand) {
		// Each command is the one its lookup button was built with in criaPesquisa, and the object
		// is cast to that list's type. Any other command is ignored.
		if (actionCommand.equals("LIST_TIPO_DOTACAO")) {
			tipoDotacao = (TipoDotacao) object;
			// The tipo shows its raw integer code. The other four use their formatted code.
			mostra(getJtxtTipoDotacao(), Integer.toString(tipoDotacao.getCodigoTipoDotacao()), tipoDotacao.getDescricaoTipoDotacao());
		} else if (actionCommand.equals("LIST_CATEGORIA_ECONOMICA")) {
			categoria = (CategoriaEconomicaDespesa) object;
			mostra(getJtxtCategoria(), categoria.getCodigoFormatado(), categoria.getDescricaoCategoriaEconomica());
		} else if (actionCommand.equals("LIST_GRUPO_NATUREZA")) {
			grupo = (GrupoNaturezaDespesa) object;
			mostra(getJtxtGrupo(), grupo.getCodigoFormatado(), grupo.getDescricaoGrupoNatureza());
		} else if (actionCommand.equals("LIST_MODALIDADE")) {
			modalidade = (ModalidadeAplicacao) object;
			mostra(getJtxtModalidade(), modalidade.getCodigoFormatado(), modalidade.getDescricaoModalidadeAplicacao());
		} else if (actionCommand.equals("LIST_ELEMENTO_DESPESA")) {
			elemento = (ElementoDespesa) object;
			mostra(getJtxtElemento(), elemento.getCodigoElementoFormatado(), elemento.getDescricaoElementoDespesa());
		}
	}

	@Override
	public void deselectObjectFromTable(String actionCommand) {
		// This clears both the bean field and its text. An unknown command changes nothing.
		if (actionCommand.equals("LIST_TIPO_DOTACAO")) {
			tipoDotacao = null;
			getJtxtTipoDotacao().setText("");
		} else if (actionCommand.equals("LIST_CATEGORIA_ECONOMICA")) {
			categoria = null;
			getJtxtCategoria().setText("");
		} else if (actionCommand.equals("LIST_GRUPO_NATUREZA")) {
			grupo = null;
			getJtxtGrupo().setText("");
		} else if (actionCommand.equals("LIST_MODALIDADE")) {
			modalidade = null;
			getJtxtModalidade().setText("");
		} else if (actionCommand.equals("LIST_ELEMENTO_DESPESA")) {
			elemento = null;
			getJtxtElemento().setText("");
		}
	}

	/**
	 * The label goes in column 0, the field in column 1, and the optional button in column 2 with
	 * tighter insets. The label text comes from the message key.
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

	/**
	 * Rows from top to bottom are unidade, projeto, tipo, categoria, grupo, modalidade and
	 * elemento. Only the last five rows get a lookup button.
	 */
	private JPanel getJpnlDotacao() {
		if (jpnlDotacao == null) {
			jpnlDotacao = new JPanel(new GridBagLayout());
			adiciona(jpnlDotacao, "PnlCadDotacao.1", getJtxtUnidadeOrcamentaria(), null, 0);
			adiciona(jpnlDotacao, "PnlCadDotacao.2", getJtxtProjetoAtividade(), null, 1);
			adiciona(jpnlDotacao, "PnlCadDotacao.9", getJtxtTipoDotacao(), getJbtnPesqTipoDotacao(), 2);
			adiciona(jpnlDotacao, "PnlCadDotacao.3", getJtxtCategoria(), getJbtnPesqCategoria(), 3);
			adiciona(jpnlDotacao, "PnlCadDotacao.4", getJtxtGrupo(), getJbtnPesqGrupo(), 4);
			adiciona(jpnlDotacao, "PnlCadDotacao.5", getJtxtModalidade(), getJbtnPesqModalidade(), 5);
			adiciona(jpnlDotacao, "PnlCadDotacao.6", getJtxtElemento(), getJbtnPesqElemento(), 6);
		}
		return jpnlDotacao;
	}

	/**
	 * The field is disabled, so nothing can be typed into it. Its text only comes from mostra or
	 * from the deselect clearing it.
	 */
	private JTextField criaCampoLeitura() {
		JTextField campo = new JTextField();
		campo.setEnabled(false);
		campo.setPreferredSize(new Dimension(300, 20));
		return campo;
	}

	/**
	 * The same command string is given to the listener and to the button, and it is what
	 * recieveObjectFromTable later receives. All five lookups use the same width pair.
	 */
	private JButtonListSelection criaPesquisa(String comando, String dica) {
		return new JButtonListSelection(super.getListRequiredActionListener(comando, new int[] { 200, 800 }), dica, comando);
	}

	public JTextField getJtxtUnidadeOrcamentaria() {
		if (jtxtUnidadeOrcamentaria == null) {
			jtxtUnidadeOrcamentaria = criaCampoLeitura();
		}
		return jtxtUnidadeOrcamentaria;
	}

	public JTextField getJtxtProjetoAtividade() {
		if (jtxtProjetoAtividade == null) {
			jtxtProjetoAtividade = criaCampoLeitura();
		}
		return jtxtProjetoAtividade;
	}

	public JTextField getJtxtTipoDotacao() {
		if (jtxtTipoDotacao == null) {
			jtxtTipoDotacao = criaCampoLeitura();
		}
		return jtxtTipoDotacao;
	}

	public JButtonListSelection getJbtnPesqTipoDotacao() {
		if (jbtnPesqTipoDotacao == null) {
			jbtnPesqTipoDotacao = criaPesquisa("LIST_TIPO_DOTACAO", "Pesquisa Tipo de Dota\u00e7\u00e3o");
		}
		return jbtnPesqTipoDotacao;
	}

	public JTextField getJtxtCategoria() {
		if (jtxtCategoria == null) {
			jtxtCategoria = criaCampoLeitura();
		}
		return jtxtCategoria;
	}

	public JButtonListSelection getJbtnPesqCategoria() {
		if (jbtnPesqCategoria == null) {
			jbtnPesqCategoria = criaPesquisa("LIST_CATEGORIA_ECONOMICA", "Pesquisa Categoria Econ\u00f4mica");
		}
		return jbtnPesqCategoria;
	}

	public JTextField getJtxtGrupo() {
		if (jtxtGrupo == null) {
			jtxtGrupo = criaCampoLeitura();
		}
		return jtxtGrupo;
	}

	public JButtonListSelection getJbtnPesqGrupo() {
		if (jbtnPesqGrupo == null) {
			jbtnPesqGrupo = criaPesquisa("LIST_GRUPO_NATUREZA", "Pesquisa Grupo de Natureza");
		}
		return jbtnPesqGrupo;
	}

	public JTextField getJtxtModalidade() {
		if (jtxtModalidade == null) {
			jtxtModalidade = criaCampoLeitura();
		}
		return jtxtModalidade;
	}

	public JButtonListSelection getJbtnPesqModalidade() {
		if (jbtnPesqModalidade == null) {
			jbtnPesqModalidade = criaPesquisa("LIST_MODALIDADE", "Pesquisa Modalidade de Aplica\u00e7\u00e3o");
		}
		return jbtnPesqModalidade;
	}

	public JTextField getJtxtElemento() {
		if (jtxtElemento == null) {
			jtxtElemento = criaCampoLeitura();
		}
		return jtxtElemento;
	}

	public JButtonListSelection getJbtnPesqElemento() {
		if (jbtnPesqElemento == null) {
			jbtnPesqElemento = criaPesquisa("LIST_ELEMENTO_DESPESA", "Pesquisa Elemento de Despesa");
		}
		return jbtnPesqElemento;
	}

	/**
	 * Stores the released competence number and returns its final date as yyyy-MM-dd, the
	 * dataCompetencia the lookups filter on.
	 */
	public String getCompetenciaProg() throws SfingeValidateException {
		// Storing numCompetencia here is what turns on the other-competence check in
		// formataDotacao and sets the competence in getDotacao. Call it before either one.
		numCompetencia = super.getCompetenciaLiberada().getNumeroCompetencia();
		return Util.formataDataAAAAMMDD(super.getCompetenciaLiberada().getFinalCompetencia());
	}

	/**
	 * Shows the unidade orcamentaria and projeto/atividade the dotacao belongs to.
	 */
	public void formataDados(UnidadeOrcamentaria unidade, ProjetoAtividade projeto) {
		// Both references are stored even when null. The text is only updated for a non-null
		// value, so a null one leaves the previous text on screen.
		this.unidadeOrcamentaria = unidade;
		this.projetoAtividade = projeto;
		if (unidade != null) {
			mostra(getJtxtUnidadeOrcamentaria(), Integer.toString(unidade.getCodigoUnidadeOrcamentaria()), unidade
					.getDescricaoUnidadeOrcamentaria());
		}
		if (projeto != null) {
			mostra(getJtxtProjetoAtividade(), Integer.toString(projeto.getNumeroProjetoAtividade()), projeto
					.getDescricaoProjetoAtividade());
		}
	}

	/**
	 * Shows a saved dotacao with its classification locked; one of another competence is shown
	 * with every action off.
	 */
	public void formataDotacao(Dotacao dotacao) {
		// A null dotacao goes through clearFields, which also unlocks the lookups.
		if (dotacao == null) {
			clearFields();
			return;
		}
		// Only the non-null parts are pushed through recieveObjectFromTable. A null part leaves
		// that field as it was.
		idDotacao = dotacao.getId();
		if (dotacao.getTipoDotacao() != null) {
			recieveObjectFromTable(dotacao.getTipoDotacao(), "LIST_TIPO_DOTACAO");
		}
		if (dotacao.getCategoriaEconomicaDespesa() != null) {
			recieveObjectFromTable(dotacao.getCategoriaEconomicaDespesa(), "LIST_CATEGORIA_ECONOMICA");
		}
		if (dotacao.getGrupoNaturezaDespesa() != null) {
			recieveObjectFromTable(dotacao.getGrupoNaturezaDespesa(), "LIST_GRUPO_NATUREZA");
		}
		if (dotacao.getModalidadeAplicacao() != null) {
			recieveObjectFromTable(dotacao.getModalidadeAplicacao(), "LIST_MODALIDADE");
		}
		// setElementoDespesa clears the field when the optional elemento is null, so no elemento
		// from an earlier dotacao is left behind.
		setElementoDespesa(dotacao.getElementoDespesa());
		// The lock is applied after filling. Only the lookup buttons are disabled, so the text
		// fields keep their values.
		protegeCamposDotacao();
		super.getFrmGeneric().setTitle(Util.formataTituloCompetencia(super.getFrmGeneric().getTitle(), dotacao.getCompetencia()));
		// Take numCompetencia 5 and a dotacao of competence 4. The tipo lookup and the new, alter,
		// remove and cancel actions are disabled. When numCompetencia is still 0 the check is
		// skipped.
		if (numCompetencia != 0 && dotacao.getCompetencia() != numCompetencia) {
			getJbtnPesqTipoDotacao().setEnabled(false);
			super.setNovaEnable(false);
			super.setAlterarEnable(false);
			super.setRemoverEnable(false);
			super.setCancelarEnable(false);
		}
	}

	public void setElementoDespesa(ElementoDespesa elementoDespesa) {
		// A null elemento deselects, so the field and the bean clear together.
		if (elementoDespesa != null) {
			recieveObjectFromTable(elementoDespesa, "LIST_ELEMENTO_DESPESA");
		} else {
			deselectObjectFromTable("LIST_ELEMENTO_DESPESA");
		}
	}

	public void setIdDotacao(long idDotacao) {
		this.idDotacao = idDotacao;
	}

	/**
	 * Builds the dotacao from the fields and validates it.
	 */
	public Dotacao getDotacao() throws SfingeValidateException {
		// The bean gets idDotacao, which is 0 for a new dotacao. The origin is a fresh
		// OrigemDotacao with the original-budget id and code.
		Dotacao dotacao = new Dotacao();
		dotacao.setId(idDotacao);
		// This is 0 when getCompetenciaProg has not run yet.
		dotacao.setCompetencia((int) numCompetencia);
		OrigemDotacao origem = new OrigemDotacao();
		origem.setId(ID_ORIGEM_ORCAMENTO);
		origem.setCodigoOrigemDotacao(CODIGO_ORIGEM_ORCAMENTO);
		dotacao.setOrigemDotacao(origem);
		dotacao.setTipoDotacao(tipoDotacao);
		dotacao.setCategoriaEconomicaDespesa(categoria);
		dotacao.setGrupoNaturezaDespesa(grupo);
		dotacao.setModalidadeAplicacao(modalidade);
		dotacao.setElementoDespesa(elemento);
		dotacao.setProjetoAtividade(projetoAtividade);
		dotacao.setUnidadeOrcamentaria(unidadeOrcamentaria);
		// validate throws SfingeValidateException and nothing is returned, so the caller never
		// gets an invalid bean.
		dotacao.validate();
		return dotacao;
	}

	/**
	 * The classification of a saved dotacao is its key; only the tipo de dotacao stays open.
	 */
	public void protegeCamposDotacao() {
		// The tipo lookup is left as it is here. formataDotacao disables it separately for another
		// competence.
		getJbtnPesqCategoria().setEnabled(false);
		getJbtnPesqGrupo().setEnabled(false);
		getJbtnPesqModalidade().setEnabled(false);
		getJbtnPesqElemento().setEnabled(false);
	}

	private void desprotegeCamposDotacao() {
		// The tipo lookup is enabled too, since formataDotacao may have turned it off.
		getJbtnPesqTipoDotacao().setEnabled(true);
		getJbtnPesqCategoria().setEnabled(true);
		getJbtnPesqGrupo().setEnabled(true);
		getJbtnPesqModalidade().setEnabled(true);
		getJbtnPesqElemento().setEnabled(true);
	}

	/**
	 * The first child of the lookup component is cast to JButton, so that child must be a button.
	 */
	public void pocisionaFocusInicial() {
		((JButton) getJbtnPesqTipoDotacao().getComponent(0)).requestFocus();
	}

	public void pocisionaFocusPosErro(long codigoErro) {
		// Code 1842 focuses the categoria lookup, 1843 the grupo lookup and 1844 the modalidade
		// lookup. Any other code falls back to the tipo lookup.
		if (codigoErro == 1842L) {
			((JButton) getJbtnPesqCategoria().getComponent(0)).requestFocus();
		} else if (codigoErro == 1843L) {
			((JButton) getJbtnPesqGrupo().getComponent(0)).requestFocus();
		} else if (codigoErro == 1844L) {
			((JButton) getJbtnPesqModalidade().getComponent(0)).requestFocus();
		} else {
			pocisionaFocusInicial();
		}
	}

	@Override
	public void removeAll() {
		// The panel's own children go first, then its listeners. The inner grid is then emptied,
		// since super.removeAll only detaches it.
		super.removeAll();
		SwingUtils.removeAllListeners(this);
		getJpnlDotacao().removeAll();
	}
}
