/*
 * Business object for the TipoProventosDesconto basic table: the list valid at a competence date.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoProventosDesconto;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class TipoProventosDescontoBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica TipoProventosDesconto, criado no primeiro uso por getInstanceDAO.
	 */
	private TipoProventosDescontoDAO tipoProventosDescontoDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoProventosDescontoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Tipos de proventos e descontos válidos na data de competência.
	 * 
	 * @param dataCompetencia
	 * @return List
	 */
	public List getListTipoProventosDesconto(String dataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getListTipoProventosDesconto(dataCompetencia);
	}

	/**
	 * Retorna o DAO de TipoProventosDesconto, criando-o na primeira chamada com a sessão deste BO.
	 */
	private TipoProventosDescontoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (tipoProventosDescontoDAO == null) {
			tipoProventosDescontoDAO = new TipoProventosDescontoDAO(super.getSessionID());
		}
		return tipoProventosDescontoDAO;
	}
}
