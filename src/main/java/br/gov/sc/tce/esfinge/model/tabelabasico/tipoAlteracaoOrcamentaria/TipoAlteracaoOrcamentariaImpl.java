/*
 * Remote entry point for budget-change types. process reads the function name from the Entrada and
 * handles only one listing function. For it, process builds a new TipoAlteracaoOrcamentariaBO for
 * the caller's session and unidade gestora, passes it the two competency parameters, and wraps the
 * returned list in a ListTableRetornoOK. Any other function name ends in error 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoAlteracaoOrcamentaria;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class TipoAlteracaoOrcamentariaImpl extends SfingeManager implements IRemoteManager{

	/**
	 * @throws java.rmi.RemoteException
	 */
	public TipoAlteracaoOrcamentariaImpl() throws RemoteException {
		// Hands the fixed name "TipoAlteracaoOrcamentariaManager" to SfingeManager, and
		// SfingeManager decides how the name is used.
		super("TipoAlteracaoOrcamentariaManager");
	}

	/**
	 * @param entrada
	 * @throws RemoteException
	 * @throws SfingeApplicationException
	 * @throws SfingeBusinessException
	 * @throws SfingeHibernateException 
	 * 
	 * @return retorno
	 */
	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException 
	{	
		//Obtem a função que está sendo executada
		String function = entrada.getFunction();

		// ---- LISTAGEM =============================================================================
		if(function.equals("SUB_LIST_TIPO_ALTERACAO_ORCAMENTARIA"))   
		{   
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			// The parameter keys competenciaInicial and competenciaFinal must match the keys the
			// caller put into the Entrada.
			retorno.setListResults(getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).listTipoAlteracaoOrcamentaria(entrada.getParameterString("competenciaInicial"), entrada.getParameterString("competenciaFinal"))); 
			return retorno;
		} 
		// Reached only when no branch above matched, so an unknown function fails with error 1305
		// instead of returning an empty result.
		throw new SfingeApplicationException(1305);
	} 
	
	/**
	 * Cria uma nova instancia da classe TipoAlteracaoOrcamentariaBO
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 * @return TipoAlteracaoOrcamentariaBO
	 */ 
	private TipoAlteracaoOrcamentariaBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) { 
		// Creates a fresh BO for each request, bound to that call's session and unidade gestora,
		// so no BO state carries over between calls.
		return new TipoAlteracaoOrcamentariaBO(sessionID,identificadorUnidadeGestora); 
	}
}
