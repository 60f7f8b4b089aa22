/*
 * Serves remote requests for the MotivoDesligamento list by passing them on to
 * MotivoDesligamentoBO. process accepts only SUB_LIST_MOTIVO_DESLIGAMENTO, reads dataCompetencia
 * from the request, and returns the BO's list inside a ListTableRetornoOK. Any other function
 * raises SfingeApplicationException with code 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.motivoDesligamento;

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

public class MotivoDesligamentoImpl extends SfingeManager implements IRemoteManager {

    public MotivoDesligamentoImpl() throws RemoteException {
        super("MotivoDesligamentoManager");
    }

    /**
     * @param entrada Entrada
     * @return RetornoOK
     */
    @Override
    public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
        RetornoOK retorno = null;
        String function = entrada.getFunction();
        // The comparison is exact and case-sensitive, and a request without a function name fails
        // here with NullPointerException.
        if (function.equals("SUB_LIST_MOTIVO_DESLIGAMENTO")) {
            retorno = new ListTableRetornoOK();
            // The dataCompetencia parameter goes to the BO without any check, so a missing value
            // arrives there as whatever getParameterString returns.
            List list = getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getListMotivoDesligamento(entrada.getParameterString("dataCompetencia"));
            ((ListTableRetornoOK) retorno).setListResults(list);
        } else {
            throw new SfingeApplicationException(1305L);
        }
        return retorno;
    }

    /**
     * Every request gets a new BO built from its own session ID and unidade gestora.
     */
    private MotivoDesligamentoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
        return new MotivoDesligamentoBO(sessionID, identificadorUnidadeGestora);
    }

}
