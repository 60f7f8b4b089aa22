/*
 * Dispatches the requests of the budget-amendment screens by function name. Each branch builds a
 * new AlteracaoOrcamentariaBO for the session and unidade gestora of the Entrada, calls one list,
 * include, change or remove method and wraps the result in a RetornoOKAlteracaoOrcamentaria. A
 * name that matches no branch ends in SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.application.alteracaoOrcamentaria;

import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.AlteracaoOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.RetornoOKAlteracaoOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.loa.beans.ProjetoAtividade;
import br.gov.sc.tce.esfinge.common.application.loa.beans.UnidadeOrcamentaria;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

/**
 * Remote manager whose single entry point is process; every request is answered by a freshly built
 * BO, so no business state is kept between calls.
 */
public class AlteracaoOrcamentariaImpl extends SfingeManager implements IRemoteManager {

	/**
	 * Passes the manager name "AlteracaoOrcamentariaManager" to SfingeManager; RemoteException is
	 * declared because that superclass constructor is called here.
	 */
	public AlteracaoOrcamentariaImpl() throws RemoteException {
		super("AlteracaoOrcamentariaManager");
	}

	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {

		// Branches are chosen with equals on this value, so a null function throws
		// NullPointerException before any branch runs.
		String function = entrada.getFunction();
		// Read once and handed to every BO below, which scopes each list, write or delete to this
		// unidade gestora.
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

		// alterações do texto jurídico, projeto/atividade e unidade orçamentária escolhidos
		if (function.equals("SUB_LIST_ALTERACAO_ORCAMENTARIA_V2")) {
			// The code given to the result differs by branch: 5 for the list, and 6400, 6401 and
			// 6402 for include, change and remove.
			RetornoOKAlteracaoOrcamentaria retorno = new RetornoOKAlteracaoOrcamentaria(5);
			// Each parameter is cast from the Entrada by its key, so a parameter of another type
			// fails with ClassCastException before the BO is reached.
			retorno.setLstAlteracaoOrcamentaria(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
					.getListAlteracaoOrcamentaria((TextoJuridico) entrada.getParameterObject("textoJuridico"),
							(ProjetoAtividade) entrada.getParameterObject("projetoAtividade"),
							(UnidadeOrcamentaria) entrada.getParameterObject("unidadeOrcamentaria")));
			return retorno;
		}
		if (function.equals("SUB_INCLUI_ALTERACAO_ORCAMENTARIA")) {
			RetornoOKAlteracaoOrcamentaria retorno = new RetornoOKAlteracaoOrcamentaria(6400);
			// The bean the BO returns, not the one received, is what goes back in the result.
			retorno.setAlteracaoOrcamentaria(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
					.incluirAlteracaoOrcamentaria((AlteracaoOrcamentaria) entrada.getParameterObject("alteracaoOrcamentaria")));
			return retorno;
		}
		if (function.equals("SUB_ALTERA_ALTERACAO_ORCAMENTARIA")) {
			RetornoOKAlteracaoOrcamentaria retorno = new RetornoOKAlteracaoOrcamentaria(6401);
			retorno.setAlteracaoOrcamentaria(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
					.alterarAlteracaoOrcamentaria((AlteracaoOrcamentaria) entrada.getParameterObject("alteracaoOrcamentaria")));
			return retorno;
		}
		if (function.equals("SUB_REMOVE_ALTERACAO_ORCAMENTARIA")) {
			// The delete returns nothing, so the result built below carries only its code and no
			// bean.
			getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).excluirAlteracaoOrcamentaria(
					(AlteracaoOrcamentaria) entrada.getParameterObject("alteracaoOrcamentaria"));
			return new RetornoOKAlteracaoOrcamentaria(6402);
		}
		// Reached by any other name, including a known name in different letter case, since equals
		// is case-sensitive.
		throw new SfingeApplicationException(1305);
	}

	/**
	 * Um BO novo a cada pedido.
	 */
	private AlteracaoOrcamentariaBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		return new AlteracaoOrcamentariaBO(sessionID, identificadorUnidadeGestora);
	}
}
