/*
 * Business object for the MotivoDesligamento basic table: the list valid at a competence date.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.motivoDesligamento;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class MotivoDesligamentoBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica MotivoDesligamento, criado no primeiro uso por getInstanceDAO.
	 */
	private MotivoDesligamentoDAO motivoDesligamentoDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public MotivoDesligamentoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Motivos de desligamento válidos na data de competência.
	 * 
	 * @param strDataCompetencia
	 * @return List
	 */
	public List getListMotivoDesligamento(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getListMotivoDesligamento(strDataCompetencia);
	}

	/**
	 * Retorna o DAO de MotivoDesligamento, criando-o na primeira chamada com a sessão deste BO.
	 */
	private MotivoDesligamentoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (motivoDesligamentoDAO == null) {
			motivoDesligamentoDAO = new MotivoDesligamentoDAO(super.getSessionID());
		}
		return motivoDesligamentoDAO;
	}
}
