/*
 * Form panel of one fonte de recurso of a crédito adicional: the texto jurídico that opens the
 * credit (chosen among the unit's textos of natureza 3, the laws that alter the budget), the
 * recurso (LIST_RECURSO_CREDITO_ADICIONAL) and its value. getFonteRecursoCreditoAdicional builds and
 * validates the bean.
 */
package br.gov.sc.tce.esfinge.desktop.application.alteracaoOrcamentaria.fonteRecursoCreditoAdicional;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.FonteRecursoCreditoAdicional;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.RecursoCreditoAdicional;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.ParseException;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The panel keeps state that no field shows: the id and the competência. These go into the bean
 * built by getFonteRecursoCreditoAdicional, so formata, clearFields and setCompetencia must keep
 * them matched to what is displayed.
 */
public class PnlCadFonteRecursoCreditoAdicional extends PnlInner {

	/**
	 * Natureza of the textos jurídicos that alter the budget.
	 */
	private static final int NATUREZA_ALTERACAO = 3;

	private JPanel jpnlFonte = null;
	private JComboBox jcbxTextoJuridico = null;
	private JTextField jtxtRecurso = null;
	private JButtonListSelection jbtnPesqRecurso = null;
	private JNumberTextField jnbrValorRecurso = null;

	/**
	 * Recurso chosen through the LIST_RECURSO_CREDITO_ADICIONAL lookup. Only
	 * recieveObjectFromTable and deselectObjectFromTable change it, and the text field only
	 * mirrors it.
	 */
	private RecursoCreditoAdicional recursoCreditoAdicional = null;
	/**
	 * Id of the fonte on screen, 0 for a new one. formata sets it from a saved row and clearFields
	 * resets it.
	 */
	private long idFonte = 0;
	/**
	 * Set by the frame from the released competência in postInitialize, and written into every
	 * bean built here.
	 */
	private int competencia;
	/**
	 * Fixed at construction; it is the last argument of the GenericPnlInit below.
	 */
	private boolean isAlteracao;

	public PnlCadFonteRecursoCreditoAdicional(FrmGeneric frmGeneric, boolean isAlteracao) {
		super(frmGeneric);
		this.isAlteracao = isAlteracao;
		this.add(getJpnlFonte());
	}

	@Override
	public void postInitialize() {
	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		// These command strings must equal the ones
		// FrmCadFonteRecursoCreditoAdicional.actionPerformed tests, or a click on that button
		// reaches no branch there.
		return new GenericPnlInit(true, true, true, false, true, true, "INCLUIR_FONTE_RECURSO_CREDITO_ADICIONAL",
				"ALTERAR_FONTE_RECURSO_CREDITO_ADICIONAL", "EXCLUIR_FONTE_RECURSO_CREDITO_ADICIONAL", "",
				"CANCELAR_FONTE_RECURSO_CREDITO_ADICIONAL", "NOVO_FONTE_RECURSO_CREDITO_ADICIONAL", isAlteracao);
	}

	@Override
	public void enableComponents(boolean enable) {
	}

	@Override
	public void editableComponents(boolean editable) {
	}

	@Override
	public void clearFields() {
		// With the id back at 0, the next include creates a new row instead of touching the one
		// that was shown.
		idFonte = 0;
		getJcbxTextoJuridico().setSelectedIndex(-1);
		// Turns the combo back on after formata or protegeCampos has locked it.
		getJcbxTextoJuridico().setEnabled(true);
		// The recurso is cleared through the same path the lookup uses, so the stored object and
		// its text stay in step.
		deselectObjectFromTable("LIST_RECURSO_CREDITO_ADICIONAL");
		getJnbrValorRecurso().setText("");
		// Removes the competência suffix that formataTituloCompetencia added to the frame's title.
		super.getFrmGeneric().setTitle(Util.retiraTituloCompetencia(super.getFrmGeneric().getTitle()));
	}

	@Override
	public void recieveObjectFromTable(IListTableObject object, String actionCommand) {
		if (actionCommand.equals("LIST_RECURSO_CREDITO_ADICIONAL")) {
			recursoCreditoAdicional = (RecursoCreditoAdicional) object;
			// A null recurso empties the text. select(0, 0) leaves the caret at the first
			// character.
			getJtxtRecurso().setText(recursoCreditoAdicional == null ? "" : recursoCreditoAdicional.getCodigoDescricaoFormatado());
			getJtxtRecurso().select(0, 0);
		}
	}

	@Override
	public void deselectObjectFromTable(String actionCommand) {
		if (actionCommand.equals("LIST_RECURSO_CREDITO_ADICIONAL")) {
			recursoCreditoAdicional = null;
			getJtxtRecurso().setText("");
		}
	}

	/**
	 * Builds one grid row: the label for chaveLabel in column 0, the field in column 1, and, when
	 * given, the button in column 2 with tighter insets. linha is the grid row.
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

	private JPanel getJpnlFonte() {
		if (jpnlFonte == null) {
			jpnlFonte = new JPanel(new GridBagLayout());
			adiciona(jpnlFonte, "PnlCadFonteRecursoCreditoAdicional.0", getJcbxTextoJuridico(), null, 0);
			adiciona(jpnlFonte, "PnlCadFonteRecursoCreditoAdicional.2", getJtxtRecurso(), getJbtnPesqRecurso(), 1);
			adiciona(jpnlFonte, "PnlCadFonteRecursoCreditoAdicional.3", getJnbrValorRecurso(), null, 2);
		}
		return jpnlFonte;
	}

	public JComboBox getJcbxTextoJuridico() {
		if (jcbxTextoJuridico == null) {
			jcbxTextoJuridico = new JComboBox();
			jcbxTextoJuridico.setPreferredSize(new Dimension(300, 20));
		}
		return jcbxTextoJuridico;
	}

	public JTextField getJtxtRecurso() {
		if (jtxtRecurso == null) {
			jtxtRecurso = new JTextField();
			// Disabled because the recurso comes only from the lookup button and is never typed.
			jtxtRecurso.setEnabled(false);
			jtxtRecurso.setPreferredSize(new Dimension(300, 20));
		}
		return jtxtRecurso;
	}

	public JButtonListSelection getJbtnPesqRecurso() {
		if (jbtnPesqRecurso == null) {
			// The choice from this list comes back through recieveObjectFromTable under the same
			// LIST_RECURSO_CREDITO_ADICIONAL command.
			jbtnPesqRecurso = new JButtonListSelection(super.getListRequiredActionListener("LIST_RECURSO_CREDITO_ADICIONAL",
					new int[] { 200, 800 }), MessagesApplication.getString("PnlCadFonteRecursoCreditoAdicional.2"),
					"LIST_RECURSO_CREDITO_ADICIONAL");
		}
		return jbtnPesqRecurso;
	}

	public JNumberTextField getJnbrValorRecurso() {
		if (jnbrValorRecurso == null) {
			jnbrValorRecurso = new JNumberTextField(JNumberTextField.MOEDA, 16, 2);
			jnbrValorRecurso.setPreferredSize(new Dimension(150, 20));
		}
		return jnbrValorRecurso;
	}

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}

	/**
	 * Fills the combo with the unit's textos jurídicos of natureza 3.
	 */
	public void carregaTextosJuridicos() {
		// The old items are removed first, so a second call does not list the textos twice.
		getJcbxTextoJuridico().removeAllItems();
		try {
			Collection todos = ((ListTableRetornoOK) super.executeAction("PRI_LIST_TEXTOJURIDICO")).getListResults();
			// A null result is read as an empty list.
			for (Iterator it = todos == null ? new java.util.ArrayList().iterator() : todos.iterator(); it.hasNext();) {
				TextoJuridico texto = (TextoJuridico) it.next();
				// Textos with no tipo natureza are skipped rather than compared.
				if (texto.getTipoNatureza() != null && texto.getTipoNatureza().getCodigoNatureza() == NATUREZA_ALTERACAO) {
					getJcbxTextoJuridico().addItem(new ItemTexto(texto));
				}
			}
		} catch (SfingeScreenException e) {
			// On a failed request the error is only printed and the combo stays empty, so no texto
			// can be chosen.
			e.printStackTrace();
		}
		// Starts with nothing selected, so the user has to pick a texto on purpose.
		getJcbxTextoJuridico().setSelectedIndex(-1);
	}

	/**
	 * Shows a saved fonte; its texto jurídico stays fixed.
	 */
	public void formata(FonteRecursoCreditoAdicional fonte) {
		idFonte = fonte.getId();
		// Ids are compared, not objects, so a texto loaded by another request still matches. The
		// loop does not stop at a match, and if nothing matches the combo keeps its current
		// selection.
		for (int i = 0; i < getJcbxTextoJuridico().getItemCount(); i++) {
			if (((ItemTexto) getJcbxTextoJuridico().getItemAt(i)).texto.getId() == fonte.getTextoJuridico().getId()) {
				getJcbxTextoJuridico().setSelectedIndex(i);
			}
		}
		// Locked so a saved fonte keeps its texto; only clearFields turns the combo back on.
		getJcbxTextoJuridico().setEnabled(false);
		// Goes through recieveObjectFromTable so the stored recurso and its text field are set
		// together.
		recieveObjectFromTable(fonte.getRecursoCreditoAdicional(), "LIST_RECURSO_CREDITO_ADICIONAL");
		getJnbrValorRecurso().setText(Util.formataCurrency(fonte.getValorRecurso()));
	}

	public void protegeCampos() {
		// The lookup button is also turned off, so the recurso cannot change either; the recurso
		// text field is already disabled.
		getJcbxTextoJuridico().setEnabled(false);
		getJbtnPesqRecurso().setEnabled(false);
		getJnbrValorRecurso().setEnabled(false);
	}

	public FonteRecursoCreditoAdicional getFonteRecursoCreditoAdicional() throws SfingeValidateException {
		FonteRecursoCreditoAdicional fonte = new FonteRecursoCreditoAdicional();
		fonte.setId(idFonte);
		fonte.setCompetencia(competencia);
		ItemTexto item = (ItemTexto) getJcbxTextoJuridico().getSelectedItem();
		// With nothing selected, a null texto is passed on for validate to judge.
		fonte.setTextoJuridico(item == null ? null : item.texto);
		fonte.setRecursoCreditoAdicional(recursoCreditoAdicional);
		try {
			// An empty field becomes 0, and so does text that does not parse. For example, ""
			// gives a valor of 0.
			fonte.setValorRecurso(getJnbrValorRecurso().getText().trim().equals("") ? 0 : getJnbrValorRecurso().getNumber()
					.doubleValue());
		} catch (ParseException e) {
			fonte.setValorRecurso(0);
		}
		// On a validation failure this throws SfingeValidateException and returns nothing; the
		// frame catches it and shows the error.
		fonte.validate();
		return fonte;
	}

	/**
	 * Combo item showing the law's number.
	 */
	private static class ItemTexto {
		/**
		 * Keeps the TextoJuridico behind the displayed number, so formata and
		 * getFonteRecursoCreditoAdicional can reach it from the selected item.
		 */
		private TextoJuridico texto;

		ItemTexto(TextoJuridico texto) {
			this.texto = texto;
		}

		public String toString() {
			return texto.getNumeroLegislacao();
		}
	}
}
