/*
 * Serves remote requests for TipoParticipacaoLicitacao. process reads the function name from the
 * Entrada, builds a fresh TipoParticipacaoLicitacaoBO from the request's session and unit
 * identifiers, and returns the BO's list inside a ListTableRetornoOK. Only one function name is
 * recognised; any other ends in a SfingeApplicationException with code 1305L.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoParticipacaoLicitacao;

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
 * Implementa as operacoes para a entidade TipoParticipacaoLicitacao.
 * 
 */
public class TipoParticipacaoLicitacaoImpl extends SfingeManager implements IRemoteManager {

    /**
     * Cria nova instancia de TipoParticipacaoLicitacaoImpl repassando para a classe base o nome
     * usado para depuracao.
     * 
     * @throws RemoteException quando houver algum problema no Kernel com o RMI.
     */
    public TipoParticipacaoLicitacaoImpl () throws RemoteException {
        // The string passed up is the name the SfingeManager base uses for debugging, and it
        // differs from this class's name.
        super ("TipoParticipacaoLicitacaoManager");
    }

    /*
     * (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager#
     * process(br.gov.sc.tce.esfinge.common.model.beans.Entrada)
     */
    @Override
    public RetornoOK process ( Entrada entrada ) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
        // equals is called on this value, so a request without a function name fails with a
        // NullPointerException rather than the 1305L error.
        String function = entrada.getFunction();

        if ( function.equals ( "SUB_LIST_TIPO_PARTICIPACAO_LICITACAO" ) ) {
            ListTableRetornoOK retorno = new ListTableRetornoOK ();
            // A new BO is built on every call, so nothing carries over between requests; the list
            // it returns is placed in the result unchanged.
            List tipoPart = getNewInstanceBO ( entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora() ).getTipoParticipacaoLicitacao();
            retorno.setListResults ( tipoPart );
            return retorno;
        }

        // Senao eh nenhuma das acoes acima envia um excecao dizendo que a
        // funcao nao existe:
        throw new SfingeApplicationException ( 1305L );
    }

    /**
     * Retorna uma nova instancia de TipoParticipacaoLicitacaoBO.
     * 
     * @return Intancia de TipoParticipacaoLicitacaoBO.
     */
    private TipoParticipacaoLicitacaoBO getNewInstanceBO ( String sessionID, int identificadorUnidadeGestora ) {
        // Each call yields a separate instance bound to the given session and unit.
        return new TipoParticipacaoLicitacaoBO(sessionID, identificadorUnidadeGestora);
    }
}
