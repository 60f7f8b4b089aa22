/*
 * Business object for the TipoQuadroPessoal basic table: the list valid at a competence date.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoQuadroPessoal;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class TipoQuadroPessoalBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica TipoQuadroPessoal, criado no primeiro uso por getInstanceDAO.
	 */
	private TipoQuadroPessoalDAO tipoQuadroPessoalDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoQuadroPessoalBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Tipos de quadro de pessoal válidos na data de competência.
	 * 
	 * @param dataCompetencia
	 * @return List
	 */
	public List getListTipoQuadro(String dataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getListTipoQuadro(dataCompetencia);
	}

	/**
	 * Retorna o DAO de TipoQuadroPessoal, criando-o na primeira chamada com a sessão deste BO.
	 */
	private TipoQuadroPessoalDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (tipoQuadroPessoalDAO == null) {
			tipoQuadroPessoalDAO = new TipoQuadroPessoalDAO(super.getSessionID());
		}
		return tipoQuadroPessoalDAO;
	}
}
