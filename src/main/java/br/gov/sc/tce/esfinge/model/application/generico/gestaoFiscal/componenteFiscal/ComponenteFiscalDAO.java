/*
 * Reads, inserts, updates and deletes ComponenteFiscal records scoped to one unidade gestora,
 * always through the Hibernate session obtained from SfingeBusinessDAO. Most reads build native
 * SQL whose {alias.*} placeholder Hibernate expands into the mapped columns, so rows come back as
 * ComponenteFiscal entities; getChaveUnica uses a Criteria query on entity properties instead.
 * Every method except the single-argument list wraps HibernateException in
 * SfingeApplicationException with one code per kind of operation: 1303 for reads, 1304 for insert,
 * 1310 for update and 1309 for delete. Deletes hand an HQL query string to Session.delete, which
 * removes every object the query returns.
 */
package br.gov.sc.tce.esfinge.model.application.generico.gestaoFiscal.componenteFiscal;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.ComponenteFiscal;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class ComponenteFiscalDAO extends SfingeBusinessDAO {

	/**
	 * The session id goes to SfingeBusinessDAO, and every method later reaches the database only
	 * through super.getHibernateSession().
	 */
	public ComponenteFiscalDAO(String sfingeSessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sfingeSessionID);
	}

	/**
	 * 
	 * Description: Método para consultar uma lista de componentes fiscais.
	 * 
	 * @throws HibernateException
	 * @throws SfingeHibernateException
	 */
	public List getListComponenteFiscal(int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException {

		StringBuffer sql = new StringBuffer();
		sql.append("SELECT {c.*} FROM ComponenteFiscal c ");
		// The int is appended as a literal, so a unit of 7 yields "SELECT {c.*} FROM
		// ComponenteFiscal c Where identificadorUnidadeGestora = 7".
		sql.append("Where identificadorUnidadeGestora = " + identificadorUnidadeGestora);

		// The alias "c" must match the one in {c.*} for Hibernate to map the columns onto
		// ComponenteFiscal. Unlike the other reads, a HibernateException here is not wrapped and
		// reaches the caller as is.
		Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "c", ComponenteFiscal.class);
		return sqlQuery.list();
	}

	/**
	 * 
	 * Description: Método para consultar uma lista de componentes fiscais quando existe apenas um componente puxa todos.
	 * 
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public List getListComponenteFiscal(long idPoderOrgao, long idTipoPeriodo, int anoPeriodo, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {

		StringBuffer sql = new StringBuffer();
		try {
			sql.append("SELECT {c.*} FROM ComponenteFiscal c ");
			// All four conditions are ANDed, so a record is returned only when every one matches.
			// No match gives an empty list, not null.
			sql.append("WHERE c.identificadorPoderOrgao = " + idPoderOrgao);
			sql.append(" AND c.identificadorTipoPeriodo = " + idTipoPeriodo);
			sql.append(" AND c.anoPeriodo = " + anoPeriodo);
			sql.append(" AND c.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "c", ComponenteFiscal.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * 
	 * Description: Método para consultar uma lista de componentes fiscais quando existe apenas um componente puxa todos.
	 * 
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public List getListComponenteFiscal(long idPoderOrgao, long idTipoPeriodo, int anoPeriodo, int identificadorUnidadeGestora, int competencia) throws SfingeHibernateException, SfingeApplicationException {
		StringBuffer sql = new StringBuffer();
		try {
			sql.append("SELECT {c.*} FROM ComponenteFiscal c ");
			sql.append("WHERE c.identificadorPoderOrgao = " + idPoderOrgao);
			sql.append(" AND c.identificadorTipoPeriodo = " + idTipoPeriodo);
			sql.append(" AND c.anoPeriodo = " + anoPeriodo);
			sql.append(" AND c.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			// This is the previous filter narrowed by competencia. For example, inputs (3, 2, 5,
			// 7, 4) append "AND c.competencia = 4" after the four earlier conditions.
			sql.append(" AND c.competencia = " + competencia);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "c", ComponenteFiscal.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * 
	 * Description: Método para consultar uma lista de componentes fiscais quando existe apenas um componente.
	 * 
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public ComponenteFiscal getListComponenteFiscal(long idPoderOrgao, long idTipoPeriodo, int anoPeriodo, int identificadorUnidadeGestora, int competencia, int idComponente) throws SfingeHibernateException, SfingeApplicationException {

		StringBuffer sql = new StringBuffer();
		try {
			sql.append("SELECT {c.*} FROM ComponenteFiscal c ");
			sql.append("WHERE c.identificadorPoderOrgao = " + idPoderOrgao);
			sql.append(" AND c.identificadorTipoPeriodo = " + idTipoPeriodo);
			sql.append(" AND c.anoPeriodo = " + anoPeriodo);
			sql.append(" AND c.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" AND c.competencia = " + competencia);
			sql.append(" AND c.identificadorComponente = " + idComponente);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "c", ComponenteFiscal.class);
			// uniqueResult returns null when nothing matches. If more than one row matches, it
			// throws a HibernateException, which is then rethrown as code 1303.
			return (ComponenteFiscal) sqlQuery.uniqueResult();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * 
	 * Description: Método para consultar uma lista de componentes fiscais do período.
	 * 
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getListComponenteFiscalPeriodo(long idPoderOrgao, long idTipoPeriodo, int anoPeriodo, int identificadorUnidadeGestora, int numPeriodo) throws SfingeHibernateException, SfingeApplicationException {

		StringBuffer sql = new StringBuffer();
		try {
			sql.append("SELECT {c.*} FROM ComponenteFiscal c ");
			sql.append("WHERE c.identificadorPoderOrgao = " + idPoderOrgao);
			sql.append(" AND c.identificadorTipoPeriodo = " + idTipoPeriodo);
			sql.append(" AND c.anoPeriodo = " + anoPeriodo);
			sql.append(" AND c.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			// This has the same four base filters as the list overloads, but restricts by
			// numeroPeriodo instead of competencia.
			sql.append(" AND c.numeroPeriodo = " + numPeriodo);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "c", ComponenteFiscal.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * 
	 * Description: Método para inclusão de um ComponenteFiscal.
	 * 
	 */
	
	public ComponenteFiscal incluirComponenteFiscal(ComponenteFiscal componenteFiscal, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			// The unidade gestora is passed on to the base salvar. The method returns the very
			// instance it received, not a reloaded copy.
			super.salvar(componenteFiscal, identificadorUnidadeGestora);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304, e);
		}
		return componenteFiscal;
	}

	/**
	 * 
	 * Description: Método para alterar um ComponenteFiscal.
	 * 
	 * @throws SfingeHibernateException
	 */
	
	public ComponenteFiscal alterarComponenteFiscal(ComponenteFiscal componenteFiscal, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			// This works like the insert: the base update gets the unit id, and a failure is
			// rethrown with its own code, 1310.
			super.update(componenteFiscal, identificadorUnidadeGestora);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1310, e);
		}

		return componenteFiscal;
	}

	/**
	 * 
	 * Description: Método para excluir um ComponenteFiscal.
	 * 
	 * @throws SfingeHibernateException
	 */
	
	public void excluirComponenteFiscal(ComponenteFiscal componenteFiscal, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {

		try {
			StringBuffer sql = new StringBuffer();
			// This string is HQL, using entity and property names, not native SQL. Because the id
			// is ANDed with the unidade gestora, a record that belongs to another unit matches
			// nothing, so nothing is deleted and no error is raised.
			sql.append("SELECT componenteFiscal FROM ComponenteFiscal componenteFiscal ");
			sql.append("WHERE componenteFiscal.id = " + componenteFiscal.getId());
			sql.append(" AND  componenteFiscal.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			super.getHibernateSession().delete(sql.toString());
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309, e);
		}

	}
	
	
	/**
	 * Every ComponenteFiscal with the given competencia is deleted, whatever its unidade gestora,
	 * since the query has no unit condition. Failures share code 1309 with
	 * excluirComponenteFiscal.
	 */
	public void excluiComponenteFiscalPorCometencia(int numeroCompetencia) throws SfingeHibernateException, SfingeApplicationException {

		try {
			StringBuffer sql = new StringBuffer();
			sql.append("select c FROM ComponenteFiscal c ");
			sql.append("WHERE c.competencia = " + numeroCompetencia);

			super.getHibernateSession().delete(sql.toString());
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309, e);
		}

	}

	/**
	 * Description: Método para consultar uma lista de ComponenteFiscal por competencia.
	 * 
	 * @throws HibernateException
	 * @throws SfingeHibernateException
	 */

	public List getListComponenteFiscal(long competencia, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException, SfingeApplicationException {

		StringBuffer sql = new StringBuffer();
		try {
			sql.append("SELECT {componenteFiscal.*} FROM ComponenteFiscal componenteFiscal ");
			// Here competencia is a long, while the five-argument overload takes it as an int.
			// Either way it is appended as a plain number.
			sql.append("WHERE componenteFiscal.competencia = " + competencia);
			sql.append(" AND  componenteFiscal.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			// The alias is the full word "componenteFiscal", and it must match the
			// {componenteFiscal.*} placeholder written above.
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "componenteFiscal", ComponenteFiscal.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}

	}

	/**
	 * 
	 * Description: Método para o retornar a chave única do componente já cadastrado.
	 * 
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public ComponenteFiscal getChaveUnica(int anoPeriodo, int numeroPeriodo, long idPoderOrgao, long idTipoPeriodo, long idComponente, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			ComponenteFiscal componenteFiscal = null;
			// Criteria compares against mapped property paths, so each value's wrapper type must
			// match the mapping. That is why idPoderOrgao is narrowed to an Integer while the
			// tipoPeriodo and componente ids stay Long; a value beyond the int range loses its
			// high bits in the cast. The result is null when no record matches, and more than one
			// match raises code 1303.
			componenteFiscal = (ComponenteFiscal) super.getHibernateSession().createCriteria(ComponenteFiscal.class).add(Expression.eq("anoPeriodo", new Integer(anoPeriodo))).add(Expression.eq("numeroPeriodo", new Integer(numeroPeriodo))).add(Expression.eq("poderOrgao.id", new Integer((int) idPoderOrgao))).add(Expression.eq("tipoPeriodo.id", new Long(idTipoPeriodo))).add(Expression.eq("componente.id", new Long(idComponente)))
					.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).uniqueResult();

			return componenteFiscal;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}
}
