/*
 * Dispatches remote requests. process compares the function name from Entrada, and for
 * SUB_LIST_TIPO_RECURSO_ANTECIPADO it creates a TipoRecursoAntecipadoBO for the session and
 * managing unit. It then fetches the list for the dataCompetencia parameter and wraps it in a
 * ListTableRetornoOK. Any other name raises SfingeApplicationException with code 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoRecursoAntecipado;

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

public class TipoRecursoAntecipadoImpl extends SfingeManager implements IRemoteManager
{
	public TipoRecursoAntecipadoImpl() throws RemoteException {
		super("TipoRecursoAntecipadoManager");
	}
	
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException 
	{	
		String function = entrada.getFunction();

		// The comparison is exact and case-sensitive. A null function name throws
		// NullPointerException before the exception below is reached.
		if(function.equals("SUB_LIST_TIPO_RECURSO_ANTECIPADO")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			List tipoRecursoAntecipado = getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getListaTipoRecursoAntecipado(
											entrada.getParameterString("dataCompetencia"));
			retorno.setListResults(tipoRecursoAntecipado);
			return retorno;
		}

		throw new SfingeApplicationException(1305L);
	}
	
	/**
	 * Each request gets its own BO, bound to the session id and managing-unit identifier taken
	 * from that request.
	 */
	private TipoRecursoAntecipadoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {    
        return new TipoRecursoAntecipadoBO(sessionID,identificadorUnidadeGestora);
    }
}
