/*
 * Base for remotely called services: a subclass supplies process, and processSuper wraps it so
 * each call returns a Retorno instead of throwing the framework's checked exceptions. init fetches
 * the session manager from the server and marks the service ready; until then, or after destroy,
 * requests get a fixed error reply. Replies and caught exceptions get a MensagemErro looked up by
 * numeric code through a new MessageBO. The message's severity decides whether the reply becomes a
 * RetornoOKSystem, a Warning or an Erro. The Hibernate session for the request's session ID is
 * removed after each processed call.
 */
package br.gov.sc.tce.esfinge.model.framework.manager;

import br.gov.sc.tce.esfinge.common.error.ErrorLevel;
import br.gov.sc.tce.esfinge.common.log.LogManager;
import br.gov.sc.tce.esfinge.common.messages.IMessages;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.Erro;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.beans.Retorno;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOKSystem;
import br.gov.sc.tce.esfinge.common.model.beans.Warning;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeSuperException;
import br.gov.sc.tce.esfinge.common.model.exceptions.server.ServiceInitializeException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.model.usuario.Usuario;
import br.gov.sc.tce.esfinge.model.framework.hibernate.HibernateSession;
import br.gov.sc.tce.esfinge.model.framework.messages.MessageBO;
import br.gov.sc.tce.esfinge.model.framework.server.ESfingeServer;
import br.gov.sc.tce.esfinge.model.framework.session.SessionManagerImpl;
import br.gov.sc.tce.esfinge.model.framework.session.SfingeService;

import java.rmi.RemoteException;

public abstract class SfingeManager implements SfingeService, IRemoteManager, IMessages {

	/**
	 * Set by init from the server's "SessionManager" entry; nothing else in this class reads it.
	 */
	private SessionManagerImpl sessionManager;
	// 1 = initialised, 2 = not initialised / destroyed
	private int status = 2;
	
	private String name;

	public SfingeManager(String serviceName) throws RemoteException {
		setName(serviceName);
	}

	public String getName() {
		return name;
	}
	
	private void setName(String name){
		this.name = name;
	}

	/**
	 * Any failure, including a failed cast to SessionManagerImpl, becomes a
	 * ServiceInitializeException carrying the service name, and status is left unchanged, so the
	 * service keeps rejecting requests.
	 */
	public void init(ESfingeServer server) throws ServiceInitializeException {
		try {
			sessionManager = (SessionManagerImpl) server.getServiceManagerClass("SessionManager");
		} catch (Exception e) {
			throw new ServiceInitializeException(getName(), e.toString());
		}
		status = 1;
	}

	public void destroy() {
		status = 2;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * Runs the subclass's process only when status is 1. A non-null reply gets the caller's user
	 * and has its message replaced by the stored message for its code. A null reply becomes the
	 * reply for business code 7. The three framework exceptions become system replies and are
	 * logged, while a RemoteException from process still propagates after the finally block.
	 */
	public Retorno processSuper(Entrada entrada) throws RemoteException {
		Retorno retorno = null;

		if (getStatus() == 1) {

			try {
				retorno = process(entrada);

				if (retorno != null) {
					retorno.setUser(entrada.getUser());
					 
					// Parameters are read before the message is replaced so that they survive the
					// replacement.
					String[] parametros = retorno.getMensagem().getParametros();
					
					MensagemErro message = this.getMessage(retorno.getMessageCode());
					message.setParametros(parametros);
					retorno.setMensagem(message);
				} else {
					retorno = getSystemRetorno(new SfingeBusinessException(7L), entrada.getUser());
				}
			} catch (SfingeApplicationException e) {
				retorno = getSystemRetorno(e, entrada.getUser());
				log(retorno, e ,entrada.getUser());
			} catch (SfingeBusinessException e) {
				retorno = getSystemRetorno(e, entrada.getUser());
				log(retorno, e ,entrada.getUser());
			} catch (SfingeHibernateException e) {
				retorno = getSystemRetorno(e, entrada.getUser());
				log(retorno, e ,entrada.getUser());
			} finally {
				// Runs whether process returned or threw, so the Hibernate session held for this
				// session ID is removed either way.
				HibernateSession.removeSession(entrada.getSessionID(), entrada);
			}
		} else {
			retorno = getNotInitiasedRetorno(entrada.getUser());
			log(retorno, null ,entrada.getUser());
		}
		return retorno;
	}

	
	/**
	 * Picks the log level from the reply's runtime type, checking Erro, then Warning, then
	 * RetornoOK; any other reply is not logged. Info entries carry only the message, not the
	 * exception or user.
	 */
	private void log(Retorno retorno, Throwable	e, Usuario user) {
		if (retorno instanceof Erro) {
			LogManager.logError(retorno.getMensagem(), e, user);
		}else if(retorno instanceof Warning){
			LogManager.logWarn(retorno.getMensagem(), e, user);
		}else if(retorno instanceof RetornoOK){
			LogManager.logInfo(retorno.getMensagem());
		}
	}

	/**
	 * Reply for requests arriving before init or after destroy, using message code 29; if that
	 * lookup fails it falls back to the unrecoverable error.
	 */
	private Erro getNotInitiasedRetorno(Usuario user)  {
		try {
			MensagemErro msg = getMessage(29L);
			return new Erro(msg, user, null);
		} catch (SfingeApplicationException e) {
			return getUnrecoverableError(e,user);
		} catch (SfingeHibernateException e) {
			return getUnrecoverableError(e,user);
		}
	}

	/**
	 * Looks up the stored message for the exception's code, copies the exception's parameters into
	 * it, and branches on its severity through ErrorLevel. Information yields a success reply.
	 * Warning and error levels append the message's action text and the exception text to the
	 * stored text, and any other level is reported as an error with a fixed prefix. If the lookup
	 * itself fails, the original exception e, not the lookup failure, feeds the unrecoverable
	 * error.
	 */
	private Retorno getSystemRetorno(SfingeSuperException e, Usuario user) {
		try {
			MensagemErro msg = getMessage(e.getErrorCode());
			msg.setParametros(e.getMessageParameters());
			if (ErrorLevel.isInformation(msg.getSeveridade())) {
				RetornoOKSystem retOK = new RetornoOKSystem(user);
				retOK.setMensagem(msg == null  ? new MensagemErro("Transação completo com sucesso.", 1,
						0) : msg);
				return retOK;
			} else if (ErrorLevel.isWarning(msg.getSeveridade())) {
				String message = generateWarningMessage(msg == null  ? "Mesagem de Erro não cadastrado." : msg.getMensagem(), e
						.getMessage(), msg.getAcao());
				if (msg == null) {
					msg = new MensagemErro();
					msg.setCategoria(1);
					msg.setSeveridade(1);
				}
				msg.setMensagem(message);
				return new Warning(msg, user, e);
			} else if (ErrorLevel.isError(msg.getSeveridade())) {
				String message = generateErrorMessage(msg.getMensagem() == null ? "" : msg.getMensagem(), e.getMessage(), msg
						.getAcao());
				if (msg == null) {
					msg = new MensagemErro();
					msg.setCategoria(1);
					msg.setSeveridade(1);
				}
				msg.setMensagem(message);
				return new Erro(msg, user, e);
			} else {
				String message = generateErrorMessage("Nivel de Erro não cadastrado.", e.getMessage(), msg.getAcao());
				if (msg == null) {
					msg = new MensagemErro();
					msg.setCategoria(1);
					msg.setSeveridade(4);
				}
				msg.setMensagem(message);
				return new Erro(msg, user,e);
			}
		} catch (SfingeApplicationException e1) {
			return getUnrecoverableError(e,user);
		} catch (SfingeHibernateException e1) {
			return getUnrecoverableError(e,user);
		}
	}

	private MensagemErro getMessage(final long msgCode) throws SfingeApplicationException, SfingeHibernateException {
		return getMessageBO().getMessage(msgCode);
	}

	/**
	 * Appends the action, then the exception text, each on its own line and only when non-blank.
	 * Example: message "Falha", avisoMsg "Tente novamente", exceptionMsg "timeout" gives "Falha
	 * \nAÇÂO : Tente novamente \nERRO : timeout"; with both blank, "Falha" comes back unchanged.
	 */
	private String generateErrorMessage(String message, String exceptionMsg, String avisoMsg) {
		if (avisoMsg != null && !avisoMsg.trim().equals("")) {
			message += " \nAÇÂO : " + avisoMsg;
		}
		if (exceptionMsg != null && !exceptionMsg.trim().equals("")) {
			message += " \nERRO : " + exceptionMsg;
		}
		return message;
	}
	
	/**
	 * Same layout as generateErrorMessage, but the exception text is labelled AVISO instead of
	 * ERRO.
	 */
	private String generateWarningMessage(String message, String exceptionMsg, String avisoMsg) {
		if (avisoMsg != null && !avisoMsg.trim().equals("")) {
			message += " \nAÇÂO : " + avisoMsg;
		}
		if (exceptionMsg != null && !exceptionMsg.trim().equals("")) {
			message += " \nAVISO : " + exceptionMsg;
		}
		return message;
	}

	/**
	 * Last-resort reply for when the message store cannot be read; it is built without any lookup,
	 * with severity 5 and the exception's parameters.
	 */
	private Erro getUnrecoverableError(SfingeSuperException e, Usuario user) {
		MensagemErro msg = new MensagemErro();
		msg.setMensagem(generateErrorMessage("Unrecoverable Error.", e.getMessage(), msg.getAcao()));
		msg.setSeveridade(5);
		msg.setCategoria(1);
		msg.setParametros(e.getMessageParameters());
		return new Erro(msg, user, e);
	}
	
	/**
	 * A new MessageBO is created for each lookup, under a fixed session ID rather than the
	 * request's.
	 */
	private MessageBO getMessageBO(){
		return new MessageBO("SFINGE_SERVER_SESSION@MESSAGE_MANAGER");
	}
}
