/*
 * Fiscal components of one period (type, number, year) of the poder/órgão logged on: one row per
 * component the unit holds for the period ("LIST_COMPONENTE_FISCAL_POR_PERIODO"), with the
 * computed value shown and the informed value editable. A period with no stored values lists the
 * active components as new rows without values, and the screen opens for Incluir. temComponentes
 * tells the frame whether the period has any component; getLstComponenteFiscal hands the rows
 * back with the typed values (blank values are refused with the names of their components, a
 * value that is not a number with 50032).
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.gestaoFiscal.componenteFiscal;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPeriodo;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.ComponenteFiscal;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.RetornoOKComponenteFiscal;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class PnlCadComponenteFiscal extends PnlInner {

	/** Falso quando o periodo nao tem componente fiscal; lido pelo frame depois de obtemCompetencia. */
	public boolean temComponentes = false;

	private boolean isAlteracao;
	private TipoPeriodo tipoPeriodo;
	private int numPeriodo;
	private int anoPeriodo;
	private List lstComponenteFiscal = new ArrayList();
	private List lstCampos = new ArrayList();
	private JPanel pnlComponentes = null;
	private JScrollPane scrollPane = null;

	private static final DecimalFormat FORMATO = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(new Locale("pt", "BR")));

	public PnlCadComponenteFiscal(FrmGeneric frmGeneric, boolean isAlteracao, TipoPeriodo tipoPeriodo, Integer numPeriodo, Integer anoPeriodo) {
		super(frmGeneric);
		this.isAlteracao = isAlteracao;
		this.tipoPeriodo = tipoPeriodo;
		this.numPeriodo = numPeriodo == null ? 0 : numPeriodo.intValue();
		this.anoPeriodo = anoPeriodo == null ? 0 : anoPeriodo.intValue();
		setLayout(new BorderLayout());
		JLabel titulo = new JLabel(this.numPeriodo + "\u00ba " + (tipoPeriodo == null ? "" : tipoPeriodo.getDescricaoTipoPeriodo())
				+ " / " + this.anoPeriodo);
		add(titulo, BorderLayout.NORTH);
		add(getScrollPane(), BorderLayout.CENTER);
	}

	public void postInitialize() {
		// Read before the buttons are built, so that getPnlInnerInit knows whether the rows are new.
		obtemCompetencia();
	}

	public GenericPnlInit getPnlInnerInit() {
		return new GenericPnlInit(true, true, true, false, true, false, "INCLUIR_COMPONENTE_FISCAL", "ALTERAR_COMPONENTE_FISCAL",
				"EXCLUIR_COMPONENTE_FISCAL", "", "CANCELAR_COMPONENTE_FISCAL", "", !isNovos());
	}

	/**
	 * Verdadeiro quando as linhas sao componentes ainda nao gravados do periodo.
	 */
	private boolean isNovos() {
		return temComponentes && ((ComponenteFiscal) lstComponenteFiscal.get(0)).getId() == 0;
	}

	/**
	 * Le os componentes fiscais do periodo e monta as linhas da tela.
	 */
	public void obtemCompetencia() {
		lstComponenteFiscal = new ArrayList();
		if (tipoPeriodo != null) {
			super.addParameter("idPoderOrgao", (long) super.getPoderOrgaoLogado().getCodigoPoderOrgao());
			super.addParameter("idTipoPeriodo", tipoPeriodo.getId());
			super.addParameter("anoPeriodo", anoPeriodo);
			super.addParameter("numPeriodo", numPeriodo);
			try {
				List lista = ((RetornoOKComponenteFiscal) super.executeAction("LIST_COMPONENTE_FISCAL_POR_PERIODO")).getListComponenteFiscal();
				if (lista != null) {
					lstComponenteFiscal = lista;
				}
			} catch (SfingeScreenException e) {
				e.printStackTrace();
			}
		}
		temComponentes = !lstComponenteFiscal.isEmpty();
		montaLinhas();
	}

	public void carregaTela() {
		obtemCompetencia();
	}

	private void montaLinhas() {
		JPanel pnl = getPnlComponentes();
		pnl.removeAll();
		lstCampos = new ArrayList();
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 5, 2, 5);
		c.anchor = GridBagConstraints.WEST;
		c.gridy = 0;
		c.gridx = 0;
		pnl.add(new JLabel(MessagesApplication.getString("PnlCadComponenteFiscal.0")), c);
		c.gridx = 1;
		pnl.add(new JLabel(MessagesApplication.getString("PnlCadComponenteFiscal.1")), c);
		c.gridx = 2;
		pnl.add(new JLabel(MessagesApplication.getString("PnlCadComponenteFiscal.2")), c);
		for (int i = 0; i < lstComponenteFiscal.size(); i++) {
			ComponenteFiscal cf = (ComponenteFiscal) lstComponenteFiscal.get(i);
			c.gridy = i + 1;
			c.gridx = 0;
			String nome = cf.getComponente() == null ? "" : cf.getComponente().getCodigoComponente() + " - "
					+ cf.getComponente().getDescricaoComponente();
			pnl.add(new JLabel(nome), c);
			c.gridx = 1;
			JTextField apurado = campoValor(cf.getValorApurado());
			apurado.setEditable(false);
			pnl.add(apurado, c);
			c.gridx = 2;
			JTextField informado = campoValor(cf.getValorInformado());
			informado.setEditable(isAlteracao || cf.getCompetencia() == super.getCompetenciaLiberada().getNumeroCompetencia());
			if (cf.getId() == 0) {
				apurado.setText("");
				informado.setText("");
			}
			pnl.add(informado, c);
			lstCampos.add(informado);
		}
		pnl.revalidate();
		pnl.repaint();
	}

	private static JTextField campoValor(double valor) {
		JTextField campo = new JTextField(FORMATO.format(valor));
		campo.setHorizontalAlignment(SwingConstants.RIGHT);
		campo.setPreferredSize(new Dimension(130, 20));
		return campo;
	}

	/**
	 * Componentes do periodo com o valor informado digitado. Valores em branco sao recusados
	 * com a lista dos componentes que faltam; um valor que nao e numero, com 50032.
	 */
	public List getLstComponenteFiscal() throws SfingeValidateException, SfingeBusinessException {
		List faltando = new ArrayList();
		for (int i = 0; i < lstComponenteFiscal.size(); i++) {
			JTextField campo = (JTextField) lstCampos.get(i);
			if (campo.getText().trim().equals("")) {
				ComponenteFiscal cf = (ComponenteFiscal) lstComponenteFiscal.get(i);
				faltando.add((cf.getComponente() == null ? "" : cf.getComponente().getDescricaoComponente()) + "\n");
			}
		}
		if (!faltando.isEmpty()) {
			throw new SfingeBusinessException(ComponenteFiscal.MSG_ERRO_COMPONENTE_FISCAL, (String[]) faltando.toArray(new String[0]));
		}
		for (int i = 0; i < lstComponenteFiscal.size(); i++) {
			JTextField campo = (JTextField) lstCampos.get(i);
			String texto = campo.getText().trim();
			ParsePosition pos = new ParsePosition(0);
			Number valor = FORMATO.parse(texto, pos);
			if (valor == null || pos.getIndex() != texto.length()) {
				campo.requestFocus();
				throw new SfingeValidateException(ComponenteFiscal.MSG_ERRO_COMPONENTE_FISCAL);
			}
			((ComponenteFiscal) lstComponenteFiscal.get(i)).setValorInformado(valor.doubleValue());
		}
		return lstComponenteFiscal;
	}

	private JPanel getPnlComponentes() {
		if (pnlComponentes == null) {
			pnlComponentes = new JPanel(new GridBagLayout());
			pnlComponentes.setBorder(SwingUtils.getDefaultTitledBorder("PnlCadComponenteFiscal.3"));
		}
		return pnlComponentes;
	}

	public JScrollPane getScrollPane() {
		if (scrollPane == null) {
			scrollPane = new JScrollPane(getPnlComponentes());
			scrollPane.setPreferredSize(new Dimension(620, 350));
		}
		return scrollPane;
	}

	public void enableComponents(boolean enable) {
	}

	public void editableComponents(boolean editable) {
	}

	public void clearFields() {
	}

	public void recieveObjectFromTable(IListTableObject listTableObject, String tableName) {
	}

	public void deselectObjectFromTable(String tableName) {
	}
}
