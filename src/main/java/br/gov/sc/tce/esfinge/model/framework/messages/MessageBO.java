/*
 * Le as mensagens (tabela MENSAGEMERRO) pelo MessageDAO. Uma mensagem nao cadastrada volta como
 * aviso generico de severidade 1. A sessao Hibernate fica com quem a abriu.
 */
package br.gov.sc.tce.esfinge.model.framework.messages;

import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

public class MessageBO extends SfingeBusinessBO {

	private MessageDAO instanceDAO = null;

	public MessageBO(String sessionID) {
		super(sessionID);
	}

	/**
	 * Retorna a mensagem de codigo informado.
	 */
	public MensagemErro getMessage(long id) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getMessageByID(id);
	}

	private MessageDAO getInstanceDAO() throws SfingeHibernateException {
		if (instanceDAO == null) {
			instanceDAO = new MessageDAO(getSessionID());
		}
		return instanceDAO;
	}
}
