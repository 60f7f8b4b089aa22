/*
 * Register panel of one renúncia de receita / aumento de despesa record of an LDO: the LDO year (read only) and the record's
 * fields. The owning frame sets identificadorLDO and then calls getAnoLDO and getCompetenciaProg;
 * the latter stores numCompetencia, which getRenunciaReceitaAumentoDespesa copies into every record it builds. isAlterar
 * chooses between insert mode (empty fields, id 0) and alter mode (the stored record);
 * carregaDados applies whichever mode is set.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.renunciaReceitaAumentoDespesa;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RenunciaReceitaAumentoDespesa;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextField;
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

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PnlCadRenunciaRecAumentoDesp extends PnlInner {

	/** Set by getCompetenciaProg; copied into every record built by getRenunciaReceitaAumentoDespesa. */
	public long numCompetencia;
	/** Set by the frame before getAnoLDO runs. */
	public long identificadorLDO;

	/**
	 * Source for carregaDados in alter mode; setRenunciaReceitaAumentoDespesa replaces it.
	 */
	private RenunciaReceitaAumentoDespesa renunciaReceitaAumentoDespesa;
	/**
	 * May be null; getAnoLDO then writes nothing.
	 */
	private LeiDiretrizesOrcamentaria ldo = null;
	private boolean isAlterar = false;
	/** 0 means a new record. */
	private long idRenunciaReceitaAumentoDespesa = 0;

	private JPanel pnlCadastro = null;
	private JTextField jtxtAnoLDO = null;
	private JTextField jtxtNumerosequencial = null;
	private JTextField jtxtDescricao = null;
	private JTextField jtxtValor = null;

	/**
	 * A null record becomes an empty one, so postInitialize can read its id.
	 */
	public PnlCadRenunciaRecAumentoDesp(FrmGeneric frmGeneric, RenunciaReceitaAumentoDespesa renunciaReceitaAumentoDespesa, LeiDiretrizesOrcamentaria ldo) {
		super(frmGeneric);
		this.renunciaReceitaAumentoDespesa = renunciaReceitaAumentoDespesa == null ? new RenunciaReceitaAumentoDespesa() : renunciaReceitaAumentoDespesa;
		this.ldo = ldo;
		this.add(getPnlCadastro());
	}

	@Override
	public void postInitialize() {
		// A nonzero id means a stored record: alter mode, filled fields and, for another
		// competência, disabled buttons.
		this.setAlterar(renunciaReceitaAumentoDespesa.getId() != 0);
		if (this.isAlterar())
			this.carregaDados();
	}

	public boolean isAlterar() {
		return isAlterar;
	}

	public void setAlterar(boolean isAlterar) {
		this.isAlterar = isAlterar;
	}

	public void setRenunciaReceitaAumentoDespesa(RenunciaReceitaAumentoDespesa renunciaReceitaAumentoDespesa) {
		this.renunciaReceitaAumentoDespesa = renunciaReceitaAumentoDespesa;
	}

	private JPanel getPnlCadastro() {
		if (pnlCadastro == null) {
			pnlCadastro = new JPanel(new GridBagLayout());
			linha(0, "PnlCadRenunciaRecAumentoDesp.0", getJtxtAnoLDO());
			linha(1, "PnlCadRenunciaRecAumentoDesp.1", getJtxtNumerosequencial());
			linha(2, "PnlCadRenunciaRecAumentoDesp.2", getJtxtDescricao());
			linha(3, "PnlCadRenunciaRecAumentoDesp.3", getJtxtValor());
		}
		return pnlCadastro;
	}

	/**
	 * Adds one form row per call: the label for the message key in column 0, the field in column
	 * 1. Reusing gbc is fine because GridBagLayout copies the constraints on add.
	 */
	private void linha(int y, String chave, Component campo) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(5, 5, 5, 5);
		gbc.gridx = 0;
		gbc.gridy = y;
		pnlCadastro.add(new JLabel(MessagesApplication.getString(chave)), gbc);
		gbc.gridx = 1;
		pnlCadastro.add(campo, gbc);
	}

	public JTextField getJtxtAnoLDO() {
		if (jtxtAnoLDO == null) {
			jtxtAnoLDO = new JTextField();
			jtxtAnoLDO.setEnabled(false);
			jtxtAnoLDO.setPreferredSize(new Dimension(110, 20));
		}
		return jtxtAnoLDO;
	}

	public JTextField getJtxtNumerosequencial() {
		if (jtxtNumerosequencial == null) {
			jtxtNumerosequencial = new JTextField();
			jtxtNumerosequencial.setPreferredSize(new Dimension(110, 20));
		}
		return jtxtNumerosequencial;
	}

	public JTextField getJtxtDescricao() {
		if (jtxtDescricao == null) {
			// A JLengthTextField built with 400; the text is trimmed when a record is built from
			// it.
			jtxtDescricao = new JLengthTextField(400);
			jtxtDescricao.setPreferredSize(new Dimension(300, 20));
		}
		return jtxtDescricao;
	}

	public JTextField getJtxtValor() {
		if (jtxtValor == null) {
			jtxtValor = new JTextField();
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
			this.idRenunciaReceitaAumentoDespesa = renunciaReceitaAumentoDespesa.getId();
			// The sequential number and the value are shown as text and read back through
			// lerInteiro and lerValor.
			getJtxtNumerosequencial().setText(String.valueOf(renunciaReceitaAumentoDespesa.getNumerosequencial()));
			getJtxtDescricao().setText(renunciaReceitaAumentoDespesa.getDescricao());
			getJtxtValor().setText(Util.formataDouble(renunciaReceitaAumentoDespesa.getValor(), 2));
			// A record of a competência other than the released one is read only: Nova, Alterar,
			// Remover and Cancelar are disabled, while Incluir is left as it is, unlike in
			// getCompetenciaProg.
			if (renunciaReceitaAumentoDespesa.getCompetencia() != super.getCompetenciaLiberada().getNumeroCompetencia()) {
				super.setNovaEnable(false);
				super.setAlterarEnable(false);
				super.setRemoverEnable(false);
				super.setCancelarEnable(false);
			}
			// The title carries the record's competência; clearFields passes it through
			// Util.retiraTituloCompetencia.
			super.getFrmGeneric().setTitle(Util.formataTituloCompetencia(super.getFrmGeneric().getTitle(), renunciaReceitaAumentoDespesa.getCompetencia()));
		} else {
			this.idRenunciaReceitaAumentoDespesa = 0;
			this.clearFields();
		}
	}

	/**
	 * Only the first bimester of a year takes LDO records; in any other the buttons are disabled.
	 */
	public void getCompetenciaProg() throws SfingeValidateException {
		numCompetencia = super.getCompetenciaLiberada().getNumeroCompetencia();
		// Takes characters 4 and 5 of the number as text: 202301 gives "01" and keeps the buttons,
		// while 202302 gives "02" and disables all five. A number with fewer than six digits makes
		// substring throw StringIndexOutOfBoundsException.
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
		// The year is written only when the held LDO has the id set in identificadorLDO; otherwise
		// the field keeps its text.
		if (ldo != null && ldo.getId() == identificadorLDO)
			getJtxtAnoLDO().setText(Integer.toString(ldo.getAnoLDO()));
	}

	private LeiDiretrizesOrcamentaria getLDOId() {
		LeiDiretrizesOrcamentaria lei = new LeiDiretrizesOrcamentaria();
		lei.setId(this.identificadorLDO);
		return lei;
	}

	/**
	 * The record as filled in, validated.
	 */
	public RenunciaReceitaAumentoDespesa getRenunciaReceitaAumentoDespesa() throws SfingeValidateException {
		RenunciaReceitaAumentoDespesa novo = new RenunciaReceitaAumentoDespesa();
		// The id is set only for a stored record; an insert keeps the id the new object is built
		// with.
		if (this.idRenunciaReceitaAumentoDespesa != 0)
			novo.setId(this.idRenunciaReceitaAumentoDespesa);
		// The competência stored by getCompetenciaProg, narrowed to int; if that method has not
		// run, the value is still 0.
		novo.setCompetencia((int) this.numCompetencia);
		novo.setLeiDiretrizesOrcamentaria(this.getLDOId());
		// Blank or non-numeric text becomes 0, and the int cast keeps only the low 32 bits of a
		// number outside the int range, so validate sees that result.
		novo.setNumerosequencial((int) lerInteiro(getJtxtNumerosequencial().getText()));
		novo.setDescricao(getJtxtDescricao().getText().trim());
		novo.setValor(lerValor(getJtxtValor().getText()));
		// Runs on the whole object; its error code can drive pocisionaFocusPosErro.
		novo.validate();
		return novo;
	}

	/**
	 * The record to remove: its id and LDO only.
	 */
	public RenunciaReceitaAumentoDespesa getExcluiRenunciaReceitaAumentoDespesa() throws SfingeValidateException {
		RenunciaReceitaAumentoDespesa excluir = new RenunciaReceitaAumentoDespesa();
		// The id is 0 when no stored record is loaded.
		excluir.setId(this.idRenunciaReceitaAumentoDespesa);
		excluir.setLeiDiretrizesOrcamentaria(this.getLDOId());
		return excluir;
	}

	private static long lerInteiro(String texto) {
		try {
			// Trimming first keeps surrounding spaces from failing the parse.
			return Long.parseLong(texto.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Reads a value typed as 1.234,56 (or 1234.56). */
	private static double lerValor(String texto) {
		String t = texto.trim();
		// A comma marks the decimal part, so every dot counts as a thousands separator: "1.234,56"
		// becomes "1234,56", then "1234.56", which reads as 1234.56.
		if (t.indexOf(',') >= 0)
			t = t.replaceAll("\\.", "").replace(',', '.');
		// Without a comma the dot stays decimal, so "1.234" reads as 1.234; blank or unreadable
		// text gives 0.
		try {
			return Double.parseDouble(t);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public void pocisionaFocusPosErro(long codigoErro) {
		// Codes not listed leave the focus where it is; 1836 and 1837 both point to the
		// description.
		if (codigoErro == 1887)
			getJtxtNumerosequencial().requestFocus();
		else if (codigoErro == 1836 || codigoErro == 1837)
			getJtxtDescricao().requestFocus();
		else if (codigoErro == 1838)
			getJtxtValor().requestFocus();
	}

	public void posicionaFocusInicial() {
		getJtxtNumerosequencial().requestFocus();
	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		return new GenericPnlInit(true, true, true, false, true, true, "INCLUIR_RENUNCIARECEITAAUMENTODESPESA", "ALTERAR_RENUNCIARECEITAAUMENTODESPESA",
				"EXCLUIR_RENUNCIARECEITAAUMENTODESPESA", "", "CANCELAR_RENUNCIARECEITAAUMENTODESPESA", "NOVO_REGISTRO", this.isAlterar);
	}

	@Override
	public void enableComponents(boolean enable) {
	}

	@Override
	public void editableComponents(boolean editable) {
	}

	@Override
	public void clearFields() {
		// Buttons that carregaDados disabled for another competência are not enabled again here.
		getJtxtNumerosequencial().setText("");
		getJtxtDescricao().setText("");
		getJtxtValor().setText("");
		super.getFrmGeneric().setTitle(Util.retiraTituloCompetencia(super.getFrmGeneric().getTitle()));
	}

	@Override
	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
	}

	@Override
	public void deselectObjectFromTable(String command) {
	}

	@Override
	public void removeAll() {
		// First the inherited removal, then the listeners of the form panel, then its children.
		super.removeAll();
		SwingUtils.removeAllListeners(getPnlCadastro());
		getPnlCadastro().removeAll();
	}
}
