/*
 * Remote entry point for the Recurso para Crédito Adicional table: process reads the function name
 * from the Entrada and dispatches on it. Each branch builds a fresh RecursoCreditoAdicionalBO from
 * the request's session ID and unidade gestora, calls it, and wraps the answer in a
 * ListTableRetornoOK. Unknown function names end in application error 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.recursoCreditoAdicional;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.tabelabasico.RecursoCreditoAdicional;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

/**
 * Classe resposável por fazer o controle das transações realizadas no módulo de
 * Recurso para Creditos Adicionais.
 */
public class RecursoCreditoAdicionalImpl extends SfingeManager implements IRemoteManager {

	public RecursoCreditoAdicionalImpl() throws RemoteException {
		// The name passed up identifies this manager to SfingeManager.
		super("RecursoCreditoAdicionalManager");
	}

	/**
	 * Método responsável por fazer o controle das transações do Recurso para Creditos Adicionais.
	 * 
	 * @param entrada
	 *            dados de entrada
	 * @return dados de saída da função
	 * @throws SfingeApplicationException
	 *             quando ocorrer um <i>ERRO</i> genérico de Aplicação
	 * @throws SfingeBusinessException
	 *             quando ocorrer um <i>ERRO</i> genérico de Negócio
	 * @throws java.rmi.RemoteException
	 * @throws SfingeHibernateException
	 *             quando ocorrer um <i>ERRO</i> genérico de Acesso à persistência
	 */
	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// A null function name throws NullPointerException at the first equals call.
		String function = entrada.getFunction();
		int idUG = entrada.getIdentificadorUnidadeGestora();

		if (function.equals("SUB_LIST_RECURSO_CREDITO_ADICIONAL")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			// The whole available list goes back unfiltered as the result list.
			List lista = getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getListRecursoCreditoAdicional();
			retorno.setListResults(lista);
			return retorno;
		} else if (function.equals("SUB_GET_RECURSO_CREDITO_ADICIONAL_BY_CODIGO")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			RecursoCreditoAdicionalBO bo = getNewInstanceBO(entrada.getSessionID(), idUG);
			// The code is read under the key codigoTipoFonteRecursoAberturaCredito and must be an
			// Integer; if it is absent, unboxing it for getChaveUnica throws NullPointerException.
			Integer codigo = (Integer) entrada.getParameterObject("codigoTipoFonteRecursoAberturaCredito");
			List lista = new ArrayList();
			RecursoCreditoAdicional rca = bo.getChaveUnica(codigo);
			// The list always holds exactly one entry; when no record matches, that entry is null
			// rather than the list being empty.
			lista.add(rca);
			retorno.setListResults(lista);
			return retorno;
		}

		// Reached only when neither function name matched.
		throw new SfingeApplicationException(1305);

	}

	/**
	 * Método responsável por instanciar um novo
	 * RecursoCreditoAdicionalBO.
	 * 
	 * @return um <i>Objeto</i> do tipo RecursoCreditoAdicionalBO
	 */
	private RecursoCreditoAdicionalBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		// Nothing is cached, so every request gets its own BO and therefore its own DAO.
		return new RecursoCreditoAdicionalBO(sessionID, identificadorUnidadeGestora);
	}

}
