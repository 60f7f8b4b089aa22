/*
 * Serves remote requests for commission and support-team types. process reads the function name
 * from the Entrada, and for the one name it supports it takes the dataCompetencia parameter and
 * asks a new TipoComissaoEquipeApoioBO, built from the caller's session ID and unidade gestora
 * identifier, for the matching list. The list goes back inside a ListTableRetornoOK, and any other
 * function name ends in SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoComissaoEquipeApoio;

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
 * Classe <code>TipoComissaoEquipeApoioImpl</code>, implementa as classes <code>SfingeManager</code> 
 * e <code>IRemoteManager</code> que é a Interface que obriga a implementação do método process.
 * 
 */
public class TipoComissaoEquipeApoioImpl extends SfingeManager implements IRemoteManager {

	/**
	 * Construtor TipoComissaoEquipeApoioImpl.
	 * 
	 * @throws RemoteException
	 */
	public TipoComissaoEquipeApoioImpl() throws RemoteException {
		super("TipoComissaoEquipeApoioManager");
	}
	
	/**
	 * Método <code>process</code> responsável em chamar as funcionalidades implementadas no Manager referente a 
	 * Tipo de comissão e equipe de apoio.
	 * 
	 * Chama o método getListDescricaoComissao referente a lista de Descrições da Comissão conforme data de 
	 * ativação/Desativação informada.
	 * 
	 * @param entrada
	 * @return RetornoOK
	 * @throws RemoteException
	 * @throws SfingeApplicationException
	 * @throws SfingeBusinessException
	 * @throws SfingeHibernateException
	 */
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		
		// The function name must not be null, since equals is called on it and a null would throw
		// NullPointerException.
		String function = entrada.getFunction();

		/**
		 * Chama o método getListDescricaoComissao referente a lista de Descrições da Comissão conforme data de 
		 * ativação/Desativação informada.
		 */		
		if (function.equals("SUB_LIST_TIPO_COMISSAO_EQUIPE_APOIO")) {
			
			// The date string reaches the business object exactly as the caller sent it; nothing
			// is parsed or checked here.
			String strDataCompetencia = entrada.getParameterString("dataCompetencia");
			
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			// Each request builds its own business object from the request's session and unidade
			// gestora, so this manager keeps no state from one call to the next.
			List list = getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getListDescricaoComissao(strDataCompetencia);
			retorno.setListResults(list);
			return retorno;
		}
		
		// Every function name other than SUB_LIST_TIPO_COMISSAO_EQUIPE_APOIO ends here.
		throw new SfingeApplicationException(1305L);
	}
	/**
	 * Método que cria uma nova instância da classe <code>TipoComissaoEquipeApoioBO</code>
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 * 
	 * @return TipoComissaoEquipeApoioBO
	 */
	private TipoComissaoEquipeApoioBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		// Returns a fresh instance on every call; nothing is cached.
		return new TipoComissaoEquipeApoioBO(sessionID, identificadorUnidadeGestora);
	}
}
