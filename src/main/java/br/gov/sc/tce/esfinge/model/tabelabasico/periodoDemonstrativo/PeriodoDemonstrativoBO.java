/*
 * Business object for the PeriodoDemonstrativo basic table: the statement periods of a period type,
 * sphere and power within a year and a competence interval.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.periodoDemonstrativo;

import br.gov.sc.tce.esfinge.common.entidades.ente.TipoEsfera;
import br.gov.sc.tce.esfinge.common.entidades.poderOrgao.PoderOrgao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPeriodo;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class PeriodoDemonstrativoBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica PeriodoDemonstrativo, criado no primeiro uso por getInstanceDAO.
	 */
	private PeriodoDemonstrativoDAO periodoDemonstrativoDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public PeriodoDemonstrativoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Períodos de demonstrativo do tipo de período, esfera e poder informados.
	 * 
	 * @param tipoPeriodo
	 * @param tipoEsfera
	 * @param poderOrgao
	 * @param dataInicioCompetencia
	 * @param dataFimCompetencia
	 * @param anoPeriodo
	 * @return List
	 */
	public List getListPeriodoDemonstrativo(TipoPeriodo tipoPeriodo, TipoEsfera tipoEsfera, PoderOrgao poderOrgao, String dataInicioCompetencia, String dataFimCompetencia, int anoPeriodo) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getListPeriodoDemonstrativo(tipoPeriodo, tipoEsfera, poderOrgao, dataInicioCompetencia, dataFimCompetencia, anoPeriodo);
	}

	/**
	 * Retorna o DAO de PeriodoDemonstrativo, criando-o na primeira chamada com a sessão deste BO.
	 */
	private PeriodoDemonstrativoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (periodoDemonstrativoDAO == null) {
			periodoDemonstrativoDAO = new PeriodoDemonstrativoDAO(super.getSessionID());
		}
		return periodoDemonstrativoDAO;
	}
}
