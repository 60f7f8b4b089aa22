/*
 * Answers remote requests for the TipoComissao table. For "SUB_LIST_DESCRICAO_TIPO_COMISSAO",
 * process builds a new TipoComissaoBO from the request's session ID and
 * identificadorUnidadeGestora, fetches its unfiltered list and returns it in a ListTableRetornoOK.
 * Any other name ends in SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoComissao;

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

public class TipoComissaoImpl extends SfingeManager implements IRemoteManager {

	public TipoComissaoImpl() throws RemoteException {
		super("TipoComissaoManager");
	}

	@Override
	public RetornoOK process(Entrada pEntrada) throws RemoteException,
			SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {

		String function = pEntrada.getFunction();
		
		if (function.equals("SUB_LIST_DESCRICAO_TIPO_COMISSAO") ) {
	           
	           ListTableRetornoOK retorno =  new ListTableRetornoOK();
	           
	           // No request parameters are read here apart from the session ID and the unit.
	           List list =  getNewInstanceBO(pEntrada.getSessionID(),pEntrada.getIdentificadorUnidadeGestora()).getListDescricaoComissao();
	           
	           retorno.setListResults(list);
	           
	           return retorno;
	           
	       }
		
		// Reached only when the function name did not match.
		throw new SfingeApplicationException(
				1305L);		
	}

	

	/**
	 * A new BO per call, so this class keeps nothing between requests.
	 */
	private br.gov.sc.tce.esfinge.model.tabelabasico.tipoComissao.TipoComissaoBO  getNewInstanceBO(String sessionID, int identificadorUnidadeGestora){
	    return new br.gov.sc.tce.esfinge.model.tabelabasico.tipoComissao.TipoComissaoBO(sessionID, identificadorUnidadeGestora);
	}
	
}
