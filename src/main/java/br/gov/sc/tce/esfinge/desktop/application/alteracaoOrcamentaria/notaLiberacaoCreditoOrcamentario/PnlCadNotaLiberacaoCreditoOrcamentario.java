/*
 * Form panel of one nota de liberação de crédito orçamentário of an orçamento: the descentralizadora
 * and executora unidades orçamentárias (the orçamento's unidades), the fonte de recurso (the unit's
 * fontes, LIST_FONTE_RECURSO), number, protocol, dates (dd/mm/aaaa), value, discrimination of the
 * expense and the two ordenadores. FrmCadNotaLiberacaoCreditoOrcamentario drives it through the
 * public fields notaLiberacaoCreditoOrcamentario and isAlterar and the methods below.
 */
package br.gov.sc.tce.esfinge.desktop.application.alteracaoOrcamentaria.notaLiberacaoCreditoOrcamentario;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.NotaLiberacaoCreditoOrcamentario;
import br.gov.sc.tce.esfinge.common.application.loa.beans.FonteRecurso;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Orcamento;
import br.gov.sc.tce.esfinge.common.application.loa.beans.RetornoOKFonteRecurso;
import br.gov.sc.tce.esfinge.common.application.loa.beans.RetornoOKUnidadeOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.loa.beans.UnidadeOrcamentaria;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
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
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The constructor builds the layout, then fills the combos, then shows the note, in that order.
 * seleciona in carregaDados can only find items that carregaListas has already added, and both
 * methods need the combos that getJpnlNota creates.
 */
public class PnlCadNotaLiberacaoCreditoOrcamentario extends PnlInner {

	/**
	 * The note on screen: the one passed in, the one the server returned, or a new empty one.
	 */
	public NotaLiberacaoCreditoOrcamentario notaLiberacaoCreditoOrcamentario = null;
	/**
	 * This is true only when the constructor got a non-null note, and clearFields sets it back to
	 * false. getPnlInnerInit passes its current value, and getNotaLiberacaoCreditoOrcamentario
	 * keeps the note's id and competencia only while it is true.
	 */
	public boolean isAlterar = false;

	/**
	 * When this is null, no unit list is requested and both unidade combos stay empty.
	 */
	private Orcamento orcamento = null;
	private JPanel jpnlNota = null;
	private JComboBox jcbxUnidadeDescentralizadora = null;
	private JComboBox jcbxUnidadeExecutora = null;
	private JComboBox jcbxFonteRecurso = null;
	private JTextField jtxtNumeroNota = null;
	private JTextField jtxtProtocolo = null;
	private JTextField jtxtDataLiberacao = null;
	private JTextField jtxtDataTerminoPrazo = null;
	private JNumberTextField jnbrValor = null;
	private JTextField jtxtDiscriminacao = null;
	private JTextField jtxtOrdenadorDescentralizador = null;
	private JTextField jtxtOrdenadorExecutor = null;

	public PnlCadNotaLiberacaoCreditoOrcamentario(FrmGeneric frmGeneric, Orcamento orcamento, NotaLiberacaoCreditoOrcamentario nota) {
		super(frmGeneric);
		this.orcamento = orcamento;
		this.notaLiberacaoCreditoOrcamentario = nota;
		// The mode follows the presence of a note, not its id, so a note with id 0 puts the panel
		// in alteração mode while carregaDados shows empty fields.
		this.isAlterar = nota != null;
		this.add(getJpnlNota());
		carregaListas();
		carregaDados();
	}

	@Override
	public void postInitialize() {
	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		// isAlterar is read on each call, so the mode passed to the framework is the one current
		// at that moment.
		return new GenericPnlInit(true, true, true, false, true, true, "INCLUIR_NOTA_LIBERACAO_CREDITO_ORCAMENTARIO",
				"ALTERAR_NOTA_LIBERACAO_CREDITO_ORCAMENTARIO", "EXCLUIR_NOTA_LIBERACAO_CREDITO_ORCAMENTARIO", "",
				"CANCELAR_NOTA_LIBERACAO_CREDITO_ORCAMENTARIO", "NOVO_NOTA_LIBERACAO_CREDITO_ORCAMENTARIO", isAlterar);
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
	 * This puts the label in column 0 and the field in column 1 of row linha. The label text comes
	 * from the message key "PnlCadNotaLiberacaoCreditoOrcamentario." plus chave, so chave 3 reads
	 * key "PnlCadNotaLiberacaoCreditoOrcamentario.3".
	 */
	private void adiciona(JPanel pnl, int chave, JComponent campo, int linha) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = linha;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(4, 5, 4, 5);
		pnl.add(new JLabel(MessagesApplication.getString("PnlCadNotaLiberacaoCreditoOrcamentario." + chave)), gbc);
		gbc.gridx = 1;
		pnl.add(campo, gbc);
	}

	private JTextField criaCampo(int largura) {
		JTextField campo = new JTextField();
		campo.setPreferredSize(new Dimension(largura, 20));
		return campo;
	}

	private JComboBox criaCombo() {
		JComboBox combo = new JComboBox();
		combo.setPreferredSize(new Dimension(330, 20));
		return combo;
	}

	/**
	 * The panel is built once and cached. Each field's position in campos is both its grid row and
	 * its label key, so reordering the array changes which label a field gets.
	 */
	private JPanel getJpnlNota() {
		if (jpnlNota == null) {
			jpnlNota = new JPanel(new GridBagLayout());
			jcbxUnidadeDescentralizadora = criaCombo();
			jcbxUnidadeExecutora = criaCombo();
			jcbxFonteRecurso = criaCombo();
			jtxtNumeroNota = criaCampo(100);
			jtxtProtocolo = criaCampo(150);
			jtxtDataLiberacao = criaCampo(100);
			jtxtDataTerminoPrazo = criaCampo(100);
			jnbrValor = new JNumberTextField(JNumberTextField.MOEDA, 16, 2);
			jnbrValor.setPreferredSize(new Dimension(150, 20));
			jtxtDiscriminacao = criaCampo(330);
			jtxtOrdenadorDescentralizador = criaCampo(330);
			jtxtOrdenadorExecutor = criaCampo(330);
			JComponent[] campos = { jcbxUnidadeDescentralizadora, jcbxUnidadeExecutora, jcbxFonteRecurso, jtxtNumeroNota,
					jtxtProtocolo, jtxtDataLiberacao, jtxtDataTerminoPrazo, jnbrValor, jtxtDiscriminacao,
					jtxtOrdenadorDescentralizador, jtxtOrdenadorExecutor };
			for (int i = 0; i < campos.length; i++) {
				adiciona(jpnlNota, i, campos[i], i);
			}
		}
		return jpnlNota;
	}

	/**
	 * Unidades of the orçamento and the unit's fontes de recurso.
	 */
	private void carregaListas() {
		// If either action fails with SfingeScreenException, the trace is printed and the combos
		// keep whatever was added before the failure. The fonte list is requested even when there
		// is no orcamento.
		try {
			if (orcamento != null) {
				// The parameter has to be set before the action that reads it is run.
				super.addParameter("idOrcamento", orcamento.getId());
				List unidades = ((RetornoOKUnidadeOrcamentaria) super.executeAction("PRI_LIST_ORCAMENTO_UNIDADEORCAMENTARIA"))
						.getListUnidadeOrcamentaria();
				for (int i = 0; unidades != null && i < unidades.size(); i++) {
					// Each combo gets its own Item wrapper around the same unit object.
					jcbxUnidadeDescentralizadora.addItem(new Item(unidades.get(i)));
					jcbxUnidadeExecutora.addItem(new Item(unidades.get(i)));
				}
			}
			List fontes = ((RetornoOKFonteRecurso) super.executeAction("LIST_FONTE_RECURSO")).getListFonteRecurso();
			for (int i = 0; fontes != null && i < fontes.size(); i++) {
				jcbxFonteRecurso.addItem(new Item(fontes.get(i)));
			}
		} catch (SfingeScreenException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The selection is cleared first, so an id that matches no item leaves nothing selected. Every
	 * item is checked, so when two items match, the last one stays selected.
	 */
	private void seleciona(JComboBox combo, long id) {
		combo.setSelectedIndex(-1);
		for (int i = 0; i < combo.getItemCount(); i++) {
			if (((Item) combo.getItemAt(i)).getId() == id) {
				combo.setSelectedIndex(i);
			}
		}
	}

	private String formataData(Date data) {
		return data == null ? "" : new SimpleDateFormat("dd/MM/yyyy").format(data);
	}

	/**
	 * Strict parsing returns null for impossible dates such as day 31 of month 2 instead of
	 * rolling them over. Empty text also returns null. parse(String) reads only a leading date, so
	 * characters after it are ignored.
	 */
	private Date leData(JTextField campo) {
		try {
			SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
			formato.setLenient(false);
			return formato.parse(campo.getText().trim());
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Shows the note held in notaLiberacaoCreditoOrcamentario, or empty fields.
	 */
	public void carregaDados() {
		NotaLiberacaoCreditoOrcamentario nota = notaLiberacaoCreditoOrcamentario;
		// A note that was never saved (id 0) is shown as a blank form, the same as no note.
		if (nota == null || nota.getId() == 0) {
			limpa();
			return;
		}
		// A missing reference is looked up as id 0, which normally selects nothing.
		seleciona(jcbxUnidadeDescentralizadora, nota.getUnidadeOrcamentariaDescentralizadora() == null ? 0 : nota
				.getUnidadeOrcamentariaDescentralizadora().getId());
		seleciona(jcbxUnidadeExecutora, nota.getUnidadeOrcamentariaExecutora() == null ? 0 : nota.getUnidadeOrcamentariaExecutora()
				.getId());
		seleciona(jcbxFonteRecurso, nota.getFonteRecurso() == null ? 0 : nota.getFonteRecurso().getId());
		jtxtNumeroNota.setText(Integer.toString(nota.getNumeroNotaLiberacao()));
		jtxtProtocolo.setText(nota.getNumeroProtocoloPadrao());
		jtxtDataLiberacao.setText(formataData(nota.getDataLiberacaoCredito()));
		jtxtDataTerminoPrazo.setText(formataData(nota.getDataTerminoPrazo()));
		jnbrValor.setText(Util.formataCurrency(nota.getValorCreditoLiberado()));
		jtxtDiscriminacao.setText(nota.getDiscriminacaoDespesa());
		jtxtOrdenadorDescentralizador.setText(nota.getNomeOrdenadorDescentralizadorCredito());
		jtxtOrdenadorExecutor.setText(nota.getNomeOrdenadorexecutorCredito());
		// Once a saved note is shown, its number and descentralizadora are locked. limpa is the
		// only place that unlocks them.
		jtxtNumeroNota.setEnabled(false);
		jcbxUnidadeDescentralizadora.setEnabled(false);
	}

	private void limpa() {
		jcbxUnidadeDescentralizadora.setSelectedIndex(-1);
		jcbxUnidadeExecutora.setSelectedIndex(-1);
		jcbxFonteRecurso.setSelectedIndex(-1);
		// jnbrValor fits here because JNumberTextField is a JTextField.
		JTextField[] campos = { jtxtNumeroNota, jtxtProtocolo, jtxtDataLiberacao, jtxtDataTerminoPrazo, jnbrValor, jtxtDiscriminacao,
				jtxtOrdenadorDescentralizador, jtxtOrdenadorExecutor };
		for (int i = 0; i < campos.length; i++) {
			campos[i].setText("");
		}
		jtxtNumeroNota.setEnabled(true);
		jcbxUnidadeDescentralizadora.setEnabled(true);
	}

	@Override
	public void clearFields() {
		// After this, getNotaLiberacaoCreditoOrcamentario builds a new note with the liberated
		// competencia. The held note field is not cleared.
		isAlterar = false;
		limpa();
		super.getFrmGeneric().setTitle(Util.retiraTituloCompetencia(super.getFrmGeneric().getTitle()));
	}

	/**
	 * This disables all eleven fields. limpa re-enables only the number and the descentralizadora.
	 */
	public void protegeCampos() {
		JComponent[] campos = { jcbxUnidadeDescentralizadora, jcbxUnidadeExecutora, jcbxFonteRecurso, jtxtNumeroNota, jtxtProtocolo,
				jtxtDataLiberacao, jtxtDataTerminoPrazo, jnbrValor, jtxtDiscriminacao, jtxtOrdenadorDescentralizador,
				jtxtOrdenadorExecutor };
		for (int i = 0; i < campos.length; i++) {
			campos[i].setEnabled(false);
		}
	}

	/**
	 * Builds the note from the fields and validates it; an empty choice is an object with id 0.
	 */
	public NotaLiberacaoCreditoOrcamentario getNotaLiberacaoCreditoOrcamentario() throws SfingeValidateException {
		// A fresh object is built on each call, so the held note is never modified here.
		NotaLiberacaoCreditoOrcamentario nota = new NotaLiberacaoCreditoOrcamentario();
		if (isAlterar && notaLiberacaoCreditoOrcamentario != null) {
			nota.setId(notaLiberacaoCreditoOrcamentario.getId());
			nota.setCompetencia(notaLiberacaoCreditoOrcamentario.getCompetencia());
		} else {
			// In inclusion mode the competencia is taken from the framework's liberated
			// competence.
			nota.setCompetencia(super.getCompetenciaLiberada().getNumeroCompetencia());
		}
		Item desc = (Item) jcbxUnidadeDescentralizadora.getSelectedItem();
		Item exec = (Item) jcbxUnidadeExecutora.getSelectedItem();
		Item fonte = (Item) jcbxFonteRecurso.getSelectedItem();
		nota.setUnidadeOrcamentariaDescentralizadora(desc == null ? new UnidadeOrcamentaria() : (UnidadeOrcamentaria) desc.objeto);
		nota.setUnidadeOrcamentariaExecutora(exec == null ? new UnidadeOrcamentaria() : (UnidadeOrcamentaria) exec.objeto);
		nota.setFonteRecurso(fonte == null ? new FonteRecurso() : (FonteRecurso) fonte.objeto);
		try {
			// Text that is not an integer becomes 0, so " 12 " gives 12 while "12a" or "" gives 0.
			nota.setNumeroNotaLiberacao(Integer.parseInt(jtxtNumeroNota.getText().trim()));
		} catch (NumberFormatException e) {
			nota.setNumeroNotaLiberacao(0);
		}
		nota.setNumeroProtocoloPadrao(jtxtProtocolo.getText().trim());
		nota.setDataLiberacaoCredito(leData(jtxtDataLiberacao));
		nota.setDataTerminoPrazo(leData(jtxtDataTerminoPrazo));
		try {
			// Empty text, or text that getNumber cannot parse, is stored as 0.
			nota.setValorCreditoLiberado(jnbrValor.getText().trim().equals("") ? 0 : jnbrValor.getNumber().doubleValue());
		} catch (ParseException e) {
			nota.setValorCreditoLiberado(0);
		}
		nota.setDiscriminacaoDespesa(jtxtDiscriminacao.getText().trim());
		nota.setNomeOrdenadorDescentralizadorCredito(jtxtOrdenadorDescentralizador.getText().trim());
		nota.setNomeOrdenadorexecutorCredito(jtxtOrdenadorExecutor.getText().trim());
		// A SfingeValidateException from here carries the error code that pocisionaFocusPosErro
		// uses to pick a field.
		nota.validate();
		return nota;
	}

	/**
	 * The note to delete: the saved one.
	 */
	public NotaLiberacaoCreditoOrcamentario getExcluirNotaLiberacaoCreditoOrcamentario() {
		// This returns the held note as it is, and it may be null when the panel was opened
		// without one.
		return notaLiberacaoCreditoOrcamentario;
	}

	/**
	 * Codes 6301 to 6310 index porCodigo by their offset, so 6301 focuses the descentralizadora,
	 * 6303 the number and 6310 the end date. Code 6317 focuses the executora, and any other code
	 * leaves focus unchanged. The array order must therefore follow the codes.
	 */
	public void pocisionaFocusPosErro(long codigoErro) {
		JComponent[] porCodigo = { jcbxUnidadeDescentralizadora, jcbxFonteRecurso, jtxtNumeroNota, jtxtDiscriminacao,
				jtxtOrdenadorDescentralizador, jtxtOrdenadorExecutor, jnbrValor, jtxtProtocolo, jtxtDataLiberacao,
				jtxtDataTerminoPrazo };
		if (codigoErro == 6317L) {
			jcbxUnidadeExecutora.requestFocus();
		} else if (codigoErro >= 6301L && codigoErro <= 6310L) {
			porCodigo[(int) (codigoErro - 6301L)].requestFocus();
		}
	}

	/**
	 * Combo item: a unidade orçamentária (code - description) or a fonte de recurso (its dotação's
	 * projeto and the fonte codes).
	 */
	private static class Item {
		/**
		 * This holds either a UnidadeOrcamentaria or a FonteRecurso.
		 */
		private Object objeto;

		Item(Object objeto) {
			this.objeto = objeto;
		}

		long getId() {
			// Any object that is not a UnidadeOrcamentaria is cast to FonteRecurso.
			return objeto instanceof UnidadeOrcamentaria ? ((UnidadeOrcamentaria) objeto).getId() : ((FonteRecurso) objeto).getId();
		}

		/**
		 * The combos display this text. For a fonte, the table values are joined with " / ", so
		 * the values "a" and "b" show as "a / b", and an empty array shows "".
		 */
		public String toString() {
			if (objeto instanceof UnidadeOrcamentaria) {
				UnidadeOrcamentaria u = (UnidadeOrcamentaria) objeto;
				return u.getCodigoUnidadeOrcamentaria() + " - " + u.getDescricaoUnidadeOrcamentaria();
			}
			String[] valores = ((FonteRecurso) objeto).getValuesForTable();
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < valores.length; i++) {
				sb.append(i == 0 ? "" : " / ").append(valores[i]);
			}
			return sb.toString();
		}
	}
}
