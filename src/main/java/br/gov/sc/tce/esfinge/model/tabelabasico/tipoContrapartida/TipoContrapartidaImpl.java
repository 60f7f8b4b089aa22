/*
 * Serves remote requests for counterpart types. process accepts only SUB_LIST_TIPO_CONTRAPARTIDA
 * and reads four named parameters from the Entrada: start and end competence dates, an int
 * codigoSelect and a long codigoTipoContrapartida. It passes them to a new TipoContrapartidaBO
 * built from the caller's session ID and unidade gestora identifier, and returns the resulting
 * list inside a ListTableRetornoOK. Any other function name throws SfingeApplicationException
 * 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoContrapartida;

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
 * Classe <code>TipoContrapartidaImpl</code>, implementa as classes <code>SfingeManager</code> 
 * e <code>IRemoteManager</code> que é a Interface que obriga a implementação do método process.
 * 
 */
public class TipoContrapartidaImpl extends SfingeManager implements IRemoteManager {

	/**
	 * A fixed serialization version id, so the id is not worked out from the shape of the class.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Construtor TipoContrapartidaImpl.
	 * 
	 * @throws RemoteException
	 */
	public TipoContrapartidaImpl() throws RemoteException {
		
		super("TipoContrapartidaManager");
		
	}
	
	/**
	 * Método <code>process</code> responsável em chamar as funcionalidades implementadas no Manager referente a 
	 * Tipo Contrapartida.
	 * 
	 * Chama o método getLstTipoContrapartida referente a lista de Descrições do Tipo de Contrapartida conforme data de ativação/Desativação informada pelo usuário.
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
		 * getLstTipoContrapartida referente a lista de Descrições do Tipo de Contrapartida conforme data de ativação/Desativação informada pelo usuário.
		 */
		if (function.equals("SUB_LIST_TIPO_CONTRAPARTIDA")) {

			ListTableRetornoOK retorno = new ListTableRetornoOK();
			// The four parameters are read by name and passed in this order: start date, end date,
			// codigoSelect, codigoTipoContrapartida. How codigoSelect and the code affect which
			// records come back is decided inside TipoContrapartidaBO.
			List lstTipoContrapartida = getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getLstTipoContrapartida(
			entrada.getParameterString("dataCompetenciaIni"),
			entrada.getParameterString("dataCompetenciaFim"),
			entrada.getParameterInt("codigoSelect"),
			entrada.getParameterLong("codigoTipoContrapartida"));
			
			// The list goes back in the generic list-table result, and the caller reads it through
			// the RetornoOK type.
			retorno.setListResults(lstTipoContrapartida);
			return retorno;
		}

		// Every function name other than SUB_LIST_TIPO_CONTRAPARTIDA ends here.
		throw new SfingeApplicationException(1305L);
	}

	/**
	 * Método que cria uma nova instância da classe <code>TipoContrapartidaBO</code>
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 * 
	 * @return TipoContrapartidaBO
	 */
	private TipoContrapartidaBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		// Returns a new instance on every call, so no business-object state carries over between
		// requests.
		return new TipoContrapartidaBO(sessionID, identificadorUnidadeGestora);
	}
}
