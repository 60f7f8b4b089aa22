/*
 * Reads TipoDotacao records through the Hibernate session that the parent DAO provides for a
 * session ID: either all records valid on a competence date, or the single record with a given
 * code. Both queries use the inherited session. Any HibernateException is rethrown as
 * SfingeApplicationException with code 1303, so callers only need to handle one exception type.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoDotacao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoDotacao;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

public class TipoDotacaoDAO extends TabelaBasicaDAO {

    public TipoDotacaoDAO(String sessionID) throws SfingeApplicationException,
	    SfingeHibernateException {
	super(sessionID);
    }

    /**
     * Returns a new list of every TipoDotacao whose activation-to-deactivation interval contains
     * the given date, including one activated by then with no deactivation date; when nothing
     * matches, the list is empty.
     */
    public List getTipoDotacao(String strDataCompetencia) throws SfingeApplicationException,
	    SfingeHibernateException {

	StringBuffer strSql = new StringBuffer();
	List list = new ArrayList();

	try {

	    strSql.append("Select tipoDotacao From TipoDotacao tipoDotacao ");
	    strSql.append("where tipoDotacao.dataAtivacao <= :dataCompetencia");
	    strSql.append(" and (tipoDotacao.dataDesativacao >= :dataCompetencia");
	    // The or sits inside the parenthesis, so a record whose dataDesativacao is null is
	    // returned only if its dataAtivacao is on or before the date.
	    strSql.append(" or tipoDotacao.dataDesativacao is null) ");

	    // the competence date is bound as a parameter instead of being concatenated into the query
	    Iterator it = super.getHibernateSession().createQuery(strSql.toString())
		    .setString("dataCompetencia", strDataCompetencia).iterate();
	    // iterate() hands back rows one by one, so they are copied into the ArrayList that becomes
	    // the result.
	    while (it.hasNext())
		list.add(it.next());

	} catch (HibernateException e) {
	    throw new SfingeApplicationException(1303L, e);
	}
	return list;
    }

    /**
     * Equality Criteria on codigoTipoDotacao; uniqueResult gives null when no row matches and
     * raises a HibernateException, rethrown as 1303, when several match.
     */
    public TipoDotacao getChaveUnica(int codigoTipoDotacao) throws SfingeApplicationException,
	    SfingeHibernateException {
	try {
	    TipoDotacao tipoDotacao = null;

	    tipoDotacao = (TipoDotacao) super
		    .getHibernateSession()
		    .createCriteria(TipoDotacao.class)
		    .add(Expression.eq("codigoTipoDotacao", new Integer(
			    codigoTipoDotacao))).uniqueResult();

	    return tipoDotacao;
	} catch (HibernateException e) {
	    throw new SfingeApplicationException(1303L, e);
	}
    }
}
