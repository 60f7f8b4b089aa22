/*
 * Drives the form that includes, changes, deletes and resets a FonteRecurso record tied to one
 * Orcamento, UnidadeOrcamentaria, ProjetoAtividade and Dotacao. loadPnlInner reads those beans
 * from the frame parameters, caches their ids and builds the panel, and postInitialize then pushes
 * the ids into the panel, loads its header data and may lock the screen. postInitialize relies on
 * the ids that loadPnlInner stored, so it must run after it. Each command in actionPerformed sends
 * the panel's record through executeAction, puts the returned bean back into the panel, updates
 * the buttons and mirrors the change in the open FrmOrcamentoPri table. The three getRemove
 * methods supply the keys and relationship text for the delete confirmation.
 */
package br.gov.sc.tce.esfinge.desktop.application.loa.fonteRecurso;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Dotacao;
import br.gov.sc.tce.esfinge.common.application.loa.beans.FonteRecurso;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Orcamento;
import br.gov.sc.tce.esfinge.common.application.loa.beans.ProjetoAtividade;
import br.gov.sc.tce.esfinge.common.application.loa.beans.RetornoOKFonteRecurso;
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

public class FrmCadFonteRecurso extends FrmGeneric
{
		
	/**
	 * Ids of the parent records, copied from the beans in loadPnlInner and handed to the panel in
	 * postInitialize.
	 */
	private long identificadorOrcamento;
	private long identificadorOrcamentaria;
	private long identificadorProjeto;	
	private long identificadorDotacao;
	
	private Orcamento orcamento = null;
	private UnidadeOrcamentaria unidadeOrcamentaria = null;	
	private ProjetoAtividade projetoAtividade = null;
	private Dotacao dotacao = null;	
	private FonteRecurso fonteRecurso = null;
	
	/**
	 * Holds the delete-confirmation parameters and is rebuilt on every call to
	 * getRemoveMessageParameters.
	 */
	private String[] parametrosMensagens = null;
	
	public FrmCadFonteRecurso(Hashtable parametros )
	{
		super(parametros, "CADFONTERECURSO" );
	}
	
	/**
	 * Left empty, so the screen shows no buttons beyond the ones FrmGeneric creates.
	 */
	public void loadAdditionalButtons()
	{
		
	}
	
	
    public void postInitialize()
    {
        try 
        {
			//Competencia atual
        	String strDataCompetencia = ((PnlCadFonteRecurso)pnlInner).getCompetenciaProg();
			// The panel's competence string is stored among the frame parameters under the key
			// dataCompetencia.
			super.addParameter("dataCompetencia",strDataCompetencia);			
			
			//identificador do Orcamento 
			((PnlCadFonteRecurso)pnlInner).identificadorOrcamento = identificadorOrcamento;	
			//identificador da Unidade Orcamentaria
			((PnlCadFonteRecurso)pnlInner).identificadorOrcamentaria = identificadorOrcamentaria;
			//identificador do Projeto
			((PnlCadFonteRecurso)pnlInner).identificadorProjetoAtividade = identificadorProjeto;			
			//seta o identificador da Dotaco
			((PnlCadFonteRecurso)pnlInner).identificadorDotacao = identificadorDotacao;
			
			//Insere as informações sobre o Ano Corrente de Planejamento.
			((PnlCadFonteRecurso)pnlInner).getAnoOrcamento() ;
			//Insere as informações sobre a Unidade Orçamentária Selecionada.
			((PnlCadFonteRecurso)pnlInner).getUnidadeOrcamentaria();
			//Insere as informações sobre o Projeto Selecionado.
			((PnlCadFonteRecurso)pnlInner).getProjetoAtividade();
			//Insere as informações sobre a Dotação Selecionada.
			((PnlCadFonteRecurso)pnlInner).getDotacao();
			
		} 
        catch (SfingeValidateException e) 
		{			
			// A validation failure while loading the header data is shown to the user, and the
			// lock check below still runs.
			e.printStackTrace();
			super.showErrorDialog(e.getErrorCode());
		} 
        
        //Verifica se o registro foi alterado do propostoOrç p/ o Abertoorç ou encerrado. Se foi bloqueia os botoões
    	if ( ((PnlCadFonteRecurso)pnlInner).getfonteRecurso().getId() != 0  && ( ((PnlCadFonteRecurso)pnlInner).testaCompetencia() ) )
    	{
    		// The lock applies only to a record that is already saved (id not 0) and for which
    		// testaCompetencia returns true. A record with id 0 is never locked here.
    		super.setNovaEnable( false ); 
    		super.setAlterarEnable( false ); 
    		super.setRemoverEnable( false ); 
    		super.setIncluirEnable( false );
    		super.setCancelarEnable( false ); 
    		((PnlCadFonteRecurso)pnlInner).desabilitaCampos(); 
    	}
    }
		
	@Override
	protected PnlInner loadPnlInner()
	{
		// All four parent beans must be present in the parameters, because their getId calls below
		// dereference them without a null check.
		orcamento = ( Orcamento )parameters.get( "orcamento" );
		unidadeOrcamentaria = ( UnidadeOrcamentaria )parameters.get( "unidadeOrcamentaria" );	
		projetoAtividade = ( ProjetoAtividade )parameters.get( "projetoAtividade" );	
		dotacao = ( Dotacao )parameters.get( "dotacao" );	
		fonteRecurso = ( FonteRecurso )parameters.get( "fonteRecurso" );		
		
		// The ids are cached because postInitialize reads these fields rather than the beans.
		identificadorOrcamento = orcamento.getId(); 
		identificadorOrcamentaria = unidadeOrcamentaria.getId();
		identificadorProjeto = projetoAtividade.getId();
		identificadorDotacao = dotacao.getId();

		return new PnlCadFonteRecurso(this, fonteRecurso);
	}
	
	public void actionPerformed(ActionEvent e)
	{		
		// Each command is matched by exact string. A command that matches no branch does nothing.
		String actionCmd = e.getActionCommand();
		
		if( actionCmd.equals ( "INCLUIR_FONTE_RECURSO" ) )
		{
			try
			{
				// The whole bean read from the panel is sent under the key fonteRecurso. The bean
				// returned in RetornoOKFonteRecurso, not the one that was sent, becomes the
				// current record.
				super.addParameter("fonteRecurso",(((PnlCadFonteRecurso)pnlInner).getFonteRecurso()));
				fonteRecurso = ( (RetornoOKFonteRecurso)super.executeAction(e)).getFonteRecurso();
				((PnlCadFonteRecurso)pnlInner).setFonteRecurso(fonteRecurso);
				((PnlCadFonteRecurso)pnlInner).protegeCampos();
				
				((PnlCadFonteRecurso)pnlInner).setFonteRecurso(fonteRecurso);
				// The framework's button state for a finished include is applied only after the
				// panel holds the returned record.
				super.buttIncluirClicked();
				
				FrmOrcamentoPri frmOrcamentoPri;
                try 
                {
					// If FrmOrcamentoPri is not open, the lookup exception is printed and the
					// include still completes, including the title update.
					frmOrcamentoPri = (FrmOrcamentoPri)super.getFrameFromDesktop("FrmOrcamentoPri");
					frmOrcamentoPri.insereObjTableFonteRecurso(fonteRecurso); 
				}
                catch (FrameNotFoundException e3)
				{					
					e3.printStackTrace();
				}
				// The title is rebuilt from the competence of the record the action returned.
				super.setTitle(Util.formataTituloCompetencia(super.getTitle(), fonteRecurso.getCompetencia()));
			
			}
			catch (SfingeValidateException e1) 
			{
				//obtem o código de mensagem da exceção... por exemplo, na Robustez, na
				//verificação da competência.
				super.showErrorDialog(e1.getErrorCode());
				//posiciona coloca o foco no componente que é informado na exceção. Caso não tenha apenas foca no
				//primeiroComponente(). 
				((PnlCadFonteRecurso)pnlInner).pocisionaFocusPosErro(e1.getErrorCode());
			} 
			catch (SfingeScreenException e3) 
			{
				// Screen exceptions only have their trace refreshed, so no dialog or focus change
				// follows.
				e3.fillInStackTrace();
			}
			
		}
		else if( actionCmd.equals ( "ALTERAR_FONTE_RECURSO" ) )
		{
			try 
			{
				// Same flow as include. Afterwards the main frame's row is updated instead of
				// inserted, and message 2027 is shown.
				super.addParameter("fonteRecurso",(((PnlCadFonteRecurso)pnlInner).getFonteRecurso()));
				fonteRecurso = ((RetornoOKFonteRecurso)super.executeAction(e)).getFonteRecurso();					
				super.buttAlterarClicked();
				((PnlCadFonteRecurso)pnlInner).setFonteRecurso(fonteRecurso);
								
				FrmOrcamentoPri frmOrcamentoPri;
				try 
				{
					frmOrcamentoPri = (FrmOrcamentoPri)super.getFrameFromDesktop("FrmOrcamentoPri");
					frmOrcamentoPri.updateObjTableFonteRecurso(fonteRecurso);	
					
				}
                catch (FrameNotFoundException e3)
    			{					
    				e3.printStackTrace();
    			}
				// This line is reached only when executeAction succeeded. A missing
				// FrmOrcamentoPri does not prevent it.
				MensagemErro msg = super.getMensagem( 2027 );
				super.setInformationMessage(msg.getMensagem(), "");	
				
			} 	
		    catch (SfingeValidateException e1) 
		    {
		    	//obtem o código de mensagem da exceção... por exemplo, na Robustez, na
		    	//verificação da competência.
		    	super.showErrorDialog(e1.getErrorCode());
		    	//posiciona coloca o foco no componente que é informado na exceção. Caso não tenha apenas foca no
		    	//primeiroComponente(). 
		    	((PnlCadFonteRecurso)pnlInner).pocisionaFocusPosErro(e1.getErrorCode());
		    } 
		    catch (SfingeScreenException e3) 
		    {
		    	e3.fillInStackTrace();
		    }	
		}
		else if( actionCmd.equals ( "EXCLUIR_FONTE_RECURSO" ) )
		{
			try 
			{
				// Unlike include and change, delete sends only the record's id under the
				// fonteRecurso key.
				super.addParameter("fonteRecurso",(((PnlCadFonteRecurso)pnlInner).getFonteRecursoID()));
				fonteRecurso = ((RetornoOKFonteRecurso)super.executeAction(e)).getFonteRecurso();
				
				// The fields are cleared after the remove button state is applied, so the form is
				// left empty.
				super.buttRemoverClicked();
				((PnlCadFonteRecurso)pnlInner).clearFields();
				
				FrmOrcamentoPri frmOrcamentoPri;
                try 
                {
					frmOrcamentoPri = (FrmOrcamentoPri)super.getFrameFromDesktop("FrmOrcamentoPri");
					// No record is passed, so which row is removed is decided inside
					// FrmOrcamentoPri.
					frmOrcamentoPri.removeObjTableFonteRecurso();
					
                }
                catch (FrameNotFoundException e3)
                {					
                	e3.printStackTrace();
                }				
				MensagemErro msg = super.getMensagem( 2028 );
				super.setInformationMessage(msg.getMensagem(), "");
				
			}
			catch (SfingeValidateException e1) 
			{
				//obtem o código de mensagem da exceção... por exemplo, na Robustez, na
				//verificação da competência.
				super.showErrorDialog(e1.getErrorCode());
				//posiciona coloca o foco no componente que é informado na exceção. Caso não tenha apenas foca no
				//primeiroComponente(). 
				((PnlCadFonteRecurso)pnlInner).pocisionaFocusPosErro(e1.getErrorCode());
			} 
			catch (SfingeScreenException e3)
			{
				e3.fillInStackTrace();
			}

		}
		else if( actionCmd.equals ( "NOVO_REGISTRO" ) )
		{			
			// The new record starts as a fresh FonteRecurso bean, and the fields are unprotected
			// before being cleared so the user can type into them.
			super.buttNovaClicked();
			((PnlCadFonteRecurso)pnlInner).setFonteRecurso(new FonteRecurso());
			
			((PnlCadFonteRecurso)pnlInner).desprotegeCampos();
			((PnlCadFonteRecurso)pnlInner).clearFields();
		}
		else if( actionCmd.equals ( "CANCELAR_FONTE_RECURSO" ) )
		{
			// Cancel reloads the panel's data instead of clearing it.
			super.buttCancelarClicked();
			((PnlCadFonteRecurso)pnlInner).carregarDados();
		}		
	}
   
	@Override
	public String[] getRemoveMessageParameters() throws SfingeScreenException 
	{		
		try 
		{
			parametrosMensagens = new String[1];	
			// The record goes under the key FONTE_RECURSO, which is separate from the fonteRecurso
			// key used by the actions.
			super.addParameter("FONTE_RECURSO", ((PnlCadFonteRecurso)pnlInner).getFonteRecurso());

			RetornoOKFonteRecurso retorno = (RetornoOKFonteRecurso)super.executeAction("MAP_RELACIONAMENTO_FONTE_RECURSO");
			Map mapFonte  = retorno.getRelacionamentoFonteRecurso();

			// There is one slot, matching the single key returned by getRemoveMessage.
			parametrosMensagens[0] = ExclusaoUtil.getParametroMensagem(FonteRecurso.class, mapFonte);			
		} 
		catch (SfingeValidateException e) 
		{			
			// On a validation failure the error is shown and the new array is returned with its
			// only slot still null.
			e.printStackTrace();
			super.showErrorDialog(e.getErrorCode());
		}
                
		return parametrosMensagens;
	}	
	
	@Override
	public String[] getRemoveMessageParametersSufixo() 
	{		
		// This suffix key goes with the single message key in getRemoveMessage.
		return( new String[]{ "MSG_EXCLUIR_SUFIXO_FONTERECURSO"} );
	}

	@Override
	public String[] getRemoveMessage() 
	{
		return( new String[]{ "MSG_EXCLUIR_PARAM_FONTERECURSO"} );
	}
}
