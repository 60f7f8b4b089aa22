/*
 * Business object for the TipoPeriodo basic table: one list call whose selection code picks the DAO
 * query, and the lookup by code used by the fiscal-management imports.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoPeriodo;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPeriodo;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class TipoPeriodoBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica TipoPeriodo, criado no primeiro uso por getInstanceDAO.
	 */
	private TipoPeriodoDAO tipoPeriodoDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoPeriodoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Lista conforme codigoSelect: 1 traz somente o código informado, 2 traz a lista
	 * ordenada por código e os demais valores trazem todos os registros válidos no
	 * período.
	 * 
	 * @param strDataInicioCompetencia
	 * @param strDataFimCompetencia
	 * @param codigoSelect
	 * @param codigoTipoPeriodo
	 * @return List
	 */
	public List getLstTipoPeriodo(String strDataInicioCompetencia, String strDataFimCompetencia, int codigoSelect, long codigoTipoPeriodo) throws SfingeApplicationException, SfingeHibernateException {
		switch (codigoSelect) {
		case 1:
			return getInstanceDAO().getLstTipoPeriodoCompetenciaPorCodigo(strDataInicioCompetencia, strDataFimCompetencia, codigoTipoPeriodo);
		case 2:
			return getInstanceDAO().getLstTipoPeriodoCompetenciaCodigo(strDataInicioCompetencia, strDataFimCompetencia);
		default:
			return getInstanceDAO().getLstTipoPeriodoCompetencia(strDataInicioCompetencia, strDataFimCompetencia);
		}
	}

	/**
	 * Retorna o tipo de período pelo código, ou null.
	 * 
	 * @param codigoTipoPeriodo
	 * @return TipoPeriodo
	 */
	public TipoPeriodo getChaveUnica(long codigoTipoPeriodo) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(codigoTipoPeriodo);
	}

	/**
	 * Retorna o DAO de TipoPeriodo, criando-o na primeira chamada com a sessão deste BO.
	 */
	private TipoPeriodoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (tipoPeriodoDAO == null) {
			tipoPeriodoDAO = new TipoPeriodoDAO(super.getSessionID());
		}
		return tipoPeriodoDAO;
	}
}
