/*
 * Abstract base of the remote server: it wires service configuration, session handling and
 * Hibernate together, and serves login, session and database calls. startup() runs a fixed
 * sequence: it reads two service property files from the classpath, runs the subclass's
 * loadServices hook, obtains the session manager, runs the subclass's startupImpl hook and finally
 * initializes Hibernate. Most remote operations build a business object bound to a server-side
 * session ID string derived from this instance's hash code, and remove the Hibernate session for
 * that ID in a finally block. The property tables, the installedServices table and sessionManager
 * are shared with subclasses, which resolve service names through them.
 */
package br.gov.sc.tce.esfinge.model.framework.server;

import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;
import br.gov.sc.tce.esfinge.common.competencia.RetornoCompetencia;
import br.gov.sc.tce.esfinge.common.entidades.chave.RetornoOKChave;
import br.gov.sc.tce.esfinge.common.log.LogManager;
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
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlMain;
import br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora.UnidadeGestoraBO;
import br.gov.sc.tce.esfinge.model.framework.hibernate.HibernateFactory;
import br.gov.sc.tce.esfinge.model.framework.hibernate.HibernateSession;
import br.gov.sc.tce.esfinge.model.framework.hsqldb.shutdown.HsqldbBO;
import br.gov.sc.tce.esfinge.model.framework.messages.MessageManagerImpl;
import br.gov.sc.tce.esfinge.model.framework.session.SessionManagerImpl;
import br.gov.sc.tce.esfinge.model.framework.session.SfingeService;
import br.gov.sc.tce.esfinge.model.framework.usuario.UsuarioBO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import net.sf.hibernate.HibernateException;

/**
 * Base implementation of the Sfinge remote server
 * 
 */
public abstract class ESfingeServer
        implements IRemoteSfingeServer {

    /**
     * Name under which the session manager service is resolved and registered.
     */
    public static final String SERVICE_SESSION_MANAGER = "SessionManager";

    /**
     * Filled by loadSettings from SERVICES_FRAMEWORK; servicesApplication below is filled from
     * SERVICES_APPLICATION.
     */
    protected Properties servicesFramework = new Properties();
    protected Properties servicesApplication = new Properties();
    /**
     * Raw Hashtable of already-created service objects keyed by service name; Hashtable rejects
     * null keys and null values.
     */
    protected Hashtable installedServices = new Hashtable();

    /**
     * Classpath resource paths; the leading slash makes getResourceAsStream resolve them from the
     * classpath root rather than relative to this class's package.
     */
    protected static final String SERVICES_FRAMEWORK = "/br/gov/sc/tce/esfinge/model/framework/config/services.properties";
    protected static final String SERVICES_APPLICATION = "/br/gov/sc/tce/esfinge/model/application/config/services.properties";

    /**
     * Null until startup assigns loadSessionManager's result, so login, getSession, reLogin and
     * logout only work after startup has run.
     */
    protected SessionManagerImpl sessionManager = null;

    /**
     * The constructor does no setup; startup must be called separately, for example from a
     * subclass constructor.
     */
    public ESfingeServer() throws RemoteException {

    }

    /**
     * Subclass hook called by startup after the session manager is set and before Hibernate is
     * initialized.
     */
    protected abstract void startupImpl() throws RemoteException,
            MalformedURLException;

    /**
     * Subclass hook called by startup right after the property files are read and before the
     * session manager is loaded.
     */
    protected abstract void loadServices();

    /**
     * Must return the session manager; startup stores the result in sessionManager.
     */
    protected abstract SessionManagerImpl loadSessionManager()
            throws ServiceNotFoundException, RemoteException,
            MalformedURLException;

    public abstract Remote getService(String sessionID, String serviceName)
            throws ServiceNotFoundException, ExpiredSessionException,
            ServiceNotInitializedException, InvalidLoginException,
            InvalidSessionException, RemoteException;

    public abstract Remote getService(String sessionID, Class zInterface)
            throws ServiceNotFoundException, ServiceNotInitializedException,
            InvalidLoginException, InvalidSessionException,
            ExpiredSessionException, RemoteException;

    public abstract SfingeService getServiceManagerClass(String serviceName)
            throws ServiceNotFoundException;

    /**
     * loadSettings runs first because service lookups read the two property tables.
     * HibernateFactory.init runs last, after both subclass hooks. A ServiceNotFoundException is
     * wrapped in a RemoteException so callers see only the declared exception types.
     */
    protected void startup() throws RemoteException, MalformedURLException {
        try {
            loadSettings();
            loadServices();

            sessionManager = loadSessionManager();

            startupImpl();

            startHibernate();

        } catch (ServiceNotFoundException e) {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    private void loadSettings() {
        LogManager.logInfo("");
        LogManager.logInfo("Retrieving configurations...");
        try {
            // An IOException while reading is only logged, so startup continues with an empty or
            // partial property table.
            servicesFramework
                    .load(ESfingeServer.class
                            .getResourceAsStream(SERVICES_FRAMEWORK));
        } catch (IOException e) {
            LogManager
                    .logError("Error Loading Framework Services : " + SERVICES_FRAMEWORK);
        }

        try {
            servicesApplication.load(ESfingeServer.class
                    .getResourceAsStream(SERVICES_APPLICATION));
        } catch (IOException e) {
            LogManager
                    .logError("Error Loading Application Services : " + SERVICES_APPLICATION);
        }
    }

    /**
     * 
     * Controla o login do usuario
     * 
     * @param user
     * @return retornoLogon
     * @throws SfingeHibernateException
     * @throws SfingeApplicationException
     * @throws SfingeBusinessException
     * @throws RemoteException
     * @throws InvalidLoginException
     */
    public RetornoLogon login(Usuario user) throws InvalidLoginException,
            RemoteException, SfingeHibernateException,
            SfingeApplicationException, SfingeBusinessException {

        // Stays null only if an exception escapes, and in that case nothing is returned.
        RetornoLogon retorno = null;
        // This exact string is reused on every login call on this instance, and also by the
        // competence queries and shutDownCompact, for their Hibernate work.
        String sessionID = "SFINGE_SERVER_SESSION_LOGON@" + this.hashCode();
        try {
            UsuarioBO usuarioBO = new UsuarioBO(sessionID, -1);

            // The validated object returned here replaces the argument. A failed validation
            // propagates its exception after the finally block has removed the Hibernate session.
            user = usuarioBO.validateLogin(user);

            // A client session is created only after validation succeeds, and its ID overwrites
            // whatever ID the user carried.
            Session session = sessionManager.createSession(user);
            user.setSessionID(session.getSessionID());

            retorno = new RetornoLogon(user);

            CompetenciaBO competenciaBO = new CompetenciaBO(sessionID, user.getIdentificadorUnidadeGestora());
            // The correction runs before the released competence is read, so the value placed in
            // the result is read after the correction.
            competenciaBO.corrigeControleCompetencia();
            retorno.setCompetenciaLiberada(competenciaBO.getCompetenciaLiberado());

        } finally {

            // Releases the Hibernate session opened under sessionID, whether the login succeeded
            // or failed.
            HibernateSession.removeSession(sessionID);

        }

        return retorno;
    }

    /**
     * 
     * Metodo que controla o firstrun
     * 
     * @return retornoOk
     * @throws SfingeHibernateException
     * @throws SfingeBusinessException
     * @throws SfingeApplicationException
     */
    public RetornoOKUnidadeGestora firstRun() throws SfingeApplicationException,
            SfingeBusinessException, SfingeHibernateException {
        RetornoOKUnidadeGestora retorno = new RetornoOKUnidadeGestora(0L);

        String sessionID = "SFINGE_SERVER_SESSION_FIRST_RUN@" + this.hashCode();
        try {
            UsuarioBO usuarioBO = new UsuarioBO(sessionID, -1);

            List unidadeGestoras = usuarioBO.getUGWithoutAdmim();

            retorno.setUnidadeGestoras(unidadeGestoras);

        } catch (HibernateException e) {
            // The Hibernate library exception is wrapped so the remote caller sees only declared
            // Sfinge exception types.
            throw new SfingeBusinessException(0L, e);
        } finally {
            // fecha a sessão Hibernate
            HibernateSession.removeSession(sessionID);
        }

        return retorno;
    }

    /**
     * 
     * Busca as unidades gestoras que possuem chave de acesso
     * 
     * @return retorno
     * @throws SfingeBusinessException
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public RetornoOKUnidadeGestora getChaves() throws SfingeApplicationException,
            SfingeBusinessException, SfingeHibernateException {
        RetornoOKUnidadeGestora retorno = new RetornoOKUnidadeGestora(0L);

        // alteraBanco below builds the same session ID string.
        String sessionID = "SFINGE_SERVER_SESSION_CHAVE@" + this.hashCode();
        try {
            UnidadeGestoraBO ugBO = new UnidadeGestoraBO(sessionID);

            List unidadeGestoras = ugBO.listar();

            retorno.setUnidadeGestoras(unidadeGestoras);
        } finally {
            // fecha a sessão Hibernate
            HibernateSession.removeSession(sessionID);
        }

        return retorno;
    }

    /**
     * 
     * Altera o banco de dados
     * 
     * @param isVerificacao
     * @return okAtualizacao
     * @throws SfingeBusinessException
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public RetornoOkAtualizacao alteraBanco(boolean isVerificacao)
            throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
        String sessionID = "SFINGE_SERVER_SESSION_CHAVE@" + this.hashCode();

        boolean isRetornoOk = false;
        try {
            DBVersionControlMain dbVersionMain = new DBVersionControlMain(sessionID);
            // In check mode only the presence of a newer database version is reported. Otherwise
            // the update runs and true is reported; if execute throws, the exception propagates
            // and no result is built.
            if (isVerificacao) {

                isRetornoOk = dbVersionMain.hasNewDBVersion();

            } else {

                dbVersionMain.execute();
                isRetornoOk = true;

            }
        } finally {
            // fecha a sessão Hibernate
            HibernateSession.removeSession(sessionID);
        }

        RetornoOkAtualizacao okAtualizacao = new RetornoOkAtualizacao(0L);
        okAtualizacao.setAlteracao(isRetornoOk);

        return okAtualizacao;
    }

    /**
     * Always returns null.
     */
    public RetornoOKChave getRetornoChave() throws SfingeApplicationException,
            SfingeBusinessException, SfingeHibernateException {
        return null;
    }

    private void startHibernate() {

        // Called once, at the end of startup.
        HibernateFactory.init();

    }

    /**
     * 
     * Metodo que retorna a session a partir do sessionID
     * 
     * @param sessionID
     * @return session
     * @throws RemoteException
     * @throws ExpiredSessionException
     * @throws InvalidSessionException
     * @throws InvalidLoginException
     */
    public Session getSession(String sessionID) throws InvalidLoginException,
            InvalidSessionException, ExpiredSessionException, RemoteException {

        // Delegates to the session manager, and its exceptions propagate unchanged to the remote
        // caller.
        return sessionManager.getSession(sessionID);
    }

    /**
     * 
     * Metodo que retorna a session a partir do sessionID, sem validá-la
     * 
     * @param sessionID
     * @return session
     * @throws InvalidSessionException
     */
    private Session getSessionNoValidate(String sessionID) throws InvalidSessionException {

        // Used by reLogin to read the state of a session that may already be expired or closed.
        return sessionManager.getSessionNoValidate(sessionID);
    }

    /**
     * 
     * Metodo que controla o relogin da session
     * 
     * @param user
     * @return user
     * @throws SfingeBusinessException
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     * @throws RemoteException
     * @throws InvalidLoginException
     * @throws InvalidSessionException
     */
    public Usuario reLogin(Usuario user) throws InvalidLoginException, InvalidSessionException,
            RemoteException, SfingeHibernateException, SfingeApplicationException,
            SfingeBusinessException {

        // The client's session ID is saved before validateLogin, because the validated object
        // replaces user; the ID is copied back afterwards.
        String sessionID = user.getSessionID();
        Session session = null;

        try {
            // Uses a Hibernate session ID separate from the one login uses, and removes it right
            // after validation.
            UsuarioBO usuarioBO = new UsuarioBO("SFINGE_SERVER_SESSION@" + this.hashCode(),
                    -1);
            user = usuarioBO.validateLogin(user);
        } finally {
            HibernateSession.removeSession("SFINGE_SERVER_SESSION@" + this.hashCode());
        }
        user.setSessionID(sessionID);

        try {
            session = getSessionNoValidate(user.getSessionID());
            // Trace: an expired session is reactivated and its ID copied back; a closed session is
            // replaced by a new one; any other inactive state throws, and the catch below opens a
            // new session. An active session keeps the original ID.
            if (session.isExpired()) {
                session.reactivateSession();
                user.setSessionID(session.getSessionID());
            } else if (session.isClosed()) {
                session = sessionManager.createSession(user);
                user.setSessionID(session.getSessionID());
            } else if (!session.isActive()) {
                throw new InvalidSessionException();
            }
        } catch (InvalidSessionException ex) {
            // unknown or invalid session: open a new one
            session = sessionManager.createSession(user);
            user.setSessionID(session.getSessionID());
        } finally {

            // Removes the same Hibernate session ID again after the session handling.
            HibernateSession.removeSession("SFINGE_SERVER_SESSION@" + this.hashCode());
        }

        return user;
    }

    /**
     * 
     * Fecha a session do usuario a partir do sessionID
     * 
     * @param sessionID
     * @throws RemoteException
     */
    public void logout(String sessionID) throws RemoteException {
        // Closing is done entirely by the session manager.
        sessionManager.closeSession(sessionID);
    }

    /**
     * 
     * Retorna a mensagem de erro a partir do id
     * 
     * @param messageID
     * @return mensagemErro
     * @throws RemoteException
     */
    public MensagemErro getMessage(long messageID) throws RemoteException {
        try {
            // The subclass resolves MessageManager through getServiceManagerClass, and the result
            // is cast to the concrete manager type.
            MessageManagerImpl manager = (MessageManagerImpl) getServiceManagerClass("MessageManager");

            // All message lookups share this fixed session ID, which the finally block removes
            // after every call.
            return manager.getMessage(messageID, "SFINGE_SERVER_SESSION@" + "MESSAGE_MANAGER");
        } catch (SfingeHibernateException e) {
            // Each failure is turned into a returned MensagemErro built from the cause's message
            // instead of being thrown.
            return new MensagemErro(e.getCause().getMessage(), 1,
                    5);
        } catch (SfingeApplicationException e) {
            return new MensagemErro(e.getCause().getMessage(), 1,
                    5);
        } catch (ServiceNotFoundException e) {
            return new MensagemErro(e.getCause().getMessage(), 1,
                    5);
        } finally {

            HibernateSession.removeSession("SFINGE_SERVER_SESSION@" + "MESSAGE_MANAGER");

        }

    }

    /**
     * @see br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteSfingeServer#getUltimaCompetenciaUtilizada(int)
     */
    public RetornoCompetencia getUltimaCompetenciaUtilizada(int identificadorUG) {
        // This default result, without a competence set, is what the caller receives when the
        // query fails with a SfingeHibernateException.
        RetornoCompetencia retorno = new RetornoCompetencia(0L);

        String sessionID = "SFINGE_SERVER_SESSION_LOGON@" + this.hashCode();
        try {
            CompetenciaBO competenciaBO = new CompetenciaBO(sessionID, identificadorUG);
            // The lookup is filtered by the same UG identifier that the business object was built
            // with.
            ICompetencia competencia = competenciaBO.getUltimaCompetenciaUsadaByUG(identificadorUG);
            retorno.setCompetenciaLiberada(competencia.getNumeroCompetencia());
            retorno.setCompetencia(competencia);
        } catch (SfingeHibernateException e) {
            // The early return still runs the finally block, so the Hibernate session is removed
            // on this path too.
            return retorno;
        } finally {

            HibernateSession.removeSession(sessionID);

        }

        return retorno;
    }

    /**
     * @see br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteSfingeServer#getCompetenciaLiberado(int)
     */
    public RetornoCompetencia getCompetenciaLiberado(int identificadorUnidadeGestora)
            throws SfingeApplicationException, SfingeBusinessException,
            SfingeHibernateException {

        // Works like getUltimaCompetenciaUtilizada, but reads the released competence rather than
        // the last one used.
        RetornoCompetencia retorno = new RetornoCompetencia(0L);

        String sessionID = "SFINGE_SERVER_SESSION_LOGON@" + this.hashCode();
        try {
            CompetenciaBO competenciaBO = new CompetenciaBO(sessionID, identificadorUnidadeGestora);
            ICompetencia competencia = competenciaBO.getCompetenciaLiberado(identificadorUnidadeGestora);
            retorno.setCompetenciaLiberada(competencia.getNumeroCompetencia());
            retorno.setCompetencia(competencia);
        } catch (SfingeHibernateException e) {
            // A SfingeHibernateException yields the default result; other declared exceptions
            // propagate.
            return retorno;
        } finally {

            HibernateSession.removeSession(sessionID);

        }

        return retorno;
    }

    /**
     * @see br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteSfingeServer#shutDownCompact()
     */
    public RetornoOKShutDownCompact shutDownCompact() throws SfingeApplicationException,
            SfingeBusinessException, SfingeHibernateException {

        RetornoOKShutDownCompact retorno = new RetornoOKShutDownCompact(0L);

        String sessionID = "SFINGE_SERVER_SESSION_LOGON@" + this.hashCode();
        try {
            // Uses the logon session ID string that login also uses.
            HsqldbBO hsqldbBO = new HsqldbBO(sessionID);
            hsqldbBO.shutDownCompact();

        } catch (SfingeHibernateException e) {
            // failure is ignored; the default return is sent

        }

        // The result is the same default object whether or not compaction succeeded.
        return retorno;
    }

}
