/*
 * Receives remote requests for EspecificacaoReceita and routes them by the function name carried
 * in the Entrada. It serves either a list of records for a competência or a single record by its
 * code, each answered in a ListTableRetornoOK. Every request gets a new EspecificacaoReceitaBO
 * built from the caller's session ID and management-unit identifier, so nothing is kept between
 * calls. Any other function name is rejected with code 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.especificacaoReceita;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.tabelabasico.EspecificacaoReceita;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

/**
 * Classe para Implementação de processamento de chamada remota para
 * EspecificacaoReceita Genérica
 * 
 * 
 */
public class EspecificacaoReceitaImpl extends SfingeManager implements IRemoteManager {

    /**
     * Construtor da classe EspecificacaoReceitaImpl
     * 
     * @throws RemoteException
     */

    public EspecificacaoReceitaImpl() throws RemoteException {
        super("EspecificacaoReceitaManager");
    }

    /**
     * 
     * @see IRemoteManager#process(Entrada)
     */
    public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException,
            SfingeHibernateException {

        // A null function name makes the equals test below throw NullPointerException before any
        // branch is chosen.
        String function = entrada.getFunction();

        if (function.equals("SUB_LIST_ESPECIFICACAO_RECEITA")) {
            // Parâmetro necessário para retornar lista de EspecificacaoReceita
            // ativas na determinada competência.
            String strDataCompetencia = entrada.getParameterString("dataCompetencia");

            ListTableRetornoOK retorno = new ListTableRetornoOK();

            EspecificacaoReceitaBO bo = getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora());

            List list = bo.getEspecificacaoReceita(strDataCompetencia);
            retorno.setListResults(list);

            return retorno;

        } else if (function.equals("SUB_GET_ESPECIFICACAO_RECEITA_BY_CODIGO")) {
            ListTableRetornoOK retorno = new ListTableRetornoOK();

            EspecificacaoReceitaBO bo = getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora());

            String codigo = entrada.getParameterString("codigoEspecificacaoReceita");
            List lista = new ArrayList();
            // Integer.parseInt throws NumberFormatException when the parameter is missing or not a
            // whole number, such as "12a". That unchecked exception is not converted to a Sfinge
            // code here.
            EspecificacaoReceita receita = bo.getChaveUnica(Integer.parseInt(codigo));

            // When no record matches, the BO returns null and the list holds one null element, so
            // the reply always carries exactly one entry.
            lista.add(receita);
            retorno.setListResults(lista);

            return retorno;

        } else {
            // Reached for any function name other than the two handled above.
            throw new SfingeApplicationException(1305L);
        }

    }

    /**
     * Retorna uma nova instância do BO de EspecificacaoReceita
     * 
     * @param sessionID
     * @param identificadorUnidadeGestora
     * @return EspecificacaoReceitaBO
     */
    private EspecificacaoReceitaBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {

        // A fresh BO per call means its lazily built DAO is never shared between requests.
        return new EspecificacaoReceitaBO(sessionID, identificadorUnidadeGestora);

    }

}
