/*
 * Business object for the SubFuncao basic table: the whole table, the list valid at a competence
 * date and the lookup by code.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.subFuncao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.SubFuncao;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class SubFuncaoBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica SubFuncao, criado no primeiro uso por getInstanceDAO.
	 */
	private SubFuncaoDAO subFuncaoDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public SubFuncaoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Todas as subfunções.
	 * 
	 * @return List
	 */
	public List getSubFuncao() throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getSubFuncao();
	}

	/**
	 * Subfunções válidas na data de competência.
	 * 
	 * @param strDataCompetencia
	 * @return List
	 */
	public List getTipoSubFuncao(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getTipoSubFuncao(strDataCompetencia);
	}

	/**
	 * Retorna a subfunção pelo código, ou null.
	 * 
	 * @param codigoSubFuncao
	 * @return SubFuncao
	 */
	public SubFuncao getChaveUnica(long codigoSubFuncao) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(codigoSubFuncao);
	}

	/**
	 * Retorna o DAO de SubFuncao, criando-o na primeira chamada com a sessão deste BO.
	 */
	private SubFuncaoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (subFuncaoDAO == null) {
			subFuncaoDAO = new SubFuncaoDAO(super.getSessionID());
		}
		return subFuncaoDAO;
	}
}
