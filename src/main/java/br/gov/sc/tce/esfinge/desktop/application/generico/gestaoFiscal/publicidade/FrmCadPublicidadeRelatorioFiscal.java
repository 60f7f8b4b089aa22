/*
 * Form frame for creating, altering and deleting one PublicidadeRelatorioFiscal record, opened
 * from the publication frame of FrmRelatorioGestaoFiscal with the period (tipoPeriodo,
 * numeroPeriodo, anoPeriodo, tipoRelatorio) and, for a stored record, publicidadeRelatorioFiscal.
 * actionPerformed dispatches on the button's action command: insert and alter build the record
 * from the panel, run the controller action and keep the returned record; each change is mirrored
 * into the open FrmRelatorioGestaoFiscal through its publication hooks.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.gestaoFiscal.publicidade;

import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.desktop.application.generico.gestaoFiscal.relatorioGestaoFiscal.FrmRelatorioGestaoFiscal;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.PublicidadeRelatorioFiscal;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.RetornoOKPublicidadeRelatorioFiscal;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

public class FrmCadPublicidadeRelatorioFiscal extends FrmGeneric {

	/** Publicidade em edicao, ultima retornada pelo controller */
	private PublicidadeRelatorioFiscal publicidadeRelatorioFiscal = null;

	/** Periodo recebido nos parametros, entregue ao painel ao montar o registro. */
	Hashtable params = new Hashtable();

	public FrmCadPublicidadeRelatorioFiscal(Hashtable parametros) {
		super(parametros, "CAD_PUBLICIDADE_RELATORIO_FISCAL", "FrmCadPublicidadeRelatorioFiscal");
		if (parameters.get("publicidadeRelatorioFiscal") != null) {
			publicidadeRelatorioFiscal = (PublicidadeRelatorioFiscal) parameters.get("publicidadeRelatorioFiscal");
		}
		params.put("tipoPeriodo1", parameters.get("tipoPeriodo"));
		params.put("numeroPeriodo1", parameters.get("numeroPeriodo"));
		params.put("anoPeriodo1", parameters.get("anoPeriodo"));
		params.put("tipoRelatorio", parameters.get("tipoRelatorio"));
	}

	@Override
	public void loadAdditionalButtons() {
	}

	@Override
	protected PnlInner loadPnlInner() {
		return new PnlCadPublicidadeRelatorioFiscal(this, parameters.get("publicidadeRelatorioFiscal") != null);
	}

	@Override
	public void postInitialize() {
		if (publicidadeRelatorioFiscal != null) {
			((PnlCadPublicidadeRelatorioFiscal) super.pnlInner).formataPublicidadeRelatorioFiscal(publicidadeRelatorioFiscal);
		}
		((PnlCadPublicidadeRelatorioFiscal) super.pnlInner).posicionaFocusInicial();
	}

	/**
	 * The report frame is refreshed best effort: when it is no longer open, the change still
	 * counts as done.
	 */
	private FrmRelatorioGestaoFiscal getFrmRelatorioGestaoFiscal() {
		try {
			return (FrmRelatorioGestaoFiscal) super.getFrameFromDesktop("FrmRelatorioGestaoFiscal");
		} catch (final FrameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		final String actionCmd = e.getActionCommand();
		final PnlCadPublicidadeRelatorioFiscal pnl = (PnlCadPublicidadeRelatorioFiscal) super.pnlInner;

		if (actionCmd.equals("INCLUIR_PUBLICIDADERELATFISCAL")) {
			try {
				super.addParameter("publicidadeRelatorioFiscal", pnl.getPublicidadeRelatorioFiscal(params));
				this.publicidadeRelatorioFiscal = ((RetornoOKPublicidadeRelatorioFiscal) super.executeAction(e)).getPublicidadeRelatorioFiscal();

				// A successful insert turns the form into edit mode for the new record.
				super.buttIncluirClicked();
				pnl.setIdPublicidadeRelatorioFiscal(publicidadeRelatorioFiscal.getId());

				FrmRelatorioGestaoFiscal frmRelatorioGestaoFiscal = getFrmRelatorioGestaoFiscal();
				if (frmRelatorioGestaoFiscal != null) {
					frmRelatorioGestaoFiscal.insertObjTablePublicidade(publicidadeRelatorioFiscal);
				}

				final MensagemErro msg = super.getMensagem(PublicidadeRelatorioFiscal.MSG_CADASTRO_SUCESSO);
				super.setInformationMessage(msg.getMensagem(), "");
			} catch (final SfingeValidateException e1) {
				super.showErrorDialog(e1.getErrorCode(), e1.getMessageParameters());
				pnl.posicionaFocusPosErro(e1.getErrorCode());
			} catch (final SfingeScreenException e2) {
				pnl.posicionaFocusInicial();
			}
		} else if (actionCmd.equals("ALTERAR_PUBLICIDADERELATFISCAL")) {
			try {
				super.addParameter("publicidadeRelatorioFiscal", pnl.getPublicidadeRelatorioFiscal(params));
				this.publicidadeRelatorioFiscal = ((RetornoOKPublicidadeRelatorioFiscal) super.executeAction(e)).getPublicidadeRelatorioFiscal();

				super.buttAlterarClicked();

				FrmRelatorioGestaoFiscal frmRelatorioGestaoFiscal = getFrmRelatorioGestaoFiscal();
				if (frmRelatorioGestaoFiscal != null) {
					frmRelatorioGestaoFiscal.updateObjTablePublicidade(publicidadeRelatorioFiscal);
				}

				final MensagemErro msg = super.getMensagem(PublicidadeRelatorioFiscal.MSG_ALTERADO_SUCESSO);
				super.setInformationMessage(msg.getMensagem(), "");
			} catch (final SfingeValidateException e1) {
				super.showErrorDialog(e1.getErrorCode(), e1.getMessageParameters());
				pnl.posicionaFocusPosErro(e1.getErrorCode());
			} catch (final SfingeScreenException e2) {
				pnl.posicionaFocusInicial();
			}
		} else if (actionCmd.equals("EXCLUIR_PUBLICIDADERELATFISCAL")) {
			try {
				super.addParameter("publicidadeRelatorioFiscal", publicidadeRelatorioFiscal);
				super.executeAction(e);

				// After deletion nothing is being edited: back to new-record mode.
				this.publicidadeRelatorioFiscal = null;
				super.buttRemoverClicked();
				pnl.clearFields();

				FrmRelatorioGestaoFiscal frmRelatorioGestaoFiscal = getFrmRelatorioGestaoFiscal();
				if (frmRelatorioGestaoFiscal != null) {
					frmRelatorioGestaoFiscal.removeObjTablePublicidade();
				}

				final MensagemErro msg = super.getMensagem(PublicidadeRelatorioFiscal.MSG_EXCLUIDO_SUCESSO);
				super.setInformationMessage(msg.getMensagem(), "");
			} catch (final SfingeScreenException e2) {
				pnl.posicionaFocusInicial();
			}
		} else if (actionCmd.equals("CANCELAR_PUBLICIDADERELATFISCAL")) {
			// Cancel restores the last saved record if there is one; otherwise it clears the form.
			super.buttCancelarClicked();
			pnl.clearFields();
			if (this.publicidadeRelatorioFiscal != null) {
				pnl.formataPublicidadeRelatorioFiscal(publicidadeRelatorioFiscal);
			}
			pnl.posicionaFocusInicial();
		} else if (actionCmd.equals("NOVO_PUBLICIDADERELATFISCAL")) {
			publicidadeRelatorioFiscal = null;
			super.buttNovaClicked();
			pnl.clearFields();
			pnl.posicionaFocusInicial();
		}
	}
}
