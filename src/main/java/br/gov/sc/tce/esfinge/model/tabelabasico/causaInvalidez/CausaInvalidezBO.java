/*
 * Business object for the CausaInvalidez basic table: the list valid at a competence date and the
 * lookup by code, both answered by the DAO.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.causaInvalidez;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.CausaInvalidez;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class CausaInvalidezBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica CausaInvalidez, criado no primeiro uso por getInstanceDAO.
	 */
	private CausaInvalidezDAO causaInvalidezDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public CausaInvalidezBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Causas de invalidez válidas na data de competência.
	 * 
	 * @param strDataCompetencia
	 * @return List
	 */
	public List getCausaInvalidez(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getTipoNatureza(strDataCompetencia);
	}

	/**
	 * Retorna a causa de invalidez pelo código, ou null.
	 * 
	 * @param codigoInvalidez
	 * @return CausaInvalidez
	 */
	public CausaInvalidez getChaveUnica(int codigoInvalidez) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(codigoInvalidez);
	}

	/**
	 * Retorna o DAO de CausaInvalidez, criando-o na primeira chamada com a sessão deste BO.
	 */
	private CausaInvalidezDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (causaInvalidezDAO == null) {
			causaInvalidezDAO = new CausaInvalidezDAO(super.getSessionID());
		}
		return causaInvalidezDAO;
	}
}
