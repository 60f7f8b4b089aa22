/*
 * Business object for the Regiao basic table; the PPA program import looks a region up by its code
 * within a regionalization.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.regiao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.Regiao;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

public class RegiaoBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica Regiao, criado no primeiro uso por getInstanceDAO.
	 */
	private RegiaoDAO regiaoDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public RegiaoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Retorna a região pelo código dentro da regionalização, ou null.
	 * 
	 * @param codigoRegiao
	 * @param identificadorRegionalizacao
	 * @return Regiao
	 */
	public Regiao getChaveUnica(long codigoRegiao, long identificadorRegionalizacao) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(codigoRegiao, identificadorRegionalizacao);
	}

	/**
	 * Retorna o DAO de Regiao, criando-o na primeira chamada com a sessão deste BO.
	 */
	private RegiaoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (regiaoDAO == null) {
			regiaoDAO = new RegiaoDAO(super.getSessionID());
		}
		return regiaoDAO;
	}
}
