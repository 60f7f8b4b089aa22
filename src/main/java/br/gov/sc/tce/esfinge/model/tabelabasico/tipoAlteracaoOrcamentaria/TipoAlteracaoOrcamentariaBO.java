/*
 * Business object for the TipoAlteracaoOrcamentaria basic table: the list valid in a period and the
 * lookup by code used by the budget-change import.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoAlteracaoOrcamentaria;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAlteracaoOrcamentaria;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

import net.sf.hibernate.HibernateException;

public class TipoAlteracaoOrcamentariaBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica TipoAlteracaoOrcamentaria, criado no primeiro uso por getInstanceDAO.
	 */
	private TipoAlteracaoOrcamentariaDAO tipoAlteracaoOrcamentariaDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoAlteracaoOrcamentariaBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Tipos de alteração orçamentária válidos entre as competências inicial e final.
	 * 
	 * @param competenciaInicial
	 * @param competenciaFinal
	 * @return List
	 */
	public List listTipoAlteracaoOrcamentaria(String competenciaInicial, String competenciaFinal) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().listTipoAlteracaoOrcamentaria(competenciaInicial, competenciaFinal);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Retorna o tipo de alteração orçamentária pelo código, ou null.
	 * 
	 * @param codigoTipoAlteracaoOrcamentaria
	 * @return TipoAlteracaoOrcamentaria
	 */
	public TipoAlteracaoOrcamentaria getChaveUnica(long codigoTipoAlteracaoOrcamentaria) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(codigoTipoAlteracaoOrcamentaria);
	}

	/**
	 * Retorna o DAO de TipoAlteracaoOrcamentaria, criando-o na primeira chamada com a sessão deste BO.
	 */
	private TipoAlteracaoOrcamentariaDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (tipoAlteracaoOrcamentariaDAO == null) {
			tipoAlteracaoOrcamentariaDAO = new TipoAlteracaoOrcamentariaDAO(super.getSessionID());
		}
		return tipoAlteracaoOrcamentariaDAO;
	}
}
