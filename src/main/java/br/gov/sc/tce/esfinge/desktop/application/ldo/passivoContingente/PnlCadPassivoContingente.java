/*
 * Register panel of one passivo contingente of an LDO: the LDO year (read only), the type of
 * contingent liability (picked from the "LIST_TIPO_PASSIVO_CONTINGENTE" list), its description and
 * its value. The owning frame sets identificadorLDO and then calls getAnoLDO, which looks the year up
 * through "PRI_LIST_LDO", and getCompetenciaProg, which stores numCompetencia for the records
 * getPassivoContingente builds. isAlterar chooses between insert mode (empty fields, id 0) and alter
 * mode (the stored record); carregaDados applies whichever mode is set.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.passivoContingente;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.PassivoContingente;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKLeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPassivoContingente;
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

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.ParseException;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Button states come from PnlInner: getCompetenciaProg and carregaDados only switch buttons off,
 * so anything that turns them on again must come from the framework.
 */
public class PnlCadPassivoContingente extends PnlInner {

	/** Set by getCompetenciaProg; copied into every record built by getPassivoContingente. */
	public long numCompetencia;
	/** Set by the frame before getAnoLDO runs. */
	public long identificadorLDO;

	/**
	 * The constructor turns a null argument into a new PassivoContingente, and postInitialize uses
	 * its id to choose the mode.
	 */
	private PassivoContingente passivoContingente;
	/**
	 * false means insert mode; getPnlInnerInit passes whatever value it holds when it is called.
	 */
	private boolean isAlterar = false;
	/** 0 means a new record. */
	private long idPassivoContingente = 0;
	/** Type picked from the list; null when none. */
	private TipoPassivoContingente tipoPassivoContingente = null;

	private JPanel pnlCadastro = null;
	private JTextField jtxtAnoLDO = null;
	private JTextField jtxtTipoPassivoContingente = null;
	private JButtonListSelection jbtnTipoPassivoContingente = null;
	private JLengthTextField jtxtDescricao = null;
	private JNumberTextField jtxtValor = null;

	/**
	 * Unlike the meta fiscal panel, no LDO is passed in; getAnoLDO fetches it.
	 */
	public PnlCadPassivoContingente(FrmGeneric frmGeneric, PassivoContingente passivoContingente) {
		super(frmGeneric);
		this.passivoContingente = passivoContingente == null ? new PassivoContingente() : passivoContingente;
		this.add(getPnlCadastro());
	}

	@Override
	public void postInitialize() {
		// A non-zero id means an existing record, so alter mode is set and the record is loaded;
		// id 0 leaves the fields empty.
		this.setAlterar(passivoContingente.getId() != 0);
		if (this.isAlterar())
			this.carregaDados();
	}

	public boolean isAlterar() {
		return isAlterar;
	}

	public void setAlterar(boolean isAlterar) {
		this.isAlterar = isAlterar;
	}

	public void setPassivoContingente(PassivoContingente passivoContingente) {
		this.passivoContingente = passivoContingente;
	}

	/**
	 * Built once, and each field getter creates its component lazily, so repeated calls return the
	 * same instances in any order.
	 */
	private JPanel getPnlCadastro() {
		if (pnlCadastro == null) {
			pnlCadastro = new JPanel(new GridBagLayout());
			linha(0, "PnlCadPassivoContingente.0", getJtxtAnoLDO(), null);
			linha(1, "PnlCadPassivoContingente.1", getJtxtTipoPassivoContingente(), getJbtnTipoPassivoContingente());
			linha(2, "PnlCadPassivoContingente.2", getJtxtDescricao(), null);
			linha(3, "PnlCadPassivoContingente.3", getJtxtValor(), null);
		}
		return pnlCadastro;
	}

	/**
	 * Puts the label in column 0, the field in column 1 and, if present, the button in column 2 of
	 * row y; pnlCadastro must already exist, which getPnlCadastro ensures.
	 */
	private void linha(int y, String chave, Component campo, Component botao) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(5, 5, 5, 5);
		gbc.gridx = 0;
		gbc.gridy = y;
		pnlCadastro.add(new JLabel(MessagesApplication.getString(chave)), gbc);
		gbc.gridx = 1;
		pnlCadastro.add(campo, gbc);
		if (botao != null) {
			gbc.gridx = 2;
			pnlCadastro.add(botao, gbc);
		}
	}

	public JTextField getJtxtAnoLDO() {
		if (jtxtAnoLDO == null) {
			jtxtAnoLDO = new JTextField();
			// Disabled because the year only comes from getAnoLDO.
			jtxtAnoLDO.setEnabled(false);
			jtxtAnoLDO.setPreferredSize(new Dimension(110, 20));
		}
		return jtxtAnoLDO;
	}

	public JTextField getJtxtTipoPassivoContingente() {
		if (jtxtTipoPassivoContingente == null) {
			jtxtTipoPassivoContingente = new JTextField();
			// Read only, so the text and tipoPassivoContingente change together through the list
			// callbacks, carregaDados or clearFields.
			jtxtTipoPassivoContingente.setEditable(false);
			jtxtTipoPassivoContingente.setPreferredSize(new Dimension(300, 20));
		}
		return jtxtTipoPassivoContingente;
	}

	public JButtonListSelection getJbtnTipoPassivoContingente() {
		if (jbtnTipoPassivoContingente == null)
			jbtnTipoPassivoContingente = new JButtonListSelection(super.getListRequiredActionListener(
					"LIST_TIPO_PASSIVO_CONTINGENTE", new int[] { 160, 840 }), "PnlCadPassivoContingente.4",
					"LIST_TIPO_PASSIVO_CONTINGENTE");
		return jbtnTipoPassivoContingente;
	}

	public JLengthTextField getJtxtDescricao() {
		if (jtxtDescricao == null)
			jtxtDescricao = new JLengthTextField(255, true, new Dimension(300, 20));
		return jtxtDescricao;
	}

	public JNumberTextField getJtxtValor() {
		if (jtxtValor == null) {
			// Unlike the meta fiscal values, this field uses MOEDA and not MOEDA_SINAL.
			jtxtValor = new JNumberTextField(JNumberTextField.MOEDA);
			jtxtValor.setPreferredSize(new Dimension(140, 20));
		}
		return jtxtValor;
	}

	/**
	 * In alter mode shows the stored record and, for a record of another competência, disables
	 * every button; otherwise clears the fields for a new record.
	 */
	public void carregaDados() {
		if (this.isAlterar()) {
			// Keeping the stored id lets getPassivoContingente and getExcluirPassivoContingente
			// carry it.
			this.idPassivoContingente = passivoContingente.getId();
			this.tipoPassivoContingente = passivoContingente.getTipoPassivoContingente();
			getJtxtTipoPassivoContingente().setText(descricaoTipo(tipoPassivoContingente));
			getJtxtDescricao().setText(passivoContingente.getDescricaoPassivoContingente());
			getJtxtValor().setText(Util.formataCurrency(passivoContingente.getValorPassivoContingente()));
			// When the record's competência differs from the released one (for example 202301
			// against 202401), Nova, Alterar, Remover and Cancelar are turned off; Incluir is not
			// touched here.
			if (passivoContingente.getCompetencia() != super.getCompetenciaLiberada().getNumeroCompetencia()) {
				super.setNovaEnable(false);
				super.setAlterarEnable(false);
				super.setRemoverEnable(false);
				super.setCancelarEnable(false);
			}
			// Puts the record's competência in the window title; clearFields removes it.
			super.getFrmGeneric().setTitle(Util.formataTituloCompetencia(super.getFrmGeneric().getTitle(), passivoContingente.getCompetencia()));
		} else {
			// With the id back at 0, the next getPassivoContingente builds a record without an id.
			this.idPassivoContingente = 0;
			this.clearFields();
		}
	}

	private static String descricaoTipo(TipoPassivoContingente tipo) {
		// Code and description are joined with " - "; a null type gives an empty string.
		return tipo == null ? "" : tipo.getCodigo() + " - " + tipo.getDescricaoTipoPassivoContingente();
	}

	/**
	 * Only the first bimester of a year takes LDO records; in any other the buttons are disabled.
	 */
	public void getCompetenciaProg() throws SfingeValidateException {
		numCompetencia = super.getCompetenciaLiberada().getNumeroCompetencia();
		// Characters 4 and 5 of the number decide: 202401 gives "01" and the buttons stay, while
		// 202405 gives "05" and all five are disabled. Fewer than six digits throws
		// StringIndexOutOfBoundsException.
		if (!Long.toString(numCompetencia).substring(4, 6).equals("01")) {
			super.setNovaEnable(false);
			super.setAlterarEnable(false);
			super.setIncluirEnable(false);
			super.setRemoverEnable(false);
			super.setCancelarEnable(false);
		}
	}

	/**
	 * Shows the year of the LDO whose id is identificadorLDO, looked up among the unit's LDOs.
	 */
	public void getAnoLDO() {
		try {
			// Runs the PRI_LIST_LDO action on each call and scans the result for identificadorLDO,
			// so that id must already be set.
			List ldos = ((RetornoOKLeiDiretrizesOrcamentaria) super.executeAction("PRI_LIST_LDO")).getLDO();
			// A null list, or no LDO with a matching id, leaves the year field unchanged.
			for (int i = 0; ldos != null && i < ldos.size(); i++) {
				if (((LeiDiretrizesOrcamentaria) ldos.get(i)).getId() == identificadorLDO) {
					getJtxtAnoLDO().setText(Integer.toString(((LeiDiretrizesOrcamentaria) ldos.get(i)).getAnoLDO()));
					// Stops at the first match.
					break;
				}
			}
		} catch (SfingeScreenException e) {
			// A failed action is only printed, so the field keeps its earlier text and the panel
			// opens anyway.
			e.printStackTrace();
		}
	}

	private LeiDiretrizesOrcamentaria getLDOId() {
		// Carries only the id, which is enough to tie the record to its LDO.
		LeiDiretrizesOrcamentaria lei = new LeiDiretrizesOrcamentaria();
		lei.setId(this.identificadorLDO);
		return lei;
	}

	/**
	 * The record as filled in, validated.
	 */
	public PassivoContingente getPassivoContingente() throws SfingeValidateException {
		// Built fresh on each call, so the loaded passivoContingente is not changed.
		PassivoContingente novo = new PassivoContingente();
		if (this.idPassivoContingente != 0)
			novo.setId(this.idPassivoContingente);
		// Stays 0 unless getCompetenciaProg ran before.
		novo.setCompetencia((int) this.numCompetencia);
		novo.setLeiDiretrizesOrcamentaria(this.getLDOId());
		novo.setTipoPassivoContingente(this.tipoPassivoContingente);
		// With no type picked this gives 0, so validate sees the missing type instead of a
		// NullPointerException here.
		novo.idTipoPassivoContingente = this.tipoPassivoContingente == null ? 0 : this.tipoPassivoContingente.getIdentificador();
		// Surrounding spaces are removed, so "  x " is stored as "x".
		novo.setDescricaoPassivoContingente(getJtxtDescricao().getText().trim());
		try {
			novo.setValorPassivoContingente(getJtxtValor().getNumber().doubleValue());
		} catch (ParseException e) {
			// An empty or unreadable value is stored as 0.
			novo.setValorPassivoContingente(0);
		}
		// Throws SfingeValidateException before returning when the record is invalid.
		novo.validate();
		return novo;
	}

	/**
	 * The record to remove: its id and LDO only.
	 */
	public PassivoContingente getExcluirPassivoContingente() throws SfingeValidateException {
		PassivoContingente excluir = new PassivoContingente();
		// In insert mode this id is still 0.
		excluir.setId(this.idPassivoContingente);
		excluir.setLeiDiretrizesOrcamentaria(this.getLDOId());
		return excluir;
	}

	public void pocisionaFocusPosErro(long codigoErro) {
		// Each validation error code moves focus to its field; any other code leaves focus
		// unchanged.
		if (codigoErro == 1816 || codigoErro == 1820)
			getJbtnTipoPassivoContingente().requestFocus();
		else if (codigoErro == 1817 || codigoErro == 1821)
			getJtxtDescricao().requestFocus();
		else if (codigoErro == 1818)
			getJtxtValor().requestFocus();
	}

	public void posicionaFocusInicial() {
		// Starts on the description, the first field that can be typed into.
		getJtxtDescricao().requestFocus();
	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		// The action names bind the buttons to the passivo contingente commands; the last argument
		// is the current mode.
		return new GenericPnlInit(true, true, true, false, true, true, "INCLUIR_PASSIVOCONTINGENTE",
				"ALTERAR_PASSIVOCONTINGENTE", "EXCLUIR_PASSIVOCONTINGENTE", "", "CANCELAR_PASSIVOCONTINGENTE",
				"NOVO_REGISTRO", this.isAlterar);
	}

	@Override
	public void enableComponents(boolean enable) {
	}

	@Override
	public void editableComponents(boolean editable) {
	}

	@Override
	public void clearFields() {
		// Clears the selected type together with its text, so no hidden type is sent by
		// getPassivoContingente.
		this.tipoPassivoContingente = null;
		getJtxtTipoPassivoContingente().setText("");
		getJtxtDescricao().setText("");
		getJtxtValor().setText("");
		super.getFrmGeneric().setTitle(Util.retiraTituloCompetencia(super.getFrmGeneric().getTitle()));
	}

	@Override
	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
		// Other commands are ignored.
		if (command.equals("LIST_TIPO_PASSIVO_CONTINGENTE")) {
			this.tipoPassivoContingente = (TipoPassivoContingente) listTableObject;
			getJtxtTipoPassivoContingente().setText(descricaoTipo(this.tipoPassivoContingente));
			// Leaves the caret at the start so the beginning of the description is visible.
			getJtxtTipoPassivoContingente().select(0, 0);
		}
	}

	@Override
	public void deselectObjectFromTable(String command) {
		if (command.equals("LIST_TIPO_PASSIVO_CONTINGENTE")) {
			this.tipoPassivoContingente = null;
			getJtxtTipoPassivoContingente().setText("");
		}
	}

	@Override
	public void removeAll() {
		// Also detaches the listeners and empties the existing form panel; getPnlCadastro does not
		// rebuild it, because pnlCadastro is already set.
		super.removeAll();
		SwingUtils.removeAllListeners(getPnlCadastro());
		getPnlCadastro().removeAll();
	}
}
