/*
 * Runs the desktop form for creating, changing and removing PPA actions, with a PnlCadastroAcaoPPA
 * panel as its inner panel. Each save or removal puts the panel's action into the "acaoPPA"
 * parameter and calls executeAction. On success, the change is copied into the action table of the
 * frame that opened this form: FrmPPAPri or FrmPPAAlteracaoLegal, chosen by the "Tela" parameter.
 * postInitialize makes the form read-only when no PPA is found or when an edited action belongs to
 * a competence other than the current one.
 */
package br.gov.sc.tce.esfinge.desktop.application.ppa.acaoPPA;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.AcaoPPA;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.MetaFisicaAcao;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.MetaFisicaRealizada;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.RetornoOKAcaoPPA;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.desktop.application.generico.textoJuridico.FrmCadTextoJuridico;
import br.gov.sc.tce.esfinge.desktop.application.ppa.ppaPri.FrmPPAAlteracaoLegal;
import br.gov.sc.tce.esfinge.desktop.application.ppa.ppaPri.FrmPPAPri;
import br.gov.sc.tce.esfinge.desktop.application.ppa.ppaPri.PnlPPAPri;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Map;

public class FrmCadastroAcaoPPA extends FrmGeneric {

	private long idTextoJuridico;

	private long idPrograma;

	private long codigoAcao;

	private String dscrPPA = null;

	private String dscrNumeroLei = null;

	private String dscrPrograma = null;

	/**
	 * Starts as the "AcaoPPA" parameter and is replaced only after a successful inclusion.
	 * postInitialize and getRemoveMessageParameters read it, and null means there is no saved
	 * action to check.
	 */
	private AcaoPPA acaoPPA = null;

	private PnlPPAPri pnlPPAPri = null;

	public FrmCadastroAcaoPPA(Hashtable params) {

		// Both constructors pass the same key to the superclass, so they differ only in whether a
		// PnlPPAPri is kept.
		super(params, "CADPPA_CADACAOPPA");

	}

	public FrmCadastroAcaoPPA(Hashtable params, PnlPPAPri pnlPPAPri) {

		super(params, "CADPPA_CADACAOPPA");

		this.pnlPPAPri = pnlPPAPri;
	}

	@Override
	public void loadAdditionalButtons() {

		// "Tela" must always be set, since toString on a missing entry throws. The
		// INC_TEXTO_JURIDICO button exists only when the form is opened from FrmPPAAlteracaoLegal,
		// so the lookups below that skip the FrmPPAPri case rely on that.
		if (parameters.get("Tela").toString().equals("FrmPPAAlteracaoLegal")) {

			super.includeButton("PnlCadastroAcaoPPA.18", "", "INC_TEXTO_JURIDICO", "Inclui Novo Texto Jurídico", 'C', false);

		}

	}

	@Override
	protected PnlInner loadPnlInner() {
		return new PnlCadastroAcaoPPA(this, parameters);
	}

	@Override
	public void postInitialize() {

		if (parameters.get("AcaoPPA") != null) {
			this.acaoPPA = (AcaoPPA) parameters.get("AcaoPPA");
		}

		/*
		 * --------------Início da verificação-----------------------
		 */

		if (!((PnlCadastroAcaoPPA) pnlInner).achouPPA()) {
			// With no PPA found, every standard button is disabled, the fields are protected and
			// error 1214 is shown, which leaves the form view-only.
			super.setAlterarEnable(false);
			super.setIncluirEnable(false);
			super.setRemoverEnable(false);
			super.setCancelarEnable(false);
			super.setNovaEnable(false);

			if (!parameters.get("Tela").toString().equals("FrmPPAPri")) {
				super.getAdditionalButton("INC_TEXTO_JURIDICO").setEnabled(false);
			}

			((PnlCadastroAcaoPPA) pnlInner).protegeCampos();

			super.showErrorDialog(1214L);

		}

		else if (((PnlCadastroAcaoPPA) pnlInner).isAlterar())

		{
			// The current competence number is turned into a string and parsed back, so the
			// comparison below is a plain numeric comparison with the action's competence.
			String numComp = Long.toString(((PnlCadastroAcaoPPA) pnlInner).getNumCompetenciaAtual());

			if (parameters.get("AcaoPPA") != null) {

				// An action from another competence gets the same lockdown, but no error dialog is
				// shown.
				if (((AcaoPPA) parameters.get("AcaoPPA")).getCompetencia().getNumeroCompetencia() != Long.parseLong(numComp)) {

					super.setIncluirEnable(false);
					super.setAlterarEnable(false);
					super.setRemoverEnable(false);
					super.setCancelarEnable(false);
					super.setNovaEnable(false);

					if (!parameters.get("Tela").toString().equals("FrmPPAPri")) {
						super.getAdditionalButton("INC_TEXTO_JURIDICO").setEnabled(false);
					}

					((PnlCadastroAcaoPPA) pnlInner).protegeCampos();

				}

			}
		}

		/*
		 * --------------Fim da verificação-----------------------
		 */

		if (((PnlCadastroAcaoPPA) pnlInner).isAlterar()) {
			// These update-type codes follow the same rule as the radio buttons after inclusion.
			// Code 3 blocks both alteration and legal text, and code 2 blocks only legal text.
			// acaoPPA must be non-null whenever the panel is in alteration mode.
			if (acaoPPA.getTipoAtualizacao().getCodigo() == 3) {
				super.setAlterarEnable(false);
				if (!parameters.get("Tela").toString().equals("FrmPPAPri")) {
					super.getAdditionalButton("INC_TEXTO_JURIDICO").setEnabled(false);
				}
			} else if (acaoPPA.getTipoAtualizacao().getCodigo() == 2) {
				if (!parameters.get("Tela").toString().equals("FrmPPAPri")) {
					super.getAdditionalButton("INC_TEXTO_JURIDICO").setEnabled(false);
				}
			}
		}

	}

	@Override
	public void actionPerformed(ActionEvent e) {

		String actionCmd = e.getActionCommand();

		AcaoPPA retornoAcao = null;

		if (actionCmd.equals("INCLUIR_ACAO")) {
			try {

				super.addParameter("acaoPPA", ((PnlCadastroAcaoPPA) pnlInner).getAcaoPPA());

				// A null action in the result skips all updates below, so the panel and buttons
				// keep their state.
				retornoAcao = ((RetornoOKAcaoPPA) super.executeAction(e)).getAcaoPPA();

				if (retornoAcao != null) {

					acaoPPA = retornoAcao;

					// If the opening frame has been closed, the exception is only printed, and the
					// panel, message and buttons are still updated.
					try {

						if (parameters.get("Tela").toString().equals("FrmPPAPri")) {

							FrmPPAPri frmPPAPri = (FrmPPAPri) super.getFrameFromDesktop("FrmPPAPri");
							frmPPAPri.insereObjTableAcao(retornoAcao);
						}

						else {
							FrmPPAAlteracaoLegal frmAltLegal = (FrmPPAAlteracaoLegal) super.getFrameFromDesktop("FrmPPAAlteracaoLegal");
							frmAltLegal.insereObjTableAcao(retornoAcao);

						}

					} catch (FrameNotFoundException e3) {
						e3.printStackTrace();
					}

					((PnlCadastroAcaoPPA) pnlInner).setAcaoPPA(retornoAcao);

					((PnlCadastroAcaoPPA) pnlInner).setEstadoUpdate();

					MensagemErro msg = super.getMensagem(1517L);

					super.setInformationMessage(msg.getMensagem(), "");

					// Runs after the panel is switched to update state, so the button state
					// reflects a saved record.
					super.buttIncluirClicked();

					// "Alteração" blocks only legal text, while "Extinção" also blocks later
					// alteration, as in postInitialize.
					if (((PnlCadastroAcaoPPA) pnlInner).getJrdbAlteracao().isSelected()) {
						if (!parameters.get("Tela").toString().equals("FrmPPAPri")) {
							super.getAdditionalButton("INC_TEXTO_JURIDICO").setEnabled(false);
						}
					} else if (((PnlCadastroAcaoPPA) pnlInner).getJrdbExtincao().isSelected()) {
						super.setAlterarEnable(false);
						if (!parameters.get("Tela").toString().equals("FrmPPAPri")) {
							super.getAdditionalButton("INC_TEXTO_JURIDICO").setEnabled(false);
						}
					}

				}

			} catch (SfingeScreenException e1) {
				((PnlCadastroAcaoPPA) pnlInner).pocisionaFocusPosErro(1510L);
				// Before printing, focus is moved to the field linked to error code 1510.
				e1.printStackTrace();
			} catch (SfingeValidateException e2) {
				super.showErrorDialog(e2.getErrorCode());
				((PnlCadastroAcaoPPA) pnlInner).pocisionaFocusPosErro(e2.getErrorCode());
			}

		}

		else if (actionCmd.equals("ALTERAR_ACAO")) {

			String numComp = Long.toString(((PnlCadastroAcaoPPA) pnlInner).getNumCompetenciaAtual());

			try {

				super.addParameter("acaoPPA", ((PnlCadastroAcaoPPA) pnlInner).getAcaoPPA());

				// Alteration updates only the panel and the opening table, not the acaoPPA field,
				// so removal checks still use the action held before the change.
				retornoAcao = ((RetornoOKAcaoPPA) super.executeAction(e)).getAcaoPPA();

				if (retornoAcao != null) {

					try {

						if (parameters.get("Tela").toString().equals("FrmPPAPri")) {

							FrmPPAPri frmPPAPri = (FrmPPAPri) super.getFrameFromDesktop("FrmPPAPri");
							frmPPAPri.alteraObjTableAcaoPPA(retornoAcao);
						}

						else {

							FrmPPAAlteracaoLegal frmAltLegal = (FrmPPAAlteracaoLegal) super.getFrameFromDesktop("FrmPPAAlteracaoLegal");
							frmAltLegal.atualizaObjTableAcaoPPA(retornoAcao);

						}

					} catch (FrameNotFoundException e3) {
						e3.printStackTrace();
					}

					((PnlCadastroAcaoPPA) pnlInner).setAcaoPPA(retornoAcao);

					MensagemErro msg = super.getMensagem(1585L);

					super.setInformationMessage(msg.getMensagem(), "");

					super.buttAlterarClicked();

					// The title is rebuilt with the competence of the returned action, which can
					// differ from the one shown before.
					super.setTitle(Util.formataTituloCompetencia(super.getTitle(), retornoAcao.getCompetencia().getNumeroCompetencia()));
				}

			} catch (SfingeScreenException e1) {

				e1.printStackTrace();
			} catch (SfingeValidateException e2) {
				super.showErrorDialog(e2.getErrorCode());
				((PnlCadastroAcaoPPA) pnlInner).pocisionaFocusPosErro(e2.getErrorCode());
			}

		}

		else if (actionCmd.equals("EXCLUIR_ACAO")) {
			try {
				// Removal sends the panel's getAcaoPPAExclusao object. Any exception skips
				// clearing, the table update and the message.
				super.addParameter("acaoPPA", ((PnlCadastroAcaoPPA) pnlInner).getAcaoPPAExclusao());

				super.executeAction(e);

				super.buttRemoverClicked();

				// FrmPPAPri clears with limpaCampos and other openers use clearFields, the same
				// split as in NOVO_ACAO.
				if (parameters.get("Tela").toString().equals("FrmPPAPri")) {
					((PnlCadastroAcaoPPA) pnlInner).limpaCampos();
				} else {
					((PnlCadastroAcaoPPA) pnlInner).clearFields();
				}

				try {

					if (parameters.get("Tela").toString().equals("FrmPPAPri")) {

						FrmPPAPri frmPPAPri = (FrmPPAPri) super.getFrameFromDesktop("FrmPPAPri");
						// No row is passed, so the opening frame decides which table entry to
						// drop.
						frmPPAPri.removeObjTableAcaoPPA();
					}

					else {

						FrmPPAAlteracaoLegal frmAltLegal = (FrmPPAAlteracaoLegal) super.getFrameFromDesktop("FrmPPAAlteracaoLegal");
						frmAltLegal.removeObjTableAcaoPPA();
					}

				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}

				MensagemErro msg = super.getMensagem(1588L);

				super.setInformationMessage(msg.getMensagem(), "");

			} catch (SfingeScreenException e1) {
				e1.printStackTrace();
			}

		}

		else if (actionCmd.equals("NOVO_ACAO")) {
			super.buttNovaClicked();

			// Characters 4–5 of the competence number must be "01". For example, 201901 gives "01"
			// and inclusion stays open, while 201905 gives "05", which disables every button and
			// shows error 1301. A number shorter than six digits would throw.
			String numComp = Long.toString(((PnlCadastroAcaoPPA) pnlInner).getNumCompetenciaAtual());

			if (parameters.get("Tela").toString().equals("FrmPPAPri")) {
				((PnlCadastroAcaoPPA) pnlInner).limpaCampos();
			} else {
				((PnlCadastroAcaoPPA) pnlInner).clearFields();
			}

			// Inclusão só é permitida na competência de janeiro
			if (!"01".equals(numComp.substring(4, 6))) {
				setIncluirEnable(false);
				setAlterarEnable(false);
				setRemoverEnable(false);
				setCancelarEnable(false);
				setNovaEnable(false);
				showErrorDialog(1301L);
			}
		}

		else if (actionCmd.equals("CANCELAR_ACAO")) {

			super.buttCancelarClicked();

			// Under FrmPPAPri, cancelling clears the panel when it holds no action and otherwise
			// reloads the saved data. Other openers delegate to cancelaAcao.
			if (parameters.get("Tela").toString().equals("FrmPPAPri")) {

				if (((PnlCadastroAcaoPPA) pnlInner).acaoPPA == null) {
					((PnlCadastroAcaoPPA) pnlInner).limpaCampos();
				} else {
					((PnlCadastroAcaoPPA) pnlInner).carregaDados();
				}

			} else {
				((PnlCadastroAcaoPPA) pnlInner).cancelaAcao();

			}

		} else if (actionCmd.equals("INC_TEXTO_JURIDICO")) {

			// The legal-text form receives this form's name and the FrmPPAAlteracaoLegal frame
			// under "iTextoJuridico". If that frame is missing, the key is left out but the form
			// still opens.
			Hashtable param = new Hashtable();
			param.put("strTela", "FrmCadastroAcaoPPA");

			try {
				param.put("iTextoJuridico", (FrmPPAAlteracaoLegal) super.getFrameFromDesktop("FrmPPAAlteracaoLegal"));
			} catch (FrameNotFoundException e1) {
				e1.printStackTrace();
			}

			super.changeFrame(new FrmCadTextoJuridico(param), true);

		}

	}

	/**
	 * Retorna um array de parâmetros para as mensagens de erro ao remover a ação PPA, com os objetos vinculados a ela
	 * (metas físicas da ação e metas físicas realizadas).
	 *
	 * @return parâmetros das mensagens de erro.
	 */
	@Override
	public String[] getRemoveMessageParameters() throws SfingeScreenException {

		// When acaoPPA is null, the result is an array of two null entries.
		String[] parametrosMensagens = null;

		parametrosMensagens = new String[2];

		if (acaoPPA == null) {
			return parametrosMensagens;
		}

		// The key here is "ACAOPPA" in upper case, separate from the "acaoPPA" key used by the
		// save and removal actions.
		super.addParameter("ACAOPPA", this.acaoPPA);

		// The result maps the action to its related objects, which ExclusaoUtil turns into message
		// text for each related class.
		RetornoOKAcaoPPA retornoAcaoPPA = (RetornoOKAcaoPPA) super.executeAction("MAP_RELACIONAMENTO_ACAOPPA");

		Map mapAcaoPPA = retornoAcaoPPA.getRelacionamentoAcaoPPA();

		// Index 0 is physical goals and index 1 is realized goals, matching the order of the keys
		// in getRemoveMessage.
		parametrosMensagens[0] = ExclusaoUtil.getParametroMensagem(MetaFisicaAcao.class, mapAcaoPPA);

		parametrosMensagens[1] = ExclusaoUtil.getParametroMensagem(MetaFisicaRealizada.class, mapAcaoPPA);

		return parametrosMensagens;
	}

	@Override
	public String[] getRemoveMessage() {
		// These keys line up by position with the parameters built in getRemoveMessageParameters.
		return new String[] { "MSG_EXCLUIR_PARAM_METAFISICAACAO", "MSG_EXCLUIR_PARAM_METAFISICAREALIZADA" };
	}

	@Override
	public String[] getRemoveMessageParametersSufixo() {
		// A single suffix key closes the removal message built from the two keys above.
		return new String[] { "MSG_EXCLUIR_SUFIXO_ACAOPPA" };
	}

}
