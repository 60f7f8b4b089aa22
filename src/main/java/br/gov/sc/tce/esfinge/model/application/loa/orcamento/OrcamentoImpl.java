/*
 * Serves remote Orcamento requests. process reads the function name and unit id from the Entrada,
 * builds a fresh OrcamentoBO for that session and unit, calls the matching business method and
 * wraps the result in a RetornoOK subtype that carries a numeric message code. Each request gets
 * its own OrcamentoBO, so no business state is shared between calls. A function name that matches
 * no branch ends in SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.application.loa.orcamento;

import br.gov.sc.tce.esfinge.common.application.loa.beans.Orcamento;
import br.gov.sc.tce.esfinge.common.application.loa.beans.RetornoOKOrcamento;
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

public class OrcamentoImpl extends SfingeManager implements IRemoteManager {

	public OrcamentoImpl() throws RemoteException {
		super("OrcamentoManager");
	}

	public RetornoOK process(final Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {

		// function must be non-null, because every branch calls equals on it. Branches are tested
		// in order, and the first match returns.
		final String function = entrada.getFunction();
		final int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

		if (function.equals("SUB_LIST_ORCAMENTO")) {
			final RetornoOKOrcamento retorno = new RetornoOKOrcamento(5L);
			final List orcamento = this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListOrcamento();
			retorno.setListOrcamento(orcamento);
			return retorno;

		}

		if (function.equals("SUB_INCLUIR_ORCAMENTO")) {

			// The parameter is cast to Orcamento. A value of another type throws
			// ClassCastException here, before any BO is built.
			final Orcamento orcamento = (Orcamento) entrada.getParameterObject("orcamento");
			final RetornoOKOrcamento retorno = new RetornoOKOrcamento(1911L);
			retorno.setOrcamento(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).incluirOrcamento(
					orcamento));
			return retorno;

		}

		if (function.equals("SUB_ALTERAR_ORCAMENTO")) {

			final Orcamento orcamento = (Orcamento) entrada.getParameterObject("orcamento");
			final RetornoOKOrcamento retorno = new RetornoOKOrcamento(1913L);
			retorno.setOrcamento(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).alterarOrcamento(
					orcamento));
			return retorno;

		}
		if (function.equals("SUB_EXCLUIR_ORCAMENTO")) {

			// The Orcamento to remove comes from the request and true is passed as the second
			// argument. The reply carries only code 1914 and no record.
			this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).excluirOrcamento(
					(Orcamento) entrada.getParameterObject("orcamento"), true);
			return new RetornoOKOrcamento(1914L);

		}

		if (function.equals("SUB_GET_ORCAMENTO_ID")) {
			// Unlike the other branches, this one answers with a generic ListTableRetornoOK
			// holding the list returned by getOrcamentoId.
			final ListTableRetornoOK retorno = new ListTableRetornoOK();
			final List orcamento = this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getOrcamentoId(
					entrada.getParameterLong("idOrcamento"));

			retorno.setListResults(orcamento);
			return retorno;
		}

		if (function.equals("SUB_MAP_RELACIONAMENTO_ORCAMENTO")) {
			final Orcamento orcamento = (Orcamento) entrada.getParameterObject("orcamento");
			final RetornoOKOrcamento retorno = new RetornoOKOrcamento(5L);
			// Stores the result of countRelacionamentos for the given Orcamento in the reply,
			// under message code 5.
			retorno.setRelacionamentoOrcamento(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
					.countRelacionamentos(orcamento));
			return retorno;
		}

		// Reached only when no branch matched the function name.
		throw new SfingeApplicationException(1305L);
	}

	/**
	 * Builds a new OrcamentoBO on every call; this manager caches none.
	 */
	private OrcamentoBO getNewInstanceBO(final String sessionID, final int identificadorUnidadeGestora) {
		return new OrcamentoBO(sessionID, identificadorUnidadeGestora);
	}
}
