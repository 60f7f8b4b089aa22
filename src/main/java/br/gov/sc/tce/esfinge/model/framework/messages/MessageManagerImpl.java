/*
 * Remote entry point that serves a single function, GET_DB_MESSAGE. It reads the msg_code
 * parameter from the request, fetches that message through a lazily created MessageBO, and wraps
 * it in a system return object for the requesting user. Any other function name is rejected with
 * an application exception carrying code 28.
 */
package br.gov.sc.tce.esfinge.model.framework.messages;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOKSystem;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

/**
 * <p>Descrição: Negócio para recuperação de mensagens do banco de dados. </p>
 * 
 */

public class MessageManagerImpl extends SfingeManager implements IRemoteManager {

	// Código da Função  de recuperação de mensagem do banco de dados. 
	private static final String FUNCTION_GET_DB_MESSAGE = "GET_DB_MESSAGE";
	
	
	// BO de acesso ao Bd.
	private MessageBO instanceBO;
	
	// Sessão com a qual o BO atual foi criado.
	private String instanceSessionID;
	
	public MessageManagerImpl() throws RemoteException {
		
		super("MessageManager");
	}

	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager#process(br.gov.sc.tce.esfinge.common.model.beans.Entrada)
	 */
	@Override
	public RetornoOK process(Entrada entrada)
			throws RemoteException, SfingeApplicationException,
			SfingeBusinessException, SfingeHibernateException {
		
		String function = entrada.getFunction();
		// The comparison is exact and case-sensitive, so any other value, including a near match
		// in different case, falls to the code 28 exception.
		if (function.equals(FUNCTION_GET_DB_MESSAGE)) {
			
			RetornoOKSystem retorno = new RetornoOKSystem(entrada.getUser());
			// msg_code is read as a long parameter, and this request's session ID is passed down
			// so the BO can be created on first use.
			retorno.setMensagem(getMessage(entrada.getParameterLong("msg_code"),entrada.getSessionID()));
			return retorno;
		}
		else throw new SfingeApplicationException(28L);
		
	}

	
	/** Retorna uma Mensagem do banco de dados */
	public MensagemErro getMessage(long id, String sessionID) throws SfingeHibernateException, SfingeApplicationException, RemoteException {
		return getInstanceBO(sessionID).getMessage(id);
	}
	
	/** Retorna a Instancia de BO */
	private synchronized MessageBO getInstanceBO(String sessionID) {
		// The BO is built with the session ID of the call and reused while that session ID
		// stays the same. A call with a different session ID gets a BO for its own session.
		if (instanceBO == null || !java.util.Objects.equals(sessionID, instanceSessionID)) {
			instanceBO = new MessageBO(sessionID);
			instanceSessionID = sessionID;
		}
		return instanceBO;
	}
}
