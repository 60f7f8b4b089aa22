/*
 * Loads NaturezaDespesaTipica records through the Hibernate session from TabelaBasicaDAO. Four
 * list methods share one native SQL query keyed on codigoNaturezaDespesaTipica. getChaveUnica
 * fetches a single record through a Criteria lookup on the same property. Any HibernateException
 * is rethrown as a SfingeApplicationException with code 1303 that wraps the cause.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.naturezaDespesaTipica;

import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.NaturezaDespesaTipica;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class NaturezaDespesaTipicaDAO extends TabelaBasicaDAO {

	/**
	 * Construtor pardo
	 * 
	 * @param sessionID
	 * 
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public NaturezaDespesaTipicaDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		// The session ID goes to TabelaBasicaDAO, which supplies the session used by every query
		// below.
		super(sessionID);
	}

	/**
	 * Método que retorna uma lista NaturezaDespesaTipica por Código Específico da Natureza de Despesa
	 * 
	 * @param codigoNaturezaDespesaTipica
	 * 
	 * @return lista de NaturezaDespesaTipica
	 * 
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getNaturezaDespesaTipicaPorCodigo(final int codigoNaturezaDespesaTipica) throws SfingeApplicationException,
			SfingeHibernateException {
		try {

			StringBuffer sql = new StringBuffer();

			// In Hibernate native SQL the {natureza.*} placeholder expands to the mapped columns
			// of the entity bound to the alias natureza, so each row becomes a
			// NaturezaDespesaTipica.
			sql.append("SELECT {natureza.*} FROM NaturezaDespesaTipica {natureza} ");
			// The int is appended as a numeric literal. For a code of 33 the clause reads WHERE
			// natureza.codigoNaturezaDespesaTipica = 33.
			sql.append("WHERE natureza.codigoNaturezaDespesaTipica = " + codigoNaturezaDespesaTipica);

			// The alias name and entity class passed here must match the {natureza} markers in the
			// SQL text, or the columns cannot be mapped.
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "natureza", NaturezaDespesaTipica.class);

			// Returns every matching row, and no match gives an empty list.
			return sqlQuery.list();
		}
		catch (HibernateException e) {
			// Keeps the Hibernate exception as the cause, so the underlying database error stays
			// visible in the stack trace.
			throw new SfingeApplicationException(1303L, e);
		}

	}

	/**
	 * Método que retorna uma lista NaturezaDespesaTipica por Código Específico da Natureza de Despesa e numero de competencia
	 * 
	 * @param codigoNaturezaDespesaTipica
	 * @param competencia
	 * 
	 * @return lista de NaturezaDespesaTipica
	 * 
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getLstNaturezaDespesaTipica(final int codigoNaturezaDespesaTipica, final int competencia)
			throws SfingeApplicationException, SfingeHibernateException {
		// Java picks among the three getLstNaturezaDespesaTipica overloads by the static type of
		// the second argument, or by its absence. This overload takes the competence as an int.
		try {

			StringBuffer sql = new StringBuffer();

			sql.append("SELECT {natureza.*} FROM NaturezaDespesaTipica {natureza} ");
			sql.append("WHERE natureza.codigoNaturezaDespesaTipica = " + codigoNaturezaDespesaTipica);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "natureza", NaturezaDespesaTipica.class);

			return sqlQuery.list();
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}

	}

	/**
	 * Método que retorna uma lista NaturezaDespesaTipica por Código Específico da Natureza de Despesa e competencia
	 * 
	 * @param codigoNaturezaDespesaTipica
	 * @param competencia
	 * 
	 * @return List lista de NaturezaDespesaTipica
	 * 
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getLstNaturezaDespesaTipica(final int codigoNaturezaDespesaTipica, final ICompetencia competencia)
			throws SfingeApplicationException, SfingeHibernateException {
		try {

			StringBuffer sql = new StringBuffer();

			sql.append("SELECT {natureza.*} FROM NaturezaDespesaTipica {natureza} ");
			sql.append("WHERE natureza.codigoNaturezaDespesaTipica = " + codigoNaturezaDespesaTipica);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "natureza", NaturezaDespesaTipica.class);

			return sqlQuery.list();
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}

	}

	/**
	 * 
	 * Método que retorna uma lista NaturezaDespesaTipica por Código Específico da Natureza de Despesa
	 * 
	 * @param codigoNaturezaDespesaTipica
	 * 
	 * @return List lista de NaturezaDespesaTipica
	 * 
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getLstNaturezaDespesaTipica(final int codigoNaturezaDespesaTipica) throws SfingeApplicationException,
			SfingeHibernateException {
		try {

			StringBuffer sql = new StringBuffer();

			sql.append("SELECT {natureza.*} FROM NaturezaDespesaTipica {natureza} ");
			sql.append("WHERE natureza.codigoNaturezaDespesaTipica = " + codigoNaturezaDespesaTipica);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "natureza", NaturezaDespesaTipica.class);

			return sqlQuery.list();
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}

	}

	/**
	 * Método que retorna um objeto de natureza de despesa típica a partir do codigoNaturezaDespesaTipica informado
	 * 
	 * 
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * 
	 * @return Retorna um objeto de natureza de despesa típica
	 */
	public NaturezaDespesaTipica getChaveUnica(int codigoNaturezaDespesaTipica) throws SfingeApplicationException,
			SfingeHibernateException {

		try {

			NaturezaDespesaTipica naturezaDespesaTipica = null;

			// uniqueResult gives null when no record has the code. More than one match raises a
			// HibernateException, which the catch turns into code 1303.
			naturezaDespesaTipica = (NaturezaDespesaTipica) super.getHibernateSession().createCriteria(NaturezaDespesaTipica.class)
					.add(Expression.eq("codigoNaturezaDespesaTipica", new Integer(codigoNaturezaDespesaTipica))).uniqueResult();

			return naturezaDespesaTipica;
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
}
