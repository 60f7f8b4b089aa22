/*
 * Business object for the Regionalizacao basic table; the PPA program import looks a
 * regionalization up by code.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.regionalizacao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.Regionalizacao;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

public class RegionalizacaoBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica Regionalizacao, criado no primeiro uso por getInstanceDAO.
	 */
	private RegionalizacaoDAO regionalizacaoDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public RegionalizacaoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Retorna a regionalização pelo código, ou null.
	 * 
	 * @param codigoRegionalizacao
	 * @return Regionalizacao
	 */
	public Regionalizacao getChaveUnica(long codigoRegionalizacao) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(codigoRegionalizacao);
	}

	/**
	 * Retorna o DAO de Regionalizacao, criando-o na primeira chamada com a sessão deste BO.
	 */
	private RegionalizacaoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (regionalizacaoDAO == null) {
			regionalizacaoDAO = new RegionalizacaoDAO(super.getSessionID());
		}
		return regionalizacaoDAO;
	}
}
