/*
 * Register panel of one patrimônio líquido record of an LDO: the LDO year (read only, filled by the
 * frame), the year of the record, the type of patrimônio (picked from the "LIST_TIPO_PATRIMONIO"
 * list) and the final value. The frame hands in the LDO id and the released competência before any
 * record is built; a record opened for change of another competência is locked by the frame
 * through desabilitaCampos. isAlterar chooses between insert mode (empty fields, id 0) and alter
 * mode (the stored record); carregaDados applies whichever mode is set.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.patrimonioLiquido;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.PatrimonioLiquido;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPatrimonio;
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

public class PnlCadastroPatrimonioLiquido extends PnlInner {

	/**
	 * Id of the LDO, set by the frame; getLDOId sends it as the only field of the
	 * LeiDiretrizesOrcamentaria attached to every saved or removed record.
	 */
	private long idLDO;
	/** Released competência; copied into every record built by getPatrimonioLiquido. */
	private long numeroCompetencia;

	/**
	 * Record that carregaDados reads in alter mode; getPatrimonioLiquido builds a new object and
	 * leaves this one unchanged.
	 */
	private PatrimonioLiquido patrimonioLiquido;
	/**
	 * Mode read by carregaDados and passed as the last argument of GenericPnlInit; postInitialize
	 * sets it from the record's id, and setAlterar can change it later.
	 */
	private boolean isAlterar = false;
	/** 0 means a new record. */
	private long idPatrimonioLiquido = 0;
	/** Type picked from the list; null when none. */
	private TipoPatrimonio tipoPatrimonio = null;

	private JPanel pnlCadastro = null;
	private JTextField jtxtAnoLDO = null;
	private JNumberTextField jtxtAnoPatrimonio = null;
	private JTextField jtxtTipoPatrimonio = null;
	private JButtonListSelection jbtnTipoPatrimonio = null;
	private JNumberTextField jtxtValorPatrimonioFinal = null;

	/**
	 * A null record is replaced by an empty one, so postInitialize and
	 * getCompetenciaPatrimonioLiquido can read it without a null check.
	 */
	public PnlCadastroPatrimonioLiquido(FrmGeneric frmGeneric, PatrimonioLiquido patrimonioLiquido) {
		super(frmGeneric);
		this.patrimonioLiquido = patrimonioLiquido == null ? new PatrimonioLiquido() : patrimonioLiquido;
		this.add(getPnlCadastro());
	}

	@Override
	public void postInitialize() {
		// A nonzero id means a stored record, so the panel goes to alter mode and fills its
		// fields; otherwise the newly built fields stay empty and carregaDados is not called.
		this.setAlterar(patrimonioLiquido.getId() != 0);
		if (this.isAlterar())
			this.carregaDados();
	}

	public boolean isAlterar() {
		return isAlterar;
	}

	public void setAlterar(boolean isAlterar) {
		this.isAlterar = isAlterar;
	}

	public void setPatrimonioLiquido(PatrimonioLiquido patrimonioLiquido) {
		this.patrimonioLiquido = patrimonioLiquido;
	}

	public void setIdLDO(long idLDO) {
		this.idLDO = idLDO;
	}

	public void setNumeroCompetencia(long numeroCompetencia) {
		this.numeroCompetencia = numeroCompetencia;
	}

	/**
	 * Competência of the record shown.
	 */
	public long getCompetenciaPatrimonioLiquido() {
		return patrimonioLiquido.getCompetencia();
	}

	private JPanel getPnlCadastro() {
		if (pnlCadastro == null) {
			pnlCadastro = new JPanel(new GridBagLayout());
			linha(0, "PnlCadastroPatrimonioLiquido.0", getJtxtAnoLDO(), null);
			linha(1, "PnlCadastroPatrimonioLiquido.1", getJtxtAnoPatrimonio(), null);
			linha(2, "PnlCadastroPatrimonioLiquido.2", getJtxtTipoPatrimonio(), getJbtnTipoPatrimonio());
			linha(3, "PnlCadastroPatrimonioLiquido.3", getJtxtValorPatrimonioFinal(), null);
		}
		return pnlCadastro;
	}

	/**
	 * Adds one form row at grid row y: the label for the message key in column 0, the field in
	 * column 1 and, if botao is not null, the button in column 2. One GridBagConstraints can serve
	 * all three because GridBagLayout copies the constraints on each add.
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
			// Disabled, because getPatrimonioLiquido never reads this field; the LDO comes from
			// idLDO.
			jtxtAnoLDO.setEnabled(false);
			jtxtAnoLDO.setPreferredSize(new Dimension(110, 20));
		}
		return jtxtAnoLDO;
	}

	public JNumberTextField getJtxtAnoPatrimonio() {
		if (jtxtAnoPatrimonio == null) {
			jtxtAnoPatrimonio = new JNumberTextField(JNumberTextField.DIGITOS, 4);
			jtxtAnoPatrimonio.setPreferredSize(new Dimension(60, 20));
		}
		return jtxtAnoPatrimonio;
	}

	public JTextField getJtxtTipoPatrimonio() {
		if (jtxtTipoPatrimonio == null) {
			jtxtTipoPatrimonio = new JTextField();
			// Not editable: its text comes only from descricaoTipo, and the chosen type itself is
			// kept in tipoPatrimonio.
			jtxtTipoPatrimonio.setEditable(false);
			jtxtTipoPatrimonio.setPreferredSize(new Dimension(250, 20));
		}
		return jtxtTipoPatrimonio;
	}

	public JButtonListSelection getJbtnTipoPatrimonio() {
		if (jbtnTipoPatrimonio == null)
			jbtnTipoPatrimonio = new JButtonListSelection(super.getListRequiredActionListener("LIST_TIPO_PATRIMONIO",
					new int[] { 160, 840 }), "PnlCadastroPatrimonioLiquido.4", "LIST_TIPO_PATRIMONIO");
		return jbtnTipoPatrimonio;
	}

	public JNumberTextField getJtxtValorPatrimonioFinal() {
		if (jtxtValorPatrimonioFinal == null) {
			jtxtValorPatrimonioFinal = new JNumberTextField(JNumberTextField.MOEDA_SINAL);
			jtxtValorPatrimonioFinal.setPreferredSize(new Dimension(140, 20));
		}
		return jtxtValorPatrimonioFinal;
	}

	/**
	 * In alter mode shows the stored record; otherwise clears the fields for a new record.
	 */
	public void carregaDados() {
		if (this.isAlterar()) {
			// The id is copied so that the built and the removed record both target the stored
			// one, and the type is copied so that a save without a new pick keeps it.
			this.idPatrimonioLiquido = patrimonioLiquido.getId();
			this.tipoPatrimonio = patrimonioLiquido.getTipoPatrimonio();
			getJtxtAnoPatrimonio().setText(Long.toString(patrimonioLiquido.getAnoPatrimonio()));
			getJtxtTipoPatrimonio().setText(descricaoTipo(tipoPatrimonio));
			getJtxtValorPatrimonioFinal().setText(Util.formataCurrency(patrimonioLiquido.getValorPatrimonioFinal()));
			// The frame title is rebuilt from its current text and the record's competência;
			// clearFields passes it through Util.retiraTituloCompetencia.
			super.getFrmGeneric().setTitle(Util.formataTituloCompetencia(super.getFrmGeneric().getTitle(), patrimonioLiquido.getCompetencia()));
		} else {
			this.idPatrimonioLiquido = 0;
			this.clearFields();
		}
	}

	private static String descricaoTipo(TipoPatrimonio tipo) {
		// For example, a type whose getTipoTipoPatrimonio is X and whose description is Y shows as
		// "X - Y"; with no type the text is empty.
		return tipo == null ? "" : tipo.getTipoTipoPatrimonio() + " - " + tipo.getDescricaoTipoPatrimonio();
	}

	private LeiDiretrizesOrcamentaria getLDOId() {
		LeiDiretrizesOrcamentaria lei = new LeiDiretrizesOrcamentaria();
		lei.setId(this.idLDO);
		return lei;
	}

	/**
	 * The record as filled in, validated (the year goes as typed, so validate checks its digits).
	 */
	public PatrimonioLiquido getPatrimonioLiquido() throws SfingeValidateException {
		PatrimonioLiquido novo = new PatrimonioLiquido();
		// The id is set only for a stored record, so an insert keeps the id a new
		// PatrimonioLiquido is built with.
		if (this.idPatrimonioLiquido != 0)
			novo.setId(this.idPatrimonioLiquido);
		// Uses the released competência handed in by the frame, not the competência of the record
		// shown, narrowed from long to int.
		novo.setCompetencia((int) this.numeroCompetencia);
		novo.setLeiDiretrizesOrcamentaria(this.getLDOId());
		novo.setTipoPatrimonio(this.tipoPatrimonio);
		novo.setAnoPatrimonioAux(getJtxtAnoPatrimonio().getText().trim());
		// If getNumber throws ParseException, the value becomes 0 and validate decides whether
		// that is accepted.
		try {
			novo.setValorPatrimonioFinal(getJtxtValorPatrimonioFinal().getNumber().doubleValue());
		} catch (ParseException e) {
			novo.setValorPatrimonioFinal(0);
		}
		// Runs last, on the complete object; its SfingeValidateException reaches the caller, whose
		// error code posicionaFocusPosErro can use.
		novo.validate();
		return novo;
	}

	/**
	 * The record to remove: its id and LDO only.
	 */
	public PatrimonioLiquido getExcluiPatrimonioLiquido() throws SfingeValidateException {
		PatrimonioLiquido excluir = new PatrimonioLiquido();
		excluir.setId(this.idPatrimonioLiquido);
		excluir.setLeiDiretrizesOrcamentaria(this.getLDOId());
		return excluir;
	}

	/**
	 * Nothing here enables them again, because carregaDados and clearFields leave the enabled
	 * state as it is; the type text field is left out because it is never editable.
	 */
	public void desabilitaCampos() {
		getJtxtAnoPatrimonio().setEnabled(false);
		getJbtnTipoPatrimonio().setEnabled(false);
		getJtxtValorPatrimonioFinal().setEnabled(false);
	}

	public void posicionaFocusPosErro(long codigoErro) {
		// Codes not listed leave the focus where it is; 1532 focuses the list button instead of
		// the read-only type text.
		if (codigoErro == 1532)
			getJbtnTipoPatrimonio().requestFocus();
		else if (codigoErro == 1533 || codigoErro == 1535 || codigoErro == 1531)
			getJtxtAnoPatrimonio().requestFocus();
		else if (codigoErro == 1534)
			getJtxtValorPatrimonioFinal().requestFocus();
	}

	public void posicionaFocusInicial() {
		getJtxtAnoPatrimonio().requestFocus();
	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		// Passes the mode as it stands at this call, so it reflects any earlier setAlterar.
		return new GenericPnlInit(true, true, true, false, true, true, "INCLUIR_PATRIMONIOLIQUIDO",
				"ALTERAR_PATRIMONIOLIQUIDO", "EXCLUIR_PATRIMONIOLIQUIDO", "", "CANCELAR_PATRIMONIOLIQUIDO",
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
		// The chosen type is reset as well, so the next record does not keep the type of the last
		// one shown.
		this.tipoPatrimonio = null;
		getJtxtAnoPatrimonio().setText("");
		getJtxtTipoPatrimonio().setText("");
		getJtxtValorPatrimonioFinal().setText("");
		super.getFrmGeneric().setTitle(Util.retiraTituloCompetencia(super.getFrmGeneric().getTitle()));
	}

	@Override
	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
		// Other commands are ignored; the cast depends on this list returning TipoPatrimonio
		// objects.
		if (command.equals("LIST_TIPO_PATRIMONIO")) {
			this.tipoPatrimonio = (TipoPatrimonio) listTableObject;
			getJtxtTipoPatrimonio().setText(descricaoTipo(this.tipoPatrimonio));
			// Puts the caret and an empty selection at the start, so a long description shows from
			// its beginning.
			getJtxtTipoPatrimonio().select(0, 0);
		}
	}

	@Override
	public void deselectObjectFromTable(String command) {
		if (command.equals("LIST_TIPO_PATRIMONIO")) {
			this.tipoPatrimonio = null;
			getJtxtTipoPatrimonio().setText("");
		}
	}

	@Override
	public void removeAll() {
		// First the inherited removal, then the listeners of the form panel, then its children;
		// getPnlCadastro returns the panel already built in the constructor.
		super.removeAll();
		SwingUtils.removeAllListeners(getPnlCadastro());
		getPnlCadastro().removeAll();
	}
}
