/*
 * Represents one user's login session. It builds a unique session identifier and tracks login
 * time, last access time, inactivity limit and status. All timing and status state lives in an
 * inner RemoteSessionImpl object, and every public accessor on Session forwards to it through the
 * IRemoteSession interface. Status moves between ACTIVE, EXPIRED and CLOSED only through explicit
 * calls. Nothing here compares the last access time with the inactivity limit, so callers decide
 * when a session has expired.
 */
package br.gov.sc.tce.esfinge.common.model.session;

import br.gov.sc.tce.esfinge.common.model.usuario.Usuario;

import java.io.Serializable;
import java.security.SecureRandom;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Date;

/**
 * Entidade que representa uma Sessão Remota do Sistema
 * Contem as informações da sessão e controla o status da mesma
 */
public class Session implements Serializable{

	/* Constantes que representam o status de uma sessão */
	public final long CLOSED = 1L;
	/**
	 * These status codes are what isActive, isExpired and isClosed compare against. They are
	 * instance fields, so the inner implementation reads them through its enclosing Session.
	 */
	public final long EXPIRED = 2L;
	public final long ACTIVE = 3L;
	
	/* Interface remota */
	private interface IRemoteSession extends Remote{
		
		/**
		 * Recupera a data do login
		 * @return
		 * @throws RemoteException 
		 */
		Date getLoginTime() throws RemoteException;
		
		/**
		 * Recupera a data do ultimo acesso
		 * @return
		 * @throws RemoteException 
		 */
		Date getLastAccessTime() throws RemoteException;
		
		/**
		 * Seta o tempo de acesso com data atual
		 * @throws RemoteException 
		 */
		void updateLastAccessTime() throws RemoteException;
		
		/**
		 * Recupera o status da sessão
		 * @return
		 * @throws RemoteException 
		 */
		long getStatus() throws RemoteException;
		
		/**
		 * Seta o status para expirado
		 * @throws RemoteException 
		 */
		void setStatusExpired() throws RemoteException;
		
		/**
		 * Seta o status para fechado
		 * @throws RemoteException 
		 */
		void setStatusClosed() throws RemoteException;
		
		/**
		 * Reativa uma sessão expirada
		 * @throws RemoteException 
		 */
		void reactivateSession() throws RemoteException;
		
		/**
		 * Fecha uma sessão
		 * @throws RemoteException 
		 */
		void close() throws RemoteException;
		
		/**
		 * Recupera o tempo máximo de inatividade da sessão, em segundos.
		 * @return
		 * @throws RemoteException 
		 */
		int getMaxInactiveInterval()throws RemoteException;
		
		/**
		 * Seta o tempo máximo de inatividade da sessão, em segundos.
		 * @param maxInactiveInterval
		 * @throws RemoteException 
		 */
		void setMaxInactiveInterval(int maxInactiveInterval)throws RemoteException;
	}
	
	/* Classe que implementa a interface remota */
	private class RemoteSessionImpl implements IRemoteSession, Serializable{
		/**
		 * Held in seconds. The constructor converts from minutes, but setMaxInactiveInterval
		 * stores its argument unchanged.
		 */
		private int maxInactiveInterval;
		/**
		 * Both times are epoch milliseconds. The getters wrap them in a new Date on each call, so
		 * changing a returned Date leaves the session untouched.
		 */
		private long loginTime;
		private long lastAccessTime;
		private long status;
		
		public RemoteSessionImpl(final int timeOut) throws RemoteException {
			super();
			// Converts minutes to seconds; for example, a 30 minute timeout gives 1800.
			maxInactiveInterval = 60 * timeOut;
			loginTime = System.currentTimeMillis();
			// Starting the last access at the login time means a new session has zero idle time.
			lastAccessTime = loginTime;
			status = ACTIVE;
		}
		
		public Date getLoginTime() throws RemoteException{
			return new Date(loginTime);
		}
		
		public Date getLastAccessTime() throws RemoteException{
			return new Date(lastAccessTime);
		}
		
		public void updateLastAccessTime() throws RemoteException{
			lastAccessTime = System.currentTimeMillis();
		}
		
		public long getStatus() throws RemoteException{
			return status;
		}
		
		public void setStatusExpired() throws RemoteException{
			status = EXPIRED;
		}
		
		public void setStatusClosed() throws RemoteException{
			status = CLOSED;
		}
		
		public void reactivateSession() throws RemoteException{
			// Reactivation also refreshes the access time, so a revived session starts a fresh
			// idle period instead of looking idle since before it expired.
			status = ACTIVE;
			updateLastAccessTime();
		}
		
		/**
		 * Has the same effect as setStatusClosed. A closed session can still be set back to ACTIVE
		 * by reactivateSession, because no transition is blocked.
		 */
		public void close() throws RemoteException{
			status = CLOSED;
		}
		
		public int getMaxInactiveInterval()throws RemoteException{
			return maxInactiveInterval;
		}
		
		public void setMaxInactiveInterval(int maxInactiveInterval)throws RemoteException{
			this.maxInactiveInterval = maxInactiveInterval;
		}	
		
	}	
	
	/**
	 * Package-visible delegate created in the constructor; every status and timing method of
	 * Session goes through it.
	 */
	IRemoteSession remoteSession = null;
	
	/**
	 * One generator shared by all sessions, used only for the random part of session identifiers.
	 */
	private static final SecureRandom RANDOM = new SecureRandom();
	
	private Usuario user;
	private String sessionID;	
	
	/**
	 * Construtor recebe o timeOut da sessão em minutos
	 * @param user
	 * @param timeOutMinutes
	 * @throws RemoteException 
	 */
	public Session(final Usuario user, final int timeOutMinutes) throws RemoteException{
		super();
		this.user = user;
		// The identifier is the access code, "@", the creation time in milliseconds, ".", and then
		// 64 hex characters. For code "abc" created at 1000 ms it reads "abc@1000." followed by
		// the token. A null access code appears as the text "null". The user must be non-null
		// because its access code is read here.
		sessionID = new StringBuilder(String.valueOf(user.getCodigoAcesso())).append("@").append(System.currentTimeMillis()).append(".").append(randomToken()).toString();
		remoteSession = new RemoteSessionImpl(timeOutMinutes);
	}	
	
	private static String randomToken(){
		// 32 random bytes become a 64-character token, two hex digits per byte.
		byte[] bytes = new byte[32];
		RANDOM.nextBytes(bytes);
		StringBuilder token = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// Masking with 0xff turns the byte into a value from 0 to 255, so each byte prints as
			// exactly two lowercase digits. For example, -1 becomes "ff" and 10 becomes "0a".
			token.append(String.format("%02x", b & 0xff));
		}
		return token.toString();
	}
	
	/**
	 * Recupera o usuario logado
	 * @return
	 */
	public Usuario getUser(){
		return user;
	}	
	
	/**
	 * Recupera o identificador da sessão
	 * @return
	 */
	public String getSessionID() {
		return sessionID;
	}
	
	/**
	 * Recupera a data do login
	 * @return
	 * @throws RemoteException 
	 */
	public Date getLoginTime() throws RemoteException{
		return remoteSession.getLoginTime();
	}
	
	/**
	 * Recupera a data do ultimo acesso
	 * @return
	 * @throws RemoteException 
	 */
	public Date getLastAccessTime() throws RemoteException{
		return remoteSession.getLastAccessTime();
	}
	
	/**
	 * Seta o tempo de acesso com data atual
	 * @throws RemoteException 
	 */
	public void updateLastAccessTime() throws RemoteException{
		remoteSession.updateLastAccessTime();
	}
	
	/**
	 * Recupera o status da sessão
	 * @return
	 * @throws RemoteException 
	 */
	public long getStatus() throws RemoteException{
		return remoteSession.getStatus();
	}
	
	/**
	 * Seta o status para expirado
	 * @throws RemoteException 
	 */
	public void setStatusExpired() throws RemoteException{
		remoteSession.setStatusExpired();
	}
	
	/**
	 * Seta o status para fechado
	 * @throws RemoteException 
	 */
	public void setStatusClosed() throws RemoteException{
		remoteSession.setStatusClosed();
	}
	
	/**
	 * Reativa uma sessão expirada
	 * @throws RemoteException 
	 */
	public void reactivateSession() throws RemoteException{
		remoteSession.reactivateSession();
	}
	
	/**
	 * Fecha uma sessão
	 * @throws RemoteException 
	 */
	public void close() throws RemoteException{
		remoteSession.close();
	}
	
	/**
	 * Recupera o tempo máximo de inatividade da sessão, em segundos.
	 * @return
	 * @throws RemoteException 
	 */
	public int getMaxInactiveInterval()throws RemoteException{
		return remoteSession.getMaxInactiveInterval();
	}
	
	/**
	 * Seta o tempo máximo de inatividade da sessão, em segundos.
	 * @param maxInactiveInterval
	 * @throws RemoteException 
	 */
	public void setMaxInactiveInterval(int maxInactiveInterval)throws RemoteException{
		// Takes seconds directly, unlike the constructor's minutes, so passing 30 here means 30
		// seconds.
		remoteSession.setMaxInactiveInterval(maxInactiveInterval);
	}		
	
	/**
	 * Retorna TRUE se essa sessão está ativa, caso contrario retorna FALSE
	 * @return
	 * @throws RemoteException 
	 */
	public boolean isActive() throws RemoteException{
		// True only for ACTIVE; both EXPIRED and CLOSED sessions give false here.
		if(getStatus() == ACTIVE){
			return true;
		}
		
		return false;
	}
	
	/**
	 * Retorna TRUE se essa sessão está expirada, caso contrario retorna FALSE
	 * @return
	 * @throws RemoteException 
	 */
	public boolean isExpired() throws RemoteException{
		if(getStatus() == EXPIRED){
			return true;
		}
		
		return false;
	}
	
	/**
	 * Retorna TRUE se essa sessão está fechada, caso contrario retorna FALSE
	 * @return
	 * @throws RemoteException 
	 */
	public boolean isClosed() throws RemoteException{
		if(getStatus() == CLOSED){
			return true;
		}
		
		return false;
	}
}
