/*
 * Business object for the TipoResponsabilidade basic table: the list valid in a competence and the
 * lookup by code used by the fiscal-responsibility import.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoResponsabilidade;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoResponsabilidade;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class TipoResponsabilidadeBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica TipoResponsabilidade, criado no primeiro uso por getInstanceDAO.
	 */
	private TipoResponsabilidadeDAO tipoResponsabilidadeDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoResponsabilidadeBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Tipos de responsabilidade válidos na competência.
	 * 
	 * @param dataCompetencia
	 * @param dataInicioCompetencia
	 * @return List
	 */
	public List getListaTipoResponsabilidade(String dataCompetencia, String dataInicioCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getListaTipoResponsabilidade(dataCompetencia, dataInicioCompetencia);
	}

	/**
	 * Retorna o tipo de responsabilidade pelo código, ou null.
	 * 
	 * @param codigoTipoResponsabilidade
	 * @return TipoResponsabilidade
	 */
	public TipoResponsabilidade getChaveUnica(int codigoTipoResponsabilidade) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(codigoTipoResponsabilidade);
	}

	/**
	 * Retorna o DAO de TipoResponsabilidade, criando-o na primeira chamada com a sessão deste BO.
	 */
	private TipoResponsabilidadeDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (tipoResponsabilidadeDAO == null) {
			tipoResponsabilidadeDAO = new TipoResponsabilidadeDAO(super.getSessionID());
		}
		return tipoResponsabilidadeDAO;
	}
}
