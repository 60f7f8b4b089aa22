/*
 * Business object for the TipoObjetoLicitacao basic table: the list valid at a competence date.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoObjetoLicitacao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class TipoObjetoLicitacaoBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica TipoObjetoLicitacao, criado no primeiro uso por getInstanceDAO.
	 */
	private TipoObjetoLicitacaoDAO tipoObjetoLicitacaoDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoObjetoLicitacaoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Tipos de objeto de licitação válidos na data de competência.
	 * 
	 * @param strDataCompetencia
	 * @return List
	 */
	public List getTipoObjetoLicitacao(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getTipoObjetoLicitacao(strDataCompetencia);
	}

	/**
	 * Retorna o DAO de TipoObjetoLicitacao, criando-o na primeira chamada com a sessão deste BO.
	 */
	private TipoObjetoLicitacaoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (tipoObjetoLicitacaoDAO == null) {
			tipoObjetoLicitacaoDAO = new TipoObjetoLicitacaoDAO(super.getSessionID());
		}
		return tipoObjetoLicitacaoDAO;
	}
}
