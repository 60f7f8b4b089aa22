/*
 * Business object for the TipoMetaFiscal basic table: the whole list and the lookup by code used by
 * the fiscal-goal import.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoMetaFiscal;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoMetaFiscal;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class TipoMetaFiscalBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica TipoMetaFiscal, criado no primeiro uso por getInstanceDAO.
	 */
	private TipoMetaFiscalDAO tipoMetaFiscalDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoMetaFiscalBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Lista os tipos de meta fiscal.
	 * 
	 * @return List
	 */
	public List getTipoMetaFiscal() throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getTipoMetaFiscal();
	}

	/**
	 * Retorna o tipo de meta fiscal pelo código, ou null.
	 * 
	 * @param tipoMetaFiscal
	 * @return TipoMetaFiscal
	 */
	public TipoMetaFiscal getChaveUnica(int tipoMetaFiscal) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(tipoMetaFiscal);
	}

	/**
	 * Retorna o DAO de TipoMetaFiscal, criando-o na primeira chamada com a sessão deste BO.
	 */
	private TipoMetaFiscalDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (tipoMetaFiscalDAO == null) {
			tipoMetaFiscalDAO = new TipoMetaFiscalDAO(super.getSessionID());
		}
		return tipoMetaFiscalDAO;
	}
}
