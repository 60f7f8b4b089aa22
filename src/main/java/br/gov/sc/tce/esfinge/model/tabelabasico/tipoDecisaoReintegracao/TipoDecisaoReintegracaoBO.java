/*
 * Business object for the TipoDecisaoReintegracao basic table: the list valid at a competence date.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoDecisaoReintegracao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class TipoDecisaoReintegracaoBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica TipoDecisaoReintegracao, criado no primeiro uso por getInstanceDAO.
	 */
	private TipoDecisaoReintegracaoDAO tipoDecisaoReintegracaoDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoDecisaoReintegracaoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Tipos de decisão de reintegração válidos na data de competência.
	 * 
	 * @param dataCompetencia
	 * @return List
	 */
	public List getListTipoDecisaoReintegracao(String dataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getListTipoDecisaoReintegracao(dataCompetencia);
	}

	/**
	 * Retorna o DAO de TipoDecisaoReintegracao, criando-o na primeira chamada com a sessão deste BO.
	 */
	private TipoDecisaoReintegracaoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (tipoDecisaoReintegracaoDAO == null) {
			tipoDecisaoReintegracaoDAO = new TipoDecisaoReintegracaoDAO(super.getSessionID());
		}
		return tipoDecisaoReintegracaoDAO;
	}
}
