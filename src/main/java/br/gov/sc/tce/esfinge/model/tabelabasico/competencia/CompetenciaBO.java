/*
 * Business object behind the CompetenciaManager service: lists the rows of the Competencia table.
 * The released competence of a unit is kept by the framework CompetenciaBO, not here.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.competencia;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class CompetenciaBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica Competencia, criado no primeiro uso por getInstanceDAO.
	 */
	private CompetenciaDAO competenciaDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public CompetenciaBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Lista as competências cadastradas.
	 * 
	 * @return List
	 */
	public List getCompetencia() throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getCompetencia();
	}

	/**
	 * Retorna o DAO de Competencia, criando-o na primeira chamada com a sessão deste BO.
	 */
	private CompetenciaDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (competenciaDAO == null) {
			competenciaDAO = new CompetenciaDAO(super.getSessionID());
		}
		return competenciaDAO;
	}
}
