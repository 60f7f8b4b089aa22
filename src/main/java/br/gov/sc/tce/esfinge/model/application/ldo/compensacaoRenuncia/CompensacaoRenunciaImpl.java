/*
 * Remote entry point that turns an Entrada request into a call on CompensacaoRenunciaBO and wraps
 * the answer in a RetornoOK. process reads the function name and unidade gestora from the request
 * and builds a new BO for the request's session. It then dispatches to insert, update, delete or
 * one of two list queries. Write results carry the returned bean in a RetornoOKCompensacaoRenuncia
 * created with a per-operation code, while the unfiltered list goes into a ListTableRetornoOK.
 */
package br.gov.sc.tce.esfinge.model.application.ldo.compensacaoRenuncia;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.CompensacaoRenuncia;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKCompensacaoRenuncia;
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
 * Session do sub modulo Compensação de Renúncia
 * 
 * 
 */
public class CompensacaoRenunciaImpl extends SfingeManager implements IRemoteManager {

    /**
     * Passes the manager name CompensacaoRenunciaManager to SfingeManager.
     */
    public CompensacaoRenunciaImpl() throws RemoteException {
        super("CompensacaoRenunciaManager");
    }

    /**
     * Processa a função requisitada.
     * 
     * @param entrada
     * 
     */
    @Override
    public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException,
            SfingeBusinessException, SfingeHibernateException {
        // Seleciona a função requerida e cria chamadas para os métodos privados
        // específicos
        String function = entrada.getFunction();
        // Every branch uses this unit and the request's session ID; a null function name throws
        // NullPointerException at the first equals.
        int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

        if (function.equals("SUB_INCLUIR_COMPENSACAORENUNCIA")) {
            RetornoOKCompensacaoRenuncia retorno = new RetornoOKCompensacaoRenuncia(1822);
            // The bean comes from the parameter compensacaoRenuncia; a value of another type fails
            // the cast with ClassCastException before the BO runs.
            retorno.setCompensacaoRenuncia(getNewInstanceBO(entrada.getSessionID(),
                    identificadorUnidadeGestora).incluirCompensacaoRenuncia(
                    (CompensacaoRenuncia) entrada.getParameterObject("compensacaoRenuncia")));
            return retorno;

        } else if (function.equals("SUB_ALTERAR_COMPENSACAORENUNCIA")) {
            RetornoOKCompensacaoRenuncia retorno = new RetornoOKCompensacaoRenuncia(1869);
            retorno.setCompensacaoRenuncia(getNewInstanceBO(entrada.getSessionID(),
                    identificadorUnidadeGestora).alterarCompensacaoRenuncia(
                    (CompensacaoRenuncia) entrada.getParameterObject("compensacaoRenuncia")));
            return retorno;

        } else if (function.equals("SUB_EXCLUIR_COMPENSACAORENUNCIA")) {
            RetornoOKCompensacaoRenuncia retorno = new RetornoOKCompensacaoRenuncia(1870);
            retorno.setCompensacaoRenuncia(getNewInstanceBO(entrada.getSessionID(),
                    identificadorUnidadeGestora).excluirCompensacaoRenuncia(
                    (CompensacaoRenuncia) entrada.getParameterObject("compensacaoRenuncia")));
            return retorno;

        } else if (function.equals("SUB_LIST_COMPENSACAO_RENUNCIA")) {
            ListTableRetornoOK retorno = new ListTableRetornoOK();

            // Lists every record of the unit with no further filter.
            List list = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getCompensacaoRenuncia();

            retorno.setListResults(list);
            return retorno;

        } else if (function.equals("SUB_LIST_COMPENSACAO_RENUNCIA_A")) {
            // identificador usado na consulta das compensações de renúncia
            long idLDO = entrada.getParameterLong("IdCompRenuncia");

            // idLDO reaches listCompensacaoRenuncia, which matches it against the LDO
            // identifier, so this branch lists the records of one LDO.
            RetornoOKCompensacaoRenuncia retorno = new RetornoOKCompensacaoRenuncia(5);

            retorno.setListCompensacaoRenuncia(getNewInstanceBO(entrada.getSessionID(),
                    identificadorUnidadeGestora).getListCompensacaoRenuncia(idLDO));
            return retorno;
        }

        // Reached only when no branch matched; the name comparisons are exact and case-sensitive.
        throw new SfingeApplicationException(1305);
    }

    /**
     * A fresh BO per call means its lazily created DAO and CompetenciaBO are never shared between
     * requests.
     */
    private CompensacaoRenunciaBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
        return new CompensacaoRenunciaBO(sessionID, identificadorUnidadeGestora);
    }
}
