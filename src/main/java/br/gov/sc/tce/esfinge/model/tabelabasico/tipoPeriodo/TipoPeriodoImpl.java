/*
 * Exposes TipoPeriodo lookups as a remote manager. process reads the function name from the
 * Entrada request, builds a fresh TipoPeriodoBO bound to the request's session ID and unidade
 * gestora, and wraps the BO's list in a ListTableRetornoOK. Only one function name is recognised,
 * and any other raises SfingeApplicationException with code 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoPeriodo;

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

public class TipoPeriodoImpl 
       extends SfingeManager	                
       implements IRemoteManager
      {
       /**
        * The manager name passed to SfingeManager is the only state this class sets, and every
        * call gets its own BO.
        */
       public TipoPeriodoImpl() throws RemoteException 
         {
          super("TipoPeriodoManager");
         } 

       @Override
       public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException
         {
          String function = entrada.getFunction();

          if ( function.equals("SUB_LIST_TIPO_PERIODO_PRI") )
             { 
              ListTableRetornoOK retorno = new ListTableRetornoOK();
              
              // All four request parameters are read and forwarded together to
              // TipoPeriodoBO.getLstTipoPeriodo; this class does not interpret codigoSelect or
              // codigoTipoPeriodo itself.
              List lstTipoPeriodo = 
                      this.getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora())
                          .getLstTipoPeriodo(entrada.getParameterString("dataInicioCompetencia"),
                        		               entrada.getParameterString("dataFimCompetencia") ,
                        		               entrada.getParameterInt   ("codigoSelect")       ,
                        		               entrada.getParameterLong  ("codigoTipoPeriodo") );
              
              retorno.setListResults(lstTipoPeriodo);                
              return retorno;
             }
          else throw new SfingeApplicationException(1305L);
         }
       
       /**
        * A new BO per request keeps no session or unit state between calls on this manager.
        */
       private TipoPeriodoBO getNewInstanceBO( String sessionID, int identificadorUnidadeGestora )
         { return new TipoPeriodoBO( sessionID, identificadorUnidadeGestora ); }      	 
      }
