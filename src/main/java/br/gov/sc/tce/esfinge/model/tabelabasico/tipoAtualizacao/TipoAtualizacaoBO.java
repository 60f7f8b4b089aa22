/*
 * Business object for the TipoAtualizacao basic table: lookups by identifier (optionally at a
 * competence date) and by code. The code lookup closes the Hibernate session only when asked to.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoAtualizacao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtualizacao;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

import net.sf.hibernate.HibernateException;

public class TipoAtualizacaoBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica TipoAtualizacao, criado no primeiro uso por getInstanceDAO.
	 */
	private TipoAtualizacaoDAO tipoAtualizacaoDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoAtualizacaoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Tipos de atualização com o identificador informado.
	 * 
	 * @param idTipoAtualizacao
	 * @return List
	 */
	public List getTipoAtualizacao(long idTipoAtualizacao) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getTipoAtualizacao(idTipoAtualizacao);
	}

	/**
	 * Tipos de atualização com o identificador informado, válidos na data de competência.
	 * 
	 * @param idTipoAtualizacao
	 * @param dataCompetencia
	 * @return List
	 */
	public List getTipoAtualizacao(long idTipoAtualizacao, String dataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getTipoAtualizacao(idTipoAtualizacao, dataCompetencia);
	}

	/**
	 * Retorna o registro de código informado. Com fecharSessao a sessão do Hibernate é
	 * fechada após a consulta (chamada isolada de uma tela); a importação passa false
	 * para manter a sessão aberta entre as linhas do arquivo.
	 * 
	 * @param codigoTipoAtualizacao
	 * @param fecharSessao
	 * @return TipoAtualizacao
	 */
	public TipoAtualizacao getChaveUnica(long codigoTipoAtualizacao, boolean fecharSessao) throws SfingeApplicationException, SfingeHibernateException {
		try {
			try {
				return getInstanceDAO().getChaveUnica(codigoTipoAtualizacao);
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
	 * Retorna o DAO de TipoAtualizacao, criando-o na primeira chamada com a sessão deste BO.
	 */
	private TipoAtualizacaoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (tipoAtualizacaoDAO == null) {
			tipoAtualizacaoDAO = new TipoAtualizacaoDAO(super.getSessionID());
		}
		return tipoAtualizacaoDAO;
	}
}
