/*
 * Form for entering, changing and deleting one PatrimonioLiquido record of a given LDO. The record
 * and its LDO arrive in the parameters table and are handed to PnlCadastroPatrimonioLiquido when
 * the panel is built. After initialisation the panel receives the LDO id, the LDO year and the
 * released competence number. Each button command places the panel's object in the parameters and
 * runs executeAction. It then resets the panel and mirrors the change into the open
 * FrmPatrimonioLiquidoPri list, so both screens show the same data.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.patrimonioLiquido;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.PatrimonioLiquido;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKPatrimonioLiquido;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

public class FrmCadastroPatrimonioLiquido extends FrmGeneric {

	/**
	 * These are copied from the LDO in loadPnlInner and pushed into the panel only in
	 * postInitialize, so loadPnlInner must run first.
	 */
	private long idLDO;
	private long anoLDO;
	private long numeroCompetencia;

	private PatrimonioLiquido patrimonioLiquido = null;
	private LeiDiretrizesOrcamentaria ldo = null;
	
	public FrmCadastroPatrimonioLiquido(Hashtable parameters) {
		super(parameters, "FrmCadastroPatrimonioLiquido.1");
	}

	@Override
	public void loadAdditionalButtons() {
	}

	@Override
	protected PnlInner loadPnlInner() {
		// Both keys are read without checks, and a missing LDO entry leaves ldo null so the next
		// line fails.
		patrimonioLiquido = (PatrimonioLiquido) parameters.get("PatrimonioLiquido");
		ldo = (LeiDiretrizesOrcamentaria) parameters.get("LDO");
		this.idLDO = ldo.getId();
		this.anoLDO = ldo.getAnoLDO();
		return new PnlCadastroPatrimonioLiquido(this, patrimonioLiquido);
	}

	@Override
	public void postInitialize() {
		numeroCompetencia = super.getCompetenciaLiberada().getNumeroCompetencia();
		PnlCadastroPatrimonioLiquido pnlDetalhe = (PnlCadastroPatrimonioLiquido) pnlInner;
		pnlDetalhe.getJtxtAnoLDO().setText(Long.toString(anoLDO));
		pnlDetalhe.setIdLDO(this.idLDO);
		pnlDetalhe.setNumeroCompetencia(numeroCompetencia);
		// A record opened for change whose competence differs from the released one becomes
		// read-only: every button is switched off and the panel fields are disabled. For example,
		// released competence 3 with record competence 2 locks the form, while a record with
		// isAlterar false is not locked here.
		if(pnlDetalhe.isAlterar() && (numeroCompetencia != pnlDetalhe.getCompetenciaPatrimonioLiquido())) {
			super.setNovaEnable(false);
			super.setIncluirEnable(false);
			super.setAlterarEnable(false);
			super.setRemoverEnable(false);
			super.setCancelarEnable(false);
			((PnlCadastroPatrimonioLiquido) pnlInner).desabilitaCampos();
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String actionCmd = e.getActionCommand();
		
		if (actionCmd.equals("INCLUIR_PATRIMONIOLIQUIDO")) {
			try {
				// The object is added as a parameter before executeAction runs; the result is cast
				// to RetornoOKPatrimonioLiquido to get the saved object, which replaces the
				// panel's copy.
				super.addParameter("patrimonioLiquido", ((PnlCadastroPatrimonioLiquido) pnlInner).getPatrimonioLiquido());
				patrimonioLiquido = ((RetornoOKPatrimonioLiquido) super.executeAction(e)).getPatrimonioLiquido();
				((PnlCadastroPatrimonioLiquido) pnlInner).setPatrimonioLiquido(patrimonioLiquido);
				super.buttIncluirClicked();
				((PnlCadastroPatrimonioLiquido) pnlInner).setAlterar(true);
				((PnlCadastroPatrimonioLiquido) pnlInner).carregaDados();
				// If the list frame is not open, the lookup fails and only a stack trace is
				// printed; the save already done stands and the panel keeps its new state.
				try {
					FrmPatrimonioLiquidoPri frmPatrimonioLiquidoPri = (FrmPatrimonioLiquidoPri) super.getFrameFromDesktop("FrmPatrimonioLiquidoPri");
					frmPatrimonioLiquidoPri.insereObjTablePatrimonioLiquido(patrimonioLiquido);
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}
			} catch (SfingeScreenException e1) {
				((PnlCadastroPatrimonioLiquido) pnlInner).posicionaFocusInicial();
				e1.printStackTrace();
			} catch (SfingeValidateException e2) {
				// Validation failures show the dialog for the error code and move focus to the
				// field tied to that code.
				super.showErrorDialog(e2.getErrorCode());
				((PnlCadastroPatrimonioLiquido) pnlInner).posicionaFocusPosErro(e2.getErrorCode());
			}
		} 
		else if (actionCmd.equals("NOVO_REGISTRO")) {
			super.buttNovaClicked();
			((PnlCadastroPatrimonioLiquido) pnlInner).setAlterar(false);
			((PnlCadastroPatrimonioLiquido) pnlInner).carregaDados();
		}
		else if (actionCmd.equals("ALTERAR_PATRIMONIOLIQUIDO")) {
			try {
				super.addParameter("patrimonioLiquido", ((PnlCadastroPatrimonioLiquido) pnlInner).getPatrimonioLiquido());
				patrimonioLiquido = ((RetornoOKPatrimonioLiquido) super.executeAction(e)).getPatrimonioLiquido();
				super.buttAlterarClicked();
				// In this branch the panel gets the returned object only when the list frame is
				// found, because that call sits inside the inner try.
				try {
					FrmPatrimonioLiquidoPri frmPatrimonioLiquidoPri = (FrmPatrimonioLiquidoPri) super.getFrameFromDesktop("FrmPatrimonioLiquidoPri");
					frmPatrimonioLiquidoPri.alteraObjTablePatrimonioLiquido(patrimonioLiquido);
					((PnlCadastroPatrimonioLiquido) pnlInner).setPatrimonioLiquido(patrimonioLiquido);
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}
				// A confirmation text is fetched by message id and shown as information after a
				// successful change.
				MensagemErro msg = super.getMensagem(1583L);
				super.setInformationMessage(msg.getMensagem(), "");
			} catch (SfingeScreenException e1) {
				((PnlCadastroPatrimonioLiquido) pnlInner).posicionaFocusInicial();
				e1.printStackTrace();
			} catch (SfingeValidateException e2) {
				super.showErrorDialog(e2.getErrorCode());
				((PnlCadastroPatrimonioLiquido) pnlInner).posicionaFocusPosErro(e2.getErrorCode());
			}
		} 
		else if (actionCmd.equals("EXCLUIR_PATRIMONIOLIQUIDO")) {
			try {
				System.out.println("excluir");
				// Deletion sends the object from getExcluiPatrimonioLiquido rather than
				// getPatrimonioLiquido, and afterwards the panel is reset to new-record mode.
				super.addParameter("patrimonioLiquido", ((PnlCadastroPatrimonioLiquido) pnlInner).getExcluiPatrimonioLiquido());
				patrimonioLiquido = ((RetornoOKPatrimonioLiquido) super.executeAction(e)).getPatrimonioLiquido();
				super.buttRemoverClicked();
				((PnlCadastroPatrimonioLiquido) pnlInner).setAlterar(false);
				((PnlCadastroPatrimonioLiquido) pnlInner).carregaDados();
				try {
					FrmPatrimonioLiquidoPri frmPatrimonioLiquidoPri = (FrmPatrimonioLiquidoPri) super.getFrameFromDesktop("FrmPatrimonioLiquidoPri");
					frmPatrimonioLiquidoPri.removeObjTablePatrimonioLiquido();
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}
				MensagemErro msg = super.getMensagem(1584L);
				super.setInformationMessage(msg.getMensagem(), "");
			} catch (SfingeScreenException e1) {
				((PnlCadastroPatrimonioLiquido) pnlInner).posicionaFocusInicial();
				e1.printStackTrace();
			} catch (SfingeValidateException e2) {
				super.showErrorDialog(e2.getErrorCode());
				((PnlCadastroPatrimonioLiquido) pnlInner).posicionaFocusPosErro(e2.getErrorCode());
			}
		}
		else if (actionCmd.equals("CANCELAR_PATRIMONIOLIQUIDO")) {
			// Cancelling calls no action; it only runs buttCancelarClicked and reloads the panel.
			super.buttCancelarClicked();
			((PnlCadastroPatrimonioLiquido) pnlInner).carregaDados();
		}
	}
}
