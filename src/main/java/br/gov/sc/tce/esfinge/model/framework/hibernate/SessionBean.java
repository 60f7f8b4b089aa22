/*
 * Uma sessao Hibernate aberta para um identificador de sessao Sfinge, com a transacao em curso.
 * A transacao comeca quando a sessao abre e, depois de cada commit, outra comeca na mesma sessao.
 * Enquanto uma transacao Esfinge esta aberta, os commits comuns apenas gravam (flush) e o
 * fechamento da sessao fica para o fim dela.
 */
package br.gov.sc.tce.esfinge.model.framework.hibernate;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;
import net.sf.hibernate.Transaction;

public class SessionBean {

	private Session session;

	/**
	 * Transacao em curso; null depois de um rollback ou de um commit que falhou ao abrir a proxima.
	 */
	private Transaction transaction;

	/**
	 * true entre startEsfingeTransaction e o commit ou rollback da transacao Esfinge.
	 */
	private boolean esfingeTransaction = false;

	public SessionBean(Session session) throws HibernateException {
		this.session = session;
		this.transaction = session.beginTransaction();
	}

	public Session getSession() {
		return session;
	}

	boolean isOpen() {
		return session != null && session.isOpen();
	}

	boolean isEsfingeTransaction() {
		return esfingeTransaction;
	}

	void setEsfingeTransaction(boolean esfingeTransaction) {
		this.esfingeTransaction = esfingeTransaction;
	}

	/**
	 * Garante uma transacao em curso.
	 */
	void begin() throws HibernateException {
		if (transaction == null) {
			transaction = session.beginTransaction();
		}
	}

	/**
	 * Confirma a transacao em curso e comeca outra.
	 */
	void commit() throws HibernateException {
		begin();
		transaction.commit();
		transaction = null;
		transaction = session.beginTransaction();
	}

	/**
	 * Apenas grava as alteracoes pendentes, sem confirmar.
	 */
	void flush() throws HibernateException {
		session.flush();
	}

	/**
	 * Desfaz a transacao em curso. A sessao deve ser fechada depois, pois os objetos dela podem
	 * nao corresponder mais ao banco.
	 */
	void rollback() throws HibernateException {
		esfingeTransaction = false;
		if (transaction != null) {
			try {
				transaction.rollback();
			} finally {
				transaction = null;
			}
		}
	}

	/**
	 * @return true quando ha objetos alterados ainda nao gravados
	 */
	boolean isDirty() {
		try {
			return isOpen() && session.isDirty();
		} catch (HibernateException e) {
			return true;
		}
	}

	/**
	 * Desfaz o que nao foi confirmado e fecha a sessao.
	 */
	void close() throws HibernateException {
		if (!isOpen()) {
			return;
		}
		try {
			rollback();
		} finally {
			session.close();
		}
	}

}
