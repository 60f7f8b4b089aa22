/*
 * Form frame for creating, altering and deleting one ResponsabilidadeFiscal record. The
 * constructor reads the record and period data from the opening parameters, and loadPnlInner
 * decides from them whether the panel opens in edit or new mode. actionPerformed dispatches on the
 * button's action command. For insert and alter, it builds the record from the panel, runs the
 * controller action through executeAction and keeps the returned record. It then updates button
 * state and focus, mirrors the change into an open FrmRelatorioGestaoFiscal and shows a success
 * message. The fields responsabilidadeFiscal and isAlteracao carry the form's state between
 * actions; delete and new reset both.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.gestaoFiscal.responsabilidadeFiscal;

import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPeriodo;
import br.gov.sc.tce.esfinge.desktop.application.generico.gestaoFiscal.relatorioGestaoFiscal.FrmRelatorioGestaoFiscal;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.ResponsabilidadeFiscal;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.RetornoOkResponsabilidadeFiscal;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

public class FrmCadResponsabilidadeFiscal extends FrmGeneric {

	/** ResponsabilidadeFiscal em edicao, ultima retornada pelo controller */
	private ResponsabilidadeFiscal responsabilidadeFiscal = null;
	/**
	 * Period type from the opening parameters; it is copied into params under tipoPeriodo1.
	 */
	private TipoPeriodo tipoPeriodo = null;
	/**
	 * True while the form edits an existing record: set from the parameters in loadPnlInner, set
	 * to true after a successful insert, and cleared by delete and new.
	 */
	private boolean isAlteracao;
	/**
	 * Extra data handed to the panel's getResponsabilidadeFiscal on insert and alter; only the
	 * parameterised constructor fills it, so it stays null after the no-argument constructor.
	 */
	Hashtable params = null;

	public FrmCadResponsabilidadeFiscal(Hashtable parametros) {
		super(parametros, "CAD_RESPONSABILIDADE_FISCAL", "FrmCadResponsabilidadeFiscal");
		// Each field is taken only when its key is present, so a missing key leaves the field null
		// and selects new-record mode.
		if (parameters.get("responsabilidadeFiscal") != null) {
			responsabilidadeFiscal = (ResponsabilidadeFiscal) parameters.get("responsabilidadeFiscal");
		}
		if (parameters.get("tipoPeriodo") != null) {
			tipoPeriodo = (TipoPeriodo) parameters.get("tipoPeriodo");
		}
		if (params == null) {
			params = new Hashtable();
		}
		// Hashtable rejects null values, so the parameters must hold tipoPeriodo, numeroPeriodo,
		// anoPeriodo and tipoRelatorio; otherwise these puts throw NullPointerException.
		params.put("tipoPeriodo1", tipoPeriodo);
		params.put("numeroPeriodo1", parameters.get("numeroPeriodo"));
		params.put("anoPeriodo1", parameters.get("anoPeriodo"));
		params.put("tipoRelatorio", parameters.get("tipoRelatorio"));
	}

	public FrmCadResponsabilidadeFiscal() {
		super("CAD_RESPONSABILIDADE_FISCAL", "FrmCadResponsabilidadeFiscal");
	}

	@Override
	public void loadAdditionalButtons() {
	}

	@Override
	protected PnlInner loadPnlInner() {
		// The record's presence in the parameters, not the field, decides the mode the panel is
		// built in.
		if (parameters.get("responsabilidadeFiscal") == null) {
			isAlteracao = false;
		} else {
			isAlteracao = true;
		}
		return new PnlCadResponsabilidadeFiscal(this, isAlteracao);
	}

	@Override
	public void postInitialize() {
		// The panel's competence end and start dates are published as frame parameters before the
		// competence is checked.
		super.addParameter("dataCompetencia", ((PnlCadResponsabilidadeFiscal) super.pnlInner).getDataFimCompetencia());
		super.addParameter("dataInicioCompetencia", ((PnlCadResponsabilidadeFiscal) super.pnlInner).getDataInicioCompetencia());
		((PnlCadResponsabilidadeFiscal) super.pnlInner).isValidCompetencia();

		// se for alteração, faz as configurações de tela apropriadas...
		if (responsabilidadeFiscal != null) {
			((PnlCadResponsabilidadeFiscal) super.pnlInner).formataResponsabilidadeFiscal(responsabilidadeFiscal);
			// Opening an existing record enables the alter button; a new record leaves it as the
			// superclass set it.
			super.setAlterarEnable(true);
			((PnlCadResponsabilidadeFiscal) super.pnlInner).posicionaFocusInicial(false);

		} else { // se for novo registro
			((PnlCadResponsabilidadeFiscal) super.pnlInner).posicionaFocusInicial(true);
		}

	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		final String actionCmd = e.getActionCommand();

		// Insert path: any SfingeValidateException, from building the record or from the action,
		// shows its error code and moves focus to the offending field; an SfingeScreenException
		// sends focus back to the start.
		if (actionCmd.equals("INCLUIR_RESPONSABILIDADE_FISCAL")) {
			try {
				// faz a validacao dos dados e executa a acao relacionada...
				super.addParameter("responsabilidadeFiscal", ((PnlCadResponsabilidadeFiscal) super.pnlInner).getResponsabilidadeFiscal(params));

				// The controller's returned record replaces the field, so later alter and delete
				// calls use it and its id.
				this.responsabilidadeFiscal = ((RetornoOkResponsabilidadeFiscal) super.executeAction(e)).getResponsabilidadeFiscal();

				// A successful insert turns the form into edit mode; the panel receives the new id
				// and the same flag.
				isAlteracao = true;
				super.buttIncluirClicked();
				((PnlCadResponsabilidadeFiscal) super.pnlInner).setIdResponsabilidadeFiscal(responsabilidadeFiscal.getId());
				((PnlCadResponsabilidadeFiscal) super.pnlInner).setIsAlteracao(isAlteracao);
				((PnlCadResponsabilidadeFiscal) super.pnlInner).posicionaFocusInicial(false);
				super.setAlterarEnable(false);

				// Refreshing the report frame is best effort: if that frame is not open, the
				// exception is printed and the insert still counts as done.
				try {
					// Atualiza a tabela de responsabilidade fiscal
					FrmRelatorioGestaoFiscal frmRelatorioGestaoFiscal = (FrmRelatorioGestaoFiscal) super.getFrameFromDesktop("FrmRelatorioGestaoFiscal");

					frmRelatorioGestaoFiscal.insertObjTableResponsabilidadeFiscal(responsabilidadeFiscal);
				} catch (final FrameNotFoundException e3) {
					e3.printStackTrace();
				}

				final MensagemErro msg = super.getMensagem(2063L);
				super.setInformationMessage(msg.getMensagem(), "");
			} catch (final SfingeValidateException e1) {
				super.showErrorDialog(e1.getErrorCode());
				((PnlCadResponsabilidadeFiscal) super.pnlInner).posicionaFocusPosErro(e1.getErrorCode());
			} catch (final SfingeScreenException e2) {
				((PnlCadResponsabilidadeFiscal) super.pnlInner).posicionaFocusInicial(true);
			}
		} else if (actionCmd.equals("ALTERAR_RESPONSABILIDADE_FISCAL")) {
			try {
				// faz a validacao dos dados e executa a acao relacionada...
				super.addParameter("responsabilidadeFiscal", ((PnlCadResponsabilidadeFiscal) super.pnlInner).getResponsabilidadeFiscal(params));
				// Alter follows the insert pattern but leaves isAlteracao unchanged and keeps the
				// form in edit mode.
				this.responsabilidadeFiscal = ((RetornoOkResponsabilidadeFiscal) super.executeAction(e)).getResponsabilidadeFiscal();

				super.buttAlterarClicked();
				((PnlCadResponsabilidadeFiscal) super.pnlInner).posicionaFocusInicial(false);
				try {
					// Atualiza a tabela de responsabilidade fiscal
					FrmRelatorioGestaoFiscal frmRelatorioGestaoFiscal = (FrmRelatorioGestaoFiscal) super.getFrameFromDesktop("FrmRelatorioGestaoFiscal");
					// The report frame's panel takes the returned record for its fiscal
					// responsibility table.
					frmRelatorioGestaoFiscal.updateObjTableResponsabilidadeFiscal(responsabilidadeFiscal);
				} catch (final FrameNotFoundException e3) {
					e3.printStackTrace();
				}

				final MensagemErro msg = super.getMensagem(2064L);
				super.setInformationMessage(msg.getMensagem(), "");
			} catch (final SfingeValidateException e1) {
				super.showErrorDialog(e1.getErrorCode());
				((PnlCadResponsabilidadeFiscal) super.pnlInner).posicionaFocusPosErro(e1.getErrorCode());
			} catch (final SfingeScreenException e2) {
				e2.fillInStackTrace();
				((PnlCadResponsabilidadeFiscal) super.pnlInner).posicionaFocusInicial(false);
			}
		} else if (actionCmd.equals("EXCLUIR_RESPONSABILIDADE_FISCAL")) {
			try {
				// executa a acao relacionada...
				super.addParameter("responsabilidadeFiscal", responsabilidadeFiscal);
				super.executeAction(e);

				// After deletion nothing is being edited, so the state returns to new-record mode
				// and the fields are cleared.
				this.isAlteracao = false;
				this.responsabilidadeFiscal = null;
				super.buttRemoverClicked();
				((PnlCadResponsabilidadeFiscal) super.pnlInner).clearFields();
				((PnlCadResponsabilidadeFiscal) super.pnlInner).posicionaFocusInicial(true);

				try {
					// Atualiza a tabela de responsabilidade fiscal
					FrmRelatorioGestaoFiscal frmRelatorioGestaoFiscal = (FrmRelatorioGestaoFiscal) super.getFrameFromDesktop("FrmRelatorioGestaoFiscal");
					frmRelatorioGestaoFiscal.removeObjTableResponsabilidadeFiscal();
				} catch (final FrameNotFoundException e3) {
					e3.printStackTrace();
				}

				final MensagemErro msg = super.getMensagem(2065L);
				super.setInformationMessage(msg.getMensagem(), "");
			} catch (final SfingeScreenException e2) {
				e2.fillInStackTrace();
				((PnlCadResponsabilidadeFiscal) super.pnlInner).posicionaFocusInicial(false);
			}
		} else if (actionCmd.equals("CANCELAR_RESPONSABILIDADE_FISCAL")) {
			// Cancel restores the last saved record if there is one; otherwise it clears the form
			// for a new entry.
			super.buttCancelarClicked();
			if (this.responsabilidadeFiscal != null) {
				((PnlCadResponsabilidadeFiscal) super.pnlInner).formataResponsabilidadeFiscal(responsabilidadeFiscal);
				((PnlCadResponsabilidadeFiscal) super.pnlInner).posicionaFocusInicial(false);
			} else {
				((PnlCadResponsabilidadeFiscal) super.pnlInner).clearFields();
				((PnlCadResponsabilidadeFiscal) super.pnlInner).posicionaFocusInicial(true);
			}
		} else if (actionCmd.equals("NOVO_RESPONSABILIDADE_FISCAL")) {
			// New drops the current record and edit flag, so the next confirm goes through the
			// insert path.
			isAlteracao = false;
			((PnlCadResponsabilidadeFiscal) super.pnlInner).setIsAlteracao(isAlteracao);
			responsabilidadeFiscal = null;
			super.buttNovaClicked();
			((PnlCadResponsabilidadeFiscal) super.pnlInner).clearFields();
			((PnlCadResponsabilidadeFiscal) super.pnlInner).posicionaFocusInicial(true);
		}
	}
}
