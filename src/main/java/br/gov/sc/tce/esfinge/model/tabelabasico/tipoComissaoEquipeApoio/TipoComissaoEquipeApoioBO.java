/*
 * Business object for the TipoComissaoEquipeApoio basic table: the list valid at a competence date.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoComissaoEquipeApoio;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class TipoComissaoEquipeApoioBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica TipoComissaoEquipeApoio, criado no primeiro uso por getInstanceDAO.
	 */
	private TipoComissaoEquipeApoioDAO tipoComissaoEquipeApoioDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoComissaoEquipeApoioBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Tipos de comissão e equipe de apoio válidos na data de competência.
	 * 
	 * @param strDataCompetencia
	 * @return List
	 */
	public List getListDescricaoComissao(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getListDescricaoComissao(strDataCompetencia);
	}

	/**
	 * Retorna o DAO de TipoComissaoEquipeApoio, criando-o na primeira chamada com a sessão deste BO.
	 */
	private TipoComissaoEquipeApoioDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (tipoComissaoEquipeApoioDAO == null) {
			tipoComissaoEquipeApoioDAO = new TipoComissaoEquipeApoioDAO(super.getSessionID());
		}
		return tipoComissaoEquipeApoioDAO;
	}
}
