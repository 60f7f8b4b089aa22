/*
 * Acesso ao banco dos passos de atualizacao, por JDBC direto e fora do Hibernate (os passos mudam
 * tabelas que o Hibernate mapeia). A conexao usa a url, o usuario e a senha lidos por
 * ConfigurationsBO, abre no primeiro uso sem autocommit e fecha no commit ou no rollback.
 * addBatch enfileira comandos que executeBatch executa em ordem; executeQuery devolve um
 * ResultSet que fica aberto ate closeResultSetStatement (ou commit/rollback).
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc;

import br.gov.sc.tce.esfinge.common.log.LogManager;
import br.gov.sc.tce.esfinge.common.model.beans.configurations.Configurations;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.util.XMLUtil;
import br.gov.sc.tce.esfinge.model.framework.configurations.ConfigurationsBO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Node;

public class DBVersionControlDAO implements IDBVersionControlConstants {

	private static final String DRIVER_PADRAO = "org.hsqldb.jdbcDriver";

	private String sessionID;

	private Connection connection = null;

	/**
	 * Comandos enfileirados por addBatch.
	 */
	private List batch = new ArrayList();

	/**
	 * Statements abertos por executeQuery (os ResultSet devolvidos dependem deles).
	 */
	private List statements = new ArrayList();

	/**
	 * true quando ha alteracoes executadas e ainda nao confirmadas ou desfeitas.
	 */
	private boolean pendente = false;

	public DBVersionControlDAO(String sessionID) {
		this.sessionID = sessionID;
	}

	public void addBatch(String sql) {
		batch.add(sql);
	}

	/**
	 * Executa os comandos enfileirados, na ordem. A fila e esvaziada mesmo quando um comando
	 * falha; os comandos depois do que falhou nao sao executados.
	 */
	public void executeBatch() throws SfingeHibernateException {
		List comandos = batch;
		batch = new ArrayList();
		Statement st = null;
		String sql = null;
		try {
			st = getConnection().createStatement();
			for (Iterator iter = comandos.iterator(); iter.hasNext();) {
				sql = (String) iter.next();
				pendente = true;
				st.execute(sql);
			}
		} catch (SQLException e) {
			LogManager.logError("Erro ao executar [executeBatch]: " + sql, e);
			throw new SfingeHibernateException(MSG_ERRO_EXECUTAR_QUERY, e);
		} finally {
			close(st);
		}
	}

	/**
	 * Executa um comando; um erro de SQL e apenas registrado no log.
	 */
	public void executeQueryNoSQLException(String sql) throws SfingeHibernateException {
		Statement st = null;
		try {
			st = getConnection().createStatement();
			pendente = true;
			st.execute(sql);
		} catch (SQLException e) {
			LogManager.logWarn("Aviso: erro ignorado ao executar [executeQueryNoSQLException]: " + sql, e);
		} finally {
			close(st);
		}
	}

	/**
	 * Executa uma consulta; o ResultSet fica aberto ate closeResultSetStatement.
	 */
	public ResultSet executeQuery(String sql) throws SfingeHibernateException {
		try {
			Statement st = getConnection().createStatement();
			statements.add(st);
			return st.executeQuery(sql);
		} catch (SQLException e) {
			LogManager.logError("Erro ao executar [executeQuery]: " + sql, e);
			throw new SfingeHibernateException(MSG_ERRO_EXECUTAR_QUERY, e);
		}
	}

	/**
	 * Executa um comando de alteracao.
	 * 
	 * @return numero de linhas alteradas
	 */
	public int executeUpdate(String sql) throws SfingeHibernateException, SQLException {
		Statement st = getConnection().createStatement();
		try {
			pendente = true;
			return st.executeUpdate(sql);
		} finally {
			close(st);
		}
	}

	/**
	 * Executa um comando de alteracao com parametros.
	 * 
	 * @return numero de linhas alteradas
	 */
	int executeUpdate(String sql, Object[] parametros) throws SfingeHibernateException {
		PreparedStatement ps = null;
		try {
			ps = getConnection().prepareStatement(sql);
			for (int i = 0; i < parametros.length; i++) {
				ps.setObject(i + 1, parametros[i]);
			}
			pendente = true;
			return ps.executeUpdate();
		} catch (SQLException e) {
			LogManager.logError("Erro ao executar [executeUpdate]: " + sql, e);
			throw new SfingeHibernateException(MSG_ERRO_EXECUTAR_QUERY, e);
		} finally {
			close(ps);
		}
	}

	/**
	 * Fecha os ResultSet e Statements abertos por executeQuery.
	 */
	public void closeResultSetStatement() {
		for (Iterator iter = statements.iterator(); iter.hasNext();) {
			close((Statement) iter.next());
		}
		statements.clear();
	}

	/**
	 * Executa um script SQL do class path (um comando por linha; linhas vazias e comentarios
	 * "--" sao ignorados). Caminhos relativos sao resolvidos a partir do pacote desta classe, por
	 * exemplo "releases/X.sql".
	 */
	public void importFromURL(String caminho) throws SfingeHibernateException {
		URL url = DBVersionControlDAO.class.getResource(caminho);
		if (url == null) {
			LogManager.logError("Script nao encontrado [importFromURL]: " + caminho);
			throw new SfingeHibernateException(MSG_ERRO_EXECUTAR_QUERY);
		}
		BufferedReader reader = null;
		Statement st = null;
		String linha = null;
		try {
			reader = new BufferedReader(new InputStreamReader(url.openStream(), "UTF-8"));
			st = getConnection().createStatement();
			while ((linha = reader.readLine()) != null) {
				linha = linha.trim();
				if (linha.length() == 0 || linha.startsWith("--")) {
					continue;
				}
				pendente = true;
				st.execute(linha);
			}
		} catch (IOException e) {
			LogManager.logError("Erro ao ler [importFromURL]: " + caminho, e);
			throw new SfingeHibernateException(MSG_ERRO_EXECUTAR_QUERY, e);
		} catch (SQLException e) {
			LogManager.logError("Erro ao executar [importFromURL]: " + linha, e);
			throw new SfingeHibernateException(MSG_ERRO_EXECUTAR_QUERY, e);
		} finally {
			close(st);
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * @return true quando ha alteracoes nao confirmadas
	 */
	boolean isPendente() {
		return pendente;
	}

	/**
	 * Confirma as alteracoes e fecha a conexao.
	 */
	void commit() throws SfingeHibernateException {
		if (connection == null) {
			return;
		}
		try {
			closeResultSetStatement();
			connection.commit();
			pendente = false;
		} catch (SQLException e) {
			LogManager.logError("Erro ao executar [commit]", e);
			throw new SfingeHibernateException(MSG_ERRO_EXECUTAR_COMMIT, e);
		} finally {
			closeConnection();
		}
	}

	/**
	 * Desfaz as alteracoes nao confirmadas e fecha a conexao.
	 */
	void rollback() throws SfingeHibernateException {
		batch.clear();
		if (connection == null) {
			return;
		}
		try {
			closeResultSetStatement();
			connection.rollback();
			pendente = false;
		} catch (SQLException e) {
			LogManager.logError("Erro ao executar [rollback]", e);
			throw new SfingeHibernateException(MSG_ERRO_EXECUTAR_ROLLBACK, e);
		} finally {
			closeConnection();
		}
	}

	/**
	 * Fecha a conexao sem confirmar nada.
	 */
	void closeConnection() {
		closeResultSetStatement();
		if (connection != null) {
			try {
				if (pendente) {
					connection.rollback();
				}
				connection.close();
			} catch (SQLException e) {
				LogManager.logError("Erro ao fechar a conexao", e);
			}
			connection = null;
			pendente = false;
		}
	}

	private Connection getConnection() throws SfingeHibernateException {
		if (connection == null) {
			Configurations config = new ConfigurationsBO(sessionID).loadConfigurations();
			try {
				Class.forName(getDriver());
				connection = DriverManager.getConnection(config.getDbUrl(), config.getDbUser(), config.getDbPass());
				connection.setAutoCommit(false);
			} catch (ClassNotFoundException e) {
				LogManager.logError("Driver JDBC nao encontrado", e);
				throw new SfingeHibernateException(MSG_ERRO_CONSULTAR_VERSAO_ATUAL, e);
			} catch (SQLException e) {
				LogManager.logError("Erro ao conectar ao banco: " + config.getDbUrl(), e);
				connection = null;
				throw new SfingeHibernateException(MSG_ERRO_CONSULTAR_VERSAO_ATUAL, e);
			}
		}
		return connection;
	}

	/**
	 * Driver nomeado em hibernate.cfg.xml (hibernate.connection.driver_class), ou o do HSQLDB.
	 */
	private String getDriver() {
		try {
			Node node = XMLUtil.getDocumentNode("property", "name", "hibernate.connection.driver_class", XMLUtil
					.loadDocument("/hibernate.cfg.xml"));
			if (node.getFirstChild() != null && node.getFirstChild().getNodeValue().trim().length() > 0) {
				return node.getFirstChild().getNodeValue().trim();
			}
		} catch (Exception e) {
			// sem hibernate.cfg.xml legivel: usa o driver padrao
		}
		return DRIVER_PADRAO;
	}

	private void close(Statement st) {
		if (st != null) {
			try {
				st.close();
			} catch (SQLException e) {
			}
		}
	}

}
