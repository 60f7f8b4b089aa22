/*
 * Business object for the TipoDesligamento basic table: the list valid at a competence date.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoDesligamento;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class TipoDesligamentoBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica TipoDesligamento, criado no primeiro uso por getInstanceDAO.
	 */
	private TipoDesligamentoDAO tipoDesligamentoDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoDesligamentoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Tipos de desligamento válidos na data de competência.
	 * 
	 * @param dataCompetencia
	 * @return List
	 */
	public List getListTipoDesligamento(String dataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getListTipoDesligamento(dataCompetencia);
	}

	/**
	 * Retorna o DAO de TipoDesligamento, criando-o na primeira chamada com a sessão deste BO.
	 */
	private TipoDesligamentoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (tipoDesligamentoDAO == null) {
			tipoDesligamentoDAO = new TipoDesligamentoDAO(super.getSessionID());
		}
		return tipoDesligamentoDAO;
	}
}
