/*
 * Remote entry point that dispatches each Entrada to PublicidadeBO according to its function
 * string. Every request builds a new BO from the request's session ID and unit identifier, so the
 * BO's lazily created DAO and CompetenciaBO last for one call only. Write operations return a
 * RetornoOKPublicidade that carries a success code and the processed object, and list operations
 * return a ListTableRetornoOK that holds the rows. An unknown function raises
 * SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.application.generico.publicidade;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.Publicidade;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.RetornoOKPublicidade;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.List;

public class PublicidadeImpl extends SfingeManager implements IRemoteManager {
    public PublicidadeImpl() throws RemoteException {
        // Passes the manager name to SfingeManager.
        super("PublicidadeManager");
    }

    /**
     * Compares the function string with equals, so a null function throws NullPointerException
     * before any branch runs.
     */
    public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException,SfingeBusinessException, SfingeHibernateException {
        String function = entrada.getFunction();
        int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

        if (function.equals("SUB_INCLUIR_PUBLICIDADE")) {
            Publicidade publicidade = null;
            RetornoOKPublicidade retornoOk = null;
            // The parameter is cast without a check, so a missing or wrong-typed "publicidade"
            // fails here or in the BO.
            publicidade = (Publicidade)entrada.getParameterObject("publicidade");
            publicidade = this.getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).incluiPublicidade(publicidade);
            // 4304 is the success code for an insert; 4303 and 4306 below are the codes for an
            // update and a delete.
            retornoOk = new RetornoOKPublicidade(4304);
            retornoOk.setPublicidade(publicidade);
            return retornoOk;
        }
        else if (function.equals("SUB_ALTERAR_PUBLICIDADE")) {
            Publicidade publicidade = null;
            RetornoOKPublicidade retornoOk = null;
            publicidade = (Publicidade)entrada.getParameterObject("publicidade");
            publicidade = this.getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).alteraPublicidade(publicidade);
            retornoOk = new RetornoOKPublicidade(4303);
            retornoOk.setPublicidade(publicidade);
            return retornoOk;
        }
        else if (function.equals("SUB_EXCLUIR_PUBLICIDADE")) {
            Publicidade publicidade = null;
            RetornoOKPublicidade retornoOk = null;
            publicidade = (Publicidade)entrada.getParameterObject("publicidade");
            publicidade = this.getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).excluiPublicidade(publicidade);
            retornoOk = new RetornoOKPublicidade(4306);
            retornoOk.setPublicidade(publicidade);
            return retornoOk;
        }
        else if (function.equals("SUB_LIST_PUBLICIDADE")) {
            ListTableRetornoOK retorno = new ListTableRetornoOK();
            // Reads the legal text identifier from the "idTextoJuridico" parameter and returns all
            // of its publicity rows.
            List list = this.getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).getListPublicidade(entrada.getParameterLong("idTextoJuridico"));
            retorno.setListResults(list);
            return retorno;
        }
        else if (function.equals("SUB_LIST_MENOR_DATA_PUBLICIDADE")) {
            ListTableRetornoOK retorno = new ListTableRetornoOK();
            // Same parameter, but only the rows with the earliest publication date are returned.
            List list = this.getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).getListMenorDataPublicidade(entrada.getParameterLong("idTextoJuridico"));
            retorno.setListResults(list);
            return retorno;
        }
        else{
            // Any function not listed above ends here.
            throw new SfingeApplicationException(1305);
        }
    }
    
    /**
     * Not cached, so each request gets its own BO and, through it, its own DAO.
     */
    private PublicidadeBO getNewInstanceBO(String sessionID,int identificadorUnidadeGestora){
    	return new PublicidadeBO(sessionID,identificadorUnidadeGestora);
    }
}
