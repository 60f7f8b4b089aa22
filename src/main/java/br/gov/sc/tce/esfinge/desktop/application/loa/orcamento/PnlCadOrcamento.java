/*
 * Form panel of one Orcamento (LOA): the year (taken from the released competence and never typed),
 * the law that approved it (a texto juridico of natureza LOA picked from a list), the dates it was
 * sent to the legislative and returned to the executive, the legislative protocol number and the
 * estimated RCL and RLD values. FrmCadOrcamento drives it: getOrcamento builds the bean (validated
 * when asked), formataOrcamento shows a saved one, and getNumLeiTextoJuridico tells whether a law
 * is available for the budget, which decides the state of the buttons.
 */
package br.gov.sc.tce.esfinge.desktop.application.loa.orcamento;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Orcamento;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlDateChooser;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.ParseException;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * State lives in idOrcamento, textoJuridico and numCompetencia. The year field is written only by
 * formataOrcamento and is not emptied by clearFields, so for a new budget it keeps its last text.
 */
public class PnlCadOrcamento extends PnlInner {

	private JPanel jpnlOrcamento = null;
	private JTextField jtxtAnoCompetencia = null;
	private JTextField jtxtNumeroLei = null;
	private JButtonListSelection jbtnPesqNumeroLei = null;
	private PnlDateChooser pnlDtEnvioLegislativo = null;
	private PnlDateChooser pnlDtDevolucaoExecutivo = null;
	private JLengthTextField jtxtProtocoloLegislativo = null;
	private JNumberTextField jnbrValorRcl = null;
	private JNumberTextField jnbrValorRld = null;

	/**
	 * Id of the saved budget on screen; 0 for a new one.
	 */
	private long idOrcamento = 0;

	/**
	 * Law chosen in the list, or the one of the budget on screen; null when none.
	 */
	private TextoJuridico textoJuridico = null;

	/**
	 * Released competence, yyyyBB, as text. Read when the panel is built.
	 */
	private String numCompetencia = null;

	private boolean isAlteracao;

	/**
	 * The competence is read before the grid is built. When getCompetenciaLiberada returns null,
	 * numCompetencia stays null and later steps treat it as 0.
	 */
	public PnlCadOrcamento(FrmGeneric frmGeneric, boolean isAlteracao) {
		super(frmGeneric);
		this.isAlteracao = isAlteracao;
		if (super.getCompetenciaLiberada() != null) {
			numCompetencia = Long.toString(super.getCompetenciaLiberada().getNumeroCompetencia());
		}
		this.add(getJpnlOrcamento());
	}

	@Override
	public void postInitialize() {
		// The parameter is registered as a long. parseLong gets back the number the constructor
		// formatted, or 0 when there was no competence.
		super.addParameter("numCompetencia", numCompetencia == null ? 0L : Long.parseLong(numCompetencia));
	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		// isAlteracao is only passed through as the last argument.
		return new GenericPnlInit(true, true, true, false, true, true, "INCLUIR_ORCAMENTO", "ALTERAR_ORCAMENTO",
				"EXCLUIR_ORCAMENTO", "", "CANCELAR_ORCAMENTO", "NOVO_REGISTRO", isAlteracao);
	}

	@Override
	public void enableComponents(boolean enable) {
	}

	@Override
	public void editableComponents(boolean editable) {
	}

	@Override
	public void clearFields() {
		// Resetting the id and the law makes the next getOrcamento a new budget with no law.
		idOrcamento = 0;
		textoJuridico = null;
		getJtxtNumeroLei().setText("");
		// The cast fixes which setDate overload receives the null.
		getPnlDtEnvioLegislativo().setDate((java.util.Date) null);
		getPnlDtDevolucaoExecutivo().setDate((java.util.Date) null);
		getJtxtProtocoloLegislativo().setText("");
		getJnbrValorRcl().setText("");
		getJnbrValorRld().setText("");
		// This strips the competence that formataOrcamento appended to the title.
		super.getFrmGeneric().setTitle(Util.retiraTituloCompetencia(super.getFrmGeneric().getTitle()));
	}

	@Override
	public void recieveObjectFromTable(IListTableObject object, String actionCommand) {
		// Only the law list is handled. The field shows just the law number, and the whole
		// TextoJuridico is kept for getOrcamento.
		if (actionCommand.equals("LIST_TEXTOJURIDICO_ORCAMENTO")) {
			textoJuridico = (TextoJuridico) object;
			getJtxtNumeroLei().setText(textoJuridico.getNumeroLegislacao());
		}
	}

	@Override
	public void deselectObjectFromTable(String actionCommand) {
		if (actionCommand.equals("LIST_TEXTOJURIDICO_ORCAMENTO")) {
			textoJuridico = null;
			getJtxtNumeroLei().setText("");
		}
	}

	/**
	 * The layout matches PnlCadDotacao: label, field and optional button in columns 0, 1 and 2 of
	 * the given row.
	 */
	private void adiciona(JPanel pnl, String chaveLabel, JComponent campo, JComponent botao, int linha) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = linha;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(5, 5, 5, 5);
		pnl.add(new JLabel(MessagesApplication.getString(chaveLabel)), gbc);
		gbc.gridx = 1;
		pnl.add(campo, gbc);
		if (botao != null) {
			gbc.gridx = 2;
			gbc.insets = new Insets(0, 0, 0, 5);
			pnl.add(botao, gbc);
		}
	}

	/**
	 * Rows from top to bottom are year, law, sending date, protocol, return date, RCL and RLD.
	 * Only the law row has a lookup button.
	 */
	private JPanel getJpnlOrcamento() {
		if (jpnlOrcamento == null) {
			jpnlOrcamento = new JPanel(new GridBagLayout());
			adiciona(jpnlOrcamento, "PnlCadOrcamento.1", getJtxtAnoCompetencia(), null, 0);
			adiciona(jpnlOrcamento, "PnlCadOrcamento.2", getJtxtNumeroLei(), getJbtnPesqNumeroLei(), 1);
			adiciona(jpnlOrcamento, "PnlCadOrcamento.3", getPnlDtEnvioLegislativo(), null, 2);
			adiciona(jpnlOrcamento, "PnlCadOrcamento.4", getJtxtProtocoloLegislativo(), null, 3);
			adiciona(jpnlOrcamento, "PnlCadOrcamento.5", getPnlDtDevolucaoExecutivo(), null, 4);
			adiciona(jpnlOrcamento, "PnlCadOrcamento.6", getJnbrValorRcl(), null, 5);
			adiciona(jpnlOrcamento, "PnlCadOrcamento.7", getJnbrValorRld(), null, 6);
		}
		return jpnlOrcamento;
	}

	public JTextField getJtxtAnoCompetencia() {
		if (jtxtAnoCompetencia == null) {
			jtxtAnoCompetencia = new JTextField();
			jtxtAnoCompetencia.setEnabled(false);
			jtxtAnoCompetencia.setPreferredSize(new Dimension(60, 20));
		}
		return jtxtAnoCompetencia;
	}

	public JTextField getJtxtNumeroLei() {
		if (jtxtNumeroLei == null) {
			jtxtNumeroLei = new JTextField();
			jtxtNumeroLei.setEnabled(false);
			jtxtNumeroLei.setPreferredSize(new Dimension(150, 20));
		}
		return jtxtNumeroLei;
	}

	public JButtonListSelection getJbtnPesqNumeroLei() {
		if (jbtnPesqNumeroLei == null) {
			// The same command is used by getNumLeiTextoJuridico to ask whether any law is
			// available.
			jbtnPesqNumeroLei = new JButtonListSelection(super.getListRequiredActionListener("LIST_TEXTOJURIDICO_ORCAMENTO",
					TextoJuridico.TAMANHO_COLUNAS), "Pesquisa Lei Or\u00e7ament\u00e1ria", "LIST_TEXTOJURIDICO_ORCAMENTO");
		}
		return jbtnPesqNumeroLei;
	}

	public PnlDateChooser getPnlDtEnvioLegislativo() {
		if (pnlDtEnvioLegislativo == null) {
			pnlDtEnvioLegislativo = new PnlDateChooser();
		}
		return pnlDtEnvioLegislativo;
	}

	public PnlDateChooser getPnlDtDevolucaoExecutivo() {
		if (pnlDtDevolucaoExecutivo == null) {
			pnlDtDevolucaoExecutivo = new PnlDateChooser();
		}
		return pnlDtDevolucaoExecutivo;
	}

	public JLengthTextField getJtxtProtocoloLegislativo() {
		if (jtxtProtocoloLegislativo == null) {
			jtxtProtocoloLegislativo = new JLengthTextField(20);
			jtxtProtocoloLegislativo.setPreferredSize(new Dimension(150, 20));
		}
		return jtxtProtocoloLegislativo;
	}

	public JNumberTextField getJnbrValorRcl() {
		if (jnbrValorRcl == null) {
			// RCL and RLD use identical field settings.
			jnbrValorRcl = new JNumberTextField(JNumberTextField.MOEDA, 16, 2);
			jnbrValorRcl.setPreferredSize(new Dimension(150, 20));
		}
		return jnbrValorRcl;
	}

	public JNumberTextField getJnbrValorRld() {
		if (jnbrValorRld == null) {
			jnbrValorRld = new JNumberTextField(JNumberTextField.MOEDA, 16, 2);
			jnbrValorRld.setPreferredSize(new Dimension(150, 20));
		}
		return jnbrValorRld;
	}

	public String getNumCompetencia() {
		return numCompetencia;
	}

	public void setIdOrcamento(long idOrcamento) {
		this.idOrcamento = idOrcamento;
	}

	/**
	 * A blank or unparsable value becomes 0. So "" gives 0, and text that getNumber cannot parse
	 * also gives 0 instead of an error.
	 */
	private double getValor(JNumberTextField campo) {
		if (campo.getText() == null || campo.getText().trim().equals("")) {
			return 0;
		}
		try {
			return campo.getNumber().doubleValue();
		} catch (ParseException e) {
			return 0;
		}
	}

	/**
	 * Builds the bean from the fields. With valida true it is validated, so the caller gets either
	 * a valid budget or a SfingeValidateException; delete passes false and needs only the id.
	 */
	public Orcamento getOrcamento(boolean valida) throws SfingeValidateException {
		Orcamento orcamento = new Orcamento();
		orcamento.setId(idOrcamento);
		// The competence comes from the text stored in the constructor, or 0 when there was none.
		orcamento.setCompetencia(numCompetencia == null ? 0 : Integer.parseInt(numCompetencia));
		String ano = getJtxtAnoCompetencia().getText().trim();
		// A blank year field gives 0. Text that is not a number makes parseInt throw
		// NumberFormatException.
		orcamento.setDataAno(ano.equals("") ? 0 : Integer.parseInt(ano));
		orcamento.setTextoJuridico(textoJuridico);
		orcamento.setDataEnvioLegislativo(getPnlDtEnvioLegislativo().getDate());
		orcamento.setDataDevolucaoExecutivo(getPnlDtDevolucaoExecutivo().getDate());
		// dtEnvioPoder and dtDevol are text copies of the two dates made by
		// Util.formataDataDDMMAAAA. Each is null when its date is null.
		orcamento.dtEnvioPoder = orcamento.getDataEnvioLegislativo() == null ? null : Util.formataDataDDMMAAAA(orcamento
				.getDataEnvioLegislativo());
		orcamento.dtDevol = orcamento.getDataDevolucaoExecutivo() == null ? null : Util.formataDataDDMMAAAA(orcamento
				.getDataDevolucaoExecutivo());
		String protocolo = getJtxtProtocoloLegislativo().getText().trim();
		// A blank protocol is stored as null, not as an empty string.
		orcamento.setNumeroProtocoloLegislativo(protocolo.equals("") ? null : protocolo);
		orcamento.setValorRclEstimada(getValor(getJnbrValorRcl()));
		orcamento.setValorRldEstimada(getValor(getJnbrValorRld()));
		if (valida) {
			orcamento.validate();
		}
		return orcamento;
	}

	/**
	 * Shows a saved budget and adds its competence to the frame title.
	 */
	public void formataOrcamento(Orcamento orcamento) {
		// A null budget goes through clearFields.
		if (orcamento == null) {
			clearFields();
			return;
		}
		idOrcamento = orcamento.getId();
		textoJuridico = orcamento.getTextoJuridico();
		getJtxtAnoCompetencia().setText(Integer.toString(orcamento.getDataAno()));
		getJtxtNumeroLei().setText(textoJuridico != null ? textoJuridico.getNumeroLegislacao() : "");
		getPnlDtEnvioLegislativo().setDate(orcamento.getDataEnvioLegislativo());
		getPnlDtDevolucaoExecutivo().setDate(orcamento.getDataDevolucaoExecutivo());
		getJtxtProtocoloLegislativo().setText(
				orcamento.getNumeroProtocoloLegislativo() == null ? "" : orcamento.getNumeroProtocoloLegislativo());
		// Both values are shown through Util.formataCurrency, the format getValor later parses
		// back.
		getJnbrValorRcl().setText(Util.formataCurrency(orcamento.getValorRclEstimada()));
		getJnbrValorRld().setText(Util.formataCurrency(orcamento.getValorRldEstimada()));
		// The competence is stripped before it is appended. Showing several budgets in a row
		// therefore leaves one competence in the title, not a growing list.
		super.getFrmGeneric().setTitle(
				Util.formataTituloCompetencia(Util.retiraTituloCompetencia(super.getFrmGeneric().getTitle()), orcamento
						.getCompetencia()));
	}

	/**
	 * True when a law is chosen or at least one law of natureza LOA is available for a new budget
	 * (LIST_TEXTOJURIDICO_ORCAMENTO).
	 */
	public boolean getNumLeiTextoJuridico() throws SfingeValidateException {
		// A chosen law answers true without a query. Otherwise the law list is run and any
		// non-empty result counts. A SfingeScreenException counts as no law.
		if (textoJuridico != null) {
			return true;
		}
		try {
			ListTableRetornoOK retorno = (ListTableRetornoOK) super.executeAction("LIST_TEXTOJURIDICO_ORCAMENTO");
			return retorno.getListResults() != null && !retorno.getListResults().isEmpty();
		} catch (SfingeScreenException e) {
			return false;
		}
	}

	/**
	 * Locks every input of a budget from another competence.
	 */
	public void protegeCampos() {
		// The year and law text fields are disabled from the start. clearFields does not undo this
		// lock.
		getJbtnPesqNumeroLei().setEnabled(false);
		getPnlDtEnvioLegislativo().setEnabled(false);
		getPnlDtDevolucaoExecutivo().setEnabled(false);
		getJtxtProtocoloLegislativo().setEnabled(false);
		getJnbrValorRcl().setEnabled(false);
		getJnbrValorRld().setEnabled(false);
	}

	public void pocisionaFocusInicial() {
		((JButton) getJbtnPesqNumeroLei().getComponent(0)).requestFocus();
	}

	public void pocisionaFocusPosErro(long codigoErro) {
		// Code 1907 focuses the law lookup. Codes 1916 and 1917 focus child 1 of the matching date
		// chooser, cast to JButton. Any other code falls back to the law lookup.
		if (codigoErro == 1907L) {
			((JButton) getJbtnPesqNumeroLei().getComponent(0)).requestFocus();
		} else if (codigoErro == 1916L) {
			((JButton) getPnlDtEnvioLegislativo().getComponent(1)).requestFocus();
		} else if (codigoErro == 1917L) {
			((JButton) getPnlDtDevolucaoExecutivo().getComponent(1)).requestFocus();
		} else {
			pocisionaFocusInicial();
		}
	}

	@Override
	public void removeAll() {
		super.removeAll();
		SwingUtils.removeAllListeners(this);
		// The lookup button and date choosers are stripped of their own listeners as well, not
		// just this panel.
		SwingUtils.removeAllListeners(getJbtnPesqNumeroLei());
		SwingUtils.removeAllListeners(getPnlDtEnvioLegislativo());
		SwingUtils.removeAllListeners(getPnlDtDevolucaoExecutivo());
		getJpnlOrcamento().removeAll();
	}
}
