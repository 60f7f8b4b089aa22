/*
 * Hosts PnlCadastroAlienacaoBem and routes its button commands for one alienação de bem record of an LDO. loadPnlInner
 * reads the "AlienacaoBem" and "LDO" parameters; postInitialize gives the panel the LDO id and has it
 * show the year and set the buttons for the competência. Each command sends the panel's record as
 * the "alienacaoBem" parameter, keeps the returned record and mirrors the change in the open
 * FrmAlienacaoBemPri.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.alienacaoBem;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.AlienacaoBem;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKAlienacaoBem;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

public class FrmCadastroAlienacaoBem extends FrmGeneric {

	/**
	 * Copied from the LDO in loadPnlInner and handed to the panel in postInitialize.
	 */
	private long identificadorLDO;
	/**
	 * Starts as the "AlienacaoBem" parameter, which may be absent, and is then replaced by each
	 * record returned from insert or update.
	 */
	private AlienacaoBem alienacaoBem = null;
	private LeiDiretrizesOrcamentaria ldo = null;

	public FrmCadastroAlienacaoBem(Hashtable parameters) {
		super(parameters, "CADALIENACAOBEM");
	}

	@Override
	public void loadAdditionalButtons() {
	}

	@Override
	protected PnlInner loadPnlInner() {
		// A missing "AlienacaoBem" is fine, since the panel substitutes a new record. A missing
		// "LDO" fails on the getId call below.
		this.alienacaoBem = (AlienacaoBem) this.parameters.get("AlienacaoBem");
		this.ldo = (LeiDiretrizesOrcamentaria) this.parameters.get("LDO");
		this.identificadorLDO = this.ldo.getId();
		return new PnlCadastroAlienacaoBem(this, this.alienacaoBem, this.ldo);
	}

	@Override
	public void postInitialize() {
		// Must be set before getAnoLDO, which shows the year only when this id equals the LDO's
		// own id.
		getPnl().identificadorLDO = this.identificadorLDO;
		getPnl().getAnoLDO();
		try {
			// Stores numCompetencia, which every record built later carries, and disables the
			// buttons outside the first bimester. A validation error here is only printed.
			getPnl().getCompetenciaProg();
		} catch (SfingeValidateException e) {
			e.printStackTrace();
		}
	}

	private PnlCadastroAlienacaoBem getPnl() {
		return (PnlCadastroAlienacaoBem) pnlInner;
	}

	private FrmAlienacaoBemPri getFrmPri() throws FrameNotFoundException {
		// Looked up by name on each command. If the list frame is not open, the exception is
		// caught per command and the save still stands.
		return (FrmAlienacaoBemPri) super.getFrameFromDesktop("FrmAlienacaoBemPri");
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String actionCmd = e.getActionCommand();
		try {
			if (actionCmd.equals("INCLUIR_ALIENACAOBEM")) {
				// getAlienacaoBem validates before anything is sent, so invalid input throws
				// SfingeValidateException and skips executeAction; the handler at the end reports
				// it.
				super.addParameter("alienacaoBem", getPnl().getAlienacaoBem());
				// The returned record replaces the local one. Alter mode plus carregaDados then
				// take its id into the panel, so a later ALTERAR updates this same record.
				this.alienacaoBem = ((RetornoOKAlienacaoBem) super.executeAction(e)).getAlienacaoBem();
				getPnl().setAlienacaoBem(this.alienacaoBem);
				super.buttIncluirClicked();
				getPnl().setAlterar(true);
				getPnl().carregaDados();
				try {
					getFrmPri().insereObjTableAlienacaoBem(this.alienacaoBem);
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}
			} else if (actionCmd.equals("ALTERAR_ALIENACAOBEM")) {
				super.addParameter("alienacaoBem", getPnl().getAlienacaoBem());
				// The panel stays in alter mode and its fields keep what was typed; only the
				// stored record is replaced.
				this.alienacaoBem = ((RetornoOKAlienacaoBem) super.executeAction(e)).getAlienacaoBem();
				getPnl().setAlienacaoBem(this.alienacaoBem);
				super.buttAlterarClicked();
				try {
					getFrmPri().alteraObjTableAlienacaoBem(this.alienacaoBem);
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}
			} else if (actionCmd.equals("EXCLUIR_ALIENACAOBEM")) {
				// Only the id and LDO reference are sent. Afterwards insert mode and carregaDados
				// reset the id to 0 and clear the fields.
				super.addParameter("alienacaoBem", getPnl().getExcluiAlienacaoBem());
				super.executeAction(e);
				super.buttRemoverClicked();
				getPnl().setAlterar(false);
				getPnl().carregaDados();
				try {
					getFrmPri().removeObjTableAlienacaoBem();
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}
			} else if (actionCmd.equals("NOVO_REGISTRO")) {
				// Switches to insert mode, clears the fields and puts focus on the first editable
				// field.
				super.buttNovaClicked();
				getPnl().setAlterar(false);
				getPnl().carregaDados();
				getPnl().posicionaFocusInicial();
			} else if (actionCmd.equals("CANCELAR_ALIENACAOBEM")) {
				super.buttCancelarClicked();
				// Reloads according to the current mode: alter mode shows the stored record again,
				// insert mode clears the fields.
				getPnl().carregaDados();
			}
		} catch (SfingeScreenException e1) {
			// Screen errors only move focus back to the first field and print the trace; no dialog
			// is shown.
			getPnl().posicionaFocusInicial();
			e1.printStackTrace();
		} catch (SfingeValidateException e2) {
			// The same error code picks the message and, through pocisionaFocusPosErro, the field
			// that gets focus.
			super.showErrorDialog(e2.getErrorCode());
			getPnl().pocisionaFocusPosErro(e2.getErrorCode());
		}
	}
}
