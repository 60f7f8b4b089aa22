/*
 * Remote entry point for one export operation. For SUB_INICIA_EXPORTACAO_VOLTA_COMPETENCIA it runs
 * VoltaCompetenciaExpBO.exportar with a key and two competence values, then returns the unit's
 * released competence read from CompetenciaBO. Every other function name raises application error
 * 1305.
 */
package br.gov.sc.tce.esfinge.model.application.voltaCompetencia;

import br.gov.sc.tce.esfinge.common.entidades.chave.RetornoOKChave;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class VoltaCompetenciaExpImpl extends SfingeManager implements
        IRemoteManager {

    public VoltaCompetenciaExpImpl() throws RemoteException {
        super("VoltaCOmpetenciaImpl");
    }

    public RetornoOK process(Entrada entrada) throws SfingeBusinessException,
            SfingeHibernateException, SfingeApplicationException {

        String function = entrada.getFunction();

        // A new VoltaCompetenciaExpBO is made for each request, bound to that request's session
        // and unit identifier. exportar receives the key, the current competence and the return
        // competence as string parameters, plus the requesting user's name.
        if (function.equals("SUB_INICIA_EXPORTACAO_VOLTA_COMPETENCIA")) {
            RetornoOKChave retorno = new RetornoOKChave(22110);
            VoltaCompetenciaExpBO voltaCompetenciaExpBO = new VoltaCompetenciaExpBO(
                    entrada.getSessionID(), entrada
                            .getIdentificadorUnidadeGestora());
            voltaCompetenciaExpBO.exportar(
                    entrada.getParameterString("chave"), entrada
                            .getParameterString("competenciaAtual"), entrada
                            .getParameterString("competenciaRetorno"), entrada
                            .getUser().getNome());
            // The released competence is read only after exportar returns, so the response
            // reflects whatever state exportar left; the same unit identifier is used both to
            // build the BO and for the lookup.
            retorno.setCompetencia(getCompetenciaBO(entrada.getSessionID(),
                    entrada.getIdentificadorUnidadeGestora())
                    .getCompetenciaLiberado(
                            entrada.getIdentificadorUnidadeGestora()));

            return retorno;
        } else {
            throw new SfingeApplicationException(1305);
        }
    }

    /**
     * Built for each request with that request's session ID and unit identifier.
     */
    private CompetenciaBO getCompetenciaBO(String sessionID,
            int identificadorUG) throws SfingeHibernateException {
        return new CompetenciaBO(sessionID, identificadorUG);
    }
}
