/*
 * Gerencia as sessoes dos usuarios logados no servidor Sfinge: cria uma sessao no login, devolve a
 * sessao de um identificador validando-a (expirada ou fechada gera excecao), fecha e lista as
 * sessoes ativas.
 */
package br.gov.sc.tce.esfinge.model.framework.session;

import br.gov.sc.tce.esfinge.common.model.exceptions.ExpiredSessionException;
import br.gov.sc.tce.esfinge.common.model.exceptions.InvalidSessionException;
import br.gov.sc.tce.esfinge.common.model.session.Session;
import br.gov.sc.tce.esfinge.common.model.usuario.Usuario;

import java.rmi.RemoteException;
import java.util.Collection;

public interface ISessionManager {

	public Session createSession(Usuario user) throws RemoteException;

	public Session getSession(String sessionID) throws InvalidSessionException, ExpiredSessionException,
			RemoteException;

	public void closeSession(String sessionID) throws RemoteException;

	public Collection listSessions() throws RemoteException;

}
