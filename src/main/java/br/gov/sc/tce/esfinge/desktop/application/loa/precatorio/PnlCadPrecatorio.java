/*
 * Form panel of one precatorio (court-ordered debt) paid from a dotacao: the dotacao (read-only),
 * the number of the precatorio, its value and the value budgeted for it. FrmCadPrecatorio drives
 * it: formataDados shows the dotacao, formataPrecatorio a saved precatorio, and getPrecatorio
 * builds the bean (validated when asked). The number is the key of a saved precatorio and stays
 * locked.
 */
package br.gov.sc.tce.esfinge.desktop.application.loa.precatorio;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Dotacao;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Precatorio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.ParseException;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PnlCadPrecatorio extends PnlInner {

	/**
	 * Built once by getJpnlPrecatorio and holding the four rows; removeAll empties it separately
	 * from this panel.
	 */
	private JPanel jpnlPrecatorio = null;
	private JTextField jtxtDotacao = null;
	private JLengthTextField jtxtNumeroPrecatorio = null;
	private JNumberTextField jnbrValorPrecatorio = null;
	private JNumberTextField jnbrValorOrcado = null;

	/**
	 * Dotacao last passed to formataDados, or null; getPrecatorio copies it into every precatorio
	 * it builds.
	 */
	private Dotacao dotacao = null;
	/**
	 * Id of the precatorio on screen: 0 for a new one, as clearFields sets it, otherwise the id
	 * from formataPrecatorio, carried into the built bean so a saved record keeps its key.
	 */
	private long idPrecatorio = 0;
	/**
	 * Released competence number, read once in the constructor; it stays 0 when no competence is
	 * released and is stamped on each built precatorio.
	 */
	private long numCompetencia = 0;
	private boolean isAlteracao;

	public PnlCadPrecatorio(FrmGeneric frmGeneric, boolean isAlteracao) {
		super(frmGeneric);
		this.isAlteracao = isAlteracao;
		// getCompetenciaLiberada may return null, and then numCompetencia keeps 0.
		if (super.getCompetenciaLiberada() != null) {
			numCompetencia = super.getCompetenciaLiberada().getNumeroCompetencia();
		}
		this.add(getJpnlPrecatorio());
	}

	@Override
	public void postInitialize() {
	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		return new GenericPnlInit(true, true, true, false, true, true, "INCLUIR_PRECATORIO", "ALTERAR_PRECATORIO",
				"EXCLUIR_PRECATORIO", "", "CANCELAR_PRECATORIO", "NOVO_PRECATORIO", isAlteracao);
	}

	@Override
	public void enableComponents(boolean enable) {
	}

	@Override
	public void editableComponents(boolean editable) {
	}

	@Override
	public void clearFields() {
		idPrecatorio = 0;
		getJtxtNumeroPrecatorio().setText("");
		// The number is unlocked again because formataPrecatorio locks it for a saved precatorio,
		// and a cleared form holds a new one.
		getJtxtNumeroPrecatorio().setEnabled(true);
		getJnbrValorPrecatorio().setText("");
		getJnbrValorOrcado().setText("");
		// Removes the competence suffix that formataPrecatorio appends to the frame title.
		super.getFrmGeneric().setTitle(Util.retiraTituloCompetencia(super.getFrmGeneric().getTitle()));
	}

	@Override
	public void recieveObjectFromTable(IListTableObject object, String actionCommand) {
	}

	@Override
	public void deselectObjectFromTable(String actionCommand) {
	}

	/**
	 * Puts the label of chaveLabel in column 0 and the field in column 1 of row linha, both
	 * left-aligned with 5-pixel margins; one constraints object is reused and only gridx changes
	 * between the two adds.
	 */
	private void adiciona(JPanel pnl, String chaveLabel, JComponent campo, int linha) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = linha;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(5, 5, 5, 5);
		pnl.add(new JLabel(MessagesApplication.getString(chaveLabel)), gbc);
		gbc.gridx = 1;
		pnl.add(campo, gbc);
	}

	private JPanel getJpnlPrecatorio() {
		if (jpnlPrecatorio == null) {
			jpnlPrecatorio = new JPanel(new GridBagLayout());
			adiciona(jpnlPrecatorio, "PnlCadPrecatorio.1", getJtxtDotacao(), 0);
			adiciona(jpnlPrecatorio, "PnlCadPrecatorio.2", getJtxtNumeroPrecatorio(), 1);
			adiciona(jpnlPrecatorio, "PnlCadPrecatorio.3", getJnbrValorPrecatorio(), 2);
			adiciona(jpnlPrecatorio, "PnlCadPrecatorio.4", getJnbrValorOrcado(), 3);
		}
		return jpnlPrecatorio;
	}

	public JTextField getJtxtDotacao() {
		if (jtxtDotacao == null) {
			jtxtDotacao = new JTextField();
			// Disabled because the dotacao is only ever set by formataDados, never typed.
			jtxtDotacao.setEnabled(false);
			jtxtDotacao.setPreferredSize(new Dimension(300, 20));
		}
		return jtxtDotacao;
	}

	public JLengthTextField getJtxtNumeroPrecatorio() {
		if (jtxtNumeroPrecatorio == null) {
			jtxtNumeroPrecatorio = new JLengthTextField(30);
			jtxtNumeroPrecatorio.setPreferredSize(new Dimension(150, 20));
		}
		return jtxtNumeroPrecatorio;
	}

	public JNumberTextField getJnbrValorPrecatorio() {
		if (jnbrValorPrecatorio == null) {
			// Both value fields are built with the same MOEDA arguments, so getValor reads them
			// the same way.
			jnbrValorPrecatorio = new JNumberTextField(JNumberTextField.MOEDA, 16, 2);
			jnbrValorPrecatorio.setPreferredSize(new Dimension(150, 20));
		}
		return jnbrValorPrecatorio;
	}

	public JNumberTextField getJnbrValorOrcado() {
		if (jnbrValorOrcado == null) {
			jnbrValorOrcado = new JNumberTextField(JNumberTextField.MOEDA, 16, 2);
			jnbrValorOrcado.setPreferredSize(new Dimension(150, 20));
		}
		return jnbrValorOrcado;
	}

	public void setIsAlteracao(boolean isAlteracao) {
		this.isAlteracao = isAlteracao;
	}

	public void setIdPrecatorio(long idPrecatorio) {
		this.idPrecatorio = idPrecatorio;
	}

	/**
	 * Shows the dotacao as its projeto/atividade number and classification codes.
	 */
	public void formataDados(Dotacao dotacao) {
		this.dotacao = dotacao;
		// A null dotacao empties the field and leaves this.dotacao null, so getPrecatorio then
		// builds a precatorio with no dotacao.
		if (dotacao == null) {
			getJtxtDotacao().setText("");
			return;
		}
		StringBuffer texto = new StringBuffer();
		if (dotacao.getProjetoAtividade() != null) {
			texto.append(dotacao.getProjetoAtividade().getNumeroProjetoAtividade()).append(" - ");
		}
		// Index 0 of the table values is skipped; each non-empty later value is appended, with a
		// dot before it from index 2 on. Example: projeto 12 and values {"x","04","122"} give "12
		// - 04.122".
		String[] valores = dotacao.getValuesForTable();
		for (int i = 1; i < valores.length; i++) {
			if (!valores[i].equals("")) {
				texto.append(i > 1 ? "." : "").append(valores[i]);
			}
		}
		getJtxtDotacao().setText(texto.toString());
	}

	public void formataPrecatorio(Precatorio precatorio) {
		// A null precatorio resets the form to a new one instead of failing.
		if (precatorio == null) {
			clearFields();
			return;
		}
		idPrecatorio = precatorio.getId();
		getJtxtNumeroPrecatorio().setText(precatorio.getNumeroPrecatorio());
		// The number is the key of a saved precatorio, so it is locked; pocisionaFocusInicial then
		// starts at the value field.
		getJtxtNumeroPrecatorio().setEnabled(false);
		getJnbrValorPrecatorio().setText(Util.formataCurrency(precatorio.getValorPrecatorio()));
		getJnbrValorOrcado().setText(Util.formataCurrency(precatorio.getValorOrcado()));
		// Appends the record's competence to the frame title; clearFields strips it again.
		super.getFrmGeneric().setTitle(Util.formataTituloCompetencia(super.getFrmGeneric().getTitle(), precatorio.getCompetencia()));
	}

	/**
	 * Reads a currency field as a double: blank text and text that getNumber cannot parse both
	 * give 0, so an empty value never raises an error here.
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
	 * Builds the precatorio from the fields; with valida true it is validated.
	 */
	public Precatorio getPrecatorio(boolean valida) throws SfingeValidateException {
		// Always a fresh bean, so nothing typed touches the precatorio that was passed to
		// formataPrecatorio.
		Precatorio precatorio = new Precatorio();
		precatorio.setId(idPrecatorio);
		// numCompetencia is a long, narrowed to int for the bean.
		precatorio.setCompetencia((int) numCompetencia);
		precatorio.setDotacao(dotacao);
		precatorio.setNumeroPrecatorio(getJtxtNumeroPrecatorio().getText().trim());
		precatorio.setValorPrecatorio(getValor(getJnbrValorPrecatorio()));
		precatorio.setValorOrcado(getValor(getJnbrValorOrcado()));
		// With valida false the bean comes back unchecked; with true, validate may throw
		// SfingeValidateException, whose error code the caller can hand to pocisionaFocusPosErro.
		if (valida) {
			precatorio.validate();
		}
		return precatorio;
	}

	public void pocisionaFocusInicial() {
		// The number is enabled only for a new precatorio, so a saved one starts at the value
		// field.
		if (getJtxtNumeroPrecatorio().isEnabled()) {
			getJtxtNumeroPrecatorio().requestFocus();
		} else {
			getJnbrValorPrecatorio().requestFocus();
		}
	}

	public void pocisionaFocusPosErro(long codigoErro) {
		// Each of the three error codes moves focus to one field; any other code falls back to the
		// initial focus.
		if (codigoErro == 2101L) {
			getJtxtNumeroPrecatorio().requestFocus();
		} else if (codigoErro == 2102L) {
			getJnbrValorPrecatorio().requestFocus();
		} else if (codigoErro == 2103L) {
			getJnbrValorOrcado().requestFocus();
		} else {
			pocisionaFocusInicial();
		}
	}

	@Override
	public void removeAll() {
		// Clears this panel, drops the listeners SwingUtils finds on it, then empties the inner
		// form panel, which is a separate container.
		super.removeAll();
		SwingUtils.removeAllListeners(this);
		getJpnlPrecatorio().removeAll();
	}
}
