/*
 * Business object for the TipoCompetencia basic table: the whole list.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoCompetencia;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class TipoCompetenciaBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica TipoCompetencia, criado no primeiro uso por getInstanceDAO.
	 */
	private TipoCompetenciaDAO tipoCompetenciaDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoCompetenciaBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Lista os tipos de competência.
	 * 
	 * @return List
	 */
	public List getTipoCompetencia() throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getTipoCompetencia();
	}

	/**
	 * Retorna o DAO de TipoCompetencia, criando-o na primeira chamada com a sessão deste BO.
	 */
	private TipoCompetenciaDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (tipoCompetenciaDAO == null) {
			tipoCompetenciaDAO = new TipoCompetenciaDAO(super.getSessionID());
		}
		return tipoCompetenciaDAO;
	}
}
