/*
 * Register panel of one meta fiscal of an LDO: the LDO year (read only), the type of fiscal goal
 * (picked from the "LIST_TIPO_METAFISCAL" list), the year of the goal, the predicted value, the
 * predicted value at constant prices and the value achieved in earlier years. The owning frame sets
 * identificadorLDO and then calls getAnoLDO and getCompetenciaProg; the latter stores
 * numCompetencia, which getMetaFiscal copies into every record it builds. isAlterar chooses between
 * insert mode (empty fields, id 0) and alter mode (the stored record); carregaDados applies
 * whichever mode is set.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.metaFiscal;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.MetaFiscal;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoMetaFiscal;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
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

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Button states are inherited from PnlInner: getCompetenciaProg and carregaDados only turn buttons
 * off and never back on, so any re-enabling has to come from the framework.
 */
public class PnlCadMetaFiscal extends PnlInner {

	/** Set by getCompetenciaProg; copied into every record built by getMetaFiscal. */
	public long numCompetencia;
	/** Set by the frame before getAnoLDO runs. */
	public long identificadorLDO;

	/**
	 * The constructor replaces a null argument with a new MetaFiscal, and postInitialize reads
	 * this object's id to pick the mode.
	 */
	private MetaFiscal metaFiscal;
	/**
	 * Used only by getAnoLDO; when it is null the LDO year field stays empty.
	 */
	private LeiDiretrizesOrcamentaria ldo = null;
	/**
	 * false means insert mode; getPnlInnerInit passes the value it holds at the time of the call.
	 */
	private boolean isAlterar = false;
	/** 0 means a new record. */
	private long idMetaFiscal = 0;
	/** Type picked from the list; null when none. */
	private TipoMetaFiscal tipoMetaFiscal = null;

	private JPanel pnlCadastro = null;
	private JTextField jtxtAnoLDO = null;
	private JTextField jtxtTipoMetaFiscal = null;
	private JButtonListSelection jbtnTipoMetaFiscal = null;
	private JNumberTextField jtxtAnoMetaFiscal = null;
	private JNumberTextField jtxtValorMetaPrevista = null;
	private JNumberTextField jtxtValorConstanteMetaPrevista = null;
	private JNumberTextField jtxtValorRealizadaAnosAnteriores = null;

	/**
	 * Only the layout is built here; the fields are filled later by postInitialize or
	 * carregaDados.
	 */
	public PnlCadMetaFiscal(FrmGeneric frmGeneric, MetaFiscal metaFiscal, LeiDiretrizesOrcamentaria ldo) {
		super(frmGeneric);
		this.metaFiscal = metaFiscal == null ? new MetaFiscal() : metaFiscal;
		this.ldo = ldo;
		this.add(getPnlCadastro());
	}

	@Override
	public void postInitialize() {
		// A non-zero id means a stored record, so the panel switches to alter mode and loads it;
		// with id 0 nothing is loaded and the fields keep their empty start text.
		this.setAlterar(metaFiscal.getId() != 0);
		if (this.isAlterar())
			this.carregaDados();
	}

	public boolean isAlterar() {
		return isAlterar;
	}

	public void setAlterar(boolean isAlterar) {
		this.isAlterar = isAlterar;
	}

	public void setMetaFiscal(MetaFiscal metaFiscal) {
		this.metaFiscal = metaFiscal;
	}

	/**
	 * Built once; each field getter also creates its component lazily, so every call returns the
	 * same instance and the getters can run in any order.
	 */
	private JPanel getPnlCadastro() {
		if (pnlCadastro == null) {
			pnlCadastro = new JPanel(new GridBagLayout());
			linha(0, "PnlCadMetaFiscal.0", getJtxtAnoLDO(), null);
			linha(1, "PnlCadMetaFiscal.1", getJtxtTipoMetaFiscal(), getJbtnTipoMetaFiscal());
			linha(2, "PnlCadMetaFiscal.2", getJtxtAnoMetaFiscal(), null);
			linha(3, "PnlCadMetaFiscal.3", getJtxtValorMetaPrevista(), null);
			linha(4, "PnlCadMetaFiscal.4", getJtxtValorConstanteMetaPrevista(), null);
			linha(5, "PnlCadMetaFiscal.5", getJtxtValorRealizadaAnosAnteriores(), null);
		}
		return pnlCadastro;
	}

	/**
	 * Puts the label for chave in column 0, the field in column 1 and the optional button in
	 * column 2 of row y; it relies on pnlCadastro already being assigned, which getPnlCadastro
	 * does before its first call.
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
			// Disabled because the LDO year is only displayed; getAnoLDO fills it.
			jtxtAnoLDO.setEnabled(false);
			jtxtAnoLDO.setPreferredSize(new Dimension(110, 20));
		}
		return jtxtAnoLDO;
	}

	public JTextField getJtxtTipoMetaFiscal() {
		if (jtxtTipoMetaFiscal == null) {
			jtxtTipoMetaFiscal = new JTextField();
			// Not editable, so the type text changes only through recieveObjectFromTable,
			// deselectObjectFromTable, carregaDados and clearFields, each of which keeps
			// tipoMetaFiscal in step with it.
			jtxtTipoMetaFiscal.setEditable(false);
			jtxtTipoMetaFiscal.setPreferredSize(new Dimension(250, 20));
		}
		return jtxtTipoMetaFiscal;
	}

	public JButtonListSelection getJbtnTipoMetaFiscal() {
		if (jbtnTipoMetaFiscal == null)
			jbtnTipoMetaFiscal = new JButtonListSelection(super.getListRequiredActionListener("LIST_TIPO_METAFISCAL",
					new int[] { 160, 840 }), "PnlCadMetaFiscal.6", "LIST_TIPO_METAFISCAL");
		return jbtnTipoMetaFiscal;
	}

	public JNumberTextField getJtxtAnoMetaFiscal() {
		if (jtxtAnoMetaFiscal == null) {
			jtxtAnoMetaFiscal = new JNumberTextField(JNumberTextField.DIGITOS, 4);
			jtxtAnoMetaFiscal.setPreferredSize(new Dimension(60, 20));
		}
		return jtxtAnoMetaFiscal;
	}

	public JNumberTextField getJtxtValorMetaPrevista() {
		if (jtxtValorMetaPrevista == null) {
			// All three value fields use the same format and are read back through lerValor in
			// getMetaFiscal.
			jtxtValorMetaPrevista = new JNumberTextField(JNumberTextField.MOEDA_SINAL);
			jtxtValorMetaPrevista.setPreferredSize(new Dimension(140, 20));
		}
		return jtxtValorMetaPrevista;
	}

	public JNumberTextField getJtxtValorConstanteMetaPrevista() {
		if (jtxtValorConstanteMetaPrevista == null) {
			jtxtValorConstanteMetaPrevista = new JNumberTextField(JNumberTextField.MOEDA_SINAL);
			jtxtValorConstanteMetaPrevista.setPreferredSize(new Dimension(140, 20));
		}
		return jtxtValorConstanteMetaPrevista;
	}

	public JNumberTextField getJtxtValorRealizadaAnosAnteriores() {
		if (jtxtValorRealizadaAnosAnteriores == null) {
			jtxtValorRealizadaAnosAnteriores = new JNumberTextField(JNumberTextField.MOEDA_SINAL);
			jtxtValorRealizadaAnosAnteriores.setPreferredSize(new Dimension(140, 20));
		}
		return jtxtValorRealizadaAnosAnteriores;
	}

	/**
	 * In alter mode shows the stored record and, for a record of another competência, disables
	 * every button; otherwise clears the fields for a new record.
	 */
	public void carregaDados() {
		if (this.isAlterar()) {
			// Keeping the stored id lets getMetaFiscal and getExcluiMetaFiscal carry it; without
			// it an edited record would be built with no id.
			this.idMetaFiscal = metaFiscal.getId();
			this.tipoMetaFiscal = metaFiscal.getTipoMetaFiscal();
			// descricaoTipo turns a missing type into an empty string, so a stored record without
			// a type does not fail here.
			getJtxtTipoMetaFiscal().setText(descricaoTipo(tipoMetaFiscal));
			getJtxtAnoMetaFiscal().setText(Integer.toString(metaFiscal.getAnoMetaFiscal()));
			getJtxtValorMetaPrevista().setText(Util.formataCurrency(metaFiscal.getValorMetaPrevista()));
			getJtxtValorConstanteMetaPrevista().setText(Util.formataCurrency(metaFiscal.getValorConstanteMetaPrevista()));
			getJtxtValorRealizadaAnosAnteriores().setText(Util.formataCurrency(metaFiscal.getValorRealizadaAnosAnteriores()));
			// A record from another competência is read only: for example, a record stored in
			// 202301 that is opened while 202401 is released loses Nova, Alterar, Remover and
			// Cancelar. Incluir is left alone here, unlike in getCompetenciaProg.
			if (metaFiscal.getCompetencia() != super.getCompetenciaLiberada().getNumeroCompetencia()) {
				super.setNovaEnable(false);
				super.setAlterarEnable(false);
				super.setRemoverEnable(false);
				super.setCancelarEnable(false);
			}
			// Adds the record's competência to the window title; clearFields strips it again with
			// retiraTituloCompetencia.
			super.getFrmGeneric().setTitle(Util.formataTituloCompetencia(super.getFrmGeneric().getTitle(), metaFiscal.getCompetencia()));
		} else {
			// Resetting the id makes the next getMetaFiscal build a record without an id.
			this.idMetaFiscal = 0;
			this.clearFields();
		}
	}

	private static String descricaoTipo(TipoMetaFiscal tipo) {
		// Joins code and description with " - ", so code 3 with description X shows as "3 - X".
		return tipo == null ? "" : tipo.getCodigo() + " - " + tipo.getDescricaoTipoMetaFiscal();
	}

	/**
	 * Only the first bimester of a year takes LDO records; in any other the buttons are disabled.
	 */
	public void getCompetenciaProg() throws SfingeValidateException {
		numCompetencia = super.getCompetenciaLiberada().getNumeroCompetencia();
		// Reads characters 4 and 5 of the competência number: 202401 gives "01" and keeps the
		// buttons, while 202403 gives "03" and disables all five. A number with fewer than six
		// digits throws StringIndexOutOfBoundsException.
		if (!Long.toString(numCompetencia).substring(4, 6).equals("01")) {
			super.setNovaEnable(false);
			super.setAlterarEnable(false);
			super.setIncluirEnable(false);
			super.setRemoverEnable(false);
			super.setCancelarEnable(false);
		}
	}

	/**
	 * Shows the year of the LDO the record belongs to.
	 */
	public void getAnoLDO() {
		// The year is shown only when the LDO passed to the constructor has the id in
		// identificadorLDO, so the frame must set that id first; otherwise the field keeps its
		// earlier text.
		if (ldo != null && ldo.getId() == identificadorLDO)
			getJtxtAnoLDO().setText(Integer.toString(ldo.getAnoLDO()));
	}

	private LeiDiretrizesOrcamentaria getLDOId() {
		// A new object carrying only the id, which ties the record to its LDO without sending the
		// rest of the LDO.
		LeiDiretrizesOrcamentaria lei = new LeiDiretrizesOrcamentaria();
		lei.setId(this.identificadorLDO);
		return lei;
	}

	/**
	 * The record as filled in, validated.
	 */
	public MetaFiscal getMetaFiscal() throws SfingeValidateException {
		// A fresh object on each call, so the record loaded by carregaDados is never changed by
		// editing.
		MetaFiscal novo = new MetaFiscal();
		if (this.idMetaFiscal != 0)
			novo.setId(this.idMetaFiscal);
		// numCompetencia stays 0 unless getCompetenciaProg has run first.
		novo.setCompetencia((int) this.numCompetencia);
		novo.setLeiDiretrizesOrcamentaria(this.getLDOId());
		novo.setTipoMetaFiscal(this.tipoMetaFiscal);
		// Falls back to 0 when no type has been picked, so the missing type reaches validate
		// instead of causing a NullPointerException here.
		novo.idTipoMetaFiscal = this.tipoMetaFiscal == null ? 0 : this.tipoMetaFiscal.getIdentificador();
		// lerInteiro trims and parses the text: " 2025 " becomes 2025, and an empty or non-numeric
		// text becomes 0.
		novo.setAnoMetaFiscal((int) lerInteiro(getJtxtAnoMetaFiscal().getText()));
		novo.setValorMetaPrevista(lerValor(getJtxtValorMetaPrevista()));
		novo.setValorConstanteMetaPrevista(lerValor(getJtxtValorConstanteMetaPrevista()));
		novo.setValorRealizadaAnosAnteriores(lerValor(getJtxtValorRealizadaAnosAnteriores()));
		// Throws SfingeValidateException before returning, so an invalid form gives the caller no
		// record.
		novo.validate();
		return novo;
	}

	/**
	 * The record to remove: its id and LDO only.
	 */
	public MetaFiscal getExcluiMetaFiscal() throws SfingeValidateException {
		MetaFiscal excluir = new MetaFiscal();
		// In insert mode this id is 0.
		excluir.setId(this.idMetaFiscal);
		excluir.setLeiDiretrizesOrcamentaria(this.getLDOId());
		return excluir;
	}

	private static long lerInteiro(String texto) {
		try {
			// Only NumberFormatException is caught; a null text would throw NullPointerException
			// at trim.
			return Long.parseLong(texto.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** An empty or unreadable value counts as 0. */
	private static double lerValor(JNumberTextField campo) {
		try {
			return campo.getNumber().doubleValue();
		} catch (ParseException e) {
			return 0;
		}
	}

	public void pocisionaFocusPosErro(long codigoErro) {
		// Moves focus to the field that matches a validation error code; codes not listed here
		// leave the focus where it is.
		if (codigoErro == 1802)
			getJbtnTipoMetaFiscal().requestFocus();
		else if (codigoErro == 1803 || codigoErro == 1881 || codigoErro == 1807 || codigoErro == 1808)
			getJtxtAnoMetaFiscal().requestFocus();
		else if (codigoErro == 1804)
			getJtxtValorMetaPrevista().requestFocus();
	}

	public void posicionaFocusInicial() {
		// Starts on the year field, because the LDO year is disabled and the type text can only be
		// set through its button.
		getJtxtAnoMetaFiscal().requestFocus();
	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		// The action names link the buttons to the meta fiscal commands, and the last argument
		// hands over the current mode.
		return new GenericPnlInit(true, true, true, false, true, true, "INCLUIR_METAFISCAL", "ALTERAR_METAFISCAL",
				"EXCLUIR_METAFISCAL", "", "CANCELAR_METAFISCAL", "NOVO_REGISTRO", this.isAlterar);
	}

	@Override
	public void enableComponents(boolean enable) {
	}

	@Override
	public void editableComponents(boolean editable) {
	}

	@Override
	public void clearFields() {
		// The type is cleared together with its text, so getMetaFiscal does not send a type the
		// user can no longer see.
		this.tipoMetaFiscal = null;
		getJtxtTipoMetaFiscal().setText("");
		getJtxtAnoMetaFiscal().setText("");
		getJtxtValorMetaPrevista().setText("");
		getJtxtValorConstanteMetaPrevista().setText("");
		getJtxtValorRealizadaAnosAnteriores().setText("");
		super.getFrmGeneric().setTitle(Util.retiraTituloCompetencia(super.getFrmGeneric().getTitle()));
	}

	@Override
	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
		// Only the type list is handled; any other command is ignored.
		if (command.equals("LIST_TIPO_METAFISCAL")) {
			this.tipoMetaFiscal = (TipoMetaFiscal) listTableObject;
			getJtxtTipoMetaFiscal().setText(descricaoTipo(this.tipoMetaFiscal));
			// Leaves the caret at the start, so the beginning of a long description stays in view.
			getJtxtTipoMetaFiscal().select(0, 0);
		}
	}

	@Override
	public void deselectObjectFromTable(String command) {
		if (command.equals("LIST_TIPO_METAFISCAL")) {
			this.tipoMetaFiscal = null;
			getJtxtTipoMetaFiscal().setText("");
		}
	}

	@Override
	public void removeAll() {
		// Also detaches the listeners from the form's components and empties the form;
		// getPnlCadastro returns the existing panel here, so no new layout is built.
		super.removeAll();
		SwingUtils.removeAllListeners(getPnlCadastro());
		getPnlCadastro().removeAll();
	}
}
