/*
 * Business object for the Componente basic table; the fiscal-component import looks components up
 * by code through it.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.componente;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.Componente;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

public class ComponenteBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica Componente, criado no primeiro uso por getInstanceDAO.
	 */
	private ComponenteDAO componenteDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public ComponenteBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Retorna o componente pelo código, ou null.
	 * 
	 * @param codigoComponente
	 * @return Componente
	 */
	public Componente getChaveUnica(int codigoComponente) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(codigoComponente);
	}

	/**
	 * Retorna o DAO de Componente, criando-o na primeira chamada com a sessão deste BO.
	 */
	private ComponenteDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (componenteDAO == null) {
			componenteDAO = new ComponenteDAO(super.getSessionID());
		}
		return componenteDAO;
	}
}
