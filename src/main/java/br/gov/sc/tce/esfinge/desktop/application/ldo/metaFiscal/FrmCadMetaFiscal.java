/*
 * Drives the form that creates, edits and deletes one MetaFiscal for a given LDO, pairing a
 * PnlCadMetaFiscal panel with the generic frame's action machinery. loadPnlInner reads the
 * MetaFiscal and the LDO from the parameters and keeps the LDO id. postInitialize copies that id
 * into the panel before asking it for the year and competence. For each save-type command,
 * actionPerformed puts the panel's object under the "metaFiscal" parameter, runs executeAction and
 * updates the button state. If the FrmMetaFiscalPri list frame is open, the change is also copied
 * into its table.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.metaFiscal;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.MetaFiscal;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKMetaFiscal;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

public class FrmCadMetaFiscal extends FrmGeneric {

	/**
	 * Id of the LDO being edited; postInitialize pushes it into the panel and relies on
	 * loadPnlInner having set it.
	 */
	private long identificadorLDO;
	private MetaFiscal metaFiscal = null;
	private LeiDiretrizesOrcamentaria ldo = null;
	
	public FrmCadMetaFiscal(Hashtable parameters) {
		super(parameters, "CADMETAFISCAL");
	}
	
	public void postInitialize() {
		((PnlCadMetaFiscal)pnlInner).identificadorLDO = identificadorLDO;
		((PnlCadMetaFiscal)pnlInner).getAnoLDO();
	    // A validation failure while loading the competence is only printed, and postInitialize
	    // returns normally.
	    try {
			((PnlCadMetaFiscal)pnlInner).getCompetenciaProg();
		} catch (SfingeValidateException e) {
			e.printStackTrace();
		}
	}

	public void loadAdditionalButtons() {
	}

	protected PnlInner loadPnlInner() {
		this.metaFiscal = (MetaFiscal)parameters.get("MetaFiscal");
		this.ldo = (LeiDiretrizesOrcamentaria)parameters.get("LDO");
		// The parameters must hold an "LDO" entry, since its id is read immediately.
		this.identificadorLDO = ldo.getId();
		return new PnlCadMetaFiscal(this, metaFiscal, ldo);
	}

	public void actionPerformed(ActionEvent e) {
		String actionCmd = e.getActionCommand();
		if (actionCmd.equals("INCLUIR_METAFISCAL")) {
			try {
				super.addParameter("metaFiscal",((PnlCadMetaFiscal)pnlInner).getMetaFiscal());
				// The returned object, not the one sent, becomes the form's MetaFiscal and is what
				// the list table receives.
				metaFiscal = ((RetornoOKMetaFiscal)super.executeAction(e)).getMetaFiscal();
				
				// Button state changes only after executeAction succeeds; on either exception
				// control jumps to the catch blocks and the panel is not reloaded.
				super.buttIncluirClicked();
				
				((PnlCadMetaFiscal)pnlInner).setMetaFiscal(metaFiscal);
				((PnlCadMetaFiscal)pnlInner).setAlterar(true);
				((PnlCadMetaFiscal)pnlInner).carregaDados();
				
				// The list frame may be closed; the FrameNotFoundException is then printed and the
				// insert still stands.
				try {//Se conseguir pegar a tela primária chama esse método
					FrmMetaFiscalPri frmMetaFiscalPri = (FrmMetaFiscalPri)super.getFrameFromDesktop("FrmMetaFiscalPri");
					frmMetaFiscalPri.insereObjTableMetaFiscal(metaFiscal);
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}
			} catch (SfingeScreenException e1) {
				((PnlCadMetaFiscal)pnlInner).posicionaFocusInicial();
				// A screen exception only resets focus through posicionaFocusInicial and prints
				// the trace.
				e1.printStackTrace();
			} catch (SfingeValidateException e2) {
				// Validation errors show the dialog for their error code and pass the same code to
				// the panel's pocisionaFocusPosErro.
				super.showErrorDialog(e2.getErrorCode());
				((PnlCadMetaFiscal)pnlInner).pocisionaFocusPosErro(e2.getErrorCode());
			}
		  
		} else if (actionCmd.equals("NOVO_REGISTRO")) {
			// The panel is taken out of alter mode before carregaDados, the same pair used after a
			// delete.
			super.buttNovaClicked();
			((PnlCadMetaFiscal)pnlInner).setAlterar(false);
			((PnlCadMetaFiscal)pnlInner).carregaDados();
		} else if (actionCmd.equals("ALTERAR_METAFISCAL")) {
			try {
				super.addParameter("metaFiscal",((PnlCadMetaFiscal)pnlInner).getMetaFiscal());
				metaFiscal = ((RetornoOKMetaFiscal)super.executeAction(e)).getMetaFiscal();
			
				super.buttAlterarClicked();
				
				try {//Se conseguir pegar a tela meta fiscal chama esse método
					FrmMetaFiscalPri frmMetaFiscalPri = (FrmMetaFiscalPri)super.getFrameFromDesktop("FrmMetaFiscalPri");
					// Unlike the insert branch, the panel's MetaFiscal is refreshed only when the
					// list frame is found.
					frmMetaFiscalPri.alteraObjTableMetaFiscal(metaFiscal);
					((PnlCadMetaFiscal)pnlInner).setMetaFiscal(metaFiscal);
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}
				
				// Message 1861 is shown only after the update and the list refresh have both run.
				MensagemErro msg = super.getMensagem(1861L);
				super.setInformationMessage(msg.getMensagem(),"");
				
			} catch (SfingeScreenException e1) {
				((PnlCadMetaFiscal)pnlInner).posicionaFocusInicial();
				e1.printStackTrace();
			} catch (SfingeValidateException e2) {
				super.showErrorDialog(e2.getErrorCode());
				((PnlCadMetaFiscal)pnlInner).pocisionaFocusPosErro(e2.getErrorCode());
			}
		
		} else if (actionCmd.equals("EXCLUIR_METAFISCAL")) {
			try {
				// Deletion sends the panel's getExcluiMetaFiscal object rather than getMetaFiscal.
				super.addParameter("metaFiscal",((PnlCadMetaFiscal)pnlInner).getExcluiMetaFiscal());
				metaFiscal = ((RetornoOKMetaFiscal)super.executeAction(e)).getMetaFiscal();
				
				super.buttRemoverClicked();
				((PnlCadMetaFiscal)pnlInner).setAlterar(false);
				((PnlCadMetaFiscal)pnlInner).carregaDados();
				
				try {//Se conseguir pegar a tela meta fiscal primária chama esse método
					FrmMetaFiscalPri frmMetaFiscalPri = (FrmMetaFiscalPri)super.getFrameFromDesktop("FrmMetaFiscalPri");
					// Takes no argument: the list removes its selected row, or reloads when
					// nothing is selected.
					frmMetaFiscalPri.removeObjTableMetaFiscal();
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}
				
				MensagemErro msg = super.getMensagem(1862L);
				super.setInformationMessage(msg.getMensagem(),"");
				
			} catch (SfingeScreenException e1) {
				((PnlCadMetaFiscal)pnlInner).posicionaFocusInicial();
				e1.printStackTrace();
			} catch (SfingeValidateException e2) {
				super.showErrorDialog(e2.getErrorCode());
				((PnlCadMetaFiscal)pnlInner).pocisionaFocusPosErro(e2.getErrorCode());
			}
		} else if (actionCmd.equals("CANCELAR_METAFISCAL")) {
			// Cancel restores the button state and reloads the panel without calling
			// executeAction.
			super.buttCancelarClicked();
			((PnlCadMetaFiscal)pnlInner).carregaDados();
		}
	}
}
