/*
 * Drives the edit window for one social-inclusion record tied to one LDO. loadPnlInner reads the
 * "InclusaoSocial" and "LDO" frame parameters and builds the panel. postInitialize then gives the
 * panel the LDO id and has it fill the year and set the button state. actionPerformed turns each
 * button command into a panel read, a framework action and a panel reset. It then mirrors the
 * saved result into the open listing frame, so that frame's table matches without a reload.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.inclusaoSocial;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.InclusaoSocial;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKInclusaoSocial;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

public class FrmCadInclusaoSocial extends FrmGeneric {
	
	/**
	 * Set in loadPnlInner and copied into the panel in postInitialize; the panel's getAnoLDO looks
	 * the year up by this id, so the copy must come first.
	 */
	private long identificadorLDO;
	private InclusaoSocial inclusaoSocial	= null;
	private LeiDiretrizesOrcamentaria	ldo		= null;

	public FrmCadInclusaoSocial(Hashtable parameters) {
		super(parameters, "CADINCLUSAOSOCIAL");
	}
	
	@Override
	public void postInitialize() {
		((PnlCadInclusaoSocial) pnlInner).identificadorLDO = this.identificadorLDO;
		((PnlCadInclusaoSocial) pnlInner).getAnoLDO();
		// If this throws, the stack trace is printed and the window still opens.
		try {
			((PnlCadInclusaoSocial) pnlInner).getCompetenciaProg();
		} catch (SfingeValidateException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void loadAdditionalButtons() {

	}

	@Override
	protected PnlInner loadPnlInner() {
		this.inclusaoSocial = (InclusaoSocial) parameters.get("InclusaoSocial");
		this.ldo = (LeiDiretrizesOrcamentaria) this.parameters.get("LDO");
		// A missing "LDO" parameter leaves ldo null, and this call then throws
		// NullPointerException.
		this.identificadorLDO = this.ldo.getId();
		return new PnlCadInclusaoSocial(this, this.inclusaoSocial, this.ldo);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		MensagemErro msg;
		// Somente entes com tipo de esfera 1 podem operar nesta tela
		if (super.getEnteLogado().getTipoEsfera().getTipoEsfera() != 1) {
			super.showErrorDialog(1882);	
			return;
		}		
					
		String actionCmd = e.getActionCommand();
		if (actionCmd.equals("INCLUIR_INCLUSAOSOCIAL")) {
			// Insert: getInclusaoSocial validates before anything is sent, so a
			// SfingeValidateException skips executeAction. On success the returned record replaces
			// the local one, and the panel switches to alter mode so the next save updates it.
			try {
				super.addParameter("inclusaoSocial", ((PnlCadInclusaoSocial)this.pnlInner).getInclusaoSocial());
				this.inclusaoSocial = ((RetornoOKInclusaoSocial)super.executeAction(e)).getInclusaoSocial();
				
				((PnlCadInclusaoSocial)this.pnlInner).setInclusaoSocial(this.inclusaoSocial);
				super.buttIncluirClicked();
				((PnlCadInclusaoSocial)this.pnlInner).setAlterar(true);
				((PnlCadInclusaoSocial)this.pnlInner).carregaDados();
								
				// The listing frame is found by the same name it passes to its superclass
				// constructor. If it is not open, the trace is printed and the saved record is not
				// mirrored.
				try {
					FrmInclusaoSocialPri frmInclusaoSocialPri = (FrmInclusaoSocialPri)super.getFrameFromDesktop("FrmInclusaoSocialPri");
					frmInclusaoSocialPri.insereObjTableInclusaoSocial(this.inclusaoSocial);
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}
								
			} catch (SfingeScreenException e1) {
				((PnlCadInclusaoSocial)this.pnlInner).posicionaFocusInicial();
				e1.printStackTrace();
			} catch (SfingeValidateException e2) {
				super.showErrorDialog(e2.getErrorCode());
				((PnlCadInclusaoSocial)this.pnlInner).pocisionaFocusPosErro(e2.getErrorCode());
			}
		} else if (actionCmd.equals("NOVO_REGISTRO")) {
			// Leaving alter mode makes carregaDados zero the id and clear the fields.
			super.buttNovaClicked();
			((PnlCadInclusaoSocial)this.pnlInner).setAlterar(false);
			((PnlCadInclusaoSocial)this.pnlInner).carregaDados();
		} else if (actionCmd.equals("ALTERAR_INCLUSAOSOCIAL")) {
			// Update: unlike insert, the panel's record is replaced only inside the inner try, so
			// the panel keeps its old copy when the listing frame is not found.
			try {
				super.addParameter("inclusaoSocial", ((PnlCadInclusaoSocial)this.pnlInner).getInclusaoSocial());
				this.inclusaoSocial = ((RetornoOKInclusaoSocial)super.executeAction(e)).getInclusaoSocial();
				super.buttAlterarClicked();				
				
				try {
					FrmInclusaoSocialPri frmInclusaoSocialPri = (FrmInclusaoSocialPri)super.getFrameFromDesktop("FrmInclusaoSocialPri");
					frmInclusaoSocialPri.alteraObjTableInclusaoSocial(this.inclusaoSocial);
					((PnlCadInclusaoSocial)this.pnlInner).setInclusaoSocial(this.inclusaoSocial);
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}
								
				msg = super.getMensagem(1873);
				super.setInformationMessage(msg.getMensagem(), "");
			} catch (SfingeScreenException e1) {
				((PnlCadInclusaoSocial)this.pnlInner).posicionaFocusInicial();
				e1.printStackTrace();
			} catch (SfingeValidateException e2) {
				super.showErrorDialog(e2.getErrorCode());
				((PnlCadInclusaoSocial)this.pnlInner).pocisionaFocusPosErro(e2.getErrorCode());
			}
		} else if (actionCmd.equals("EXCLUIR_INCLUSAOSOCIAL")) {
			// Delete: after the action the panel drops back to insert mode, so carregaDados resets
			// the id to 0 and empties the name.
			try {
				super.addParameter("inclusaoSocial", ((PnlCadInclusaoSocial)this.pnlInner).getInclusaoSocial());
				this.inclusaoSocial = ((RetornoOKInclusaoSocial)super.executeAction(e)).getInclusaoSocial();
				super.buttRemoverClicked();
				((PnlCadInclusaoSocial)this.pnlInner).setAlterar(false);
				((PnlCadInclusaoSocial)this.pnlInner).carregaDados();
				
				try {
					FrmInclusaoSocialPri frmInclusaoSocialPri = (FrmInclusaoSocialPri)super.getFrameFromDesktop("FrmInclusaoSocialPri");
					frmInclusaoSocialPri.removeObjTableInclusaoSocial();
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}
				
				msg = super.getMensagem(1874);
				super.setInformationMessage(msg.getMensagem(), "");
			} catch (SfingeScreenException e1) {
				((PnlCadInclusaoSocial)this.pnlInner).posicionaFocusInicial();
				e1.printStackTrace();
			} catch (SfingeValidateException e2) {
				super.showErrorDialog(e2.getErrorCode());
				((PnlCadInclusaoSocial)this.pnlInner).pocisionaFocusPosErro(e2.getErrorCode());
			}
		} else if (actionCmd.equals("CANCELAR_INCLUSAOSOCIAL")) {
			// Reloads the panel according to its current mode: it restores the stored record in
			// alter mode and clears the fields otherwise.
			super.buttCancelarClicked();
			((PnlCadInclusaoSocial)this.pnlInner).carregaDados();
		}
	}
	
}
