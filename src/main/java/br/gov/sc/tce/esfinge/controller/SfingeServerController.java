/*
 * Adapts an IRemoteSfingeServer for AbstractController by forwarding every call, with arguments,
 * results and exceptions unchanged (but RemoteException from the calls without a session, which
 * becomes SfingeApplicationException 7), to the server given at construction. It adds no state or
 * checks of its own, so session validation, login handling and remote failure reporting come
 * entirely from the wrapped server. The declared exception lists are what AbstractController
 * relies on: it catches RemoteException only for the calls that declare it, and the three Sfinge
 * exceptions for the rest.
 */
package br.gov.sc.tce.esfinge.controller;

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
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteSfingeServer;
import br.gov.sc.tce.esfinge.common.model.session.Session;
import br.gov.sc.tce.esfinge.common.model.usuario.Usuario;

import java.rmi.Remote;
import java.rmi.RemoteException;

public class SfingeServerController implements IRemoteSfingeServer, IESfingeServerController {

	/**
	 * Set once in the constructor and never reassigned, so all calls reach the same server; a null
	 * server is not rejected here and would fail on the first forwarded call.
	 */
	private IRemoteSfingeServer server;

	public SfingeServerController(IRemoteSfingeServer server) {
		this.server = server;
	}

	@Override
	public RetornoLogon login(Usuario user) throws InvalidLoginException, RemoteException, SfingeHibernateException, SfingeApplicationException, SfingeBusinessException {
		return server.login(user);
	}

	@Override
	public Usuario reLogin(Usuario user) throws InvalidLoginException, InvalidSessionException, RemoteException, SfingeHibernateException, SfingeApplicationException, SfingeBusinessException {
		return server.reLogin(user);
	}

	@Override
	public void logout(String sessionID) throws RemoteException {
		// logout declares only RemoteException, which AbstractController.logoff ignores.
		server.logout(sessionID);
	}

	@Override
	public Session getSession(String sessionID) throws InvalidLoginException, InvalidSessionException, ExpiredSessionException, RemoteException {
		return server.getSession(sessionID);
	}

	/**
	 * The two getService overloads look a service up either by name or by its interface Class;
	 * both take the session ID and declare the session and login exceptions.
	 */
	@Override
	public Remote getService(String sessionID, String serviceName) throws ServiceNotFoundException, ServiceNotInitializedException, InvalidLoginException,
			InvalidSessionException, ExpiredSessionException, RemoteException {
		return server.getService(sessionID, serviceName);
	}

	@Override
	public Remote getService(String sessionID, Class serviceInterface) throws ServiceNotFoundException, ServiceNotInitializedException, InvalidLoginException,
			InvalidSessionException, ExpiredSessionException, RemoteException {
		return server.getService(sessionID, serviceInterface);
	}

	@Override
	public RetornoOKUnidadeGestora firstRun() throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// firstRun and the other operations without a session declare no RemoteException here;
		// the remote interface must declare it (RMI refuses it otherwise), so a transport failure
		// is passed on as application error 7, as AbstractController.login does.
		try { return server.firstRun(); } catch (RemoteException e) { throw new SfingeApplicationException(7L, e); }
	}

	@Override
	public RetornoOKUnidadeGestora getChaves() throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// Returns the same RetornoOKUnidadeGestora type as firstRun; AbstractController exposes
		// both as a plain Retorno.
		try { return server.getChaves(); } catch (RemoteException e) { throw new SfingeApplicationException(7L, e); }
	}

	@Override
	public RetornoOKChave getRetornoChave() throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		try { return server.getRetornoChave(); } catch (RemoteException e) { throw new SfingeApplicationException(7L, e); }
	}
	
	@Override
	public MensagemErro getMessage(long messageID) throws RemoteException {
		// Unlike the other queries, this can raise RemoteException, which
		// AbstractController.getMessage turns into an error message.
		return server.getMessage(messageID);
	}

	@Override
	public RetornoOkAtualizacao alteraBanco(boolean isVerificacao) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// isVerificacao is passed through as given; AbstractController reaches this through
		// alterarBanco.
		try { return server.alteraBanco(isVerificacao); } catch (RemoteException e) { throw new SfingeApplicationException(7L, e); }
	}

	@Override
	public RetornoCompetencia getUltimaCompetenciaUtilizada(int identificadorUG) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		try { return server.getUltimaCompetenciaUtilizada(identificadorUG); } catch (RemoteException e) { throw new SfingeApplicationException(7L, e); }
	}

	@Override
	public RetornoCompetencia getCompetenciaLiberado(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		try { return server.getCompetenciaLiberado(identificadorUnidadeGestora); } catch (RemoteException e) { throw new SfingeApplicationException(7L, e); }
	}

	@Override
	public RetornoOKShutDownCompact shutDownCompact() throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		try { return server.shutDownCompact(); } catch (RemoteException e) { throw new SfingeApplicationException(7L, e); }
	}

}
