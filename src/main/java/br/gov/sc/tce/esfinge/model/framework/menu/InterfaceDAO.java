/*
 * Reads Interfaces records through the Hibernate session of the DAO's session ID: by primary key,
 * all of them, or by the xmDesc property. Each HibernateException is wrapped as application error
 * code 31.
 */
package br.gov.sc.tce.esfinge.model.framework.menu;

import br.gov.sc.tce.esfinge.common.model.beans.menu.Interfaces;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

public class InterfaceDAO extends SfingeBusinessDAO {

	public InterfaceDAO(String sfingeSessionID) throws SfingeHibernateException {
		super(sfingeSessionID);
	}
	
	public Interfaces getInterface(long id) throws SfingeHibernateException, SfingeApplicationException{
		try {
			// Session.get returns null when no row has this id, so callers receive null rather
			// than an exception.
			return (Interfaces) super.getHibernateSession().get(Interfaces.class, new Long(id));
		} catch (HibernateException e) {
			throw new SfingeApplicationException(31l,e);
		}		
	}
	
	public List getInterfaces() throws SfingeHibernateException, SfingeApplicationException{
		List interfaces = null;
		try {
			interfaces = super.getHibernateSession().createCriteria(Interfaces.class).list();
			return interfaces;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(31l,e);
		}		
	}

	public Interfaces getInterface(String xmlDesc) throws SfingeHibernateException, SfingeApplicationException {
		try {
			// uniqueResult returns null when nothing matches, and when more than one row matches
			// it throws, which is wrapped here as code 31.
			return (Interfaces) super.getHibernateSession().createCriteria(Interfaces.class)
				.add(Expression.eq("xmDesc", xmlDesc))
				.uniqueResult();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(31l,e);
		}
	}
}
