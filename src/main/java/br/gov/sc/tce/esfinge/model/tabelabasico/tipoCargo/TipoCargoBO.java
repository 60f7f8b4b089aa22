/*
 * Business object for the TipoCargo basic table: the list valid at a competence date.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoCargo;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class TipoCargoBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica TipoCargo, criado no primeiro uso por getInstanceDAO.
	 */
	private TipoCargoDAO tipoCargoDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoCargoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Tipos de cargo válidos na data de competência.
	 * 
	 * @param dataCompetencia
	 * @return List
	 */
	public List getListTipoCargo(String dataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getListTipoCargo(dataCompetencia);
	}

	/**
	 * Retorna o DAO de TipoCargo, criando-o na primeira chamada com a sessão deste BO.
	 */
	private TipoCargoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (tipoCargoDAO == null) {
			tipoCargoDAO = new TipoCargoDAO(super.getSessionID());
		}
		return tipoCargoDAO;
	}
}
