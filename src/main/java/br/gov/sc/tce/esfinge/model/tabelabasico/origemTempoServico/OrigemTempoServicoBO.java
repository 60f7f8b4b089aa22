/*
 * Business object for the OrigemTempoServico basic table: the list valid at a competence date.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.origemTempoServico;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class OrigemTempoServicoBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica OrigemTempoServico, criado no primeiro uso por getInstanceDAO.
	 */
	private OrigemTempoServicoDAO origemTempoServicoDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public OrigemTempoServicoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Origens de tempo de serviço válidas na data de competência.
	 * 
	 * @param dataCompetencia
	 * @return List
	 */
	public List getListOrigemTempoServico(String dataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getListOrigemTempoServico(dataCompetencia);
	}

	/**
	 * Retorna o DAO de OrigemTempoServico, criando-o na primeira chamada com a sessão deste BO.
	 */
	private OrigemTempoServicoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (origemTempoServicoDAO == null) {
			origemTempoServicoDAO = new OrigemTempoServicoDAO(super.getSessionID());
		}
		return origemTempoServicoDAO;
	}
}
