/*
 * Answers remote requests for EstadoCivil. The only accepted function, SUB_LIST_ESTADO_CIVIL,
 * builds a new EstadoCivilBO from the caller's session and management unit. It asks that BO for
 * the list at the requested competência and returns it in a ListTableRetornoOK. Any other function
 * name fails with code 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.estadoCivil;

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

public class EstadoCivilImpl extends SfingeManager implements IRemoteManager {

	/**
	 * Construtor da classe EstadoCivilImpl
	 * @throws RemoteException
	 */
	public EstadoCivilImpl() throws RemoteException {
		super("EstadoCivilManager");
	}

	/**
	 * 
	 * @see IRemoteManager#process(Entrada)
	 */
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException,
			SfingeBusinessException, SfingeHibernateException {

		// A null function name throws NullPointerException at the equals test below.
		String function = entrada.getFunction();
		
		if (function.equals("SUB_LIST_ESTADO_CIVIL")) {
			
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			
			// The dataCompetencia parameter reaches the BO exactly as read, with no null check
			// here. The BO is dropped after this single call.
			List list = getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getListEstadoCivil(entrada.getParameterString("dataCompetencia"));
			
			retorno.setListResults(list);
			
			return retorno;

		} else {
			throw new SfingeApplicationException(1305L);
		}
		
	}
    
	
	/**
	 * Retorna uma nova instância do BO de EstadoCivil
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 * @return EstadoCivilBO
	 */
	private EstadoCivilBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		
		return new EstadoCivilBO(sessionID, identificadorUnidadeGestora);
		
	}
	
}
