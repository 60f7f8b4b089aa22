/*
 * Reads SubFuncao records through the Hibernate session inherited from TabelaBasicaDAO, which the
 * constructor sets up from a session ID. The list methods run an HQL query and copy the returned
 * iterator into a list. getChaveUnica uses a Criteria query instead. Every HibernateException is
 * rethrown as SfingeApplicationException with code 1303, so callers deal with a single error type.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.subFuncao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.SubFuncao;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.type.Type;

public class SubFuncaoDAO extends TabelaBasicaDAO {

    /**
     * The session ID goes to TabelaBasicaDAO, which is where getHibernateSession later gets the
     * session that every query here runs on.
     */
    public SubFuncaoDAO(String sfingeSessionID) throws SfingeApplicationException, SfingeHibernateException {
        super(sfingeSessionID);
    }

    /**
     * Returns every SubFuncao row with no filter; an empty table gives an empty list, not null.
     */
    public List getSubFuncao() throws SfingeApplicationException, SfingeHibernateException {

        try {
            String strSql = "";
            List subFuncao = new ArrayList();

            strSql += "select subFuncao from SubFuncao subFuncao";

            // The loop below copies every row from the iterator into the list before it is
            // returned.
            Iterator it = super.getHibernateSession().iterate(strSql);

            while (it.hasNext()) {
                subFuncao.add(it.next());
            }
            return subFuncao;
        }
        catch (HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }
    }

    /**
     * Lists the sub-functions active on the given competence date, including those
     * activated by then that were never deactivated.
     */
    public List getTipoSubFuncao(String strDataCompetencia) throws SfingeApplicationException,
                                                           SfingeHibernateException {
        try {
            StringBuffer strSql = new StringBuffer();
            List subFuncao = new ArrayList();

            strSql.append("select subFuncao ");
            strSql.append("from SubFuncao subFuncao ");         
            // The activation bound applies to every row; a sub-function activated after the
            // competence date is left out even if it was never deactivated.
            strSql.append("where subFuncao.dataAtivacao <= ?");
            strSql.append(" and (subFuncao.dataDesativacao >= ?");
            strSql.append(" or subFuncao.dataDesativacao is null) ");
            

            // The same competence string is bound to both placeholders, typed as STRING.
            Iterator it = super.getHibernateSession().iterate(strSql.toString(),
                    new Object[] { strDataCompetencia, strDataCompetencia },
                    new Type[] { Hibernate.STRING, Hibernate.STRING });

            while (it.hasNext()) {
                subFuncao.add(it.next());
            }
            return subFuncao;
        }
        catch (HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }
    }


	/**
	 * The id is concatenated into the query text as a long literal. The method returns null, not
	 * an empty list, when no row matches.
	 */
	public List getSubFuncao(long idSubFuncao)
				throws SfingeHibernateException, SfingeApplicationException {
		try {
			List lstSubFuncao = null;
			StringBuffer strSql = new StringBuffer();
			strSql.append("select subFuncao ");
			strSql.append("from SubFuncao subFuncao ");
			strSql.append("where subFuncao.id = " + idSubFuncao);

			Iterator it = super.getHibernateSession().iterate(strSql.toString());

			while (it.hasNext()) {
				lstSubFuncao = new ArrayList();
				lstSubFuncao.add(it.next());
			}
			return lstSubFuncao;
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Matches the codigoSubFuncao property with a Criteria equality. uniqueResult gives null when
	 * nothing matches, and a HibernateException when more than one row matches, which becomes code
	 * 1303 here.
	 */
	public SubFuncao getChaveUnica(long codigoSubFuncao)
				throws SfingeApplicationException, SfingeHibernateException {
		try {
			SubFuncao subFuncao = null;

			subFuncao = (SubFuncao) super.getHibernateSession().createCriteria(SubFuncao.class).add(
							Expression.eq("codigoSubFuncao", new Long(codigoSubFuncao))).uniqueResult();
			return subFuncao;
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

}
