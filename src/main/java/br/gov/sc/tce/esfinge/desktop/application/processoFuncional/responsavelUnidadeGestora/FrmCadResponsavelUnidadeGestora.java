/*
 * Register frame of a period in charge of the executing unit, opened from
 * PnlConsultaRespUnidadeGestora with "isNovo" (Boolean) and, for an existing record,
 * "responsavelUnidadeGestora". The commands send the panel's record under
 * "responsavelUnidadeGestora"; the include command also sends the typed dates ("dtInicioRespons",
 * "dtFimRespons") and "estadoInclusao". After each save or removal the consultation frame's
 * refresh methods run.
 */
package br.gov.sc.tce.esfinge.desktop.application.processoFuncional.responsavelUnidadeGestora;

import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.ResponsavelUnidadeGestora;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.RetornoOKResponsavelUnidadeGestora;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

/**
 * Frame around PnlCadResponsavelUnidadeGestora. actionPerformed turns each of the panel's command
 * strings into a server action, then updates the frame's buttons, its message bar and the
 * consultation frame's tables.
 */
public class FrmCadResponsavelUnidadeGestora extends FrmGeneric {

	public FrmCadResponsavelUnidadeGestora(Hashtable parameters) {
		super(parameters, "FrmCadResponsavelUnidadeGestora.0", "FrmCadResponsavelUnidadeGestora");
	}

	public void loadAdditionalButtons() {
	}

	/**
	 * A missing "isNovo" counts as true, so a frame opened without parameters starts in include
	 * mode. The panel also forces include mode when no record is passed.
	 */
	protected PnlInner loadPnlInner() {
		Boolean isNovo = (Boolean) parameters.get("isNovo");
		return new PnlCadResponsavelUnidadeGestora(this,
				(ResponsavelUnidadeGestora) parameters.get("responsavelUnidadeGestora"),
				isNovo == null || isNovo.booleanValue());
	}

	public void postInitialize() {
	}

	/**
	 * Each branch reads the panel before calling executeAction. A SfingeValidateException, such as
	 * code 6108 for a date the panel cannot read, shows the error dialog with that code and stops
	 * the branch, so nothing below it runs. A SfingeScreenException only moves the focus back to
	 * the post field.
	 */
	public void actionPerformed(ActionEvent e) {
		String actionCmd = e.getActionCommand();
		PnlCadResponsavelUnidadeGestora pnl = (PnlCadResponsavelUnidadeGestora) super.getPnlInner();
		try {
			if (actionCmd.equals("INCLUIR_RESP_UNIDADE_GESTORA")) {
				super.addParameter("responsavelUnidadeGestora", pnl.getResponsavelUnidadeGestora());
				super.addParameter("dtInicioRespons", pnl.getDataInicioTexto());
				super.addParameter("dtFimRespons", pnl.getDataFimTexto());
				super.addParameter("estadoInclusao", "NOVO");
				// The cast expects the include action to answer with
				// RetornoOKResponsavelUnidadeGestora. The record it carries is the one added to
				// the consultation table at the end of this branch.
				ResponsavelUnidadeGestora rug = ((RetornoOKResponsavelUnidadeGestora) super.executeAction(e))
						.getResponsavelUnidadeGestora();
				// After a successful include, the buttons are reset and message 5909 is shown. The
				// fields are then cleared and the frame is put back in new-record state, so the
				// next include starts empty.
				super.buttIncluirClicked();
				mostraMensagem(5909L);
				pnl.clearFields();
				super.buttNovaClicked();
				consulta().insereObjTableResponsavelUnidadeGestora(rug);
			} else if (actionCmd.equals("ALTERAR_RESP_UNIDADE_GESTORA")) {
				super.addParameter("responsavelUnidadeGestora", pnl.getResponsavelUnidadeGestora());
				ResponsavelUnidadeGestora rug = ((RetornoOKResponsavelUnidadeGestora) super.executeAction(e))
						.getResponsavelUnidadeGestora();
				// The panel keeps the record returned by the server, so a later removal sends that
				// record and not the one first opened.
				pnl.setResponsavelUnidadeGestora(rug);
				super.buttAlterarClicked();
				mostraMensagem(5910L);
				consulta().updateObjTableResponsavelUnidadeGestora(rug);
			} else if (actionCmd.equals("EXCLUIR_RESP_UNIDADE_GESTORA")) {
				// Removal sends the loaded record rather than one read from the fields. Typed
				// values are therefore neither read nor parsed, and a bad date cannot block a
				// removal.
				super.addParameter("responsavelUnidadeGestora", pnl.getResponsavelUnidadeGestoraCarregado());
				super.executeAction(e);
				super.buttRemoverClicked();
				// The finally closes the frame even when the consultation frame is missing or its
				// table update fails. A missing consultation frame then reaches the
				// FrameNotFoundException catch below.
				try {
					consulta().removeObjTableResponsavelUnidadeGestora();
				} finally {
					super.dispose();
				}
			} else if (actionCmd.equals("NOVO_RESP_UNIDADE_GESTORA")) {
				super.buttNovaClicked();
				pnl.clearFields();
			} else if (actionCmd.equals("CANCELAR_RESP_UNIDADE_GESTORA")) {
				super.buttCancelarClicked();
				// Cancel reloads the panel from its record, or clears it when in include mode.
				pnl.carregaDados();
			}
		} catch (SfingeScreenException e1) {
			pnl.posicionaFocusInicial();
		} catch (SfingeValidateException e2) {
			super.showErrorDialog(e2.getErrorCode());
		} catch (FrameNotFoundException e3) {
			e3.printStackTrace();
		}
	}

	/**
	 * Finds the open consultation frame by name and throws FrameNotFoundException when it is not
	 * open. actionPerformed only prints that exception, and by then the server action has already
	 * run.
	 */
	private FrmConsultaRespUnidadeGestora consulta() throws FrameNotFoundException {
		return (FrmConsultaRespUnidadeGestora) super.getFrameFromDesktop("FrmConsultaRespUnidadeGestora");
	}

	/**
	 * A code with no message (null from getMensagem) shows nothing.
	 */
	private void mostraMensagem(long codigo) {
		MensagemErro msg = super.getMensagem(codigo);
		if (msg != null) {
			super.setInformationMessage(msg.getMensagem(), msg.getAcao());
		}
	}
}
