/*
 * Runs the screen that adds, edits and deletes one UnidadeOrcamentaria inside an Orcamento, on top
 * of the FrmGeneric framework. loadPnlInner picks add or edit mode from whether a
 * "unidadeOrcamentaria" parameter was passed. The constructor and postInitialize then load the
 * budget, and in edit mode the unit, into a PnlCadUnidadeOrcamentaria. actionPerformed sends each
 * button command to the backend by putting the panel's unit into the shared parameters and calling
 * executeAction. It then refreshes the table of whichever screen opened this one. The
 * remove-message methods supply the dependency counts shown before a delete.
 */
package br.gov.sc.tce.esfinge.desktop.application.loa.unidadeOrcamentaria;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Dotacao;
import br.gov.sc.tce.esfinge.common.application.loa.beans.FonteRecurso;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Orcamento;
import br.gov.sc.tce.esfinge.common.application.loa.beans.PrevisaoReceita;
import br.gov.sc.tce.esfinge.common.application.loa.beans.RetornoOKUnidadeOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.loa.beans.UnidadeOrcamentaria;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.desktop.application.alteracaoOrcamentaria.FrmAlteracaoOrcamentariaPrincipal;
import br.gov.sc.tce.esfinge.desktop.application.loa.orcamentoPrincipal.FrmOrcamentoPri;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Map;

public class FrmCadUnidadeOrcamentaria extends FrmGeneric{
	
	/**
	 * Budget shown in the panel header; taken from the parameters in add mode, or from the unit
	 * itself in edit mode.
	 */
	private Orcamento orcamento = null;
	/**
	 * Last unit confirmed by the backend; Cancel restores the panel from it, and delete checks use
	 * it.
	 */
	private UnidadeOrcamentaria unidadeOrcamentaria  = null;
	/**
	 * True once a unit exists on the backend, either passed in or just inserted; it switches
	 * Cancel between restoring and clearing.
	 */
	private boolean isAlteracao;
	private String[] parametrosMensagens = null;
	private long idAnoOrc;
	private long idOrcamento;
	
	public FrmCadUnidadeOrcamentaria(Hashtable parameters) {
		super(parameters, "CAD_UNIDADE_ORCAMENTARIA");
		// isAlteracao has no field initializer, so a value assigned while super(...) runs is kept;
		// if loadPnlInner has not run by then it is still false and the add branch is taken.
		if(isAlteracao){
			unidadeOrcamentaria = (UnidadeOrcamentaria)this.parameters.get("unidadeOrcamentaria");
			orcamento = unidadeOrcamentaria.getOrcamento();
		}else{
			orcamento = (Orcamento)this.parameters.get("orcamento");
		}
	}

	public void postInitialize() {
		((PnlCadUnidadeOrcamentaria)pnlInner).formataDados(orcamento);
		if(isAlteracao){
			((PnlCadUnidadeOrcamentaria)pnlInner).formataUnidadeOrcamentaria(unidadeOrcamentaria);
		}
	}
	
	public void loadAdditionalButtons() {
		//inserir de botoes adicionais
	}

	protected PnlInner loadPnlInner() {
		// Mode comes only from whether the key is present; the value itself is read later, in the
		// constructor.
		if(parameters.get("unidadeOrcamentaria") == null){
			isAlteracao = false;
		}else{
			isAlteracao = true;
		}
		return new PnlCadUnidadeOrcamentaria(this,isAlteracao);
	}

	public void actionPerformed(ActionEvent e) {
		String actionCmd = e.getActionCommand();
		if(actionCmd.equals("INCLUIR_UNIDADEORCAMENTARIA")){
			try{
				// The panel's current contents go into the shared parameters under the key
				// executeAction sends, replacing any unit passed in when the screen opened.
				super.addParameter("unidadeOrcamentaria", ((PnlCadUnidadeOrcamentaria)pnlInner).getUnidadeOrcamentaria(true));
				unidadeOrcamentaria = ((RetornoOKUnidadeOrcamentaria)super.executeAction(e)).getUnidadeOrcamentaria();
				// After a successful insert the screen becomes an edit screen for the new id, and
				// the code field is locked so the key cannot change.
				isAlteracao = true;
				((PnlCadUnidadeOrcamentaria)pnlInner).setIdUnidadeOrcamentaria(unidadeOrcamentaria.getId());
				((PnlCadUnidadeOrcamentaria)pnlInner).getJtxtCodigoUnidade().setEnabled(false);
				super.buttIncluirClicked();
				// With no "telaChamadora" the budget screen's table is updated; with any value
				// other than the one checked here, no table is touched.
				if ( parameters.get("telaChamadora") == null) {
					FrmOrcamentoPri frmOrcamentoPri = (FrmOrcamentoPri) super.getFrameFromDesktop("FrmOrcamentoPri");
					frmOrcamentoPri.insertObjTableUnidadeOrcamentaria(unidadeOrcamentaria);
				}else if(parameters.get("telaChamadora").equals("FrmAlteracaoOrcamentariaPrincipal")) {
					FrmAlteracaoOrcamentariaPrincipal frmAltOrc = (FrmAlteracaoOrcamentariaPrincipal) super.getFrameFromDesktop("FrmAlteracaoOrcamentariaPrincipal");
					frmAltOrc.insereObjTableUnidadeOrcamentaria(unidadeOrcamentaria);
				}
				// These steps run only after the caller's table has been found, so a
				// FrameNotFoundException leaves the insert saved but the title not updated.
				super.setTitle(Util.formataTituloCompetencia(super.getTitle(), unidadeOrcamentaria.getCompetencia()));
			}catch (br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException e1) {
				// The error code lets the panel move focus to the field that failed validation.
				super.showErrorDialog(e1.getErrorCode());
				((PnlCadUnidadeOrcamentaria)pnlInner).pocisionaFocusPosErro(e1.getErrorCode());
			}catch (SfingeScreenException e2) {
				e2.fillInStackTrace();
				((PnlCadUnidadeOrcamentaria)pnlInner).posicionaFocusInicial();
			} catch (FrameNotFoundException e3) {
				e3.printStackTrace();
			}
		}else if(actionCmd.equals("ALTERAR_UNIDADEORCAMENTARIA")){
			try{
				// Same flow as insert, but the mode and the code field stay as they are.
				super.addParameter("unidadeOrcamentaria", ((PnlCadUnidadeOrcamentaria)pnlInner).getUnidadeOrcamentaria(true));
				unidadeOrcamentaria = ((RetornoOKUnidadeOrcamentaria)super.executeAction(e)).getUnidadeOrcamentaria();
				super.buttAlterarClicked();
				if ( parameters.get("telaChamadora") == null) {
					FrmOrcamentoPri frmOrcamentoPri = (FrmOrcamentoPri) super.getFrameFromDesktop("FrmOrcamentoPri");
					frmOrcamentoPri.updateObjTableUnidadeOrcamentaria(unidadeOrcamentaria);
				}else if(parameters.get("telaChamadora").equals("FrmAlteracaoOrcamentariaPrincipal")) {
					FrmAlteracaoOrcamentariaPrincipal frmAltOrc = (FrmAlteracaoOrcamentariaPrincipal) super.getFrameFromDesktop("FrmAlteracaoOrcamentariaPrincipal");
					frmAltOrc.updateObjTableUnidadeOrcamentaria(unidadeOrcamentaria);
				}
				MensagemErro msg = super.getMensagem(2532L);
				super.setInformationMessage(msg.getMensagem(), "");
			}catch (SfingeValidateException e1) {
				super.showErrorDialog(e1.getErrorCode());
				((PnlCadUnidadeOrcamentaria)pnlInner).pocisionaFocusPosErro(e1.getErrorCode());
			}catch (SfingeScreenException e2) {
				e2.fillInStackTrace();
				((PnlCadUnidadeOrcamentaria)pnlInner).posicionaFocusInicial();
			} catch (FrameNotFoundException e3) {
				e3.printStackTrace();
			}
		}else if(actionCmd.equals("EXCLUIR_UNIDADEORCAMENTARIA")){
			try{
				// Passes false instead of true when reading the unit for deletion.
				super.addParameter("unidadeOrcamentaria", ((PnlCadUnidadeOrcamentaria)pnlInner).getUnidadeOrcamentaria(false));
				super.executeAction(e);
				// After a delete the screen returns to add mode with empty fields, so Cancel then
				// clears instead of restoring a unit that no longer exists.
				isAlteracao = false;
				unidadeOrcamentaria = null;
				((PnlCadUnidadeOrcamentaria)pnlInner).clearFields();
				super.buttRemoverClicked();
				if ( parameters.get("telaChamadora") == null) {
					FrmOrcamentoPri frmOrcamentoPri = (FrmOrcamentoPri) super.getFrameFromDesktop("FrmOrcamentoPri");
					frmOrcamentoPri.removeObjTableUnidadeOrcamentaria();
				}else if(parameters.get("telaChamadora").equals("FrmAlteracaoOrcamentariaPrincipal")) {
					FrmAlteracaoOrcamentariaPrincipal frmAltOrc = (FrmAlteracaoOrcamentariaPrincipal) super.getFrameFromDesktop("FrmAlteracaoOrcamentariaPrincipal");
					frmAltOrc.removeObjTableUnidadeOrcamentaria();
				}
				MensagemErro msg = super.getMensagem(2533L);
				super.setInformationMessage(msg.getMensagem(), "");
			}catch (br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException e1) {
				super.showErrorDialog(e1.getErrorCode());
				((PnlCadUnidadeOrcamentaria)pnlInner).pocisionaFocusPosErro(e1.getErrorCode());
			}catch (SfingeScreenException e2) {
				e2.fillInStackTrace();
				((PnlCadUnidadeOrcamentaria)pnlInner).posicionaFocusInicial();
			} catch (FrameNotFoundException e3) {
				e3.printStackTrace();
			}
		}else if(actionCmd.equals("CANCELAR_UNIDADEORCAMENTARIA")){
			// In edit mode Cancel discards unsaved typing by redrawing the last saved unit.
			if(isAlteracao){
				((PnlCadUnidadeOrcamentaria)pnlInner).formataUnidadeOrcamentaria(unidadeOrcamentaria);
			}else{
				((PnlCadUnidadeOrcamentaria)pnlInner).clearFields();
			}
			super.buttCancelarClicked();
		}else if(actionCmd.equals("NOVO_UNIDADEORCAMENTARIA")){
			// Starts a blank entry; dropping the saved unit keeps a later Cancel from bringing
			// back the previous record.
			isAlteracao = false;
			unidadeOrcamentaria = null;
			super.buttNovaClicked();
			((PnlCadUnidadeOrcamentaria)pnlInner).clearFields();
		}
		
	}
	
		
	public void removeAll() {
		// Listeners are removed as well, so the closed frame's components no longer hold
		// references to this screen.
		super.removeAll();
		SwingUtils.removeAllListeners(this);
	}

	@Override
	public String[] getRemoveMessageParameters() {
		try {
			// A new array is made on every call; if the backend call fails, it is returned with
			// null entries.
			parametrosMensagens = new String[3];
			// Sends the saved unit from the field, not the panel contents, so the counts describe
			// the record as stored.
			super.addParameter("unidadeOrcamentaria", unidadeOrcamentaria);
			RetornoOKUnidadeOrcamentaria retornoOk = (RetornoOKUnidadeOrcamentaria) super.executeAction("MAP_RELACIONAMENTO_UNIDADEORCAMENTARIO");
			Map mapUnidadeOrcamentaria = retornoOk.getRelacionamentoUnidadeOrcamentaria();
			
			// Index order must match the keys in getRemoveMessage: Dotacao, FonteRecurso, then
			// PrevisaoReceita.
			parametrosMensagens[0] = ExclusaoUtil.getParametroMensagem(Dotacao.class, mapUnidadeOrcamentaria);
			parametrosMensagens[1] = ExclusaoUtil.getParametroMensagem(FonteRecurso.class, mapUnidadeOrcamentaria);
			parametrosMensagens[2] = ExclusaoUtil.getParametroMensagem(PrevisaoReceita.class, mapUnidadeOrcamentaria);
		} catch (SfingeScreenException e) {
			e.printStackTrace();
		}
		
		return parametrosMensagens;
	}

	@Override
	public String[] getRemoveMessage() {
		// Each key is paired by position with the value at the same index from
		// getRemoveMessageParameters.
		return new String[] {"MSG_EXCLUIR_PARAM_DOTACAO", "MSG_EXCLUIR_PARAM_FONTERECURSO", "MSG_EXCLUIR_PARAM_PREVISAORECEITA"};
	}

	@Override
	public String[] getRemoveMessageParametersSufixo() {
		// Single suffix key appended to the delete confirmation built from the keys above.
		return new String[] {"MSG_EXCLUIR_SUFIXO_UNIDADEORCAMENTARIA"};
	}
}
