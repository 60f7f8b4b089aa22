/*
 * Form panel of one nota de anulação of a liberação de crédito orçamentário. The top lines show the
 * nota de liberação it cancels (read-only); below come the number, date (dd/mm/aaaa), reason and
 * value of the anulação. getNotaAnulacaoLiberacaoCreditoOrcamentario builds and validates the bean,
 * copying the liberação's dates the validation compares with. FrmNotaAnulaLibCreditoOrc drives it.
 */
package br.gov.sc.tce.esfinge.desktop.application.alteracaoOrcamentaria.notaAnulaLibCreditoOrc;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.NotaAnulacaoLiberacaoCreditoOrcamentario;
import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.NotaLiberacaoCreditoOrcamentario;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Besides the fields it shows, the panel keeps the parent liberação, the anulação's id and its
 * competência. All of them go into the bean that getNotaAnulacaoLiberacaoCreditoOrcamentario
 * builds.
 */
public class PnlNotaAnulaLibCreditoOrc extends PnlInner {

	private JPanel jpnlNota = null;
	private JTextField jtxtNotaLiberacao = null;
	private JTextField jtxtValorLiberado = null;
	private JTextField jtxtNumeroNotaAnulacao = null;
	private JTextField jtxtDataAnulacao = null;
	private JTextField jtxtMotivo = null;
	private JNumberTextField jnbrValorAnulacao = null;

	/**
	 * Set by formataNotaLiberacaoCreditoOrcamentario. clearFields does not touch it, so after a
	 * Nova the form still points at the same liberação.
	 */
	private NotaLiberacaoCreditoOrcamentario notaLiberacao = null;
	/**
	 * 0 until a saved anulação is loaded; clearFields sets it back to 0.
	 */
	private long idNotaAnulacao = 0;
	/**
	 * 0 means not yet saved. In that case the released competência is used when the bean is built.
	 */
	private int competencia = 0;
	/**
	 * Starts from the constructor argument, then formataNotaAnulacaoLiberacaoCreditoOrcamentario
	 * sets it true and clearFields sets it false. getPnlInnerInit passes its current value on.
	 */
	private boolean isAlteracao;

	public PnlNotaAnulaLibCreditoOrc(FrmGeneric frmGeneric, NotaAnulacaoLiberacaoCreditoOrcamentario notaAnulacao) {
		super(frmGeneric);
		// Only whether notaAnulacao is null is used here; the fields are filled later through the
		// formata methods.
		this.isAlteracao = notaAnulacao != null;
		this.add(getJpnlNota());
	}

	@Override
	public void postInitialize() {
	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		return new GenericPnlInit(true, true, true, false, true, true, "INCLUIR_NOTA_ANULACAO_LIBERACAO_CREDITO_ORCAMENTARIO",
				"ALTERAR_NOTA_ANULACAO_LIBERACAO_CREDITO_ORCAMENTARIO", "EXCLUIR_NOTA_ANULACAO_LIBERACAO_CREDITO_ORCAMENTARIO", "",
				"CANCELAR_NOTA_ANULACAO_LIBERACAO_CREDITO_ORCAMENTARIO", "NOVO_NOTA_ANULACAO_LIBERACAO_CREDITO_ORCAMENTARIO",
				isAlteracao);
	}

	@Override
	public void enableComponents(boolean enable) {
	}

	@Override
	public void editableComponents(boolean editable) {
	}

	@Override
	public void recieveObjectFromTable(IListTableObject object, String actionCommand) {
	}

	@Override
	public void deselectObjectFromTable(String actionCommand) {
	}

	/**
	 * With editavel false the field is disabled, so it cannot be typed in. The two liberação
	 * fields are built that way.
	 */
	private JTextField criaCampo(int largura, boolean editavel) {
		JTextField campo = new JTextField();
		campo.setPreferredSize(new Dimension(largura, 20));
		campo.setEnabled(editavel);
		return campo;
	}

	private JPanel getJpnlNota() {
		if (jpnlNota == null) {
			jpnlNota = new JPanel(new GridBagLayout());
			// The fields are made here rather than in lazy getters. Every other method uses them
			// directly and relies on the constructor having called getJpnlNota.
			jtxtNotaLiberacao = criaCampo(330, false);
			jtxtValorLiberado = criaCampo(150, false);
			jtxtNumeroNotaAnulacao = criaCampo(100, true);
			jtxtDataAnulacao = criaCampo(100, true);
			jtxtMotivo = criaCampo(330, true);
			jnbrValorAnulacao = new JNumberTextField(JNumberTextField.MOEDA, 16, 2);
			jnbrValorAnulacao.setPreferredSize(new Dimension(150, 20));
			// The order of this array sets each field's grid row and its label: row i gets key
			// "PnlNotaAnulaLibCreditoOrc." + i. Inserting a field shifts every label after it.
			JComponent[] campos = { jtxtNotaLiberacao, jtxtValorLiberado, jtxtNumeroNotaAnulacao, jtxtDataAnulacao, jtxtMotivo,
					jnbrValorAnulacao };
			for (int i = 0; i < campos.length; i++) {
				GridBagConstraints gbc = new GridBagConstraints();
				gbc.gridx = 0;
				gbc.gridy = i;
				gbc.anchor = GridBagConstraints.WEST;
				gbc.insets = new Insets(4, 5, 4, 5);
				jpnlNota.add(new JLabel(MessagesApplication.getString("PnlNotaAnulaLibCreditoOrc." + i)), gbc);
				gbc.gridx = 1;
				jpnlNota.add(campos[i], gbc);
			}
		}
		return jpnlNota;
	}

	/**
	 * Plain getter with no lazy creation; it is non-null only because the constructor built the
	 * fields.
	 */
	public JTextField getJtxtNumeroNotaAnulacao() {
		return jtxtNumeroNotaAnulacao;
	}

	public void setIdNotaAnulacaoLiberacaoCreditoOrcamentario(long id) {
		this.idNotaAnulacao = id;
	}

	private static String formataData(Date data) {
		// A null date shows as empty text; other dates are day/month/four-digit year.
		return data == null ? "" : new SimpleDateFormat("dd/MM/yyyy").format(data);
	}

	/**
	 * Shows the nota de liberação the anulação belongs to.
	 */
	public void formataNotaLiberacaoCreditoOrcamentario(NotaLiberacaoCreditoOrcamentario nota) {
		this.notaLiberacao = nota;
		// A null nota only clears the stored parent; the two read-only fields keep what they
		// showed.
		if (nota != null) {
			jtxtNotaLiberacao.setText(nota.getNumeroNotaLiberacao() + " - " + formataData(nota.getDataLiberacaoCredito()));
			jtxtValorLiberado.setText(Util.formataCurrency(nota.getValorCreditoLiberado()));
		}
	}

	public void formataNotaAnulacaoLiberacaoCreditoOrcamentario(NotaAnulacaoLiberacaoCreditoOrcamentario nota) {
		// Loading the id and the competência makes a later change update this row under its own
		// competência, not the released one.
		idNotaAnulacao = nota.getId();
		competencia = nota.getCompetencia();
		isAlteracao = true;
		jtxtNumeroNotaAnulacao.setText(Integer.toString(nota.getNumeroNotaAnulacao()));
		// The number is locked once the anulação is saved, and clearFields unlocks it.
		jtxtNumeroNotaAnulacao.setEnabled(false);
		jtxtDataAnulacao.setText(formataData(nota.getDataAnulacao()));
		jtxtMotivo.setText(nota.getDescricaoMotivoAnulacao());
		jnbrValorAnulacao.setText(Util.formataCurrency(nota.getValorAnulacao()));
		super.getFrmGeneric().setTitle(Util.formataTituloCompetencia(super.getFrmGeneric().getTitle(), nota.getCompetencia()));
	}

	@Override
	public void clearFields() {
		// The id and competência are cleared so the next include creates a new row under the
		// released competência.
		idNotaAnulacao = 0;
		competencia = 0;
		// Cleared to match the empty form: the next bean has no id.
		isAlteracao = false;
		jtxtNumeroNotaAnulacao.setText("");
		jtxtNumeroNotaAnulacao.setEnabled(true);
		jtxtDataAnulacao.setText("");
		jtxtMotivo.setText("");
		jnbrValorAnulacao.setText("");
		super.getFrmGeneric().setTitle(Util.retiraTituloCompetencia(super.getFrmGeneric().getTitle()));
	}

	/**
	 * Builds the anulação from the fields and validates it. A missing value is -1 and a missing
	 * reason null, as the bean's validation reads them.
	 */
	public NotaAnulacaoLiberacaoCreditoOrcamentario getNotaAnulacaoLiberacaoCreditoOrcamentario() throws SfingeValidateException {
		NotaAnulacaoLiberacaoCreditoOrcamentario nota = new NotaAnulacaoLiberacaoCreditoOrcamentario();
		nota.setId(idNotaAnulacao);
		// A saved anulação keeps its own competência. A new one, with competencia 0, takes the
		// released competência.
		nota.setCompetencia(competencia != 0 ? competencia : super.getCompetenciaLiberada().getNumeroCompetencia());
		nota.setNotaLiberacaoCreditoOrcamentario(notaLiberacao);
		if (notaLiberacao != null) {
			nota.setDataLiberacao(notaLiberacao.getDataLiberacaoCredito());
			nota.setDataTerminoPrazo(notaLiberacao.getDataTerminoPrazo());
		}
		try {
			// A blank or non-numeric number becomes 0.
			nota.setNumeroNotaAnulacao(Integer.parseInt(jtxtNumeroNotaAnulacao.getText().trim()));
		} catch (NumberFormatException e) {
			nota.setNumeroNotaAnulacao(0);
		}
		try {
			SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
			// Strict parsing rejects impossible days, so "31/02" fails instead of rolling into
			// March. A failed or blank parse leaves a null date.
			formato.setLenient(false);
			nota.setDataAnulacao(formato.parse(jtxtDataAnulacao.getText().trim()));
		} catch (ParseException e) {
			nota.setDataAnulacao(null);
		}
		// Blank text, spaces only included, becomes null.
		nota.setDescricaoMotivoAnulacao(jtxtMotivo.getText().trim().equals("") ? null : jtxtMotivo.getText().trim());
		try {
			// Text that fails to parse also becomes -1, the same as an empty field.
			nota.setValorAnulacao(jnbrValorAnulacao.getText().trim().equals("") ? -1 : jnbrValorAnulacao.getNumber().doubleValue());
		} catch (ParseException e) {
			nota.setValorAnulacao(-1);
		}
		// On failure this throws SfingeValidateException and nothing is returned.
		nota.validate();
		return nota;
	}

	/**
	 * Moves the focus to the field that matches a validation error code. Codes 2055 and 2080 both
	 * go to the date, and codes not listed here leave the focus where it is.
	 */
	public void posicionaFocusPosErro(long codigoErro) {
		if (codigoErro == 2054L) {
			jtxtNumeroNotaAnulacao.requestFocus();
		} else if (codigoErro == 2055L || codigoErro == 2080L) {
			jtxtDataAnulacao.requestFocus();
		} else if (codigoErro == 2056L) {
			jtxtMotivo.requestFocus();
		} else if (codigoErro == 2057L) {
			jnbrValorAnulacao.requestFocus();
		}
	}
}
