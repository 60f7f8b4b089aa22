/*
 * Handles remote requests for ResponsavelUnidadeGestora records by reading the function name from
 * the Entrada envelope and running the matching operation on a business object. Each branch
 * follows the same path. It builds a RetornoOKResponsavelUnidadeGestora with a fixed code, creates
 * a new ResponsavelUnidadeGestoraBO for the caller's session and unit identifier, and passes it
 * the named parameters. The BO's result is stored on the return object, as a single bean for
 * include, alter and delete, or as a list for the three queries. No state is kept between calls,
 * and an unknown function raises SfingeApplicationException.
 */
package br.gov.sc.tce.esfinge.model.application.generico.processoFuncional.responsavelUnidadeGestora;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.ResponsavelUnidadeGestora;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.RetornoOKResponsavelUnidadeGestora;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class ResponsavelUnidadeGestoraImpl   extends SfingeManager implements br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager
{
    public ResponsavelUnidadeGestoraImpl() throws RemoteException
    {
        // The manager name is handed to the SfingeManager constructor; every request after that
        // goes through process.
        super("ResponsavelUnidadeGestoraManager");
    }

    /**
     * Every branch returns a new RetornoOK subtype or throws, so a caller never gets null back
     * from this method.
     */
    public br.gov.sc.tce.esfinge.common.model.beans.RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException,
            SfingeBusinessException, SfingeHibernateException
    {
        // The function name is matched with exact, case-sensitive equals, and a null name would
        // throw NullPointerException at the first comparison.
        String function = entrada.getFunction();
        // Obtem o identificador da unidade gestora, para que possa ser controlado o acesso ao Hibernate.
        int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();       

        if(function.equals("SUB_INCLUIR_RESP_UNIDADE_GESTORA"))
        {
            // Cria a intância do objeto de retorno utilizado em uma operação de inserção OK
            RetornoOKResponsavelUnidadeGestora retorno = new RetornoOKResponsavelUnidadeGestora(5909L);            
            // The two date parameters and estadoInclusao are read as raw strings and passed on
            // unparsed, and the cast throws ClassCastException if the request holds another type
            // under "responsavelUnidadeGestora".
            retorno.setResponsavelUnidadeGestora( getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).incluirResponsavelUnidadeGestora((ResponsavelUnidadeGestora) entrada.getParameterObject("responsavelUnidadeGestora"), entrada.getParameterString("dtInicioRespons"), entrada.getParameterString("dtFimRespons"), entrada.getParameterString("estadoInclusao")));
         
            return retorno;
        }
        else if(function.equals("SUB_ALTERAR_RESP_UNIDADE_GESTORA"))
        {
            // Cria a intância do objeto de retorno utilizado em uma operação de alteração OK
            RetornoOKResponsavelUnidadeGestora retorno = new RetornoOKResponsavelUnidadeGestora(5910L);
            retorno.setResponsavelUnidadeGestora(getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).alterarResponsavelUnidadeGestora((ResponsavelUnidadeGestora) entrada.getParameterObject("responsavelUnidadeGestora")));
         
            return retorno;
        }
        else if(function.equals("SUB_EXCLUIR_RESP_UNIDADE_GESTORA"))
        {
            // Cria a intância do objeto de retorno utilizado em uma operação de exclusão OK
            RetornoOKResponsavelUnidadeGestora retorno = new RetornoOKResponsavelUnidadeGestora(5911L);
            retorno.setResponsavelUnidadeGestora(getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).excluirResponsavelUnidadeGestora((ResponsavelUnidadeGestora) entrada.getParameterObject("responsavelUnidadeGestora")));
         
            return retorno;
        }
        else if(function.equals("SUB_LIST_RESPONSAVEL_UNIDADE_GESTORA"))
        {
           // Cria a intância do objeto de retorno utilizado em uma operação de pesquisa OK
           RetornoOKResponsavelUnidadeGestora retorno = new RetornoOKResponsavelUnidadeGestora(5L);
           // All three query branches use the same code 5L and fill only the list field, leaving
           // the single-bean field unset.
           retorno.setLstResponsavelUnidadeGestora(getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).getListResponsavelUnidadeGestora());
         
           return retorno;
        }
        else if(function.equals("SUB_LIST_ATUALIZAR_RESPONSAVEL_UNIDADE_GESTORA"))
        {
           // Cria a intância do objeto de retorno utilizado em uma operação de pesquisa OK
           RetornoOKResponsavelUnidadeGestora retorno = new RetornoOKResponsavelUnidadeGestora(5L);
           retorno.setLstResponsavelUnidadeGestora(getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).getListAtualizarResponsavelUnidadeGestora((ResponsavelUnidadeGestora) entrada.getParameterObject("responsavelUnidadeGestora")));
         
           return retorno;
        }
        else if(function.equals("SUB_LIST_RESPONSAVEL_MAIOR_COMPETENCIA"))
        {
           // Cria a intância do objeto de retorno utilizado em uma operação de pesquisa OK
           RetornoOKResponsavelUnidadeGestora retorno = new RetornoOKResponsavelUnidadeGestora(5L);
           // The idUnidadeGestora used in this query is read from the request parameters,
           // separately from the envelope's identificadorUnidadeGestora that only scopes the BO.
           retorno.setLstResponsavelUnidadeGestora(getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).getListRespPorMaiorCompetencia(entrada.getParameterLong("idResponsavel"), entrada.getParameterString("strDataInicio"), entrada.getParameterLong("idUnidadeGestora")));
         
           return retorno;
        }
        else
        {
           // Reached for any function name not listed above, including a known name written with
           // different letter case.
           throw new SfingeApplicationException(1305L);
        }
    }
    // Obtém uma instância da classe com as regras de negócio
    private ResponsavelUnidadeGestoraBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora)
    {
        // A fresh BO per request means nothing, including its DAO, is shared between two calls.
        return new ResponsavelUnidadeGestoraBO(sessionID, identificadorUnidadeGestora);
    }
 
}
