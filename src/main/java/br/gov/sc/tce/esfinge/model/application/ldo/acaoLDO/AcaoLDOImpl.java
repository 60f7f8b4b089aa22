/*
 * Dispatches remote requests for LDO actions. process reads the function name and the
 * managing-unit identifier from the Entrada, runs the matching branch and returns the result in a
 * RetornoOK subclass. Every branch builds a fresh AcaoLDOBO bound to the request's session ID and
 * unit, so no business object outlives one call. A function name that matches no branch ends in
 * SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.application.ldo.acaoLDO;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.AcaoLDO;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKAcaoLDO;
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

public class AcaoLDOImpl extends SfingeManager implements IRemoteManager {

    public AcaoLDOImpl() throws RemoteException {
        super("AcaoLDOManager");
    }

    public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {

        String function = entrada.getFunction();

        int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();
               
        // Branches are tested in order with String.equals, so the function name must be non-null
        // and match exactly, case included.
        if (function.equals("SUB_LIST_ACAO_LDO")) {

            RetornoOKAcaoLDO retorno = new RetornoOKAcaoLDO(5L);

            long idLDO = entrada.getParameterLong("idLDO");

            // Only the actions whose LDO matches the idLDO parameter are returned, wrapped with
            // code 5.
            List acaoLDO = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListAcaoPorLDO(idLDO);
            retorno.setListAcaoLDO(acaoLDO);

            return retorno;
        }

        if (function.equals("SUB_INCLUIR_ACAO_LDO")) {

            RetornoOKAcaoLDO retorno = new RetornoOKAcaoLDO(1813L);

            retorno.setAcaoLDO(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).incluirAcaoLDO((AcaoLDO) entrada.getParameterObject("acaoLDO")));

            return retorno;
        }

        if (function.equals("SUB_LIST_TODOS_ACAO_LDO")) {

            // Unlike the other branches, this one returns a plain ListTableRetornoOK filled from
            // getAcaoLDO, with no LDO filter, instead of a RetornoOKAcaoLDO.
            ListTableRetornoOK retorno = new ListTableRetornoOK();

            // Seta Lista
            List lista = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getAcaoLDO();

            retorno.setListResults(lista);

            return retorno;
        }

        if (function.equals("SUB_ALTERAR_ACAO_LDO")) {

            RetornoOKAcaoLDO retorno = new RetornoOKAcaoLDO(1865L);

            retorno.setAcaoLDO(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).alterarAcaoLDO((AcaoLDO) entrada.getParameterObject("acaoLDO")));

            return retorno;
        }

        if (function.equals("SUB_EXCLUIR_ACAO_LDO")) {

            RetornoOKAcaoLDO retorno = new RetornoOKAcaoLDO(1866L);

            // The second argument to excluirAcaoLDO is always true from this entry point.
            retorno.setAcaoLDO(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).excluirAcaoLDO((AcaoLDO) entrada.getParameterObject("acaoLDO"), true));

            return retorno;
        }
        if (function.equals("SUB_MAP_RELACIONAMENTO_ACAO_LDO")) {

            // This branch reads the bean under the key ACAO_LDO, while inclusion, change and
            // deletion use acaoLDO, so callers must send the matching key.
            AcaoLDO acaoLDO = (AcaoLDO) entrada.getParameterObject("ACAO_LDO");

            RetornoOKAcaoLDO retorno = new RetornoOKAcaoLDO(5l);

            retorno.setRelacionamentoAcaoLDO(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).countRelacionamentos(acaoLDO));

            return retorno;
        }        

        // Reached only when no branch matched the function name.
        throw new SfingeApplicationException(1305L);
    }
    
    /**
     * Each call gets its own BO, so session ID and unit identifier never leak between requests.
     */
    private AcaoLDOBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora){
        return new AcaoLDOBO(sessionID, identificadorUnidadeGestora);
    }
}
