/*
 * Register panel of one alienação de bem record of an LDO: the LDO year (read only) and the record's
 * fields. The owning frame sets identificadorLDO and then calls getAnoLDO and getCompetenciaProg;
 * the latter stores numCompetencia, which getAlienacaoBem copies into every record it builds. isAlterar
 * chooses between insert mode (empty fields, id 0) and alter mode (the stored record);
 * carregaDados applies whichever mode is set.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.alienacaoBem;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.AlienacaoBem;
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

public class PnlCadastroAlienacaoBem extends PnlInner {

	/** Set by getCompetenciaProg; copied into every record built by getAlienacaoBem. */
	public long numCompetencia;
	/** Set by the frame before getAnoLDO runs. */
	public long identificadorLDO;

	/**
	 * The constructor replaces a null record with a new one, so postInitialize can read its id.
	 */
	private AlienacaoBem alienacaoBem;
	/**
	 * May be null; getAnoLDO checks for that before showing the year.
	 */
	private LeiDiretrizesOrcamentaria ldo = null;
	/**
	 * True means alter mode: carregaDados shows the stored record, and the flag is also passed to
	 * GenericPnlInit.
	 */
	private boolean isAlterar = false;
	/** 0 means a new record. */
	private long idAlienacaoBem = 0;

	private JPanel pnlCadastro = null;
	private JTextField jtxtAnoLDO = null;
	private JTextField jtxtAnoAlienacao = null;
	private JTextField jtxtNumeroSequencial = null;
	private JTextField jtxtDescricaoBemAlienado = null;
	private JTextField jtxtNumeroLaudoAvaliacao = null;
	private JTextField jtxtValorAlienacao = null;

	public PnlCadastroAlienacaoBem(FrmGeneric frmGeneric, AlienacaoBem alienacaoBem, LeiDiretrizesOrcamentaria ldo) {
		super(frmGeneric);
		this.alienacaoBem = alienacaoBem == null ? new AlienacaoBem() : alienacaoBem;
		this.ldo = ldo;
		this.add(getPnlCadastro());
	}

	@Override
	public void postInitialize() {
		// A record whose id is not 0 opens in alter mode with its fields filled; an id of 0 leaves
		// the blank insert form.
		this.setAlterar(alienacaoBem.getId() != 0);
		if (this.isAlterar())
			this.carregaDados();
	}

	public boolean isAlterar() {
		return isAlterar;
	}

	public void setAlterar(boolean isAlterar) {
		this.isAlterar = isAlterar;
	}

	public void setAlienacaoBem(AlienacaoBem alienacaoBem) {
		this.alienacaoBem = alienacaoBem;
	}

	private JPanel getPnlCadastro() {
		if (pnlCadastro == null) {
			pnlCadastro = new JPanel(new GridBagLayout());
			// Six rows, 0 to 5, each with its label in column 0 and its field in column 1.
			linha(0, "PnlCadastroAlienacaoBem.0", getJtxtAnoLDO());
			linha(1, "PnlCadastroAlienacaoBem.1", getJtxtAnoAlienacao());
			linha(2, "PnlCadastroAlienacaoBem.2", getJtxtNumeroSequencial());
			linha(3, "PnlCadastroAlienacaoBem.3", getJtxtDescricaoBemAlienado());
			linha(4, "PnlCadastroAlienacaoBem.4", getJtxtNumeroLaudoAvaliacao());
			linha(5, "PnlCadastroAlienacaoBem.5", getJtxtValorAlienacao());
		}
		return pnlCadastro;
	}

	private void linha(int y, String chave, Component campo) {
		// A fresh constraints object per row, with 5-pixel insets on every side and everything
		// anchored west.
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
			// Display only, filled by getAnoLDO; clearFields leaves it untouched.
			jtxtAnoLDO.setEnabled(false);
			jtxtAnoLDO.setPreferredSize(new Dimension(110, 20));
		}
		return jtxtAnoLDO;
	}

	public JTextField getJtxtAnoAlienacao() {
		if (jtxtAnoAlienacao == null) {
			jtxtAnoAlienacao = new JTextField();
			jtxtAnoAlienacao.setPreferredSize(new Dimension(140, 20));
		}
		return jtxtAnoAlienacao;
	}

	public JTextField getJtxtNumeroSequencial() {
		if (jtxtNumeroSequencial == null) {
			jtxtNumeroSequencial = new JTextField();
			jtxtNumeroSequencial.setPreferredSize(new Dimension(110, 20));
		}
		return jtxtNumeroSequencial;
	}

	public JTextField getJtxtDescricaoBemAlienado() {
		if (jtxtDescricaoBemAlienado == null) {
			jtxtDescricaoBemAlienado = new JLengthTextField(400);
			jtxtDescricaoBemAlienado.setPreferredSize(new Dimension(300, 20));
		}
		return jtxtDescricaoBemAlienado;
	}

	public JTextField getJtxtNumeroLaudoAvaliacao() {
		if (jtxtNumeroLaudoAvaliacao == null) {
			jtxtNumeroLaudoAvaliacao = new JLengthTextField(30);
			jtxtNumeroLaudoAvaliacao.setPreferredSize(new Dimension(300, 20));
		}
		return jtxtNumeroLaudoAvaliacao;
	}

	public JTextField getJtxtValorAlienacao() {
		if (jtxtValorAlienacao == null) {
			jtxtValorAlienacao = new JTextField();
			jtxtValorAlienacao.setPreferredSize(new Dimension(140, 20));
		}
		return jtxtValorAlienacao;
	}

	/**
	 * In alter mode shows the stored record and, for a record of another competência, disables
	 * every button; otherwise clears the fields for a new record.
	 */
	public void carregaDados() {
		if (this.isAlterar()) {
			// Keeping the stored id makes getAlienacaoBem and getExcluiAlienacaoBem target this
			// record.
			this.idAlienacaoBem = alienacaoBem.getId();
			getJtxtAnoAlienacao().setText(String.valueOf(alienacaoBem.getAnoAlienacao()));
			getJtxtNumeroSequencial().setText(String.valueOf(alienacaoBem.getNumeroSequencial()));
			getJtxtDescricaoBemAlienado().setText(alienacaoBem.getDescricaoBemAlienado());
			getJtxtNumeroLaudoAvaliacao().setText(alienacaoBem.getNumeroLaudoAvaliacao());
			// Shown with two decimals; lerValor reads the text back when the record is built.
			getJtxtValorAlienacao().setText(Util.formataDouble(alienacaoBem.getValorAlienacao(), 2));
			// A record from another competência is shown with Nova, Alterar, Remover and Cancelar
			// disabled; Incluir is not changed here.
			if (alienacaoBem.getCompetencia() != super.getCompetenciaLiberada().getNumeroCompetencia()) {
				super.setNovaEnable(false);
				super.setAlterarEnable(false);
				super.setRemoverEnable(false);
				super.setCancelarEnable(false);
			}
			// The record's competência is added to the window title; clearFields removes it again.
			super.getFrmGeneric().setTitle(Util.formataTituloCompetencia(super.getFrmGeneric().getTitle(), alienacaoBem.getCompetencia()));
		} else {
			// With id 0, the next getAlienacaoBem builds a record with no id.
			this.idAlienacaoBem = 0;
			this.clearFields();
		}
	}

	/**
	 * Only the first bimester of a year takes LDO records; in any other the buttons are disabled.
	 */
	public void getCompetenciaProg() throws SfingeValidateException {
		numCompetencia = super.getCompetenciaLiberada().getNumeroCompetencia();
		// Characters 4 and 5 of the number must be "01": 123401 keeps the buttons, while 123403
		// disables all five, Incluir included. A number with fewer than six digits makes substring
		// throw.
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
		// Leaves the field as it is when there is no LDO or when the ids differ. The frame copies
		// identificadorLDO from this same LDO, so a present LDO matches.
		if (ldo != null && ldo.getId() == identificadorLDO)
			getJtxtAnoLDO().setText(Integer.toString(ldo.getAnoLDO()));
	}

	private LeiDiretrizesOrcamentaria getLDOId() {
		// A reference carrying only the id, placed in every record this panel builds.
		LeiDiretrizesOrcamentaria lei = new LeiDiretrizesOrcamentaria();
		lei.setId(this.identificadorLDO);
		return lei;
	}

	/**
	 * The record as filled in, validated.
	 */
	public AlienacaoBem getAlienacaoBem() throws SfingeValidateException {
		AlienacaoBem novo = new AlienacaoBem();
		// In insert mode idAlienacaoBem is 0, so no id is set on the new record.
		if (this.idAlienacaoBem != 0)
			novo.setId(this.idAlienacaoBem);
		// numCompetencia is narrowed to int for the record.
		novo.setCompetencia((int) this.numCompetencia);
		novo.setLeiDiretrizesOrcamentaria(this.getLDOId());
		// Unreadable or empty text becomes 0 instead of an error, which leaves the check to
		// validate below.
		novo.setAnoAlienacao(lerInteiro(getJtxtAnoAlienacao().getText()));
		// The long read is cast to int, so a number past the int range wraps.
		novo.setNumeroSequencial((int) lerInteiro(getJtxtNumeroSequencial().getText()));
		novo.setDescricaoBemAlienado(getJtxtDescricaoBemAlienado().getText().trim());
		novo.setNumeroLaudoAvaliacao(getJtxtNumeroLaudoAvaliacao().getText().trim());
		// The parsed double goes back out as text: "1.234,56" becomes 1234.56 and then "1234.56".
		novo.setValorAlienacaoAux(String.valueOf(lerValor(getJtxtValorAlienacao().getText())));
		// Throws SfingeValidateException with a code. pocisionaFocusPosErro maps some of these
		// codes to the field that gets focus.
		novo.validate();
		return novo;
	}

	/**
	 * The record to remove: its id and LDO only.
	 */
	public AlienacaoBem getExcluiAlienacaoBem() {
		AlienacaoBem excluir = new AlienacaoBem();
		// Only id and LDO are filled; in insert mode the id sent is 0.
		excluir.setId(this.idAlienacaoBem);
		excluir.setLeiDiretrizesOrcamentaria(this.getLDOId());
		return excluir;
	}

	private static long lerInteiro(String texto) {
		try {
			// Surrounding blanks are trimmed, so " 12 " gives 12; any other unparsable text gives
			// 0.
			return Long.parseLong(texto.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Reads a value typed as 1.234,56 (or 1234.56). */
	private static double lerValor(String texto) {
		String t = texto.trim();
		// With a comma present, dots count as thousands separators: "1.234,56" becomes "1234.56".
		// Without a comma the dot is the decimal point, so "1.234" reads as 1.234.
		if (t.indexOf(',') >= 0)
			t = t.replaceAll("\\.", "").replace(',', '.');
		try {
			return Double.parseDouble(t);
		} catch (NumberFormatException e) {
			// Text still not a number, such as "abc", reads as 0.
			return 0;
		}
	}

	public void pocisionaFocusPosErro(long codigoErro) {
		// Codes not listed leave focus where it is.
		if (codigoErro == 1519)
			getJtxtAnoAlienacao().requestFocus();
		else if (codigoErro == 7050)
			getJtxtNumeroSequencial().requestFocus();
		else if (codigoErro == 1520 || codigoErro == 1521)
			getJtxtDescricaoBemAlienado().requestFocus();
		else if (codigoErro == 1522)
			getJtxtValorAlienacao().requestFocus();
		else if (codigoErro == 1523)
			getJtxtNumeroLaudoAvaliacao().requestFocus();
	}

	public void posicionaFocusInicial() {
		getJtxtAnoAlienacao().requestFocus();
	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		// The command strings are the ones FrmCadastroAlienacaoBem.actionPerformed handles; the
		// fourth is empty. The last argument passes the current mode.
		return new GenericPnlInit(true, true, true, false, true, true, "INCLUIR_ALIENACAOBEM", "ALTERAR_ALIENACAOBEM",
				"EXCLUIR_ALIENACAOBEM", "", "CANCELAR_ALIENACAOBEM", "NOVO_REGISTRO", this.isAlterar);
	}

	@Override
	public void enableComponents(boolean enable) {
	}

	@Override
	public void editableComponents(boolean editable) {
	}

	@Override
	public void clearFields() {
		// The LDO year field is not cleared, so it keeps showing the year in insert mode.
		getJtxtAnoAlienacao().setText("");
		getJtxtNumeroSequencial().setText("");
		getJtxtDescricaoBemAlienado().setText("");
		getJtxtNumeroLaudoAvaliacao().setText("");
		getJtxtValorAlienacao().setText("");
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
		// Listeners are detached from the form panel before its rows are removed.
		super.removeAll();
		SwingUtils.removeAllListeners(getPnlCadastro());
		getPnlCadastro().removeAll();
	}
}
