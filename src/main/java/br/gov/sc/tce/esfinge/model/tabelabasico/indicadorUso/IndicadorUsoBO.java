/*
 * Business object for the IndicadorUso basic table: lists by competence date or period and the
 * lookup by code. The code lookup takes the date of the unit's released competence, since the DAO
 * looks a code up among the indicators valid at a date.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.indicadorUso;

import br.gov.sc.tce.esfinge.common.competencia.FrameworkCompetencia;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.IndicadorUso;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

import net.sf.hibernate.HibernateException;

public class IndicadorUsoBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica IndicadorUso, criado no primeiro uso por getInstanceDAO.
	 */
	private IndicadorUsoDAO indicadorUsoDAO = null;

	/**
	 * Fornece a competência liberada da unidade gestora; criado no primeiro uso.
	 */
	private CompetenciaBO competenciaBO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public IndicadorUsoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Indicadores de uso válidos na data de competência.
	 * 
	 * @param strDataCompetencia
	 * @return List
	 */
	public List getIndicadorUso(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getIndicadorUso(strDataCompetencia);
	}

	/**
	 * Indicadores de uso válidos entre as competências inicial e final.
	 * 
	 * @param competenciaInicial
	 * @param competenciaFinal
	 * @return List
	 */
	public List listIndicadorUso(String competenciaInicial, String competenciaFinal) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().listIndicadorUso(competenciaInicial, competenciaFinal);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Retorna o indicador de uso pelo código entre os válidos no fim da competência liberada
	 * da unidade gestora, ou null.
	 * 
	 * @param codigoIndicadorUso
	 * @return IndicadorUso
	 */
	public IndicadorUso getChaveUnica(int codigoIndicadorUso) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		String dataCompetencia = new FrameworkCompetencia(getInstanceCompetenciaBO().getCompetenciaLiberada()).getDataCompetencia();
		return getInstanceDAO().getChaveUnica(codigoIndicadorUso, dataCompetencia);
	}

	/**
	 * Retorna o DAO de IndicadorUso, criando-o na primeira chamada com a sessão deste BO.
	 */
	private IndicadorUsoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (indicadorUsoDAO == null) {
			indicadorUsoDAO = new IndicadorUsoDAO(super.getSessionID());
		}
		return indicadorUsoDAO;
	}

	/**
	 * Retorna o CompetenciaBO da unidade gestora deste BO, criando-o na primeira chamada.
	 */
	private CompetenciaBO getInstanceCompetenciaBO() throws SfingeHibernateException {
		if (competenciaBO == null) {
			competenciaBO = new CompetenciaBO(super.getSessionID(), super.getIdentificadorUnidadeGestoraTabelaBasica());
		}
		return competenciaBO;
	}
}
