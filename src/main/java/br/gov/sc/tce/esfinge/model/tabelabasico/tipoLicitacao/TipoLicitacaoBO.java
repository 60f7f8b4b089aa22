/*
 * Business object for the TipoLicitacao basic table: the list valid at a competence date.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoLicitacao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class TipoLicitacaoBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica TipoLicitacao, criado no primeiro uso por getInstanceDAO.
	 */
	private TipoLicitacaoDAO tipoLicitacaoDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoLicitacaoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Tipos de licitação válidos na data de competência.
	 * 
	 * @param strDataCompetencia
	 * @return List
	 */
	public List getListTipoLicitacao(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getListTipoLicitacao(strDataCompetencia);
	}

	/**
	 * Retorna o DAO de TipoLicitacao, criando-o na primeira chamada com a sessão deste BO.
	 */
	private TipoLicitacaoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (tipoLicitacaoDAO == null) {
			tipoLicitacaoDAO = new TipoLicitacaoDAO(super.getSessionID());
		}
		return tipoLicitacaoDAO;
	}
}
