/*
 * Register panel of one aplicação dos recursos da alienação de bens record of an LDO: the LDO year (read only) and the record's
 * fields. The owning frame sets identificadorLDO and then calls getAnoLDO and getCompetenciaProg;
 * the latter stores numCompetencia, which getAplicacaoAlienacaoBem copies into every record it builds. isAlterar
 * chooses between insert mode (empty fields, id 0) and alter mode (the stored record);
 * carregaDados applies whichever mode is set.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.aplicacaoAlienacaoBem;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.AplicacaoAlienacaoBem;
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

public class PnlCadAppAlienacaoBem extends PnlInner {

	/** Set by getCompetenciaProg; copied into every record built by getAplicacaoAlienacaoBem. */
	public long numCompetencia;
	/** Set by the frame before getAnoLDO runs. */
	public long identificadorLDO;

	/**
	 * The record shown in alter mode; carregaDados reads it, and the frame replaces it after each
	 * save.
	 */
	private AplicacaoAlienacaoBem aplicacaoAlienacaoBem;
	/**
	 * Used only by getAnoLDO; records point to the LDO through getLDOId, not through this object.
	 */
	private LeiDiretrizesOrcamentaria ldo = null;
	/**
	 * Also passed to GenericPnlInit at the moment getPnlInnerInit is called.
	 */
	private boolean isAlterar = false;
	/** 0 means a new record. */
	private long idAplicacaoAlienacaoBem = 0;

	private JPanel pnlCadastro = null;
	private JTextField jtxtAnoLDO = null;
	private JTextField jtxtAnoAplicacaoAlienacao = null;
	private JTextField jtxtNumeroSequencial = null;
	private JTextField jtxtDescricaoAplicacao = null;
	private JTextField jtxtValorAplicacao = null;

	public PnlCadAppAlienacaoBem(FrmGeneric frmGeneric, AplicacaoAlienacaoBem aplicacaoAlienacaoBem, LeiDiretrizesOrcamentaria ldo) {
		super(frmGeneric);
		// A null parameter becomes a new bean, so postInitialize can call getId without a null
		// check.
		this.aplicacaoAlienacaoBem = aplicacaoAlienacaoBem == null ? new AplicacaoAlienacaoBem() : aplicacaoAlienacaoBem;
		this.ldo = ldo;
		this.add(getPnlCadastro());
	}

	@Override
	public void postInitialize() {
		// A record that already has an id opens in alter mode with its fields loaded; otherwise
		// the fields stay blank for a new one.
		this.setAlterar(aplicacaoAlienacaoBem.getId() != 0);
		if (this.isAlterar())
			this.carregaDados();
	}

	public boolean isAlterar() {
		return isAlterar;
	}

	public void setAlterar(boolean isAlterar) {
		this.isAlterar = isAlterar;
	}

	public void setAplicacaoAlienacaoBem(AplicacaoAlienacaoBem aplicacaoAlienacaoBem) {
		this.aplicacaoAlienacaoBem = aplicacaoAlienacaoBem;
	}

	private JPanel getPnlCadastro() {
		if (pnlCadastro == null) {
			pnlCadastro = new JPanel(new GridBagLayout());
			// Row order here sets the order on screen: label in column 0 and field in column 1 of
			// each grid row.
			linha(0, "PnlCadAppAlienacaoBem.0", getJtxtAnoLDO());
			linha(1, "PnlCadAppAlienacaoBem.1", getJtxtAnoAplicacaoAlienacao());
			linha(2, "PnlCadAppAlienacaoBem.2", getJtxtNumeroSequencial());
			linha(3, "PnlCadAppAlienacaoBem.3", getJtxtDescricaoAplicacao());
			linha(4, "PnlCadAppAlienacaoBem.4", getJtxtValorAplicacao());
		}
		return pnlCadastro;
	}

	private void linha(int y, String chave, Component campo) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(5, 5, 5, 5);
		gbc.gridx = 0;
		gbc.gridy = y;
		// The label text is looked up by key in MessagesApplication.
		pnlCadastro.add(new JLabel(MessagesApplication.getString(chave)), gbc);
		gbc.gridx = 1;
		pnlCadastro.add(campo, gbc);
	}

	public JTextField getJtxtAnoLDO() {
		if (jtxtAnoLDO == null) {
			jtxtAnoLDO = new JTextField();
			// Display only: getAnoLDO fills it, getAplicacaoAlienacaoBem never reads it, and
			// clearFields leaves it alone, so the year stays across new records.
			jtxtAnoLDO.setEnabled(false);
			jtxtAnoLDO.setPreferredSize(new Dimension(110, 20));
		}
		return jtxtAnoLDO;
	}

	public JTextField getJtxtAnoAplicacaoAlienacao() {
		if (jtxtAnoAplicacaoAlienacao == null) {
			jtxtAnoAplicacaoAlienacao = new JTextField();
			jtxtAnoAplicacaoAlienacao.setPreferredSize(new Dimension(110, 20));
		}
		return jtxtAnoAplicacaoAlienacao;
	}

	public JTextField getJtxtNumeroSequencial() {
		if (jtxtNumeroSequencial == null) {
			jtxtNumeroSequencial = new JTextField();
			jtxtNumeroSequencial.setPreferredSize(new Dimension(110, 20));
		}
		return jtxtNumeroSequencial;
	}

	public JTextField getJtxtDescricaoAplicacao() {
		if (jtxtDescricaoAplicacao == null) {
			jtxtDescricaoAplicacao = new JLengthTextField(400);
			jtxtDescricaoAplicacao.setPreferredSize(new Dimension(300, 20));
		}
		return jtxtDescricaoAplicacao;
	}

	public JTextField getJtxtValorAplicacao() {
		if (jtxtValorAplicacao == null) {
			jtxtValorAplicacao = new JTextField();
			jtxtValorAplicacao.setPreferredSize(new Dimension(140, 20));
		}
		return jtxtValorAplicacao;
	}

	/**
	 * In alter mode shows the stored record and, for a record of another competência, disables
	 * every button; otherwise clears the fields for a new record.
	 */
	public void carregaDados() {
		if (this.isAlterar()) {
			// The id is taken from the stored record here so that getAplicacaoAlienacaoBem and
			// getExcluiAplicacaoAlienacaoBem send it.
			this.idAplicacaoAlienacaoBem = aplicacaoAlienacaoBem.getId();
			getJtxtAnoAplicacaoAlienacao().setText(String.valueOf(aplicacaoAlienacaoBem.getAnoAplicacaoAlienacao()));
			getJtxtNumeroSequencial().setText(String.valueOf(aplicacaoAlienacaoBem.getNumeroSequencial()));
			getJtxtDescricaoAplicacao().setText(aplicacaoAlienacaoBem.getDescricaoAplicacao());
			getJtxtValorAplicacao().setText(Util.formataDouble(aplicacaoAlienacaoBem.getValorAplicacao(), 2));
			// Incluir is not touched here; getCompetenciaProg is what disables it.
			if (aplicacaoAlienacaoBem.getCompetencia() != super.getCompetenciaLiberada().getNumeroCompetencia()) {
				super.setNovaEnable(false);
				super.setAlterarEnable(false);
				super.setRemoverEnable(false);
				super.setCancelarEnable(false);
			}
			// The window title is rebuilt from its current text and the record's competência;
			// clearFields reverses this with retiraTituloCompetencia.
			super.getFrmGeneric().setTitle(Util.formataTituloCompetencia(super.getFrmGeneric().getTitle(), aplicacaoAlienacaoBem.getCompetencia()));
		} else {
			// Reset here, not in clearFields, so a record built after this call carries no id.
			this.idAplicacaoAlienacaoBem = 0;
			this.clearFields();
		}
	}

	/**
	 * Only the first bimester of a year takes LDO records; in any other the buttons are disabled.
	 */
	public void getCompetenciaProg() throws SfingeValidateException {
		numCompetencia = super.getCompetenciaLiberada().getNumeroCompetencia();
		// Reads the fifth and sixth digits of the number. If they are "01" the buttons are left
		// alone; "02" or anything else disables them. The number must have at least six digits.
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
		// Leaves the field unchanged when no LDO was given or when its id differs from
		// identificadorLDO.
		if (ldo != null && ldo.getId() == identificadorLDO)
			getJtxtAnoLDO().setText(Integer.toString(ldo.getAnoLDO()));
	}

	private LeiDiretrizesOrcamentaria getLDOId() {
		// A bare LDO with only the id set, enough for the record to reference it.
		LeiDiretrizesOrcamentaria lei = new LeiDiretrizesOrcamentaria();
		lei.setId(this.identificadorLDO);
		return lei;
	}

	/**
	 * The record as filled in, validated.
	 */
	public AplicacaoAlienacaoBem getAplicacaoAlienacaoBem() throws SfingeValidateException {
		AplicacaoAlienacaoBem novo = new AplicacaoAlienacaoBem();
		// For a new record the id is left at the bean's default, so the server treats it as an
		// insert.
		if (this.idAplicacaoAlienacaoBem != 0)
			novo.setId(this.idAplicacaoAlienacaoBem);
		novo.setCompetencia((int) this.numCompetencia);
		novo.setLeiDiretrizesOrcamentaria(this.getLDOId());
		// Blank or non-numeric input becomes 0 and is left for validate to judge; the int cast
		// keeps only the low 32 bits of a larger number.
		novo.setAnoAplicacaoAlienacao((int) lerInteiro(getJtxtAnoAplicacaoAlienacao().getText()));
		novo.setNumeroSequencial((int) lerInteiro(getJtxtNumeroSequencial().getText()));
		novo.setDescricaoAplicacao(getJtxtDescricaoAplicacao().getText().trim());
		novo.setValorAplicacao(lerValor(getJtxtValorAplicacao().getText()));
		// Runs last so it checks the fully built record; the exception goes to the frame, which
		// shows its code and moves the focus.
		novo.validate();
		return novo;
	}

	/**
	 * The record to remove: its id and LDO only.
	 */
	public AplicacaoAlienacaoBem getExcluiAplicacaoAlienacaoBem() {
		AplicacaoAlienacaoBem excluir = new AplicacaoAlienacaoBem();
		// Not validated; in insert mode the id is 0.
		excluir.setId(this.idAplicacaoAlienacaoBem);
		excluir.setLeiDiretrizesOrcamentaria(this.getLDOId());
		return excluir;
	}

	private static long lerInteiro(String texto) {
		try {
			// " 12 " gives 12 and "abc" gives 0; an empty string also fails to parse and gives 0.
			return Long.parseLong(texto.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Reads a value typed as 1.234,56 (or 1234.56). */
	private static double lerValor(String texto) {
		String t = texto.trim();
		// "1.234,56" has a comma, so the dots are dropped and the comma becomes a point:
		// "1234.56", then 1234.56. Without a comma the text is parsed as it is.
		if (t.indexOf(',') >= 0)
			t = t.replaceAll("\\.", "").replace(',', '.');
		try {
			return Double.parseDouble(t);
		} catch (NumberFormatException e) {
			// An empty or unparseable value gives 0, and validate then decides whether that is
			// accepted.
			return 0;
		}
	}

	public void pocisionaFocusPosErro(long codigoErro) {
		// Each code listed sends the focus to one field; any other code leaves the focus where it
		// is.
		if (codigoErro == 1829 || codigoErro == 1833)
			getJtxtAnoAplicacaoAlienacao().requestFocus();
		else if (codigoErro == 1887)
			getJtxtNumeroSequencial().requestFocus();
		else if (codigoErro == 1830 || codigoErro == 1831)
			getJtxtDescricaoAplicacao().requestFocus();
		else if (codigoErro == 1832)
			getJtxtValorAplicacao().requestFocus();
	}

	public void posicionaFocusInicial() {
		getJtxtAnoAplicacaoAlienacao().requestFocus();
	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		// These command strings are the ones FrmCadAppAlienacaoBem.actionPerformed compares
		// against; changing one on only one side leaves its button unhandled.
		return new GenericPnlInit(true, true, true, false, true, true, "INCLUIR_APLICACAOALIENACAOBEM", "ALTERAR_APLICACAOALIENACAOBEM",
				"EXCLUIR_APLICACAOALIENACAOBEM", "", "CANCELAR_APLICACAOALIENACAOBEM", "NOVO_REGISTRO", this.isAlterar);
	}

	@Override
	public void enableComponents(boolean enable) {
	}

	@Override
	public void editableComponents(boolean editable) {
	}

	@Override
	public void clearFields() {
		getJtxtAnoAplicacaoAlienacao().setText("");
		getJtxtNumeroSequencial().setText("");
		getJtxtDescricaoAplicacao().setText("");
		getJtxtValorAplicacao().setText("");
		// Only the four editable fields are cleared; the id is reset by carregaDados.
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
		// Listeners are removed before the children, while they are still reachable from the
		// panel.
		SwingUtils.removeAllListeners(getPnlCadastro());
		getPnlCadastro().removeAll();
	}
}
