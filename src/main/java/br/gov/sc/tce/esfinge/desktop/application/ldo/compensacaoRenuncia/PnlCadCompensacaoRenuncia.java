/*
 * Register panel of one compensação da renúncia de receita record of an LDO: the LDO year (read only) and the record's
 * fields. The owning frame sets identificadorLDO and then calls getAnoLDO and getCompetenciaProg;
 * the latter stores numCompetencia, which getCompensacaoRenuncia copies into every record it builds. isAlterar
 * chooses between insert mode (empty fields, id 0) and alter mode (the stored record);
 * carregaDados applies whichever mode is set.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.compensacaoRenuncia;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.CompensacaoRenuncia;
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

public class PnlCadCompensacaoRenuncia extends PnlInner {

	/** Set by getCompetenciaProg; copied into every record built by getCompensacaoRenuncia. */
	public long numCompetencia;
	/** Set by the frame before getAnoLDO runs. */
	public long identificadorLDO;

	/**
	 * Read by carregaDados in alter mode; the frame replaces it after each insert or update.
	 */
	private CompensacaoRenuncia compensacaoRenuncia;
	/**
	 * Only getAnoLDO reads it; records use the bare LDO from getLDOId.
	 */
	private LeiDiretrizesOrcamentaria ldo = null;
	private boolean isAlterar = false;
	/** 0 means a new record. */
	private long idCompensacaoRenuncia = 0;

	private JPanel pnlCadastro = null;
	private JTextField jtxtAnoLDO = null;
	private JTextField jtxtNumeroSequencial = null;
	private JTextField jtxtDescricaoCompensacao = null;
	private JTextField jtxtValorCompensacao = null;

	public PnlCadCompensacaoRenuncia(FrmGeneric frmGeneric, CompensacaoRenuncia compensacaoRenuncia, LeiDiretrizesOrcamentaria ldo) {
		super(frmGeneric);
		// Substituting a new bean for null keeps postInitialize's getId call from failing.
		this.compensacaoRenuncia = compensacaoRenuncia == null ? new CompensacaoRenuncia() : compensacaoRenuncia;
		this.ldo = ldo;
		this.add(getPnlCadastro());
	}

	@Override
	public void postInitialize() {
		// A record with an id opens in alter mode and is loaded; a new one leaves the fields
		// blank.
		this.setAlterar(compensacaoRenuncia.getId() != 0);
		if (this.isAlterar())
			this.carregaDados();
	}

	public boolean isAlterar() {
		return isAlterar;
	}

	public void setAlterar(boolean isAlterar) {
		this.isAlterar = isAlterar;
	}

	public void setCompensacaoRenuncia(CompensacaoRenuncia compensacaoRenuncia) {
		this.compensacaoRenuncia = compensacaoRenuncia;
	}

	private JPanel getPnlCadastro() {
		if (pnlCadastro == null) {
			pnlCadastro = new JPanel(new GridBagLayout());
			// Each call puts the label in column 0 and the field in column 1 of grid row y.
			linha(0, "PnlCadCompensacaoRenuncia.0", getJtxtAnoLDO());
			linha(1, "PnlCadCompensacaoRenuncia.1", getJtxtNumeroSequencial());
			linha(2, "PnlCadCompensacaoRenuncia.2", getJtxtDescricaoCompensacao());
			linha(3, "PnlCadCompensacaoRenuncia.3", getJtxtValorCompensacao());
		}
		return pnlCadastro;
	}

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
			// Only getAnoLDO writes it; it is not part of the built record and clearFields keeps
			// it.
			jtxtAnoLDO.setEnabled(false);
			jtxtAnoLDO.setPreferredSize(new Dimension(110, 20));
		}
		return jtxtAnoLDO;
	}

	public JTextField getJtxtNumeroSequencial() {
		if (jtxtNumeroSequencial == null) {
			jtxtNumeroSequencial = new JTextField();
			jtxtNumeroSequencial.setPreferredSize(new Dimension(110, 20));
		}
		return jtxtNumeroSequencial;
	}

	public JTextField getJtxtDescricaoCompensacao() {
		if (jtxtDescricaoCompensacao == null) {
			jtxtDescricaoCompensacao = new JLengthTextField(400);
			jtxtDescricaoCompensacao.setPreferredSize(new Dimension(300, 20));
		}
		return jtxtDescricaoCompensacao;
	}

	public JTextField getJtxtValorCompensacao() {
		if (jtxtValorCompensacao == null) {
			jtxtValorCompensacao = new JTextField();
			jtxtValorCompensacao.setPreferredSize(new Dimension(140, 20));
		}
		return jtxtValorCompensacao;
	}

	/**
	 * In alter mode shows the stored record and, for a record of another competência, disables
	 * every button; otherwise clears the fields for a new record.
	 */
	public void carregaDados() {
		if (this.isAlterar()) {
			// Kept so the built and the removal records both carry the stored id.
			this.idCompensacaoRenuncia = compensacaoRenuncia.getId();
			getJtxtNumeroSequencial().setText(String.valueOf(compensacaoRenuncia.getNumeroSequencial()));
			getJtxtDescricaoCompensacao().setText(compensacaoRenuncia.getDescricaoCompensacao());
			getJtxtValorCompensacao().setText(Util.formataDouble(compensacaoRenuncia.getValorCompensacao(), 2));
			// This check leaves Incluir as it is; getCompetenciaProg handles that button.
			if (compensacaoRenuncia.getCompetencia() != super.getCompetenciaLiberada().getNumeroCompetencia()) {
				super.setNovaEnable(false);
				super.setAlterarEnable(false);
				super.setRemoverEnable(false);
				super.setCancelarEnable(false);
			}
			// clearFields undoes this title change with retiraTituloCompetencia.
			super.getFrmGeneric().setTitle(Util.formataTituloCompetencia(super.getFrmGeneric().getTitle(), compensacaoRenuncia.getCompetencia()));
		} else {
			// clearFields does not reset the id, so it is zeroed here.
			this.idCompensacaoRenuncia = 0;
			this.clearFields();
		}
	}

	/**
	 * Only the first bimester of a year takes LDO records; in any other the buttons are disabled.
	 */
	public void getCompetenciaProg() throws SfingeValidateException {
		numCompetencia = super.getCompetenciaLiberada().getNumeroCompetencia();
		// Compares the fifth and sixth digits with "01": a match keeps the buttons, any other pair
		// disables all five. At least six digits are required.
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
		// Nothing is written when the LDO is null or belongs to another id.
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
	public CompensacaoRenuncia getCompensacaoRenuncia() throws SfingeValidateException {
		CompensacaoRenuncia novo = new CompensacaoRenuncia();
		// Left unset for a new record, so the bean keeps its default id.
		if (this.idCompensacaoRenuncia != 0)
			novo.setId(this.idCompensacaoRenuncia);
		novo.setCompetencia((int) this.numCompetencia);
		novo.setLeiDiretrizesOrcamentaria(this.getLDOId());
		// Unreadable text becomes 0 and is left for validate to judge.
		novo.setNumeroSequencial((int) lerInteiro(getJtxtNumeroSequencial().getText()));
		novo.setDescricaoCompensacao(getJtxtDescricaoCompensacao().getText().trim());
		novo.setValorCompensacao(lerValor(getJtxtValorCompensacao().getText()));
		// Called after every field is set, so it sees the complete record; its exception reaches
		// the frame's catch.
		novo.validate();
		return novo;
	}

	/**
	 * The record to remove: its id and LDO only.
	 */
	public CompensacaoRenuncia getExcluiCompensacaoRenuncia() {
		CompensacaoRenuncia excluir = new CompensacaoRenuncia();
		// Sent as is, without validation; 0 in insert mode.
		excluir.setId(this.idCompensacaoRenuncia);
		excluir.setLeiDiretrizesOrcamentaria(this.getLDOId());
		return excluir;
	}

	private static long lerInteiro(String texto) {
		try {
			// Surrounding spaces are ignored; empty or non-digit text gives 0.
			return Long.parseLong(texto.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Reads a value typed as 1.234,56 (or 1234.56). */
	private static double lerValor(String texto) {
		String t = texto.trim();
		// "1.234,56" becomes "1234.56" and parses to 1234.56; text without a comma, such as
		// "1234.56", is parsed unchanged.
		if (t.indexOf(',') >= 0)
			t = t.replaceAll("\\.", "").replace(',', '.');
		try {
			return Double.parseDouble(t);
		} catch (NumberFormatException e) {
			// Unparseable or empty text gives 0.
			return 0;
		}
	}

	public void pocisionaFocusPosErro(long codigoErro) {
		// Codes not listed here leave the focus unchanged.
		if (codigoErro == 1889)
			getJtxtNumeroSequencial().requestFocus();
		else if (codigoErro == 1824 || codigoErro == 1825)
			getJtxtDescricaoCompensacao().requestFocus();
		else if (codigoErro == 1826)
			getJtxtValorCompensacao().requestFocus();
	}

	public void posicionaFocusInicial() {
		getJtxtNumeroSequencial().requestFocus();
	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		// These command strings must match the ones FrmCadCompensacaoRenuncia.actionPerformed
		// tests, or that button does nothing.
		return new GenericPnlInit(true, true, true, false, true, true, "INCLUIR_COMPENSACAORENUNCIA", "ALTERAR_COMPENSACAORENUNCIA",
				"EXCLUIR_COMPENSACAORENUNCIA", "", "CANCELAR_COMPENSACAORENUNCIA", "NOVO_REGISTRO", this.isAlterar);
	}

	@Override
	public void enableComponents(boolean enable) {
	}

	@Override
	public void editableComponents(boolean editable) {
	}

	@Override
	public void clearFields() {
		getJtxtNumeroSequencial().setText("");
		getJtxtDescricaoCompensacao().setText("");
		getJtxtValorCompensacao().setText("");
		// The id is not touched here; carregaDados resets it.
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
		super.removeAll();
		// Listeners are removed first, while the children are still attached.
		SwingUtils.removeAllListeners(getPnlCadastro());
		getPnlCadastro().removeAll();
	}
}
