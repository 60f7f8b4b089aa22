/*
 * The server's own calls, outside the managers: login and sessions, looking services up, the first
 * run and installed keys, messages, the database version, competences and the database shutdown.
 */
package br.gov.sc.tce.esfinge.common.model.interfaces;

import br.gov.sc.tce.esfinge.common.competencia.RetornoCompetencia;
import br.gov.sc.tce.esfinge.common.entidades.chave.RetornoOKChave;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoLogon;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOKShutDownCompact;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOKUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOkAtualizacao;
import br.gov.sc.tce.esfinge.common.model.exceptions.ExpiredSessionException;
import br.gov.sc.tce.esfinge.common.model.exceptions.InvalidSessionException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.server.InvalidLoginException;
import br.gov.sc.tce.esfinge.common.model.exceptions.server.ServiceNotFoundException;
import br.gov.sc.tce.esfinge.common.model.exceptions.server.ServiceNotInitializedException;
import br.gov.sc.tce.esfinge.common.model.session.Session;
import br.gov.sc.tce.esfinge.common.model.usuario.Usuario;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Every method is a remote call, so each declares RemoteException and its arguments and results
 * travel serialized. Calls that take a sessionID string can also fail with the session exceptions.
 * All other calls except getMessage fail with the application, business or Hibernate exceptions.
 */
public interface IRemoteSfingeServer extends Remote {

	public RetornoLogon login(Usuario user) throws InvalidLoginException, RemoteException, SfingeHibernateException,
			SfingeApplicationException, SfingeBusinessException;

	/**
	 * Takes a Usuario and returns a Usuario, not a RetornoLogon, so no competence comes back.
	 * Unlike login, it can also fail with InvalidSessionException.
	 */
	public Usuario reLogin(Usuario user) throws InvalidLoginException, InvalidSessionException, RemoteException,
			SfingeHibernateException, SfingeApplicationException, SfingeBusinessException;

	/**
	 * Declares only RemoteException, so a bad session id is never reported as a checked exception.
	 */
	public void logout(String sessionID) throws RemoteException;

	public Session getSession(String sessionID) throws InvalidLoginException, InvalidSessionException,
			ExpiredSessionException, RemoteException;

	/**
	 * Both overloads find a service, one by its name and one by its interface Class. Each returns
	 * a plain Remote that the caller must cast, and each can also fail with
	 * ServiceNotFoundException or ServiceNotInitializedException.
	 */
	public Remote getService(String sessionID, String serviceName) throws ServiceNotFoundException,
			ServiceNotInitializedException, InvalidLoginException, InvalidSessionException, ExpiredSessionException,
			RemoteException;

	public Remote getService(String sessionID, Class serviceInterface) throws ServiceNotFoundException,
			ServiceNotInitializedException, InvalidLoginException, InvalidSessionException, ExpiredSessionException,
			RemoteException;

	/**
	 * Takes no session id.
	 */
	public RetornoOKUnidadeGestora firstRun() throws SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException, RemoteException;

	public RetornoOKUnidadeGestora getChaves() throws SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException, RemoteException;

	public RetornoOKChave getRetornoChave() throws SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException, RemoteException;

	/**
	 * Declares only RemoteException. The id is a long code of the same kind that
	 * ISfingeException.getErrorCode returns.
	 */
	public MensagemErro getMessage(long messageID) throws RemoteException;

	/**
	 * The caller's flag selects the mode, and the outcome comes back in the reply's alteracao
	 * flag.
	 */
	public RetornoOkAtualizacao alteraBanco(boolean isVerificacao) throws SfingeApplicationException,
			SfingeBusinessException, SfingeHibernateException, RemoteException;

	/**
	 * Both competence queries take the int identificador of a unidade gestora, not a session id.
	 */
	public RetornoCompetencia getUltimaCompetenciaUtilizada(int identificadorUG) throws SfingeApplicationException,
			SfingeBusinessException, SfingeHibernateException, RemoteException;

	public RetornoCompetencia getCompetenciaLiberado(int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException, RemoteException;

	public RetornoOKShutDownCompact shutDownCompact() throws SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException, RemoteException;
}
