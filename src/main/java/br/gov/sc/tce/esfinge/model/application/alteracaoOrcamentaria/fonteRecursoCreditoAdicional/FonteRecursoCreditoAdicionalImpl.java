/*
 * Remote entry point that routes a request to the FonteRecursoCreditoAdicionalBO operation named
 * by Entrada.getFunction. Each branch reads the session id and unidade gestora from the Entrada
 * and builds a fresh BO, so no state is kept between calls. A result, when there is one, is
 * wrapped in a RetornoOKFonteRecursoCreditoAdicional built with a branch-specific numeric code. An
 * unknown function name ends in a SfingeApplicationException.
 */
package br.gov.sc.tce.esfinge.model.application.alteracaoOrcamentaria.fonteRecursoCreditoAdicional;

import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.FonteRecursoCreditoAdicional;
import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.RetornoOKFonteRecursoCreditoAdicional;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class FonteRecursoCreditoAdicionalImpl extends SfingeManager implements IRemoteManager {

	/**
	 * Constructor
	 * 
	 * @throws RemoteException
	 */
	public FonteRecursoCreditoAdicionalImpl() throws RemoteException {
		// The name passed to SfingeManager is fixed for this manager. process does not read it.
		super("FonteRecursoCreditoAdicionalManager");
	}

	/**
	 * Processamento dos Services
	 * 
	 * @param entrada
	 *            <code>(br.gov.sc.tce.esfinge.common.model.beans.Entrada)</code>
	 * @throws SfingeApplicationException
	 *             Exceção de Lógica de Negócio
	 * @see br.gov.sc.tce.esfinge.common.model.beans.RetornoOK
	 * @see br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException
	 */
	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException,
			SfingeBusinessException, SfingeHibernateException {

		// Recupera Serviço
		String function = entrada.getFunction();

		// Recupera identificador da unidade gestora
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

		// The function names are compared as exact, case-sensitive strings. A null function throws
		// a NullPointerException here, before any branch runs.
		if (function.equals("SUB_PRI_LIST_FONTE_RECURSO_CREDITO_ADICIONAL")) {

			// The list branch passes only the session and unidade. The BO call takes no further
			// parameters from the Entrada.
			RetornoOKFonteRecursoCreditoAdicional retorno = new RetornoOKFonteRecursoCreditoAdicional(5);

			// Carrega Lista de Fontes de Recurso Credito Adicional
			retorno.setListFonteRecursoCreditoAdicional(getNewInstanceBO(entrada.getSessionID(),
					identificadorUnidadeGestora).getListFonteRecursoCreditoAdicional());

			return retorno;

		} else if (function.equals("SUB_INCLUIR_FONTE_RECURSO_CREDITO_ADICIONAL")) {

			// The parameter object is cast straight to FonteRecursoCreditoAdicional. An object of
			// another type under that key fails with a ClassCastException before the BO is called.
			RetornoOKFonteRecursoCreditoAdicional retorno = new RetornoOKFonteRecursoCreditoAdicional(6200);

			// inclui fonteRecursoCreditoAdicional
			retorno.setFonteRecursoCreditoAdicional(getNewInstanceBO(entrada.getSessionID(),
					identificadorUnidadeGestora).incluirFonteRecursoCreditoAdicional(
					(FonteRecursoCreditoAdicional) entrada.getParameterObject("fonteRecursoCreditoAdicional")));

			return retorno;

		} else if (function.equals("SUB_ALTERAR_FONTE_RECURSO_CREDITO_ADICIONAL")) {

			// Recupera FonteRecursoCreditoAdicional
			FonteRecursoCreditoAdicional fonteRecursoCreditoAdicional = (FonteRecursoCreditoAdicional) entrada
					.getParameterObject("fonteRecursoCreditoAdicional");

			// The bean is read from the Entrada before the reply object is created. The order has
			// no effect on the result, since neither step depends on the other.
			RetornoOKFonteRecursoCreditoAdicional retorno = new RetornoOKFonteRecursoCreditoAdicional(6201);

			// Atualiza Fonte Recurso Credito Adicional
			retorno.setFonteRecursoCreditoAdicional(getNewInstanceBO(entrada.getSessionID(),
					identificadorUnidadeGestora).alterarFonteRecursoCreditoAdicional(fonteRecursoCreditoAdicional));

			return retorno;

		} else if (function.equals("SUB_EXCLUIR_FONTE_RECURSO_CREDITO_ADICIONAL")) {

			// Deleta FonteRecursoCreditoAdicional
			getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).excluirFonteRecursoCreditoAdicional(
					(FonteRecursoCreditoAdicional) entrada.getParameterObject("fonteRecursoCreditoAdicional"), true);

			// Both delete branches return a reply with the same code and no payload, because the
			// BO delete methods return nothing here.
			return new RetornoOKFonteRecursoCreditoAdicional(6202);

			// Deleta FonteRecursoCreditoAdicional por texto juridico
		} else if (function.equals("SUB_EXCLUIR_FONTE_RECURSO_CREDITO_ADICIONAL_POR_TEXTOJURIDICO")) {
			
			// This branch takes a whole TextoJuridico object from the Entrada rather than an id,
			// and hands it to the BO together with the same true flag as the single delete.
			getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
					.excluirFonteRecursoCreditoAdicionalTextoJuridico(
							(TextoJuridico) entrada.getParameterObject("textoJuridico"), true);

			return new RetornoOKFonteRecursoCreditoAdicional(6202);

		} else {
			// Reached for any function name not matched above, so an unsupported request never
			// touches the BO.
			throw new SfingeApplicationException(1305);
		}
	}

	/**
	 * Fornece nova instância
	 * 
	 * @return <code>(FonteRecursoCreditoAdicionalBO)</code>
	 * @see FonteRecursoCreditoAdicionalBO
	 */
	private FonteRecursoCreditoAdicionalBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		// A new BO is built on every call, bound to the given session and unidade gestora. Nothing
		// is cached between requests.
		return new FonteRecursoCreditoAdicionalBO(sessionID, identificadorUnidadeGestora);
	}
}
