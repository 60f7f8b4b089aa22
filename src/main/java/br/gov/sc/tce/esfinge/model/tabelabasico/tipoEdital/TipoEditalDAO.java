/*
 * Reads TipoEdital records through the Hibernate session that the parent DAO provides for a
 * session ID: either all records valid on a competence date, or the single record with a given
 * long code. Both queries use the inherited session, and a HibernateException from either becomes
 * SfingeApplicationException 1303.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoEdital;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoEdital;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

public class TipoEditalDAO extends TabelaBasicaDAO {

    public TipoEditalDAO(String sessionID) throws SfingeApplicationException,
	    SfingeHibernateException {
	super(sessionID);
    }

    /**
     * Collects every TipoEdital whose activation-to-deactivation interval contains the date,
     * including one activated by then with a null deactivation date; when nothing matches, the
     * list is empty.
     */
    public List getListTipoEdital(String strDataCompetencia) throws SfingeApplicationException,
	    SfingeHibernateException {
	List listTipoEdital = new ArrayList();
	try {
	    StringBuffer sql = new StringBuffer();
	    sql.append("Select tipoEdital From TipoEdital tipoEdital");
	    sql.append(" where tipoEdital.dataAtivacao  <= :dataCompetencia");
	    sql.append(" and (tipoEdital.dataDesativacao >= :dataCompetencia");
	    // This or sits inside the parentheses, so records with no dataDesativacao are returned
	    // only if their dataAtivacao is on or before the date.
	    sql.append(" or tipoEdital.dataDesativacao is null )");
	    
	    // the competence date is bound as a parameter instead of being concatenated into the query
	    Iterator it = super.getHibernateSession().createQuery(sql.toString())
		    .setString("dataCompetencia", strDataCompetencia).iterate();
	    // Rows from iterate() are copied one by one into the list that is returned.
	    while (it.hasNext()) {
		listTipoEdital.add(it.next());
	    }

	} catch (HibernateException e) {
	    throw new SfingeApplicationException(1303L, e);
	}
	return listTipoEdital;
    }

    /**
     * The code is wrapped in a Long to match the property; uniqueResult gives null when no row
     * matches and raises a HibernateException, rethrown as 1303, when several match.
     */
    public TipoEdital getChaveUnica(long codigoTipoEdital) throws SfingeApplicationException,
	    SfingeHibernateException {
	try {
	    TipoEdital tipoEdital = null;

	    tipoEdital = (TipoEdital) super
		    .getHibernateSession()
		    .createCriteria(TipoEdital.class)
		    .add(Expression.eq("codigoTipoEdital", new Long(
			    codigoTipoEdital))).uniqueResult();

	    return tipoEdital;
	} catch (HibernateException e) {
	    throw new SfingeApplicationException(1303L, e);
	}
    }

}
