/*
 * Register panel of one LDO (lei de diretrizes orçamentárias): the original LDO law it is tied to
 * (chosen among the unit's original laws of natureza 2 not yet tied to another LDO), the LDO year,
 * the dates it went to the legislature and came back to the executive, the legislative protocol
 * and the numbers of the articles on spending limits, contingency reserve (with its percentage),
 * commitment limitation and institutional transfers. FrmCadLDO asks it whether the released
 * competência takes LDOs (getCompetenciaProg), whether a law is available (getNumLeiTextoJuridico)
 * and whether the shown LDO belongs to another competência (testaCompetencia); getLDO assembles
 * and validates the LDO.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.idLDO;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKLeiDiretrizesOrcamentaria;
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
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class PnlCadLDO extends PnlInner {

	/** Natureza of the LDO laws. */
	private static final int NATUREZA_LDO = 2;

	/** LDO shown; an id of 0 means a new LDO. Never null. */
	private LeiDiretrizesOrcamentaria leiDiretrizesOrcamentaria = null;

	/** Released competência, read by getCompetenciaProg. */
	private long numCompetencia = 0;

	private JPanel pnlCadastro = null;
	private JComboBox jcmbLei = null;
	private JNumberTextField jtxtAnoLDO = null;
	private PnlDateChooser pnlDtEnvioPoderLeg = null;
	private JLengthTextField jtxtNumProtocLeg = null;
	private PnlDateChooser pnlDtDevolExec = null;
	private JLengthTextField jtxtArtigoLimGastosOrgaos = null;
	private JLengthTextField jtxtArtigoReservCont = null;
	private JNumberTextField jtxtPercReservConting = null;
	private JLengthTextField jtxtArtigoLimEmpenho = null;
	private JLengthTextField jtxtArtigoTransfInstit = null;

	public PnlCadLDO(FrmGeneric frmGeneric, LeiDiretrizesOrcamentaria leiDiretrizesOrcamentaria) {
		super(frmGeneric);
		this.leiDiretrizesOrcamentaria = leiDiretrizesOrcamentaria == null ? new LeiDiretrizesOrcamentaria()
				: leiDiretrizesOrcamentaria;
		this.add(getPnlCadastro());
	}

	private JPanel getPnlCadastro() {
		if (pnlCadastro == null) {
			pnlCadastro = new JPanel(new GridBagLayout());
			pnlCadastro.setBorder(SwingUtils.getDefaultTitledBorder("PnlCadLDO.0"));
			linha(0, "PnlCadLDO.1", getJcmbLei());
			linha(1, "PnlCadLDO.2", getJtxtAnoLDO());
			linha(2, "PnlCadLDO.3", getPnlDtEnvioPoderLeg());
			linha(3, "PnlCadLDO.4", getJtxtNumProtocLeg());
			linha(4, "PnlCadLDO.5", getPnlDtDevolExec());
			linha(5, "PnlCadLDO.6", getJtxtArtigoLimGastosOrgaos());
			linha(6, "PnlCadLDO.7", getJtxtArtigoReservCont());
			linha(7, "PnlCadLDO.8", getJtxtPercReservConting());
			linha(8, "PnlCadLDO.9", getJtxtArtigoLimEmpenho());
			linha(9, "PnlCadLDO.10", getJtxtArtigoTransfInstit());
		}
		return pnlCadastro;
	}

	private void linha(int y, String chave, Component campo) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(3, 5, 3, 5);
		gbc.gridx = 0;
		gbc.gridy = y;
		pnlCadastro.add(new JLabel(MessagesApplication.getString(chave)), gbc);
		gbc.gridx = 1;
		pnlCadastro.add(campo, gbc);
	}

	public JComboBox getJcmbLei() {
		if (jcmbLei == null) {
			jcmbLei = new JComboBox();
			jcmbLei.setPreferredSize(new Dimension(350, 20));
			jcmbLei.setRenderer(new DefaultListCellRenderer() {
				public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
						boolean cellHasFocus) {
					String texto = "";
					if (value instanceof TextoJuridico)
						texto = ((TextoJuridico) value).getNumeroLegislacao() + " - " + ((TextoJuridico) value).getEmenta();
					return super.getListCellRendererComponent(list, texto, index, isSelected, cellHasFocus);
				}
			});
			// A law registered through the "Inclui Novo Texto Jurídico" button shows up the next
			// time the list is opened.
			jcmbLei.addPopupMenuListener(new PopupMenuListener() {
				public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
					if (leiDiretrizesOrcamentaria.getId() == 0)
						carregaLeis();
				}

				public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
				}

				public void popupMenuCanceled(PopupMenuEvent e) {
				}
			});
		}
		return jcmbLei;
	}

	public JNumberTextField getJtxtAnoLDO() {
		if (jtxtAnoLDO == null) {
			jtxtAnoLDO = new JNumberTextField(JNumberTextField.DIGITOS, 4);
			jtxtAnoLDO.setPreferredSize(new Dimension(60, 20));
		}
		return jtxtAnoLDO;
	}

	public PnlDateChooser getPnlDtEnvioPoderLeg() {
		if (pnlDtEnvioPoderLeg == null)
			pnlDtEnvioPoderLeg = new PnlDateChooser();
		return pnlDtEnvioPoderLeg;
	}

	public JLengthTextField getJtxtNumProtocLeg() {
		if (jtxtNumProtocLeg == null)
			jtxtNumProtocLeg = new JLengthTextField(50, true, new Dimension(200, 20));
		return jtxtNumProtocLeg;
	}

	public PnlDateChooser getPnlDtDevolExec() {
		if (pnlDtDevolExec == null)
			pnlDtDevolExec = new PnlDateChooser();
		return pnlDtDevolExec;
	}

	public JLengthTextField getJtxtArtigoLimGastosOrgaos() {
		if (jtxtArtigoLimGastosOrgaos == null)
			jtxtArtigoLimGastosOrgaos = new JLengthTextField(20, true, new Dimension(100, 20));
		return jtxtArtigoLimGastosOrgaos;
	}

	public JLengthTextField getJtxtArtigoReservCont() {
		if (jtxtArtigoReservCont == null)
			jtxtArtigoReservCont = new JLengthTextField(20, true, new Dimension(100, 20));
		return jtxtArtigoReservCont;
	}

	public JNumberTextField getJtxtPercReservConting() {
		if (jtxtPercReservConting == null) {
			jtxtPercReservConting = new JNumberTextField(JNumberTextField.DIGITOS, 3);
			jtxtPercReservConting.setPreferredSize(new Dimension(40, 20));
		}
		return jtxtPercReservConting;
	}

	public JLengthTextField getJtxtArtigoLimEmpenho() {
		if (jtxtArtigoLimEmpenho == null)
			jtxtArtigoLimEmpenho = new JLengthTextField(20, true, new Dimension(100, 20));
		return jtxtArtigoLimEmpenho;
	}

	public JLengthTextField getJtxtArtigoTransfInstit() {
		if (jtxtArtigoTransfInstit == null)
			jtxtArtigoTransfInstit = new JLengthTextField(20, true, new Dimension(100, 20));
		return jtxtArtigoTransfInstit;
	}

	/* ------------------------------ checks ------------------------------ */

	/**
	 * Stores the released competência and tells whether it takes LDOs: only the first bimester of
	 * a year does, and in any other every editing button is turned off.
	 */
	public boolean getCompetenciaProg() throws SfingeValidateException {
		numCompetencia = super.getCompetenciaLiberada().getNumeroCompetencia();
		if (!"01".equals(Long.toString(numCompetencia).substring(4, 6))) {
			super.setNovaEnable(false);
			super.setAlterarEnable(false);
			super.setIncluirEnable(false);
			super.setRemoverEnable(false);
			super.setCancelarEnable(false);
			return false;
		}
		return true;
	}

	/**
	 * Fills the law list and tells whether there is a law to tie the LDO to.
	 */
	public boolean getNumLeiTextoJuridico() throws SfingeValidateException {
		carregaLeis();
		return getJcmbLei().getItemCount() > 0;
	}

	/**
	 * True when the shown LDO was registered in another competência than the released one; such an
	 * LDO is shown read only.
	 */
	public boolean testaCompetencia() {
		return leiDiretrizesOrcamentaria.getId() != 0
				&& leiDiretrizesOrcamentaria.getCompetencia() != super.getCompetenciaLiberada().getNumeroCompetencia();
	}

	/* ------------------------------ data ------------------------------ */

	/**
	 * The laws offered: the shown LDO's own law, then the unit's original LDO laws (natureza 2) not
	 * tied to any other LDO.
	 */
	public void carregaLeis() {
		Object selecionada = getJcmbLei().getSelectedItem();
		getJcmbLei().removeAllItems();
		TextoJuridico propria = leiDiretrizesOrcamentaria.getTextojuridico();
		if (propria != null && propria.getId() != 0)
			getJcmbLei().addItem(propria);
		try {
			List ldos = ((RetornoOKLeiDiretrizesOrcamentaria) super.executeAction("PRI_LIST_LDO")).getLDO();
			List leis = (List) ((ListTableRetornoOK) super.executeAction("PRI_LIST_TEXTOJURIDICO")).getListResults();
			for (int i = 0; leis != null && i < leis.size(); i++) {
				TextoJuridico lei = (TextoJuridico) leis.get(i);
				if (lei.isLeiOriginal() && lei.getTipoNatureza() != null
						&& lei.getTipoNatureza().getCodigoNatureza() == NATUREZA_LDO && !isLeiUsada(lei, ldos)
						&& (propria == null || propria.getId() != lei.getId()))
					getJcmbLei().addItem(lei);
			}
		} catch (SfingeScreenException e) {
			e.printStackTrace();
		}
		getJcmbLei().setSelectedIndex(-1);
		for (int i = 0; selecionada instanceof TextoJuridico && i < getJcmbLei().getItemCount(); i++) {
			if (((TextoJuridico) getJcmbLei().getItemAt(i)).getId() == ((TextoJuridico) selecionada).getId())
				getJcmbLei().setSelectedIndex(i);
		}
	}

	private static boolean isLeiUsada(TextoJuridico lei, List ldos) {
		for (int i = 0; ldos != null && i < ldos.size(); i++) {
			TextoJuridico usada = ((LeiDiretrizesOrcamentaria) ldos.get(i)).getTextojuridico();
			if (usada != null && usada.getId() == lei.getId())
				return true;
		}
		return false;
	}

	/**
	 * Shows the stored LDO, or empty fields (with the competência's year) for a new one.
	 */
	public void carregarDados() {
		LeiDiretrizesOrcamentaria ldo = leiDiretrizesOrcamentaria;
		if (ldo.getId() == 0) {
			clearFields();
			return;
		}
		carregaLeis();
		if (getJcmbLei().getItemCount() > 0)
			getJcmbLei().setSelectedIndex(0);
		getJtxtAnoLDO().setText(Integer.toString(ldo.getAnoLDO()));
		getPnlDtEnvioPoderLeg().setDate(ldo.getDtEnvioPoderLeg());
		getJtxtNumProtocLeg().setText(ldo.getNumProtocLeg());
		getPnlDtDevolExec().setDate(ldo.getDtDevolExec());
		getJtxtArtigoLimGastosOrgaos().setText(ldo.getNumArtigoLimGastosOrgaos());
		getJtxtArtigoReservCont().setText(ldo.getNumArtigoReservCont());
		getJtxtPercReservConting().setText(ldo.getVlrPercReservConting() == null ? "" : ldo.getVlrPercReservConting().toString());
		getJtxtArtigoLimEmpenho().setText(ldo.getNumArtigoLimEmpenho());
		getJtxtArtigoTransfInstit().setText(ldo.getNumArtigoTransfInstit());
		getFrmGeneric().setTitle(Util.formataTituloCompetencia(getFrmGeneric().getTitle(), ldo.getCompetencia()));
	}

	/**
	 * The LDO as filled in, validated; id and competência are kept from the shown LDO or, for a new
	 * one, taken from the released competência.
	 */
	public LeiDiretrizesOrcamentaria getLDO() throws SfingeValidateException {
		LeiDiretrizesOrcamentaria novo = new LeiDiretrizesOrcamentaria();
		if (leiDiretrizesOrcamentaria.getId() != 0) {
			novo.setId(leiDiretrizesOrcamentaria.getId());
			novo.setCompetencia(leiDiretrizesOrcamentaria.getCompetencia());
		} else {
			novo.setCompetencia(super.getCompetenciaLiberada().getNumeroCompetencia());
		}
		novo.setTextojuridico(getJcmbLei().getSelectedItem() instanceof TextoJuridico ? (TextoJuridico) getJcmbLei()
				.getSelectedItem() : new TextoJuridico());
		novo.setAnoLDO((int) lerNumero(getJtxtAnoLDO().getText()));
		novo.setDtEnvioPoderLeg(getPnlDtEnvioPoderLeg().getDate());
		novo.setNumProtocLeg(getJtxtNumProtocLeg().getText().trim());
		novo.setDtDevolExec(getPnlDtDevolExec().getDate());
		novo.setNumArtigoLimGastosOrgaos(getJtxtArtigoLimGastosOrgaos().getText().trim());
		novo.setNumArtigoReservCont(getJtxtArtigoReservCont().getText().trim());
		if (!getJtxtPercReservConting().getText().trim().equals(""))
			novo.setVlrPercReservConting(new Integer((int) lerNumero(getJtxtPercReservConting().getText())));
		novo.setNumArtigoLimEmpenho(getJtxtArtigoLimEmpenho().getText().trim());
		novo.setNumArtigoTransfInstit(getJtxtArtigoTransfInstit().getText().trim());
		novo.validate();
		return novo;
	}

	/**
	 * The LDO to remove: its id only.
	 */
	public LeiDiretrizesOrcamentaria getLeiDiretriaOrcamentariaID() throws SfingeValidateException {
		LeiDiretrizesOrcamentaria excluir = new LeiDiretrizesOrcamentaria();
		excluir.setId(leiDiretrizesOrcamentaria.getId());
		return excluir;
	}

	private static long lerNumero(String texto) {
		try {
			return Long.parseLong(texto.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public LeiDiretrizesOrcamentaria getLeiDiretrizOrcamentaria() {
		return leiDiretrizesOrcamentaria;
	}

	public void setLeiDiretrizOrcamentaria(LeiDiretrizesOrcamentaria leiDiretrizesOrcamentaria) {
		this.leiDiretrizesOrcamentaria = leiDiretrizesOrcamentaria == null ? new LeiDiretrizesOrcamentaria()
				: leiDiretrizesOrcamentaria;
	}

	/* ------------------------------ fields ------------------------------ */

	public void desabilitaCampos() {
		getJcmbLei().setEnabled(false);
		getJtxtAnoLDO().setEnabled(false);
		getPnlDtEnvioPoderLeg().setEnabled(false);
		getJtxtNumProtocLeg().setEnabled(false);
		getPnlDtDevolExec().setEnabled(false);
		getJtxtArtigoLimGastosOrgaos().setEnabled(false);
		getJtxtArtigoReservCont().setEnabled(false);
		getJtxtPercReservConting().setEnabled(false);
		getJtxtArtigoLimEmpenho().setEnabled(false);
		getJtxtArtigoTransfInstit().setEnabled(false);
	}

	public void posicionaFocusInicial() {
		getJcmbLei().requestFocus();
	}

	public void pocisionaFocusPosErro(long codigoErro) {
		if (codigoErro == 1608)
			getJcmbLei().requestFocus();
		else if (codigoErro == 1602 || codigoErro == 1607 || codigoErro == 1215)
			getJtxtAnoLDO().requestFocus();
		else if (codigoErro == 1604 || codigoErro == 1615 || codigoErro == 1625)
			getPnlDtEnvioPoderLeg().requestFocus();
		else if (codigoErro == 1606)
			getJtxtNumProtocLeg().requestFocus();
		else if (codigoErro == 1605 || codigoErro == 1616 || codigoErro == 1626)
			getPnlDtDevolExec().requestFocus();
	}

	/* ------------------------------ PnlInner ------------------------------ */

	public void postInitialize() {
		carregarDados();
	}

	public GenericPnlInit getPnlInnerInit() {
		return new GenericPnlInit(true, true, true, false, true, true, "INCLUIR_LDO", "ALTERAR_LDO", "EXCLUIR_LDO", "",
				"CANCELAR_LDO", "NOVO_REGISTRO", leiDiretrizesOrcamentaria.getId() != 0);
	}

	public void enableComponents(boolean enable) {
	}

	public void editableComponents(boolean editable) {
	}

	/**
	 * Empties the fields and drops the shown LDO (after a removal the panel holds a new LDO); a new
	 * LDO gets the year of the released competência.
	 */
	public void clearFields() {
		leiDiretrizesOrcamentaria = new LeiDiretrizesOrcamentaria();
		getJtxtAnoLDO().setText(numCompetencia == 0 ? Long.toString(super.getCompetenciaLiberada().getNumeroCompetencia() / 100)
				: Long.toString(numCompetencia / 100));
		getPnlDtEnvioPoderLeg().setDate((java.util.Date) null);
		getJtxtNumProtocLeg().setText("");
		getPnlDtDevolExec().setDate((java.util.Date) null);
		getJtxtArtigoLimGastosOrgaos().setText("");
		getJtxtArtigoReservCont().setText("");
		getJtxtPercReservConting().setText("");
		getJtxtArtigoLimEmpenho().setText("");
		getJtxtArtigoTransfInstit().setText("");
		getJcmbLei().setSelectedIndex(-1);
		getFrmGeneric().setTitle(Util.retiraTituloCompetencia(getFrmGeneric().getTitle()));
	}

	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
	}

	public void deselectObjectFromTable(String command) {
	}

	public void removeAll() {
		super.removeAll();
		SwingUtils.removeAllListeners(getPnlCadastro());
		getPnlCadastro().removeAll();
	}
}
