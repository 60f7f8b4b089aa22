/*
 * Business object for the GrupoFontesRecursos basic table: lists by competence date or period and
 * the lookup by code.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.grupoFontesRecursos;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.GrupoFontesRecursos;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

import net.sf.hibernate.HibernateException;

public class GrupoFontesRecursosBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica GrupoFontesRecursos, criado no primeiro uso por getInstanceDAO.
	 */
	private GrupoFontesRecursosDAO grupoFontesRecursosDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public GrupoFontesRecursosBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Grupos de fontes de recursos válidos na data de competência.
	 * 
	 * @param strDataCompetencia
	 * @return List
	 */
	public List getGrupoFontesRecursos(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getGrupoFontesRecursos(strDataCompetencia);
	}

	/**
	 * Grupos de fontes de recursos válidos entre as competências inicial e final.
	 * 
	 * @param competenciaInicial
	 * @param competenciaFinal
	 * @return List
	 */
	public List listGrupoFontesRecursos(String competenciaInicial, String competenciaFinal) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().listGrupoFontesRecursos(competenciaInicial, competenciaFinal);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Retorna o grupo pelo código, ou null.
	 * 
	 * @param codigoGrupoFontesRecursos
	 * @return GrupoFontesRecursos
	 */
	public GrupoFontesRecursos getChaveUnica(int codigoGrupoFontesRecursos) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(codigoGrupoFontesRecursos);
	}

	/**
	 * Retorna o DAO de GrupoFontesRecursos, criando-o na primeira chamada com a sessão deste BO.
	 */
	private GrupoFontesRecursosDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (grupoFontesRecursosDAO == null) {
			grupoFontesRecursosDAO = new GrupoFontesRecursosDAO(super.getSessionID());
		}
		return grupoFontesRecursosDAO;
	}
}
