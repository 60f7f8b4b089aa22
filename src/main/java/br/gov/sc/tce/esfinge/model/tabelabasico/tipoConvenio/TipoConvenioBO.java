/*
 * Business object for the TipoConvenio basic table: the list valid at a competence date.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoConvenio;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class TipoConvenioBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica TipoConvenio, criado no primeiro uso por getInstanceDAO.
	 */
	private TipoConvenioDAO tipoConvenioDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoConvenioBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Tipos de convênio válidos na data de competência.
	 * 
	 * @param strDataCompetencia
	 * @return List
	 */
	public List getListTipoConvenio(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getListTipoConvenio(strDataCompetencia);
	}

	/**
	 * Retorna o DAO de TipoConvenio, criando-o na primeira chamada com a sessão deste BO.
	 */
	private TipoConvenioDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (tipoConvenioDAO == null) {
			tipoConvenioDAO = new TipoConvenioDAO(super.getSessionID());
		}
		return tipoConvenioDAO;
	}
}
