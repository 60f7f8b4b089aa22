/*
 * Swing frame for creating, changing and deleting one Dotacao through the generic frame's action
 * pipeline. Its mode lives in isAlteracao: it starts from whether a "dotacao" parameter was
 * supplied, becomes true after a successful insert, and goes back to false after a delete or a
 * "new" click. Each save puts the panel's current Dotacao into the parameters under "dotacao",
 * runs executeAction, and reads the stored bean back from the RetornoOKDotacao. When no
 * "telaChamadora" parameter is present, the matching row in the FrmOrcamentoPri table on the
 * desktop is also refreshed.
 */
package br.gov.sc.tce.esfinge.desktop.application.loa.dotacao;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Dotacao;
import br.gov.sc.tce.esfinge.common.application.loa.beans.FonteRecurso;
import br.gov.sc.tce.esfinge.common.application.loa.beans.ProjetoAtividade;
import br.gov.sc.tce.esfinge.common.application.loa.beans.RetornoOKDotacao;
import br.gov.sc.tce.esfinge.common.application.loa.beans.UnidadeOrcamentaria;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.desktop.application.loa.orcamentoPrincipal.FrmOrcamentoPri;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Map;

public class FrmCadDotacao extends FrmGeneric {

	private UnidadeOrcamentaria unidadeOrcamentaria = null;

	private ProjetoAtividade projetoAtividade = null;

	private Dotacao dotacao = null;

	/**
	 * Data de competencia selecionada pelo usuario no componente seletor de competencia.
	 */
	private String strDataCompetencia;

	/**
	 * Indica se o Frame foi chamado para cadastro de uma nova dotacao ou para alteracao de uma
	 * dotacao existente. False -> Cadastro; True -> Alteracao
	 */
	private boolean isAlteracao;
	
	/**
	 * Rebuilt on every getRemoveMessageParameters call; it holds the single argument for the
	 * removal message.
	 */
	private String [] parametrosMensagens = null;

	public FrmCadDotacao(Hashtable parameters) {
		super(parameters, "CAD_DOTACAO"); //$NON-NLS-1$

		// isAlteracao has to match the "dotacao" parameter here, as loadPnlInner sets it. The
		// field has no initializer, so a value stored while super(...) runs survives, whereas the
		// fields initialized to null are reset once super returns, which is why they are filled in
		// here.
		if (isAlteracao) {

			dotacao = (Dotacao) this.parameters.get("dotacao"); //$NON-NLS-1$
			unidadeOrcamentaria = dotacao.getUnidadeOrcamentaria();
			projetoAtividade = dotacao.getProjetoAtividade();

		} else {
			unidadeOrcamentaria = (UnidadeOrcamentaria) this.parameters.get("unidadeOrcamentaria"); //$NON-NLS-1$
			projetoAtividade = (ProjetoAtividade) this.parameters.get("projetoAtividade"); //$NON-NLS-1$
		}
	}

	public void postInitialize() {
		
		try {
			// The competencia chosen in the panel is stored as "dataCompetencia" so that later
			// model actions receive it.
			strDataCompetencia = ((PnlCadDotacao) pnlInner).getCompetenciaProg();
			super.addParameter("dataCompetencia", strDataCompetencia);

		} catch (SfingeValidateException e) {
			// A validation failure is only printed, and the panel is still filled in below with
			// strDataCompetencia left unset.
			e.printStackTrace();
		}
		
		((PnlCadDotacao) pnlInner).formataDados(unidadeOrcamentaria, projetoAtividade);

		// In alteracao mode the stored dotacao is loaded into the fields; in cadastro mode only
		// the unit and project header data are shown.
		if (isAlteracao) {
			((PnlCadDotacao) pnlInner).formataDotacao(dotacao);
		}
	}

	public void loadAdditionalButtons() {

	}

	protected PnlInner loadPnlInner() {
		// The mode is decided only by whether a "dotacao" entry exists; PnlFrameDotacao passes one
		// for editing and leaves it out for a new record.
		if ((parameters.get("dotacao") == null)) {
			isAlteracao = false;
		} else {
			isAlteracao = true;
		}

		return new PnlCadDotacao(this, isAlteracao);
	}

	public void actionPerformed(ActionEvent e) {
		String actionCmd = e.getActionCommand();

		// Each command below shares one pattern: any SfingeValidateException shows the error and
		// moves focus to the bad field, and the button state changes only after executeAction
		// returns normally.
		if (actionCmd.equals("INCLUIR_DOTACAO")) { //$NON-NLS-1$

			try {
				// Montar e Setar o dotacao no parameters que sera enviado para a camada de
				// MODEL.
				super.addParameter("dotacao", ((PnlCadDotacao) pnlInner).getDotacao()); //$NON-NLS-1$

				// Recuperar o dotacao do parameters de retorno.
				dotacao = ((RetornoOKDotacao) super.executeAction(e)).getDotacao();

				((PnlCadDotacao) pnlInner).setElementoDespesa(dotacao.getElementoDespesa());

				// Depois de incluido com sucesso, o frame deixa de estar no estado de cadastro e
				// passa para o estado de alteracao.
				isAlteracao = true;
				((PnlCadDotacao) pnlInner).setIdDotacao(dotacao.getId());
				((PnlCadDotacao) pnlInner).protegeCamposDotacao();

				// This runs after the id is set and the fields are protected, so the button state
				// change sees the frame already in alteracao mode; the alter button is then
				// disabled until the user edits.
				super.buttIncluirClicked();

				super.setAlterarEnable(false);

				// Não pode atualizar a tabela se o cadastro da dotação foi chamada da tela da
				// alteração orçamentária
				if (parameters.get("telaChamadora") == null) { //$NON-NLS-1$
					// Atualizar a tabela da UI orcamentoPrincipal.
					FrmOrcamentoPri frmOrcamentoPri = (FrmOrcamentoPri) super
							.getFrameFromDesktop("FrmOrcamentoPri"); //$NON-NLS-1$

					frmOrcamentoPri.insereObjTableDotacao(dotacao);
				}

				// The title gets the competencia of the bean returned by the model, not the one
				// typed in the panel.
				super.setTitle(Util.formataTituloCompetencia(super.getTitle(), dotacao
						.getCompetencia()));

			} catch (SfingeValidateException e1) {

				// Mostrar a mensagem de erro
				super.showErrorDialog(e1.getErrorCode());

				// Posicionar o foco no objeto de tela que esta errado e/ou reformatar valores.
				((PnlCadDotacao) pnlInner).pocisionaFocusPosErro(e1.getErrorCode());

			} catch (SfingeScreenException e2) {
				
				e2.fillInStackTrace();
				((PnlCadDotacao) pnlInner).pocisionaFocusInicial();
			} catch (FrameNotFoundException e3) {

				// Reached only after the model action has succeeded, so the record is saved and
				// only the FrmOrcamentoPri refresh is skipped.
				e3.printStackTrace();
			}
		} else if (actionCmd.equals("ALTERAR_DOTACAO")) {

			try {
				// Montar e Setar o dotacao no parameters que sera enviado para a camada de
				// MODEL.
				super.addParameter("dotacao", ((PnlCadDotacao) pnlInner).getDotacao()); //$NON-NLS-1$

				// Recuperar o dotacao do parameters de retorno.
				dotacao = ((RetornoOKDotacao) super.executeAction(e)).getDotacao();

				// dotacao now holds the version returned by the model, which is what
				// CANCELAR_DOTACAO restores.
				super.buttAlterarClicked();

				// Não pode atualizar a tabela se a alteração da dotação foi chamada da tela da
				// alteração orçamentária
				if (parameters.get("telaChamadora") == null) { //$NON-NLS-1$
					// Atualizar a tabela da UI orcamentoPrincipal.
					FrmOrcamentoPri frmOrcamentoPri = (FrmOrcamentoPri) super
							.getFrameFromDesktop("FrmOrcamentoPri"); //$NON-NLS-1$

					frmOrcamentoPri.updateObjTableDotacao(dotacao);
				}

			} catch (SfingeValidateException e1) {

				// Mostrar a mensagem de erro
				super.showErrorDialog(e1.getErrorCode());

				// Posicionar o foco no objeto de tela que esta errado e/ou reformatar valores.
				((PnlCadDotacao) pnlInner).pocisionaFocusPosErro(e1.getErrorCode());

			} catch (SfingeScreenException e2) {
				
				e2.fillInStackTrace();
				((PnlCadDotacao) pnlInner).pocisionaFocusInicial();
			} catch (FrameNotFoundException e3) {

				e3.printStackTrace();
			}
		} else if (actionCmd.equals("EXCLUIR_DOTACAO")) {

			try {
				// Montar e Setar o dotacao no parameters que sera enviado para a camada de
				// MODEL.
				super.addParameter("dotacao", ((PnlCadDotacao) pnlInner).getDotacao()); //$NON-NLS-1$

				// The delete returns nothing that is used; the dotacao sent is the one rebuilt
				// from the panel fields.
				super.executeAction(e);

				// Para a exclusao restauramos o estado de cadastro.
				isAlteracao = false;

				// Depois de excluido com sucesso, o objeto dotacao e seus respectivos atributos
				// sao anulados.
				dotacao = null;
				((PnlCadDotacao) pnlInner).clearFields();

				// State and fields are cleared before this call, so the button reset sees an empty
				// cadastro frame.
				super.buttRemoverClicked();

				// Não pode atualizar a tabela se a exclusão da dotação foi chamada da tela da
				// alteração orçamentária
				if (parameters.get("telaChamadora") == null) { //$NON-NLS-1$
					// Atualizar a tabela da UI orcamentoPrincipal.
					FrmOrcamentoPri frmOrcamentoPri = (FrmOrcamentoPri) super
							.getFrameFromDesktop("FrmOrcamentoPri"); //$NON-NLS-1$

					frmOrcamentoPri.removeObjTableDotacao();
				}

				// Setando mensagem de retorno de OK
				MensagemErro msg = super.getMensagem(1878L);
				super.setInformationMessage(msg.getMensagem(), ""); //$NON-NLS-1$

			} catch (SfingeValidateException e1) {

				// Mostrar a mensagem de erro
				super.showErrorDialog(e1.getErrorCode());

				// Posicionar o foco no objeto de tela que esta errado e/ou reformatar valores.
				((PnlCadDotacao) pnlInner).pocisionaFocusPosErro(e1.getErrorCode());

			} catch (SfingeScreenException e2) {
				
				e2.fillInStackTrace();
				((PnlCadDotacao) pnlInner).pocisionaFocusInicial();
			} catch (FrameNotFoundException e3) {

				e3.printStackTrace();
			}
		} else if (actionCmd.equals("CANCELAR_DOTACAO")) {

			// Cancel throws away unsaved edits by reloading the last saved dotacao in alteracao
			// mode, or by clearing everything in cadastro mode.
			super.buttCancelarClicked();
			if (isAlteracao) {
				((PnlCadDotacao) pnlInner).formataDotacao(dotacao);
			} else {
				((PnlCadDotacao) pnlInner).clearFields();
			}

		} else if (actionCmd.equals("NOVO_DOTACAO")) {

			// Only the local state and the fields are reset; no model action runs.
			isAlteracao = false;
			dotacao = null;

			super.buttNovaClicked();

			((PnlCadDotacao) pnlInner).clearFields();

		}
	}
	
	@Override
	public String[] getRemoveMessageParameters() {
		try {
			// Each call gets a new one-element array; when the action fails, element 0 stays null
			// and that array is still returned.
			parametrosMensagens = new String[1];
			super.addParameter("dotacao",dotacao);
			// The current dotacao field, not the panel contents, is sent to
			// MAP_RELACIONAMENTO_DOTACAO, so this needs a saved record loaded.
			RetornoOKDotacao retornoOk = (RetornoOKDotacao)super.executeAction("MAP_RELACIONAMENTO_DOTACAO");
			Map mapDotacao = retornoOk.getRelacionamentoDotacao();
			// ExclusaoUtil turns the returned relationship map into the FonteRecurso argument for
			// the removal message.
			parametrosMensagens[0] = ExclusaoUtil.getParametroMensagem(FonteRecurso.class,mapDotacao);
		} catch (SfingeScreenException e) {
			
			e.printStackTrace();
		}
		return parametrosMensagens;
	}
	
	@Override
	public String[] getRemoveMessage() {
		// The message key, the parameters above and the suffix below are each one-element arrays,
		// so they line up index by index.
		return new String[] {"MSG_EXCLUIR_PARAM_FONTERECURSO"};
	}
	
	@Override
	public String[] getRemoveMessageParametersSufixo(){		
		return new String[] {"MSG_EXCLUIR_SUFIXO_DOTACAO"};
	
	}
}
