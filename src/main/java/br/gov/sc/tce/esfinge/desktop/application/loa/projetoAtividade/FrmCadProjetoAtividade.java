/*
 * Screen for creating, changing and deleting one project/activity inside a budget. loadPnlInner
 * reads the "Projeto" and "orcamento" parameters and builds the panel. postInitialize then gives
 * the panel the budget id, stores the competence date, and locks an existing record when the
 * panel's competence check passes. actionPerformed routes each button command: it puts the panel's
 * record into the parameters, runs executeAction, updates the table of the calling screen, and
 * shows a message. The remove-message methods supply the keys and related-record parameters used
 * to confirm a deletion.
 */
package br.gov.sc.tce.esfinge.desktop.application.loa.projetoAtividade;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Dotacao;
import br.gov.sc.tce.esfinge.common.application.loa.beans.FonteRecurso;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Orcamento;
import br.gov.sc.tce.esfinge.common.application.loa.beans.ProjetoAtividade;
import br.gov.sc.tce.esfinge.common.application.loa.beans.RetornoOKProjetoAtividade;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.desktop.application.alteracaoOrcamentaria.FrmAlteracaoOrcamentariaPrincipal;
import br.gov.sc.tce.esfinge.desktop.application.loa.orcamentoPrincipal.FrmOrcamentoPri;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Map;

public class FrmCadProjetoAtividade extends FrmGeneric {

	private ProjetoAtividade projetoAtividade = null;

	private Orcamento orcamento = null;

	/**
	 * Copied from orcamento in loadPnlInner and pushed to the panel in postInitialize, so
	 * loadPnlInner must run before postInitialize.
	 */
	private long identificadorOrcamento;

	private String strDataCompetencia;

	/**
	 * Rebuilt as a new two-element array on every getRemoveMessageParameters call.
	 */
	private String[] parametrosMensagens = null;

	public FrmCadProjetoAtividade() {
		super("CAD_PROJETO_ATIVIDADE");
	}

	// Construtor oficial da classe
	public FrmCadProjetoAtividade(Hashtable parameters) {
		super(parameters, "CAD_PROJETO_ATIVIDADE");

		// Obtém o projeto/atividade recebido nos parâmetros, se houver
		if (this.parameters.get("Projeto") != null) {
			// This value is read again from the same parameter in loadPnlInner.
			projetoAtividade = (ProjetoAtividade) this.parameters
					.get("Projeto");
		}

	}

	@Override
	public void postInitialize() {

		((PnlCadProjetoAtividade) pnlInner).identificadorOrcamento = identificadorOrcamento;

		try {
			// If reading the competence fails validation, the stack trace is printed,
			// "dataCompetencia" is not added, and initialization goes on.
			strDataCompetencia = ((PnlCadProjetoAtividade) pnlInner)
					.getCompetenciaProg();
			super.addParameter("dataCompetencia", strDataCompetencia);

			((PnlCadProjetoAtividade) pnlInner).getAnoOrcamento();
		} catch (SfingeValidateException e) {
			e.printStackTrace();
		}

		// Only a saved record (id not 0) that passes the panel's testaCompetencia check gets every
		// button and field disabled. New records stay editable.
		if ((((PnlCadProjetoAtividade) pnlInner).getprojetoAtividade().getId() != 0)
				&& ((PnlCadProjetoAtividade) pnlInner).testaCompetencia()) {

			super.setNovaEnable(false);
			super.setAlterarEnable(false);
			super.setRemoverEnable(false);

			super.setIncluirEnable(false);
			super.setCancelarEnable(false);

			((PnlCadProjetoAtividade) pnlInner).desabilitaCampos();
		}

	}

	@Override
	public void loadAdditionalButtons() {

	}

	@Override
	protected PnlInner loadPnlInner() {

		projetoAtividade = (ProjetoAtividade) this.parameters.get("Projeto");
		orcamento = (Orcamento) this.parameters.get("orcamento");
		// The "orcamento" parameter must be present, or this line throws NullPointerException.
		identificadorOrcamento = orcamento.getId();

		return new PnlCadProjetoAtividade(this, projetoAtividade);
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		String actionCmd = e.getActionCommand();

		if (actionCmd.equals("INCLUIR_PROJETO_ATIVIDADE")) {

			try {
				// The panel's current record goes into the parameters before executeAction so the
				// action can read it. The returned record then replaces both the field and the
				// panel's copy.
				super.addParameter("projetoAtividade",
						((PnlCadProjetoAtividade) pnlInner)
								.getProjetoAtividade());
				projetoAtividade = ((RetornoOKProjetoAtividade) super
						.executeAction(e)).getProjetoAtividade();
				((PnlCadProjetoAtividade) pnlInner)
						.setProjetoAtividade(projetoAtividade);

				((PnlCadProjetoAtividade) pnlInner).protegeCampos();

				// The insert protects the fields; the alter branch below does not.
				super.buttIncluirClicked();

				// With no "telaChamadora", FrmOrcamentoPri is updated. Any value other than
				// "FrmAlteracaoOrcamentariaPrincipal" updates no table.
				if (this.parameters.get("telaChamadora") == null) {
					FrmOrcamentoPri frmOrcamentoPri = (FrmOrcamentoPri) super
							.getFrameFromDesktop("FrmOrcamentoPri");
					frmOrcamentoPri
							.insereObjTableProjetoAtividade(projetoAtividade);
				} else {
					if (this.parameters.get("telaChamadora").equals(
							"FrmAlteracaoOrcamentariaPrincipal")) {

						FrmAlteracaoOrcamentariaPrincipal frmAltOrc = (FrmAlteracaoOrcamentariaPrincipal) super
								.getFrameFromDesktop("FrmAlteracaoOrcamentariaPrincipal");
						frmAltOrc.insereObjTableProjetoAtividade(projetoAtividade);
					}

				}

				// The title is rebuilt with the competence of the record the action returned.
				super.setTitle(Util.formataTituloCompetencia(super.getTitle(),
						projetoAtividade.getCompetencia()));

				// The success message is fetched by its numeric id and shown only after the table
				// update, so a FrameNotFoundException skips it even though the action already ran.
				MensagemErro msg = super
						.getMensagem(1852L);
				super.setInformationMessage(msg.getMensagem(), "");

			} catch (SfingeValidateException e1) {
				// On a validation error, a dialog shows the error code and the panel moves focus
				// to the field tied to that code.
				super.showErrorDialog(e1.getErrorCode());
				((PnlCadProjetoAtividade) pnlInner)
						.pocisionaFocusPosErro(e1.getErrorCode());

			} catch (SfingeScreenException e3) {
				((PnlCadProjetoAtividade) pnlInner).posicionaFocusInicial();
				e3.fillInStackTrace();

			} catch (FrameNotFoundException e3) {
				// Raised when the expected calling frame is not on the desktop. The trace is
				// printed and the screen is left as it is.
				e3.printStackTrace();
			}

		} else if (actionCmd.equals("ALTERAR_PROJETO_ATIVIDADE")) {

			try {
				super.addParameter("projetoAtividade",
						((PnlCadProjetoAtividade) pnlInner)
								.getProjetoAtividade());
				// Unlike the insert, the alter branch neither protects the fields nor changes the
				// title.
				projetoAtividade = ((RetornoOKProjetoAtividade) super
						.executeAction(e)).getProjetoAtividade();

				super.buttAlterarClicked();

				if (this.parameters.get("telaChamadora") == null) {
					FrmOrcamentoPri frmOrcamentoPri = (FrmOrcamentoPri) super
							.getFrameFromDesktop("FrmOrcamentoPri");
					frmOrcamentoPri
							.updateObjTableProjetoAtividade(projetoAtividade);
				} else if (this.parameters.get("telaChamadora").equals("FrmAlteracaoOrcamentariaPrincipal")) {
					FrmAlteracaoOrcamentariaPrincipal frmAltOrc = (FrmAlteracaoOrcamentariaPrincipal) super
							.getFrameFromDesktop("FrmAlteracaoOrcamentariaPrincipal");
					frmAltOrc.updateObjTableProjetoAtividade(projetoAtividade);
				}

				MensagemErro msg = super
						.getMensagem(1879L);
				super.setInformationMessage(msg.getMensagem(), "");

			} catch (SfingeValidateException e1) {
				super.showErrorDialog(e1.getErrorCode());
				((PnlCadProjetoAtividade) pnlInner)
						.pocisionaFocusPosErro(e1.getErrorCode());

			} catch (SfingeScreenException e3) {
				((PnlCadProjetoAtividade) pnlInner).posicionaFocusInicial();
				e3.fillInStackTrace();

			} catch (FrameNotFoundException e3) {
				e3.printStackTrace();
			}

		} else if (actionCmd.equals("EXCLUIR_PROJETO_ATIVIDADE")) {

			try {
				super.addParameter("projetoAtividade",
						((PnlCadProjetoAtividade) pnlInner)
								.getProjetoAtividadeID());
				projetoAtividade = ((RetornoOKProjetoAtividade) super
						.executeAction(e)).getProjetoAtividade();
				// After a successful removal the panel fields are cleared. The caller's remove
				// method takes no record argument.
				super.buttRemoverClicked();
				((PnlCadProjetoAtividade) pnlInner).clearFields();

				if (this.parameters.get("telaChamadora") == null) {
					FrmOrcamentoPri frmOrcamentoPri = (FrmOrcamentoPri) super
							.getFrameFromDesktop("FrmOrcamentoPri");
					frmOrcamentoPri.removeObjTableProjetoAtividade();
				} else if (this.parameters.get("telaChamadora")
						.equals("FrmAlteracaoOrcamentariaPrincipal")) {
					FrmAlteracaoOrcamentariaPrincipal frmAltOrc = (FrmAlteracaoOrcamentariaPrincipal) super
							.getFrameFromDesktop("FrmAlteracaoOrcamentariaPrincipal");
					frmAltOrc.removeObjTableProjetoAtividade();
				}

				MensagemErro msg = super
						.getMensagem(1880L);
				super.setInformationMessage(msg.getMensagem(), "");

			} catch (SfingeValidateException e1) {
				super.showErrorDialog(e1.getErrorCode());
				((PnlCadProjetoAtividade) pnlInner)
						.pocisionaFocusPosErro(e1.getErrorCode());

			} catch (SfingeScreenException e3) {
				((PnlCadProjetoAtividade) pnlInner).posicionaFocusInicial();
				e3.fillInStackTrace();

			} catch (FrameNotFoundException e3) {
				e3.printStackTrace();
			}

		} else if (actionCmd.equals("NOVO_REGISTRO")) {
			// Starts a new record: the panel gets an empty ProjetoAtividade, and its fields are
			// unprotected and cleared.
			super.buttNovaClicked();
			((PnlCadProjetoAtividade) pnlInner)
					.setProjetoAtividade(new ProjetoAtividade());
			((PnlCadProjetoAtividade) pnlInner).desprotegeCampos();
			((PnlCadProjetoAtividade) pnlInner).clearFields();

		} else if (actionCmd.equals("CANCELAR_PROJETO_ATIVIDADE")) {
			// Cancel reloads the panel's data after the base cancel handling.
			super.buttCancelarClicked();
			((PnlCadProjetoAtividade) pnlInner).carregarDados();
		}
	}

	@SuppressWarnings("unchecked")
	public String[] getRemoveMessageParameters() throws SfingeScreenException {
		parametrosMensagens = new String[2];

		// Uses the projetoAtividade field, not the panel's fields. That field was last set by the
		// constructor, loadPnlInner or the last action result.
		super.addParameter("projetoAtividade", projetoAtividade);
		RetornoOKProjetoAtividade retornoOk = (RetornoOKProjetoAtividade) super
				.executeAction("MAP_RELACIONAMENTO_PROJETOATIVIDADE");

		// The relationship map returned by the action is the source for both message parameters.
		Map mapProjetoAtividade = retornoOk.getRelacionamentoProjetoAtividade();

		// Index 0 holds the Dotacao parameter and index 1 the FonteRecurso parameter, matching the
		// order of the keys in getRemoveMessage.
		parametrosMensagens[0] = ExclusaoUtil.getParametroMensagem(
				Dotacao.class, mapProjetoAtividade);

		parametrosMensagens[1] = ExclusaoUtil.getParametroMensagem(
				FonteRecurso.class, mapProjetoAtividade);

		return parametrosMensagens;
	}

	public String[] getRemoveMessage() {

		// Each key pairs by position with the array from getRemoveMessageParameters.
		return new String[] { "MSG_EXCLUIR_PARAM_DOTACAO",
				"MSG_EXCLUIR_PARAM_FONTERECURSO" };
	}

	public String[] getRemoveMessageParametersSufixo() {

		return new String[] { "MSG_EXCLUIR_SUFIXO_PROJETOATIVIDADE" };
	}

}
