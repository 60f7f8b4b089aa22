/*
 * Runs the entry form for one contingent liability tied to an LDO, covering include, alter,
 * delete, new and cancel. loadPnlInner reads the record and the LDO from the frame parameters,
 * keeps the LDO id and builds the PnlCadPassivoContingente panel. postInitialize then passes that
 * id to the panel and has it load its year and competence data. Include, alter and delete all
 * follow the same path: put the panel's record in the parameters under "passivoContingente", call
 * executeAction, and cast the result to RetornoOKPassivoContingente. The returned record then
 * updates this form's state and the open list frame.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.passivoContingente;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.PassivoContingente;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKPassivoContingente;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

/**
 * Cadastro de Passivo Contingente.
 *
 */
public class FrmCadPassivoContingente extends FrmGeneric {
	/**
	 * Set only in loadPnlInner from ldo.getId(). postInitialize copies it into the panel, so it
	 * keeps its default of 0 if postInitialize runs before loadPnlInner.
	 */
	private long identificadorLDO;
	private LeiDiretrizesOrcamentaria ldo = null;
	/**
	 * Starts as the record given in the parameters. Each successful include, alter or delete
	 * replaces it with the record returned by executeAction.
	 */
	private PassivoContingente passivoContingente = null;

	/**
	 * Construtor padrao.
	 * 
	 * @param parameters
	 *            Hashtable
	 */
	public FrmCadPassivoContingente(final Hashtable parameters) {
		// The parameters must hold the keys "LDO" and "PassivoContingente", because loadPnlInner
		// reads both.
		super(parameters, "CADPASSIVOCONTINGENTE");
	}

	/**
	 * @see br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric#postInitialize()
	 */
	public void postInitialize() {
		((PnlCadPassivoContingente) pnlInner).identificadorLDO = identificadorLDO;
		((PnlCadPassivoContingente) pnlInner).getAnoLDO();
		// A validation failure while loading the competence data is only printed, and the form
		// stays open without it.
		try {
			((PnlCadPassivoContingente) pnlInner)
					.getCompetenciaProg();
		} catch (SfingeValidateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Implementacao do metodo abstrato loadAdditionalButtons.
	 * 
	 * @see br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric#loadAdditionalButtons()
	 */
	public void loadAdditionalButtons() {

	}

	/**
	 * Implementacao do metodo abstrato loadPnlInner.
	 * 
	 * @return PnlInner.
	 * @see br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric#loadPnlInner()
	 */
	protected PnlInner loadPnlInner() {

		// Hashtable.get returns null for an absent key, and that null goes to the panel
		// constructor unchanged.
		passivoContingente = (PassivoContingente) parameters
				.get("PassivoContingente");
		ldo = (LeiDiretrizesOrcamentaria) parameters.get("LDO");
		// If the parameters have no "LDO" entry, ldo is null and this call throws
		// NullPointerException.
		identificadorLDO = ldo.getId();

		return new PnlCadPassivoContingente(this, passivoContingente);

	}

	/**
	 * Implementacao do metodo actionPerformed.
	 * 
	 * @param e
	 *            ActionEvent
	 * @see br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(final ActionEvent e) {

		// Each branch below matches one exact command string. A command that matches none of them
		// does nothing.
		String actionCmd = e.getActionCommand();

		/** Botao INCLUIR do cadastro **/
		if (actionCmd.equals("INCLUIR_PASSIVOCONTINGENTE")) {

			// A failure in addParameter or executeAction skips the rest of the try block, so
			// neither the panel nor the list is touched.
			try {
				/**
				 * Passando o Objeto como parametro e executando a acao
				 **/
				super.addParameter("passivoContingente",
						((PnlCadPassivoContingente) pnlInner)
								.getPassivoContingente());
				// The record returned by the action, not the one sent, is put back into the panel.
				// The panel is switched to alter mode so the saved record can be edited next.
				passivoContingente = ((RetornoOKPassivoContingente) super
						.executeAction(e)).getPassivoContingente();

				/** chamando metodo da classe GENERIC **/
				super.buttIncluirClicked();
				((PnlCadPassivoContingente) pnlInner)
						.setPassivoContingente(passivoContingente);
				((PnlCadPassivoContingente) pnlInner).setAlterar(true);
				((PnlCadPassivoContingente) pnlInner).carregaDados();

				// If the list frame is not open, the lookup failure is only printed. The record
				// stays saved and no list row is added.
				try {
					final FrmPassivoContingentePri frmPassivoContingentePri = (FrmPassivoContingentePri) super
							.getFrameFromDesktop("FrmPassivoContingentePri");
					frmPassivoContingentePri
							.insereObjTablePassivoContingente(passivoContingente);
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}
				MensagemErro msg = super.getMensagem(1819L);
				super.setInformationMessage(msg.getMensagem(), "");
			} catch (SfingeScreenException e1) {
				((PnlCadPassivoContingente) pnlInner).posicionaFocusInicial();
				e1.printStackTrace();
			} catch (SfingeValidateException e2) {
				// The same error code chooses both the dialog message and the field that receives
				// focus.
				super.showErrorDialog(e2.getErrorCode());
				((PnlCadPassivoContingente) pnlInner)
						.pocisionaFocusPosErro(e2.getErrorCode());
			}
		}

		/** Botao NOVO do cadastro **/
		else if (actionCmd.equals("NOVO_REGISTRO")) {
			/** chamando metodo da classe GENERIC **/
			super.buttNovaClicked();
			((PnlCadPassivoContingente) pnlInner).setAlterar(false);
			((PnlCadPassivoContingente) pnlInner).carregaDados();
		}

		/** Botao ALTERAR do cadastro **/
		else if (actionCmd.equals("ALTERAR_PASSIVOCONTINGENTE")) {

			// Unlike include, this branch does not call carregaDados. The panel gets the returned
			// record only inside the inner try, after the list row is updated.
			try {
				/**
				 * Passando o Objeto como parametro e executando a acao
				 **/
				super.addParameter("passivoContingente",
						((PnlCadPassivoContingente) pnlInner)
								.getPassivoContingente());
				passivoContingente = ((RetornoOKPassivoContingente) super
						.executeAction(e)).getPassivoContingente();

				/** chamando metodo da classe GENERIC **/
				super.buttAlterarClicked();

				// The lookup name must match the name the list frame gives its base constructor.
				try {
					final FrmPassivoContingentePri frmPassivoContingentePri = (FrmPassivoContingentePri) super
							.getFrameFromDesktop("FrmPassivoContingentePri");
					frmPassivoContingentePri
							.alteraObjTablePassivoContingente(passivoContingente);
					((PnlCadPassivoContingente) pnlInner)
							.setPassivoContingente(passivoContingente);
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}
				MensagemErro msg = super.getMensagem(1871L);
				super.setInformationMessage(msg.getMensagem(), "");
			} catch (SfingeScreenException e1) {
				((PnlCadPassivoContingente) pnlInner).posicionaFocusInicial();
				e1.printStackTrace();
			} catch (SfingeValidateException e2) {
				super.showErrorDialog(e2.getErrorCode());
				((PnlCadPassivoContingente) pnlInner)
						.pocisionaFocusPosErro(e2.getErrorCode());
			}
		}

		/** Botao EXCLUIR do cadastro **/
		else if (actionCmd.equals("EXCLUIR_PASSIVOCONTINGENTE")) {
			// Delete sends the record from getExcluirPassivoContingente, not from
			// getPassivoContingente. On success the panel leaves alter mode and reloads, and the
			// list drops its selected row.
			try {
				/**
				 * Passando o Objeto como parametro e executando a acao
				 **/
				super.addParameter("passivoContingente",
						((PnlCadPassivoContingente) pnlInner)
								.getExcluirPassivoContingente());
				passivoContingente = ((RetornoOKPassivoContingente) super
						.executeAction(e)).getPassivoContingente();

				/** chamando metodo da classe GENERIC **/
				super.buttRemoverClicked();
				((PnlCadPassivoContingente) pnlInner).setAlterar(false);
				((PnlCadPassivoContingente) pnlInner).carregaDados();

				try {
					final FrmPassivoContingentePri frmPassivoContingentePri = (FrmPassivoContingentePri) super
							.getFrameFromDesktop("FrmPassivoContingentePri");
					frmPassivoContingentePri.removeObjTablePassivoContingente();
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}

				MensagemErro msg = super.getMensagem(1872L);
				super.setInformationMessage(msg.getMensagem(), "");
			} catch (SfingeScreenException e1) {
				((PnlCadPassivoContingente) pnlInner).posicionaFocusInicial();
				e1.printStackTrace();
			} catch (SfingeValidateException e2) {
				super.showErrorDialog(e2.getErrorCode());
				((PnlCadPassivoContingente) pnlInner)
						.pocisionaFocusPosErro(e2.getErrorCode());
			}
		}

		/** Botao CANCELAR do cadastro **/
		else if (actionCmd.equals("CANCELAR_PASSIVOCONTINGENTE")) {
			// Cancel calls no action. It only resets the base form state and reloads the panel.
			super.buttCancelarClicked();
			((PnlCadPassivoContingente) pnlInner).carregaDados();
		}
	}
}
