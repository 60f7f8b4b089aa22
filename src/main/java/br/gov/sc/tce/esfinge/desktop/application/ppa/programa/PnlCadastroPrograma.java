/*
 * Register panel of a program (Programa) of a PPA. In mode 2 (opened from FrmPPAPri) the program
 * belongs to the plan's original law and is always an inclusion; in mode 1 (opened from
 * FrmPPAAlteracaoLegal) it belongs to the selected legal-change text and the radio buttons choose
 * inclusion, change or extinction (tipo de atualização 1, 2 or 3). getPrograma assembles and
 * validates the program; the state methods switch between a new record and a saved one.
 */
package br.gov.sc.tce.esfinge.desktop.application.ppa.programa;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.PlanoPluriAnual;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.Programa;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtualizacao;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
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

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class PnlCadastroPrograma extends PnlInner {

	private int estado;
	private PlanoPluriAnual ppa;
	private long idTextoLegal = 0;
	/** Program shown; null while a new one is being filled. */
	private Programa programa = null;

	private JPanel pnlDetalhe = null;
	private JNumberTextField jtxtCodigo = null;
	private JLengthTextField jtxtDescricao = null;
	private JLengthTextField jtxtObjetivo = null;
	private JNumberTextField jtxtValorGlobal = null;
	private JCheckBox jchkFiscal = null;
	private JCheckBox jchkSeguridade = null;
	private JRadioButton jrdbInclusao = null;
	private JRadioButton jrdbAlteracao = null;
	private JRadioButton jrdbExtincao = null;

	public PnlCadastroPrograma(FrmGeneric frmGeneric, PlanoPluriAnual ppa, int estado) {
		this(frmGeneric, null, 0, ppa, estado);
	}

	public PnlCadastroPrograma(FrmGeneric frmGeneric, Programa programa, PlanoPluriAnual ppa, int estado) {
		this(frmGeneric, programa, 0, ppa, estado);
	}

	public PnlCadastroPrograma(FrmGeneric frmGeneric, Programa programa, long idTextoLegal, PlanoPluriAnual ppa, int estado) {
		super(frmGeneric);
		this.programa = programa;
		this.idTextoLegal = idTextoLegal;
		this.ppa = ppa;
		this.estado = estado;
		// In mode 1 with no text id passed in, the edited program's own legal text supplies it, so
		// achouPPA and getPrograma use the text the program was saved under; in mode 2 the id
		// stays 0 and is not read.
		if (this.idTextoLegal == 0 && programa != null && programa.getTextoJuridico() != null && estado == 1)
			this.idTextoLegal = programa.getTextoJuridico().getId();
		// Calling getPnlDetalhe here builds every field through its getter, so the fields exist
		// before any state method runs.
		this.add(getPnlDetalhe());
	}

	/**
	 * The panel is built once and then reused. pnlDetalhe is assigned before the linha calls
	 * because linha adds straight into that field.
	 */
	private JPanel getPnlDetalhe() {
		if (pnlDetalhe == null) {
			pnlDetalhe = new JPanel(new GridBagLayout());
			pnlDetalhe.setBorder(SwingUtils.getDefaultTitledBorder("PnlCadastroPrograma.0"));
			JPanel tipos = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
			tipos.add(getJrdbInclusao());
			tipos.add(getJrdbAlteracao());
			tipos.add(getJrdbExtincao());
			// The ButtonGroup keeps exactly one update type selected; inclusion starts selected
			// because getJrdbInclusao creates it with the selected flag set.
			ButtonGroup grupo = new ButtonGroup();
			grupo.add(getJrdbInclusao());
			grupo.add(getJrdbAlteracao());
			grupo.add(getJrdbExtincao());
			linha(0, "PnlCadastroPrograma.1", tipos);
			linha(1, "PnlCadastroPrograma.2", getJtxtCodigo());
			linha(2, "PnlCadastroPrograma.3", getJtxtDescricao());
			linha(3, "PnlCadastroPrograma.4", getJtxtObjetivo());
			linha(4, "PnlCadastroPrograma.5", getJtxtValorGlobal());
			JPanel fontes = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
			fontes.add(getJchkFiscal());
			fontes.add(getJchkSeguridade());
			linha(5, "PnlCadastroPrograma.6", fontes);
		}
		return pnlDetalhe;
	}

	/**
	 * Puts one form row at grid row y: the translated label in column 0 and the field in column 1,
	 * both anchored left with the same insets.
	 */
	private void linha(int y, String chave, Component campo) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(3, 5, 3, 5);
		gbc.gridx = 0;
		gbc.gridy = y;
		pnlDetalhe.add(new JLabel(MessagesApplication.getString(chave)), gbc);
		gbc.gridx = 1;
		pnlDetalhe.add(campo, gbc);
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

	public JNumberTextField getJtxtCodigo() {
		if (jtxtCodigo == null) {
			jtxtCodigo = new JNumberTextField(JNumberTextField.DIGITOS, 4);
			jtxtCodigo.setPreferredSize(new Dimension(60, 20));
		}
		return jtxtCodigo;
	}

	public JLengthTextField getJtxtDescricao() {
		if (jtxtDescricao == null)
			jtxtDescricao = new JLengthTextField(255, true, new Dimension(400, 20));
		return jtxtDescricao;
	}

	public JLengthTextField getJtxtObjetivo() {
		if (jtxtObjetivo == null)
			jtxtObjetivo = new JLengthTextField(255, true, new Dimension(400, 20));
		return jtxtObjetivo;
	}

	public JNumberTextField getJtxtValorGlobal() {
		if (jtxtValorGlobal == null) {
			jtxtValorGlobal = new JNumberTextField(JNumberTextField.MOEDA, 16, 2);
			jtxtValorGlobal.setPreferredSize(new Dimension(150, 20));
		}
		return jtxtValorGlobal;
	}

	public JCheckBox getJchkFiscal() {
		if (jchkFiscal == null)
			jchkFiscal = new JCheckBox(MessagesApplication.getString("PnlCadastroPrograma.13"));
		return jchkFiscal;
	}

	public JCheckBox getJchkSeguridade() {
		if (jchkSeguridade == null)
			jchkSeguridade = new JCheckBox(MessagesApplication.getString("PnlCadastroPrograma.14"));
		return jchkSeguridade;
	}

	/* ------------------------------ state ------------------------------ */

	/**
	 * Mode 1 needs the selected legal-change text; mode 2 the plan, whose law holds the program.
	 */
	public boolean achouPPA() {
		// Mode 1 checks only the legal-change text id and ignores the plan; any other estado value
		// checks that the plan was loaded with a nonzero id.
		if (estado == 1)
			return idTextoLegal != 0;
		return ppa != null && ppa.getId() != 0;
	}

	public boolean isAlterar() {
		return programa != null;
	}

	/**
	 * New programs of the original law are entered only in the competência the plan was registered
	 * in; legal-change programs in any competência.
	 */
	public boolean getCompetenciaProg() {
		if (estado == 1)
			return true;
		// Only mode 1 returns true without checks. Otherwise the plan's competência must equal the
		// released one; for example, a plan registered in competência 3 with competência 4
		// released gives false, and a null plan also gives false.
		return ppa != null && ppa.getCompetencia() == getCompetenciaLiberada().getNumeroCompetencia();
	}

	/**
	 * A saved program can be changed only in the competência it was registered in.
	 */
	public boolean validaCompetenciaRegistro() {
		// A null program (new record) gives false.
		return programa != null && programa.getCompetencia() == getCompetenciaLiberada().getNumeroCompetencia();
	}

	/**
	 * Outside mode 1 the radio buttons are ignored and the code is always 1. Id and code get the
	 * same number, e.g. change selected in mode 1 gives id 2 and code 2.
	 */
	private TipoAtualizacao getTipoAtualizacao() {
		int codigo = 1;
		if (estado == 1 && getJrdbAlteracao().isSelected())
			codigo = 2;
		else if (estado == 1 && getJrdbExtincao().isSelected())
			codigo = 3;
		TipoAtualizacao tipo = new TipoAtualizacao();
		tipo.setId(codigo);
		tipo.setCodigo(codigo);
		return tipo;
	}

	/**
	 * The program as filled in, validated; the id and competência come from the shown program or,
	 * for a new one, the released competência.
	 */
	public Programa getPrograma() throws SfingeValidateException {
		Programa novo = new Programa();
		// An edited program keeps its id, competência and region, so saving updates the same
		// record; the region has no field on this panel and is only carried over.
		if (programa != null) {
			novo.setId(programa.getId());
			novo.setCompetencia(programa.getCompetencia());
			novo.setRegiao(programa.getRegiao());
		} else {
			novo.setCompetencia(getCompetenciaLiberada().getNumeroCompetencia());
		}
		novo.setTipoAtualizacao(getTipoAtualizacao());
		// Mode 1 sends a TextoJuridico holding only the id. Other modes take the plan's text, and
		// with a null plan the text is left unset.
		if (estado == 1) {
			TextoJuridico texto = new TextoJuridico();
			texto.setId(idTextoLegal);
			novo.setTextoJuridico(texto);
		} else if (ppa != null) {
			novo.setTextoJuridico(ppa.getTextoJuridico());
		}
		try {
			novo.setCodigoPrograma(Long.parseLong(getJtxtCodigo().getText().trim()));
		} catch (NumberFormatException e) {
			// Text that does not parse as a long, such as an empty field, becomes -1 and goes on
			// to validate like any other code.
			novo.setCodigoPrograma(-1);
		}
		novo.setDescricaoPrograma(getJtxtDescricao().getText());
		novo.setDescricaoObjetivo(getJtxtObjetivo().getText());
		try {
			// A blank field counts as 0, while text that getNumber cannot parse becomes -1; for
			// example, an empty value field gives 0, not -1.
			novo.setValorGlobalPrograma(getJtxtValorGlobal().getText().trim().equals("") ? 0 : getJtxtValorGlobal().getNumber().doubleValue());
		} catch (ParseException e) {
			novo.setValorGlobalPrograma(-1);
		}
		novo.setIndicativoFonteFinanciamentoFiscal(getJchkFiscal().isSelected());
		novo.setIndicativoFonteFinanciamentoSeguridade(getJchkSeguridade().isSelected());
		// If validate throws, nothing is returned. The shown program is never modified here,
		// because all values go into the new object.
		novo.validate();
		return novo;
	}

	/**
	 * Returns the program as it was loaded, not the form contents, so unsaved edits do not affect
	 * what is removed.
	 */
	public Programa getProgramaParaExclusao() {
		return programa;
	}

	/**
	 * A null argument is ignored and the panel keeps its current state.
	 */
	public void setEstadoAlteracao(Programa programa) {
		if (programa == null)
			return;
		this.programa = programa;
		carregaDados();
	}

	public void setEstadoNovo() {
		// limpaCampos also clears programa; enabling fields afterwards re-enables the radio
		// buttons only in mode 1, through habilitaTipos.
		this.programa = null;
		limpaCampos();
		habilitaCampos(true);
	}

	/**
	 * Discards unsaved edits. A new record goes back to an empty form; a saved one is reloaded
	 * from the stored program.
	 */
	public void cancela() {
		if (programa == null)
			limpaCampos();
		else
			carregaDados();
	}

	/**
	 * Needs a non-null programa. It fills every field, fixes the code and update type, and adds
	 * the program's competência to the frame title.
	 */
	private void carregaDados() {
		getJtxtCodigo().setText(Long.toString(programa.getCodigoPrograma()));
		getJtxtDescricao().setText(programa.getDescricaoPrograma());
		getJtxtObjetivo().setText(programa.getDescricaoObjetivo());
		getJtxtValorGlobal().setText(Util.formataDouble(programa.getValorGlobalPrograma(), 2));
		getJchkFiscal().setSelected(programa.isIndicativoFonteFinanciamentoFiscal());
		getJchkSeguridade().setSelected(programa.isIndicativoFonteFinanciamentoSeguridade());
		// A program without an update type is shown as an inclusion. For example, null gives 1, so
		// only the inclusion button is selected.
		long codigo = programa.getTipoAtualizacao() == null ? 1 : programa.getTipoAtualizacao().getCodigo();
		getJrdbInclusao().setSelected(codigo == 1);
		getJrdbAlteracao().setSelected(codigo == 2);
		getJrdbExtincao().setSelected(codigo == 3);
		// The code identifies the program in the plan, so it is not changed once saved.
		getJtxtCodigo().setEnabled(false);
		// A saved program's update type cannot be changed, in any mode.
		habilitaTipos(false);
		getFrmGeneric().setTitle(Util.formataTituloCompetencia(getFrmGeneric().getTitle(), programa.getCompetencia()));
	}

	public void limpaCampos() {
		// clearFields runs before programa is cleared; clearFields never reads programa, so the
		// order only matters if that changes.
		clearFields();
		programa = null;
	}

	private void habilitaTipos(boolean habilitar) {
		// The radio buttons are enabled only in mode 1, whatever the argument. In mode 2 every
		// program stays an inclusion.
		getJrdbInclusao().setEnabled(habilitar && estado == 1);
		getJrdbAlteracao().setEnabled(habilitar && estado == 1);
		getJrdbExtincao().setEnabled(habilitar && estado == 1);
	}

	private void habilitaCampos(boolean habilitar) {
		getJtxtCodigo().setEnabled(habilitar);
		getJtxtDescricao().setEnabled(habilitar);
		getJtxtObjetivo().setEnabled(habilitar);
		getJtxtValorGlobal().setEnabled(habilitar);
		getJchkFiscal().setEnabled(habilitar);
		getJchkSeguridade().setEnabled(habilitar);
		habilitaTipos(habilitar);
	}

	public void protegeCampos() {
		habilitaCampos(false);
	}

	public void pocisionaFocusPosErro(long erro) {
		// Each group of error codes moves the focus to the field it belongs to; any code not
		// listed falls back to the code field.
		if (erro == 1101 || erro == 1110 || erro == 1111)
			getJtxtCodigo().requestFocus();
		else if (erro == 1102 || erro == 1103)
			getJtxtDescricao().requestFocus();
		else if (erro == 1104 || erro == 1108)
			getJtxtObjetivo().requestFocus();
		else if (erro == 1117)
			getJtxtValorGlobal().requestFocus();
		else
			getJtxtCodigo().requestFocus();
	}

	/* ------------------------------ PnlInner ------------------------------ */

	public void postInitialize() {
		// A saved program is loaded and locked. For a new one, only the radio buttons are set, and
		// they are enabled only in mode 1.
		if (programa != null)
			carregaDados();
		else
			habilitaTipos(true);
	}

	public GenericPnlInit getPnlInnerInit() {
		// The last argument tells whether a saved program is being shown.
		return new GenericPnlInit("PGM_INCLUIR", "PGM_ALTERAR", "PGM_REMOVER", "PGM_CANCELAR", "PGM_NOVO", programa != null);
	}

	public void enableComponents(boolean enable) {
	}

	public void editableComponents(boolean editable) {
	}

	/**
	 * Besides emptying the fields, this resets inclusion, unlocks the code and radio buttons, and
	 * takes the competência out of the title. programa is left as it is, which limpaCampos
	 * handles.
	 */
	public void clearFields() {
		getJtxtCodigo().setText("");
		getJtxtDescricao().setText("");
		getJtxtObjetivo().setText("");
		getJtxtValorGlobal().setText("");
		getJchkFiscal().setSelected(false);
		getJchkSeguridade().setSelected(false);
		getJrdbInclusao().setSelected(true);
		getJtxtCodigo().setEnabled(true);
		habilitaTipos(true);
		getFrmGeneric().setTitle(Util.retiraTituloCompetencia(getFrmGeneric().getTitle()));
	}

	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
	}

	public void deselectObjectFromTable(String command) {
	}

	public void removeAll() {
		// Listeners are removed from the detail panel before its children, so the components are
		// detached without their listeners.
		super.removeAll();
		SwingUtils.removeAllListeners(getPnlDetalhe());
		getPnlDetalhe().removeAll();
	}
}
