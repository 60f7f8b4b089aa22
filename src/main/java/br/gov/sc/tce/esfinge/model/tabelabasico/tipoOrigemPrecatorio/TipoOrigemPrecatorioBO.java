/*
 * Business object for the TipoOrigemPrecatorio basic table: the list valid at a competence date and
 * the lookup by code, which closes the Hibernate session only when asked to.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoOrigemPrecatorio;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoOrigemPrecatorio;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

import net.sf.hibernate.HibernateException;

public class TipoOrigemPrecatorioBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica TipoOrigemPrecatorio, criado no primeiro uso por getInstanceDAO.
	 */
	private TipoOrigemPrecatorioDAO tipoOrigemPrecatorioDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoOrigemPrecatorioBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Tipos de origem de precatório válidos na data de competência.
	 * 
	 * @param strDataCompetencia
	 * @return List
	 */
	public List getTipoOrigemPrecatorio(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getTipoOrigemPrecatorio(strDataCompetencia);
	}

	/**
	 * Retorna o registro de código informado. Com fecharSessao a sessão do Hibernate é
	 * fechada após a consulta (chamada isolada de uma tela); a importação passa false
	 * para manter a sessão aberta entre as linhas do arquivo.
	 * 
	 * @param codigoTipoOrigemPrecatorio
	 * @param fecharSessao
	 * @return TipoOrigemPrecatorio
	 */
	public TipoOrigemPrecatorio getChaveUnica(int codigoTipoOrigemPrecatorio, boolean fecharSessao) throws SfingeApplicationException, SfingeHibernateException {
		try {
			try {
				return getInstanceDAO().getChaveUnica(codigoTipoOrigemPrecatorio);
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
	 * Retorna o DAO de TipoOrigemPrecatorio, criando-o na primeira chamada com a sessão deste BO.
	 */
	private TipoOrigemPrecatorioDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (tipoOrigemPrecatorioDAO == null) {
			tipoOrigemPrecatorioDAO = new TipoOrigemPrecatorioDAO(super.getSessionID());
		}
		return tipoOrigemPrecatorioDAO;
	}
}
