/*
 * Business object for the TipoPassivoContingente basic table: the whole list and the lookup by code
 * used by the contingent-liability import.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoPassivoContingente;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPassivoContingente;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class TipoPassivoContingenteBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica TipoPassivoContingente, criado no primeiro uso por getInstanceDAO.
	 */
	private TipoPassivoContingenteDAO tipoPassivoContingenteDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoPassivoContingenteBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Lista os tipos de passivo contingente.
	 * 
	 * @return List
	 */
	public List getTipoPassivoContingente() throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getTipoPassivoContingente();
	}

	/**
	 * Retorna o tipo de passivo contingente pelo código, ou null.
	 * 
	 * @param tipoPassivoContingente
	 * @return TipoPassivoContingente
	 */
	public TipoPassivoContingente getChaveUnica(int tipoPassivoContingente) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(tipoPassivoContingente);
	}

	/**
	 * Retorna o DAO de TipoPassivoContingente, criando-o na primeira chamada com a sessão deste BO.
	 */
	private TipoPassivoContingenteDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (tipoPassivoContingenteDAO == null) {
			tipoPassivoContingenteDAO = new TipoPassivoContingenteDAO(super.getSessionID());
		}
		return tipoPassivoContingenteDAO;
	}
}
