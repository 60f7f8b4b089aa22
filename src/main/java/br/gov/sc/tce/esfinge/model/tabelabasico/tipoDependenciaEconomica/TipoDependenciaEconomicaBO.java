/*
 * Business object for the TipoDependenciaEconomica basic table: the list valid at a competence date.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoDependenciaEconomica;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class TipoDependenciaEconomicaBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica TipoDependenciaEconomica, criado no primeiro uso por getInstanceDAO.
	 */
	private TipoDependenciaEconomicaDAO tipoDependenciaEconomicaDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoDependenciaEconomicaBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Tipos de dependência econômica válidos na data de competência.
	 * 
	 * @param strDataCompetencia
	 * @return List
	 */
	public List getListTipoDependenciaEconomica(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getTipoDependenciaEconomica(strDataCompetencia);
	}

	/**
	 * Retorna o DAO de TipoDependenciaEconomica, criando-o na primeira chamada com a sessão deste BO.
	 */
	private TipoDependenciaEconomicaDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (tipoDependenciaEconomicaDAO == null) {
			tipoDependenciaEconomicaDAO = new TipoDependenciaEconomicaDAO(super.getSessionID());
		}
		return tipoDependenciaEconomicaDAO;
	}
}
