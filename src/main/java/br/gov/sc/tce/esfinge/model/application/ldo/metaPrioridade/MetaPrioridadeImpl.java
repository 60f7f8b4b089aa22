/*
 * Remote entry point for MetaPrioridade. process reads the function name from the Entrada and
 * sends insert, update, delete or list-by-AcaoLDO to a MetaPrioridadeBO built for that request's
 * session ID and unidade gestora. Each branch wraps the BO result in a RetornoOKMetaPrioridade
 * with a fixed message code, and an unknown function name raises 1305.
 */
package br.gov.sc.tce.esfinge.model.application.ldo.metaPrioridade;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.MetaPrioridade;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKMetaPrioridade;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.List;

/**
 * Esta classe define os serviços oferecidos para esta entidade MetaPrioridade.
 */
public class MetaPrioridadeImpl extends SfingeManager implements IRemoteManager {

	public MetaPrioridadeImpl() throws RemoteException {
		super("MetaPrioridadeManager");
	}

	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException,
			SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {

		String function = entrada.getFunction();
		int identificadorUnidadeGestora = entrada
				.getIdentificadorUnidadeGestora();

		// Function names are compared exactly, case included. A null function throws
		// NullPointerException before any branch runs.
		if (function.equals("SUB_INCLUIR_META_PRIORIDADE")) {
			RetornoOKMetaPrioridade retorno = new RetornoOKMetaPrioridade(1702L);
			// The "metaPrioridade" parameter must be a MetaPrioridade, or the cast throws
			// ClassCastException. idAcaoLDO feeds the BO's description check.
			retorno.setMetaPrioridade(getNewInstanceBO(
					entrada.getSessionID(), identificadorUnidadeGestora)
					.incluirMetaPrioridade(
							(MetaPrioridade) entrada
									.getParameterObject("metaPrioridade"),
							entrada.getParameterLong("idAcaoLDO")));
			return retorno;

		} else if (function.equals("SUB_ALTERAR_META_PRIORIDADE")) {
			RetornoOKMetaPrioridade retorno = new RetornoOKMetaPrioridade(1705L);
			retorno.setMetaPrioridade(getNewInstanceBO(
					entrada.getSessionID(), identificadorUnidadeGestora)
					.alterarMetaPrioridade((MetaPrioridade) entrada
							.getParameterObject("metaPrioridade")));
			return retorno;

		} else if (function.equals("SUB_EXCLUIR_META_PRIORIDADE")) {
			RetornoOKMetaPrioridade retorno = new RetornoOKMetaPrioridade(1706L);
			retorno.setMetaPrioridade(getNewInstanceBO(
					entrada.getSessionID(), identificadorUnidadeGestora)
					.excluirMetaPrioridade((MetaPrioridade) entrada
							.getParameterObject("metaPrioridade")));
			return retorno;

		} else if (function.equals("SUB_LIST_METAPRIORIDADE_ACAOLDO")) {
			List lstMetaPri = null;
			long idAcaoLDO = entrada.getParameterLong("idAcaoLDO");
			lstMetaPri = getNewInstanceBO(entrada.getSessionID(),
					identificadorUnidadeGestora).getListMetaPrioridadePorAcaoLDO(idAcaoLDO);
			// The list goes back under code 5 and is empty when the action has no metas.
			RetornoOKMetaPrioridade retorno = new RetornoOKMetaPrioridade(5L);
			retorno.setListMetaPrioridade(lstMetaPri);
			return retorno;

		} else {
			throw new SfingeApplicationException(1305L);
		}

	}

	/**
	 * A new BO per call means its lazily built DAOs never outlive one request.
	 */
	private MetaPrioridadeBO getNewInstanceBO(String sessionID,
			int identificadorUnidadeGestora) {
		return new MetaPrioridadeBO(sessionID, identificadorUnidadeGestora);
	}
}
