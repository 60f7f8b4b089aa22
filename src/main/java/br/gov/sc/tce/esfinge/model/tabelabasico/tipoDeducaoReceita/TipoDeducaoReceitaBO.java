/*
 * Business object for the TipoDeducaoReceita basic table: the list valid at a competence date and
 * the lookup by code.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoDeducaoReceita;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoDeducaoReceita;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class TipoDeducaoReceitaBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica TipoDeducaoReceita, criado no primeiro uso por getInstanceDAO.
	 */
	private TipoDeducaoReceitaDAO tipoDeducaoReceitaDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoDeducaoReceitaBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Tipos de dedução da receita válidos na data de competência.
	 * 
	 * @param strDataCompetencia
	 * @return List
	 */
	public List getTipoDeducaoReceita(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getTipoDeducaoReceita(strDataCompetencia);
	}

	/**
	 * Retorna o tipo de dedução da receita pelo código, ou null.
	 * 
	 * @param codigo
	 * @return TipoDeducaoReceita
	 */
	public TipoDeducaoReceita getChaveUnica(int codigo) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(codigo);
	}

	/**
	 * Retorna o DAO de TipoDeducaoReceita, criando-o na primeira chamada com a sessão deste BO.
	 */
	private TipoDeducaoReceitaDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (tipoDeducaoReceitaDAO == null) {
			tipoDeducaoReceitaDAO = new TipoDeducaoReceitaDAO(super.getSessionID());
		}
		return tipoDeducaoReceitaDAO;
	}
}
