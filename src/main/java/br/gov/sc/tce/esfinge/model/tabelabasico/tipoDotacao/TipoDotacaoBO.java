/*
 * Business object for the TipoDotacao basic table: the list valid at a competence date and the
 * lookup by code used by the funding-source import.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoDotacao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoDotacao;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class TipoDotacaoBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica TipoDotacao, criado no primeiro uso por getInstanceDAO.
	 */
	private TipoDotacaoDAO tipoDotacaoDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoDotacaoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Tipos de dotação válidos na data de competência.
	 * 
	 * @param strDataCompetencia
	 * @return List
	 */
	public List getTipoDotacao(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getTipoDotacao(strDataCompetencia);
	}

	/**
	 * Retorna o tipo de dotação pelo código, ou null.
	 * 
	 * @param codigoTipoDotacao
	 * @return TipoDotacao
	 */
	public TipoDotacao getChaveUnica(int codigoTipoDotacao) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(codigoTipoDotacao);
	}

	/**
	 * Retorna o DAO de TipoDotacao, criando-o na primeira chamada com a sessão deste BO.
	 */
	private TipoDotacaoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (tipoDotacaoDAO == null) {
			tipoDotacaoDAO = new TipoDotacaoDAO(super.getSessionID());
		}
		return tipoDotacaoDAO;
	}
}
