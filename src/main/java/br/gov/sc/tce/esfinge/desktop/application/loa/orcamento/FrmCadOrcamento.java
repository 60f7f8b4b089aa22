/*
 * Drives the form that includes, changes and deletes an Orcamento record. The same screen also
 * opens FrmCadTextoJuridico. Two fields, orcamento and isAlteracao, say whether a saved budget is
 * on screen: include sets them, and delete and new clear them. Cancel reads them to either restore
 * the saved budget or clear the form. After each change of state, verificaTextoJuridico turns
 * include, new, cancel and the law search on or off, depending on whether the panel reports a
 * legal text number. Successful actions are mirrored in the open FrmOrcamentoPri table.
 * getRemoveMessageParameters gathers six relationship texts for the delete confirmation, in the
 * same order as getRemoveMessage.
 */
package br.gov.sc.tce.esfinge.desktop.application.loa.orcamento;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.generico.beans.Audiencia;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Dotacao;
import br.gov.sc.tce.esfinge.common.application.loa.beans.FonteRecurso;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Orcamento;
import br.gov.sc.tce.esfinge.common.application.loa.beans.PrevisaoReceita;
import br.gov.sc.tce.esfinge.common.application.loa.beans.ProjetoAtividade;
import br.gov.sc.tce.esfinge.common.application.loa.beans.RetornoOKOrcamento;
import br.gov.sc.tce.esfinge.common.application.loa.beans.UnidadeOrcamentaria;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.desktop.application.generico.textoJuridico.FrmCadTextoJuridico;
import br.gov.sc.tce.esfinge.desktop.application.loa.orcamentoPrincipal.FrmOrcamentoPri;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Map;

public class FrmCadOrcamento extends FrmGeneric
{
	/**
	 * The saved budget currently on screen, or null when the form holds a new record.
	 */
	private Orcamento orcamento = null;
	
	//indica se está em alteração ou inclusão
	private boolean isAlteracao;
	
	/**
	 * Six slots, paired by index with the keys from getRemoveMessage.
	 */
	private String[] parametrosMensagens = null;

	public FrmCadOrcamento(Hashtable parametros)
	{
		super(parametros, "CAD_ORCAMENTO", "FrmCadOrcamento");

		// When the key is absent, orcamento stays null, and postInitialize then treats the screen
		// as a new record.
		if( parameters.get("orcamento") != null )
			orcamento = ( Orcamento )parameters.get("orcamento");	
	}
	
	public void postInitialize()
	{
		( ( PnlCadOrcamento ) pnlInner ).getNumCompetencia().substring( 4 , 6 );
			
		
		// An existing budget fills the panel. Otherwise only the year field is set, to the first
		// four characters of the competence; for "202403" that is "2024". Afterwards, when the
		// budget's competence differs from the whole competence string parsed as an int, all five
		// buttons go off and the fields are protected. For example, a budget at 202303 viewed
		// under "202403" is locked. A non-numeric competence makes parseInt throw.
		if( orcamento != null )
			( ( PnlCadOrcamento ) pnlInner ).formataOrcamento( orcamento );
		else
			( ( PnlCadOrcamento ) pnlInner ).getJtxtAnoCompetencia().setText( ( ( PnlCadOrcamento ) pnlInner ).getNumCompetencia().substring( 0, 4 ) );
		
	
		//bloqueia e desabilita o botao de novo e alterar
		if ( orcamento != null )	
			if ( orcamento.getCompetencia() != Integer.parseInt( ( ( PnlCadOrcamento ) pnlInner ).getNumCompetencia() ) )
			{
				( ( PnlCadOrcamento ) pnlInner ).setNovaEnable( false );
				( ( PnlCadOrcamento ) pnlInner ).setIncluirEnable( false );
				( ( PnlCadOrcamento ) pnlInner ).setAlterarEnable( false );
				( ( PnlCadOrcamento ) pnlInner ).setRemoverEnable( false );
				( ( PnlCadOrcamento ) pnlInner ).setCancelarEnable( false );
				( ( PnlCadOrcamento ) pnlInner ).protegeCampos();
			}

	}
	
	public void loadAdditionalButtons()
	{			
		// Adds the extra button whose command, INC_TEXTO_JURIDICO, is handled at the end of
		// actionPerformed.
		super.includeButton("FrmCadOrcamento.1", "", "INC_TEXTO_JURIDICO", "Inclui Novo Texto Jurídico", 'C', false );
	}
	
	@Override
	protected PnlInner loadPnlInner() 
	{
		// Edit mode is decided by the same parameter key the constructor reads, so isAlteracao and
		// a non-null orcamento start out consistent.
		if( parameters.get("orcamento") == null )
			isAlteracao = false;
		else
			isAlteracao = true;
	
		return( new PnlCadOrcamento(this,isAlteracao) );
	}
	
	public void actionPerformed(ActionEvent e)
	{
		String actionCmd = e.getActionCommand();

		if (actionCmd.equals("INCLUIR_ORCAMENTO"))
		{
			try
			{
				// Include and change call getOrcamento(true), while delete passes false.
				super.addParameter("orcamento", (( (PnlCadOrcamento) pnlInner).getOrcamento( true )));			
				orcamento = (( RetornoOKOrcamento )super.executeAction(e)).getOrcamento();
	
				// From now on the screen counts as editing, so cancel restores this budget instead
				// of clearing the form, and verificaTextoJuridico keeps include off.
				isAlteracao = true;
	
				super.buttIncluirClicked();
	
				(( PnlCadOrcamento ) pnlInner).setIdOrcamento(orcamento.getId() );
	
				verificaTextoJuridico();
	
				FrmOrcamentoPri frmOrcamentoPri;
	
				try
				{
					// If FrmOrcamentoPri is not open, the lookup exception is printed and the
					// include still finishes with the title and the information message.
					frmOrcamentoPri = ( FrmOrcamentoPri ) super.getFrameFromDesktop( "FrmOrcamentoPri" );
					frmOrcamentoPri.insertObjTableOrcamento( orcamento );
				}
				catch ( FrameNotFoundException e3 )
				{
					e3.printStackTrace();
				}
	
				super.setTitle( Util.formataTituloCompetencia(super.getTitle(), orcamento.getCompetencia()) );
				
				MensagemErro msg = super.getMensagem( 1911 );		
				super.setInformationMessage(msg.getMensagem(), "");
				
			} 
			catch ( SfingeValidateException e1 )
			{
				// obtem o código de mensagem da exceção... por exemplo, na
				// Robustez, na verificação da competência.
				super.showErrorDialog(e1.getErrorCode(), e1.getMessageParameters());
				// posiciona coloca o foco no componente que é informado na
				// exceção. Caso não tenha apenas foca no primeiroComponente().
				( ( PnlCadOrcamento ) pnlInner ).pocisionaFocusPosErro(e1.getErrorCode());
			} 
			catch (SfingeScreenException e2)
			{
				// Focus is placed using the error code of the SfingeException wrapped in the
				// screen exception.
				e2.fillInStackTrace();
				((PnlCadOrcamento) pnlInner).pocisionaFocusPosErro(e2.getSfingeException().getErrorCode());
			}
		} 
		else if (actionCmd.equals("ALTERAR_ORCAMENTO"))
		{
			try
			{
				
				//altera o orçamento
				super.addParameter("orcamento", (( (PnlCadOrcamento) pnlInner).getOrcamento( true)));
				
				orcamento = (( RetornoOKOrcamento )super.executeAction(e)).getOrcamento();
	
				super.buttAlterarClicked();
	
				FrmOrcamentoPri frmOrcamentoPri;
				try
				{
					frmOrcamentoPri = ( FrmOrcamentoPri ) super.getFrameFromDesktop("FrmOrcamentoPri");
					// A missing main frame is printed and does not undo the change that was
					// already saved.
					frmOrcamentoPri.updateObjTableOrcamento(orcamento);
				} 
				catch (FrameNotFoundException e3)
				{
					e3.printStackTrace();
				}
				
				MensagemErro msg = super.getMensagem( 1913 );		
				super.setInformationMessage(msg.getMensagem(), "");
			} 
			catch ( SfingeValidateException e1 )
			{
				// obtem o código de mensagem da exceção... por exemplo, na
				// Robustez, na verificação da competência.
				super.showErrorDialog(e1.getErrorCode(), e1.getMessageParameters());
				// posiciona coloca o foco no componente que é informado na
				// exceção. Caso não tenha apenas foca no primeiroComponente().
				( ( PnlCadOrcamento ) pnlInner ).pocisionaFocusPosErro(e1.getErrorCode());
			} 
			catch (SfingeScreenException e2)
			{
				e2.fillInStackTrace();
				( ( PnlCadOrcamento ) pnlInner ).pocisionaFocusPosErro( e2.getSfingeException().getErrorCode());
			}
		} 
		else if ( actionCmd.equals("EXCLUIR_ORCAMENTO") )
		{
			try
			{
				super.addParameter("orcamento", (( PnlCadOrcamento )pnlInner).getOrcamento(false) );
				
				super.executeAction(e);

				// Clearing the state makes a later cancel clear the fields, and lets
				// verificaTextoJuridico enable include again.
				isAlteracao = false;
				orcamento = null;

				super.buttRemoverClicked();
				
				( ( PnlCadOrcamento ) pnlInner ).clearFields();

				verificaTextoJuridico();

				try
				{
					FrmOrcamentoPri frmOrcamentoPri = ( FrmOrcamentoPri ) super.getFrameFromDesktop( "FrmOrcamentoPri" );
					// No budget is passed, so which row goes is decided inside FrmOrcamentoPri.
					frmOrcamentoPri.removeObjTableOrcamento();
				}
				catch (FrameNotFoundException e3)
				{
					e3.printStackTrace();
				}
				
				MensagemErro msg = super.getMensagem( 1914 );		
				super.setInformationMessage(msg.getMensagem(), "");
			} 
			catch ( SfingeValidateException e1 )
			{
				// obtem o código de mensagem da exceção... por exemplo, na
				// Robustez, na verificação da competência.
				super.showErrorDialog(e1.getErrorCode());
				// posiciona coloca o foco no componente que é informado na
				// exceção. Caso não tenha apenas foca no primeiroComponente().
				( ( PnlCadOrcamento ) pnlInner ).pocisionaFocusPosErro(e1.getErrorCode());
			} 
			catch (SfingeScreenException e2)
			{
				// Screen failures here return focus to the initial component instead of one chosen
				// by error code.
				e2.fillInStackTrace();
				( ( PnlCadOrcamento ) pnlInner ).pocisionaFocusInicial();
			}
			
		}
		else if (actionCmd.equals("CANCELAR_ORCAMENTO"))
		{
			super.buttCancelarClicked();

			// When editing, the panel is refilled from the last saved orcamento and the buttons
			// are rechecked. Otherwise the form is simply cleared.
			if (isAlteracao)
			{
				( ( PnlCadOrcamento ) pnlInner ).formataOrcamento(orcamento);
				verificaTextoJuridico();
			}
			else
				( ( PnlCadOrcamento ) pnlInner ).clearFields();
		} 
		else if (actionCmd.equals("NOVO_REGISTRO"))
		{
			// The state is reset before buttNovaClicked, so that verificaTextoJuridico below sees
			// a new record.
			isAlteracao = false;
			orcamento = null;

			super.buttNovaClicked();

			( ( PnlCadOrcamento ) pnlInner ).clearFields();
			( ( PnlCadOrcamento ) pnlInner ).getJtxtAnoCompetencia().setText(( ( PnlCadOrcamento ) pnlInner ).getNumCompetencia().substring(0, 4));
			( ( PnlCadOrcamento ) pnlInner ).setIdOrcamento(0);

			verificaTextoJuridico();
		} 
		else if(actionCmd.equals( "INC_TEXTO_JURIDICO"))
		{			
			Hashtable param = new Hashtable();
	
			// The strTela value tells FrmCadTextoJuridico which screen opened it.
			param.put("strTela", "FrmCadOrcamento" );	
			super.changeFrame( (new FrmCadTextoJuridico(param)), true );
			
			// After the legal-text frame is opened, include is re-enabled only when no saved
			// budget is on screen. Cancel and the law search are always enabled.
			if ( !isAlteracao )
				( ( PnlCadOrcamento ) pnlInner ).setIncluirEnable( true );
			
			( ( PnlCadOrcamento ) pnlInner ).setCancelarEnable( true );
			( ( PnlCadOrcamento ) pnlInner ).getJbtnPesqNumeroLei().setEnabled( true );			
		}
	}

	/**
	 * Verifica se existe algum registro na tabela de texto jurídico para suprimir as ações de incluir, nova e cancelar 
	 * caso havia ele deixa os botões
	 */
	public void verificaTextoJuridico()
	{
		try
		{
			// If the panel reports no legal text number, include, new and the law search go off,
			// and cancel goes off too when no saved budget is on screen. If it reports one, new,
			// cancel and the search come on, and include comes on only for a new record. For
			// example, a new record with no law leaves include, new and cancel all disabled.
			if ( !( ( PnlCadOrcamento ) pnlInner ).getNumLeiTextoJuridico() )
			{
				( ( PnlCadOrcamento ) pnlInner ).setIncluirEnable( false );
				( ( PnlCadOrcamento ) pnlInner ).setNovaEnable( false );
				( ( PnlCadOrcamento ) pnlInner ).getJbtnPesqNumeroLei().setEnabled( false );
				
				if ( !isAlteracao )
					( ( PnlCadOrcamento ) pnlInner ).setCancelarEnable( false );
			}
			else
			{
				( ( PnlCadOrcamento ) pnlInner ).setNovaEnable( true );
				( ( PnlCadOrcamento ) pnlInner ).setCancelarEnable( true );
				( ( PnlCadOrcamento ) pnlInner ).getJbtnPesqNumeroLei().setEnabled( true );
				
				if ( !isAlteracao )
					( ( PnlCadOrcamento ) pnlInner ).setIncluirEnable( true );
			}
		} 
		catch ( SfingeValidateException e1 )
		{
			// On a validation failure only the trace is printed, and the buttons keep their
			// previous state.
			e1.printStackTrace();
		}
	}
	/**
	 * Verifica os relacionamentos do orçamento
	 */
	@Override
	public String[] getRemoveMessageParameters()
	{
		
		try
		{

			parametrosMensagens = new String[6];
			// The relationships are queried for the orcamento field, not for the panel contents.
			// With no saved budget, null is sent.
			super.addParameter("orcamento", orcamento);
	
			RetornoOKOrcamento retornoOk = (RetornoOKOrcamento)super.executeAction("MAP_RELACIONAMENTO_ORCAMENTO");		
			Map mapOrcamento = retornoOk.getRelacionamentoOrcamento();
						
			// Each slot uses the same map with a different bean class, and the order must match
			// the keys in getRemoveMessage.
			parametrosMensagens[0] = ExclusaoUtil.getParametroMensagem(Audiencia.class, mapOrcamento);
			parametrosMensagens[1] = ExclusaoUtil.getParametroMensagem(ProjetoAtividade.class, mapOrcamento);				
			parametrosMensagens[2] = ExclusaoUtil.getParametroMensagem(UnidadeOrcamentaria.class, mapOrcamento);
			parametrosMensagens[3] = ExclusaoUtil.getParametroMensagem(Dotacao.class, mapOrcamento);			
			parametrosMensagens[4] = ExclusaoUtil.getParametroMensagem(FonteRecurso.class, mapOrcamento);
			parametrosMensagens[5] = ExclusaoUtil.getParametroMensagem(PrevisaoReceita.class, mapOrcamento);	 
		} 
		catch (SfingeScreenException e) 
		{
			// On a screen exception the array is returned with its remaining slots null.
			e.printStackTrace();
		}
				
		return parametrosMensagens;
	}
	
	@Override
	public String[] getRemoveMessage()
	{
		// The keys pair by index with the six parameters built in getRemoveMessageParameters.
		return(new String[]{"MSG_EXCLUIR_PARAM_AUDIENCIA","MSG_EXCLUIR_PARAM_PROJETOATIVIDADE",
							"MSG_EXCLUIR_PARAM_UNIDADEORCAMENTARIA", "MSG_EXCLUIR_PARAM_DOTACAO" ,
							"MSG_EXCLUIR_PARAM_FONTERECURSO", "MSG_EXCLUIR_PARAM_PREVISAORECEITA"});
	}
	
	@Override
	public String[] getRemoveMessageParametersSufixo() 
	{		
		// A single suffix follows the six message keys.
		return( new String[]{ "MSG_EXCLUIR_SUFIXO_ORCAMENTO"} );
	}
}
