/*
 * Reads, saves, updates and deletes UnidadeOrcamentaria records through the Hibernate session
 * provided by SfingeBusinessDAO, and every query is limited to one identificadorUnidadeGestora.
 * Lookups use three styles: HQL run through iterate, native SQL whose {unidadeOrcamentaria.*}
 * placeholder maps rows to the entity through createSQLQuery, and a Criteria query. Each
 * HibernateException is wrapped in SfingeApplicationException with a fixed code per kind of
 * operation: 1303 for reads, 1304 for insert, 1310 for update and 1309 for delete. The session is
 * fetched from the superclass on every call, so nothing is cached in this class.
 */
package br.gov.sc.tce.esfinge.model.application.loa.unidadeOrcamentaria;

import br.gov.sc.tce.esfinge.common.application.loa.beans.UnidadeOrcamentaria;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class UnidadeOrcamentariaDAO extends SfingeBusinessDAO {

  /**
   * Passes the session ID to the superclass, which supplies the Hibernate session used by every
   * method below.
   */
  public UnidadeOrcamentariaDAO(final String sfingeSessionID) throws SfingeApplicationException, SfingeHibernateException {
    super(sfingeSessionID);
  }

  /**
   * Returns every unit of the given unidade gestora, or an empty list when none match.
   */
  public List getUnidadeOrcamentaria(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
    String strSql = "";
    List list = new ArrayList();

    try {
      // The int is joined straight into the HQL text, so the query reads, for example, "...
      // identificadorUnidadeGestora = 3".
      strSql += "Select unidadeOrcamentaria From UnidadeOrcamentaria unidadeOrcamentaria WHERE unidadeOrcamentaria.identificadorUnidadeGestora = " + identificadorUnidadeGestora;
      Iterator it = super.getHibernateSession().iterate(strSql);

      // iterate returns a lazy iterator, and the loop copies each element into the ArrayList so
      // the caller gets a plain list.
      while (it.hasNext())
        list.add(it.next());

    }
    catch (HibernateException e) {
      throw new SfingeApplicationException(1303, e);
    }

    return list;

  }

  /**
   * Filters on the budget ID as well as the unidade gestora. IdentificadorOrcamento is a raw
   * column name, so this string is native SQL and not HQL.
   */
  public List getListUnidadeOrcamentaria(long idOrcamento, boolean isCommit, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
    List unidadeOrcamentaria = new ArrayList();

    try {
      StringBuffer sql = new StringBuffer();
      sql.append("SELECT {unidadeOrcamentaria.*} FROM UnidadeOrcamentaria unidadeOrcamentaria ");
      sql.append("WHERE IdentificadorOrcamento" + " = " + idOrcamento);
      sql.append(" AND unidadeOrcamentaria.identificadorUnidadeGestora"+" = " + identificadorUnidadeGestora);

      // The alias "unidadeOrcamentaria" must match the {unidadeOrcamentaria.*} placeholder so
      // Hibernate can map the selected columns onto UnidadeOrcamentaria objects.
      Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "unidadeOrcamentaria", UnidadeOrcamentaria.class);
      // Replaces the empty ArrayList created above with the list Hibernate returns.
      unidadeOrcamentaria = sqlQuery.list();
    }
    catch (HibernateException e) {
      throw new SfingeApplicationException(1303, e);
    }

    return unidadeOrcamentaria;
  }

  /**
   * Wraps a lookup by primary key in a list for callers that expect one.
   */
  public List getUnidadeOrcamentariaId(long idUnidadeOrcamentaria, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
    List lstUnidadeOrcamentaria = new ArrayList();
    StringBuffer strSql = new StringBuffer();

    try {
      strSql.append("select unidadeOrcamentaria from UnidadeOrcamentaria unidadeOrcamentaria ");
      strSql.append("where unidadeOrcamentaria.id" + " = " + idUnidadeOrcamentaria);
      strSql.append(" AND unidadeOrcamentaria.identificadorUnidadeGestora"+" = " + identificadorUnidadeGestora);

      Iterator it = super.getHibernateSession().iterate(strSql.toString());
      // Only the first match is added, so the list always holds zero or one element; id 7 with
      // unidade gestora 3 and one matching row gives a list of size 1.
      if (it.hasNext())
        lstUnidadeOrcamentaria.add(it.next());

    }
    catch (HibernateException e) {
      throw new SfingeApplicationException(1303, e);
    }

    return lstUnidadeOrcamentaria;
  }

  public UnidadeOrcamentaria incluirUnidadeOrcamentaria(UnidadeOrcamentaria unidadeOrcamentaria, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
    try {

      // The same instance that was passed in is returned, so the caller keeps working with its own
      // reference.
      super.salvar(unidadeOrcamentaria, identificadorUnidadeGestora);
      return unidadeOrcamentaria;
    }
    catch (HibernateException e) {
      throw new SfingeApplicationException(1304, e);
    }
  }

  public UnidadeOrcamentaria alterarUnidadeOrcamentaria(UnidadeOrcamentaria unidadeOrcamentaria, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
    try {
      // As with insert, the argument is returned as is and not read back from the database.
      super.update(unidadeOrcamentaria, identificadorUnidadeGestora);
      return unidadeOrcamentaria;
    }
    catch (HibernateException e) {
      throw new SfingeApplicationException(1310, e);
    }
  }

  public void excluirUnidadeOrcamentaria(long idUnidadeOrcamentaria, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {

    try {
      StringBuffer sql = new StringBuffer();
      sql.append("SELECT unidadeOrcamentaria FROM UnidadeOrcamentaria unidadeOrcamentaria ");
      sql.append("WHERE unidadeOrcamentaria.id" + " = " + idUnidadeOrcamentaria);
      sql.append(" AND unidadeOrcamentaria.identificadorUnidadeGestora"+" = " + identificadorUnidadeGestora);
      // The delete(String) form of the classic Hibernate Session takes a query, loads each
      // matching object and deletes it. The count it returns is not used here.
      super.getHibernateSession().delete(sql.toString());
    }
    catch (HibernateException e) {
      throw new SfingeApplicationException(1309, e);
    }
  }

  /**
   * Deletes every unit of the unidade gestora, whatever its ID or budget.
   */
  public void excluirUnidadeOrcamentaria(int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {

    try {
      StringBuffer sql = new StringBuffer();
      sql.append("SELECT unidadeOrcamentaria FROM UnidadeOrcamentaria unidadeOrcamentaria ");
      sql.append(" WHERE unidadeOrcamentaria.identificadorUnidadeGestora"+" = " + identificadorUnidadeGestora);
      super.getHibernateSession().delete(sql.toString());
    }
    catch (HibernateException e) {
      throw new SfingeApplicationException(1309, e);
    }
  }

  public UnidadeOrcamentaria getUnidadeOrcamentaria(long identificador, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

    try {
      StringBuffer sql = new StringBuffer();
      // Identificador is a raw column, so this is native SQL mapped to the entity in the same way
      // as getListUnidadeOrcamentaria.
      sql.append("SELECT {unidadeOrcamentaria.*} FROM UnidadeOrcamentaria unidadeOrcamentaria where Identificador = " + identificador);
      sql.append(" AND unidadeOrcamentaria.identificadorUnidadeGestora"+" = " + identificadorUnidadeGestora);
      Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "unidadeOrcamentaria", UnidadeOrcamentaria.class);

      // Limiting the result to one row lets uniqueResult return that row, or null when nothing
      // matches.
      sqlQuery.setMaxResults(1);
      return (UnidadeOrcamentaria) sqlQuery.uniqueResult();
    }
    catch (HibernateException e) {
      throw new SfingeApplicationException(1303, e);
    }
  }
  /**
   * Same native SQL mapping as the budget listing, but it filters on the competencia column.
   */
  public List getListUnidadeOrcamentariaPorCompetencia(long numCompetencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
    List unidadeOrcamentaria = new ArrayList();

    try {
      StringBuffer sql = new StringBuffer();
      sql.append("SELECT {unidadeOrcamentaria.*} FROM UnidadeOrcamentaria unidadeOrcamentaria ");
      sql.append("WHERE  competencia = " + numCompetencia);
      sql.append(" AND unidadeOrcamentaria.identificadorUnidadeGestora"+" = " + identificadorUnidadeGestora);

      Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "unidadeOrcamentaria", UnidadeOrcamentaria.class);
      unidadeOrcamentaria = sqlQuery.list();
    }
    catch (HibernateException e) {
      throw new SfingeApplicationException(1303, e);
    }

    return unidadeOrcamentaria;
}
/**
 * Finds the one unit identified by its code, its budget and its unidade gestora, and returns null
 * when no row matches.
 */
public UnidadeOrcamentaria getChaveUnica(int codigoUnidadeOrcamentaria, int idOrcamento, int identificadorUnidadeGestora)
  throws SfingeApplicationException, SfingeHibernateException {

    UnidadeOrcamentaria unidade = null;

    try {
      // Expression.eq takes objects, so the ints are boxed, and idOrcamento is boxed as a Long.
      // The path "orcamento.id" reaches the ID of the associated budget.
      unidade = (UnidadeOrcamentaria) super.getHibernateSession().createCriteria(UnidadeOrcamentaria.class)
                                                                 .add(Expression.eq("codigoUnidadeOrcamentaria", new Integer(codigoUnidadeOrcamentaria)))
                                                                 .add(Expression.eq("orcamento.id", new Long(idOrcamento)))
                                                                 .add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
                                                                 .uniqueResult();
    }
    catch (HibernateException e) {
      // A second matching row makes uniqueResult fail with a HibernateException, which then
      // surfaces with code 1303 like any other read error.
      throw new SfingeApplicationException(1303, e);
    }

    return unidade;
  }
}
