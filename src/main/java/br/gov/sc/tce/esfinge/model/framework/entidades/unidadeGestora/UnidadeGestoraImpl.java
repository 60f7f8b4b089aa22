/*
 * Remote entry point for UnidadeGestora operations: process reads the function name from the
 * Entrada, picks the matching branch and calls UnidadeGestoraBO with the parameters carried by the
 * request. List functions wrap their result in a ListTableRetornoOK, while insert and update
 * functions answer with a RetornoOKUnidadeGestora built with code 5. Any other function name ends
 * in a SfingeApplicationException with code 28. Each call gets its own BO, built for the session
 * ID carried by its Entrada.
 */
package br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora;

import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;
import br.gov.sc.tce.esfinge.common.messages.IMessages;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOKUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.List;

public class UnidadeGestoraImpl extends SfingeManager implements IRemoteManager, IMessages {
 
	
	private static final String FUNCTION_CADASTRO_UG = "CADASTRO_UG";
	private static final String FUNCTION_SUB_LIST_GESTORA = "SUB_LIST_GESTORA";
	private static final String FUNCTION_SUB_LIST_GESTORA_POR_UNIDADE_GESTORA = "SUB_LIST_GESTORA_POR_UNIDADE_GESTORA";
	private static final String FUNCTION_SUB_LIST_GESTORA_NAO_INSTALADAS = "SUB_LIST_GESTORA_NAO_INSTALADAS";
	private static final String FUNCTION_SUB_INCLUIR_UNIDADE_GESTORA = "SUB_INCLUIR_UNIDADE_GESTORA";
	private static final String FUNCTION_SUB_ALTERAR_UNIDADE_GESTORA = "SUB_ALTERAR_UNIDADE_GESTORA";


	public UnidadeGestoraImpl() throws RemoteException {
		super("UnidadeGestoraManager");
	}

	

	/**
	 * entrada.getFunction() must not be null, since equals is called on it; names are matched
	 * exactly, case included.
	 */
	public RetornoOK process(Entrada entrada) throws SfingeHibernateException, SfingeBusinessException, SfingeApplicationException {

		RetornoOK retorno = null;
		List lstUG;
		
		String function = entrada.getFunction();

		if (function.equals(FUNCTION_CADASTRO_UG)) {
			// The value returned by inserir is not kept here, so this reply carries no unit,
			// unlike the SUB_INCLUIR branch.
			retorno = new RetornoOKUnidadeGestora(5L);
			this.getNewInstace(entrada.getSessionID()).inserir((IUnidadeGestora) entrada.getParameterObject("unidadeGestora"));
		} else if (function.equals(FUNCTION_SUB_LIST_GESTORA)) {
			retorno = new ListTableRetornoOK();
			lstUG = this.getNewInstace(entrada.getSessionID()).listar();

			((ListTableRetornoOK) retorno).setListResults(lstUG);
		} else if (function.equals(FUNCTION_SUB_LIST_GESTORA_POR_UNIDADE_GESTORA)) {
			retorno = new ListTableRetornoOK();
			lstUG = this.getNewInstace(entrada.getSessionID()).listarPorUnidadeGestora();

			((ListTableRetornoOK) retorno).setListResults(lstUG);
		} else if (function.equals(FUNCTION_SUB_LIST_GESTORA_NAO_INSTALADAS)) {
			retorno = new ListTableRetornoOK();
			List list = this.getNewInstace(entrada.getSessionID()).getListUnidadeGestoraNaoInstaladas();

			((ListTableRetornoOK) retorno).setListResults(list);
		} else if (function.equals(FUNCTION_SUB_INCLUIR_UNIDADE_GESTORA)) {
			// Uses the two-argument inserir with the chave parameter and casts its result to the
			// concrete UnidadeGestora before storing it in the reply. The reply is created first
			// but is returned only if that call does not throw.
			retorno = new RetornoOKUnidadeGestora(5L);
			((RetornoOKUnidadeGestora) retorno).setUnidadeGestora( (UnidadeGestora) this.getNewInstace(entrada.getSessionID()).inserir((String)entrada.getParameterObject("chave"),(IUnidadeGestora) entrada.getParameterObject("unidadeGestora")));
		} else if (function.equals(FUNCTION_SUB_ALTERAR_UNIDADE_GESTORA)) {
			// Same reply shape as the include branch, filled with whatever alterar returns.
			retorno = new RetornoOKUnidadeGestora(5L);
			((RetornoOKUnidadeGestora) retorno).setUnidadeGestora( (UnidadeGestora) this.getNewInstace(entrada.getSessionID()).alterar((IUnidadeGestora) entrada.getParameterObject("unidadeGestora")));
		
		} else {
			throw new SfingeApplicationException(28L);
		}

		return retorno;
	}


	/**
	 * Builds a new BO bound to the given session ID on each call.
	 */
	private UnidadeGestoraBO getNewInstace(String sessionID) {

		return new UnidadeGestoraBO(sessionID);
	}


}
