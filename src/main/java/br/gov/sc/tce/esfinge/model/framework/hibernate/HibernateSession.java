/*
 * Uma sessao Hibernate por identificador de sessao Sfinge: os BOs e DAOs de uma requisicao pedem a
 * sessao pelo mesmo identificador e recebem a mesma SessionBean ate que ela seja fechada, o que o
 * SfingeManager faz ao fim de cada requisicao (removeSession). Fechar desfaz o que nao foi
 * confirmado.
 */
package br.gov.sc.tce.esfinge.model.framework.hibernate;

import br.gov.sc.tce.esfinge.common.log.LogManager;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

public class HibernateSession {

	/**
	 * Sessoes abertas: identificador da sessao Sfinge -&gt; SessionBean.
	 */
	public static Hashtable sessions = new Hashtable();

	/**
	 * Devolve a sessao Hibernate aberta para o identificador, abrindo uma se ainda nao ha (ou se a
	 * anterior foi fechada).
	 */
	public static SessionBean getNewHibernateSession(String sessionID) throws SfingeHibernateException {
		synchronized (sessions) {
			SessionBean bean = (SessionBean) sessions.get(sessionID);
			if (bean == null || !bean.isOpen()) {
				Session session = HibernateFactory.openSession();
				try {
					bean = new SessionBean(session);
				} catch (HibernateException e) {
					try {
						session.close();
					} catch (HibernateException e1) {
					}
					throw new SfingeHibernateException(1L, e);
				}
				sessions.put(sessionID, bean);
			}
			return bean;
		}
	}

	/**
	 * Fecha a sessao Hibernate do identificador, desfazendo o que nao foi confirmado. Nao faz nada
	 * se nao ha sessao aberta.
	 */
	public static void removeSession(String sessionID) {
		close(sessionID, remove(sessionID));
	}

	/**
	 * Fecha a sessao Hibernate do identificador ao fim da requisicao; alteracoes deixadas sem
	 * commit sao desfeitas e registradas no log com o servico e a funcao da requisicao.
	 */
	public static void removeSession(String sessionID, Entrada entrada) {
		SessionBean bean = remove(sessionID);
		if (bean != null && bean.isDirty()) {
			LogManager.logWarn("Hibernate session " + sessionID + " closed with uncommitted changes ("
					+ (entrada == null ? "" : entrada.getService() + "." + entrada.getFunction()) + ")");
		}
		close(sessionID, bean);
	}

	/**
	 * Fecha todas as sessoes abertas (usado por HibernateFactory.destroy).
	 */
	static void removeAllSessions() {
		ArrayList ids;
		synchronized (sessions) {
			ids = new ArrayList(sessions.keySet());
		}
		for (Iterator iter = ids.iterator(); iter.hasNext();) {
			removeSession((String) iter.next());
		}
	}

	/**
	 * Sessao ja aberta para o identificador, ou null; nao abre uma nova.
	 */
	static SessionBean getOpenSession(String sessionID) {
		synchronized (sessions) {
			SessionBean bean = (SessionBean) sessions.get(sessionID);
			return (bean != null && bean.isOpen()) ? bean : null;
		}
	}

	private static SessionBean remove(String sessionID) {
		if (sessionID == null) {
			return null;
		}
		synchronized (sessions) {
			return (SessionBean) sessions.remove(sessionID);
		}
	}

	private static void close(String sessionID, SessionBean bean) {
		if (bean == null) {
			return;
		}
		try {
			bean.close();
		} catch (HibernateException e) {
			LogManager.logError("Error closing the Hibernate session " + sessionID, e);
		}
	}

}
