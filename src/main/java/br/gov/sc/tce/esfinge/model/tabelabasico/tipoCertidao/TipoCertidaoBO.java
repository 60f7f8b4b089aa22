/*
 * Business object for the TipoCertidao basic table: the list valid at a competence date and the
 * list by identifier.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoCertidao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class TipoCertidaoBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica TipoCertidao, criado no primeiro uso por getInstanceDAO.
	 */
	private TipoCertidaoDAO tipoCertidaoDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoCertidaoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Tipos de certidão válidos na data de competência.
	 * 
	 * @param strDataCompetencia
	 * @return List
	 */
	public List getListTipoCertidao(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getListTipoCertidao(strDataCompetencia);
	}

	/**
	 * Tipos de certidão com o identificador informado.
	 * 
	 * @param idTipoCertidao
	 * @return List
	 */
	public List getListTipoCertidaoPorId(long idTipoCertidao) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getListTipoCertidaoPorId(idTipoCertidao);
	}

	/**
	 * Retorna o DAO de TipoCertidao, criando-o na primeira chamada com a sessão deste BO.
	 */
	private TipoCertidaoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (tipoCertidaoDAO == null) {
			tipoCertidaoDAO = new TipoCertidaoDAO(super.getSessionID());
		}
		return tipoCertidaoDAO;
	}
}
