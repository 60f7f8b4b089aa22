/*
 * Business object for the ModalidadeAposentadoria basic table: the list valid at a competence date.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.modalidadeAposentadoria;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class ModalidadeAposentadoriaBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica ModalidadeAposentadoria, criado no primeiro uso por getInstanceDAO.
	 */
	private ModalidadeAposentadoriaDAO modalidadeAposentadoriaDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public ModalidadeAposentadoriaBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Modalidades de aposentadoria válidas na data de competência.
	 * 
	 * @param strDataCompetencia
	 * @return List
	 */
	public List getModalidadeAposentadoria(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getModalidadeAposentadoria(strDataCompetencia);
	}

	/**
	 * Retorna o DAO de ModalidadeAposentadoria, criando-o na primeira chamada com a sessão deste BO.
	 */
	private ModalidadeAposentadoriaDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (modalidadeAposentadoriaDAO == null) {
			modalidadeAposentadoriaDAO = new ModalidadeAposentadoriaDAO(super.getSessionID());
		}
		return modalidadeAposentadoriaDAO;
	}
}
