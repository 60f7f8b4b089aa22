/*
 * Business object for the ModalidadeLicitacao basic table: the list valid at a competence date.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.modalidadeLicitacao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class ModalidadeLicitacaoBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica ModalidadeLicitacao, criado no primeiro uso por getInstanceDAO.
	 */
	private ModalidadeLicitacaoDAO modalidadeLicitacaoDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public ModalidadeLicitacaoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Modalidades de licitação válidas na data de competência.
	 * 
	 * @param strDataCompetencia
	 * @return List
	 */
	public List getModalidadeLicitacao(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getModalidadeLicitacao(strDataCompetencia);
	}

	/**
	 * Retorna o DAO de ModalidadeLicitacao, criando-o na primeira chamada com a sessão deste BO.
	 */
	private ModalidadeLicitacaoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (modalidadeLicitacaoDAO == null) {
			modalidadeLicitacaoDAO = new ModalidadeLicitacaoDAO(super.getSessionID());
		}
		return modalidadeLicitacaoDAO;
	}
}
