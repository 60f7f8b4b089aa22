/*
 * Loads and stores ValidacaoMensagem records through the Hibernate session held by
 * SfingeBusinessDAO: a lookup by id through Criteria, a full listing through native SQL, and a
 * save for new records.
 */
package br.gov.sc.tce.esfinge.model.application.generico.importacao.validacaoMensagem;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.generico.application.importacao.beans.ValidacaoMensagem;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class ValidacaoMensagemDAO extends SfingeBusinessDAO 
{
	public ValidacaoMensagemDAO(String sessionID) throws SfingeHibernateException 
	{
		super(sessionID);
	}
	
	/**
	 * Consume validação mensagem por identificador.
	 * 
	 * @throws HibernateException
	 * @throws SfingeHibernateException
	 */
	public ValidacaoMensagem getValidacaoMensagem(
		long identificador) 
			throws HibernateException, SfingeHibernateException
	{
		ValidacaoMensagem validacao = null;
		
		// Gives null when no record has the identifier; the long is boxed to match the mapped Long
		// id.
		validacao = (ValidacaoMensagem) super.getHibernateSession()
			.createCriteria(ValidacaoMensagem.class)
				.add(Expression.eq("id", new Long(identificador)))
					.uniqueResult();

		return validacao;
	}
	
	/**
	 * Consume lista validação mensagem.
	 * 
	 * @throws HibernateException
	 * @throws SfingeHibernateException
	 */
	public List getLstValidacaoMensagem()
		throws HibernateException, SfingeHibernateException
	{
		final StringBuffer sql = new StringBuffer();

		sql.append("SELECT {v.*} FROM ValidacaoMensagem v ");

		// The alias "v" has to match the {v.*} placeholder so Hibernate fills in the mapped
		// columns and returns ValidacaoMensagem entities; an empty table yields an empty list.
		Query sqlQuery = 
			super.getHibernateSession().createSQLQuery(
					sql.toString(), "v", ValidacaoMensagem.class
				);

		return sqlQuery.list();
	}
	
	/**
	 * Cadastra validação mensagem.
	 * 
	 * @param validacao
	 * @throws HibernateException
	 * @throws SfingeHibernateException
	 */
	public void incluiValidacaoMensagem(ValidacaoMensagem validacao) 
		throws HibernateException, SfingeHibernateException
	{
		// Only hands the object to the current session; when the insert reaches the database
		// depends on flush and transaction handling done by the caller or the superclass.
		this.getHibernateSession().save(validacao);
	}

}
