/*
 * Business object for the TipoParticipacaoConvenio basic table: the list valid at a competence date.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoParticipacaoConvenio;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class TipoParticipacaoConvenioBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica TipoParticipacaoConvenio, criado no primeiro uso por getInstanceDAO.
	 */
	private TipoParticipacaoConvenioDAO tipoParticipacaoConvenioDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoParticipacaoConvenioBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Tipos de participação em convênio válidos na data de competência.
	 * 
	 * @param strDataCompetencia
	 * @return List
	 */
	public List getTipoParticipacaoConvenio(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getTipoParticipacaoConvenio(strDataCompetencia);
	}

	/**
	 * Retorna o DAO de TipoParticipacaoConvenio, criando-o na primeira chamada com a sessão deste BO.
	 */
	private TipoParticipacaoConvenioDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (tipoParticipacaoConvenioDAO == null) {
			tipoParticipacaoConvenioDAO = new TipoParticipacaoConvenioDAO(super.getSessionID());
		}
		return tipoParticipacaoConvenioDAO;
	}
}
