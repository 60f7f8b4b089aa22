/*
 * Register panel of a PPA (plano plurianual): the original law it is tied to (chosen among the
 * original PPA laws of the released competência not yet tied to a plan), the start and end years,
 * the dates it went to the legislature and came back to the executive, and the legislative
 * protocol number. getPPA assembles and validates the plan; carregaDados shows a plan.
 */
package br.gov.sc.tce.esfinge.desktop.application.ppa.ppaPri;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.PlanoPluriAnual;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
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

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

/**
 * Plan register panel. Its fields are built lazily by their getters, and the owning
 * FrmCadastroIdPPA drives it through setPPA, carregaDados and getPPA.
 */
public class PnlCadastroIdPPA extends PnlInner {

	/** Plan shown; null while a new plan is being filled. */
	PlanoPluriAnual ppa = null;

	private JComboBox jcmbLei = null;
	private JNumberTextField jtxtAnoInicio = null;
	private JNumberTextField jtxtAnoFim = null;
	private PnlDateChooser pnlDataEnvio = null;
	private PnlDateChooser pnlDataDevolucao = null;
	private JLengthTextField jtxtProtocolo = null;
	private JPanel pnlDetalhe = null;

	public PnlCadastroIdPPA(FrmGeneric frmGeneric, PlanoPluriAnual ppa) {
		super(frmGeneric);
		this.ppa = ppa;
		this.add(getPnlDetalhe());
	}

	private JPanel getPnlDetalhe() {
		if (pnlDetalhe == null) {
			pnlDetalhe = new JPanel(new GridBagLayout());
			pnlDetalhe.setBorder(SwingUtils.getDefaultTitledBorder("PnlCadastroIdPPA.0"));
			// Rows 0 to 5 of the grid. Key .6 belongs to the frame's legal-text button, so the
			// protocol row uses .7.
			linha(0, "PnlCadastroIdPPA.1", getJcmbLei());
			linha(1, "PnlCadastroIdPPA.2", getJtxtAnoInicio());
			linha(2, "PnlCadastroIdPPA.3", getJtxtAnoFim());
			linha(3, "PnlCadastroIdPPA.4", getPnlDataEnvio());
			linha(4, "PnlCadastroIdPPA.5", getPnlDataDevolucao());
			linha(5, "PnlCadastroIdPPA.7", getJtxtProtocolo());
		}
		return pnlDetalhe;
	}

	/**
	 * Puts the label in column 0 and the field in column 1 of row y. It writes into pnlDetalhe, so
	 * it works only once getPnlDetalhe has created that panel.
	 */
	private void linha(int y, String chave, Component campo) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(3, 5, 3, 5);
		gbc.gridx = 0;
		gbc.gridy = y;
		pnlDetalhe.add(new JLabel(MessagesApplication.getString(chave)), gbc);
		gbc.gridx = 1;
		pnlDetalhe.add(campo, gbc);
	}

	public JComboBox getJcmbLei() {
		if (jcmbLei == null) {
			jcmbLei = new JComboBox();
			jcmbLei.setPreferredSize(new Dimension(350, 20));
			// A TextoJuridico item is shown as "number - ementa". Any other value, such as the
			// null shown when nothing is selected, is drawn as empty text.
			jcmbLei.setRenderer(new DefaultListCellRenderer() {
				public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
					String texto = "";
					if (value instanceof TextoJuridico)
						texto = ((TextoJuridico) value).getNumeroLegislacao() + " - " + ((TextoJuridico) value).getEmenta();
					return super.getListCellRendererComponent(list, texto, index, isSelected, cellHasFocus);
				}
			});
		}
		return jcmbLei;
	}

	public JNumberTextField getJtxtAnoInicio() {
		if (jtxtAnoInicio == null) {
			// Both year fields take digits only, with 4 as their length argument.
			jtxtAnoInicio = new JNumberTextField(JNumberTextField.DIGITOS, 4);
			jtxtAnoInicio.setPreferredSize(new Dimension(60, 20));
		}
		return jtxtAnoInicio;
	}

	public JNumberTextField getJtxtAnoFim() {
		if (jtxtAnoFim == null) {
			jtxtAnoFim = new JNumberTextField(JNumberTextField.DIGITOS, 4);
			jtxtAnoFim.setPreferredSize(new Dimension(60, 20));
		}
		return jtxtAnoFim;
	}

	public PnlDateChooser getPnlDataEnvio() {
		if (pnlDataEnvio == null)
			pnlDataEnvio = new PnlDateChooser();
		return pnlDataEnvio;
	}

	public PnlDateChooser getPnlDataDevolucao() {
		if (pnlDataDevolucao == null)
			pnlDataDevolucao = new PnlDateChooser();
		return pnlDataDevolucao;
	}

	public JLengthTextField getJtxtProtocolo() {
		if (jtxtProtocolo == null)
			jtxtProtocolo = new JLengthTextField(50, true, new Dimension(200, 20));
		return jtxtProtocolo;
	}

	/**
	 * Fills the law list: the original laws of the released competência not yet tied to a plan,
	 * plus the shown plan's own law.
	 */
	public void carregaLeis() {
		// The list is emptied first, so repeated calls never duplicate the laws.
		getJcmbLei().removeAllItems();
		// The plan's own law goes first, because the server list leaves out laws already tied to a
		// plan. A law with id 0 counts as no law. carregaDados relies on this law being at index
		// 0.
		if (ppa != null && ppa.getTextoJuridico() != null && ppa.getTextoJuridico().getId() != 0)
			getJcmbLei().addItem(ppa.getTextoJuridico());
		try {
			// The competência is sent as a long under "numCompetencia".
			super.addParameter("numCompetencia", (long) getCompetenciaLiberada().getNumeroCompetencia());
			List leis = (List) ((ListTableRetornoOK) super.executeAction("LIST_TEXTOJURIDICO_PPA")).getListResults();
			if (leis != null)
				for (int i = 0; i < leis.size(); i++)
					getJcmbLei().addItem(leis.get(i));
		} catch (SfingeScreenException e) {
			// On failure the list keeps only the plan's own law, if it has one.
			e.printStackTrace();
		}
		// A new plan starts with no law selected. For an existing plan the combo keeps the first
		// item, which Swing selects when it is added to an empty list.
		if (ppa == null)
			getJcmbLei().setSelectedIndex(-1);
	}

	/**
	 * Adds a law just registered through the legal-text screen and selects it.
	 */
	public void insereLei(TextoJuridico texto) {
		// Laws that are not original are ignored, in line with the server's filter for this list.
		if (texto != null && texto.isLeiOriginal()) {
			getJcmbLei().addItem(texto);
			getJcmbLei().setSelectedItem(texto);
		}
	}

	public void carregaDados() {
		// The laws are loaded before the early return, so a cleared form still offers the free
		// laws.
		carregaLeis();
		if (ppa == null) {
			clearFields();
			return;
		}
		getJtxtAnoInicio().setText(Long.toString(ppa.getAnoInicioPPA()));
		getJtxtAnoFim().setText(Long.toString(ppa.getAnoFimPPA()));
		getPnlDataEnvio().setDate(ppa.getDataEnvioLegislativo());
		getPnlDataDevolucao().setDate(ppa.getDataDevolucaoExecutivo());
		getJtxtProtocolo().setText(ppa.getNumeroProtocoloLegislativo());
		// Index 0 holds the plan's own law when it has one. Otherwise the first free law is
		// selected.
		if (getJcmbLei().getItemCount() > 0)
			getJcmbLei().setSelectedIndex(0);
		// The window title gets the plan's competência. clearFields takes it back out.
		getFrmGeneric().setTitle(Util.formataTituloCompetencia(getFrmGeneric().getTitle(), ppa.getCompetencia()));
	}

	/**
	 * The plan as filled in, validated; its id, ente and competência are kept from the shown plan
	 * or, for a new plan, taken from the logged ente and the released competência.
	 */
	public PlanoPluriAnual getPPA() throws SfingeValidateException {
		PlanoPluriAnual novo = new PlanoPluriAnual();
		// Keeping the shown plan's id makes the server act on that same record.
		if (ppa != null) {
			novo.setId(ppa.getId());
			novo.setEnte(ppa.getEnte());
			novo.setCompetencia(ppa.getCompetencia());
		} else {
			novo.setEnte(getEnteLogado());
			novo.setCompetencia(getCompetenciaLiberada().getNumeroCompetencia());
		}
		// With no law selected, the plan's law is left unset and validate decides what that means.
		if (getJcmbLei().getSelectedItem() instanceof TextoJuridico)
			novo.setTextoJuridico((TextoJuridico) getJcmbLei().getSelectedItem());
		// A blank or non-numeric year becomes 0. For example " 1234 " gives 1234, while "12a"
		// gives 0.
		novo.setAnoInicioPPA(lerAno(getJtxtAnoInicio().getText()));
		novo.setAnoFimPPA(lerAno(getJtxtAnoFim().getText()));
		novo.setDataEnvioLegislativo(getPnlDataEnvio().getDate());
		novo.setDataDevolucaoExecutivo(getPnlDataDevolucao().getDate());
		novo.setNumeroProtocoloLegislativo(getJtxtProtocolo().getText());
		// validate throws SfingeValidateException with an error code. The frame passes that code
		// to pocisionaFocusPosErro.
		novo.validate();
		return novo;
	}

	private static long lerAno(String texto) {
		try {
			return Long.parseLong(texto.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public boolean isAlterar() {
		return ppa != null;
	}

	public PlanoPluriAnual getPPAAtual() {
		return ppa;
	}

	public void setPPA(PlanoPluriAnual ppa) {
		this.ppa = ppa;
	}

	/**
	 * Maps each error code to the field it moves focus to. Codes not listed leave the focus where
	 * it is.
	 */
	public void pocisionaFocusPosErro(long erro) {
		if (erro == 1203)
			getJcmbLei().requestFocus();
		else if (erro == 1201 || erro == 1833 || erro == 1885 || erro == 1218 || erro == 1219)
			getJtxtAnoInicio().requestFocus();
		else if (erro == 1202)
			getJtxtAnoFim().requestFocus();
		else if (erro == 1204 || erro == 1216)
			getPnlDataEnvio().requestFocus();
		else if (erro == 1210 || erro == 1217)
			getPnlDataDevolucao().requestFocus();
		else if (erro == 1207 || erro == 1211)
			getJtxtProtocolo().requestFocus();
	}

	/**
	 * This only disables the fields. No method in this panel enables them again.
	 */
	public void protegeCampos() {
		getJcmbLei().setEnabled(false);
		getJtxtAnoInicio().setEnabled(false);
		getJtxtAnoFim().setEnabled(false);
		getPnlDataEnvio().setEnabled(false);
		getPnlDataDevolucao().setEnabled(false);
		getJtxtProtocolo().setEnabled(false);
	}

	public void postInitialize() {
		carregaDados();
	}

	public GenericPnlInit getPnlInnerInit() {
		// The five action commands handled by the frame's actionPerformed, plus whether a plan is
		// shown.
		return new GenericPnlInit("IDPPA_INCLUIR", "IDPPA_ALTERAR", "IDPPA_REMOVER", "IDPPA_CANCELAR", "IDPPA_NOVO", ppa != null);
	}

	public void enableComponents(boolean enable) {
	}

	public void editableComponents(boolean editable) {
	}

	public void clearFields() {
		getJtxtAnoInicio().setText("");
		getJtxtAnoFim().setText("");
		// The null is cast to Date so the call picks PnlDateChooser's Date overload.
		getPnlDataEnvio().setDate((java.util.Date) null);
		getPnlDataDevolucao().setDate((java.util.Date) null);
		getJtxtProtocolo().setText("");
		getJcmbLei().setSelectedIndex(-1);
		getFrmGeneric().setTitle(Util.retiraTituloCompetencia(getFrmGeneric().getTitle()));
	}

	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
	}

	public void deselectObjectFromTable(String command) {
	}

	/**
	 * Listeners are removed from the detail panel as well as its children, so the lazily built
	 * fields do not keep references to this panel.
	 */
	public void removeAll() {
		super.removeAll();
		SwingUtils.removeAllListeners(getPnlDetalhe());
		getPnlDetalhe().removeAll();
	}
}
