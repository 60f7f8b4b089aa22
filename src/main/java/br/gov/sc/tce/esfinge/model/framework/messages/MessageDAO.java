/*
 * Reads one error-message row through the Hibernate session inherited from the business DAO, which
 * is opened for the session ID given at construction. A missing row becomes an in-memory
 * placeholder message, so callers always get a MensagemErro back. Any other Hibernate failure is
 * wrapped as an application exception with code 33.
 */
package br.gov.sc.tce.esfinge.model.framework.messages;

import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.ObjectNotFoundException;

/**
*
* <p>
* Camada de acesso ao BD para recuperação de Msg de erro do banco de dados. <br>
* <br>
* </p>
*
*/
public class MessageDAO extends SfingeBusinessDAO {

	public MessageDAO(String sfingeSessionID)
	throws SfingeHibernateException {
		
		super(sfingeSessionID);
	}

	/** Retorna a Mensagem de Erro do identificador informado.
	* Se a mensagem não for encontrada será retornada uma mensagem de erro genérica. */ 
	public MensagemErro getMessageByID(long id) throws SfingeApplicationException, SfingeHibernateException {
		MensagemErro msg=null;
		
		try {
			// The id is boxed to Long to serve as the Hibernate key; the catch below relies on
			// load reporting a missing row as ObjectNotFoundException.
			msg = (MensagemErro) super.getHibernateSession().load(MensagemErro.class,new Long(id));
		} catch (ObjectNotFoundException onfe) {
			// The placeholder is built in memory only and carries identifier 0, not the requested
			// id; that id appears only in the text, e.g. id 57 gives "Mensagem de Erro (57) não
			// cadastrado".
			msg = new MensagemErro();
			msg.setCategoria(1);
			msg.setSeveridade(1);
			msg.setMensagem("Mensagem de Erro ("+id+") não cadastrado");
			msg.setIdentificador(0L);
		} catch (HibernateException he) {
			throw new SfingeApplicationException(33L, he);
		} 
		return msg;
	}
	
}
