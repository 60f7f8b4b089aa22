/*
 * Hosts PnlCadastroPercentualParticipacaoPoderes and routes its button commands for one record of
 * the share of each power or body in the LDO. loadPnlInner reads the "PercentualParticipacaoPoderes"
 * and "LDO" parameters; postInitialize gives the panel the LDO id, the released competência and the
 * LDO year. Each command sends the panel's record as "percentualParticipacaoPoderes", keeps the
 * returned record and mirrors the change in the open FrmPercPartPoderesPri.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.percentualParticipacaoPoderes;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.PercentualParticipacaoPoderes;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKPercentualParticipacaoPoderes;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

public class FrmCadastroPercentualParticipacaoPoderes extends FrmGeneric {

	/**
	 * Last record returned by executeAction; after each insert or update it replaces the panel's
	 * record.
	 */
	private PercentualParticipacaoPoderes percentualParticipacaoPoderes;
	/**
	 * Kept after loadPnlInner, because postInitialize reads its id and year.
	 */
	private LeiDiretrizesOrcamentaria ldo;

	public FrmCadastroPercentualParticipacaoPoderes(Hashtable parameters) {
		super(parameters, "PnlCadastroPercentualParticipacaoPoderes.3");
	}

	@Override
	public void loadAdditionalButtons() {
	}

	@Override
	protected PnlInner loadPnlInner() {
		this.percentualParticipacaoPoderes = (PercentualParticipacaoPoderes) this.parameters.get("PercentualParticipacaoPoderes");
		this.ldo = (LeiDiretrizesOrcamentaria) this.parameters.get("LDO");
		return new PnlCadastroPercentualParticipacaoPoderes(this, this.percentualParticipacaoPoderes, this.ldo);
	}

	@Override
	public void postInitialize() {
		getPnl().setIdLDO(this.ldo.getId());
		getPnl().setNumeroCompetencia(super.getCompetenciaLiberada().getNumeroCompetencia());
		getPnl().getJtxtAnoLDO().setText(Integer.toString(this.ldo.getAnoLDO()));
	}

	private PnlCadastroPercentualParticipacaoPoderes getPnl() {
		return (PnlCadastroPercentualParticipacaoPoderes) pnlInner;
	}

	/**
	 * Throws FrameNotFoundException when no FrmPercPartPoderesPri is on the desktop; each caller
	 * below catches it and only prints the trace, so the saved change stands.
	 */
	private FrmPercPartPoderesPri getFrmPri() throws FrameNotFoundException {
		return (FrmPercPartPoderesPri) super.getFrameFromDesktop("FrmPercPartPoderesPri");
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String actionCmd = e.getActionCommand();
		try {
			if (actionCmd.equals("INCLUIR_PERCENTUALPARTICIPACAOPODERES")) {
				// If building the record throws SfingeValidateException, nothing is added as a
				// parameter and the action does not run.
				super.addParameter("percentualParticipacaoPoderes", getPnl().getPercentualParticipacaoPoderes());
				this.percentualParticipacaoPoderes = ((RetornoOKPercentualParticipacaoPoderes) super.executeAction(e))
						.getPercentualParticipacaoPoderes();
				// The returned record goes to the panel first; only then does the panel switch to
				// alter mode and reload.
				getPnl().setPercentualParticipacaoPoderes(this.percentualParticipacaoPoderes);
				super.buttIncluirClicked();
				getPnl().setAlterar(true);
				getPnl().carregaDados();
				try {
					// The listing is updated last, after the panel, so a missing listing frame
					// leaves the insert in place.
					getFrmPri().insereObjTablePercentualParticipacaoPoderes(this.percentualParticipacaoPoderes);
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}
			} else if (actionCmd.equals("ALTERAR_PERCENTUALPARTICIPACAOPODERES")) {
				super.addParameter("percentualParticipacaoPoderes", getPnl().getPercentualParticipacaoPoderes());
				this.percentualParticipacaoPoderes = ((RetornoOKPercentualParticipacaoPoderes) super.executeAction(e))
						.getPercentualParticipacaoPoderes();
				getPnl().setPercentualParticipacaoPoderes(this.percentualParticipacaoPoderes);
				super.buttAlterarClicked();
				try {
					getFrmPri().alteraObjTablePercentualParticipacaoPoderes(this.percentualParticipacaoPoderes);
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}
			} else if (actionCmd.equals("EXCLUIR_PERCENTUALPARTICIPACAOPODERES")) {
				// For removal the panel supplies a separate record through
				// getExcluiPercentualParticipacaoPoderes, and the result of executeAction is not
				// used.
				super.addParameter("percentualParticipacaoPoderes", getPnl().getExcluiPercentualParticipacaoPoderes());
				super.executeAction(e);
				super.buttRemoverClicked();
				// After the removal the panel goes back to insert mode and is reloaded.
				getPnl().setAlterar(false);
				getPnl().carregaDados();
				try {
					getFrmPri().removeObjTablePercentualParticipacaoPoderes();
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}
			} else if (actionCmd.equals("NOVO_REGISTRO")) {
				// The framework's new-record state comes first, then the panel switches to insert
				// mode, reloads and takes the initial focus.
				super.buttNovaClicked();
				getPnl().setAlterar(false);
				getPnl().carregaDados();
				getPnl().posicionaFocusInicial();
			} else if (actionCmd.startsWith("CANCELAR")) {
				super.buttCancelarClicked();
				getPnl().carregaDados();
			}
		} catch (SfingeScreenException e1) {
			getPnl().posicionaFocusInicial();
			e1.printStackTrace();
		} catch (SfingeValidateException e2) {
			// Validation errors show the dialog for their code, then the panel moves the focus to
			// the field linked to that code.
			super.showErrorDialog(e2.getErrorCode());
			getPnl().posicionaFocusPosErro(e2.getErrorCode());
		}
	}
}
