/*
 * Hosts the PnlCadAcaoLDO panel and routes its button commands. loadPnlInner reads the LDO and the
 * optional AcaoLDO from the opening parameters. postInitialize hands the LDO id to the panel and
 * has it set up the competence and the year. actionPerformed dispatches on the action command:
 * include and remove build a request parameter from the panel and run it through executeAction.
 * The result is then mirrored in the panel, in the base frame's button state and in the open
 * FrmLDOPrincipal tables. The getRemove* methods supply the confirmation message keys and the
 * linked-MetaPrioridade text shown before a removal.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.acaoLDO;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.AcaoLDO;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.MetaPrioridade;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKAcaoLDO;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.desktop.application.ldo.ldoPrincipal.FrmLDOPrincipal;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Map;

public class FrmCadAcaoLDO extends FrmGeneric{

	/**
	 * Holds the id that postInitialize copies into the panel; it is 0 until loadPnlInner has read
	 * the LDO.
	 */
	private long identificadorLDO; 
	/**
	 * True when the form was opened with an existing AcaoLDO in its parameters.
	 */
	private boolean isAlteracao = false;
	private LeiDiretrizesOrcamentaria ldo;
	private AcaoLDO acaoLDO;
	/**
	 * Rebuilt on each call to getRemoveMessageParameters; if the lookup throws after the array is
	 * allocated, the array is returned with a null entry.
	 */
	private String[] parametrosMensagens = null;
	
	public FrmCadAcaoLDO(){
		super("","FrmCadAcaoLDO");
	}

	public FrmCadAcaoLDO(Hashtable parameters) {
        super(parameters,"CADLDO_CADACAOLDO");
    }

	@Override
	public void loadAdditionalButtons() 
	{
	}

	@Override
	public void postInitialize() 
	{
		((PnlCadAcaoLDO) pnlInner).identificadorLDO = identificadorLDO;
		
		// getCompetenciaProg runs first so numCompetencia and the button state are set; if it
		// throws, getAnoLDO is skipped and the year field stays empty.
		try 
		{
			( (PnlCadAcaoLDO) pnlInner ).getCompetenciaProg();
			( (PnlCadAcaoLDO) pnlInner ).getAnoLDO();
		}
		catch (SfingeValidateException e) 
		{
			e.printStackTrace();
		}
	}

	@Override
	protected PnlInner loadPnlInner() 
	{
		// Expects the opener to have put an "LDO" entry in parameters; without it ldo is null and
		// the getId call throws NullPointerException.
		ldo = (LeiDiretrizesOrcamentaria) parameters.get("LDO");
		identificadorLDO = ldo.getId();
		super.addParameter( "idLDO", ldo );
		// A present "AcaoLDO" entry means an existing record is shown; the panel uses this flag to
		// prefill the PPA text and disable the search button.
		if(parameters.get("AcaoLDO") == null)
			isAlteracao = false;
		else
			isAlteracao = true;
		return new PnlCadAcaoLDO(this, (AcaoLDO)parameters.get("AcaoLDO"), isAlteracao, ldo);
	}

	@Override
	public void actionPerformed( ActionEvent e )
	{
		final String actionCmd = e.getActionCommand();
		AcaoLDO acao = null;

		// The panel builds and validates a new AcaoLDO, and a rejection lands in the
		// SfingeValidateException branch. The returned record replaces the panel's copy, so a
		// later removal sends its id.
		if ( actionCmd.equals( "INCLUIR_ACAO_LDO" ) ) {
			try {
				super.addParameter("acaoLDO", ((PnlCadAcaoLDO)pnlInner).getAcaoLDO() );
				acao = ((RetornoOKAcaoLDO) super.executeAction(e)).getAcaoLDO();
				( (PnlCadAcaoLDO) pnlInner ).getJbtnPesqPpa().setEnabled( false );
				((PnlCadAcaoLDO) pnlInner ).setAcaoLDO(acao);
				acaoLDO = acao;
				super.buttIncluirClicked();
				try {
					// If the main LDO frame is not open, the row is not added there and the
					// competence title is not shown; focus returns to the search button instead.
					FrmLDOPrincipal frmLDOPrincipal = ( FrmLDOPrincipal ) super.getFrameFromDesktop( "FrmLDOPrincipal" );
					frmLDOPrincipal.insereObjTableAcaoLDO( acaoLDO );
					( (PnlCadAcaoLDO)pnlInner ).mostraCompetencia();
				} catch ( FrameNotFoundException e3 ) {
					e3.printStackTrace();
					( (PnlCadAcaoLDO)pnlInner ).posicionaFocusInicial();
				}
			} catch (SfingeScreenException e1) {
				e1.printStackTrace();
				( (PnlCadAcaoLDO)pnlInner ).posicionaFocusInicial();
			}catch(SfingeValidateException e2){
				super.showErrorDialog( e2.getErrorCode() );
				( (PnlCadAcaoLDO)pnlInner ).posicionaFocusInicial();
			}
		} 
		else if ( actionCmd.equals( "NOVA_ACAO_LDO" ) ) {
			( ( PnlCadAcaoLDO )pnlInner).clearFields();
			( ( PnlCadAcaoLDO )pnlInner ).getJbtnPesqPpa().setEnabled( true );
			super.buttNovaClicked();
		}
		else if ( actionCmd.equals( "ALTERAR_ACAO_LDO" ) ) {
			super.buttAlterarClicked();
		}
		else if ( actionCmd.equals( "EXCLUIR_ACAO_LDO" ) ){
			try {
				// Removal sends only the current record's id, wrapped in a fresh AcaoLDO.
				super.addParameter("acaoLDO", ((PnlCadAcaoLDO)pnlInner).getAcaoLDOID() );
				acaoLDO =  ((RetornoOKAcaoLDO) super.executeAction(e)).getAcaoLDO() ;
				((PnlCadAcaoLDO) pnlInner ).clearFields();
				((PnlCadAcaoLDO) pnlInner ).getJbtnPesqPpa().setEnabled( true );
				super.buttRemoverClicked();
				try {
					FrmLDOPrincipal frmLDOPrincipal = ( FrmLDOPrincipal ) super.getFrameFromDesktop( "FrmLDOPrincipal" );
					// The main frame's MetaPrioridade rows are cleared along with the AcaoLDO row.
					frmLDOPrincipal.removeAllObjTableMetaPrioridade();
					frmLDOPrincipal.removeObjTableAcaoLDO();
				} catch ( FrameNotFoundException e3 ) {
					e3.printStackTrace();
				}
				// The success notice is reached even when the main frame was not found, since that
				// failure is only printed.
				MensagemErro msg = super.getMensagem( 1866L );
				super.setInformationMessage( msg.getMensagem(), "" );
				
			}catch (SfingeScreenException e1) {
				((PnlCadAcaoLDO) pnlInner ).posicionaFocusInicial();
				e1.printStackTrace();	
			}catch(SfingeValidateException e2){
				super.showErrorDialog( e2.getErrorCode() );
				( (PnlCadAcaoLDO)pnlInner ).posicionaFocusInicial();
			}
		}
		else if ( actionCmd.equals( "CANCELAR_ACAO_LDO" ) ) {
			( ( PnlCadAcaoLDO )pnlInner ).carregaDados();
			// The panel is reloaded from its stored record first; this may disable buttons for a
			// record of another competence. The base frame then handles the cancel.
			super.buttCancelarClicked();	
		}
	}

	/**
	 * Asks "MAP_RELACIONAMENTO_ACAO_LDO" for the records linked to the current AcaoLDO and turns
	 * the MetaPrioridade ones into the single message parameter; errors are only printed.
	 */
	@Override
	public String[] getRemoveMessageParameters(){
		try {
			parametrosMensagens = new String[1];

			super.addParameter( "ACAO_LDO", ( ( PnlCadAcaoLDO )pnlInner).getAcaoLDOID() );
			RetornoOKAcaoLDO retorno = ( RetornoOKAcaoLDO ) super.executeAction( "MAP_RELACIONAMENTO_ACAO_LDO" );
			Map mapAcaoLDO = retorno.getRelacionamentoAcaoLDO();
			parametrosMensagens[0] =  ExclusaoUtil.getParametroMensagem(MetaPrioridade.class, mapAcaoLDO);
			
		} catch (SfingeScreenException e) {
			e.printStackTrace();
		} catch (SfingeValidateException e) {
			e.printStackTrace();
		}
		return parametrosMensagens;
	}

	@Override
	public String[] getRemoveMessage(){
		return new String[]{ "MSG_EXCLUIR_PARAM_METAPRIORIDADE" };
	}

	@Override
	public String[] getRemoveMessageParametersSufixo(){
		return new String[]{ "MSG_EXCLUIR_SUFIXO_ACAOLDO" };
	}
}
