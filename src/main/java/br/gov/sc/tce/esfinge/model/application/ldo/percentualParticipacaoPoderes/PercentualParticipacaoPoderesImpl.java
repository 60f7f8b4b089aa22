/*
 * Remote entry point that routes each Entrada to PercentualParticipacaoPoderesBO by its function
 * name. Every request builds a fresh BO from the entrada's session ID and unidade gestora, so no
 * BO state survives between calls. Create, update and delete take the bean from the parameter
 * "percentualParticipacaoPoderes" and return it in a RetornoOKPercentualParticipacaoPoderes with a
 * message code for that operation. Listing returns the record list and the report check returns a
 * display flag, while any other function name fails with application error 1305.
 */
package br.gov.sc.tce.esfinge.model.application.ldo.percentualParticipacaoPoderes;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.PercentualParticipacaoPoderes;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKPercentualParticipacaoPoderes;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.generico.application.relatorio.RetornoOKRelatorio;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class PercentualParticipacaoPoderesImpl extends SfingeManager implements IRemoteManager {
    
    public PercentualParticipacaoPoderesImpl() throws RemoteException {
        // Registers this manager with SfingeManager under the given name.
        super("PercentualParticipacaoPoderesManager");
    }
    
    @Override
    public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
        String function = entrada.getFunction();
        int identificadorUnidadeGestora=entrada.getIdentificadorUnidadeGestora();
        // Function names are compared exactly, case included, and a null function would throw
        // NullPointerException here.
        if (function.equals("SUB_INCLUIR_PERCENTUALPARTICIPACAOPODERES")) {
            RetornoOKPercentualParticipacaoPoderes retorno = new RetornoOKPercentualParticipacaoPoderes(1527l);
            retorno.setPercentualParticipacaoPoderes(getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).incluirPercentualParticipacaoPoderes((PercentualParticipacaoPoderes)entrada.getParameterObject("percentualParticipacaoPoderes")));
            return retorno;
        }
        else if (function.equals("SUB_ALTERAR_PERCENTUALPARTICIPACAOPODERES")) {
            RetornoOKPercentualParticipacaoPoderes retorno = new RetornoOKPercentualParticipacaoPoderes(1586l);
            retorno.setPercentualParticipacaoPoderes(getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).alterarPercentualParticipacaoPoderes((PercentualParticipacaoPoderes)entrada.getParameterObject("percentualParticipacaoPoderes")));
            return retorno;
        }
        else if (function.equals("SUB_EXCLUIR_PERCENTUALPARTICIPACAOPODERES")) {
            RetornoOKPercentualParticipacaoPoderes retorno = new RetornoOKPercentualParticipacaoPoderes(1587l);
            retorno.setPercentualParticipacaoPoderes(getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).excluirPercentualParticipacaoPoderes((PercentualParticipacaoPoderes)entrada.getParameterObject("percentualParticipacaoPoderes")));
            return retorno;
        }
        else if (function.equals("SUB_LIST_PERC_PART_PODERES")) {
            // The value read from "IdPercPartPoderes" is passed on as the LDO identifier filter of
            // the list query.
            long idLDO=entrada.getParameterLong("IdPercPartPoderes");
        	RetornoOKPercentualParticipacaoPoderes retorno = new RetornoOKPercentualParticipacaoPoderes(5l);
            retorno.setLstPercentualParticipacaoPoderes(getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).getListPercentualParticipacaoPoderes(idLDO));
            return retorno;
        }
        else if (function.equals("SUB_VALIDA_RELATORIO_PERCENTUAL_PARTICIPACAO_PODERES")) {
        	 // The flag comes from the BO's tipoEsfera check on the ente of the requesting unidade
        	 // gestora.
        	 boolean exibe = getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).verificaExibicaoRelatorio();
		     RetornoOKRelatorio retorno = new RetornoOKRelatorio(5l);
		     retorno.setExibeRelatorio(exibe);
		     return retorno;
        }
        else {
            throw new SfingeApplicationException(1305l);
        }
    }
    
    /**
     * A new BO per call, so its lazily built DAO and Hibernate session belong to that single
     * request.
     */
    private PercentualParticipacaoPoderesBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
        return new PercentualParticipacaoPoderesBO(sessionID,identificadorUnidadeGestora);
    }
}
