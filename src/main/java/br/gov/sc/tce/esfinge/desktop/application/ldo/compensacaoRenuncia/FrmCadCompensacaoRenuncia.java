/*
 * Hosts PnlCadCompensacaoRenuncia and routes its button commands for one compensação da renúncia de receita record of an LDO. loadPnlInner
 * reads the "CompensacaoRenuncia" and "LDO" parameters; postInitialize gives the panel the LDO id and has it
 * show the year and set the buttons for the competência. Each command sends the panel's record as
 * the "compensacaoRenuncia" parameter, keeps the returned record and mirrors the change in the open
 * FrmCompRenunciaPri.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.compensacaoRenuncia;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.CompensacaoRenuncia;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKCompensacaoRenuncia;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

public class FrmCadCompensacaoRenuncia extends FrmGeneric {

	/**
	 * Taken from the LDO in loadPnlInner and pushed to the panel in postInitialize; the panel
	 * needs it for the year display and for the LDO reference in each record.
	 */
	private long identificadorLDO;
	/**
	 * Holds the last record the server returned, or the one passed in as a parameter.
	 */
	private CompensacaoRenuncia compensacaoRenuncia = null;
	private LeiDiretrizesOrcamentaria ldo = null;

	public FrmCadCompensacaoRenuncia(Hashtable parameters) {
		super(parameters, "CADCOMPENSACAORENUNCIA");
	}

	@Override
	public void loadAdditionalButtons() {
	}

	@Override
	protected PnlInner loadPnlInner() {
		// "CompensacaoRenuncia" may be missing, and the panel then starts from a new bean; "LDO"
		// is required, since its id is read right after.
		this.compensacaoRenuncia = (CompensacaoRenuncia) this.parameters.get("CompensacaoRenuncia");
		this.ldo = (LeiDiretrizesOrcamentaria) this.parameters.get("LDO");
		this.identificadorLDO = this.ldo.getId();
		return new PnlCadCompensacaoRenuncia(this, this.compensacaoRenuncia, this.ldo);
	}

	@Override
	public void postInitialize() {
		// Must come before getAnoLDO, whose id comparison would otherwise use the default 0 and
		// leave the year blank.
		getPnl().identificadorLDO = this.identificadorLDO;
		getPnl().getAnoLDO();
		try {
			// A SfingeValidateException here is only printed, and the buttons keep whatever state
			// they had.
			getPnl().getCompetenciaProg();
		} catch (SfingeValidateException e) {
			e.printStackTrace();
		}
	}

	private PnlCadCompensacaoRenuncia getPnl() {
		return (PnlCadCompensacaoRenuncia) pnlInner;
	}

	private FrmCompRenunciaPri getFrmPri() throws FrameNotFoundException {
		return (FrmCompRenunciaPri) super.getFrameFromDesktop("FrmCompRenunciaPri");
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String actionCmd = e.getActionCommand();
		try {
			if (actionCmd.equals("INCLUIR_COMPENSACAORENUNCIA")) {
				// getCompensacaoRenuncia validates first, so a bad form throws before addParameter
				// and nothing is sent.
				super.addParameter("compensacaoRenuncia", getPnl().getCompensacaoRenuncia());
				// Keeping the returned record and switching to alter mode lets carregaDados show
				// the new id and send it on the next update.
				this.compensacaoRenuncia = ((RetornoOKCompensacaoRenuncia) super.executeAction(e)).getCompensacaoRenuncia();
				getPnl().setCompensacaoRenuncia(this.compensacaoRenuncia);
				super.buttIncluirClicked();
				getPnl().setAlterar(true);
				getPnl().carregaDados();
				// A missing listing frame is only printed, because the save has already succeeded.
				try {
					getFrmPri().insereObjTableCompensacaoRenuncia(this.compensacaoRenuncia);
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}
			} else if (actionCmd.equals("ALTERAR_COMPENSACAORENUNCIA")) {
				super.addParameter("compensacaoRenuncia", getPnl().getCompensacaoRenuncia());
				// Alter mode and the fields are already correct, so no reload follows.
				this.compensacaoRenuncia = ((RetornoOKCompensacaoRenuncia) super.executeAction(e)).getCompensacaoRenuncia();
				getPnl().setCompensacaoRenuncia(this.compensacaoRenuncia);
				super.buttAlterarClicked();
				try {
					getFrmPri().alteraObjTableCompensacaoRenuncia(this.compensacaoRenuncia);
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}
			} else if (actionCmd.equals("EXCLUIR_COMPENSACAORENUNCIA")) {
				// Only id and LDO travel for removal; executeAction's return value is discarded.
				super.addParameter("compensacaoRenuncia", getPnl().getExcluiCompensacaoRenuncia());
				super.executeAction(e);
				super.buttRemoverClicked();
				// Insert mode makes carregaDados clear the fields and zero the id before the list
				// row is removed.
				getPnl().setAlterar(false);
				getPnl().carregaDados();
				try {
					getFrmPri().removeObjTableCompensacaoRenuncia();
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}
			} else if (actionCmd.equals("NOVO_REGISTRO")) {
				super.buttNovaClicked();
				getPnl().setAlterar(false);
				getPnl().carregaDados();
				getPnl().posicionaFocusInicial();
			} else if (actionCmd.equals("CANCELAR_COMPENSACAORENUNCIA")) {
				// In alter mode carregaDados restores the stored record; in insert mode it blanks
				// the fields.
				super.buttCancelarClicked();
				getPnl().carregaDados();
			}
		} catch (SfingeScreenException e1) {
			getPnl().posicionaFocusInicial();
			e1.printStackTrace();
		} catch (SfingeValidateException e2) {
			super.showErrorDialog(e2.getErrorCode());
			getPnl().pocisionaFocusPosErro(e2.getErrorCode());
		}
	}
}
