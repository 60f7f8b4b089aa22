/*
 * Drives the form that includes, changes and deletes one PrevisaoReceita of a unidade orcamentaria,
 * with PnlCadPrevisaoReceita holding the fields. It is opened from FrmOrcamentoPri with the
 * "orcamento" and "unidadeOrcamentaria" parameters, and "previsaoReceita" when an existing record
 * is changed. postInitialize stores the competence date, fills the read-only year and unidade
 * fields and lets the panel lock itself outside the first bimester or for a record of another
 * competence. Each successful save or delete is mirrored in the open FrmOrcamentoPri.
 */
package br.gov.sc.tce.esfinge.desktop.application.loa.previsaoReceita;

import br.gov.sc.tce.esfinge.common.application.loa.beans.Orcamento;
import br.gov.sc.tce.esfinge.common.application.loa.beans.PrevisaoReceita;
import br.gov.sc.tce.esfinge.common.application.loa.beans.RetornoOKPrevisaoReceita;
import br.gov.sc.tce.esfinge.common.application.loa.beans.UnidadeOrcamentaria;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.desktop.application.loa.orcamentoPrincipal.FrmOrcamentoPri;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

public class FrmCadPrevisaoReceita extends FrmGeneric {

	/**
	 * Last saved record, from the parameters or from the latest include or change; CANCELAR
	 * restores the form from it, while EXCLUIR and NOVA drop it.
	 */
	private PrevisaoReceita previsaoReceita = null;

	/**
	 * True while the form holds a saved record: set in loadPnlInner from the "previsaoReceita"
	 * parameter, then set by include and cleared by delete and new.
	 */
	private boolean isAlteracao;

	public FrmCadPrevisaoReceita(Hashtable parameters) {
		super(parameters, "CAD_PREVISAO_RECEITA", "FrmCadPrevisaoReceita");
		previsaoReceita = (PrevisaoReceita) this.parameters.get("previsaoReceita");
	}

	public void postInitialize() {
		PnlCadPrevisaoReceita pnl = (PnlCadPrevisaoReceita) pnlInner;
		Orcamento orcamento = (Orcamento) parameters.get("orcamento");
		UnidadeOrcamentaria unidade = (UnidadeOrcamentaria) parameters.get("unidadeOrcamentaria");

		// Only a new record takes its orcamento and unidade ids from the parameters here; for a
		// changed record they are not set in this method.
		if (!isAlteracao) {
			if (orcamento != null) {
				pnl.identificadorOrcamento = orcamento.getId();
			}
			if (unidade != null) {
				pnl.identificadorOrcamentaria = unidade.getId();
			}
		}
		try {
			// The competence date is stored as a parameter for later actions; getCompetenciaProg
			// can throw SfingeValidateException, handled below.
			super.addParameter("dataCompetencia", pnl.getCompetenciaProg());
			// When getCompetenciaBim is false, all five buttons are disabled and the form can only
			// be viewed.
			if (!pnl.getCompetenciaBim()) {
				super.setNovaEnable(false);
				super.setIncluirEnable(false);
				super.setAlterarEnable(false);
				super.setRemoverEnable(false);
				super.setCancelarEnable(false);
			}
		} catch (SfingeValidateException e) {
			// A failing competence lookup disables the same five buttons and shows the error code.
			e.printStackTrace();
			super.setNovaEnable(false);
			super.setIncluirEnable(false);
			super.setAlterarEnable(false);
			super.setRemoverEnable(false);
			super.setCancelarEnable(false);
			super.showErrorDialog(e.getErrorCode());
		}
		// Fills the read-only year and unidade fields; this runs even when the buttons were
		// disabled.
		pnl.getAnoOrcamento();
		pnl.getUnidadeOrcamentaria();
		if (isAlteracao) {
			// A changed record is loaded into the fields only after the ids and the competence are
			// in place.
			pnl.carregaDados(true);
		}
		pnl.posicionaFocusInicial();
	}

	public void loadAdditionalButtons() {
	}

	protected PnlInner loadPnlInner() {
		// Whether "previsaoReceita" is present decides between changing and including; the panel
		// receives that record, or null for a new one.
		isAlteracao = parameters.get("previsaoReceita") != null;
		return new PnlCadPrevisaoReceita(this, (PrevisaoReceita) parameters.get("previsaoReceita"), isAlteracao);
	}

	public void actionPerformed(ActionEvent e) {
		String actionCmd = e.getActionCommand();
		PnlCadPrevisaoReceita pnl = (PnlCadPrevisaoReceita) pnlInner;

		if (actionCmd.equals("INCLUIR_PREVISAO_RECEITA")) {
			try {
				// getPrevisaoReceita can throw SfingeValidateException, in which case nothing is
				// sent and the error code goes to pocisionaFocusPosErro.
				super.addParameter("previsaoReceita", pnl.getPrevisaoReceita());
				previsaoReceita = ((RetornoOKPrevisaoReceita) super.executeAction(e)).getPrevisaoReceita();
				// From here the record counts as saved, so CANCELAR reloads it instead of
				// clearing.
				isAlteracao = true;
				pnl.setPrevisaoReceita(previsaoReceita);
				pnl.setBotoes(false);
				super.buttIncluirClicked();
				MensagemErro msg = super.getMensagem(1858L);
				super.setInformationMessage(msg.getMensagem(), "");
				// Mirrors the new record in the FrmOrcamentoPri table; if that frame is not open,
				// the error is printed and the save still stands.
				try {
					((FrmOrcamentoPri) super.getFrameFromDesktop("FrmOrcamentoPri")).insereObjTablePrevisaoReceita(previsaoReceita);
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}
			} catch (SfingeValidateException e1) {
				super.showErrorDialog(e1.getErrorCode());
				pnl.pocisionaFocusPosErro(e1.getErrorCode());
			} catch (SfingeScreenException e2) {
				e2.fillInStackTrace();
				pnl.posicionaFocusInicial();
			}
		} else if (actionCmd.equals("ALTERAR_PREVISAO_RECEITA")) {
			try {
				super.addParameter("previsaoReceita", pnl.getPrevisaoReceita());
				previsaoReceita = ((RetornoOKPrevisaoReceita) super.executeAction(e)).getPrevisaoReceita();
				pnl.setPrevisaoReceita(previsaoReceita);
				super.buttAlterarClicked();
				MensagemErro msg = super.getMensagem(1875L);
				super.setInformationMessage(msg.getMensagem(), "");
				try {
					((FrmOrcamentoPri) super.getFrameFromDesktop("FrmOrcamentoPri")).updateObjTablePrevisaoReceita(previsaoReceita);
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}
			} catch (SfingeValidateException e1) {
				super.showErrorDialog(e1.getErrorCode());
				pnl.pocisionaFocusPosErro(e1.getErrorCode());
			} catch (SfingeScreenException e2) {
				e2.fillInStackTrace();
				pnl.posicionaFocusInicial();
			}
		} else if (actionCmd.equals("EXCLUIR_PREVISAO_RECEITA")) {
			try {
				// Only the id is sent for the delete.
				super.addParameter("previsaoReceita", pnl.getPrevisaoReceitaID());
				super.executeAction(e);
				// The form forgets the record, so a later CANCELAR clears the fields.
				isAlteracao = false;
				previsaoReceita = null;
				pnl.clearFields();
				super.buttRemoverClicked();
				MensagemErro msg = super.getMensagem(1876L);
				super.setInformationMessage(msg.getMensagem(), "");
				try {
					((FrmOrcamentoPri) super.getFrameFromDesktop("FrmOrcamentoPri")).removeObjTablePrevisaoReceita();
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}
			} catch (SfingeValidateException e1) {
				super.showErrorDialog(e1.getErrorCode());
				pnl.pocisionaFocusPosErro(e1.getErrorCode());
			} catch (SfingeScreenException e2) {
				e2.fillInStackTrace();
				pnl.posicionaFocusInicial();
			}
		} else if (actionCmd.equals("CANCELAR_PREVISAO_RECEITA")) {
			super.buttCancelarClicked();
			// Cancel restores the saved record when there is one; otherwise it clears the form.
			if (isAlteracao && previsaoReceita != null) {
				pnl.setPrevisaoReceita(previsaoReceita);
				pnl.carregaDados(true);
			} else {
				pnl.clearFields();
			}
		} else if (actionCmd.equals("NOVA_PREVISAO_RECEITA")) {
			// NOVA forgets the current record before clearing, so the next save is an include.
			isAlteracao = false;
			previsaoReceita = null;
			super.buttNovaClicked();
			pnl.clearFields();
			pnl.posicionaFocusInicial();
		}
	}
}
