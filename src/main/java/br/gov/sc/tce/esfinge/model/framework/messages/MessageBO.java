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
	 * Retorna a mensagem de codigo informado. The callers fill in and append to the message they
	 * get, so they get a copy: the row the session holds stays as stored.
	 */
	public MensagemErro getMessage(long id) throws SfingeApplicationException, SfingeHibernateException {
		MensagemErro lida = getInstanceDAO().getMessageByID(id);
		MensagemErro copia = new MensagemErro(lida.getMensagem(), lida.getCategoria(), lida.getSeveridade());
		copia.setIdentificador(lida.getIdentificador());
		copia.setAcao(lida.getAcao());
		copia.setImagem(lida.getImagem());
		return copia;
	}

	private MessageDAO getInstanceDAO() throws SfingeHibernateException {
		if (instanceDAO == null) {
			instanceDAO = new MessageDAO(getSessionID());
		}
		return instanceDAO;
	}
}
