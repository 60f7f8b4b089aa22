/*
 * Remote entry point that routes each request to the shared TransmissaoBO according to the
 * function name in the Entrada, passing on the caller's session id and unit identifier.
 */
package br.gov.sc.tce.esfinge.model.application.generico.transmissao;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class TransmissaoImpl extends SfingeManager implements IRemoteManager {
	
	public TransmissaoImpl() throws RemoteException {
		super("TransmissaoImpl");
	}
	
	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, 
						SfingeApplicationException, SfingeBusinessException, SfingeHibernateException 
	{
		// select sub-service
		String function = entrada.getFunction();
		RetornoOK retorno = null;
		
		int ident = entrada.getIdentificadorUnidadeGestora();
		
		// The function must not be null, because equals is called on it. getInstance returns the BO
		// of this session and unit, so polling and cancelling reach the transmission it started.
		if (function.equals("SUB_TRANSMISSAO_START"))
		{
			// start new transmission
			retorno = TransmissaoBO.getInstance(entrada.getSessionID(),
					entrada.getIdentificadorUnidadeGestora()).startTransmision();
			return retorno;
			
		} else if (function.equals("SUB_TRANSMISSAO_VERIFY")) {
			// verify transmission continue
			return TransmissaoBO.getInstance(entrada.getSessionID(),
					entrada.getIdentificadorUnidadeGestora()).verifyProcess();
			
		} else if (function.equals("SUB_TRANSMISSAO_KILL")) {
			// kill transmission
			return TransmissaoBO.getInstance(entrada.getSessionID(),
					entrada.getIdentificadorUnidadeGestora()).killProcess();
		} 
		else if (function.equals("SUB_TRANSMISSAO_BASE_DADOS"))
		{
			return TransmissaoBO.getInstance(entrada.getSessionID(),
					entrada.getIdentificadorUnidadeGestora()).startTransmisionBD();
		}
		
		// An unknown function name yields null rather than an error.
		return null;
	}
		
}
