/*
 * Creates, updates, removes and resets a physical goal (MetaFisicaAcao) of a PPA action through a
 * PnlCadastroMetaFisicaAcao panel, which is built from the form's parameter table. Each button
 * command hands the panel's goal to executeAction and stores the returned goal back in the panel's
 * metafisica field. It then pushes the change into the table of the parent frame:
 * FrmPPAAlteracaoLegal when the panel is in legal-alteration mode, FrmPPAPri otherwise.
 * postInitialize locks fields and buttons when no PPA is found or a competence check fails. The
 * metaFisicaAcao field feeds the removal confirmation message.
 */
package br.gov.sc.tce.esfinge.desktop.application.ppa.metaFisica;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.AcaoPPA;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.MetaFisicaAcao;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.MetaFisicaRealizada;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.PlanoPluriAnual;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.Programa;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.RetornoOKMetaFisica;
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
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

public class FrmCadastroMetaFisicaAcao extends FrmGeneric {

	/**
	 * Set only by the two-argument constructor and null after the one-argument one.
	 */
	private PnlPPAPri pnlPPAPri = null;
	/**
	 * Holds the goal taken from the "MetaFisica" parameter, replaced after each successful
	 * inclusion; getRemoveMessageParameters returns empty parameters while it is null.
	 */
	private MetaFisicaAcao metaFisicaAcao;

	public FrmCadastroMetaFisicaAcao(Hashtable parameters) {
		super(parameters, "CADPPA_CADMETAFISICA");
	}

	public FrmCadastroMetaFisicaAcao(Hashtable parameters, PnlPPAPri pnlPPAPri) {
		super(parameters, "CADPPA_CADMETAFISICA");
		this.pnlPPAPri = pnlPPAPri;
	}

	@Override
	public void postInitialize() {

		// The goal is copied only when the parameter exists; the update-type checks at the end of
		// this method read it in update mode, so update mode relies on this parameter being set.
		if (parameters.get("MetaFisica") != null) {
			metaFisicaAcao = (MetaFisicaAcao) parameters.get("MetaFisica");
		}

		// Becomes false when the program competence check fails, so the year competence check
		// below is skipped because the fields are already protected.
		boolean achouComp = true;
		try {
			// Without a PPA every standard button and the legal-text button are disabled and error
			// 1214 is shown, leaving the form read-only.
			if (!((PnlCadastroMetaFisicaAcao) pnlInner).achouPPA()) {

				((PnlCadastroMetaFisicaAcao) pnlInner).protegeCampos();
				super.setAlterarEnable(false);
				super.setIncluirEnable(false);
				super.setRemoverEnable(false);
				super.setCancelarEnable(false);
				super.setNovaEnable(false);
				if (((PnlCadastroMetaFisicaAcao) pnlInner).isAlteracaoLegal())
				(super.getAdditionalButton("INC_TEXTO_JURIDICO")).setEnabled(false);
				super.showErrorDialog(1214L);
			} else {
				   // The competence checks run only when the form opened an existing goal for
				   // update.
				   if (((PnlCadastroMetaFisicaAcao) pnlInner).isAlterar()) {
					if (!((PnlCadastroMetaFisicaAcao) pnlInner)
							.getCompetenciaProg()) {
						((PnlCadastroMetaFisicaAcao) pnlInner)
								.protegeCampos();
						if (((PnlCadastroMetaFisicaAcao) pnlInner).isAlteracaoLegal())
						(super.getAdditionalButton("INC_TEXTO_JURIDICO"))
								.setEnabled(false);
						achouComp = false;
					}
					if (achouComp
							&& !((PnlCadastroMetaFisicaAcao) pnlInner)
									.getAnoCompetencia()) {
						((PnlCadastroMetaFisicaAcao) pnlInner)
								.protegeCampos();
						if (((PnlCadastroMetaFisicaAcao) pnlInner).isAlteracaoLegal())
						(super.getAdditionalButton("INC_TEXTO_JURIDICO"))
								.setEnabled(false);
					}

				} 
			} 

		} catch (SfingeValidateException validateException) {
			// A validation failure here is only printed, and whatever locking was applied before
			// it stays in effect.
			validateException.printStackTrace();
		}

		// In update mode, update type code 3 disables both updating and the legal-text button,
		// while code 2 disables only the legal-text button.
		if (((PnlCadastroMetaFisicaAcao) pnlInner).isAlterar()) {
			if (metaFisicaAcao.getTipoatualizacao().getCodigo() == 3) {
				super.setAlterarEnable(false);
				if (((PnlCadastroMetaFisicaAcao) pnlInner).isAlteracaoLegal())
				(super.getAdditionalButton("INC_TEXTO_JURIDICO")).setEnabled(false);
			} else {
				if (metaFisicaAcao.getTipoatualizacao().getCodigo() == 2) {
					if (((PnlCadastroMetaFisicaAcao) pnlInner).isAlteracaoLegal())
					(super.getAdditionalButton("INC_TEXTO_JURIDICO")).setEnabled(false);
				}
			}	
		}
	}

	@Override
	public void loadAdditionalButtons() {

		// The legal-text button exists only in legal-alteration mode, which is the only mode where
		// INC_TEXTO_JURIDICO is expected to open the text form.
		if (((PnlCadastroMetaFisicaAcao) pnlInner).isAlteracaoLegal()) {
			super.includeButton("PnlMetaFisicaAcao.12", "",
					"INC_TEXTO_JURIDICO", "Inclui Novo Texto Jurídico", 'C',
					false);
		}

	}

	@Override
	protected PnlInner loadPnlInner() {
		// "Tela" must be present because toString is called on it; the other parameters are cast
		// and passed as they are, nulls included.
		return new PnlCadastroMetaFisicaAcao(this, (Boolean) this.parameters
				.get("isAlterar"), (PlanoPluriAnual) this.parameters.get("PPA"),
				(Programa) this.parameters.get("Programa"),
				(AcaoPPA) this.parameters.get("AcaoPPA"),
				(MetaFisicaAcao) this.parameters.get("MetaFisica"),
				this.parameters.get("Tela").toString());
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		String actionCmd = e.getActionCommand();
		ArrayList acaoPPAExcluir = new ArrayList();
		ArrayList lsPPAs = new ArrayList();
		MetaFisicaAcao metaFisica = null;
		boolean achou = false;

		// Inclusion: the panel's goal is sent to the server action and the saved goal returned
		// replaces it in the panel.
		if (actionCmd.equals("INCLUIR_METAFISICA")) {
			FrmPPAAlteracaoLegal frmAltLegal;
			try {
				// The goal must be registered under "metafisica" before executeAction, which reads
				// the form's parameters.
				super.addParameter("metafisica",
						((PnlCadastroMetaFisicaAcao) pnlInner).getMetaFisica());
				metaFisica = ((RetornoOKMetaFisica) super
						.executeAction(e)).getMetaFisica();
				((PnlCadastroMetaFisicaAcao) pnlInner).metafisica = metaFisica;
				// Reached only when executeAction returned without a validation error.
				super.buttIncluirClicked();

				// If the parent frame is not open, the exception is printed and the panel reload
				// in the same try is skipped.
				if (((PnlCadastroMetaFisicaAcao) pnlInner).isAlteracaoLegal()) {

					try {
						frmAltLegal = (FrmPPAAlteracaoLegal) super
								.getFrameFromDesktop("FrmPPAAlteracaoLegal");
						frmAltLegal.insereObjTableMetaFisica(metaFisica);
						((PnlCadastroMetaFisicaAcao) pnlInner)
								.carregaDadosAlteracaoLegal();
					} catch (FrameNotFoundException frameNotFoundException) {
						frameNotFoundException.printStackTrace();
					}

				} else {
					FrmPPAPri frmPPAPri;
					try {
						frmPPAPri = (FrmPPAPri) super
								.getFrameFromDesktop("FrmPPAPri");
						frmPPAPri.insereObjTableMetaFisica(metaFisica);
						((PnlCadastroMetaFisicaAcao) pnlInner)
								.carregaDadosCadastroPPA();
					} catch (FrameNotFoundException frameNotFoundException) {
						frameNotFoundException.printStackTrace();
					}

				}

				// The title gains the competence of the goal just saved.
				super.setTitle(Util.formataTituloCompetencia(super.getTitle(),
						metaFisica.getCompetencia()));

				MensagemErro msg;
				msg = super.getMensagem(1001L);
				super.setInformationMessage(msg.getMensagem(), "");

				// After inclusion, an alteration choice disables the legal-text button, and an
				// extinction choice also disables updating.
				if (((PnlCadastroMetaFisicaAcao) pnlInner).getRdbAlteracao()
						.isSelected()) {
					(super.getAdditionalButton("INC_TEXTO_JURIDICO"))
							.setEnabled(false);
				} else if (((PnlCadastroMetaFisicaAcao) pnlInner)
						.getRdbExtincao().isSelected()) {
					super.setAlterarEnable(false);
					(super.getAdditionalButton("INC_TEXTO_JURIDICO"))
							.setEnabled(false);
				}

				metaFisicaAcao = metaFisica;

			} catch (SfingeValidateException validateException) {
				super.showErrorDialog(validateException.getErrorCode());
				((PnlCadastroMetaFisicaAcao) pnlInner)
						.pocisionaFocusPosErro(validateException.getErrorCode());
			} catch (SfingeScreenException e1) {
			}

		} else if (actionCmd.equals("ALTERAR_METAFISICA")) {
			try {

				// When the program competence check fails, fields are protected and no server
				// action runs.
				if (!((PnlCadastroMetaFisicaAcao) pnlInner)
						.getCompetenciaProg()) {
					((PnlCadastroMetaFisicaAcao) pnlInner).protegeCampos();
					if (((PnlCadastroMetaFisicaAcao) pnlInner).isAlteracaoLegal())
					(super.getAdditionalButton("INC_TEXTO_JURIDICO"))
							.setEnabled(false);
					// Nothing was saved, so no title, message or button change follows.
					return;
				} else {
					// Update sends the panel's current goal, and the parent table row is replaced
					// with the returned one.
					super.addParameter("metafisica",
							((PnlCadastroMetaFisicaAcao) pnlInner)
									.getMetaFisica());
					metaFisica = ((RetornoOKMetaFisica) super
							.executeAction(e)).getMetaFisica();
					((PnlCadastroMetaFisicaAcao) pnlInner).metafisica = metaFisica;

					if (((PnlCadastroMetaFisicaAcao) pnlInner)
							.isAlteracaoLegal()) {

						FrmPPAAlteracaoLegal frmAltLegal;

						try {
							frmAltLegal = (FrmPPAAlteracaoLegal) super
									.getFrameFromDesktop("FrmPPAAlteracaoLegal");
							frmAltLegal.atualizaObjTableMetaFisica(metaFisica);
							((PnlCadastroMetaFisicaAcao) pnlInner)
									.carregaDadosAlteracaoLegal();
						} catch (FrameNotFoundException frameNotFoundException) {
							frameNotFoundException.printStackTrace();
						}

					} else {
						FrmPPAPri frmPPAPri;
						try {
							frmPPAPri = (FrmPPAPri) super
									.getFrameFromDesktop("FrmPPAPri");
							frmPPAPri.alteraObjTableMetaFisica(metaFisica);
							((PnlCadastroMetaFisicaAcao) pnlInner)
									.carregaDadosCadastroPPA();
						} catch (FrameNotFoundException frameNotFoundException) {
							frameNotFoundException.printStackTrace();
						}

					}

				}

				super.setTitle(Util.formataTituloCompetencia(super.getTitle(),
						metaFisica.getCompetencia()));
				MensagemErro msg;
				msg = super.getMensagem(1009L);
				super.setInformationMessage(msg.getMensagem(), "");
				// Button states are switched only after the success message is set.
				super.buttAlterarClicked();

			} catch (SfingeScreenException e1) {
				e1.printStackTrace();
			} catch (SfingeValidateException validateException) {
				super.showErrorDialog(validateException.getErrorCode());
				((PnlCadastroMetaFisicaAcao) pnlInner)
						.pocisionaFocusPosErro(validateException.getErrorCode());
			}

		} else if (actionCmd.equals("REMOVER_METAFISICA")) {
			try {

				// Removal sends the goal from getMetaFisicaAcaoExclui instead of getMetaFisica.
				super.addParameter("metafisica",
						((PnlCadastroMetaFisicaAcao) pnlInner)
								.getMetaFisicaAcaoExclui());
				metaFisica = ((RetornoOKMetaFisica) super
						.executeAction(e)).getMetaFisica();

				if (((PnlCadastroMetaFisicaAcao) pnlInner).isAlteracaoLegal()) {
					FrmPPAAlteracaoLegal frmAltLegal;
					try {
						frmAltLegal = (FrmPPAAlteracaoLegal) super
								.getFrameFromDesktop("FrmPPAAlteracaoLegal");
						frmAltLegal.removeObjTableMetaFisica();
					} catch (FrameNotFoundException frameNotFoundException) {
						frameNotFoundException.printStackTrace();
					}

				} else {

					FrmPPAPri frmPPAPri;
					try {
						frmPPAPri = (FrmPPAPri) super
								.getFrameFromDesktop("FrmPPAPri");
						frmPPAPri.removeObjTableMetaFisica();
					} catch (FrameNotFoundException frameNotFoundException) {
						frameNotFoundException.printStackTrace();
					}
				}

				// Removal then clears the panel, using clearFields in legal-alteration mode and
				// limpaCampos otherwise, the same split that NOVO_METAFISICA uses.
				super.buttRemoverClicked();
				MensagemErro msg;
				msg = super.getMensagem(1010L);
				super.setInformationMessage(msg.getMensagem(), "");
				if (((PnlCadastroMetaFisicaAcao) pnlInner)
						.isAlteracaoLegal()) {
					((PnlCadastroMetaFisicaAcao) pnlInner).clearFields();
				} else {
					((PnlCadastroMetaFisicaAcao) pnlInner).limpaCampos();
				}

			} catch (SfingeScreenException e1) {
				e1.printStackTrace();
			} catch (SfingeValidateException validateException) {
				super.showErrorDialog(validateException.getErrorCode());
				((PnlCadastroMetaFisicaAcao) pnlInner)
						.pocisionaFocusPosErro(validateException.getErrorCode());
			}

		} else if (actionCmd.equals("NOVO_METAFISICA")) {
			// A new entry clears the fields, puts the panel in creation mode and drops its stored
			// goal. The competence check then may protect the fields again, and validation errors
			// from it are ignored.
			super.buttNovaClicked();
			if (!((PnlCadastroMetaFisicaAcao) pnlInner)
					.isAlteracaoLegal()) {
				((PnlCadastroMetaFisicaAcao) pnlInner).limpaCampos();
			} else {
				((PnlCadastroMetaFisicaAcao) pnlInner).clearFields();
			}
			((PnlCadastroMetaFisicaAcao) pnlInner).setCriacao();
			((PnlCadastroMetaFisicaAcao) pnlInner).metafisica = null;
			try {
				if (!((PnlCadastroMetaFisicaAcao) pnlInner)
						.getCompetenciaProg()) {
					((PnlCadastroMetaFisicaAcao) pnlInner).protegeCampos();
					if (((PnlCadastroMetaFisicaAcao) pnlInner).isAlteracaoLegal())
					(super.getAdditionalButton("INC_TEXTO_JURIDICO"))
							.setEnabled(false);
				}
			} catch (SfingeValidateException validateException) {
			}

		} else if (actionCmd.equals("CANCELAR_METAFISICA")) {
			// Cancelling reloads the panel from the same source it uses after a save in its mode.
			super.buttCancelarClicked();
			if (((PnlCadastroMetaFisicaAcao) pnlInner)
					.isAlteracaoLegal()) {
				((PnlCadastroMetaFisicaAcao) pnlInner)
						.carregaDadosAlteracaoLegal();
			} else {
				((PnlCadastroMetaFisicaAcao) pnlInner)
						.carregaDadosCadastroPPA();
			}

		} else if (actionCmd.equals("INC_TEXTO_JURIDICO")) {

			// The legal-text form receives this form's name and the open FrmPPAAlteracaoLegal
			// under "iTextoJuridico". If that frame is not open, the key is left out and the text
			// form still opens.
			Hashtable param = new Hashtable();
			param.put("strTela", "FrmCadastroMetaFisicaAcao");
			try {
				param.put("iTextoJuridico",
						(FrmPPAAlteracaoLegal) super
								.getFrameFromDesktop("FrmPPAAlteracaoLegal"));
			} catch (FrameNotFoundException frameNotFoundException) {
				frameNotFoundException.printStackTrace();
			}
			super.changeFrame(new FrmCadTextoJuridico(param), true);
		}
	}

	@Override
	public String[] getRemoveMessageParameters() throws SfingeScreenException {
		// Two slots are allocated but only the first is filled; both stay null when no goal is
		// loaded.
		String parametrosMensagens[] = null;
		parametrosMensagens = new String[2];
		if (metaFisicaAcao == null)
			return parametrosMensagens;
		// The goal is sent to the MAP_RELACIONAMENTO_METAFISICAACAO action. ExclusaoUtil then
		// builds the first message parameter from the MetaFisicaRealizada entries of the returned
		// relationship map.
		super.addParameter("METAFISICAACAO", metaFisicaAcao);
		RetornoOKMetaFisica retornoMetaFisicaAcao = (RetornoOKMetaFisica) super
				.executeAction("MAP_RELACIONAMENTO_METAFISICAACAO");
		Map mapAcaoPPA = retornoMetaFisicaAcao.getRelacionamentoMetaFisicaAcao();
		parametrosMensagens[0] = ExclusaoUtil.getParametroMensagem(
				MetaFisicaRealizada.class, mapAcaoPPA);
		return parametrosMensagens;
	}

	@Override
	public String[] getRemoveMessage() {
		// This key pairs with the parameter built by getRemoveMessageParameters.
		return new String[] { "MSG_EXCLUIR_PARAM_METAFISICAREALIZADA" };
	}
	
	@Override
	public String[] getRemoveMessageParametersSufixo() {
		// This suffix key completes the same removal confirmation message.
		return new String[] { "MSG_EXCLUIR_SUFIXO_METAFISICAACAO" };
	}


}
