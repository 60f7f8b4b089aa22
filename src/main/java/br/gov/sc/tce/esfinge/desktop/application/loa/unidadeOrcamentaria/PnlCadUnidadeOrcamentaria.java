/*
 * Form panel of one unidade orcamentaria of an orcamento: the budget year (read-only), the code and
 * description of the unidade, and the executing unidade gestora, which is the unit logged in.
 * FrmCadUnidadeOrcamentaria drives it: formataDados shows the orcamento, formataUnidadeOrcamentaria
 * a saved unidade, and getUnidadeOrcamentaria builds the bean (validated when asked).
 */
package br.gov.sc.tce.esfinge.desktop.application.loa.unidadeOrcamentaria;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Orcamento;
import br.gov.sc.tce.esfinge.common.application.loa.beans.UnidadeOrcamentaria;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;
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

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PnlCadUnidadeOrcamentaria extends PnlInner {

	private JPanel jpnlUnidade = null;
	private JTextField jtxtAnoOrcamento = null;
	private JNumberTextField jtxtCodigoUnidade = null;
	private JLengthTextField jtxtDescricaoUnidade = null;
	private JTextField jtxtUnidadeGestoraExecutora = null;

	private Orcamento orcamento = null;
	/**
	 * Zero marks a unidade not yet saved; clearFields resets it, and formataUnidadeOrcamentaria or
	 * the setter fills it from a saved one.
	 */
	private long idUnidadeOrcamentaria = 0;
	/**
	 * Passed through as the last argument of the GenericPnlInit built in getPnlInnerInit.
	 */
	private boolean isAlteracao;

	/**
	 * Released competence number; set when the panel is built.
	 */
	private long numCompetencia = 0;

	public PnlCadUnidadeOrcamentaria(FrmGeneric frmGeneric, boolean isAlteracao) {
		super(frmGeneric);
		this.isAlteracao = isAlteracao;
		if (super.getCompetenciaLiberada() != null) {
			// Without a released competence numCompetencia stays 0, and formataUnidadeOrcamentaria
			// then locks every unidade whose competence is not 0.
			numCompetencia = super.getCompetenciaLiberada().getNumeroCompetencia();
		}
		this.add(getJpnlUnidade());
	}

	@Override
	public void postInitialize() {
		IUnidadeGestora ug = super.getUnidadeGestoraLogado();
		// A null logged-in unit leaves the read-only executing-unit field empty instead of
		// failing.
		getJtxtUnidadeGestoraExecutora().setText(ug != null ? ug.getNomeUnidade() : "");
	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		return new GenericPnlInit(true, true, true, false, true, true, "INCLUIR_UNIDADEORCAMENTARIA",
				"ALTERAR_UNIDADEORCAMENTARIA", "EXCLUIR_UNIDADEORCAMENTARIA", "", "CANCELAR_UNIDADEORCAMENTARIA",
				"NOVO_UNIDADEORCAMENTARIA", isAlteracao);
	}

	@Override
	public void enableComponents(boolean enable) {
	}

	@Override
	public void editableComponents(boolean editable) {
	}

	@Override
	public void clearFields() {
		idUnidadeOrcamentaria = 0;
		getJtxtCodigoUnidade().setText("");
		// Re-enables the code and description, which formataUnidadeOrcamentaria may have disabled
		// for a saved or locked unidade.
		getJtxtCodigoUnidade().setEnabled(true);
		getJtxtDescricaoUnidade().setText("");
		getJtxtDescricaoUnidade().setEnabled(true);
		// Removes the competence that formataUnidadeOrcamentaria added to the window title, so a
		// new unidade shows the plain title.
		super.getFrmGeneric().setTitle(Util.retiraTituloCompetencia(super.getFrmGeneric().getTitle()));
	}

	@Override
	public void recieveObjectFromTable(IListTableObject object, String actionCommand) {
	}

	@Override
	public void deselectObjectFromTable(String actionCommand) {
	}

	/**
	 * Puts the label text from the message key in column 0 and the field in column 1 of the given
	 * row, both anchored left.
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

	private JPanel getJpnlUnidade() {
		if (jpnlUnidade == null) {
			jpnlUnidade = new JPanel(new GridBagLayout());
			// Rows 0 to 3 hold, in order, the year, code, description and executing unit.
			adiciona(jpnlUnidade, "PnlCadUnidadeOrcamentaria.1", getJtxtAnoOrcamento(), 0);
			adiciona(jpnlUnidade, "PnlCadUnidadeOrcamentaria.2", getJtxtCodigoUnidade(), 1);
			adiciona(jpnlUnidade, "PnlCadUnidadeOrcamentaria.3", getJtxtDescricaoUnidade(), 2);
			adiciona(jpnlUnidade, "PnlCadUnidadeOrcamentaria.4", getJtxtUnidadeGestoraExecutora(), 3);
		}
		return jpnlUnidade;
	}

	public JTextField getJtxtAnoOrcamento() {
		if (jtxtAnoOrcamento == null) {
			jtxtAnoOrcamento = new JTextField();
			jtxtAnoOrcamento.setEnabled(false);
			jtxtAnoOrcamento.setPreferredSize(new Dimension(60, 20));
		}
		return jtxtAnoOrcamento;
	}

	public JNumberTextField getJtxtCodigoUnidade() {
		if (jtxtCodigoUnidade == null) {
			jtxtCodigoUnidade = new JNumberTextField(JNumberTextField.INTEIRO, 6);
			jtxtCodigoUnidade.setPreferredSize(new Dimension(80, 20));
		}
		return jtxtCodigoUnidade;
	}

	public JLengthTextField getJtxtDescricaoUnidade() {
		if (jtxtDescricaoUnidade == null) {
			jtxtDescricaoUnidade = new JLengthTextField(255);
			jtxtDescricaoUnidade.setPreferredSize(new Dimension(350, 20));
		}
		return jtxtDescricaoUnidade;
	}

	public JTextField getJtxtUnidadeGestoraExecutora() {
		if (jtxtUnidadeGestoraExecutora == null) {
			jtxtUnidadeGestoraExecutora = new JTextField();
			jtxtUnidadeGestoraExecutora.setEnabled(false);
			jtxtUnidadeGestoraExecutora.setPreferredSize(new Dimension(350, 20));
		}
		return jtxtUnidadeGestoraExecutora;
	}

	public void setIdUnidadeOrcamentaria(long idUnidadeOrcamentaria) {
		this.idUnidadeOrcamentaria = idUnidadeOrcamentaria;
	}

	/**
	 * Shows the year of the orcamento the unidade belongs to.
	 */
	public void formataDados(Orcamento orcamento) {
		this.orcamento = orcamento;
		// A null orçamento shows an empty year; the stored orçamento is copied into every bean
		// getUnidadeOrcamentaria builds, so it should be set first.
		getJtxtAnoOrcamento().setText(orcamento != null ? Integer.toString(orcamento.getDataAno()) : "");
	}

	/**
	 * Shows a saved unidade; its code is the key and cannot be changed. A unidade of another
	 * competence is shown locked.
	 */
	public void formataUnidadeOrcamentaria(UnidadeOrcamentaria unidade) {
		// A null unidade means nothing is selected, so the form goes back to the empty state for a
		// new one.
		if (unidade == null) {
			clearFields();
			return;
		}
		idUnidadeOrcamentaria = unidade.getId();
		getJtxtCodigoUnidade().setText(Integer.toString(unidade.getCodigoUnidadeOrcamentaria()));
		getJtxtCodigoUnidade().setEnabled(false);
		getJtxtDescricaoUnidade().setText(unidade.getDescricaoUnidadeOrcamentaria());
		super.getFrmGeneric().setTitle(Util.formataTituloCompetencia(super.getFrmGeneric().getTitle(), unidade.getCompetencia()));
		// Enabled first so that a unidade shown after a locked one is editable again; the check
		// below may disable it.
		getJtxtDescricaoUnidade().setEnabled(true);
		// For example, with released competence 5 a unidade of competence 4 is shown with its
		// description disabled and the new, change, remove and cancel buttons turned off.
		if (unidade.getCompetencia() != numCompetencia) {
			getJtxtDescricaoUnidade().setEnabled(false);
			super.setNovaEnable(false);
			super.setAlterarEnable(false);
			super.setRemoverEnable(false);
			super.setCancelarEnable(false);
		}
	}

	/**
	 * Builds the bean from the fields, validated when valida is true. The executing unit is the
	 * unit logged in.
	 */
	public UnidadeOrcamentaria getUnidadeOrcamentaria(boolean valida) throws SfingeValidateException {
		UnidadeOrcamentaria unidade = new UnidadeOrcamentaria();
		unidade.setId(idUnidadeOrcamentaria);
		unidade.setOrcamento(orcamento);
		// The unidade always takes the released competence, not the competence it was shown with;
		// the long is narrowed to int.
		unidade.setCompetencia((int) numCompetencia);
		String codigo = getJtxtCodigoUnidade().getText().trim();
		try {
			// An empty or non-numeric code becomes 0; for example, "12a" makes parseInt throw, and
			// the catch below sets 0.
			unidade.setCodigoUnidadeOrcamentaria(codigo.equals("") ? 0 : Integer.parseInt(codigo));
		} catch (NumberFormatException e) {
			unidade.setCodigoUnidadeOrcamentaria(0);
		}
		unidade.setDescricaoUnidadeOrcamentaria(getJtxtDescricaoUnidade().getText().trim());
		// Built from the logged-in unit's identifier, not from the text shown in the read-only
		// field.
		unidade.setUnidadeGestoraExecutora(new UnidadeGestora(super.getUnidadeGestoraIdentificadorLogado()));
		// With valida false the bean is returned unchecked and validate cannot throw.
		if (valida) {
			unidade.validate();
		}
		return unidade;
	}

	public void posicionaFocusInicial() {
		// The code field is disabled while a saved unidade is shown, so focus then falls to the
		// description.
		if (getJtxtCodigoUnidade().isEnabled()) {
			getJtxtCodigoUnidade().requestFocus();
		} else {
			getJtxtDescricaoUnidade().requestFocus();
		}
	}

	public void pocisionaFocusPosErro(long codigoErro) {
		// Error 2503 sends focus to the code, 2504 to the description, and any other code to the
		// field posicionaFocusInicial picks.
		if (codigoErro == 2503L) {
			getJtxtCodigoUnidade().requestFocus();
		} else if (codigoErro == 2504L) {
			getJtxtDescricaoUnidade().requestFocus();
		} else {
			posicionaFocusInicial();
		}
	}

	@Override
	public void removeAll() {
		// The inherited teardown runs first, then this panel's listeners are detached and the form
		// panel is emptied.
		super.removeAll();
		SwingUtils.removeAllListeners(this);
		getJpnlUnidade().removeAll();
	}
}
