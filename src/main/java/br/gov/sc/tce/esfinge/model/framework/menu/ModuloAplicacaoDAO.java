/*
 * Queries ModuloAplicacao rows by application type through the Hibernate session of the DAO's
 * session ID.
 */
package br.gov.sc.tce.esfinge.model.framework.menu;

import br.gov.sc.tce.esfinge.common.model.beans.menu.ModuloAplicacao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

public class ModuloAplicacaoDAO extends SfingeBusinessDAO {

	public ModuloAplicacaoDAO(String sfingeSessionID) throws SfingeHibernateException {
		super(sfingeSessionID);
	}

	/**
	 * Returns each row whose identificadorTipoAplicacao equals the argument, which may be an empty
	 * list. The int is boxed because the criterion compares objects, and query failures become
	 * code 34.
	 */
	public List listar(final int identificadorTipoAplicacao) throws SfingeHibernateException, SfingeApplicationException {
		List results = null;
		try {
			results = super.getHibernateSession().createCriteria(ModuloAplicacao.class)
				.add(Expression.eq("identificadorTipoAplicacao", new Integer(identificadorTipoAplicacao)))
				.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(34l,e);
		}
		return results;
	}

}
