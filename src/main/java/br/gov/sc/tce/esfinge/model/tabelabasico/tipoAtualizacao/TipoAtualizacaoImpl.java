/*
 * Remote entry point for TipoAtualizacao requests, registered under the manager name passed to
 * SfingeManager. process reads the function name from the Entrada, builds a fresh
 * TipoAtualizacaoBO for the caller's session and unidade gestora, runs the matching query, and
 * wraps what it returns in a ListTableRetornoOK. Unknown function names end in
 * SfingeApplicationException with code 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoAtualizacao;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

public class TipoAtualizacaoImpl extends SfingeManager implements IRemoteManager
{

	public TipoAtualizacaoImpl() throws RemoteException
	{
		super("TipoAtualizacaoManager");
	}

	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException,SfingeHibernateException
	{
		// getFunction must not return null, since equals is called on it and would throw
		// NullPointerException.
		String function = entrada.getFunction();	
		if (  function.equals("SUB_TIPO_ATUALIZACAO") )
		{
			
			ListTableRetornoOK retorno = new ListTableRetornoOK();			
			List tiposAtualizacao =   this.getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getTipoAtualizacao(entrada.getParameterLong("idTipoAtualizacao"));
			retorno.setListResults(tiposAtualizacao);
			return retorno;			
		}
		else if (  function.equals("SUB_TIPO_ATUALIZACAO_COMPETENCIA") )
		{
			
			ListTableRetornoOK retorno = new ListTableRetornoOK();			
			List tiposAtualizacao =   this.getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getTipoAtualizacao(entrada.getParameterLong("idTipoAtualizacao"),entrada.getParameterString("competencia"));
			retorno.setListResults(tiposAtualizacao);
			return retorno;			
		}
		 
    	else if ( function.equals("SUB_GET_TIPOATUALIZACAO_CHAVEUNICA") )
		{
			ListTableRetornoOK retorno = new ListTableRetornoOK();						
			// The single record is put in a list of its own so this branch returns the same
			// ListTableRetornoOK shape as the list queries. Whatever the BO returns, null
			// included, becomes the list's only element.
			List lst = new ArrayList();			
			lst.add(this.getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getChaveUnica( entrada.getParameterLong("codigoTipoAtualizacao"),true));
			retorno.setListResults(lst);
			return retorno;	 
		} 
		else
		    throw new SfingeApplicationException(1305L);
	}
	
	/**
	 * A new BO is built for every request, so no BO instance is shared between calls on this
	 * manager.
	 */
	private TipoAtualizacaoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora)
	{
		return new TipoAtualizacaoBO(sessionID,identificadorUnidadeGestora);
	}
}
