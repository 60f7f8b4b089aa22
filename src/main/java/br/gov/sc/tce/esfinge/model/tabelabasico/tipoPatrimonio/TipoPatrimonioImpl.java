/*
 * Remote entry point for TipoPatrimonio requests. process recognises only
 * SUB_LIST_TIPO_PATRIMONIO. For it, process builds a fresh TipoPatrimonioBO from the request's
 * session ID and unit identifier and returns its getListaTipoPatrimonio result inside a
 * ListTableRetornoOK. Every other function name ends in a SfingeApplicationException with code
 * 1305L.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoPatrimonio;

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
 * Implementa as operacoes para a entidade Tipo PAtrimonio.
 * 
 */
public class TipoPatrimonioImpl extends SfingeManager implements IRemoteManager {

	/**
	 * Cria nova instancia de TipoPatrimonioImpl repassando para a classe base o nome usado
	 * para depuracao.
	 * 
	 * @throws RemoteException
	 *             quando houver algum problema no Kernel com o RMI.
	 */
	public TipoPatrimonioImpl() throws RemoteException {
		// SfingeManager keeps this name for debugging output.
		super("TipoPatrimonioManager");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager#
	 * process(br.gov.sc.tce.esfinge.common.model.beans.Entrada)
	 */
	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException,
			SfingeBusinessException, SfingeHibernateException {
		// The function name must be present, since equals is called on it directly.
		String function = entrada.getFunction();

		if (function.equals("SUB_LIST_TIPO_PATRIMONIO")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			// One BO is built per request, and its list is passed through to the result unchanged.
			List lstTipoPatrimonio = this.getNewInstanceBO(entrada.getSessionID(),
					entrada.getIdentificadorUnidadeGestora()).getListaTipoPatrimonio();
			retorno.setListResults(lstTipoPatrimonio);

			return retorno;
		}

		// Senao eh nenhuma das acoes acima envia um excecao dizendo que a
		// funcao nao existe:
		throw new SfingeApplicationException(1305L);
	}

	/**
	 * Retorna uma nova instancia de TipoPatrimonioBO.
	 * 
	 * @return Intancia de TipoPatrimonioBO.
	 */
	private TipoPatrimonioBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		// Returns a new instance each time, tied to the given session and unit.
		return new TipoPatrimonioBO(sessionID, identificadorUnidadeGestora);
	}
}
