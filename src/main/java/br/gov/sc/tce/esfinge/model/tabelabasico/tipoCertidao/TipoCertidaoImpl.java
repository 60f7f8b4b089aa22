/*
 * Answers remote requests for the TipoCertidao table by dispatching on the Entrada's function
 * name. Each of the two names builds a new TipoCertidaoBO from the request's session ID and
 * identificadorUnidadeGestora, calls one list method on it, and returns the list in a
 * ListTableRetornoOK. Any other name ends in SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoCertidao;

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

public class TipoCertidaoImpl extends SfingeManager implements IRemoteManager {
	
	public TipoCertidaoImpl() throws RemoteException {
		super("TipoCertidaoManager");
	}

	@Override
	public RetornoOK process(Entrada pEntrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
	    
	   String function = pEntrada.getFunction();
	   
	   // ///////////////////////////////////////////////////////////
       // CARREGA LISTA TABELA_BASICA TIPO CERTIDAO///////
       // ///////////////////////////////////////////////////////////
       
       if (function.equals("SUB_LIST_TIPO_CERTIDAO") ) {
           
           ListTableRetornoOK retorno =  new ListTableRetornoOK();
           
           // "dataCompetencia" is read as a string and passed unchanged to the date-filtered list.
           List list =  getNewInstanceBO(pEntrada.getSessionID(),pEntrada.getIdentificadorUnidadeGestora()).getListTipoCertidao(pEntrada.getParameterString("dataCompetencia"));
           
           retorno.setListResults(list);
           
           return retorno;
           
       }
       
       // The names differ, so at most one branch runs. Each branch returns before the final throw.
       if (function.equals("SUB_LIST_TIPO_CERTIDAO_POR_ID") ) {
           
           ListTableRetornoOK retorno =  new ListTableRetornoOK();
           
           // "idTipoCertidao" is read with getParameterLong for the id lookup. The reply is a list
           // even though it usually holds at most one row.
           List list =  getNewInstanceBO(pEntrada.getSessionID(),pEntrada.getIdentificadorUnidadeGestora()).getListTipoCertidaoPorId(pEntrada.getParameterLong("idTipoCertidao"));
           
           retorno.setListResults(list);
           
           return retorno;
           
       }
       
       // Reached only when neither name matched.
       throw new SfingeApplicationException(1305L);     
	}
    
    /**
     * A new BO per call, so this class keeps nothing between requests.
     */
    private br.gov.sc.tce.esfinge.model.tabelabasico.tipoCertidao.TipoCertidaoBO  getNewInstanceBO(String sessionID,int identificadorUnidadeGestora){
        
        return new br.gov.sc.tce.esfinge.model.tabelabasico.tipoCertidao.TipoCertidaoBO(sessionID,identificadorUnidadeGestora);
        
    }
}
