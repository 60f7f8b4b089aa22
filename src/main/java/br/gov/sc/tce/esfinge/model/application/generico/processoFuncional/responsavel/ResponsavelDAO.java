/*
 * Reads and writes Responsavel records for one unidade gestora at a time, using the Hibernate
 * session that SfingeBusinessDAO provides. Most finders build native SQL with {alias.*}
 * placeholders so that Hibernate maps each row to a Responsavel. HQL is used where a subquery or a
 * query-driven delete is needed, Criteria is used for the unique-key lookup, and inserts and
 * updates go through the inherited salvar and update. Numeric arguments are appended directly into
 * the query text. Every HibernateException is wrapped in a SfingeApplicationException whose code
 * tells callers which operation failed: 1303 for most lookups, 150 for the competencia lookup, and
 * 1304, 1310 and 1309 for insert, update and delete.
 */
package br.gov.sc.tce.esfinge.model.application.generico.processoFuncional.responsavel;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.Responsavel;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class ResponsavelDAO extends SfingeBusinessDAO {
	/**
	 * The session id is handed to the base DAO, which can itself fail with either Sfinge exception
	 * before any query runs.
	 */
	public ResponsavelDAO(String sfingeSessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sfingeSessionID);
	}

	/**
	 * 
	 * @param numeroCPFResponsavel
	 *            CPF do Responsavel
	 * @param identificadorUnidadeGestora
	 */
	public List getListResponsavelPorCPF(long numeroCPFResponsavel, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {
		try {
			StringBuffer sql = new StringBuffer();
			// Hibernate expands {responsavel.*} into the mapped columns of the alias given to
			// createSQLQuery, so this alias must match the "responsavel" argument below.
			sql.append("SELECT {responsavel.*} FROM Responsavel {responsavel} ");
			// For example, CPF 123 and unit 7 give the clause WHERE numeroCpf = 123 AND
			// identificadorUnidadeGestora = 7.
			sql.append(new StringBuilder(" WHERE numeroCpf = ").append(numeroCPFResponsavel).toString());
			sql.append(new StringBuilder(" AND   identificadorUnidadeGestora = ")
					.append(identificadorUnidadeGestora).toString());
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "responsavel",
					Responsavel.class);
			// When no row matches, the result is an empty list, not null.
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * 
	 * @param identificadorUnidadeGestora
	 */
	public List getListResponsavel( int identificadorUnidadeGestora) throws SfingeHibernateException,
			SfingeApplicationException {
		try {			
		  StringBuffer sql = new StringBuffer();
		  sql.append("SELECT {responsavel.*} FROM Responsavel {responsavel} ");
		  // This is the CPF query without the CPF filter, so it returns every Responsavel of the
		  // unit, whatever its competencia.
		  sql.append(new StringBuilder(" WHERE identificadorUnidadeGestora = ")
				.append(identificadorUnidadeGestora).toString());
		  Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "responsavel", Responsavel.class);
		  return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	public List getListConsultaResponsavel( int identificadorUnidadeGestora) throws SfingeHibernateException,
			SfingeApplicationException {
		try {
			StringBuffer sql = new StringBuffer();
			// It filters only by unit, like getListResponsavel, but names the alias resp and
			// qualifies the column with it.
			sql.append("SELECT {resp.*} FROM Responsavel resp ");					
			sql.append(new StringBuilder(" WHERE   resp.identificadorUnidadeGestora = ")
				.append(identificadorUnidadeGestora).toString());
			Query sqlQuery =  super.getHibernateSession().createSQLQuery(sql.toString(), "resp", Responsavel.class);
		    return sqlQuery.list();	
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Método que retorna o responsavel pelo cpf baseado na ultima competencia
	 * cadastrada
	 * 
	 * @param cpfResponsavel
	 *            CPF do responsavel
	 */
	public List getResponsavelCpfCompetencia(long cpfResponsavel, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {
		// The iterator's results are copied here so that this finder also returns a List.
		List resp = new ArrayList();
		try {
			StringBuffer sql = new StringBuffer();
			// This is HQL over the mapped entity: it keeps the CPF's rows whose competencia equals
			// the highest competencia that the same CPF has in the same unit. For example, if the
			// CPF has rows with competencia 5 and 8 in unit 7, only the rows with 8 are returned.
			sql.append("SELECT responsavel FROM Responsavel responsavel");
			sql.append(new StringBuilder(" WHERE responsavel.numeroCpf = ").append(cpfResponsavel).toString());
			sql.append(" AND   responsavel.competencia = ");
			sql.append(" (SELECT MAX(r.competencia) FROM Responsavel r");
			sql.append(new StringBuilder(" WHERE r.identificadorUnidadeGestora = ")
					.append(identificadorUnidadeGestora).toString());
			// The appended parenthesis closes the subquery. The unit filter that follows therefore
			// applies to the outer query, so both levels are restricted to the same unit.
			sql.append(new StringBuilder(" AND   r.numeroCpf = ").append(cpfResponsavel).append(")")
					.toString());
			sql.append(new StringBuilder(" AND   responsavel.identificadorUnidadeGestora = ")
					.append(identificadorUnidadeGestora).toString());
			// iterate runs the HQL and yields the matches one at a time, and the loop drains them
			// all.
			Iterator it = super.getHibernateSession().iterate(sql.toString());
			while (it.hasNext()) {
				resp.add(it.next());
			}
			return resp;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(150L, e);
		}
	}

	/**
	 * 
	 * @param responsavel
	 *            Responsavel
	 */
	public Responsavel incluirResponsavel(Responsavel responsavel, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {
		try {
			// The inherited salvar receives the unit id, and the method returns the same instance
			// that was passed in.
			super.salvar(responsavel, identificadorUnidadeGestora);
			return responsavel;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304L, e);
		}
	}

	/**
	 * 
	 * @param responsavel
	 *            Responsavel
	 */
	public Responsavel alterarResponsavel(Responsavel responsavel, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {
		try {
			// As with inclusion, the caller gets back the same instance it passed in, after update
			// has run for the unit.
			super.update(responsavel, identificadorUnidadeGestora);
			return responsavel;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1310L, e);
		}
	}

	/**
	 * @param idResponsavel
	 *            Identificador do Responsavel
	 * @param identificadorUnidadeGestora
	 *            Identificador da unidade gestora
	 */
	public void excluirResponsavel(long idResponsavel, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {
		try {
			StringBuffer sql = new StringBuffer();
			// Session.delete with a query string loads every object the HQL returns and deletes
			// each one. If the id does not exist in the given unit, nothing is deleted and no
			// error is raised.
			sql.append("SELECT responsavel FROM Responsavel responsavel ");
			sql.append(new StringBuilder(" WHERE responsavel.id = ").append(idResponsavel).toString());
			sql.append(new StringBuilder(" AND   responsavel.identificadorUnidadeGestora = ")
					.append(identificadorUnidadeGestora).toString());
			super.getHibernateSession().delete(sql.toString());
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309L, e);
		}
	}

	/**
	 * 
	 * @param identificador
	 *            Long
	 * @param identificadorUnidadeGestora
	 */
	public Responsavel getResponsavelPorId(long identificador, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {responsavel.*} FROM Responsavel responsavel ");
			sql.append(new StringBuilder(" WHERE identificador = ")
					.append(identificador).toString());
			sql.append(new StringBuilder(" AND   identificadorUnidadeGestora = ")
					.append(identificadorUnidadeGestora).toString());
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "responsavel",
					Responsavel.class);
			// Because at most one row is fetched, uniqueResult returns that row, or null when none
			// matches, and does not fail on duplicate ids.
			sqlQuery.setMaxResults(1);
			return (Responsavel) sqlQuery.uniqueResult();			
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Método que retorna uma lista de responsaveis tendo por filtro somente a
	 * competencia
	 * 
	 * @param competencia
	 *            Long
	 * 
	 * @param identificadorUnidadeGestora
	 */
	public List getListResponsavelPorCompetencia(long competencia, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {responsavel.*} FROM Responsavel {responsavel} ");
			// For example, competencia 8 and unit 7 give the clause WHERE competencia = 8 AND
			// identificadorUnidadeGestora = 7, across all CPFs.
			sql.append(new StringBuilder(" WHERE competencia = ").append(competencia).toString());
			sql.append(new StringBuilder(" AND   identificadorUnidadeGestora = ")
					.append(identificadorUnidadeGestora).toString());
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "responsavel",
					Responsavel.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Busca o responsavel pela chave unica (CPF e unidade gestora).
	 * 
	 * @param numeroCpf
	 * @param identificadorUnidadeGestora
	 */
	public Responsavel getChaveUnica(long numeroCpf, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			Responsavel responsavel = null;            
            // The values are boxed as Long and Integer because Expression.eq takes objects.
            // uniqueResult gives null when nothing matches, and more than one match raises a
            // HibernateException, which is rethrown as code 1303.
            responsavel = (Responsavel) super.getHibernateSession().createCriteria(Responsavel.class)
					.add(Expression.eq("numeroCpf", new Long(numeroCpf))).add(
							Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
							.uniqueResult();
            return responsavel;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
}
