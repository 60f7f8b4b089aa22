/*
 * Guarda a SessionFactory do Hibernate do servidor. init monta a fabrica a partir de
 * /hibernate.cfg.xml, com a url, o usuario e a senha do banco lidos por ConfigurationsBO (que usa
 * os mesmos valores do hibernate.cfg.xml, salvo quando ./serverCongiurations.properties os troca).
 * destroy fecha as sessoes abertas e a fabrica; uma nova sessao depois disso monta a fabrica de
 * novo.
 */
package br.gov.sc.tce.esfinge.model.framework.hibernate;

import br.gov.sc.tce.esfinge.common.log.LogManager;
import br.gov.sc.tce.esfinge.common.model.beans.configurations.Configurations;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.configurations.ConfigurationsBO;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;
import net.sf.hibernate.SessionFactory;
import net.sf.hibernate.cfg.Configuration;

public class HibernateFactory {

	private static final String HIBERNATE_CONFIG = "/hibernate.cfg.xml";

	private static final String BATCH_SIZE = "hibernate.jdbc.batch_size";

	/**
	 * null antes de init e depois de destroy.
	 */
	private static SessionFactory sessionFactory = null;

	/**
	 * Monta a SessionFactory; nao faz nada se ela ja existe. Uma falha e registrada no log e a
	 * fabrica continua nula, de modo que a proxima sessao pedida tenta de novo.
	 */
	public static synchronized void init() {
		if (sessionFactory != null) {
			return;
		}
		try {
			Configuration configuration = new Configuration().configure(HIBERNATE_CONFIG);

			Configurations config = new ConfigurationsBO("SFINGE_SERVER_SESSION@HIBERNATE_FACTORY").loadConfigurations();
			setProperty(configuration, "hibernate.connection.url", config.getDbUrl());
			setProperty(configuration, "hibernate.connection.username", config.getDbUser());
			setProperty(configuration, "hibernate.connection.password", config.getDbPass());

			// Em lote o HSQLDB 1.7 responde a qualquer erro so com "failed batch", e
			// TransactionOptions nao reconheceria chave duplicada nem chave estrangeira; o dialeto
			// liga lotes de 15 quando a configuracao nao diz nada.
			if (configuration.getProperties().getProperty(BATCH_SIZE) == null) {
				configuration.setProperty(BATCH_SIZE, "0");
			}

			sessionFactory = configuration.buildSessionFactory();
			LogManager.logInfo("Hibernate SessionFactory created.");
		} catch (HibernateException e) {
			LogManager.logError("Error creating the Hibernate SessionFactory from " + HIBERNATE_CONFIG, e);
		} catch (RuntimeException e) {
			LogManager.logError("Error creating the Hibernate SessionFactory from " + HIBERNATE_CONFIG, e);
		}
	}

	/**
	 * Fecha todas as sessoes Hibernate abertas (desfazendo o que nao foi confirmado) e a
	 * SessionFactory.
	 */
	public static void destroy() {
		// Fora do bloco sincronizado: HibernateSession abre sessoes (openSession) segurando a
		// sua tabela, e aqui a ordem seria a inversa.
		HibernateSession.removeAllSessions();
		synchronized (HibernateFactory.class) {
			if (sessionFactory != null) {
				try {
					sessionFactory.close();
				} catch (HibernateException e) {
					LogManager.logError("Error closing the Hibernate SessionFactory", e);
				}
				sessionFactory = null;
			}
		}
	}

	/**
	 * Abre uma sessao nova, montando a fabrica antes se preciso.
	 */
	static synchronized Session openSession() throws SfingeHibernateException {
		if (sessionFactory == null) {
			init();
		}
		if (sessionFactory == null) {
			throw new SfingeHibernateException(1L);
		}
		try {
			return sessionFactory.openSession();
		} catch (HibernateException e) {
			throw new SfingeHibernateException(1L, e);
		}
	}

	private static void setProperty(Configuration configuration, String name, String value) {
		if (value != null && !value.trim().equals("")) {
			configuration.setProperty(name, value);
		}
	}

}
