/*
 * Remote entry point that maps a request's function name to the unit-removal operation. process
 * reads the function from the Entrada and pulls out the key and UnidadeGestora parameters. It
 * hands them to a UnidadeGestoraGenericBO made for the call's session, with commit enabled, and any
 * other function name ends in application error 28.
 */
package br.gov.sc.tce.esfinge.model.application.ug;

import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;
import br.gov.sc.tce.esfinge.common.messages.IMessages;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOKUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class UnidadeGestoraGenericImpl extends SfingeManager implements IRemoteManager, IMessages {

    /**
     * The no-argument constructor registers under the fixed service name
     * UnidadeGestoraGenericManager; the other constructor takes the name from its caller.
     */
    public UnidadeGestoraGenericImpl() throws RemoteException {
        super("UnidadeGestoraGenericManager");
    }

    private static final String FUNCTION_SUB_EXCLUIR_UNIDADE_GESTORA = "SUB_EXCLUIR_UNIDADE_GESTORA";

    public UnidadeGestoraGenericImpl(String serviceName) throws RemoteException {
        super(serviceName);
    }

    public RetornoOK process(Entrada entrada) throws RemoteException,
            SfingeBusinessException, SfingeApplicationException,
            SfingeHibernateException {
        String function = entrada.getFunction();
        // A null function name throws NullPointerException here, because equals is called on it.
        if (function.equals(FUNCTION_SUB_EXCLUIR_UNIDADE_GESTORA)) {
            RetornoOKUnidadeGestora retorno = new RetornoOKUnidadeGestora(5);
            // Passing true makes the BO commit its own deletes. The response object is built
            // before the removal and returned unchanged after it.
            getNewInstace(entrada.getSessionID()).removeUnidadeGestora(
                    (String) entrada.getParameterObject("chave"),
                    (UnidadeGestora) entrada.getParameterObject("unidadeGestora"), true);
            return retorno;
        }
        throw new SfingeApplicationException(28);
    }

    /**
     * A new BO is created for each call with that call's own session ID.
     */
    private UnidadeGestoraGenericBO getNewInstace(String sessionID) {
        return new UnidadeGestoraGenericBO(sessionID);
    }
}
