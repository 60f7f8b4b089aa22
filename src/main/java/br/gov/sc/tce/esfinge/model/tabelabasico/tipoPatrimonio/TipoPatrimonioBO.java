/*
 * Business object for the TipoPatrimonio basic table: the whole list and the lookup by code used by
 * the net-worth import.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoPatrimonio;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPatrimonio;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class TipoPatrimonioBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica TipoPatrimonio, criado no primeiro uso por getInstanceDAO.
	 */
	private TipoPatrimonioDAO tipoPatrimonioDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoPatrimonioBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Lista os tipos de patrimônio.
	 * 
	 * @return List
	 */
	public List getListaTipoPatrimonio() throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getListaTipoPatrimonio();
	}

	/**
	 * Retorna o tipo de patrimônio pelo código, ou null.
	 * 
	 * @param tipoTipoPatrimonio
	 * @return TipoPatrimonio
	 */
	public TipoPatrimonio getChaveUnica(long tipoTipoPatrimonio) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(tipoTipoPatrimonio);
	}

	/**
	 * Retorna o DAO de TipoPatrimonio, criando-o na primeira chamada com a sessão deste BO.
	 */
	private TipoPatrimonioDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (tipoPatrimonioDAO == null) {
			tipoPatrimonioDAO = new TipoPatrimonioDAO(super.getSessionID());
		}
		return tipoPatrimonioDAO;
	}
}
