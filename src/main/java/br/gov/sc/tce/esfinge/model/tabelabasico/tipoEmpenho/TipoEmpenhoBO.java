/*
 * Business object for the TipoEmpenho basic table: the list valid at a competence date.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoEmpenho;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class TipoEmpenhoBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica TipoEmpenho, criado no primeiro uso por getInstanceDAO.
	 */
	private TipoEmpenhoDAO tipoEmpenhoDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoEmpenhoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Tipos de empenho válidos na data de competência.
	 * 
	 * @param dataCompetencia
	 * @return List
	 */
	public List getListTipoEmpenho(String dataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getListTipoEmpenho(dataCompetencia);
	}

	/**
	 * Retorna o DAO de TipoEmpenho, criando-o na primeira chamada com a sessão deste BO.
	 */
	private TipoEmpenhoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (tipoEmpenhoDAO == null) {
			tipoEmpenhoDAO = new TipoEmpenhoDAO(super.getSessionID());
		}
		return tipoEmpenhoDAO;
	}
}
