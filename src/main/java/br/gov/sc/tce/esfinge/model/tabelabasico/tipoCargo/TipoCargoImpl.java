/*
 * Answers remote requests for the TipoCargo table. process reads the function name from the
 * Entrada and, for "SUB_LIST_TIPO_CARGO", builds a new TipoCargoBO from the request's session ID
 * and identificadorUnidadeGestora, asks it for the list filtered by the "dataCompetencia"
 * parameter, and returns that list in a ListTableRetornoOK. Any other function name ends in
 * SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoCargo;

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

public class TipoCargoImpl extends SfingeManager implements IRemoteManager {
	
	public TipoCargoImpl() throws RemoteException {
		super("TipoCargoManager");
	}

	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException,
			SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {
	    
	       // Names are matched with equals, so only the exact, case-sensitive string selects a
	       // branch.
	       String function = entrada.getFunction();
	       
	       // ///////////////////////////////////////////////////////////
	       // CARREGA LISTA TABELA_BASICA TODOS TIPOS_CARGO///////
	       // ///////////////////////////////////////////////////////////
	       
	       if (function.equals("SUB_LIST_TIPO_CARGO")) {
	           
	           ListTableRetornoOK retorno =  new ListTableRetornoOK();
	           
	           // The date parameter is passed on as a string, unchanged.
	           List tipoCargo =  
	               getNewInstanceBO(entrada.getSessionID(),entrada.getIdentificadorUnidadeGestora()).getListTipoCargo(entrada.getParameterString("dataCompetencia"));
	           retorno.setListResults(tipoCargo);
	           return retorno;
	           
	       }	   
	          
           // Reached only when no branch returned, so an unknown function gives an error rather
           // than an empty list.
           throw new SfingeApplicationException(1305L);     
	}

    
    /**
     * A new BO is built on every call, so this class keeps nothing between requests.
     */
    private br.gov.sc.tce.esfinge.model.tabelabasico.tipoCargo.TipoCargoBO  getNewInstanceBO(String sessionID,int identificadorUnidadeGestora){
        
        return new br.gov.sc.tce.esfinge.model.tabelabasico.tipoCargo.TipoCargoBO(sessionID,identificadorUnidadeGestora);
        
    }

}
