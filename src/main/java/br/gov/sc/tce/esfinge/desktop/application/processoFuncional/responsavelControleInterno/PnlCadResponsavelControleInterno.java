/*
 * Register panel of one period in charge of internal control: the person (LIST_RESPONSAVEL), the
 * poder/órgão (LIST_PODER_ORGAO), post, designation act and its date, start and end of the
 * period. isNovo chooses the include commands, otherwise the record given is shown for alteration
 * or removal (person and poder/órgão then stay fixed). Dates are typed as dd/MM/yyyy; a date that
 * cannot be read is refused with 6108, the rules on the period are the BO's.
 */
package br.gov.sc.tce.esfinge.desktop.application.processoFuncional.responsavelControleInterno;

import br.gov.sc.tce.esfinge.common.entidades.ente.Ente;
import br.gov.sc.tce.esfinge.common.entidades.poderOrgao.PoderOrgao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.Responsavel;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.ResponsavelControleInterno;
import br.gov.sc.tce.esfinge.util.date.DateUtils;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.ParseException;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Keeps the chosen person and poder/orgao as beans picked from lookup lists, with the rest of the
 * record typed as text, and turns it all into a new ResponsavelControleInterno on request. Each
 * lookup button sends its choice back through recieveObjectFromTable, which stores the bean and
 * shows its name in a read-only field. carregaDados and clearFields keep the beans, the texts and
 * the lookup buttons consistent, and postInitialize runs carregaDados once the panel is up.
 * getResponsavelControleInterno reads the dates in order and stops at the first one it cannot
 * parse.
 */
public class PnlCadResponsavelControleInterno extends PnlInner {

	/** Data que nao se le como dd/MM/aaaa. */
	public static final long MSG_DATA_INVALIDA = 6108L;

	/**
	 * Built once by getPnlCadastro; adiciona writes into it directly, so it must exist before any
	 * row is added.
	 */
	private JPanel pnlCadastro = null;
	private JTextField jtxtResponsavel = null;
	private JButtonListSelection jbtnResponsavel = null;
	private JTextField jtxtPoderOrgao = null;
	private JButtonListSelection jbtnPoderOrgao = null;
	private JTextField jtxtCargo = null;
	private JTextField jtxtNumeroAto = null;
	private JTextField jtxtDataAto = null;
	private JTextField jtxtDataInicio = null;
	private JTextField jtxtDataFim = null;

	/**
	 * True for an include; it selects the toolbar, the branch taken in carregaDados and where the
	 * id, competencia and ente come from.
	 */
	private boolean isNovo;
	private ResponsavelControleInterno responsavelControleInterno = null;
	/**
	 * Current choices from the two lookup lists; these beans, not the read-only text fields, go
	 * into the record sent.
	 */
	private Responsavel responsavel = null;
	private PoderOrgao poderOrgao = null;

	public PnlCadResponsavelControleInterno(FrmGeneric frmGeneric, ResponsavelControleInterno rci, boolean isNovo) {
		super(frmGeneric);
		this.responsavelControleInterno = rci;
		// Without a record the panel is always an include form, even if the caller asked for an
		// alteration.
		this.isNovo = isNovo || rci == null;
		this.add(getPnlCadastro());
	}

	public void postInitialize() {
		// Runs in both modes, so an include form starts empty with both lookup buttons enabled.
		carregaDados();
	}

	public GenericPnlInit getPnlInnerInit() {
		// The command names given here match the branches in
		// FrmCadastrarResponsavelControleInterno.actionPerformed; an empty string stands where no
		// command is given.
		if (isNovo) {
			return new GenericPnlInit(true, false, false, false, true, true, "INCLUIR_RESPONSAVEL_CONTROLE_INTERNO", "",
					"", "", "CANCELAR_RESPONSAVEL_CONTROLE_INTERNO", "NOVO_RESPONSAVEL_CONTROLE_INTERNO", false);
		}
		return new GenericPnlInit(false, true, true, false, true, false, "", "ALTERAR_RESPONSAVEL_CONTROLE_INTERNO",
				"EXCLUIR_RESPONSAVEL_CONTROLE_INTERNO", "", "CANCELAR_RESPONSAVEL_CONTROLE_INTERNO", "", true);
	}

	public boolean isNovo() {
		return isNovo;
	}

	/**
	 * Returns the stored record as loaded, not the typed values; the remove command sends this
	 * one.
	 */
	public ResponsavelControleInterno getResponsavelControleInternoCarregado() {
		return responsavelControleInterno;
	}

	/**
	 * Replaced after an alteration, so a later carregaDados shows the saved record.
	 */
	public void setResponsavelControleInterno(ResponsavelControleInterno rci) {
		this.responsavelControleInterno = rci;
	}

	/**
	 * Mostra o registro guardado (alteracao) ou limpa os campos (inclusao).
	 */
	public void carregaDados() {
		// Clearing also drops any person or poder/orgao picked earlier.
		if (isNovo || responsavelControleInterno == null) {
			clearFields();
			return;
		}
		ResponsavelControleInterno rci = responsavelControleInterno;
		// Goes through recebeResponsavel and recebePoderOrgao, so each bean and its shown name
		// stay in step.
		recebeResponsavel(rci.getResponsavel());
		recebePoderOrgao(rci.getPoderOrgao());
		getJtxtCargo().setText(rci.getDescricaoCargo());
		getJtxtNumeroAto().setText(rci.getNumeroAtoDesignacao());
		getJtxtDataAto().setText(DateUtils.formatDate(rci.getDataAtoDesignacao()));
		getJtxtDataInicio().setText(DateUtils.formatDate(rci.getDataInicioResponsabilidade()));
		getJtxtDataFim().setText(DateUtils.formatDate(rci.getDataFimResponsabilidade()));
		// Disabling the lookup buttons keeps the person and the poder/orgao fixed; clearFields
		// enables them again.
		getJbtnResponsavel().setEnabled(false);
		getJbtnPoderOrgao().setEnabled(false);
		// Example: a stored competencia of 5 while 6 is liberated disables alter and remove,
		// leaving the record only to view.
		if (rci.getCompetencia() != super.getCompetenciaLiberada().getNumeroCompetencia()) {
			super.setAlterarEnable(false);
			super.setRemoverEnable(false);
		}
	}

	/**
	 * Le os campos no registro enviado pelos comandos; identificador e competencia sao os do
	 * registro carregado numa alteracao, zero e a competencia liberada numa inclusao.
	 */
	public ResponsavelControleInterno getResponsavelControleInterno() throws SfingeValidateException {
		ResponsavelControleInterno rci = new ResponsavelControleInterno();
		// An alteration keeps the id, competencia and ente of the stored record; an include takes
		// the liberated competencia and the logged ente.
		if (!isNovo && responsavelControleInterno != null) {
			rci.setId(responsavelControleInterno.getId());
			rci.setCompetencia(responsavelControleInterno.getCompetencia());
			rci.setEnte(responsavelControleInterno.getEnte());
		} else {
			rci.setCompetencia(super.getCompetenciaLiberada().getNumeroCompetencia());
			// The ente is set only when the logged one is an Ente; otherwise the new record has no
			// ente.
			if (super.getEnteLogado() instanceof Ente) {
				rci.setEnte((Ente) super.getEnteLogado());
			}
		}
		rci.setIdentificadorUnidadeGestora(super.getUnidadeGestoraIdentificadorLogado());
		// The choices are passed as they stand, so a missing choice goes out as null.
		rci.setResponsavel(responsavel);
		rci.setPoderOrgao(poderOrgao);
		rci.setDescricaoCargo(getJtxtCargo().getText().trim());
		rci.setNumeroAtoDesignacao(getJtxtNumeroAto().getText().trim());
		// Dates are read act date first, then start, then end; the first bad one throws, and the
		// later ones are not read.
		rci.setDataAtoDesignacao(leData(getJtxtDataAto()));
		rci.setDataInicioResponsabilidade(leData(getJtxtDataInicio()));
		rci.setDataFimResponsabilidade(leData(getJtxtDataFim()));
		return rci;
	}

	private static Date leData(JTextField campo) throws SfingeValidateException {
		try {
			return DateUtils.formatDate(campo.getText().trim(), "dd/MM/yyyy", false);
		} catch (ParseException e) {
			// Focus moves to the failing field before the error is thrown, so the cursor lands on
			// the date to correct.
			campo.requestFocus();
			throw new SfingeValidateException(MSG_DATA_INVALIDA);
		}
	}

	/**
	 * Raw trimmed text that the include command sends alongside the parsed record.
	 */
	public String getDataInicioTexto() {
		return getJtxtDataInicio().getText().trim();
	}

	public String getDataFimTexto() {
		return getJtxtDataFim().getText().trim();
	}

	public void posicionaFocusInicial() {
		// Cargo is the first typed field; the person and the poder/orgao are read-only and filled
		// from lists.
		getJtxtCargo().requestFocus();
	}

	public void enableComponents(boolean enable) {
	}

	public void editableComponents(boolean editable) {
	}

	public void clearFields() {
		recebeResponsavel(null);
		recebePoderOrgao(null);
		getJtxtCargo().setText("");
		getJtxtNumeroAto().setText("");
		getJtxtDataAto().setText("");
		getJtxtDataInicio().setText("");
		getJtxtDataFim().setText("");
		// Enables again the lookup buttons that carregaDados disables in an alteration.
		getJbtnResponsavel().setEnabled(true);
		getJbtnPoderOrgao().setEnabled(true);
	}

	private void recebeResponsavel(Responsavel responsavel) {
		this.responsavel = responsavel;
		// Keeps the bean and the shown name in step; null clears both.
		getJtxtResponsavel().setText(responsavel == null ? "" : responsavel.getNomeResponsavel());
	}

	private void recebePoderOrgao(PoderOrgao poderOrgao) {
		this.poderOrgao = poderOrgao;
		getJtxtPoderOrgao().setText(poderOrgao == null ? "" : poderOrgao.getDescricaoPoderOrgao());
	}

	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
		// The command names match those given to the lookup buttons, and any other command is
		// ignored; the cast expects the list to send the matching bean type.
		if (command.equals("LIST_RESPONSAVEL")) {
			recebeResponsavel((Responsavel) listTableObject);
		} else if (command.equals("LIST_PODER_ORGAO")) {
			recebePoderOrgao((PoderOrgao) listTableObject);
		}
	}

	public void deselectObjectFromTable(String command) {
		// Deselecting clears the matching choice, so a later getResponsavelControleInterno sends
		// null for it.
		if (command.equals("LIST_RESPONSAVEL")) {
			recebeResponsavel(null);
		} else if (command.equals("LIST_PODER_ORGAO")) {
			recebePoderOrgao(null);
		}
	}

	private JPanel getPnlCadastro() {
		if (pnlCadastro == null) {
			pnlCadastro = new JPanel(new GridBagLayout());
			pnlCadastro.setBorder(SwingUtils.getDefaultTitledBorder("PnlCadResponsavelControleInterno.0"));
			// Rows 0 to 6 in order; only the two lookup rows get a button, in column 2.
			adiciona("PnlCadResponsavelControleInterno.1", getJtxtResponsavel(), getJbtnResponsavel(), 0);
			adiciona("PnlCadResponsavelControleInterno.2", getJtxtPoderOrgao(), getJbtnPoderOrgao(), 1);
			adiciona("PnlCadResponsavelControleInterno.3", getJtxtCargo(), null, 2);
			adiciona("PnlCadResponsavelControleInterno.4", getJtxtNumeroAto(), null, 3);
			adiciona("PnlCadResponsavelControleInterno.5", getJtxtDataAto(), null, 4);
			adiciona("PnlCadResponsavelControleInterno.6", getJtxtDataInicio(), null, 5);
			adiciona("PnlCadResponsavelControleInterno.7", getJtxtDataFim(), null, 6);
		}
		return pnlCadastro;
	}

	private void adiciona(String chaveRotulo, JComponent campo, JComponent botao, int linha) {
		// One constraints object serves the whole row, because GridBagLayout copies the
		// constraints on each add.
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = linha;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(3, 5, 3, 5);
		c.gridx = 0;
		pnlCadastro.add(new JLabel(MessagesApplication.getString(chaveRotulo)), c);
		c.gridx = 1;
		pnlCadastro.add(campo, c);
		if (botao != null) {
			c.gridx = 2;
			pnlCadastro.add(botao, c);
		}
	}

	private static JTextField novoCampo(int largura, boolean editavel) {
		JTextField campo = new JTextField();
		campo.setPreferredSize(new Dimension(largura, 20));
		// The two lookup fields are built read-only, so only the lists can fill them.
		campo.setEditable(editavel);
		return campo;
	}

	public JTextField getJtxtResponsavel() {
		if (jtxtResponsavel == null) {
			jtxtResponsavel = novoCampo(300, false);
		}
		return jtxtResponsavel;
	}

	public JButtonListSelection getJbtnResponsavel() {
		if (jbtnResponsavel == null) {
			// The command given here is the one that recieveObjectFromTable and
			// deselectObjectFromTable test.
			jbtnResponsavel = new JButtonListSelection(super.getListRequiredActionListener("LIST_RESPONSAVEL",
					new int[] { 160, 400 }), "Pesquisa Responsavel", "LIST_RESPONSAVEL");
		}
		return jbtnResponsavel;
	}

	public JTextField getJtxtPoderOrgao() {
		if (jtxtPoderOrgao == null) {
			jtxtPoderOrgao = novoCampo(300, false);
		}
		return jtxtPoderOrgao;
	}

	public JButtonListSelection getJbtnPoderOrgao() {
		if (jbtnPoderOrgao == null) {
			jbtnPoderOrgao = new JButtonListSelection(super.getListRequiredActionListener("LIST_PODER_ORGAO",
					new int[] { 100, 400 }), "Pesquisa Poder Orgao", "LIST_PODER_ORGAO");
		}
		return jbtnPoderOrgao;
	}

	public JTextField getJtxtCargo() {
		if (jtxtCargo == null) {
			jtxtCargo = novoCampo(300, true);
		}
		return jtxtCargo;
	}

	public JTextField getJtxtNumeroAto() {
		if (jtxtNumeroAto == null) {
			jtxtNumeroAto = novoCampo(120, true);
		}
		return jtxtNumeroAto;
	}

	public JTextField getJtxtDataAto() {
		if (jtxtDataAto == null) {
			jtxtDataAto = novoCampo(90, true);
		}
		return jtxtDataAto;
	}

	public JTextField getJtxtDataInicio() {
		if (jtxtDataInicio == null) {
			jtxtDataInicio = novoCampo(90, true);
		}
		return jtxtDataInicio;
	}

	public JTextField getJtxtDataFim() {
		if (jtxtDataFim == null) {
			jtxtDataFim = novoCampo(90, true);
		}
		return jtxtDataFim;
	}
}
