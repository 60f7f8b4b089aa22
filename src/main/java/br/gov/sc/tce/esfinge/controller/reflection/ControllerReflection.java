/*
 * Runs the server inside the same process: loadServer builds an ESfingeServerReflectionImpl and
 * wraps it in a SfingeServerController, which is kept in sfingeController and handed to the base
 * class through getSfingeServerController. initialize must run before roundTripImpl, because each
 * round trip asks that controller for the service named in the Entrada, stores it in the inherited
 * service field and then calls process. Lookup and processing failures are turned into an error
 * Retorno through getErro instead of being thrown, and a NoSuchObjectException gets exactly one
 * retry.
 */
package br.gov.sc.tce.esfinge.controller.reflection;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.EntradaLogin;
import br.gov.sc.tce.esfinge.common.model.beans.Retorno;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoLogon;
import br.gov.sc.tce.esfinge.common.model.exceptions.ExpiredSessionException;
import br.gov.sc.tce.esfinge.common.model.exceptions.InvalidSessionException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.server.InvalidLoginException;
import br.gov.sc.tce.esfinge.common.model.exceptions.server.ServiceNotFoundException;
import br.gov.sc.tce.esfinge.common.model.exceptions.server.ServiceNotInitializedException;
import br.gov.sc.tce.esfinge.common.model.exceptions.server.SfingeServerNotFound;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.controller.AbstractController;
import br.gov.sc.tce.esfinge.controller.SfingeServerController;
import br.gov.sc.tce.esfinge.model.framework.relection.ESfingeServerReflectionImpl;

import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;

/**
 * Controlador para uso sem servidor RMI(Servidor Reflection).
 */
public class ControllerReflection extends AbstractController
{

	/**
	 * Created by loadServer and then reused for every later round trip; it stays null until
	 * loadServer has run.
	 */
	private SfingeServerController	sfingeController;

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.gov.sc.tce.esfinge.controller.AbstractController#initialize()
	 */
	@Override
	public void initialize() throws SfingeServerNotFound
	{
		// A RemoteException while building the server is reported as SfingeServerNotFound, given
		// "reflection" and 0 where LookupServer passes the host name and port.
		try
		{
			loadServer();
		}
		catch (RemoteException e)
		{
			throw new br.gov.sc.tce.esfinge.common.model.exceptions.server.SfingeServerNotFound("reflection", 0);
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * br.gov.sc.tce.esfinge.controller.AbstractController#roundTripImpl(br.gov.sc.tce.esfinge.common.model.beans.Entrada
	 * )
	 */
	@Override
	protected Retorno roundTripImpl(Entrada entrada) throws ExpiredSessionException, InvalidSessionException, InvalidLoginException
	{

		try
		{
			// The lookup is keyed by the session ID and service name from the Entrada, and its
			// result goes into the inherited service field before process(entrada) runs.
			service = (IRemoteManager) sfingeController.getService(entrada.getSessionID(), entrada.getService());

			return process(entrada);
		}
		catch (RemoteException e)
		{
			// Only NoSuchObjectException earns a second attempt; any other RemoteException becomes
			// an error Retorno at once.
			if (e instanceof NoSuchObjectException)
			{
				// Objeto remoto perdido: recarrega o servidor e tenta novamente.
				try
				{
					// loadServer builds a controller only when sfingeController is null, so when
					// one already exists the retry repeats the lookup on it; a second
					// RemoteException, ServiceNotFoundException or ServiceNotInitializedException
					// is returned as an error without another retry.
					loadServer();
					service = (IRemoteManager) sfingeController.getService(entrada.getSessionID(), entrada.getService());
					return process(entrada);
				}
				catch (RemoteException ex)
				{
					// A failed retry reports a fixed message rather than the exception itself.
					return getErro("Servidor N\u00e3o Encontrada", entrada.getUser());
				}
				catch (ServiceNotFoundException ex)
				{
					return getErro(ex, entrada.getUser());
				}
				catch (ServiceNotInitializedException ex)
				{
					return getErro(ex, entrada.getUser());
				}
			}
			else
			{
				return getErro(e, entrada.getUser());
			}
		}
		catch (ServiceNotFoundException e)
		{
			// Missing or uninitialised services come back as an error Retorno for the request's
			// user; only the session and login exceptions in the throws clause leave this method.
			return getErro(e, entrada.getUser());
		}
		catch (ServiceNotInitializedException e)
		{
			return getErro(e, entrada.getUser());
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * br.gov.sc.tce.esfinge.controller.AbstractController#login(br.gov.sc.tce.esfinge.common.model.beans.EntradaLogin)
	 */
	@Override
	public RetornoLogon login(EntradaLogin entradaLogin) throws InvalidLoginException, SfingeServerNotFound, SfingeApplicationException, SfingeBusinessException
	{
		// Only the user from the EntradaLogin is forwarded to the inherited single-argument login;
		// its other fields are not read here.
		return login(entradaLogin.getUser());
	}


	/*
	 * Cria e inicializa o servidor.
	 */
	private void loadServer() throws RemoteException
	{
		// The null check makes repeated calls harmless: the server is built at most once per
		// controller instance.
		if (sfingeController == null)
		{
			ESfingeServerReflectionImpl server = new ESfingeServerReflectionImpl();
			sfingeController = new SfingeServerController(server);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * br.gov.sc.tce.esfinge.controller.AbstractController#getSfingeServerController()
	 */
	@Override
	protected SfingeServerController getSfingeServerController()
	{
		return sfingeController;
	}

}
