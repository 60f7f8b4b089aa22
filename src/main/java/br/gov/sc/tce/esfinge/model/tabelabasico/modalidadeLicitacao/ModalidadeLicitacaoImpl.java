/*
 * Serves remote requests for the list of ModalidadeLicitacao by passing them on to
 * ModalidadeLicitacaoBO. process accepts only the function SUB_LIST_MODALIDADE_LICITACAO, reads
 * the dataCompetencia parameter, and asks a new BO for the list. It returns that list inside a
 * ListTableRetornoOK. Any other function name raises SfingeApplicationException with code 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.modalidadeLicitacao;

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

public class ModalidadeLicitacaoImpl extends SfingeManager implements IRemoteManager {

    public ModalidadeLicitacaoImpl() throws RemoteException {
        super("ModalidadeLicitacaoManager");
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
        // NullPointerException here.
        if (function.equals("SUB_LIST_MODALIDADE_LICITACAO")) {
            // The date string is passed on unchecked, so a null or malformed value reaches the
            // query as it is.
            String strDataCompetencia = entrada.getParameterString("dataCompetencia");
            retorno = new ListTableRetornoOK();
            List list = getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getModalidadeLicitacao(strDataCompetencia);
            ((ListTableRetornoOK) retorno).setListResults(list);
        } else {
            throw new SfingeApplicationException(1305L);
        }

        return retorno;
    }

    /**
     * A new BO is built for every request from that request's session ID and unidade gestora, so
     * calls share no BO state.
     */
    private ModalidadeLicitacaoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
        return new ModalidadeLicitacaoBO(sessionID, identificadorUnidadeGestora);
    }

}
