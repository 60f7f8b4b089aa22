package br.gov.sc.tce.esfinge.model.framework.session;

import br.gov.sc.tce.esfinge.common.log.LogManager;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.Retorno;
import br.gov.sc.tce.esfinge.common.model.exceptions.ExpiredSessionException;
import br.gov.sc.tce.esfinge.common.model.exceptions.InvalidSessionException;
import br.gov.sc.tce.esfinge.common.model.exceptions.server.ServiceInitializeException;
import br.gov.sc.tce.esfinge.common.model.session.Session;
import br.gov.sc.tce.esfinge.common.model.usuario.Usuario;
import br.gov.sc.tce.esfinge.model.framework.configurations.ConfigurationsBO;
import br.gov.sc.tce.esfinge.model.framework.hibernate.HibernateSession;
import br.gov.sc.tce.esfinge.model.framework.server.ESfingeServer;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * Implementacao da interface {@link ISessionManager}.
 * 
 *  
 */

public class SessionManagerImpl implements ISessionManager, SfingeService {

	/**
	 * Tempo de validade de uma sessao criada.
	 */
	private int timeout;

	/**
	 * Tempo inicial para execucao da task e periodo entre execucoes
	 */
	private final long SESSION_VALIDATION = 60 * 60 * 1000 * 24 * 7;

	/**
	 * Timer para TimeOut do SessionManager
	 */
	private Timer timer;

	/**
	 * Servidor responsavel pela implementacao deste SessionManager
	 */
	private ESfingeServer server;

	/**
	 * Status do servico do SessionManager
	 */
	private int status = 2;

	/**
	 * HashTable contendo as sessoes ativas do SessionManager
	 */
	private Hashtable activeSessions;

	/**
	 * Construtor do SessionManager.
	 * 
	 * @throws RemoteException
	 */
	public SessionManagerImpl() throws RemoteException {
		ConfigurationsBO configBO = new ConfigurationsBO(
				"SFINGESESSIONMANAGER@");

		timeout = Integer.parseInt(configBO.loadConfigurations().getSessionTimeOut());

		timer = new Timer();
		timer.schedule(new SessionTimer(), SESSION_VALIDATION,
				SESSION_VALIDATION);
	}

	/**
	 * @return Retorna o nome do servico
	 *  
	 * @see br.gov.sc.tce.esfinge.model.framework.session.SfingeService#getName()
	 */
	public String getName() {
		return "SessionManager";
	}

	/**
	 * @return Retorna o status do servico
	 *  
	 * @see br.gov.sc.tce.esfinge.model.framework.session.SfingeService#getStatus()
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * Metodo executado na inicializacao do servico de SessionManager
	 * 
	 * @param server Servidor responsavel pela implementacao deste SessionManager
	 *  
	 * @see br.gov.sc.tce.esfinge.model.framework.session.SfingeService#init(br.gov.sc.tce.esfinge.model.framework.server.ESfingeServer)
	 */
	public void init(ESfingeServer server) throws ServiceInitializeException {

		this.server = server;
		status = 1;
	}

	/**
	 * Metodo executado no desligamento do servico de SessionManager
	 *  
	 * @see br.gov.sc.tce.esfinge.model.framework.session.SfingeService#destroy()
	 */
	public void destroy() {
		timer.cancel();
		status = 2;
	}

	/**
	 * Cria uma sessao do usuario passado por parametro
	 * 
	 * @param user Usuario para qual a sessao deve ser criada
	 * @return Sessao criada para o usuario passado por parametro
	 * @throws RemoteException
	 */
	public Session createSession(Usuario user) throws RemoteException {

		Session session = new Session(user, timeout);

		addSession(session);
		return session;
	}

	/**
	 * Verifica todas as sessoes ativas do {@link SessionManagerImpl}: marca como
	 * expiradas as que passaram do tempo de inatividade e destroi as expiradas
	 * que passaram do dobro desse tempo.
	 * 
	 * @throws RemoteException
	 */
	private void verifySessions() throws RemoteException {

		System.out.println("RUNNING SESSION VALID");

		System.out.println("QTY SESSION OPEN : "
				+ HibernateSession.sessions.size());

		long now = System.currentTimeMillis();

		if (activeSessions != null) {

			// copia, pois destroySession remove da tabela durante a iteracao
			Iterator sessions = new ArrayList(activeSessions.values()).iterator();

			while (sessions.hasNext()) {

				Session session = (Session) sessions.next();

				int maxInactiveInterval = session.getMaxInactiveInterval() * 1000;

				if (maxInactiveInterval < 0)
					continue;

				long lastAccess = session.getLastAccessTime().getTime();

				if (lastAccess + maxInactiveInterval < now) {

					if (session.isExpired()) {

						if (lastAccess + (maxInactiveInterval * 2) < now) {

							destroySession(session.getSessionID());

							LogManager.logInfo("Session closed : "
									+ session.getSessionID());
						}

					} else {

						session.setStatusExpired();

						LogManager.logInfo("Session expired : "
								+ session.getSessionID());
					}

				}

			}

		}
	}

	/**
	 * Adiciona uma sessao ao {@link SessionManagerImpl}.
	 *  
	 * @param session Sessao a ser adicionada
	 */
	private synchronized void addSession(Session session) {

		if (activeSessions == null) {

			activeSessions = new Hashtable();
		}

		LogManager.log(new LogRecord(Level.INFO, "Session created "
				+ session.getSessionID() + " on Thread = "
				+ Thread.currentThread().getName()));

		activeSessions.put(session.getSessionID(), session);
	}

	/**
	 * Fecha uma sessao ativa do {@link SessionManagerImpl}
	 * 
	 * @param sessionID Id da sessao a ser fechada 
	 * @throws RemoteException
	 */
	public void closeSession(String sessionID) throws RemoteException {
		destroySession(sessionID);
	}

	/**
	 * Retorna todas as sessoes ativas do {@link SessionManagerImpl}
	 * 
	 * @return Todas as sessoes ativas do {@link SessionManagerImpl}
	 * @throws RemoteException
	 *  
	 * @see
	 * br.gov.sc.tce.esfinge.model.framework.session.ISessionManager#listSessions()
	 */
	public Collection listSessions() throws RemoteException {
		if (activeSessions == null) {
			return new ArrayList();
		}
		return activeSessions.values();
	}

	/**
	 * Destroi uma sessao ativa do {@link SessionManagerImpl}
	 * 
	 * @param sessionID Sessao a ser destruida
	 * @throws RemoteException
	 */
	private void destroySession(String sessionID) throws RemoteException {
		Session session = null;
		try {
			session = getSession(sessionID);
		} catch (InvalidSessionException iexp) {
			/** Provavelmente a sessao ja foi deletada */
		} catch (ExpiredSessionException eexp) {
			/** Provavelmente a sessao ja foi expirada */
		}

		/**
		 * Se a sessao ainda eh valida, ela eh fechada
		 */
		if (session != null) {
			session.close();
			LogManager.logInfo("Session closed : " + sessionID);
		}
		if (activeSessions != null) {
			activeSessions.remove(sessionID);
		}
	}

	/**
	 * Retorna a sessao de id passado por parametro contida na tabela de sessoes
	 * 
	 * @param sessionID Id da sessao a ser buscada na tabela
	 * @return Sessao da Tabela de sessoes
	 * @throws InvalidSessionException Sessao nao encontrada na tabela
	 * @throws ExpiredSessionException Sessao passou do tempo de vida
	 * @throws RemoteException
	 */
	public Session getSession(String sessionID) throws InvalidSessionException,
			ExpiredSessionException, RemoteException {

		if (activeSessions != null) {

			if (activeSessions.containsKey(sessionID)) {

				Session session = (Session) activeSessions.get(sessionID);

				if (session.isExpired()) {

					throw new ExpiredSessionException();
				}

				if (session.isClosed()) {

					throw new InvalidSessionException();
				}

				if (session.isActive()) {

					session.updateLastAccessTime();

					return session;
				}
				throw new InvalidSessionException();
			}
			throw new InvalidSessionException();
		}

		throw new InvalidSessionException();
	}

	/**
	 * Retorna uma sessao do dominio do {@link SessionManagerImpl}, porem este metodo
	 * nao valida a sessao.
	 * 
	 * @param sessionID Id a ser buscado
	 * @return Sessao do SessionManager
	 * @throws InvalidSessionException Se a sessao de id sessionID nao for
	 *             encontrada na tabela
	 */
	public Session getSessionNoValidate(String sessionID)
			throws InvalidSessionException {

		if (activeSessions != null) {

			if (activeSessions.containsKey(sessionID)) {

				return (Session) activeSessions.get(sessionID);
			}

			throw new InvalidSessionException();
		}

		throw new InvalidSessionException();
	}

	/**
	 * Nao processa entradas; retorna sempre null.
	 *  
	 * @see br.gov.sc.tce.esfinge.model.framework.session.SfingeService#process(br.gov.sc.tce.esfinge.common.model.beans.Entrada)
	 */
	public Retorno process(Entrada entrada) {
		return null;
	}

	/**
	 * 
	 * Task periodica que verifica as sessoes do SessionManager.
	 *  
	 */
	public class SessionTimer extends TimerTask {

		public void run() {
			try {
				/**
				 * Verifica as sessoes ativas do {@link SessionManagerImpl}
				 */
				verifySessions();
			} catch (RemoteException remoteExp) {
				// falha na verificacao eh ignorada
			}
		}
	}
}
