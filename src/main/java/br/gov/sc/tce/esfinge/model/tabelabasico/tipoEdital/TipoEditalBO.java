/*
 * Business object for the TipoEdital basic table: the list valid at a competence date.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoEdital;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class TipoEditalBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica TipoEdital, criado no primeiro uso por getInstanceDAO.
	 */
	private TipoEditalDAO tipoEditalDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoEditalBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Tipos de edital válidos na data de competência.
	 * 
	 * @param strDataCompetencia
	 * @return List
	 */
	public List getListTipoEdital(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getListTipoEdital(strDataCompetencia);
	}

	/**
	 * Retorna o DAO de TipoEdital, criando-o na primeira chamada com a sessão deste BO.
	 */
	private TipoEditalDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (tipoEditalDAO == null) {
			tipoEditalDAO = new TipoEditalDAO(super.getSessionID());
		}
		return tipoEditalDAO;
	}
}
