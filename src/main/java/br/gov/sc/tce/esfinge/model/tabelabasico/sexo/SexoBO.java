/*
 * Business object for the Sexo basic table: the list valid at a competence date.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.sexo;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class SexoBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica Sexo, criado no primeiro uso por getInstanceDAO.
	 */
	private SexoDAO sexoDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public SexoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Sexos válidos na data de competência.
	 * 
	 * @param dataCompetencia
	 * @return List
	 */
	public List getListSexo(String dataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getListSexo(dataCompetencia);
	}

	/**
	 * Retorna o DAO de Sexo, criando-o na primeira chamada com a sessão deste BO.
	 */
	private SexoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (sexoDAO == null) {
			sexoDAO = new SexoDAO(super.getSessionID());
		}
		return sexoDAO;
	}
}
