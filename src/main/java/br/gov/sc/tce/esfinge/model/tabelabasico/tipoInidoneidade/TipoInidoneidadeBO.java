/*
 * Business object for the TipoInidoneidade basic table: the list valid at a competence date and the
 * lookup by code.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoInidoneidade;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoInidoneidade;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

import net.sf.hibernate.HibernateException;

public class TipoInidoneidadeBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica TipoInidoneidade, criado no primeiro uso por getInstanceDAO.
	 */
	private TipoInidoneidadeDAO tipoInidoneidadeDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoInidoneidadeBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Tipos de inidoneidade válidos na data de competência.
	 * 
	 * @param strDataCompetencia
	 * @return List
	 */
	public List getTipoInidoneidade(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getTipoInidoneidade(strDataCompetencia);
	}

	/**
	 * Retorna o tipo de inidoneidade pelo código, ou null.
	 * 
	 * @param codigoTipoInidoneidade
	 * @return TipoInidoneidade
	 */
	public TipoInidoneidade getChaveUnica(int codigoTipoInidoneidade) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getChaveUnica(codigoTipoInidoneidade);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Retorna o DAO de TipoInidoneidade, criando-o na primeira chamada com a sessão deste BO.
	 */
	private TipoInidoneidadeDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (tipoInidoneidadeDAO == null) {
			tipoInidoneidadeDAO = new TipoInidoneidadeDAO(super.getSessionID());
		}
		return tipoInidoneidadeDAO;
	}
}
