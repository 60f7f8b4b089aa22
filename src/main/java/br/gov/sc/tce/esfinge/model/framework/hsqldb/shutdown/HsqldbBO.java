/*
 * Encerra o banco HSQLDB (SHUTDOWN, ou SHUTDOWN COMPACT, que tambem reescreve e compacta os
 * arquivos). Roda no fim do programa, depois que o Hibernate foi encerrado, por isso abre a sua
 * propria conexao JDBC com a url, o usuario e a senha das configuracoes do servidor.
 */
package br.gov.sc.tce.esfinge.model.framework.hsqldb.shutdown;

import br.gov.sc.tce.esfinge.common.model.beans.configurations.Configurations;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBO;
import br.gov.sc.tce.esfinge.model.framework.configurations.ConfigurationsBO;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

public class HsqldbBO extends SfingeBO {

	private static final String DRIVER = "org.hsqldb.jdbcDriver";

	/** Falha ao encerrar o banco de dados. */
	public static final long MSG_ERRO_SHUTDOWN = 1L;

	public HsqldbBO(String sessionID) {
		super(sessionID);
	}

	/**
	 * Encerra o banco de dados.
	 */
	public void shutDown() throws SfingeHibernateException {
		executa("SHUTDOWN");
	}

	/**
	 * Encerra o banco de dados compactando os seus arquivos.
	 */
	public void shutDownCompact() throws SfingeHibernateException {
		executa("SHUTDOWN COMPACT");
	}

	private void executa(String comando) throws SfingeHibernateException {
		Connection con = null;
		Statement st = null;
		try {
			Configurations config = new ConfigurationsBO(sessionID).loadConfigurations();
			Class.forName(DRIVER);
			con = DriverManager.getConnection(config.getDbUrl(), config.getDbUser(), config.getDbPass());
			st = con.createStatement();
			st.execute(comando);
		} catch (ClassNotFoundException e) {
			throw new SfingeHibernateException(MSG_ERRO_SHUTDOWN, e);
		} catch (SQLException e) {
			throw new SfingeHibernateException(MSG_ERRO_SHUTDOWN, e);
		} finally {
			// depois do SHUTDOWN o banco ja fechou a conexao
			try {
				if (st != null) {
					st.close();
				}
			} catch (SQLException e) {
			}
			try {
				if (con != null) {
					con.close();
				}
			} catch (SQLException e) {
			}
		}
	}
}
