/*
 * Business object for the EstadoCivil basic table: the list valid at a competence date.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.estadoCivil;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class EstadoCivilBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica EstadoCivil, criado no primeiro uso por getInstanceDAO.
	 */
	private EstadoCivilDAO estadoCivilDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public EstadoCivilBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Estados civis válidos na data de competência.
	 * 
	 * @param dataCompetencia
	 * @return List
	 */
	public List getListEstadoCivil(String dataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getListEstadoCivil(dataCompetencia);
	}

	/**
	 * Retorna o DAO de EstadoCivil, criando-o na primeira chamada com a sessão deste BO.
	 */
	private EstadoCivilDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (estadoCivilDAO == null) {
			estadoCivilDAO = new EstadoCivilDAO(super.getSessionID());
		}
		return estadoCivilDAO;
	}
}
