/*
 * Serves remote requests for disability causes by choosing a branch from the function name in
 * Entrada. Each branch builds a new CausaInvalidezBO from the session ID and management unit
 * identifier, asks it for a list by competence date or a single cause by code, and returns the
 * result in a ListTableRetornoOK. Any other function name falls through to
 * SfingeApplicationException code 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.causaInvalidez;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.tabelabasico.CausaInvalidez;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

public class CausaInvalidezImpl extends SfingeManager implements IRemoteManager{

    /**
     * Construtor default
     * @throws RemoteException
     */
    public CausaInvalidezImpl() throws RemoteException {
        super("CausaInvalidezManager");
    }

    /**
     * Método implementado para receber a requisição de um cliente
     * @param entrada
     * @return RetornoOK
     * @throws SfingeApplicationException
     */
    @Override
    public RetornoOK process(Entrada entrada) throws RemoteException,
            SfingeApplicationException, SfingeBusinessException,
            SfingeHibernateException {
        // equals is called on the function value, so a null function throws NullPointerException.
        String function  = entrada.getFunction();
        if(function.equals("SUB_LIST_CAUSA_INVALIDEZ")){
            ListTableRetornoOK retorno = new ListTableRetornoOK();
            // The local causasInvalidez holds the list of causes that the BO returns for the
            // dataCompetencia parameter.
            List causasInvalidez
                    = getNewInstanceBO(entrada.getSessionID(),
                                       entrada.getIdentificadorUnidadeGestora()).
                                       getCausaInvalidez(entrada.
                                            getParameterString("dataCompetencia"));
            retorno.setListResults(causasInvalidez);
            return retorno;
        }
        else if (function.equals("SUB_GET_CAUSA_INVALIDEZ_BY_CODIGO")) {
            ListTableRetornoOK retorno = new ListTableRetornoOK();
            ArrayList list = new ArrayList();
            // The code is read with getParameterInt, so Entrada does the conversion here, unlike
            // the string parse in CategoriaEconomicaDespesaImpl.
            CausaInvalidez causa =
                    getNewInstanceBO(entrada.getSessionID(),
                                     entrada.getIdentificadorUnidadeGestora())
                    .getChaveUnica(entrada.getParameterInt("codigo"));
            // A missing cause is added as null, giving a one-element list.
            list.add(causa);
            retorno.setListResults(list);
            return retorno;
        }
        // Reached only when neither branch returned.
        throw new SfingeApplicationException(1305L);
    }

    /**
     * Builds a fresh BO per request, so nothing is shared between calls.
     */
    private CausaInvalidezBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora
            ) {
        return new CausaInvalidezBO(sessionID,identificadorUnidadeGestora);
    }
}
