/*
 * Dispatches remote requests for ComponenteFiscal by the function name carried in Entrada. Each
 * branch reads its parameters from Entrada, builds a fresh ComponenteFiscalBO for the request's
 * session id and unidade gestora, calls one BO method, and returns a RetornoOKComponenteFiscal
 * built with a code specific to that branch. Only the two list branches attach data to the return;
 * the write branches return just the code. Any other function name throws
 * SfingeApplicationException.
 */
package br.gov.sc.tce.esfinge.model.application.generico.gestaoFiscal.componenteFiscal;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.RetornoOKComponenteFiscal;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.List;

public class ComponenteFiscalImpl extends SfingeManager implements IRemoteManager {

	public ComponenteFiscalImpl() throws RemoteException {
		super("ComponenteFiscalManager");
	}

	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager#process(br.gov.sc.tce.esfinge.common.model.beans.Entrada)
	 */
	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// function must be non-null, because each branch calls equals on it.
		String function = entrada.getFunction();
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

		if (function.equals("SUB_LIST_COMPONENTE_FISCAL")) {
			RetornoOKComponenteFiscal retorno = new RetornoOKComponenteFiscal(0x5L);
			// Apart from the session and unit that build the BO, this listing takes no filter
			// parameters.
			List lstComponenteFiscal = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListComponenteFiscal();
			retorno.setListComponenteFiscal(lstComponenteFiscal);
			return retorno;
		} else if (function.equals("SUB_LIST_COMPONENTE_FISCAL_POR_PERIODO")) {
			RetornoOKComponenteFiscal retorno = new RetornoOKComponenteFiscal(0x5L);
			// These parameter keys must match the ones the caller put into Entrada. Their values
			// go straight to the BO's period query.
			long idPoderOrgao = entrada.getParameterLong("idPoderOrgao");
			long idTipoPeriodo = entrada.getParameterLong("idTipoPeriodo");
			int anoPeriodo = entrada.getParameterInt("anoPeriodo");
			int numPeriodo = entrada.getParameterInt("numPeriodo");
			List lstComponenteFiscal = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListComponenteFiscalPeriodo(idPoderOrgao, idTipoPeriodo, anoPeriodo, numPeriodo);
			retorno.setListComponenteFiscal(lstComponenteFiscal);
			return retorno;
		} else if (function.equals("SUB_INCLUIR_COMPONENTE_FISCAL")) {

			RetornoOKComponenteFiscal retorno = new RetornoOKComponenteFiscal(0x19c8L);
			// The whole list is handed to the BO in one call. Nothing the BO returns is copied
			// into the response.
			getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).incluirComponenteFiscal((List) entrada.getParameterObject("listaComponenteFiscal"));
			return retorno;

		} else if (function.equals("SUB_ALTERAR_COMPONENTE_FISCAL")) {

			List lstComponenteFiscal = (List) entrada.getParameterObject("listaComponenteFiscal");
			RetornoOKComponenteFiscal retorno = new RetornoOKComponenteFiscal(0x19c9L);
			getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).alterarComponenteFiscal(lstComponenteFiscal);
			return retorno;

		} else if (function.equals("SUB_EXCLUIR_COMPONENTE_FISCAL")) {
			// Here the BO call runs before the return object is built, so a failure means no
			// RetornoOK is ever created. The second argument is always true.
			getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).excluirComponenteFiscal((List) entrada.getParameterObject("listaComponenteFiscal"), true);
			return new RetornoOKComponenteFiscal(0x19caL);
		} else {
			// Reached for any function name not matched above, including differences in letter
			// case, since equals is case-sensitive.
			throw new SfingeApplicationException(0x519L);
		}
	}

	/**
	 * A new BO is made on every call, so no state carries over from one request to the next.
	 */
	private ComponenteFiscalBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		return new ComponenteFiscalBO(sessionID, identificadorUnidadeGestora);
	}

}
