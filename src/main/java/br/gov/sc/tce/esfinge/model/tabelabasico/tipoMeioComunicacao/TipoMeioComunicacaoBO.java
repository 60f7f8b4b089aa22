/*
 * Business object for the TipoMeioComunicacao basic table: the list valid in a period and the
 * lookup by code used by the publicity and hearing imports.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoMeioComunicacao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoMeioComunicacao;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class TipoMeioComunicacaoBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica TipoMeioComunicacao, criado no primeiro uso por getInstanceDAO.
	 */
	private TipoMeioComunicacaoDAO tipoMeioComunicacaoDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoMeioComunicacaoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Meios de comunicação válidos entre as datas de competência inicial e final.
	 * 
	 * @param dataCompetenciaIni
	 * @param dataCompetenciaFim
	 * @return List
	 */
	public List getListTipoMeioComunicacao(String dataCompetenciaIni, String dataCompetenciaFim) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getListTipoMeioComunicacao(dataCompetenciaIni, dataCompetenciaFim);
	}

	/**
	 * Retorna o meio de comunicação pelo código, ou null.
	 * 
	 * @param codigoTipoMeioComunicacao
	 * @return TipoMeioComunicacao
	 */
	public TipoMeioComunicacao getChaveUnica(int codigoTipoMeioComunicacao) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(codigoTipoMeioComunicacao);
	}

	/**
	 * Retorna o DAO de TipoMeioComunicacao, criando-o na primeira chamada com a sessão deste BO.
	 */
	private TipoMeioComunicacaoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (tipoMeioComunicacaoDAO == null) {
			tipoMeioComunicacaoDAO = new TipoMeioComunicacaoDAO(super.getSessionID());
		}
		return tipoMeioComunicacaoDAO;
	}
}
