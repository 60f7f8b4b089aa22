/*
 * Business object for the TipoSituacaoLicitacao basic table: the list valid at a competence date
 * and the lookup by code.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoSituacaoLicitacao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoSituacaoLicitacao;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

import net.sf.hibernate.HibernateException;

public class TipoSituacaoLicitacaoBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica TipoSituacaoLicitacao, criado no primeiro uso por getInstanceDAO.
	 */
	private TipoSituacaoLicitacaoDAO tipoSituacaoLicitacaoDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoSituacaoLicitacaoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Situações de licitação válidas na data de competência.
	 * 
	 * @param strDataCompetencia
	 * @return List
	 */
	public List getTipoSituacaoLicitacao(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getTipoSituacaoLicitacao(strDataCompetencia);
	}

	/**
	 * Retorna a situação de licitação pelo código, ou null.
	 * 
	 * @param codigoTipoSituacaoLicitacao
	 * @return TipoSituacaoLicitacao
	 */
	public TipoSituacaoLicitacao getChaveUnica(int codigoTipoSituacaoLicitacao) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getChaveUnica(codigoTipoSituacaoLicitacao);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Retorna o DAO de TipoSituacaoLicitacao, criando-o na primeira chamada com a sessão deste BO.
	 */
	private TipoSituacaoLicitacaoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (tipoSituacaoLicitacaoDAO == null) {
			tipoSituacaoLicitacaoDAO = new TipoSituacaoLicitacaoDAO(super.getSessionID());
		}
		return tipoSituacaoLicitacaoDAO;
	}
}
