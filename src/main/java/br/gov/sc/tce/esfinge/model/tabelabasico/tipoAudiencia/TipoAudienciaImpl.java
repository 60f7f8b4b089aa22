/*
 * Remote entry point for TipoAudiencia requests, registered as TipoAudienciaManager. Its only
 * supported function fetches the records for a tipoTipoAudiencia through a new TipoAudienciaBO and
 * returns the first one inside a RetornoOKTipoAudiencia. Any other function name throws
 * SfingeApplicationException with code 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoAudiencia;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.tabelabasico.RetornoOKTipoAudiencia;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAudiencia;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.List;

public class TipoAudienciaImpl extends SfingeManager implements IRemoteManager
{

	public TipoAudienciaImpl() throws RemoteException
	{
		super("TipoAudienciaManager");
	}

	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException,SfingeHibernateException
	{
		String function = entrada.getFunction();
		// Stays null unless a record is found, so callers get null back for an empty result.
		RetornoOKTipoAudiencia retorno = null;
	    if ( function.equals("SUB_GET_TIPO_AUDIENCIA_POR_TIPO_TIPO_AUDIENCIA") )
		{
	    	List tipoAudiencia;
	    	tipoAudiencia = this.getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getTipoAudiencia(entrada.getParameterLong("tipoTipoAudiencia"));			
	    	// Only the first element is used and further matches are dropped. The null check keeps
	    	// a null element from being wrapped.
	    	if(!tipoAudiencia.isEmpty() && tipoAudiencia.get(0) != null)
	    	{  		
	    		retorno  = new RetornoOKTipoAudiencia(5L);
	    		retorno.setTipoAudiencia(((TipoAudiencia)tipoAudiencia.get(0))); 
	    	}	    	
	    	return retorno;	    	
		}	    	    
		else
		    throw new SfingeApplicationException(1305L);
	}
	
	private TipoAudienciaBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora)
	{
		return new TipoAudienciaBO(sessionID,identificadorUnidadeGestora);
	}
}
