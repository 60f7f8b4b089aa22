/*
 * Reads FonteBase records through the Hibernate session that SfingeBusinessDAO opens for the given
 * session ID. It returns either every row, through a native SQL query, or one row by its id,
 * through a criteria lookup.
 */
package br.gov.sc.tce.esfinge.model.application.generico.importacao.fonteBase;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.generico.application.importacao.beans.FonteBase;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class FonteBaseDAO extends SfingeBusinessDAO {

	public FonteBaseDAO(String sfingeSessionID) throws SfingeHibernateException {
		super(sfingeSessionID);

	}
	
	public List getListFonteBase () throws HibernateException, SfingeHibernateException{
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT {f.*} FROM FonteBase f ");
		// The alias "f" binds the {f.*} placeholder to FonteBase, so Hibernate expands it to that
		// class's mapped columns and builds one entity per row.
		Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),  "f", FonteBase.class);
		return sqlQuery.list();
	}
	
	public FonteBase getFonteBase (long identificador) throws HibernateException, SfingeHibernateException{
		FonteBase fonteBase = null;
		// uniqueResult gives null when no row has this id.
		fonteBase = (FonteBase) super.getHibernateSession().createCriteria(FonteBase.class)
			.add(Expression.eq("id", new Long(identificador))).uniqueResult();
		return fonteBase;
	}
}
