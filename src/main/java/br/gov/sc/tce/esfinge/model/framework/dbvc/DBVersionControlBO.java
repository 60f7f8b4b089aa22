/*
 * Base dos passos de atualizacao do banco (releases). Cada passo diz a versao que instala
 * (getVersion) e as alteracoes (executePatch), feitas pelo DBVersionControlDAO desta classe. A
 * versao gravada e COMPETENCIA.VERSAO: getActualVersion a le e updateCompetencia grava a versao do
 * passo em todas as linhas. commitDBVersionControl e rollbackDBVersionControl confirmam ou
 * desfazem o passo e fecham a conexao.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc;

import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBO;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.exception.DBVersionReleaseException;
import br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora.UnidadeGestoraBO;
import br.gov.sc.tce.esfinge.model.framework.hibernate.HibernateSession;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public abstract class DBVersionControlBO extends SfingeBO implements IDBVersionControl, IDBVersionControlConstants {

	private DBVersionControlDAO dbVersionControlDAO = null;

	/**
	 * Codigo da esfera da primeira unidade gestora; 0 enquanto nao lido.
	 */
	private int esferaUnidadeGestora = 0;

	public DBVersionControlBO(String sessionID) {
		super(sessionID);
	}

	/**
	 * @return a versao que este passo instala, por exemplo "8.02"
	 */
	public abstract String getVersion();

	/**
	 * Aplica as alteracoes deste passo (sem confirmar).
	 */
	public abstract void executePatch() throws SfingeHibernateException, SfingeBusinessException;

	protected DBVersionControlDAO getDBVersionControlDAO() {
		if (dbVersionControlDAO == null) {
			dbVersionControlDAO = new DBVersionControlDAO(sessionID);
		}
		return dbVersionControlDAO;
	}

	/**
	 * Le a versao gravada em COMPETENCIA.VERSAO (a da linha mais recente que tenha versao). Uma
	 * tabela sem versao gravada e de antes do controle de versoes: PRIMEIRA_VERSAO_DB.
	 * 
	 * @throws SfingeBusinessException se COMPETENCIA esta vazia
	 */
	public String getActualVersion() throws SfingeHibernateException, SfingeBusinessException {
		DBVersionControlDAO dao = getDBVersionControlDAO();
		// A conexao aberta so para esta leitura e fechada em seguida.
		boolean fecharConexao = !dao.isPendente();
		try {
			ResultSet rs = dao.executeQuery("SELECT VERSAO FROM COMPETENCIA ORDER BY IDENTIFICADOR DESC");
			boolean temLinha = false;
			while (rs.next()) {
				temLinha = true;
				String versao = rs.getString(1);
				if (versao != null && versao.trim().length() > 0) {
					return versao.trim();
				}
			}
			if (!temLinha) {
				throw new SfingeBusinessException(MSG_ERRO_CONSULTAR_VERSAO_ATUAL);
			}
			return PRIMEIRA_VERSAO_DB;
		} catch (SQLException e) {
			throw new SfingeHibernateException(MSG_ERRO_CONSULTAR_VERSAO_ATUAL, e);
		} finally {
			dao.closeResultSetStatement();
			if (fecharConexao) {
				dao.closeConnection();
			}
		}
	}

	/**
	 * Grava a versao deste passo em COMPETENCIA.VERSAO.
	 */
	public void updateCompetencia() throws SfingeHibernateException, SfingeBusinessException {
		getDBVersionControlDAO().executeUpdate("UPDATE COMPETENCIA SET VERSAO = ?", new Object[] { getVersion() });
	}

	public void commitDBVersionControl() throws SfingeHibernateException, SfingeBusinessException {
		getDBVersionControlDAO().commit();
	}

	public void rollbackDBVersionControl() throws SfingeHibernateException, SfingeBusinessException {
		getDBVersionControlDAO().rollback();
	}

	/**
	 * Codigo da esfera do ente da primeira unidade gestora instalada: 1 estadual, 2 municipal.
	 * 
	 * @throws DBVersionReleaseException se nao ha unidade gestora instalada
	 */
	protected int getEsferaUnidadeGestora() throws SfingeHibernateException, SfingeBusinessException {
		if (esferaUnidadeGestora == 0) {
			IUnidadeGestora unidadeGestora = null;
			int esfera = 0;
			try {
				List unidadesGestoras = new UnidadeGestoraBO(sessionID).listar();
				if (unidadesGestoras != null && !unidadesGestoras.isEmpty()) {
					unidadeGestora = (IUnidadeGestora) unidadesGestoras.get(0);
					// lido antes de fechar a sessao Hibernate
					esfera = unidadeGestora.getEnte().getTipoEsfera().getCodigo();
				}
			} catch (Exception e) {
				throw new SfingeBusinessException(MSG_ERRO_NAO_EXISTE_UNIDADEGESTORA, e);
			} finally {
				HibernateSession.removeSession(sessionID);
			}
			if (unidadeGestora == null) {
				throw new DBVersionReleaseException(MSG_ERRO_NAO_EXISTE_UNIDADEGESTORA);
			}
			esferaUnidadeGestora = esfera;
		}
		return esferaUnidadeGestora;
	}

}
