/*
 * Reads ElementoDespesa records through the Hibernate session that TabelaBasicaDAO provides for
 * the session ID given at construction. Each method builds one HQL, criteria or native SQL query
 * and returns the matches. The date-filtered lookups bind the competence value as a string
 * parameter and copy the lazy iterate() results into a fresh ArrayList, so callers get a plain
 * list. Every HibernateException is rethrown as SfingeApplicationException with code 1303, so
 * callers only ever handle that one type for a failed read.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.elementoDespesa;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.ElementoDespesa;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class ElementoDespesaDAO extends TabelaBasicaDAO {

    /**
     * Only forwards the session ID; the checked exceptions are the ones the TabelaBasicaDAO
     * constructor declares.
     */
    public ElementoDespesaDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
        super(sessionID);
    }


    /**
     * Returns elements whose activation/deactivation window holds the competence date, together
     * with elements activated by then whose dataDesativacao is null. The date goes in as a String,
     * so the comparison depends on how the database converts that text against the stored columns.
     */
    public List getElementoDespesa(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
        StringBuffer strSql = new StringBuffer();
        List list = new ArrayList();
        try {
            strSql.append("Select elementoDespesa From ElementoDespesa elementoDespesa ");
            strSql.append("where elementoDespesa.dataAtivacao <= :dataCompetencia");
            strSql.append(" and (elementoDespesa.dataDesativacao >= :dataCompetencia");
            strSql.append(" or elementoDespesa.dataDesativacao is null)");
            Query query = this.getHibernateSession().createQuery(strSql.toString());
            query.setString("dataCompetencia", strDataCompetencia);
            // With iterate(), Hibernate loads each entity as next() is called, so the list has to
            // be filled here while the session is open rather than handed out as an iterator.
            Iterator it = query.iterate();
            while (it.hasNext()) {
                list.add(it.next());
            }
            return list;
        } catch (HibernateException e) {
            // Every read in this class maps a HibernateException to the same code 1303, keeping
            // the original as the cause.
            throw new SfingeApplicationException(1303, e);
        }
    }

    /**
     * Same date filter as getElementoDespesa, with an extra codigoElemento > 0 condition placed
     * ahead of the date window. The HQL text is the same as getElementoDespesaEmpenho apart from
     * one leading space.
     */
    public List getElementoDespesaUG(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
        StringBuffer strSql = new StringBuffer();
        List list = new ArrayList();
        try {
            strSql.append("Select elementoDespesa From ElementoDespesa elementoDespesa ");
            strSql.append("where elementoDespesa.codigoElemento > 0");
            strSql.append(" and elementoDespesa.dataAtivacao <= :dataCompetencia");
            strSql.append(" and (elementoDespesa.dataDesativacao >= :dataCompetencia");
            strSql.append(" or elementoDespesa.dataDesativacao is null)");
            Query query = this.getHibernateSession().createQuery(strSql.toString());
            query.setString("dataCompetencia", strDataCompetencia);
            Iterator it = query.iterate();
            while (it.hasNext()) {
                list.add(it.next());
            }
            return list;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }
    }

    /**
     * Retorna os elementos de despesa ativos entre as competencias passadas como parametro.
     */
    public List getElementoDespesaPorCompetencia(String competenciaInicial, String competenciaFinal) throws SfingeApplicationException, SfingeHibernateException {
        // Keeps elements already active at competenciaInicial that either stay active at least
        // until competenciaFinal or have no deactivation date. Worked case with activation 3 and
        // deactivation 9: the range 4..8 matches, but 2..8 fails the activation test and 4..10
        // fails the deactivation test.
        StringBuffer strSql = new StringBuffer();
        List list = new ArrayList();
        try {
            strSql.append("Select elementoDespesa From ElementoDespesa elementoDespesa ");
            strSql.append("where (elementoDespesa.dataAtivacao <= :competenciaInicial");
            strSql.append(" and elementoDespesa.dataDesativacao >= :competenciaFinal )");
            strSql.append(" or (elementoDespesa.dataAtivacao <= :competenciaInicial");
            strSql.append(" and elementoDespesa.dataDesativacao is null )");
            Query query = this.getHibernateSession().createQuery(strSql.toString());
            // Both bounds are bound as strings, like the single competence date in the other
            // queries.
            query.setString("competenciaInicial", competenciaInicial);
            query.setString("competenciaFinal", competenciaFinal);
            Iterator it = query.iterate();
            while (it.hasNext()) {
                list.add(it.next());
            }
            return list;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }
    }

    /**
     * Retorna todos os elementos de despesa.
     */
    public List getListElementoDespesa() throws SfingeApplicationException, SfingeHibernateException {
        StringBuffer strSql = new StringBuffer();
        List list = new ArrayList();
        try {
            strSql.append("Select elementoDespesa From ElementoDespesa elementoDespesa ");
            // Calls iterate(String) on the session directly because the query takes no parameters;
            // no date or code filter is applied.
            Iterator it = this.getHibernateSession().iterate(strSql.toString());
            while (it.hasNext()) {
                list.add(it.next());
            }
            return list;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }
    }

    /**
     * Looks up one element by codigoElemento through a Criteria. uniqueResult() gives null when
     * nothing matches, and several matching rows make Hibernate throw, which surfaces here as
     * error 1303.
     */
    public ElementoDespesa getChaveUnica(int codigoElemento) throws SfingeApplicationException, SfingeHibernateException {
        try {
            ElementoDespesa elementoDespesa = null;
            // The int is boxed because Expression.eq compares against an Object value.
            elementoDespesa = (ElementoDespesa) this.getHibernateSession().createCriteria(ElementoDespesa.class).add(Expression.eq("codigoElemento", new Integer(codigoElemento))).uniqueResult();
            return elementoDespesa;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }
    }

    /**
     * The HQL is the same as getElementoDespesaUG: the codigoElemento > 0 condition comes before
     * the date window on dataAtivacao/dataDesativacao.
     */
    public List getElementoDespesaEmpenho(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
        StringBuffer strSql = new StringBuffer();
        List list = new ArrayList();
        try {
            strSql.append(" Select elementoDespesa From ElementoDespesa elementoDespesa ");
            strSql.append(" where elementoDespesa.codigoElemento > 0");
            strSql.append(" and elementoDespesa.dataAtivacao <= :dataCompetencia");
            strSql.append(" and (elementoDespesa.dataDesativacao >= :dataCompetencia");
            strSql.append(" or elementoDespesa.dataDesativacao is null)");
            Query query = this.getHibernateSession().createQuery(strSql.toString());
            query.setString("dataCompetencia", strDataCompetencia);
            Iterator it = query.iterate();
            while (it.hasNext()) {
                list.add(it.next());
            }
            return list;

        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }
    }

    /**
     * Retorna uma lista de ElemDespesa onde o codigo seja diferente de 0.
     * 
     * @param strDataCompetencia
     *            data de competencia.
     * @return List
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */

    public List getElementoDespesaNotCodigo0(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
        // Uses <> 0 rather than > 0, so negative codes pass this filter even though
        // getElementoDespesaUG and getElementoDespesaEmpenho would drop them.
        StringBuffer strSql = new StringBuffer();
        List list = new ArrayList();
        try {
            strSql.append("Select elementoDespesa From ElementoDespesa elementoDespesa ");
            strSql.append(" where elementoDespesa.codigoElemento <> 0");
            strSql.append(" and elementoDespesa.dataAtivacao <= :dataCompetencia");
            strSql.append(" and (elementoDespesa.dataDesativacao >= :dataCompetencia");
            strSql.append(" or elementoDespesa.dataDesativacao is null)");
            Query query = this.getHibernateSession().createQuery(strSql.toString());
            query.setString("dataCompetencia", strDataCompetencia);
            Iterator it = query.iterate();
            while (it.hasNext()) {
                list.add(it.next());
            }
            return list;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }
    }

    /**
     * Overloads getElementoDespesa(String) with no date filter, through a native SQL query instead
     * of HQL. Hibernate expands {obj.*} into the mapped columns of alias obj and builds
     * ElementoDespesa objects from them. list() loads every row at once, unlike the iterate()
     * loops above.
     */
    public List getElementoDespesa() throws SfingeHibernateException, SfingeApplicationException {
        try {
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT {obj.*}");
            sql.append(" FROM ElementoDespesa obj");

            Query sqlQuery = this.getHibernateSession().createSQLQuery(sql.toString(), "obj", ElementoDespesa.class);

            return sqlQuery.list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }
    }
}
