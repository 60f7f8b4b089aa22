/*
 * Connects to a remote server by looking up the RMI name "sfinge" on a given host and port and
 * wrapping the returned stub in a SfingeServerController.
 */
package br.gov.sc.tce.esfinge.controller.rmi;

import br.gov.sc.tce.esfinge.common.model.exceptions.server.SfingeServerNotFound;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteSfingeServer;
import br.gov.sc.tce.esfinge.controller.SfingeServerController;

import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

public class LookupServer
{

    /**
     * Busca o servidor e cria o controlador.
     */
    public static SfingeServerController lookup(String hostName, int portNumber) throws SfingeServerNotFound, MalformedURLException, RemoteException
    {

        try
        {
            // For host "localhost" and port 1099 the URL is "//localhost:1099/sfinge"; the cast
            // throws ClassCastException if the bound object is not an IRemoteSfingeServer.
            return new SfingeServerController((IRemoteSfingeServer) Naming.lookup("//" + hostName + ":" + portNumber + "/sfinge"));
        }
        catch (NotBoundException e)
        {
            e.printStackTrace();
            // An unbound name becomes SfingeServerNotFound with the host and port; malformed URLs
            // and RemoteExceptions propagate unchanged.
            throw new SfingeServerNotFound(hostName, portNumber);
        }

    }
}
