/*
 * Register panel of one person in charge (Responsavel): CPF, name, registration number, career
 * servant flag and address. FrmCadResponsavel uses it to include a new person and
 * FrmAtualizarResponsavel to alter or remove the one chosen on the consultation screen; the flag
 * isAlteracao tells the two apart and picks the toolbar commands. getResponsavel reads the fields
 * into the bean the commands send; the CPF and CEP must be numbers (6001 and 6008), the rules on
 * the CPF and the name are the BO's.
 */
package br.gov.sc.tce.esfinge.desktop.application.processoFuncional.responsavel;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.Responsavel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Builds a nine-row form, fills it from a stored Responsavel and turns the typed values into a new
 * bean whenever the toolbar asks. The constructor lays out the empty fields, and postInitialize
 * later copies the stored record into them only in an alteration. getResponsavel creates a new
 * object on each call and leaves the stored one untouched. isAlteracao and the stored bean are the
 * state that carregaDados, getResponsavel and getPnlInnerInit share. Their setters only swap the
 * values, so carregaDados or clearFields must run afterwards to bring the fields in line.
 */
public class PnlCadResponsavel extends PnlInner {

	/** CPF que nao e numero. */
	public static final long MSG_CPF_INVALIDO = 6001L;
	/** CEP que nao e numero. */
	public static final long MSG_CEP_INVALIDO = 6008L;

	/**
	 * Built once by getPnlCadastro; adiciona writes into it directly, so it must exist before any
	 * row is added.
	 */
	private JPanel pnlCadastro = null;
	private JTextField jtxtCpf = null;
	private JTextField jtxtNome = null;
	private JTextField jtxtMatricula = null;
	private JCheckBox jchkServidorEfetivo = null;
	private JTextField jtxtLogradouro = null;
	private JTextField jtxtNumero = null;
	private JTextField jtxtComplemento = null;
	private JTextField jtxtBairro = null;
	private JTextField jtxtCep = null;

	/**
	 * True for the alteration form: it picks the toolbar commands, locks the CPF in carregaDados
	 * and makes getResponsavel keep the stored id and competencia.
	 */
	private boolean isAlteracao;
	/**
	 * Record chosen on the consultation screen; edits never reach it, since getResponsavel copies
	 * the fields into a new bean.
	 */
	private Responsavel responsavel = null;

	public PnlCadResponsavel(FrmGeneric frmGeneric, boolean isAlteracao, Responsavel responsavel) {
		super(frmGeneric);
		this.isAlteracao = isAlteracao;
		this.responsavel = responsavel;
		// Fields are laid out here but filled only by postInitialize, so until then they hold
		// empty text.
		this.add(getPnlCadastro());
	}

	public void postInitialize() {
		// An include form, or an alteration without a record, keeps the empty fields it was built
		// with.
		if (isAlteracao && responsavel != null) {
			carregaDados();
		}
	}

	public GenericPnlInit getPnlInnerInit() {
		// The alteration toolbar carries the alter, remove and cancel commands and the include
		// toolbar carries include, cancel and new; an empty string stands where no command is
		// given.
		if (isAlteracao) {
			return new GenericPnlInit(false, true, true, false, true, false, "", "ALTERAR_RESPONSAVEL",
					"EXCLUIR_RESPONSAVEL", "", "CANCELAR_RESPONSAVEL", "", true);
		}
		return new GenericPnlInit(true, false, false, false, true, true, "INCLUIR_RESPONSAVEL", "", "", "",
				"CANCELAR_RESPONSAVEL", "NOVO_RESPONSAVEL", false);
	}

	public boolean isAlteracao() {
		return isAlteracao;
	}

	public void setAlteracao(boolean isAlteracao) {
		this.isAlteracao = isAlteracao;
	}

	/**
	 * Returns the stored bean as loaded, not the typed values; getResponsavel is the method that
	 * reads the fields.
	 */
	public Responsavel getResponsavelCarregado() {
		return responsavel;
	}

	public void setResponsavel(Responsavel responsavel) {
		this.responsavel = responsavel;
	}

	/**
	 * Mostra o responsavel guardado; o CPF nao muda numa alteracao. Um registro de outra
	 * competencia fica so para leitura.
	 */
	public void carregaDados() {
		// With no record to show, the form falls back to empty, editable fields.
		if (responsavel == null) {
			clearFields();
			return;
		}
		getJtxtCpf().setText(Util.formataCPF(responsavel.getNumeroCpf()));
		// The CPF is editable only in the include form; clearFields makes it editable again, and
		// posicionaFocusInicial reads this flag to skip to the name.
		getJtxtCpf().setEditable(!isAlteracao);
		getJtxtNome().setText(responsavel.getNomeResponsavel());
		getJtxtMatricula().setText(responsavel.getNumeroMatricula());
		getJchkServidorEfetivo().setSelected(responsavel.isIndicativoServidorEfetivo());
		getJtxtLogradouro().setText(responsavel.getDescricaoLogradouro());
		getJtxtNumero().setText(responsavel.getNumeroEdificacao());
		getJtxtComplemento().setText(responsavel.getDescricaoComplementoEndereco());
		getJtxtBairro().setText(responsavel.getDescricaoBairro());
		// A CEP of 0 shows as blank, and getResponsavel reads a blank CEP back as 0, so an empty
		// CEP passes through a load and a save unchanged.
		getJtxtCep().setText(responsavel.getNumeroCep() == 0 ? "" : Long.toString(responsavel.getNumeroCep()));
		// Example: a stored competencia of 5 while 6 is liberated disables alter and remove,
		// leaving the record only to view.
		if (isAlteracao && responsavel.getCompetencia() != super.getCompetenciaLiberada().getNumeroCompetencia()) {
			super.setAlterarEnable(false);
			super.setRemoverEnable(false);
		}
	}

	/**
	 * Le os campos no responsavel enviado pelos comandos; o identificador e a competencia sao os
	 * do registro carregado (zero e a competencia liberada numa inclusao).
	 */
	public Responsavel getResponsavel() throws SfingeValidateException {
		Responsavel novo = new Responsavel();
		// In an alteration the id and competencia come from the stored record; otherwise the id
		// stays unset and the liberated competencia is used.
		if (isAlteracao && responsavel != null) {
			novo.setId(responsavel.getId());
			novo.setCompetencia(responsavel.getCompetencia());
		} else {
			novo.setCompetencia(super.getCompetenciaLiberada().getNumeroCompetencia());
		}
		// In both modes the unit comes from the logged session, not from the stored record.
		novo.setIdentificadorUnidadeGestora(super.getUnidadeGestoraIdentificadorLogado());
		// Example: "123.456.789-09" becomes 12345678909; an empty CPF leaves an empty string to
		// parse and so fails with 6001.
		novo.setNumeroCpf(somenteNumero(getJtxtCpf().getText(), MSG_CPF_INVALIDO));
		// Text fields are trimmed, so text made only of spaces is sent as an empty string.
		novo.setNomeResponsavel(getJtxtNome().getText().trim());
		novo.setNumeroMatricula(getJtxtMatricula().getText().trim());
		novo.setIndicativoServidorEfetivo(getJchkServidorEfetivo().isSelected());
		novo.setDescricaoLogradouro(getJtxtLogradouro().getText().trim());
		novo.setNumeroEdificacao(getJtxtNumero().getText().trim());
		novo.setDescricaoComplementoEndereco(getJtxtComplemento().getText().trim());
		novo.setDescricaoBairro(getJtxtBairro().getText().trim());
		// A blank CEP becomes 0 without parsing; any other text must reduce to digits, or 6008 is
		// thrown.
		novo.setNumeroCep(getJtxtCep().getText().trim().equals("") ? 0 : somenteNumero(getJtxtCep().getText(), MSG_CEP_INVALIDO));
		return novo;
	}

	/**
	 * Tira pontos, tracos e espacos; o que sobra tem de ser um numero.
	 */
	private static long somenteNumero(String texto, long codigoErro) throws SfingeValidateException {
		// Only dots, hyphens, slashes and whitespace are removed; any other character, such as a
		// letter, makes parseLong fail.
		String digitos = texto.replaceAll("[.\\-/\\s]", "");
		try {
			// More than 19 digits overflow a long and end in the same error; leading zeros are
			// lost, so "0123" gives 123.
			return Long.parseLong(digitos);
		} catch (NumberFormatException e) {
			throw new SfingeValidateException(codigoErro);
		}
	}

	public void posicionaFocusInicial() {
		// In an alteration carregaDados has made the CPF read-only, so focus goes to the name
		// instead.
		if (getJtxtCpf().isEditable()) {
			getJtxtCpf().requestFocus();
		} else {
			getJtxtNome().requestFocus();
		}
	}

	public void enableComponents(boolean enable) {
	}

	public void editableComponents(boolean editable) {
	}

	public void clearFields() {
		getJtxtCpf().setText("");
		// Undoes the lock that carregaDados puts on the CPF in an alteration.
		getJtxtCpf().setEditable(true);
		getJtxtNome().setText("");
		getJtxtMatricula().setText("");
		getJchkServidorEfetivo().setSelected(false);
		getJtxtLogradouro().setText("");
		getJtxtNumero().setText("");
		getJtxtComplemento().setText("");
		getJtxtBairro().setText("");
		getJtxtCep().setText("");
	}

	public void recieveObjectFromTable(IListTableObject listTableObject, String tableName) {
	}

	public void deselectObjectFromTable(String tableName) {
	}

	private JPanel getPnlCadastro() {
		if (pnlCadastro == null) {
			pnlCadastro = new JPanel(new GridBagLayout());
			pnlCadastro.setBorder(SwingUtils.getDefaultTitledBorder("PnlCadResponsavel.0"));
			// Rows follow the order of the calls: linha++ gives row 0 to the CPF and row 8 to the
			// CEP.
			int linha = 0;
			adiciona("PnlCadResponsavel.1", getJtxtCpf(), linha++);
			adiciona("PnlCadResponsavel.2", getJtxtNome(), linha++);
			adiciona("PnlCadResponsavel.3", getJtxtMatricula(), linha++);
			adiciona("PnlCadResponsavel.4", getJchkServidorEfetivo(), linha++);
			adiciona("PnlCadResponsavel.5", getJtxtLogradouro(), linha++);
			adiciona("PnlCadResponsavel.6", getJtxtNumero(), linha++);
			adiciona("PnlCadResponsavel.7", getJtxtComplemento(), linha++);
			adiciona("PnlCadResponsavel.8", getJtxtBairro(), linha++);
			adiciona("PnlCadResponsavel.9", getJtxtCep(), linha++);
		}
		return pnlCadastro;
	}

	/**
	 * Puts the label in column 0 and the field in column 1 of the given row; only the field column
	 * has weightx, so any extra width goes to it.
	 */
	private void adiciona(String chaveRotulo, JComponent campo, int linha) {
		GridBagConstraints rotulo = new GridBagConstraints();
		rotulo.gridx = 0;
		rotulo.gridy = linha;
		rotulo.anchor = GridBagConstraints.WEST;
		rotulo.insets = new Insets(3, 5, 3, 5);
		pnlCadastro.add(new JLabel(MessagesApplication.getString(chaveRotulo)), rotulo);
		GridBagConstraints valor = new GridBagConstraints();
		valor.gridx = 1;
		valor.gridy = linha;
		valor.weightx = 1.0;
		valor.anchor = GridBagConstraints.WEST;
		valor.insets = new Insets(3, 5, 3, 5);
		pnlCadastro.add(campo, valor);
	}

	/**
	 * Sets the preferred width in pixels and a height of 20.
	 */
	private JTextField novoCampo(int largura) {
		JTextField campo = new JTextField();
		campo.setPreferredSize(new Dimension(largura, 20));
		return campo;
	}

	/**
	 * Each getter creates its component on the first call and then returns the same one, so the
	 * layout, carregaDados and getResponsavel all work on one instance.
	 */
	public JTextField getJtxtCpf() {
		if (jtxtCpf == null) {
			jtxtCpf = novoCampo(110);
		}
		return jtxtCpf;
	}

	public JTextField getJtxtNome() {
		if (jtxtNome == null) {
			jtxtNome = novoCampo(350);
		}
		return jtxtNome;
	}

	public JTextField getJtxtMatricula() {
		if (jtxtMatricula == null) {
			jtxtMatricula = novoCampo(110);
		}
		return jtxtMatricula;
	}

	public JCheckBox getJchkServidorEfetivo() {
		if (jchkServidorEfetivo == null) {
			jchkServidorEfetivo = new JCheckBox();
		}
		return jchkServidorEfetivo;
	}

	public JTextField getJtxtLogradouro() {
		if (jtxtLogradouro == null) {
			jtxtLogradouro = novoCampo(350);
		}
		return jtxtLogradouro;
	}

	public JTextField getJtxtNumero() {
		if (jtxtNumero == null) {
			jtxtNumero = novoCampo(80);
		}
		return jtxtNumero;
	}

	public JTextField getJtxtComplemento() {
		if (jtxtComplemento == null) {
			jtxtComplemento = novoCampo(250);
		}
		return jtxtComplemento;
	}

	public JTextField getJtxtBairro() {
		if (jtxtBairro == null) {
			jtxtBairro = novoCampo(250);
		}
		return jtxtBairro;
	}

	public JTextField getJtxtCep() {
		if (jtxtCep == null) {
			jtxtCep = novoCampo(90);
		}
		return jtxtCep;
	}
}
