/*
 * Drives the window that creates, edits and deletes one precatorio belonging to a dotacao. The
 * constructor picks creation or edit mode from the "precatorio" parameter, loadPnlInner builds the
 * PnlCadPrecatorio panel in that mode, and postInitialize fills it. actionPerformed handles each
 * button command the same way: it puts the panel's precatorio in the parameters, runs
 * executeAction, then updates the button state, the panel and the master FrmPrecatorioPri table.
 * The fields precatorio and isAlteracao hold the last saved record and the mode, and each command
 * keeps them in step with the panel.
 */
package br.gov.sc.tce.esfinge.desktop.application.loa.precatorio;

import br.gov.sc.tce.esfinge.common.application.loa.beans.Dotacao;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Precatorio;
import br.gov.sc.tce.esfinge.common.application.loa.beans.RetornoOKPrecatorio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

public class FrmCadPrecatorio extends FrmGeneric {
	/**
	 * Last saved precatorio, or null while creating one; cancel restores the panel from it.
	 */
	private Precatorio precatorio = null;
	private Dotacao dotacao = null;
	/**
	 * True while an existing precatorio is being edited; it sets the panel mode and decides
	 * whether cancel restores or clears the fields.
	 */
	private boolean isAlteracao;

	public FrmCadPrecatorio(Hashtable parametros) {
		super(parametros, "CAD_PRECATORIO");

		// Without a "precatorio" parameter a new one is created under the given dotacao; otherwise
		// the dotacao is taken from the existing precatorio, so the two always match.
		if (parameters.get("precatorio") == null) {
			dotacao = (Dotacao) parameters.get("dotacao");
		} else {
			this.precatorio = (Precatorio) parameters.get("precatorio");
			dotacao = this.precatorio.getDotacao();
		}

	}

	public void postInitialize() {
		((PnlCadPrecatorio) pnlInner).formataDados(dotacao);
		// Dotacao data is always shown; precatorio fields are filled only in edit mode.
		if (this.precatorio != null) {
			((PnlCadPrecatorio) pnlInner).formataPrecatorio(this.precatorio);
		}
		((PnlCadPrecatorio) pnlInner).pocisionaFocusInicial();
	}

	public void loadAdditionalButtons() {

	}

	protected PnlInner loadPnlInner() {

		// The mode is worked out from the same parameter as in the constructor, because the panel
		// needs it when it is built.
		if (parameters.get("precatorio") == null) {
			isAlteracao = false;
		} else {
			isAlteracao = true;
		}

		return new PnlCadPrecatorio(this, isAlteracao);
	}

	public void actionPerformed(ActionEvent e) {

		String actionCmd = e.getActionCommand();
		// On a successful insert the saved precatorio from RetornoOKPrecatorio becomes the current
		// one and the window switches to edit mode; the panel keeps the new id and locks the
		// number field.
		if (actionCmd.equals("INCLUIR_PRECATORIO")) {
			try {
				super.addParameter("precatorio", ((PnlCadPrecatorio) pnlInner).getPrecatorio(true));
				this.precatorio = ((RetornoOKPrecatorio) super.executeAction(e)).getPrecatorio();
				isAlteracao = true;
				super.buttIncluirClicked();
				((PnlCadPrecatorio) pnlInner).setIsAlteracao(isAlteracao);
				((PnlCadPrecatorio) pnlInner).setIdPrecatorio(this.precatorio.getId());
				((PnlCadPrecatorio) pnlInner).getJtxtNumeroPrecatorio().setEnabled(false);
				((PnlCadPrecatorio) pnlInner).pocisionaFocusInicial();
				
				//Recupera o frame mestre
				FrmPrecatorioPri frmPrecatorioPri = null;
				// The master window may not be open; FrameNotFoundException is only printed, so
				// the saved record stays saved.
				try {
					frmPrecatorioPri = (FrmPrecatorioPri) super.getFrameFromDesktop("FrmPrecatorioPri");
					frmPrecatorioPri.insereObjTablePrecatorio(this.precatorio);
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}
				
			} catch (SfingeValidateException e1) {
				// Validation errors show a dialog and move focus to the field named by the error
				// code.
				super.showErrorDialog(e1.getErrorCode());
				((PnlCadPrecatorio) pnlInner).pocisionaFocusPosErro(e1.getErrorCode());
			} catch (SfingeScreenException e2) {
				// Screen errors are not shown; focus just returns to the first field.
				e2.fillInStackTrace();
				((PnlCadPrecatorio) pnlInner).pocisionaFocusInicial();
			}

		} else if (actionCmd.equals("ALTERAR_PRECATORIO")) {
			try {
				super.addParameter("precatorio", ((PnlCadPrecatorio) pnlInner).getPrecatorio(true));
				// The returned precatorio replaces the current one, so a later cancel restores the
				// saved values.
				this.precatorio = ((RetornoOKPrecatorio) super.executeAction(e)).getPrecatorio();
				super.buttAlterarClicked();
				((PnlCadPrecatorio) pnlInner).pocisionaFocusInicial();
				
				//Recupera o frame mestre
				FrmPrecatorioPri frmPrecatorioPri = null;
				try {
					frmPrecatorioPri = (FrmPrecatorioPri) super.getFrameFromDesktop("FrmPrecatorioPri");
					frmPrecatorioPri.updateObjTablePrecatorio(this.precatorio);
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}
				
			} catch (SfingeValidateException e1) {
				super.showErrorDialog(e1.getErrorCode());
				((PnlCadPrecatorio) pnlInner).pocisionaFocusPosErro(e1.getErrorCode());
			} catch (SfingeScreenException e2) {
				e2.fillInStackTrace();
				((PnlCadPrecatorio) pnlInner).pocisionaFocusInicial();
			}
		} else if (actionCmd.equals("EXCLUIR_PRECATORIO")) {
			try {
				// After a successful delete the window returns to creation mode with empty fields,
				// and the master drops the row.
				super.addParameter("precatorio", ((PnlCadPrecatorio) pnlInner).getPrecatorio(false));
				super.executeAction(e);
				isAlteracao = false;
				this.precatorio = null;
				super.buttRemoverClicked();
				((PnlCadPrecatorio) pnlInner).setIsAlteracao(isAlteracao);
				((PnlCadPrecatorio) pnlInner).clearFields();
				((PnlCadPrecatorio) pnlInner).pocisionaFocusInicial();
				
				//Recupera o frame mestre
				FrmPrecatorioPri frmPrecatorioPri = null;
				try {
					frmPrecatorioPri = (FrmPrecatorioPri) super.getFrameFromDesktop("FrmPrecatorioPri");
					frmPrecatorioPri.removeObjTablePrecatorio();
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}
				
			} catch (SfingeValidateException e1) {
				super.showErrorDialog(e1.getErrorCode());
				((PnlCadPrecatorio) pnlInner).pocisionaFocusPosErro(e1.getErrorCode());
			} catch (SfingeScreenException e2) {
				e2.fillInStackTrace();
				((PnlCadPrecatorio) pnlInner).pocisionaFocusInicial();
			}
		} else if (actionCmd.equals("CANCELAR_PRECATORIO")) {
			// Cancel puts back the last saved values in edit mode; otherwise it clears the form.
			if (isAlteracao) {
				((PnlCadPrecatorio) pnlInner).formataPrecatorio(this.precatorio);
			} else {
				((PnlCadPrecatorio) pnlInner).clearFields();
			}
			super.buttCancelarClicked();
			((PnlCadPrecatorio) pnlInner).pocisionaFocusInicial();
		} else if (actionCmd.equals("NOVO_PRECATORIO")) {
			// Starts a new record in this window without calling executeAction.
			isAlteracao = false;
			this.precatorio = null;
			super.buttNovaClicked();
			((PnlCadPrecatorio) pnlInner).setIsAlteracao(isAlteracao);
			((PnlCadPrecatorio) pnlInner).clearFields();
			((PnlCadPrecatorio) pnlInner).pocisionaFocusInicial();
		}
	}
}
