/*
 * Serves remote requests for competence types. process checks the function name in the Entrada,
 * and for SUB_GET_TIPO_COMPETENCIA it builds a new TipoCompetenciaBO from the caller's session ID
 * and unidade gestora identifier. It then returns that object's full list of competence types
 * inside a ListTableRetornoOK. Any other function name throws SfingeApplicationException with code
 * 20.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoCompetencia;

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

/**
 * Classe <code>TipoCompetenciaImpl</code>, implementa as classes <code>SfingeManager</code> 
 * e <code>IRemoteManager</code> que é a Interface que obriga a implementação do método process.
 * 
 */
public class TipoCompetenciaImpl extends SfingeManager implements IRemoteManager {


	/**
	 * Construtor TipoCompetenciaImpl.
	 * 
	 * @throws RemoteException
	 */
	public TipoCompetenciaImpl() throws RemoteException {
		super("TipoCompetenciaManager");
	}
	
	/**
	 * Método <code>process</code> responsável em chamar as funcionalidades implementadas no Manager referente a 
	 * Tipo Competência.
	 * 
	 * Chama o método getTipoCompetencia referente ao Tipo Competência.
	 * 
	 * @param entrada
	 * @return RetornoOK
	 * @throws RemoteException
	 * @throws SfingeApplicationException
	 * @throws SfingeBusinessException
	 * @throws SfingeHibernateException
	 */
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		
		// The function name must not be null, because equals is called on it directly.
		String function = entrada.getFunction();
		
		/**
		 * Chama o método getTipoCompetencia referente ao Tipo Competência.
		 */
		if (function.equals("SUB_GET_TIPO_COMPETENCIA")) {
			// The list goes back in the generic list-table result, and the caller reads it through
			// the RetornoOK type.
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			// This request takes no parameters; the session and unidade gestora only set up the
			// business object.
			List tipoCompetencia = getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora())
			.getTipoCompetencia();
			retorno.setListResults(tipoCompetencia);
			return retorno;
		}
		
		// Unknown function names end here with code 20, not the 1305 that the sibling managers
		// use, so callers that test for a code must expect this value.
		throw new SfingeApplicationException(20L);
	}


	/**
	 * Método que cria uma nova instância da classe <code>TipoCompetenciaBO</code>
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 * 
	 * @return TipoCompetenciaBO
	 */
	private TipoCompetenciaBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		// Returns a new instance on every call, so no business-object state is shared between
		// requests.
		return new TipoCompetenciaBO(sessionID, identificadorUnidadeGestora);
	}
}
