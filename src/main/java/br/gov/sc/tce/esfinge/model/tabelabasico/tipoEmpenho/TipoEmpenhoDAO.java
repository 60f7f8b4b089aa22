/*
 * Reads TipoEmpenho records through the Hibernate session that the parent DAO provides for a
 * session ID: either all records valid on a competence date, or the single record with a given int
 * code. Every HibernateException is rethrown as SfingeApplicationException 1303, so both methods
 * fail the same way.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoEmpenho;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoEmpenho;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

public class TipoEmpenhoDAO extends TabelaBasicaDAO {

    public TipoEmpenhoDAO(String sessionID) throws SfingeApplicationException,
	    SfingeHibernateException {
	super(sessionID);
    }

    /**
     * Returns every TipoEmpenho whose activation-to-deactivation interval contains the date,
     * together with every one activated by the date and lacking a deactivation date; when
     * nothing matches, the list is empty.
     */
    public List getListTipoEmpenho(String dataCompetencia) throws SfingeApplicationException,
	    SfingeHibernateException {
	try {
	    List list = new ArrayList();
	    StringBuffer sql = new StringBuffer();

	    sql.append("SELECT tipoEmpenho FROM TipoEmpenho tipoEmpenho ");
	    sql.append(" where tipoEmpenho.dataAtivacao  <= :dataCompetencia");
	    sql.append(" and (tipoEmpenho.dataDesativacao >= :dataCompetencia");
	    // A null dataDesativacao qualifies a record only when its dataAtivacao is not later
	    // than the competence date.
	    sql.append(" or tipoEmpenho.dataDesativacao is null )");

	    // the competence date is bound as a parameter instead of being concatenated into the query
	    Iterator it = super.getHibernateSession().createQuery(sql.toString())
		    .setString("dataCompetencia", dataCompetencia).iterate();
	    // Rows from iterate() are copied into the ArrayList that is returned.
	    while (it.hasNext())
		list.add(it.next());

	    return list;

	} catch (HibernateException e) {
	    throw new SfingeApplicationException(1303L, e);
	}
    }

    /**
     * The code is boxed as an Integer for the equality Criteria; uniqueResult gives null when no
     * row matches and raises a HibernateException, rethrown as 1303, when several match.
     */
    public TipoEmpenho getChaveUnica(int codigoTipoEmpenho) throws SfingeApplicationException,
	    SfingeHibernateException {
	try {
	    TipoEmpenho tipoEmpenho = null;

	    tipoEmpenho = (TipoEmpenho) super
		    .getHibernateSession()
		    .createCriteria(TipoEmpenho.class)
		    .add(Expression.eq("codigoTipoEmpenho", new Integer(
			    codigoTipoEmpenho))).uniqueResult();

	    return tipoEmpenho;
	} catch (HibernateException e) {
	    throw new SfingeApplicationException(1303L, e);
	}
    }
}
