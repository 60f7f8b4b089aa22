/*
 * Frame for including, changing and removing a PPA (plano plurianual), with a PnlCadastroIdPPA as
 * its panel. Each action puts the panel's plan (and its law) into the parameters, runs the server
 * action and mirrors the result into the plan table of the frame that opened it: FrmPPAPri or
 * FrmPPAAlteracaoLegal, named by the "strTela" parameter. A plan is included only in the first
 * two-month period of the year. The extra button opens the legal-text register, which hands a
 * new law back through ITextoJuridico.
 */
package br.gov.sc.tce.esfinge.desktop.application.ppa.ppaPri;

import br.gov.sc.tce.esfinge.common.application.generico.beans.Audiencia;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.AcaoPPA;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.MetaFisicaAcao;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.MetaFisicaRealizada;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.PlanoPluriAnual;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.Programa;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.RetornoOKIdPPA;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.desktop.application.generico.textoJuridico.FrmCadTextoJuridico;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.ITextoJuridico;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Map;

/**
 * Form for one plan. The "PPA" parameter decides the mode: with a plan it opens that plan for
 * change or removal, and without one it opens empty to include a new plan. Every server call
 * passes its data through parameters added just before executeAction.
 */
public class FrmCadastroIdPPA extends FrmGeneric implements ITextoJuridico {

	/** Plan loaded or last saved; getRemoveMessageParameters counts what hangs below it. */
	private PlanoPluriAnual ppa = null;

	/**
	 * The parameters may hold the plan under "PPA" and the name of the opening frame under
	 * "strTela". Both keys are optional.
	 */
	public FrmCadastroIdPPA(Hashtable parameters) {
		super(parameters, "CADPPA_CADIDPPA");
	}

	@Override
	protected PnlInner loadPnlInner() {
		// The field is assigned here, so it stays null until the panel is built. A missing "PPA"
		// key puts the frame in include mode.
		ppa = (PlanoPluriAnual) parameters.get("PPA");
		return new PnlCadastroIdPPA(this, ppa);
	}

	@Override
	public void loadAdditionalButtons() {
		// The command INC_TEXTO_JURIDICO is handled in actionPerformed. travaTela looks the button
		// up by this same key.
		super.includeButton("PnlCadastroIdPPA.6", "", "INC_TEXTO_JURIDICO", "Inclui Novo Texto Jurídico", 'C', false);
	}

	private PnlCadastroIdPPA getPnl() {
		return (PnlCadastroIdPPA) pnlInner;
	}

	private String getTela() {
		// Without "strTela" the plan table of FrmPPAPri is the one updated after each action.
		return parameters.get("strTela") == null ? "FrmPPAPri" : parameters.get("strTela").toString();
	}

	/**
	 * Plans of an earlier competência are read-only, and a new plan can only be included in the
	 * first two-month period of the year (1301).
	 */
	@Override
	public void postInitialize() {
		long competencia = getPnl().getCompetenciaLiberada().getNumeroCompetencia();
		if (ppa != null) {
			// A plan from an earlier competência is only locked. No message is shown, unlike the
			// include case below.
			if (ppa.getCompetencia() != competencia) {
				travaTela();
			}
		} else if (competencia % 100 != 1) {
			travaTela();
			super.showErrorDialog(1301L);
		}
	}

	/**
	 * Disables every register button, the legal-text button and all fields of the panel. Nothing
	 * in this class turns them back on.
	 */
	private void travaTela() {
		super.setIncluirEnable(false);
		super.setAlterarEnable(false);
		super.setRemoverEnable(false);
		super.setCancelarEnable(false);
		super.setNovaEnable(false);
		super.getAdditionalButton("INC_TEXTO_JURIDICO").setEnabled(false);
		getPnl().protegeCampos();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String action = e.getActionCommand();

		if (action.equals("IDPPA_INCLUIR")) {
			try {
				// The panel validates the plan. A SfingeValidateException skips the server call
				// and goes to the catch, which shows the error and moves focus to the field tied
				// to that code.
				PlanoPluriAnual novo = getPnl().getPPA();
				// Inclusion sends the plan under "cadIdPpa" and its law separately under
				// "TextoJur". Change and removal use "PPA" instead.
				super.addParameter("cadIdPpa", novo);
				super.addParameter("TextoJur", novo.getTextoJuridico());
				// The plan the server returns replaces the field, so a later change or removal
				// acts on the saved record.
				ppa = ((RetornoOKIdPPA) super.executeAction(e)).getPPA();
				getPnl().setPPA(ppa);
				getPnl().carregaDados();
				super.buttIncluirClicked();
				try {
					// A missing list frame only prints a stack trace. The save has already
					// happened, and the confirmation message is still shown.
					if (getTela().equals("FrmPPAAlteracaoLegal"))
						((FrmPPAAlteracaoLegal) super.getFrameFromDesktop("FrmPPAAlteracaoLegal")).insereObjTablePPA(ppa);
					else
						((FrmPPAPri) super.getFrameFromDesktop("FrmPPAPri")).insereObjTablePPA(ppa);
				} catch (FrameNotFoundException e1) {
					e1.printStackTrace();
				}
				MensagemErro msg = super.getMensagem(1209L);
				super.setInformationMessage(msg.getMensagem(), "");
			} catch (SfingeValidateException e1) {
				super.showErrorDialog(e1.getErrorCode());
				getPnl().pocisionaFocusPosErro(e1.getErrorCode());
			} catch (SfingeScreenException e1) {
				e1.printStackTrace();
			}

		} else if (action.equals("IDPPA_ALTERAR")) {
			try {
				PlanoPluriAnual alterado = getPnl().getPPA();
				// The id of the law the plan had before this change, or 0 when there was no plan
				// or no law. It is sent with the changed plan under "idTextoJuridicoAnterior".
				long idTextoAnterior = ppa == null || ppa.getTextoJuridico() == null ? 0 : ppa.getTextoJuridico().getId();
				super.addParameter("PPA", alterado);
				super.addParameter("idTextoJuridicoAnterior", idTextoAnterior);
				ppa = ((RetornoOKIdPPA) super.executeAction(e)).getPPA();
				getPnl().setPPA(ppa);
				getPnl().carregaDados();
				super.buttAlterarClicked();
				try {
					if (getTela().equals("FrmPPAAlteracaoLegal"))
						((FrmPPAAlteracaoLegal) super.getFrameFromDesktop("FrmPPAAlteracaoLegal")).alteraObjTablePPA(ppa);
					else
						((FrmPPAPri) super.getFrameFromDesktop("FrmPPAPri")).alteraObjTablePPA(ppa);
				} catch (FrameNotFoundException e1) {
					e1.printStackTrace();
				}
				MensagemErro msg = super.getMensagem(1213L);
				super.setInformationMessage(msg.getMensagem(), "");
			} catch (SfingeValidateException e1) {
				super.showErrorDialog(e1.getErrorCode());
				getPnl().pocisionaFocusPosErro(e1.getErrorCode());
			} catch (SfingeScreenException e1) {
				e1.printStackTrace();
			}

		} else if (action.equals("IDPPA_REMOVER")) {
			try {
				// Removal sends the plan held in the field, not the panel's edited contents.
				super.addParameter("PPA", ppa);
				super.executeAction(e);
				super.buttRemoverClicked();
				// The plan is cleared only after executeAction returns. If the server call throws,
				// the plan and the panel stay as they were.
				ppa = null;
				getPnl().setPPA(null);
				getPnl().carregaDados();
				try {
					if (getTela().equals("FrmPPAAlteracaoLegal"))
						((FrmPPAAlteracaoLegal) super.getFrameFromDesktop("FrmPPAAlteracaoLegal")).removeObjTablePPA();
					else
						((FrmPPAPri) super.getFrameFromDesktop("FrmPPAPri")).removeObjTablePPA();
				} catch (FrameNotFoundException e1) {
					e1.printStackTrace();
				}
				MensagemErro msg = super.getMensagem(1212L);
				super.setInformationMessage(msg.getMensagem(), "");
			} catch (SfingeScreenException e1) {
				e1.printStackTrace();
			}

		} else if (action.equals("IDPPA_NOVO")) {
			// This applies again the same rule that postInitialize uses for a new plan. When the
			// competência does not end in 01, the form locks right after being emptied.
			super.buttNovaClicked();
			ppa = null;
			getPnl().setPPA(null);
			getPnl().carregaDados();
			if (getPnl().getCompetenciaLiberada().getNumeroCompetencia() % 100 != 1) {
				travaTela();
				super.showErrorDialog(1301L);
			}

		} else if (action.equals("IDPPA_CANCELAR")) {
			// Cancelling redraws the panel from the held plan, which discards any edits.
			super.buttCancelarClicked();
			getPnl().carregaDados();

		} else if (action.equals("INC_TEXTO_JURIDICO")) {
			Hashtable param = new Hashtable();
			// The legal-text register gets this frame as its ITextoJuridico, so it can call back
			// the three setters below after each save or removal.
			param.put("strTela", "FrmCadastroIdPPA");
			param.put("iTextoJuridico", this);
			super.changeFrame(new FrmCadTextoJuridico(param), true);
		}
	}

	/**
	 * A law registered in the legal-text screen opened from here joins the law list.
	 */
	public void setInsereTextoJuridico(TextoJuridico textoJuridico) {
		getPnl().insereLei(textoJuridico);
	}

	public void setUpdateTextoJuridico(TextoJuridico textoJuridico) {
		// Both on change and on removal the whole law list is reloaded. No single item is patched.
		getPnl().carregaLeis();
	}

	public void setRemoveTextoJuridico() {
		getPnl().carregaLeis();
	}

	@Override
	public String[] getRemoveMessageParameters() throws SfingeScreenException {
		// There are five slots, one for each message key of getRemoveMessage and in the same
		// order. With no plan loaded, all five stay null and no server call is made.
		String[] parametros = new String[5];
		if (ppa == null)
			return parametros;
		super.addParameter("PPA", ppa);
		// The server returns a map of the records tied to the plan. ExclusaoUtil turns the entry
		// for each bean class into the parameter of its message.
		Map mapa = ((RetornoOKIdPPA) super.executeAction("MAP_RELACIONAMENTO_PPA")).getRelacionamentoPPA();
		parametros[0] = ExclusaoUtil.getParametroMensagem(Programa.class, mapa);
		parametros[1] = ExclusaoUtil.getParametroMensagem(AcaoPPA.class, mapa);
		parametros[2] = ExclusaoUtil.getParametroMensagem(MetaFisicaAcao.class, mapa);
		parametros[3] = ExclusaoUtil.getParametroMensagem(MetaFisicaRealizada.class, mapa);
		parametros[4] = ExclusaoUtil.getParametroMensagem(Audiencia.class, mapa);
		return parametros;
	}

	@Override
	public String[] getRemoveMessage() {
		return new String[] { "MSG_EXCLUIR_PARAM_PROGRAMA", "MSG_EXCLUIR_PARAM_ACAOPPA", "MSG_EXCLUIR_PARAM_METAFISICAACAO",
				"MSG_EXCLUIR_PARAM_METAFISICAREALIZADA", "MSG_EXCLUIR_PARAM_AUDIENCIA" };
	}

	@Override
	public String[] getRemoveMessageParametersSufixo() {
		return new String[] { "MSG_EXCLUIR_SUFIXO_PPA" };
	}
}
