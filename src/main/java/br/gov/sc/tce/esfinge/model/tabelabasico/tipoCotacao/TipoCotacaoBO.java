/*
 * Business object for the TipoCotacao basic table: the list valid at a competence date.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoCotacao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class TipoCotacaoBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica TipoCotacao, criado no primeiro uso por getInstanceDAO.
	 */
	private TipoCotacaoDAO tipoCotacaoDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoCotacaoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Tipos de cotação válidos na data de competência.
	 * 
	 * @param strDataCompetencia
	 * @return List
	 */
	public List getTipoCotacao(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getTipoCotacao(strDataCompetencia);
	}

	/**
	 * Retorna o DAO de TipoCotacao, criando-o na primeira chamada com a sessão deste BO.
	 */
	private TipoCotacaoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (tipoCotacaoDAO == null) {
			tipoCotacaoDAO = new TipoCotacaoDAO(super.getSessionID());
		}
		return tipoCotacaoDAO;
	}
}
