/*
 * Business object for the TipoRecursoAntecipado basic table: the list valid at a competence date.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoRecursoAntecipado;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class TipoRecursoAntecipadoBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica TipoRecursoAntecipado, criado no primeiro uso por getInstanceDAO.
	 */
	private TipoRecursoAntecipadoDAO tipoRecursoAntecipadoDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoRecursoAntecipadoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Tipos de recurso antecipado válidos na data de competência.
	 * 
	 * @param dataCompetencia
	 * @return List
	 */
	public List getListaTipoRecursoAntecipado(String dataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getListaTipoRecursoAntecipado(dataCompetencia);
	}

	/**
	 * Retorna o DAO de TipoRecursoAntecipado, criando-o na primeira chamada com a sessão deste BO.
	 */
	private TipoRecursoAntecipadoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (tipoRecursoAntecipadoDAO == null) {
			tipoRecursoAntecipadoDAO = new TipoRecursoAntecipadoDAO(super.getSessionID());
		}
		return tipoRecursoAntecipadoDAO;
	}
}
