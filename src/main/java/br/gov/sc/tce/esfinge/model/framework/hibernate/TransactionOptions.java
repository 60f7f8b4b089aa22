/*
 * Operacoes de transacao sobre a sessao Hibernate de um identificador de sessao Sfinge (ver
 * HibernateSession), usadas por SfingeBusinessBO e SfingeDAO, e a classificacao dos erros de
 * restricao do banco. Um rollback fecha a sessao: a proxima operacao abre outra, limpa.
 * Uma transacao Esfinge agrupa varios commits: entre startEsfingeTransaction e
 * commitEsfingeTransaction os commits comuns apenas gravam e a sessao nao e fechada.
 * 
 * Mensagens do HSQLDB 1.7.3 reconhecidas: "Unique constraint violation: ...", "Violation of
 * unique index: ..." (chave duplicada) e "Integrity constraint violation ..." (inclusive
 * "... - no parent ..."; chave estrangeira).
 */
package br.gov.sc.tce.esfinge.model.framework.hibernate;

import br.gov.sc.tce.esfinge.common.log.LogManager;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeSuperException;

import java.sql.SQLException;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.JDBCException;

public class TransactionOptions {

	private static final String[] UNIQUE_ERRORS = { "unique constraint violation", "violation of unique" };

	private static final String[] FOREIGN_KEY_ERRORS = { "integrity constraint violation" };

	private String sessionID;

	public TransactionOptions(String sessionID) {
		this.sessionID = sessionID;
	}

	/**
	 * @return a sessao Hibernate do identificador (aberta agora se preciso), ou null se nao foi
	 *         possivel abri-la
	 */
	public SessionBean getSessionBean() {
		try {
			return HibernateSession.getNewHibernateSession(sessionID);
		} catch (SfingeHibernateException e) {
			LogManager.logError("Error opening the Hibernate session " + sessionID, e);
			return null;
		}
	}

	/**
	 * Confirma a transacao (dentro de uma transacao Esfinge, apenas grava).
	 */
	public boolean commit() throws HibernateException {
		SessionBean bean = getSessionBeanForCommit();
		if (bean.isEsfingeTransaction()) {
			bean.flush();
		} else {
			bean.commit();
		}
		return true;
	}

	/**
	 * Desfaz a transacao (inclusive uma transacao Esfinge) e fecha a sessao.
	 * 
	 * @return false se o rollback falhou
	 */
	public boolean rollback() {
		SessionBean bean = HibernateSession.getOpenSession(sessionID);
		if (bean == null) {
			return true;
		}
		boolean retorno = true;
		try {
			bean.rollback();
		} catch (HibernateException e) {
			LogManager.logError("Error rolling back the Hibernate session " + sessionID, e);
			retorno = false;
		} finally {
			HibernateSession.removeSession(sessionID);
		}
		return retorno;
	}

	/**
	 * Fecha a sessao, desfazendo o que nao foi confirmado; dentro de uma transacao Esfinge a
	 * sessao continua aberta ate o commit ou rollback dela.
	 */
	public void closeHibernateSession() throws SfingeHibernateException {
		SessionBean bean = HibernateSession.getOpenSession(sessionID);
		if (bean == null || bean.isEsfingeTransaction()) {
			return;
		}
		HibernateSession.sessions.remove(sessionID);
		try {
			bean.close();
		} catch (HibernateException e) {
			throw new SfingeHibernateException(1L, e);
		}
	}

	/**
	 * Inicia uma transacao Esfinge na sessao do identificador.
	 */
	public void startEsfingeTransaction() {
		SessionBean bean = getSessionBean();
		if (bean != null) {
			try {
				bean.begin();
				bean.setEsfingeTransaction(true);
			} catch (HibernateException e) {
				LogManager.logError("Error starting a transaction on the Hibernate session " + sessionID, e);
				throw new RuntimeException("Transaction could not be started on the Hibernate session " + sessionID, e);
			}
		} else {
			throw new RuntimeException("Hibernate session " + sessionID + " could not be opened");
		}
	}

	/**
	 * Confirma a transacao Esfinge (ou a transacao em curso, se nenhuma foi iniciada).
	 */
	public boolean commitEsfingeTransaction() throws HibernateException {
		SessionBean bean = getSessionBeanForCommit();
		bean.setEsfingeTransaction(false);
		bean.commit();
		return true;
	}

	/**
	 * Desfaz a transacao Esfinge e fecha a sessao.
	 */
	public boolean rollbackEsfingeTransaction() {
		return rollback();
	}

	/**
	 * @return a SQLException que originou a excecao do Hibernate, ou null se nao ha
	 */
	public SQLException isSQLException(HibernateException hibernateException) {
		return getSQLException(hibernateException);
	}

	public static boolean isUniqueError(SQLException sqlEx) {
		return contains(sqlEx, UNIQUE_ERRORS);
	}

	public static boolean isUniqueError(HibernateException hibEx) {
		return contains(hibEx, UNIQUE_ERRORS);
	}

	public static boolean isUniqueError(SfingeSuperException e) {
		return contains(e, UNIQUE_ERRORS);
	}

	public static boolean isForeignKeyError(SQLException sqlEx) {
		return contains(sqlEx, FOREIGN_KEY_ERRORS);
	}

	public static boolean isForeignKeyError(HibernateException hibEx) {
		return contains(hibEx, FOREIGN_KEY_ERRORS);
	}

	public static boolean isForeignKeyError(SfingeSuperException e) {
		return contains(e, FOREIGN_KEY_ERRORS);
	}

	private SessionBean getSessionBeanForCommit() throws HibernateException {
		try {
			return HibernateSession.getNewHibernateSession(sessionID);
		} catch (SfingeHibernateException e) {
			throw new HibernateException("Hibernate session " + sessionID + " could not be opened", e);
		}
	}

	/**
	 * Procura a SQLException na cadeia de causas.
	 */
	private static SQLException getSQLException(Throwable t) {
		for (int i = 0; t != null && i < 20; i++) {
			if (t instanceof SQLException) {
				return (SQLException) t;
			}
			if (t instanceof JDBCException && ((JDBCException) t).getSQLException() != null) {
				return ((JDBCException) t).getSQLException();
			}
			if (t.getCause() == t) {
				break;
			}
			t = t.getCause();
		}
		return null;
	}

	/**
	 * Verifica se a mensagem de alguma excecao da cadeia (causas e, nas SQLException, as
	 * seguintes) contem um dos textos.
	 */
	private static boolean contains(Throwable t, String[] textos) {
		for (int i = 0; t != null && i < 20; i++) {
			if (t instanceof SQLException) {
				for (SQLException sql = (SQLException) t; sql != null; sql = sql.getNextException()) {
					if (contains(sql.getMessage(), textos)) {
						return true;
					}
				}
			} else if (contains(t.getMessage(), textos)) {
				return true;
			}
			Throwable causa = (t instanceof JDBCException && ((JDBCException) t).getSQLException() != null) ? ((JDBCException) t)
					.getSQLException() : t.getCause();
			if (causa == t) {
				break;
			}
			t = causa;
		}
		return false;
	}

	private static boolean contains(String mensagem, String[] textos) {
		if (mensagem == null) {
			return false;
		}
		mensagem = mensagem.toLowerCase();
		for (int i = 0; i < textos.length; i++) {
			if (mensagem.indexOf(textos[i]) >= 0) {
				return true;
			}
		}
		return false;
	}

}
