/*
 * Serves remote Precatorio requests. process picks a branch by the function name in the Entrada,
 * creates a new PrecatorioBO for the session ID and unit, runs the operation and returns a
 * RetornoOKPrecatorio carrying a message code and any resulting data. Any other function name
 * throws SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.application.loa.precatorio;

import br.gov.sc.tce.esfinge.common.application.loa.beans.Precatorio;
import br.gov.sc.tce.esfinge.common.application.loa.beans.RetornoOKPrecatorio;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.List;

public class PrecatorioImpl extends SfingeManager implements IRemoteManager {

	public PrecatorioImpl() throws RemoteException {
		super("PrecatorioManager");
	}

	/**
	 * Serviço - Processa a função solicitada de Precatorio
	 * 
	 * @param entrada
	 * @return
	 * @throws SfingeHibernateException
	 * @throws SfingeBusinessException
	 * @throws SfingeApplicationException
	 */
	public RetornoOK process(final Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {

		// function must be non-null, because each branch calls equals on it. The first matching
		// branch returns.
		final String function = entrada.getFunction();
		final int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

		if (function.equals("SUB_LIST_ORCAMENTO_PRECATORIO")) {

			// The list branch needs a long idDotacao parameter. The precatorios returned belong to
			// that dotacao and to the request's unit.
			final long idDotacao = entrada.getParameterLong("idDotacao");

			final RetornoOKPrecatorio retorno = new RetornoOKPrecatorio(5L);
			final List precatorio = this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListPrecatorio(
					idDotacao);
			retorno.setListPrecatorio(precatorio);

			return retorno;
		}

		if (function.equals("SUB_INCLUIR_PRECATORIO")) {

			// A parameter that is not a Precatorio throws ClassCastException here, before the BO
			// is created.
			final Precatorio precatorio = (Precatorio) entrada.getParameterObject("precatorio");
			final RetornoOKPrecatorio retorno = new RetornoOKPrecatorio(2106L);
			retorno.setPrecatorio(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).incluirPrecatorio(
					precatorio));

			return retorno;
		}

		if (function.equals("SUB_ALTERAR_PRECATORIO")) {

			final Precatorio precatorio = (Precatorio) entrada.getParameterObject("precatorio");
			final RetornoOKPrecatorio retorno = new RetornoOKPrecatorio(2107L);
			retorno.setPrecatorio(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).alterarPrecatorio(
					precatorio));

			return retorno;
		}
		if (function.equals("SUB_EXCLUIR_PRECATORIO")) {

			// Passing true makes the BO commit, roll back on failure and close the session itself,
			// so the whole delete is settled within this one call.
			this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).excluirPrecatorio(
					(Precatorio) entrada.getParameterObject("precatorio"), true);
			return new RetornoOKPrecatorio(2108L);

		}

		// Reached only when no branch matched the function name.
		throw new SfingeApplicationException(1305L);

	}

	/**
	 * Builds a fresh BO per request, so its lazily created DAO never carries over between calls.
	 */
	private PrecatorioBO getNewInstanceBO(final String sessionID, final int identificadorUnidadeGestora) {
		return new PrecatorioBO(sessionID, identificadorUnidadeGestora);
	}

}
