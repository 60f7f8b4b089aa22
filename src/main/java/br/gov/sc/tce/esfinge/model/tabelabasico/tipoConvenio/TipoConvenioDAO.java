/*
 * Reads TipoConvenio records through the Hibernate session that TabelaBasicaDAO opens for the
 * session ID passed to the constructor. getListTipoConvenio runs an HQL query filtered by a
 * competence date and copies the matches into a new list. getChaveUnica looks up one record by its
 * code with a Criteria query. Both methods wrap any HibernateException in
 * SfingeApplicationException with code 1303, so callers catch a single exception type for
 * data-access failures.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoConvenio;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoConvenio;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class TipoConvenioDAO extends TabelaBasicaDAO {

	public TipoConvenioDAO(String sessionID)
			throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	/**
	 * Returns every TipoConvenio whose activation window contains strDataCompetencia, including
	 * one activated by then that has no deactivation date.
	 */
	public List getListTipoConvenio(String strDataCompetencia)
			throws SfingeApplicationException, SfingeHibernateException {

		List lstTipoConvenio = new ArrayList();
		StringBuffer strSql = new StringBuffer();

		try {
			strSql
					.append("Select tipoConvenio From TipoConvenio tipoConvenio");

			strSql.append(" where tipoConvenio.dataAtivacao  <= :dataCompetencia");
			strSql.append(" and (tipoConvenio.dataDesativacao >= :dataCompetencia");
			// The OR sits inside the parentheses, so a row with a null dataDesativacao is
			// returned only if its dataAtivacao is on or before the given date.
			strSql.append(" or tipoConvenio.dataDesativacao is null )");

			// the competence date is bound as a parameter instead of being concatenated
			Query query = super.getHibernateSession().createQuery(strSql.toString());
			query.setString("dataCompetencia", strDataCompetencia);

			// iterate hands entities back through the session as the loop advances, so the loop
			// copies them into its own ArrayList; an empty result gives an empty list, never null.
			Iterator it = query.iterate();

			while (it.hasNext()) {
				lstTipoConvenio.add(it.next());
			}

			return lstTipoConvenio;

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Returns the record whose codigoTipoConvenio equals the argument, or null when none matches;
	 * if several match, uniqueResult throws a HibernateException, which is wrapped like any other.
	 */
	public TipoConvenio getChaveUnica(int codigoTipoConvenio)
			throws SfingeApplicationException, SfingeHibernateException {

		try {
			TipoConvenio tipoConvenio = null;

			tipoConvenio = (TipoConvenio) super.getHibernateSession()
					.createCriteria(TipoConvenio.class).add(
							Expression.eq("codigoTipoConvenio",
									new Integer(codigoTipoConvenio)))
					.uniqueResult();

			return tipoConvenio;

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

}
