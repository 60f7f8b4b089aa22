/*
 * Serves competencia requests that arrive as Entrada objects. process reads the function name,
 * builds a fresh CompetenciaBO for the request's session ID and unidade gestora, and copies one of
 * its results into a RetornoCompetencia. No state is kept between calls apart from the constant
 * function names.
 */
package br.gov.sc.tce.esfinge.model.framework.competencia;

import br.gov.sc.tce.esfinge.common.competencia.RetornoCompetencia;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class CompetenciaManagerImpl extends SfingeManager implements IRemoteManager 
{
	/**
	 * These are the function names process accepts; any other value is rejected.
	 */
	private final String FUNCTION_GET_COMPETENCIA_FORMAT	= "COMPETENCIA_GET_FORMAT";
	private final String FUNCTION_GET_COMPETENCIA	= "COMPETENCIA_GET";
	private final String FUNCTION_GET_ULTIMA_COMPETENCIA	= "COMPETENCIA_ULTIMA_GET";
	private final String FUNCTION_GET_COMPETENCIA_ANTERIOR	= "GET_COMPETENCIA_ANTERIOR";
	private final String FUNCTION_GET_PRIMEIRA_COMPETENCIA	= "GET_PRIMEIRA_COMPETENCIA";
	
	public CompetenciaManagerImpl() throws RemoteException
	{		
		super( "CompetenciaFrameworkManager" );
	}

	/**
	 * Dispatches on entrada.getFunction() using exact, case-sensitive string comparison, and a
	 * null function throws NullPointerException before any branch runs. Every accepted branch
	 * returns a RetornoCompetencia built with 51255L.
	 */
	@Override
	public RetornoOK process( Entrada entrada ) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException
	{			
		String function = entrada.getFunction();
		RetornoCompetencia retorno = null;
		
		if( function.equals( FUNCTION_GET_COMPETENCIA ) )
		{
			retorno = new RetornoCompetencia( 51255L );
			retorno.setCompetenciaLiberada( getCompetenciaBO( entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()  ).getCompetenciaLiberada() );
		}
		else if( function.equals( FUNCTION_GET_COMPETENCIA_FORMAT ) )
		{
			retorno = new RetornoCompetencia( 51255L );
			retorno.setCompetencia( getCompetenciaBO( entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora() ).getCompetencia() );		
		}	
		else if( function.equals( FUNCTION_GET_ULTIMA_COMPETENCIA ) )
		{
			retorno = new RetornoCompetencia( 51255L );
			// The number from getUltimaCompetenciaUsadaByUG is turned into a String by
			// concatenating an empty string.
			retorno.setCompetencia( getCompetenciaBO( entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora() ).getUltimaCompetenciaUsadaByUG(entrada.getIdentificadorUnidadeGestora()).getNumeroCompetencia() + "" );
		}
		else if (function.equals(FUNCTION_GET_COMPETENCIA_ANTERIOR)) {
			retorno = new RetornoCompetencia( 51255L );
			// Calls the same BO method as the previous branch, but passes the returned object
			// itself, not its number, to setCompetencia.
			retorno.setCompetencia( getCompetenciaBO( entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora() ).getUltimaCompetenciaUsadaByUG(entrada.getIdentificadorUnidadeGestora()) );
		}
		else if (function.equals(FUNCTION_GET_PRIMEIRA_COMPETENCIA)) {
			retorno = new RetornoCompetencia( 51255L );
			retorno.setCompetencia(getCompetenciaBO( entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora() ).getPrimeiraCompetencia(entrada.getIdentificadorUnidadeGestora()) );
		}
		else
		{
			// Function names that match no branch end here with code 28L.
			throw new SfingeApplicationException( 28L );
		}
		return retorno;
	}
	
	/**
	 * Creates a new CompetenciaBO on each call, so nothing is reused across requests.
	 */
	private CompetenciaBO getCompetenciaBO( String sessionID, int identificadorUnidadeGestora ) throws SfingeHibernateException
	{
		return new CompetenciaBO( sessionID, identificadorUnidadeGestora );
	}
}
