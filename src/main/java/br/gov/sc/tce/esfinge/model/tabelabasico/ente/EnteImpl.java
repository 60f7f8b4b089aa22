/*
 * Serves remote requests for Ente data. process reads the function name from the Entrada, creates
 * a fresh EnteBO for the request's session, and wraps that BO's answer in a return bean. Because
 * each call builds its own BO, no state is held between requests. Any function name not recognised
 * ends in SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.ente;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.tabelabasico.RetornoOKEnte;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.List;

public class EnteImpl extends SfingeManager implements IRemoteManager
{ 
	public EnteImpl() throws RemoteException
	{
		super("EnteManager");
	}

	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException,
			SfingeBusinessException, SfingeHibernateException
	{
		String function = entrada.getFunction();
		
		// Function names are matched exactly, case included. SUB_GET_ENTE hands back the BO's list
		// as the list result.
		if ( function.equals("SUB_GET_ENTE") )
		{
			ListTableRetornoOK retEnte = new ListTableRetornoOK();
			List ente = getNewInstanceBO(entrada.getSessionID()).getEnte();
			retEnte.setListResults(ente);
			return retEnte;
		}
		
		if ( function.equals("SUB_GET_ENTE_ATUAL") )
		{
			// SUB_GET_ENTE_ATUAL returns a single Ente inside a RetornoOKEnte instead of a list.
			RetornoOKEnte retorno = new RetornoOKEnte(5);
			
			retorno.setEnte(getNewInstanceBO(entrada.getSessionID()).getEnteAtual());
			
			return retorno;
		}
		
	 
		throw new SfingeApplicationException(1305);
	}

	private EnteBO getNewInstanceBO(String sessionID)
	{
		return new EnteBO(sessionID);
	}
}
