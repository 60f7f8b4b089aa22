/*
 * Handles remote requests for TipoDecisaoReintegracao listings. process dispatches on the
 * Entrada's function name. For SUB_LIST_TIPO_DECISAO_REINTEGRACAO it builds a
 * TipoDecisaoReintegracaoBO from the session ID and unidade gestora, asks it for the list at the
 * dataCompetencia parameter, and returns the list in a ListTableRetornoOK.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoDecisaoReintegracao;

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

public class TipoDecisaoReintegracaoImpl extends SfingeManager implements IRemoteManager {

    public TipoDecisaoReintegracaoImpl() throws RemoteException {
        super("TipoDecisaoReintegracaoManager");
    }

    @Override
    public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException,
                                                               SfingeBusinessException, SfingeHibernateException {

        // If the function name is null, the equals call below throws a NullPointerException.
        String function = entrada.getFunction();

        if(function.equals("SUB_LIST_TIPO_DECISAO_REINTEGRACAO")){

            ListTableRetornoOK retorno = new ListTableRetornoOK();

            // The dataCompetencia parameter is passed to the BO as an unchecked string.
            List list = getNewInstanceBO(entrada.getSessionID(),
                    entrada.getIdentificadorUnidadeGestora()).
                    getListTipoDecisaoReintegracao(entrada.getParameterString("dataCompetencia"));

            retorno.setListResults(list);

            return retorno;

        }

        // No other function name is supported, so it is rejected here with code 1305.
        throw new SfingeApplicationException(1305L);

    }
    /**
     * A fresh BO is built on every call from that request's session ID and unidade gestora; none
     * is cached in a field.
     */
    private TipoDecisaoReintegracaoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
        return new TipoDecisaoReintegracaoBO(sessionID, identificadorUnidadeGestora);
    }
}
