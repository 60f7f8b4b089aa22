/*
 * Reads and stores ValidacaoMensagem records through the Hibernate session supplied by
 * TabelaBasicaDAO. Unlike the other DAOs here, it passes HibernateException straight to the caller
 * rather than wrapping it.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.validacaoMensagem;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.ValidacaoMensagem;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class ValidacaoMensagemDAO extends TabelaBasicaDAO {

    public ValidacaoMensagemDAO(String sessionID) throws SfingeHibernateException {
        super(sessionID);
    }

	public ValidacaoMensagem getValidacaoMensagem(long identificador) throws HibernateException, SfingeHibernateException {
		ValidacaoMensagem validacao = null;			
		// Returns null when no record has this id, and throws HibernateException if more than one
		// does.
		validacao = (ValidacaoMensagem) super.getHibernateSession().createCriteria(ValidacaoMensagem.class).add(Expression.eq("id", new Long(identificador)))
			.uniqueResult();
		return validacao;
	}
	
	public List getLstValidacaoMensagem() throws HibernateException, SfingeHibernateException {
		StringBuffer sql = new StringBuffer();
		// Native SQL with no filter returns every row; Hibernate expands the {v.*} placeholder
		// into the columns of the entity bound to alias v below.
		sql.append("SELECT {v.*} FROM ValidacaoMensagem v ");		
		Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "v", ValidacaoMensagem.class);
		return sqlQuery.list();
	}
	
	public void incluiValidacaoMensagem(ValidacaoMensagem validacaoMensagem) throws HibernateException, SfingeHibernateException {
		// Only hands the object to the session; when it reaches the database depends on the
		// caller's flush or commit.
		super.getHibernateSession().save(validacaoMensagem);
	}
}
