/*
 * Exposes TipoPessoa lists as a remote manager. process dispatches on the function name in
 * Entrada. SUB_LIST_TIPO_PESSOA calls TipoPessoaBO.getListTipoPessoa with no arguments, and
 * SUB_LIST_TIPO_PESSOA_EMPENHO passes the dataCompetencia parameter to getListaTipoPessoa. Any
 * other name raises SfingeApplicationException with code 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoPessoa;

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

public class TipoPessoaImpl 
	   extends SfingeManager	                
       implements IRemoteManager
     {
      public TipoPessoaImpl() throws RemoteException 
        { super("TipoPessoaManager"); } 

      @Override
      public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException
        {
         String function = entrada.getFunction();

         // Each branch builds a fresh BO from the request's session ID and unidade gestora and
         // wraps its list in a ListTableRetornoOK for the caller.
         if ( function.equals("SUB_LIST_TIPO_PESSOA") )
            {
             ListTableRetornoOK retorno = new ListTableRetornoOK();
             
             List tipoPessoa = 
            		 this.getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora())
            		     .getListTipoPessoa();           
             
             retorno.setListResults(tipoPessoa);                
             return retorno;
            }
         else if ( function.equals("SUB_LIST_TIPO_PESSOA_EMPENHO") )
            {
             ListTableRetornoOK retorno = new ListTableRetornoOK();
             
             // This branch reads only dataCompetencia from the request and ignores any other
             // parameters in Entrada.
             List list = 
            		 this.getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora())
            		     .getListaTipoPessoa(entrada.getParameterString("dataCompetencia"));            
             
             retorno.setListResults(list);                
             return retorno;
            }      
         else throw new SfingeApplicationException(1305L);
        }
      
      /**
       * No BO is cached, so each request runs against the session named in that request.
       */
      private TipoPessoaBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora)
        { return new TipoPessoaBO( sessionID, identificadorUnidadeGestora ); }
     }
