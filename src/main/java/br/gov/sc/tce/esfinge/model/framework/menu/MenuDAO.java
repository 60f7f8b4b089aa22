/*
 * Loads every Interfaces row with a native SQL query that maps the INTERFACES alias to the entity,
 * and closes the Hibernate session afterwards.
 */
package br.gov.sc.tce.esfinge.model.framework.menu;

import br.gov.sc.tce.esfinge.common.model.beans.menu.Interfaces;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;

public class MenuDAO extends SfingeBusinessDAO {
    
    public MenuDAO(String sfingeSessionID) throws SfingeHibernateException {
        super(sfingeSessionID);
    }
    
	public List getInterfaces() throws SfingeHibernateException, SfingeApplicationException{
		List interfaces = null;
		try {            
            // The braces are Hibernate alias placeholders, which are expanded to the entity's
            // mapped columns.
            String sql = "SELECT {INTERFACES.*} FROM INTERFACES {INTERFACES} ";
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql, "INTERFACES", Interfaces.class);
            interfaces = sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(32l,e);
		}
		finally{
			// Runs on success and on failure, so the session is closed after each call; a
			// HibernateException is rethrown as code 32.
			closeHibernateSession();
		}
		
		return interfaces;
	}
}
