/*
 * Business object for the Demonstrativo basic table: lists the statements of a period type,
 * sphere, competence type and power.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.demonstrativo;

import br.gov.sc.tce.esfinge.common.entidades.ente.TipoEsfera;
import br.gov.sc.tce.esfinge.common.entidades.poderOrgao.PoderOrgao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoCompetencia;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPeriodo;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class DemonstrativoBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica Demonstrativo, criado no primeiro uso por getInstanceDAO.
	 */
	private DemonstrativoDAO demonstrativoDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public DemonstrativoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Demonstrativos do tipo de período, esfera, tipo de competência e poder informados.
	 * 
	 * @param tipoPeriodo
	 * @param tipoEsfera
	 * @param tipoCompetencia
	 * @param poderOrgao
	 * @return List
	 */
	public List getListDemonstrativo(TipoPeriodo tipoPeriodo, TipoEsfera tipoEsfera, TipoCompetencia tipoCompetencia, PoderOrgao poderOrgao) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getListDemonstrativo(tipoPeriodo, tipoEsfera, tipoCompetencia, poderOrgao);
	}

	/**
	 * Retorna o DAO de Demonstrativo, criando-o na primeira chamada com a sessão deste BO.
	 */
	private DemonstrativoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (demonstrativoDAO == null) {
			demonstrativoDAO = new DemonstrativoDAO(super.getSessionID());
		}
		return demonstrativoDAO;
	}
}
