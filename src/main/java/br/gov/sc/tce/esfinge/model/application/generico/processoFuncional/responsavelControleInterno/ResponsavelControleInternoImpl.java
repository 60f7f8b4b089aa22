/*
 * Handles a remote request by reading the function name and unit from Entrada and dispatching to a
 * new ResponsavelControleInternoBO, which lists, inserts, alters or deletes control-responsible
 * records. Each branch builds a RetornoOKResponsavelControleInterno with a fixed numeric code and
 * fills it with the BO's list or record before returning it. An unrecognised function raises
 * SfingeApplicationException 1305L. A new BO is built per call from the request's session ID and
 * unit, so nothing carries over between requests.
 */
package br.gov.sc.tce.esfinge.model.application.generico.processoFuncional.responsavelControleInterno;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.ResponsavelControleInterno;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.RetornoOKResponsavelControleInterno;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.List;

/**
 *Classe responsavel por interpretar os parametros passados em Entrada e 
 * chamar o compenente BO
 *
 */
public class ResponsavelControleInternoImpl extends SfingeManager implements
		IRemoteManager {

	/**
	 * Registers this manager with SfingeManager under a fixed name.
	 */
	public ResponsavelControleInternoImpl() throws RemoteException {		
		super("ResponsavelControleInternoManager");
	}

	/**
	 * function must be non-null, since equals is called on it. Matching is exact and
	 * case-sensitive, and branches are tried in order until one matches.
	 */
	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException,
			SfingeApplicationException,
			SfingeBusinessException,
			SfingeHibernateException {

		String function = entrada.getFunction();
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

		if (function.equals("SUB_LIST_RESPONSAVEL_CONTROLE_INTERNO")) {
			RetornoOKResponsavelControleInterno retorno = new RetornoOKResponsavelControleInterno(
					5L);

			// The unit is given to the BO's constructor, so the list call itself takes no
			// arguments.
			List lstResponsavel = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
					.getListResponsavelControleInterno();

			retorno.setListResponsavelControleInterno(lstResponsavel);

			return retorno;

		} else if (function
				.equals("SUB_LIST_RESPONSAVEL_CONTROLE_INTERNO_POR_RESPONSAVEL")) {

			RetornoOKResponsavelControleInterno retorno = new RetornoOKResponsavelControleInterno(
					5L);

			// Only the responsible and body ids are passed, both read as long parameters; the unit
			// comes from the BO.
			List lstResponsavel = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
					.getListResponsavelControleInternoPorResponsavel(
							entrada.getParameterLong("idResponsavel"),
							entrada.getParameterLong("idPoderOrgao"));

			retorno.setListResponsavelControleInterno(lstResponsavel);
			return retorno;

			
		} else if (function.equals("SUB_INCLUIR_RESPONSAVEL_CONTROLE_INTERNO")) {
			
			RetornoOKResponsavelControleInterno retorno = new RetornoOKResponsavelControleInterno(
					6100L);
			
			// The dates travel as separate strings next to the object, and isNovo is cast to
			// Boolean, so a value of any other type fails here with ClassCastException.
			ResponsavelControleInterno responsavelControleInterno = getNewInstanceBO(
					entrada.getSessionID(), identificadorUnidadeGestora)
					.incluirResponsavelControleInterno(
							(ResponsavelControleInterno)
							entrada.getParameterObject("responsavelControleInterno"),
							entrada.getParameterString("dtInicioRespons"),
							entrada.getParameterString("dtFimRespons"),
							(Boolean)entrada.getParameterObject("isNovo"));

			retorno.setResponsavelControleInterno(responsavelControleInterno);
			return retorno;
		} else if (function
				.equals("SUB_ALTERAR_RESPONSAVEL_CONTROLE_INTERNO")) {
			
			// The record is cast before the result is built, so a parameter of the wrong type
			// fails before the BO is created.
			ResponsavelControleInterno responsavelControleInterno = (ResponsavelControleInterno) 
					entrada.getParameterObject("responsavelControleInterno");		
			
			RetornoOKResponsavelControleInterno retorno = new RetornoOKResponsavelControleInterno(
					6101L);

			retorno.setResponsavelControleInterno(
					getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
							.alterarResponsavelControleInterno(responsavelControleInterno));

			return retorno;

		} else if (function
				.equals("SUB_EXCLUIR_RESPONSAVEL_CONTROLE_INTERNO")) {
			// Unlike the other write branches, this returns only the code 6102L and no record.
			getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
					.excluirResponsavelControleInterno(
							(ResponsavelControleInterno) entrada.getParameterObject("responsavelControleInterno"),
							true);
			return new RetornoOKResponsavelControleInterno(
					6102L);
		}

		else {
			// Any function name not matched above is rejected with an exception rather than
			// ignored.
			throw new SfingeApplicationException(1305L);
		}
		
	}

	/**
	 * Builds a fresh BO for each call and caches nothing, so each request's session ID and unit
	 * apply only to that request.
	 */
	private ResponsavelControleInternoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		return new ResponsavelControleInternoBO(sessionID, identificadorUnidadeGestora);
	}

}
