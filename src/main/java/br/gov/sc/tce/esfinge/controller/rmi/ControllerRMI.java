/*
 * Client-side counterpart of ControllerReflection for a server reached over RMI, offering the same
 * login and round-trip flow; initialize looks the server up (LookupServer) at the host and port given
 * to the constructor instead of creating one.
 * roundTripImpl asks sfingeController for the service named in the Entrada, places it in the
 * inherited service field and calls process, turning lookup failures into an error Retorno via
 * getErro. The base class reaches the same controller through getSfingeServerController.
 */
package br.gov.sc.tce.esfinge.controller.rmi;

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

import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;

/**
 * Controlador para uso com servidor RMI.
 */
public class ControllerRMI extends AbstractController
{

    /**
     * Every service lookup in roundTripImpl goes through this controller, and the base class
     * receives it from getSfingeServerController.
     */
    private SfingeServerController sfingeController;
    private String serverHost;
    private int serverPort;

    public ControllerRMI(String serverHost, int serverPort)
    {
        this.serverHost = serverHost;
        this.serverPort = serverPort;
    }

    /*
     * (non-Javadoc)
     * 
     * @see br.gov.sc.tce.esfinge.controller.AbstractController#initialize()
     */
    @Override
    public void initialize() throws SfingeServerNotFound
    {
        try
        {
            sfingeController = LookupServer.lookup(serverHost, serverPort);
        }
        catch (Exception e)
        {
            throw new SfingeServerNotFound(serverHost, serverPort);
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
        // Delegates with only the user; other EntradaLogin fields are not read here.
        return login(entradaLogin.getUser());
    }

    /*
     * (non-Javadoc)
     * 
     * @see br.gov.sc.tce.esfinge.controller.AbstractController#roundTripImpl(br.gov.sc.tce.esfinge.common.model.beans.Entrada)
     */
    @Override
    public Retorno roundTripImpl(Entrada entrada) throws ExpiredSessionException, InvalidSessionException, InvalidLoginException
    {
        try
        {
            // The service is fetched on every call from the session ID and service name in the
            // Entrada, so the field holds the service of the current request when process runs.
            service = (IRemoteManager) sfingeController.getService(entrada.getSessionID(), entrada.getService());
            return process(entrada);
        }
        catch (RemoteException e)
        {
            // A NoSuchObjectException triggers exactly one repeat of the lookup and processing;
            // unlike ControllerReflection there is no loadServer step, so the retry uses the same
            // sfingeController.
            if (e instanceof NoSuchObjectException)
            {
                try
                {
                    service = (IRemoteManager) sfingeController.getService(entrada.getSessionID(), entrada.getService());
                    return process(entrada);
                }
                catch (RemoteException ex)
                {
                    // A RemoteException on the retry is reported with a fixed message rather than
                    // the exception.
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
                // Any other RemoteException is converted to an error Retorno for the request's
                // user without retrying.
                return getErro(e, entrada.getUser());
            }
        }
        catch (ServiceNotFoundException e)
        {
            // ServiceNotFoundException and ServiceNotInitializedException never propagate; only
            // the exceptions in the throws clause escape.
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
     * br.gov.sc.tce.esfinge.controller.AbstractController#getSfingeServerController()
     */
    @Override
    protected SfingeServerController getSfingeServerController()
    {
        // Hands the base class the same controller that roundTripImpl uses for its lookups.
        return sfingeController;
    }

}
