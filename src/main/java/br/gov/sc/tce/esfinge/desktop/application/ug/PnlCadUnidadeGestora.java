/*
 * Form panel of the unidade gestora register (FrmCadUnidadeGestora): code, name, sigla, CNPJ,
 * phone, e-mail, start of operation and, for a new unit, the installation key issued by the court.
 * The unit type and ente of a new unit come from its key. In alteration mode the code and the key
 * can not be edited, and the unit loaded by carregaTela is the one changed, so its other data
 * (type, ente, address) is kept.
 */
package br.gov.sc.tce.esfinge.desktop.application.ug;

import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PnlCadUnidadeGestora extends PnlInner {

	private static final long serialVersionUID = 1L;

	/** Nome da unidade nao informado (UnidadeGestora.validate). */
	private static final long MSG_NOME_OBRIGATORIO = 2073L;
	/** Sigla da unidade nao informada (UnidadeGestora.validate). */
	private static final long MSG_SIGLA_OBRIGATORIA = 2074L;
	/** Valor numerico invalido (codigo, CNPJ, DDD ou telefone); o foco vai ao campo em campoInvalido. */
	private static final long MSG_NUMERO_INVALIDO = 22171L;
	/** Data de inicio de funcionamento invalida. */
	private static final long MSG_DATA_INVALIDA = 22172L;

	private static final String FORMATO_DATA = "dd/MM/yyyy";

	private JPanel pnlCadastro = null;

	private JTextField jtxtCodigo = null;
	private JTextField jtxtNome = null;
	private JTextField jtxtSigla = null;
	private JTextField jtxtCnpj = null;
	private JTextField jtxtDdd = null;
	private JTextField jtxtTelefone = null;
	private JTextField jtxtEmail = null;
	private JTextField jtxtDataInicio = null;
	private JTextField jtxtChave = null;

	/**
	 * True while an existing unit is shown; set at construction and by setAlteracao.
	 */
	private boolean alteracao = false;

	/**
	 * Unit last loaded by carregaTela; changed in place by getUnidadeGestora in alteration mode.
	 */
	private UnidadeGestora unidadeGestora = null;

	/**
	 * Campo numerico que nao passou na conferencia de getUnidadeGestora, ou null.
	 */
	private JTextField campoInvalido = null;

	public PnlCadUnidadeGestora(FrmGeneric frmGeneric, boolean isAlteracao) {
		super(frmGeneric);
		this.alteracao = isAlteracao;
		initialize();
	}

	private void initialize() {
		this.add(getPnlCadastro(), null);
		trataEdicaoCampos(true);
	}

	private JPanel getPnlCadastro() {
		if (pnlCadastro == null) {
			pnlCadastro = new JPanel(new GridBagLayout());
			pnlCadastro.setBorder(SwingUtils.getDefaultTitledBorder("PnlCadUnidadeGestora.titulo"));
			int linha = 0;
			adicionaLinha("Código", getJtxtCodigo(), linha++);
			adicionaLinha("Nome", getJtxtNome(), linha++);
			adicionaLinha("Sigla", getJtxtSigla(), linha++);
			adicionaLinha("CNPJ", getJtxtCnpj(), linha++);
			adicionaLinha("DDD", getJtxtDdd(), linha++);
			adicionaLinha("Telefone", getJtxtTelefone(), linha++);
			adicionaLinha("E-mail", getJtxtEmail(), linha++);
			adicionaLinha("Início de funcionamento (" + FORMATO_DATA + ")", getJtxtDataInicio(), linha++);
			adicionaLinha("Chave de instalação", getTtxtChave(), linha++);
		}
		return pnlCadastro;
	}

	private void adicionaLinha(String rotulo, JComponent campo, int linha) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(3, 5, 3, 5);
		gbc.gridx = 0;
		gbc.gridy = linha;
		gbc.anchor = GridBagConstraints.WEST;
		pnlCadastro.add(new JLabel(rotulo), gbc);

		gbc = new GridBagConstraints();
		gbc.insets = new Insets(3, 5, 3, 5);
		gbc.gridx = 1;
		gbc.gridy = linha;
		gbc.anchor = GridBagConstraints.WEST;
		pnlCadastro.add(campo, gbc);
	}

	private JTextField novoCampo(int colunas) {
		JTextField campo = new JTextField();
		campo.setColumns(colunas);
		return campo;
	}

	public JTextField getJtxtCodigo() {
		if (jtxtCodigo == null) {
			jtxtCodigo = novoCampo(8);
		}
		return jtxtCodigo;
	}

	public JTextField getJtxtNome() {
		if (jtxtNome == null) {
			jtxtNome = novoCampo(30);
		}
		return jtxtNome;
	}

	public JTextField getJtxtSigla() {
		if (jtxtSigla == null) {
			jtxtSigla = novoCampo(12);
		}
		return jtxtSigla;
	}

	public JTextField getJtxtCnpj() {
		if (jtxtCnpj == null) {
			jtxtCnpj = novoCampo(16);
		}
		return jtxtCnpj;
	}

	public JTextField getJtxtDdd() {
		if (jtxtDdd == null) {
			jtxtDdd = novoCampo(3);
		}
		return jtxtDdd;
	}

	public JTextField getJtxtTelefone() {
		if (jtxtTelefone == null) {
			jtxtTelefone = novoCampo(10);
		}
		return jtxtTelefone;
	}

	public JTextField getJtxtEmail() {
		if (jtxtEmail == null) {
			jtxtEmail = novoCampo(30);
		}
		return jtxtEmail;
	}

	public JTextField getJtxtDataInicio() {
		if (jtxtDataInicio == null) {
			jtxtDataInicio = novoCampo(10);
		}
		return jtxtDataInicio;
	}

	/**
	 * Campo da chave de instalacao emitida pelo Tribunal.
	 */
	public JTextField getTtxtChave() {
		if (jtxtChave == null) {
			jtxtChave = novoCampo(30);
		}
		return jtxtChave;
	}

	/**
	 * Mostra a unidade gestora na tela; uma unidade nova (sem identificador) limpa os campos.
	 */
	public void carregaTela(UnidadeGestora ug) {
		this.unidadeGestora = ug;
		if (ug == null || ug.getId() == 0) {
			clearFields();
			return;
		}
		getJtxtCodigo().setText(String.valueOf(ug.getCodigoUnidade()));
		getJtxtNome().setText(texto(ug.getNomeUnidade()));
		getJtxtSigla().setText(texto(ug.getSiglaUnidade()));
		getJtxtCnpj().setText(ug.getNumeroCnpj() == 0 ? "" : String.valueOf(ug.getNumeroCnpj()));
		getJtxtDdd().setText(ug.getCodigoDdd() == 0 ? "" : String.valueOf(ug.getCodigoDdd()));
		getJtxtTelefone().setText(ug.getNumeroTelefone() == 0 ? "" : String.valueOf(ug.getNumeroTelefone()));
		getJtxtEmail().setText(texto(ug.getDescricaoEmail()));
		getJtxtDataInicio().setText(
				ug.getDataInicioFuncionamento() == null ? "" : new SimpleDateFormat(FORMATO_DATA).format(ug
						.getDataInicioFuncionamento()));
		getTtxtChave().setText("");
	}

	/**
	 * Monta a unidade gestora com os dados da tela.
	 * 
	 * @param valida
	 *            true para conferir os campos (inclusao e alteracao)
	 * @throws SfingeValidateException
	 *             campo obrigatorio vazio ou campo invalido
	 */
	public UnidadeGestora getUnidadeGestora(boolean valida) throws SfingeValidateException {
		UnidadeGestora ug = (alteracao && unidadeGestora != null) ? unidadeGestora : new UnidadeGestora();

		if (!valida) {
			return ug;
		}

		campoInvalido = null;
		if (!alteracao || ug.getId() == 0) {
			ug.setCodigoUnidade(inteiro(getJtxtCodigo(), MSG_NUMERO_INVALIDO, true));
		}
		ug.setNomeUnidade(getJtxtNome().getText().trim());
		ug.setSiglaUnidade(getJtxtSigla().getText().trim());
		ug.validate();

		ug.setNumeroCnpj(longo(getJtxtCnpj(), MSG_NUMERO_INVALIDO));
		ug.setCodigoDdd(inteiro(getJtxtDdd(), MSG_NUMERO_INVALIDO, false));
		ug.setNumeroTelefone(inteiro(getJtxtTelefone(), MSG_NUMERO_INVALIDO, false));
		ug.setDescricaoEmail(getJtxtEmail().getText().trim().length() == 0 ? null : getJtxtEmail().getText().trim());

		String data = getJtxtDataInicio().getText().trim();
		if (data.length() == 0) {
			ug.setDataInicioFuncionamento(null);
		} else {
			SimpleDateFormat df = new SimpleDateFormat(FORMATO_DATA);
			df.setLenient(false);
			try {
				ug.setDataInicioFuncionamento(df.parse(data));
			} catch (ParseException e) {
				throw new SfingeValidateException(MSG_DATA_INVALIDA);
			}
		}
		return ug;
	}

	private int inteiro(JTextField campo, long erro, boolean obrigatorio) throws SfingeValidateException {
		String texto = campo.getText().trim();
		if (texto.length() == 0 && !obrigatorio) {
			return 0;
		}
		try {
			int valor = Integer.parseInt(texto);
			if (valor < 0 || (obrigatorio && valor == 0)) {
				campoInvalido = campo;
				throw new SfingeValidateException(erro);
			}
			return valor;
		} catch (NumberFormatException e) {
			campoInvalido = campo;
			throw new SfingeValidateException(erro);
		}
	}

	private long longo(JTextField campo, long erro) throws SfingeValidateException {
		String texto = campo.getText().trim();
		if (texto.length() == 0) {
			return 0L;
		}
		try {
			long valor = Long.parseLong(texto);
			if (valor < 0) {
				campoInvalido = campo;
				throw new SfingeValidateException(erro);
			}
			return valor;
		} catch (NumberFormatException e) {
			campoInvalido = campo;
			throw new SfingeValidateException(erro);
		}
	}

	private String texto(String valor) {
		return (valor == null) ? "" : valor;
	}

	public void setAlteracao(boolean alteracao) {
		this.alteracao = alteracao;
	}

	public boolean isAlteracao() {
		return alteracao;
	}

	/**
	 * Libera ou bloqueia a edicao dos campos; o codigo e a chave so sao editaveis numa inclusao.
	 */
	public void trataEdicaoCampos(boolean editavel) {
		getJtxtCodigo().setEditable(editavel && !alteracao);
		getTtxtChave().setEditable(editavel && !alteracao);
		getJtxtNome().setEditable(editavel);
		getJtxtSigla().setEditable(editavel);
		getJtxtCnpj().setEditable(editavel);
		getJtxtDdd().setEditable(editavel);
		getJtxtTelefone().setEditable(editavel);
		getJtxtEmail().setEditable(editavel);
		getJtxtDataInicio().setEditable(editavel);
	}

	/**
	 * Poe o foco no campo do erro.
	 */
	public void pocisionaFocusPosErro(long codigoErro) {
		if (codigoErro == MSG_NOME_OBRIGATORIO) {
			getJtxtNome().requestFocus();
		} else if (codigoErro == MSG_SIGLA_OBRIGATORIA) {
			getJtxtSigla().requestFocus();
		} else if (codigoErro == MSG_NUMERO_INVALIDO) {
			(campoInvalido != null ? campoInvalido : getJtxtCodigo()).requestFocus();
		} else if (codigoErro == MSG_DATA_INVALIDA) {
			getJtxtDataInicio().requestFocus();
		}
	}

	@Override
	public void postInitialize() {
	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		return new GenericPnlInit(true, true, true, false, false, true, "INCLUIR_UNIDADE_GESTORA",
				"ALTERAR_UNIDADE_GESTORA", "EXCLUIR_UNIDADE_GESTORA", "", "", "NOVO_UNIDADE_GESTORA", this.alteracao);
	}

	@Override
	public void enableComponents(boolean enable) {
	}

	@Override
	public void editableComponents(boolean editable) {
		trataEdicaoCampos(editable);
	}

	@Override
	public void clearFields() {
		getJtxtCodigo().setText("");
		getJtxtNome().setText("");
		getJtxtSigla().setText("");
		getJtxtCnpj().setText("");
		getJtxtDdd().setText("");
		getJtxtTelefone().setText("");
		getJtxtEmail().setText("");
		getJtxtDataInicio().setText("");
		getTtxtChave().setText("");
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
		SwingUtils.removeAllListeners(getPnlCadastro());
		getPnlCadastro().removeAll();
	}
}
