/*
 * Hosts PnlCadAppAlienacaoBem and routes its button commands for one aplicação dos recursos da alienação de bens record of an LDO. loadPnlInner
 * reads the "AplicacaoAlienacaoBem" and "LDO" parameters; postInitialize gives the panel the LDO id and has it
 * show the year and set the buttons for the competência. Each command sends the panel's record as
 * the "aplicacaoAlienacaoBem" parameter, keeps the returned record and mirrors the change in the open
 * FrmAppAlienacaoBemPri.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.aplicacaoAlienacaoBem;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.AplicacaoAlienacaoBem;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKAplicacaoAlienacaoBem;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

public class FrmCadAppAlienacaoBem extends FrmGeneric {

	/**
	 * Both LDO forms stay consistent: the id is copied from the LDO in loadPnlInner and handed to
	 * the panel in postInitialize, which uses it to show the year and to tag every record it
	 * builds.
	 */
	private long identificadorLDO;
	/**
	 * Holds the record returned by the last successful insert or update, or the one passed in as a
	 * parameter; the panel gets the same object through setAplicacaoAlienacaoBem.
	 */
	private AplicacaoAlienacaoBem aplicacaoAlienacaoBem = null;
	private LeiDiretrizesOrcamentaria ldo = null;

	public FrmCadAppAlienacaoBem(Hashtable parameters) {
		super(parameters, "CADAPLICACAOALIENACAOBEM");
	}

	@Override
	public void loadAdditionalButtons() {
	}

	@Override
	protected PnlInner loadPnlInner() {
		// "AplicacaoAlienacaoBem" may be absent, and the panel then works on a new empty record;
		// "LDO" must be present, because its id is read two lines below.
		this.aplicacaoAlienacaoBem = (AplicacaoAlienacaoBem) this.parameters.get("AplicacaoAlienacaoBem");
		this.ldo = (LeiDiretrizesOrcamentaria) this.parameters.get("LDO");
		this.identificadorLDO = this.ldo.getId();
		return new PnlCadAppAlienacaoBem(this, this.aplicacaoAlienacaoBem, this.ldo);
	}

	@Override
	public void postInitialize() {
		// Must be set before getAnoLDO, which shows the year only when this id matches the LDO's
		// own id; with the default 0 the year field would stay blank.
		getPnl().identificadorLDO = this.identificadorLDO;
		getPnl().getAnoLDO();
		try {
			// Disables the buttons when the released competência is not an allowed one; a
			// SfingeValidateException here is only printed, so the buttons keep their previous
			// state.
			getPnl().getCompetenciaProg();
		} catch (SfingeValidateException e) {
			e.printStackTrace();
		}
	}

	private PnlCadAppAlienacaoBem getPnl() {
		return (PnlCadAppAlienacaoBem) pnlInner;
	}

	private FrmAppAlienacaoBemPri getFrmPri() throws FrameNotFoundException {
		return (FrmAppAlienacaoBemPri) super.getFrameFromDesktop("FrmAppAlienacaoBemPri");
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String actionCmd = e.getActionCommand();
		try {
			// The panel builds and validates the record before addParameter runs, so a validation
			// error jumps to the catch below and no action is executed.
			if (actionCmd.equals("INCLUIR_APLICACAOALIENACAOBEM")) {
				super.addParameter("aplicacaoAlienacaoBem", getPnl().getAplicacaoAlienacaoBem());
				// The returned record carries the id the server assigned. Storing it, then
				// switching to alter mode, lets carregaDados show that id and lets the next update
				// send it.
				this.aplicacaoAlienacaoBem = ((RetornoOKAplicacaoAlienacaoBem) super.executeAction(e)).getAplicacaoAlienacaoBem();
				getPnl().setAplicacaoAlienacaoBem(this.aplicacaoAlienacaoBem);
				super.buttIncluirClicked();
				getPnl().setAlterar(true);
				getPnl().carregaDados();
				// If the listing frame is not open, the exception is only printed; the record is
				// already saved, so the form keeps going.
				try {
					getFrmPri().insereObjTableAplicacaoAlienacaoBem(this.aplicacaoAlienacaoBem);
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}
			} else if (actionCmd.equals("ALTERAR_APLICACAOALIENACAOBEM")) {
				super.addParameter("aplicacaoAlienacaoBem", getPnl().getAplicacaoAlienacaoBem());
				// Unlike insert, alter mode is already set and the fields already match, so
				// carregaDados is not called.
				this.aplicacaoAlienacaoBem = ((RetornoOKAplicacaoAlienacaoBem) super.executeAction(e)).getAplicacaoAlienacaoBem();
				getPnl().setAplicacaoAlienacaoBem(this.aplicacaoAlienacaoBem);
				super.buttAlterarClicked();
				try {
					getFrmPri().alteraObjTableAplicacaoAlienacaoBem(this.aplicacaoAlienacaoBem);
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}
			} else if (actionCmd.equals("EXCLUIR_APLICACAOALIENACAOBEM")) {
				// Only the id and the LDO are sent for removal, and the value executeAction
				// returns is ignored.
				super.addParameter("aplicacaoAlienacaoBem", getPnl().getExcluiAplicacaoAlienacaoBem());
				super.executeAction(e);
				super.buttRemoverClicked();
				// Going back to insert mode makes carregaDados clear the fields and reset the
				// panel's id to 0, so a later include creates a new record.
				getPnl().setAlterar(false);
				getPnl().carregaDados();
				try {
					getFrmPri().removeObjTableAplicacaoAlienacaoBem();
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}
			} else if (actionCmd.equals("NOVO_REGISTRO")) {
				super.buttNovaClicked();
				getPnl().setAlterar(false);
				getPnl().carregaDados();
				getPnl().posicionaFocusInicial();
			} else if (actionCmd.equals("CANCELAR_APLICACAOALIENACAOBEM")) {
				// carregaDados reloads the stored record in alter mode or clears the fields in
				// insert mode, which drops any unsaved edits.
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
