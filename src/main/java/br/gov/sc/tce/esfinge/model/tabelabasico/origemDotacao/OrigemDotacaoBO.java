/*
 * Business object for the OrigemDotacao basic table; the budget imports look origins up by code
 * through it.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.origemDotacao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.OrigemDotacao;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

public class OrigemDotacaoBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica OrigemDotacao, criado no primeiro uso por getInstanceDAO.
	 */
	private OrigemDotacaoDAO origemDotacaoDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public OrigemDotacaoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Retorna a origem da dotação pelo código, ou null.
	 * 
	 * @param codigoOrigemDotacao
	 * @return OrigemDotacao
	 */
	public OrigemDotacao getChaveUnica(int codigoOrigemDotacao) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(codigoOrigemDotacao);
	}

	/**
	 * Retorna o DAO de OrigemDotacao, criando-o na primeira chamada com a sessão deste BO.
	 */
	private OrigemDotacaoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (origemDotacaoDAO == null) {
			origemDotacaoDAO = new OrigemDotacaoDAO(super.getSessionID());
		}
		return origemDotacaoDAO;
	}
}
