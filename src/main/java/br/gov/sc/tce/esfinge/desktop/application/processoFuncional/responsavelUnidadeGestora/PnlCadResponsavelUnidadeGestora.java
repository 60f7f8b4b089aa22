/*
 * Register panel of one period in charge of the executing unit: the person (LIST_RESPONSAVEL),
 * post, holder or substitute (Sim/Não), start and end of the period. The executing unit is the
 * unit logged on. isNovo chooses the include commands, otherwise the record given is shown for
 * alteration or removal (the person then stays fixed). Dates are typed as dd/MM/yyyy; a date that
 * cannot be read is refused with 6108, the rules on the period are the BO's.
 */
package br.gov.sc.tce.esfinge.desktop.application.processoFuncional.responsavelUnidadeGestora;

import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.Responsavel;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.ResponsavelUnidadeGestora;
import br.gov.sc.tce.esfinge.util.date.DateUtils;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.ParseException;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Holds the chosen person in a field apart from the text fields, and rebuilds a new record from
 * the screen each time getResponsavelUnidadeGestora is called. In alteration mode that record
 * keeps the loaded record's identity.
 */
public class PnlCadResponsavelUnidadeGestora extends PnlInner {

	/** Data que nao se le como dd/MM/aaaa. */
	public static final long MSG_DATA_INVALIDA = 6108L;

	private JPanel pnlCadastro = null;
	private JTextField jtxtResponsavel = null;
	private JButtonListSelection jbtnResponsavel = null;
	private JTextField jtxtUnidadeExecutora = null;
	private JTextField jtxtCargo = null;
	private JRadioButton jrdoTitularSim = null;
	private JRadioButton jrdoTitularNao = null;
	private JTextField jtxtDataInicio = null;
	private JTextField jtxtDataFim = null;

	/**
	 * True for include mode; also forced to true when no record is given, so alteration mode
	 * always has a record.
	 */
	private boolean isNovo;
	/**
	 * Record shown in alteration mode. setResponsavelUnidadeGestora replaces it after an
	 * alteration, and getResponsavelUnidadeGestoraCarregado hands it to the remove command.
	 */
	private ResponsavelUnidadeGestora responsavelUnidadeGestora = null;
	/**
	 * Person chosen through the LIST_RESPONSAVEL search, or null. getResponsavelUnidadeGestora
	 * copies it into the record; it is never read back from the read-only text field.
	 */
	private Responsavel responsavel = null;

	public PnlCadResponsavelUnidadeGestora(FrmGeneric frmGeneric, ResponsavelUnidadeGestora rug, boolean isNovo) {
		super(frmGeneric);
		this.responsavelUnidadeGestora = rug;
		// Example: isNovo false with a null record still gives include mode, so carregaDados never
		// dereferences a missing record.
		this.isNovo = isNovo || rug == null;
		// All fields are created here, so carregaDados and clearFields, run later, find them
		// built.
		this.add(getPnlCadastro());
	}

	public void postInitialize() {
		carregaDados();
	}

	/**
	 * Include mode wires the include, cancel and new commands. Alteration mode wires the alter,
	 * remove and cancel commands. These strings are the ones compared in
	 * FrmCadResponsavelUnidadeGestora.actionPerformed.
	 */
	public GenericPnlInit getPnlInnerInit() {
		if (isNovo) {
			return new GenericPnlInit(true, false, false, false, true, true, "INCLUIR_RESP_UNIDADE_GESTORA", "", "", "",
					"CANCELAR_RESP_UNIDADE_GESTORA", "NOVO_RESP_UNIDADE_GESTORA", false);
		}
		return new GenericPnlInit(false, true, true, false, true, false, "", "ALTERAR_RESP_UNIDADE_GESTORA",
				"EXCLUIR_RESP_UNIDADE_GESTORA", "", "CANCELAR_RESP_UNIDADE_GESTORA", "", true);
	}

	public ResponsavelUnidadeGestora getResponsavelUnidadeGestoraCarregado() {
		return responsavelUnidadeGestora;
	}

	public void setResponsavelUnidadeGestora(ResponsavelUnidadeGestora rug) {
		this.responsavelUnidadeGestora = rug;
	}

	public void carregaDados() {
		// The logged unit's name is written first. In include mode it stays; in alteration mode
		// the record's executing unit replaces it when that unit is set.
		getJtxtUnidadeExecutora().setText(super.getUnidadeGestoraLogado().getNomeUnidade());
		if (isNovo || responsavelUnidadeGestora == null) {
			clearFields();
			return;
		}
		ResponsavelUnidadeGestora rug = responsavelUnidadeGestora;
		recebeResponsavel(rug.getResponsavel());
		if (rug.getUnidadeGestoraExecutora() != null) {
			getJtxtUnidadeExecutora().setText(rug.getUnidadeGestoraExecutora().getNomeUnidade());
		}
		getJtxtCargo().setText(rug.getDescricaoCargo());
		// Both radio buttons are set so that exactly one matches the stored flag.
		getJrdoTitularSim().setSelected(rug.getIndicativoTitularidade());
		getJrdoTitularNao().setSelected(!rug.getIndicativoTitularidade());
		getJtxtDataInicio().setText(DateUtils.formatDate(rug.getDataInicioResponsabilidade()));
		getJtxtDataFim().setText(DateUtils.formatDate(rug.getDataFimResponsabilidade()));
		// The person of an existing record cannot be changed: the search button stays disabled
		// until clearFields enables it again.
		getJbtnResponsavel().setEnabled(false);
		// A record from a competence other than the released one opens read-only, with alter and
		// remove disabled. Example: a record saved under competence 5 while 6 is released.
		if (rug.getCompetencia() != super.getCompetenciaLiberada().getNumeroCompetencia()) {
			super.setAlterarEnable(false);
			super.setRemoverEnable(false);
		}
	}

	/**
	 * Le os campos no registro enviado pelos comandos; identificador, competencia e unidade
	 * executora sao os do registro carregado numa alteracao.
	 */
	public ResponsavelUnidadeGestora getResponsavelUnidadeGestora() throws SfingeValidateException {
		ResponsavelUnidadeGestora rug = new ResponsavelUnidadeGestora();
		// In alteration mode the id, competence and executing unit come from the loaded record, so
		// editing the screen cannot change them. In include mode the released competence is used,
		// and the executing unit is set only when the logged unit is a UnidadeGestora.
		if (!isNovo && responsavelUnidadeGestora != null) {
			rug.setId(responsavelUnidadeGestora.getId());
			rug.setCompetencia(responsavelUnidadeGestora.getCompetencia());
			rug.setUnidadeGestoraExecutora(responsavelUnidadeGestora.getUnidadeGestoraExecutora());
		} else {
			rug.setCompetencia(super.getCompetenciaLiberada().getNumeroCompetencia());
			if (super.getUnidadeGestoraLogado() instanceof UnidadeGestora) {
				rug.setUnidadeGestoraExecutora((UnidadeGestora) super.getUnidadeGestoraLogado());
			}
		}
		rug.setIdentificadorUnidadeGestora(super.getUnidadeGestoraIdentificadorLogado());
		// This may be null when no person was chosen; the panel does not refuse that here.
		rug.setResponsavel(responsavel);
		rug.setDescricaoCargo(getJtxtCargo().getText().trim());
		rug.setIndicativoTitularidade(getJrdoTitularSim().isSelected());
		// The start date is read before the end date. When both are unreadable, the error and the
		// focus concern the start field.
		rug.setDataInicioResponsabilidade(leData(getJtxtDataInicio()));
		rug.setDataFimResponsabilidade(leData(getJtxtDataFim()));
		return rug;
	}

	/**
	 * On a ParseException the focus moves to the field that failed before code 6108 is thrown, so
	 * the frame's error dialog leaves the user on the bad date.
	 */
	private static Date leData(JTextField campo) throws SfingeValidateException {
		try {
			return DateUtils.formatDate(campo.getText().trim(), "dd/MM/yyyy", false);
		} catch (ParseException e) {
			campo.requestFocus();
			throw new SfingeValidateException(MSG_DATA_INVALIDA);
		}
	}

	/**
	 * Raw trimmed text. The include command sends it next to the parsed dates, so the action also
	 * sees exactly what was typed.
	 */
	public String getDataInicioTexto() {
		return getJtxtDataInicio().getText().trim();
	}

	public String getDataFimTexto() {
		return getJtxtDataFim().getText().trim();
	}

	/**
	 * Called by the frame after a SfingeScreenException.
	 */
	public void posicionaFocusInicial() {
		getJtxtCargo().requestFocus();
	}

	public void enableComponents(boolean enable) {
	}

	public void editableComponents(boolean editable) {
	}

	/**
	 * Puts back the include defaults: no person, holder "Sim", empty post and dates, search button
	 * enabled. The executing unit field is left as it is, still holding the logged unit's name.
	 */
	public void clearFields() {
		recebeResponsavel(null);
		getJtxtCargo().setText("");
		getJrdoTitularSim().setSelected(true);
		getJtxtDataInicio().setText("");
		getJtxtDataFim().setText("");
		getJbtnResponsavel().setEnabled(true);
	}

	/**
	 * Every change to the chosen person passes through here, which keeps the field and the
	 * displayed name in step.
	 */
	private void recebeResponsavel(Responsavel responsavel) {
		this.responsavel = responsavel;
		getJtxtResponsavel().setText(responsavel == null ? "" : responsavel.getNomeResponsavel());
	}

	/**
	 * Only LIST_RESPONSAVEL selections are taken, and the object received is cast to Responsavel.
	 */
	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
		if (command.equals("LIST_RESPONSAVEL")) {
			recebeResponsavel((Responsavel) listTableObject);
		}
	}

	public void deselectObjectFromTable(String command) {
		if (command.equals("LIST_RESPONSAVEL")) {
			recebeResponsavel(null);
		}
	}

	/**
	 * Six rows: label in column 0, field in column 1, and on row 0 only, the search button in
	 * column 2.
	 */
	private JPanel getPnlCadastro() {
		if (pnlCadastro == null) {
			pnlCadastro = new JPanel(new GridBagLayout());
			pnlCadastro.setBorder(SwingUtils.getDefaultTitledBorder("PnlCadResponsavelUnidadeGestora.0"));
			adiciona("PnlCadResponsavelUnidadeGestora.1", getJtxtResponsavel(), getJbtnResponsavel(), 0);
			adiciona("PnlCadResponsavelUnidadeGestora.2", getJtxtUnidadeExecutora(), null, 1);
			adiciona("PnlCadResponsavelUnidadeGestora.3", getJtxtCargo(), null, 2);
			JPanel pnlTitular = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
			// The ButtonGroup makes Sim and Não exclusive, so selecting one deselects the other.
			ButtonGroup grupo = new ButtonGroup();
			grupo.add(getJrdoTitularSim());
			grupo.add(getJrdoTitularNao());
			pnlTitular.add(getJrdoTitularSim());
			pnlTitular.add(getJrdoTitularNao());
			adiciona("PnlCadResponsavelUnidadeGestora.4", pnlTitular, null, 3);
			adiciona("PnlCadResponsavelUnidadeGestora.5", getJtxtDataInicio(), null, 4);
			adiciona("PnlCadResponsavelUnidadeGestora.6", getJtxtDataFim(), null, 5);
		}
		return pnlCadastro;
	}

	/**
	 * One constraints object is reused for the label, the field and the button. GridBagLayout
	 * copies constraints on add, so changing gridx between adds is enough.
	 */
	private void adiciona(String chaveRotulo, JComponent campo, JComponent botao, int linha) {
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

	/**
	 * Fixed preferred width in pixels with a height of 20.
	 */
	private static JTextField novoCampo(int largura, boolean editavel) {
		JTextField campo = new JTextField();
		campo.setPreferredSize(new Dimension(largura, 20));
		campo.setEditable(editavel);
		return campo;
	}

	public JTextField getJtxtResponsavel() {
		if (jtxtResponsavel == null) {
			// Read-only: it is filled only through recebeResponsavel.
			jtxtResponsavel = novoCampo(300, false);
		}
		return jtxtResponsavel;
	}

	public JButtonListSelection getJbtnResponsavel() {
		if (jbtnResponsavel == null) {
			// The command LIST_RESPONSAVEL ties this button's search to recieveObjectFromTable and
			// deselectObjectFromTable in this panel.
			jbtnResponsavel = new JButtonListSelection(super.getListRequiredActionListener("LIST_RESPONSAVEL",
					new int[] { 160, 400 }), "Pesquisa Responsavel", "LIST_RESPONSAVEL");
		}
		return jbtnResponsavel;
	}

	public JTextField getJtxtUnidadeExecutora() {
		if (jtxtUnidadeExecutora == null) {
			// Read-only: carregaDados fills it from the logged unit or from the record.
			jtxtUnidadeExecutora = novoCampo(300, false);
		}
		return jtxtUnidadeExecutora;
	}

	public JTextField getJtxtCargo() {
		if (jtxtCargo == null) {
			jtxtCargo = novoCampo(300, true);
		}
		return jtxtCargo;
	}

	public JRadioButton getJrdoTitularSim() {
		if (jrdoTitularSim == null) {
			jrdoTitularSim = new JRadioButton(MessagesApplication.getString("PnlCadResponsavelUnidadeGestora.7"));
			// Sim is selected from creation, which matches the default clearFields puts back.
			jrdoTitularSim.setSelected(true);
		}
		return jrdoTitularSim;
	}

	public JRadioButton getJrdoTitularNao() {
		if (jrdoTitularNao == null) {
			jrdoTitularNao = new JRadioButton(MessagesApplication.getString("PnlCadResponsavelUnidadeGestora.8"));
		}
		return jrdoTitularNao;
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
