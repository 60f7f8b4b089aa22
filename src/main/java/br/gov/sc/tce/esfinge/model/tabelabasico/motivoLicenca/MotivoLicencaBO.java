/*
 * Business object for the MotivoLicenca basic table: the whole list.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.motivoLicenca;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class MotivoLicencaBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica MotivoLicenca, criado no primeiro uso por getInstanceDAO.
	 */
	private MotivoLicencaDAO motivoLicencaDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public MotivoLicencaBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Lista os motivos de licença.
	 * 
	 * @return List
	 */
	public List getMotivoLicenca() throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getMotivoLicenca();
	}

	/**
	 * Retorna o DAO de MotivoLicenca, criando-o na primeira chamada com a sessão deste BO.
	 */
	private MotivoLicencaDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (motivoLicencaDAO == null) {
			motivoLicencaDAO = new MotivoLicencaDAO(super.getSessionID());
		}
		return motivoLicencaDAO;
	}
}
