/*
 * Form frame for entering, altering, removing and viewing one LDO (lei de diretrizes
 * orçamentárias). loadPnlInner builds a PnlCadLDO from the "LDO" parameter, and postInitialize
 * then disables fields or buttons based on the panel's checks. Each command in actionPerformed
 * stores the panel's LDO as the "LDO" parameter, runs the inherited executeAction, keeps the
 * returned LDO and mirrors the change into FrmLDOPrincipal's tables. As an ITextoJuridico it
 * receives callbacks from FrmCadTextoJuridico. Its three removal-message methods return arrays
 * that pair up by position.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.idLDO;

import br.gov.sc.tce.esfinge.common.application.generico.beans.Audiencia;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.AcaoLDO;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.AlienacaoBem;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.AplicacaoAlienacaoBem;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.CompensacaoRenuncia;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.InclusaoSocial;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.MetaFiscal;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.MetaPrioridade;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.PassivoContingente;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.PatrimonioLiquido;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.PercentualParticipacaoPoderes;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RenunciaReceitaAumentoDespesa;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKLeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.desktop.application.generico.textoJuridico.FrmCadTextoJuridico;
import br.gov.sc.tce.esfinge.desktop.application.ldo.ldoPrincipal.FrmLDOPrincipal;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.ITextoJuridico;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Map;

public class FrmCadLDO extends FrmGeneric implements ITextoJuridico {

	/**
	 * Set from the "LDO" parameter when the panel is built, then replaced by the LDO returned from
	 * each include, alter or remove action.
	 */
	private LeiDiretrizesOrcamentaria leiDiretrizesOrcamentaria = null;

	/**
	 * Rebuilt by getRemoveMessageParameters on every call with 12 entries, one for each key in
	 * getRemoveMessage.
	 */
	private String[] parametrosMensagens = null;

	/**
	 * 
	 * Construtor do formulário de cadastro/alteração/consulta de LDO
	 * 
	 * @param parameters
	 *        Parâmetros entre as interfaces
	 * 
	 */

	public FrmCadLDO(Hashtable parameters) {
		super(parameters, "CADLDO", "FrmCadLDO");
	}

	/**
	 * When getCompetenciaProg is false, all fields are disabled. Otherwise, for an LDO already
	 * saved (id not 0) where testaCompetencia is true, alter, remove, include and cancel are all
	 * disabled as well. Include is also turned off when getNumLeiTextoJuridico is false. A
	 * validation exception is only printed, so the checks done before it still apply.
	 */
	public void postInitialize() {

		boolean achouComp = false;

		try {

			if (!((PnlCadLDO) pnlInner).getCompetenciaProg())
				achouComp = true;

			if (!((PnlCadLDO) pnlInner).getNumLeiTextoJuridico())
				((PnlCadLDO) pnlInner).setIncluirEnable(false);

			if (achouComp)
				((PnlCadLDO) pnlInner).desabilitaCampos();
			else
				// só não desabilito o botão se NÃO houver ldo cadastrada ou
				// incluindo uma.
				if (((PnlCadLDO) pnlInner).getLeiDiretrizOrcamentaria()
						.getId() != 0)
					if (((PnlCadLDO) pnlInner).testaCompetencia()) {
						super.setAlterarEnable(false);
						super.setRemoverEnable(false);
						super.setIncluirEnable(false);
						super.setCancelarEnable(false);
						((PnlCadLDO) pnlInner).desabilitaCampos();
					}

		} catch (SfingeValidateException e) {
			e.printStackTrace();
		}

	}

	public void loadAdditionalButtons() {

		// Adds the button whose command INC_TEXTO_JURIDICO is handled in actionPerformed.
		super.includeButton("PnlCadastroIdPPA.6", "", "INC_TEXTO_JURIDICO",
				"Inclui Novo Texto Jurídico", 'C', false);

	}

	protected PnlInner loadPnlInner() {

		// Hashtable.get returns null when no "LDO" entry was passed, and that null goes to the
		// panel as is.
		leiDiretrizesOrcamentaria = (LeiDiretrizesOrcamentaria) parameters
				.get("LDO");

		return new PnlCadLDO(this, leiDiretrizesOrcamentaria);

	}

	public void actionPerformed(ActionEvent e) {

		String actionCmd = e.getActionCommand();

		// Chamada da tala de Texto Jurídico. Passo como parâmetro o objeto
		// FrmCadLDO para executar o método inserir e remover
		// no TextoJuridico
		if (actionCmd.equals("INC_TEXTO_JURIDICO")) {
			// The texto jurídico form gets this frame, looked up on the desktop under "FrmCadLDO",
			// so it can call back setInsereTextoJuridico. If the lookup fails, the error is
			// printed and the form still opens, just without "iTextoJuridico".
			Hashtable param = new Hashtable();
			param.put("strTela", "FrmCadLDO");

			try {
				param.put("iTextoJuridico",
						(FrmCadLDO) super.getFrameFromDesktop("FrmCadLDO"));
			} catch (FrameNotFoundException e1) {
				e1.printStackTrace();
			}

			super.changeFrame(new FrmCadTextoJuridico(param), true);
		}

		// Botão incluir é clicado
		else if (actionCmd.equals("INCLUIR_LDO")) {

			try {

				// The panel's LDO must be stored under "LDO" before executeAction(e) runs. The
				// result is cast to RetornoOKLeiDiretrizesOrcamentaria, and its LDO replaces both
				// this field and the panel's copy before the frame state changes.
				super.addParameter("LDO", ((PnlCadLDO) pnlInner).getLDO());
				leiDiretrizesOrcamentaria = ((RetornoOKLeiDiretrizesOrcamentaria) super
						.executeAction(e)).getLeiDiretrizesOrcamentaria();

				((PnlCadLDO) pnlInner)
						.setLeiDiretrizOrcamentaria(leiDiretrizesOrcamentaria);

				// Altera o estado do Frame para inserido
				super.buttIncluirClicked();

				try {

					// If FrmLDOPrincipal is not open, the error is only printed. The record is
					// already included and the frame state already changed, so only the main table
					// misses the new row.
					FrmLDOPrincipal frmLDOPrincipal = (FrmLDOPrincipal) super
							.getFrameFromDesktop("FrmLDOPrincipal");

					frmLDOPrincipal
							.insereObjTableLDO(leiDiretrizesOrcamentaria);

				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}

			} catch (SfingeScreenException e1) {
				((PnlCadLDO) pnlInner).posicionaFocusInicial();
				e1.printStackTrace();
			} catch (SfingeValidateException e2) {
				// A screen exception only puts focus back on the first field. A validation
				// exception shows its error code and message parameters, then moves focus to the
				// field linked to that error code.
				super.showErrorDialog(e2.getErrorCode(), e2
						.getMessageParameters());
				((PnlCadLDO) pnlInner).pocisionaFocusPosErro(e2.getErrorCode());
			}

		}

		// Botão novo é clicado
		else if (actionCmd.equals("NOVO_REGISTRO")) {

			// Altera o estado do Frame para novo
			super.buttNovaClicked();

			((PnlCadLDO) pnlInner).setLeiDiretrizOrcamentaria(new LeiDiretrizesOrcamentaria());

			((PnlCadLDO) pnlInner).clearFields();

			// Verifica permissão do Popup para continuar CADASTRANDO ou não
			try {
				// This is the same texto jurídico check as postInitialize, done again after the
				// fields are cleared, so a new LDO cannot be included without a law number.
				if (!((PnlCadLDO) pnlInner).getNumLeiTextoJuridico())
					((PnlCadLDO) pnlInner).setIncluirEnable(false);
			} catch (SfingeValidateException e1) {
				e1.printStackTrace();
			}

			((PnlCadLDO) pnlInner).posicionaFocusInicial();

			// Botão Alterar é clicado
		} else if (actionCmd.equals("ALTERAR_LDO")) {

			try {

				// This follows the same steps as include, but the main frame updates the existing
				// row through alteraObjTableLDO.
				super.addParameter("LDO", ((PnlCadLDO) pnlInner).getLDO());

				leiDiretrizesOrcamentaria = ((RetornoOKLeiDiretrizesOrcamentaria) super
						.executeAction(e)).getLeiDiretrizesOrcamentaria();

				((PnlCadLDO) pnlInner)
						.setLeiDiretrizOrcamentaria(leiDiretrizesOrcamentaria);

				// Altera o estado do Frame para alteração
				super.buttAlterarClicked();

				try {

					FrmLDOPrincipal frmLDOPrincipal = (FrmLDOPrincipal) super
							.getFrameFromDesktop("FrmLDOPrincipal");

					frmLDOPrincipal
							.alteraObjTableLDO(leiDiretrizesOrcamentaria);

				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}

			} catch (SfingeScreenException e1) {
				((PnlCadLDO) pnlInner).posicionaFocusInicial();
				e1.printStackTrace();
			} catch (SfingeValidateException e2) {
				super.showErrorDialog(e2.getErrorCode(), e2
						.getMessageParameters());
				((PnlCadLDO) pnlInner).pocisionaFocusPosErro(e2.getErrorCode());
			}

			// Botão Excluir é clicado
		} else if (actionCmd.equals("EXCLUIR_LDO")) {

			try {

				// Removal passes only the id from getLeiDiretriaOrcamentariaID, not the full LDO
				// built by getLDO.
				super.addParameter("LDO", ((PnlCadLDO) pnlInner)
						.getLeiDiretriaOrcamentariaID());
				leiDiretrizesOrcamentaria = ((RetornoOKLeiDiretrizesOrcamentaria) super
						.executeAction(e)).getLeiDiretrizesOrcamentaria();

				((PnlCadLDO) pnlInner).clearFields();

				// Altera o estado do Frame para exclusão
				super.buttRemoverClicked();

				try {

					FrmLDOPrincipal frmLDOPrincipal = (FrmLDOPrincipal) super
							.getFrameFromDesktop("FrmLDOPrincipal");

					// After removing the LDO row, the main frame's audiência, ação and
					// meta-prioridade tables are emptied too.
					frmLDOPrincipal.removeObjTableLDO();

					// Remove os registros lançados
					frmLDOPrincipal.removeAllObjTableAudiencia();
					frmLDOPrincipal.removeAllObjTableAcaoLdo();
					frmLDOPrincipal.removeAllObjTableMetaPrioridade();

				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}

			} catch (SfingeScreenException e1) {
				((PnlCadLDO) pnlInner).posicionaFocusInicial();
				e1.printStackTrace();
			} catch (SfingeValidateException e2) {
				// Unlike include and alter, the removal error dialog gets only the error code,
				// with no message parameters.
				super.showErrorDialog(e2.getErrorCode());
				((PnlCadLDO) pnlInner).pocisionaFocusPosErro(e2.getErrorCode());
			}

		}

		else if (actionCmd.equals("CANCELAR_LDO")) {
			// The frame state is reset first, then carregarDados reloads the panel's fields and
			// focus returns to the first field.
			super.buttCancelarClicked();
			((PnlCadLDO) pnlInner).carregarDados();
			((PnlCadLDO) pnlInner).posicionaFocusInicial();
		}

	}

	/**
	 * Callback from FrmCadTextoJuridico after a texto jurídico is saved. It re-enables include
	 * whatever the argument is, undoing the block set when no law number was found.
	 */
	public void setInsereTextoJuridico(TextoJuridico textoJuridico) {
		super.setIncluirEnable(true);
	}

	/**
	 * Updating or removing a texto jurídico leaves this frame unchanged.
	 */
	public void setUpdateTextoJuridico(TextoJuridico textoJuridico) {
	}

	public void setRemoveTextoJuridico() {
	}

	/**
	 * Runs "MAP_RELACIONAMENTO_LDO" with the current LDO to get a map of related records, then
	 * asks ExclusaoUtil for one entry per related class. Slot order must match getRemoveMessage;
	 * for example, slot 3 (RenunciaReceitaAumentoDespesa) pairs with
	 * MSG_EXCLUIR_PARAM_RENUNCIARECEITAAUMENTODESPESA. On a validation exception the trace is
	 * printed and the array is returned with its slots still null.
	 */
	@Override
	public String[] getRemoveMessageParameters() throws SfingeScreenException {

		parametrosMensagens = new String[12];

		Map mapLDO;

		try {
			super.addParameter("LDO", ((PnlCadLDO) pnlInner).getLDO());
			RetornoOKLeiDiretrizesOrcamentaria retorno = (RetornoOKLeiDiretrizesOrcamentaria) super
					.executeAction("MAP_RELACIONAMENTO_LDO");

			mapLDO = retorno.getRelacionamentoLDO();

			parametrosMensagens[0] = ExclusaoUtil.getParametroMensagem(
					Audiencia.class, mapLDO);

			parametrosMensagens[1] = ExclusaoUtil.getParametroMensagem(
					AlienacaoBem.class, mapLDO);

			parametrosMensagens[2] = ExclusaoUtil.getParametroMensagem(
					AplicacaoAlienacaoBem.class, mapLDO);

			parametrosMensagens[3] = ExclusaoUtil.getParametroMensagem(
					RenunciaReceitaAumentoDespesa.class, mapLDO);

			parametrosMensagens[4] = ExclusaoUtil.getParametroMensagem(
					PassivoContingente.class, mapLDO);

			parametrosMensagens[5] = ExclusaoUtil.getParametroMensagem(
					PatrimonioLiquido.class, mapLDO);

			parametrosMensagens[6] = ExclusaoUtil.getParametroMensagem(
					PercentualParticipacaoPoderes.class, mapLDO);

			parametrosMensagens[7] = ExclusaoUtil.getParametroMensagem(
					MetaFiscal.class, mapLDO);

			parametrosMensagens[8] = ExclusaoUtil.getParametroMensagem(
					InclusaoSocial.class, mapLDO);

			parametrosMensagens[9] = ExclusaoUtil.getParametroMensagem(
					MetaPrioridade.class, mapLDO);

			parametrosMensagens[10] = ExclusaoUtil.getParametroMensagem(
					AcaoLDO.class, mapLDO);

			parametrosMensagens[11] = ExclusaoUtil.getParametroMensagem(
					CompensacaoRenuncia.class, mapLDO);


		} catch (SfingeValidateException e) {
			e.printStackTrace();
		}

		return parametrosMensagens;
	}

	/**
	 * These are message keys in the same 12-slot order as getRemoveMessageParameters, so adding a
	 * related class means adding it at the same index in both.
	 */
	public String[] getRemoveMessage() {
		return new String[] { "MSG_EXCLUIR_PARAM_AUDIENCIA",
				"MSG_EXCLUIR_PARAM_ALIENACAOBEM",
				"MSG_EXCLUIR_PARAM_APLICACAOALIENACAOBEM",
				"MSG_EXCLUIR_PARAM_RENUNCIARECEITAAUMENTODESPESA",
				"MSG_EXCLUIR_PARAM_PASSIVOCONTIGENTE",
				"MSG_EXCLUIR_PARAM_PATRIMONIOLIQUIDO",
				"MSG_EXCLUIR_PARAM_PERCENTULPARTICIPACAOPODERES",
				"MSG_EXCLUIR_PARAM_METAFISCAL",
				"MSG_EXCLUIR_PARAM_INCLUSAOSOCIAL",
				"MSG_EXCLUIR_PARAM_METAPRIORIDADE",
				"MSG_EXCLUIR_PARAM_ACOALDO",
				"MSG_EXCLUIR_PARAM_COMPENSACAORENUNCIA"
		};
	}

	/**
	 * A single suffix key, MSG_EXCLUIR_SUFIXO_LDO, used for the removal message.
	 */
	public String[] getRemoveMessageParametersSufixo() {
		return new String[] { "MSG_EXCLUIR_SUFIXO_LDO" };
	}
}
