/*
 * Business object for the TipoComissao basic table: the list of commission descriptions.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoComissao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class TipoComissaoBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica TipoComissao, criado no primeiro uso por getInstanceDAO.
	 */
	private TipoComissaoDAO tipoComissaoDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoComissaoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Lista os tipos de comissão.
	 * 
	 * @return List
	 */
	public List getListDescricaoComissao() throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getListDescricaoComissao();
	}

	/**
	 * Retorna o DAO de TipoComissao, criando-o na primeira chamada com a sessão deste BO.
	 */
	private TipoComissaoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (tipoComissaoDAO == null) {
			tipoComissaoDAO = new TipoComissaoDAO(super.getSessionID());
		}
		return tipoComissaoDAO;
	}
}
