/*
 * Remote manager for economic-dependency-type requests. For the one supported function name,
 * process builds a fresh TipoDependenciaEconomicaBO for the caller's session and managing unit. It
 * asks the BO for the list valid at dataCompetencia and returns that list in a ListTableRetornoOK.
 * Any other function name raises SfingeApplicationException 1305. This manager only ever calls
 * getListTipoDependenciaEconomica on the BO.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoDependenciaEconomica;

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

/**
 * <h2>TipoDependenciaEconomicaImpl</h2>
 * 
 * <p><span class='strong'>Objetivo: </span>Gerenciador remoto das requisições de Tipo de Dependência Econômica</p>
 */
public class TipoDependenciaEconomicaImpl extends SfingeManager implements IRemoteManager {

	public TipoDependenciaEconomicaImpl() throws RemoteException {
		super("TipoDependenciaEconomicaManager");
	}

	/**
	 * <p>
	 * <span class='strong'>Objetivo: </span>Executa a requisição do usuário
	 * </p>
	 * 
	 * @param entrada -
	 *            Objeto que contém requisição do usuário
	 * @return Objeto com o resultado da consulta
	 * @exception RemoteException
	 *                Quando ocorrer um erro a nível de objetos distribuídos
	 * @exception SfingeApplicationException
	 *                - Quando ocorrer um erro de aplicação
	 * @exception SfingeHibernateException -
	 *                Quando ocorrer um erro com o framework de persistência
	 *                Hibernate
	 */
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {

		// equals is called on this value directly, so a request without a function name fails with
		// a NullPointerException before any dispatch happens.
		String function = entrada.getFunction();

		if (function.equals("SUB_LIST_TIPO_DEPENDENCIA_ECONOMICA")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			// dataCompetencia is passed to the BO as the raw string taken from the request,
			// without parsing or checking it here.
			List tipoDependenciaEconomica = this.getNewInstanceBO(entrada.getSessionID(),entrada.getIdentificadorUnidadeGestora()).getListTipoDependenciaEconomica(entrada.getParameterString("dataCompetencia"));
			retorno.setListResults(tipoDependenciaEconomica);
			return retorno;
		} else {
			throw new SfingeApplicationException(1305L);
		}
	}

	/**
	 * <p>
	 * <span class='strong'>Objetivo: </span>Recuperar objeto BO.
	 * </p>
	 * 
	 * @param sessionID ID da Sessão
	 * @param identificadorUnidadeGestora identificador da Unidade Gestora
	 * @return tipoDependenciaEconomicaBO
	 */
	private TipoDependenciaEconomicaBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora){
		// A new BO is built for each request from its session ID and managing-unit identifier, so
		// nothing is shared between calls.
		return (new TipoDependenciaEconomicaBO(sessionID, identificadorUnidadeGestora));
	}
}
