/*
 * Business object for the TipoAudiencia basic table: the list of a hearing kind and the lookup by
 * code used by the hearing import.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoAudiencia;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAudiencia;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class TipoAudienciaBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica TipoAudiencia, criado no primeiro uso por getInstanceDAO.
	 */
	private TipoAudienciaDAO tipoAudienciaDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoAudienciaBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Tipos de audiência da espécie informada.
	 * 
	 * @param tipoTipoAudiencia
	 * @return List
	 */
	public List getTipoAudiencia(long tipoTipoAudiencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getTipoAudiencia(tipoTipoAudiencia);
	}

	/**
	 * Retorna o tipo de audiência pelo código, ou null.
	 * 
	 * @param tipoTipoAudiencia
	 * @return TipoAudiencia
	 */
	public TipoAudiencia getChaveUnica(long tipoTipoAudiencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(tipoTipoAudiencia);
	}

	/**
	 * Retorna o DAO de TipoAudiencia, criando-o na primeira chamada com a sessão deste BO.
	 */
	private TipoAudienciaDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (tipoAudienciaDAO == null) {
			tipoAudienciaDAO = new TipoAudienciaDAO(super.getSessionID());
		}
		return tipoAudienciaDAO;
	}
}
