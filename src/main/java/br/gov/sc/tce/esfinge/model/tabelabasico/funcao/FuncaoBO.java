/*
 * Business object for the Funcao basic table: the whole table, the list valid at a competence
 * date and the lookup by code used by the manager and the PPA/LOA imports.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.funcao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.Funcao;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class FuncaoBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica Funcao, criado no primeiro uso por getInstanceDAO.
	 */
	private FuncaoDAO funcaoDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public FuncaoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Todas as funções.
	 * 
	 * @return List
	 */
	public List getFuncao() throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getFuncao();
	}

	/**
	 * Funções válidas na data de competência.
	 * 
	 * @param strDataCompetencia
	 * @return List
	 */
	public List getTipoFuncao(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getTipoFuncao(strDataCompetencia);
	}

	/**
	 * Retorna a função pelo código, ou null.
	 * 
	 * @param codigoFuncao
	 * @return Funcao
	 */
	public Funcao getChaveUnica(long codigoFuncao) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(codigoFuncao);
	}

	/**
	 * Retorna o DAO de Funcao, criando-o na primeira chamada com a sessão deste BO.
	 */
	private FuncaoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (funcaoDAO == null) {
			funcaoDAO = new FuncaoDAO(super.getSessionID());
		}
		return funcaoDAO;
	}
}
