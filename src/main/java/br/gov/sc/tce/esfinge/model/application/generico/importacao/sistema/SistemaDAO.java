/*
 * Reads Sistema records through the inherited Hibernate session, either all rows through native
 * SQL or a single one by id. It has the same shape as the FonteBase reader.
 */
package br.gov.sc.tce.esfinge.model.application.generico.importacao.sistema;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.generico.application.importacao.beans.Sistema;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class SistemaDAO extends SfingeBusinessDAO {

	public SistemaDAO(String sfingeSessionID) throws SfingeHibernateException {
		super(sfingeSessionID);

	}
	
	public List getListSistema () throws HibernateException, SfingeHibernateException{
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT {s.*} FROM Sistema s ");
		// The "s" alias makes Hibernate expand {s.*} into Sistema's mapped columns.
		Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),  "s", Sistema.class);
		return sqlQuery.list();
	}
	
	public Sistema getSistema (long identificador) throws HibernateException, SfingeHibernateException{
		Sistema sistema = null;
		// uniqueResult returns null when no Sistema has this id, and throws HibernateException if
		// more than one matches.
		sistema = (Sistema) super.getHibernateSession().createCriteria(Sistema.class)
			.add(Expression.eq("id", new Long(identificador))).uniqueResult();
		return sistema;
	}
	
	
}
