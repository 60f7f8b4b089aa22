/*
 * Business object for the TipoNaturezaPrecatorio basic table: the list valid at a competence date
 * and the lookup by code, which closes the Hibernate session only when asked to.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoNaturezaPrecatorio;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoNaturezaPrecatorio;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

import net.sf.hibernate.HibernateException;

public class TipoNaturezaPrecatorioBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica TipoNaturezaPrecatorio, criado no primeiro uso por getInstanceDAO.
	 */
	private TipoNaturezaPrecatorioDAO tipoNaturezaPrecatorioDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoNaturezaPrecatorioBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Tipos de natureza de precatório válidos na data de competência.
	 * 
	 * @param strDataCompetencia
	 * @return List
	 */
	public List getTipoNaturezaPrecatorio(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getTipoNaturezaPrecatorio(strDataCompetencia);
	}

	/**
	 * Retorna o registro de código informado. Com fecharSessao a sessão do Hibernate é
	 * fechada após a consulta (chamada isolada de uma tela); a importação passa false
	 * para manter a sessão aberta entre as linhas do arquivo.
	 * 
	 * @param codigoTipoNaturezaPrecatorio
	 * @param fecharSessao
	 * @return TipoNaturezaPrecatorio
	 */
	public TipoNaturezaPrecatorio getChaveUnica(int codigoTipoNaturezaPrecatorio, boolean fecharSessao) throws SfingeApplicationException, SfingeHibernateException {
		try {
			try {
				return getInstanceDAO().getChaveUnica(codigoTipoNaturezaPrecatorio);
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
	 * Retorna o DAO de TipoNaturezaPrecatorio, criando-o na primeira chamada com a sessão deste BO.
	 */
	private TipoNaturezaPrecatorioDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (tipoNaturezaPrecatorioDAO == null) {
			tipoNaturezaPrecatorioDAO = new TipoNaturezaPrecatorioDAO(super.getSessionID());
		}
		return tipoNaturezaPrecatorioDAO;
	}
}
