/*
 * Serves remote requests for the MotivoLicenca list by passing them on to MotivoLicencaBO. process
 * accepts only SUB_LIST_MOTIVO_LICENCA and needs no request parameters, because the list is not
 * filtered by date. The result is wrapped in a ListTableRetornoOK. Any other function raises
 * SfingeApplicationException with code 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.motivoLicenca;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.List;

/**
 * Classe de Integração entre a View e o Model
 */

public class MotivoLicencaImpl extends SfingeManager implements IRemoteManager {

    public MotivoLicencaImpl() throws RemoteException {
        super("MotivoLicencaManager");
    }

    /**
     * @param entrada Entrada
     * @return RetornoOK
     */
    @Override
    public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
        RetornoOK retorno = null;

        String function = entrada.getFunction();

        // The match is exact and case-sensitive, and a null function name throws
        // NullPointerException before any BO is made.
        if (function.equals("SUB_LIST_MOTIVO_LICENCA")) {
            retorno = new ListTableRetornoOK();
            // Only the session ID and unidade gestora are taken from the request, and no other
            // parameter is read.
            List list = getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).
                        getMotivoLicenca();
            ((ListTableRetornoOK) retorno).setListResults(list);
        } else {
            throw new SfingeApplicationException(1305L);
        }

        return retorno;
    }

    /**
     * A new BO is created per request, so no state is carried over from one call to the next.
     */
    private MotivoLicencaBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
        return new MotivoLicencaBO(sessionID, identificadorUnidadeGestora);
    }

}
