/*
 * Remote entry point for TipoPassivoContingente requests. process accepts only the function
 * SUB_LIST_TIPO_PASSIVO_CONTINGENTE. For it, process builds a fresh TipoPassivoContingenteBO from
 * the request's session ID and unit identifier, asks it for the list and returns that list in a
 * ListTableRetornoOK. Any other function name ends in a SfingeApplicationException with code
 * 1305L.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoPassivoContingente;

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

public class TipoPassivoContingenteImpl extends SfingeManager implements
		IRemoteManager {

	/**
	 * Cria nova instancia de TipoPassivoContingenteImpl repassando nome usado para
	 * depuracao para classe base.
	 * 
	 * @throws RemoteException
	 *             quando houver algum problema no Kernel com o RMI.
	 */
	public TipoPassivoContingenteImpl() throws RemoteException {
		// The name passed up is used by SfingeManager for debugging and reads as a manager name
		// rather than this class's name.
		super("TipoPassivoContingenteManager");
	}

	/**
	 * Processa a requisicao verificando qual operacao foi solicitada e
	 * direcionando para o metodo correspondente.
	 * 
	 * @param entrada
	 *            Objeto do tipo Entrada referente a requisicao enviada pelo
	 *            controle.
	 * @return instancia de RetornoOK.
	 * @throws RemoteException
	 *             caso ocorra algum erro em uma chamada a um objeto remoto.
	 * @throws SfingeApplicationException
	 *             quando a nao aparecer nenhuma funcao na entrada ou houver
	 *             algum erro de aplicacao.
	 * @throws SfingeBusinessException
	 *             quando houver erro de negocio.
	 * @throws SfingeHibernateException
	 *             quando ocorrer erro na manipulacao do Hibernate.
	 */
	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException,
			SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {
		// A null function name would fail at equals below with a NullPointerException instead of
		// reaching the 1305L error.
		String function = entrada.getFunction();

		if (function.equals("SUB_LIST_TIPO_PASSIVO_CONTINGENTE")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			// The BO is created per request and discarded afterwards, so no state is shared
			// between calls.
			List list = this.getNewInstanceBO(entrada.getSessionID(),
					entrada.getIdentificadorUnidadeGestora())
					.getTipoPassivoContingente();
			// The list is stored exactly as returned, including when it is empty.
			retorno.setListResults(list);
			return retorno;
		}

		// Se nao for nenhuma das acoes acima envia um
		// excecao dizendo que a funcao nao existe:
		throw new SfingeApplicationException(1305L);
	}

	/**
	 * Retorna uma nova instancia de TipoPassivoContingenteBO.
	 * 
	 * @return Instancia de TipoPassivoContingenteBO.
	 */
	private TipoPassivoContingenteBO getNewInstanceBO(String sessionID,
			int identificadorUnidadeGestora) {
		// Binds the new BO to the caller's session and unit identifier; nothing is cached.
		return new TipoPassivoContingenteBO(sessionID,
				identificadorUnidadeGestora);
	}
}
