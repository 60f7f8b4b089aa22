/*
 * Business object for the EspecificacaoFonteRecurso basic table: lists by competence date or
 * period and the lookup by code.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.especificacaoFonteRecurso;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.EspecificacaoFonteRecurso;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

import net.sf.hibernate.HibernateException;

public class EspecificacaoFonteRecursoBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica EspecificacaoFonteRecurso, criado no primeiro uso por getInstanceDAO.
	 */
	private EspecificacaoFonteRecursoDAO especificacaoFonteRecursoDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public EspecificacaoFonteRecursoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Especificações de fonte de recurso válidas na data de competência.
	 * 
	 * @param strDataCompetencia
	 * @return List
	 */
	public List getEspecificacaoFonteRecurso(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getEspecificacaoFonteRecurso(strDataCompetencia);
	}

	/**
	 * Especificações de fonte de recurso válidas entre as competências inicial e final.
	 * 
	 * @param competenciaInicial
	 * @param competenciaFinal
	 * @return List
	 */
	public List listEspecificacaoFonteRecurso(String competenciaInicial, String competenciaFinal) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().listEspecificacaoFonteRecurso(competenciaInicial, competenciaFinal);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Retorna a especificação pelo código, ou null.
	 * 
	 * @param codigoEspecificacaoFonteRecurso
	 * @return EspecificacaoFonteRecurso
	 */
	public EspecificacaoFonteRecurso getChaveUnica(int codigoEspecificacaoFonteRecurso) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(codigoEspecificacaoFonteRecurso);
	}

	/**
	 * Retorna o DAO de EspecificacaoFonteRecurso, criando-o na primeira chamada com a sessão deste BO.
	 */
	private EspecificacaoFonteRecursoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (especificacaoFonteRecursoDAO == null) {
			especificacaoFonteRecursoDAO = new EspecificacaoFonteRecursoDAO(super.getSessionID());
		}
		return especificacaoFonteRecursoDAO;
	}
}
