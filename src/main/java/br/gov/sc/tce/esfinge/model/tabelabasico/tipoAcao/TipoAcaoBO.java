/*
 * Business object for the TipoAcao basic table: lists by competence date or period and the lookup
 * by code. The lookup closes the Hibernate session only when asked to, so an import can keep it
 * open across its lines.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoAcao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAcao;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

import net.sf.hibernate.HibernateException;

public class TipoAcaoBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica TipoAcao, criado no primeiro uso por getInstanceDAO.
	 */
	private TipoAcaoDAO tipoAcaoDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoAcaoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Tipos de ação válidos na data de competência.
	 * 
	 * @param strDataCompetencia
	 * @return List
	 */
	public List getTipoAcao(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getTipoAcao(strDataCompetencia);
	}

	/**
	 * Tipos de ação válidos entre as competências inicial e final.
	 * 
	 * @param competenciaInicial
	 * @param competenciaFinal
	 * @return List
	 */
	public List getTipoAcaoPorCompetencia(String competenciaInicial, String competenciaFinal) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getTipoAcaoPorCompetencia(competenciaInicial, competenciaFinal);
	}

	/**
	 * Retorna o registro de código informado. Com fecharSessao a sessão do Hibernate é
	 * fechada após a consulta (chamada isolada de uma tela); a importação passa false
	 * para manter a sessão aberta entre as linhas do arquivo.
	 * 
	 * @param codigoTipoAcao
	 * @param fecharSessao
	 * @return TipoAcao
	 */
	public TipoAcao getChaveUnica(long codigoTipoAcao, boolean fecharSessao) throws SfingeApplicationException, SfingeHibernateException {
		try {
			try {
				return getInstanceDAO().getChaveUnica(codigoTipoAcao);
			} finally {
				if (fecharSessao) {
					super.closeHibernateSession();
				}
			}
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Retorna o DAO de TipoAcao, criando-o na primeira chamada com a sessão deste BO.
	 */
	private TipoAcaoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (tipoAcaoDAO == null) {
			tipoAcaoDAO = new TipoAcaoDAO(super.getSessionID());
		}
		return tipoAcaoDAO;
	}
}
