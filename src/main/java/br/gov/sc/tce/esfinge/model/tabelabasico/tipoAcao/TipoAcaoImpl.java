/*
 * Serves remote requests for action types by dispatching on the function name in Entrada. Each
 * branch creates a TipoAcaoBO for the request's session and management unit, calls it, and returns
 * the result as a list in a ListTableRetornoOK. No state is kept between calls. Unrecognised names
 * raise SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoAcao;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

public class TipoAcaoImpl  extends SfingeManager  implements IRemoteManager {

	    /**
	     * Passes the manager name "TipoAcaoManager" to SfingeManager.
	     */
	    public TipoAcaoImpl() throws RemoteException {
	        super("TipoAcaoManager");
	    }

	    @Override
	    public RetornoOK process(Entrada entrada)
	                      throws RemoteException,
	                             SfingeApplicationException,
	                             SfingeBusinessException,
	                             SfingeHibernateException {

	        // A null function name makes the first equals call throw NullPointerException.
	        String function = entrada.getFunction();

	        if (function.equals("SUB_LIST_TIPO_ACAO")) {

	            String strDataCompetencia = entrada.getParameterString("dataCompetencia");

	            ListTableRetornoOK retorno = new ListTableRetornoOK();
	            List list = this.getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).
	            		getTipoAcao(strDataCompetencia);

	            retorno.setListResults(list);
	            return retorno;

	        } else if(function.equals("SUB_LIST_TIPO_ACAO_POR_COMPETENCIA")) {
	        	ListTableRetornoOK retorno = new ListTableRetornoOK();
				// The period bounds are read by name and passed in order, start then end, to match
				// the DAO's placeholder binding.
				List list = this.getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).
							getTipoAcaoPorCompetencia(entrada.getParameterString("competenciaInicial"), entrada.getParameterString("competenciaFinal"));

	            retorno.setListResults(list);
	            return retorno;
	        } else if(function.equals("SUB_TIPOACAO_CHAVEUNICA")){
	        	ListTableRetornoOK retorno =new ListTableRetornoOK();
	        	List lst=new ArrayList();
	        	// codigoTipoAcao is read with getParameterLong and passed along with the literal
	        	// true. The single result, even null, is wrapped as the only element of a list.
	        	lst.add(this.getNewInstanceBO(entrada.getSessionID(),entrada.getIdentificadorUnidadeGestora()).
	        	getChaveUnica(entrada.getParameterLong("codigoTipoAcao"),true));
	        	retorno.setListResults(lst);
	        	return retorno;}
	        else{
	        	// Reached only when no known function name matched.
	        	throw new SfingeApplicationException(1305);
	        }

	    }

	    /**
	     * A fresh BO per request keeps each call tied to its own session ID and management unit.
	     */
	    private TipoAcaoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora)  {
	        return new TipoAcaoBO(sessionID, identificadorUnidadeGestora);
	    }

}
