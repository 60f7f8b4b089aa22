/*
 * Business object for the TipoPessoa basic table: the whole list and the list valid at a competence
 * date.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoPessoa;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class TipoPessoaBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica TipoPessoa, criado no primeiro uso por getInstanceDAO.
	 */
	private TipoPessoaDAO tipoPessoaDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoPessoaBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Lista os tipos de pessoa.
	 * 
	 * @return List
	 */
	public List getListTipoPessoa() throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getListTipoPessoa();
	}

	/**
	 * Tipos de pessoa válidos na data de competência.
	 * 
	 * @param dataCompetencia
	 * @return List
	 */
	public List getListaTipoPessoa(String dataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getListaTipoPessoa(dataCompetencia);
	}

	/**
	 * Retorna o DAO de TipoPessoa, criando-o na primeira chamada com a sessão deste BO.
	 */
	private TipoPessoaDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (tipoPessoaDAO == null) {
			tipoPessoaDAO = new TipoPessoaDAO(super.getSessionID());
		}
		return tipoPessoaDAO;
	}
}
