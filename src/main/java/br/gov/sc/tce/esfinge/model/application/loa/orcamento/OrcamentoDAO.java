/*
 * Reads and writes Orcamento records for one unidade gestora, using the Hibernate session that the
 * SfingeBusinessDAO parent holds for the given session ID. Every query filters on
 * identificadorUnidadeGestora, so a caller reaches only the rows of the unit it passes in. Lookups
 * use native SQL mapped to Orcamento through the "orcamento" alias, HQL or a Criteria query, and
 * inserts and updates go through the parent's salvar and update. Hibernate failures are rethrown
 * as SfingeApplicationException with a code per operation, 1303 for every read. No method here
 * commits, rolls back or closes the session, so the caller owns the transaction.
 */
package br.gov.sc.tce.esfinge.model.application.loa.orcamento;

import br.gov.sc.tce.esfinge.common.application.loa.beans.Orcamento;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class OrcamentoDAO extends SfingeBusinessDAO {

	/**
	 * Construtor da classe OrcamentoDAO.
	 * 
	 * @param sessionID
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public OrcamentoDAO(final String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	/**
	 * Serviço - Listar
	 * 
	 * @return
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getListOrcamento(final int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		List orcamento = new ArrayList();
		try {
			// Hibernate expands the {orcamento.*} placeholder into the mapped columns of the alias
			// given to createSQLQuery, so each row comes back as an Orcamento entity. The int unit
			// id is appended in decimal, so 42 gives "... = 42".
			final String sql = new StringBuilder("SELECT {orcamento.*} ").append(
					"FROM Orcamento orcamento where orcamento.identificadorUnidadeGestora = ").append(identificadorUnidadeGestora)
					.toString();

			final Query sqlQuery = super.getHibernateSession().createSQLQuery(sql, "orcamento", Orcamento.class);
			orcamento = sqlQuery.list();

		} catch (final HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
		return orcamento;
	}

	/**
	 * Serviço - Incluir
	 * 
	 * @param orcamento
	 * @return
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public Orcamento incluirOrcamento(final Orcamento orcamento, final int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {
		try {

			// salvar gets the unit id along with the entity, and the same object reference passed
			// in is returned to the caller.
			super.salvar(orcamento, identificadorUnidadeGestora);

			return orcamento;

		} catch (final HibernateException e) {
			throw new SfingeApplicationException(1304L, e);
		}
	}

	/**
	 * Serviço - Alterar
	 * 
	 * @param orcamento
	 * @return
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public Orcamento alterarOrcamento(final Orcamento orcamento, final int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {
		try {
			super.update(orcamento, identificadorUnidadeGestora);
			return orcamento;
		} catch (final HibernateException e) {
			// Code 1310 marks a failed update, apart from 1304 for insert and 1309 for delete.
			throw new SfingeApplicationException(1310L, e);
		}
	}

	/**
	 * Serviço - Excluir
	 * 
	 * @param idOrcamento
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public void excluirOrcamento(final long idOrcamento, final int identificadorUnidadeGestora) throws SfingeHibernateException,
			SfingeApplicationException {

		try {
			final StringBuffer sql = new StringBuffer();
			sql.append("SELECT orcamento FROM Orcamento orcamento ");
			// orcamento.id is the identifier property in HQL, so together with the unit condition
			// the query matches at most one record.
			sql.append(new StringBuilder("WHERE orcamento.id = ").append(idOrcamento).toString());
			sql.append(new StringBuilder(" AND orcamento.identificadorUnidadeGestora = ").append(identificadorUnidadeGestora)
					.toString());

			// Session.delete(String) runs the HQL query and deletes every object it returns. When
			// nothing matches, nothing is deleted and no error is raised.
			super.getHibernateSession().delete(sql.toString());

		} catch (final HibernateException e) {
			throw new SfingeApplicationException(1309L, e);
		}

	}

	/**
	 * M&eacute;todo respons&aacute;vel por realizar a busca de uma lista de
	 * Orcamento baseado no id
	 * 
	 * @param idOrcamento
	 * @param identificadorUnidadeGestora
	 * @return List lstOrcamento
	 */
	public List getOrcamentoId(final long idOrcamento, final int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeHibernateException {
		// Holds at most one element, because only the first result of the iterator is added. A
		// missing id or a record of another unit gives an empty list, not null.
		final List lstOrcamento = new ArrayList();
		final StringBuffer strSql = new StringBuffer();

		try {
			strSql.append("select orcamento from Orcamento orcamento ");
			strSql.append(new StringBuilder("where orcamento.id = ").append(idOrcamento).toString());
			strSql.append(new StringBuilder(" AND orcamento.identificadorUnidadeGestora = ").append(identificadorUnidadeGestora)
					.toString());

			// iterate runs the HQL and hands back the matching entities through an Iterator. The
			// if below reads only its first element.
			final Iterator it = super.getHibernateSession().iterate(strSql.toString());

			if (it.hasNext()) {
				lstOrcamento.add(it.next());
			}

			return lstOrcamento;
		} catch (final HibernateException he) {
			throw new SfingeApplicationException(1303L, he);
		}
	}

	/**
	 * Recuperar Orcamento
	 * 
	 * @param identificador
	 * @param identificadorUnidadeGestora
	 * @return
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public Orcamento getOrcamento(final long identificador, final int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {

			final StringBuffer sql = new StringBuffer();

			// Identificador is a bare column name in this native SQL, while the unit column is
			// qualified by the alias.
			sql.append(new StringBuilder("SELECT {orcamento.*} FROM Orcamento orcamento where Identificador = ")
					.append(identificador).append(" AND orcamento.identificadorUnidadeGestora = ").append(
							identificadorUnidadeGestora).toString());

			final Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "orcamento", Orcamento.class);
			// Because results are capped at one row, uniqueResult cannot fail on duplicates. It
			// returns that row, or null when nothing matches.
			sqlQuery.setMaxResults(1);
			return (Orcamento) sqlQuery.uniqueResult();
		} catch (final HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Serviço - Listar Orcamento por TextoJuridico
	 * 
	 * @return
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getListaOrcamentoPorTextoJuridico(final long idTextoJuridico, final int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {

		try {

			final StringBuffer sql = new StringBuffer();
			sql.append("SELECT {orcamento.*} FROM Orcamento orcamento ");

			// Selects the budgets linked to one texto juridico id within the unit. The long id is
			// appended as a numeric literal.
			sql.append(new StringBuilder(" WHERE orcamento.identificadorTextoJuridico = ").append(idTextoJuridico).toString());
			sql.append(new StringBuilder(" AND orcamento.identificadorUnidadeGestora = ").append(identificadorUnidadeGestora)
					.toString());

			final Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "orcamento", Orcamento.class);

			return sqlQuery.list();
		} catch (final HibernateException he) {
			throw new SfingeApplicationException(1303L, he);
		}
	}

	/**
	 * Serviço - Listar Orcamento por Competencia
	 * 
	 * @return
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getListaOrcamentoPorCompetencia(final long competenciaAtual, final int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {

		try {

			final StringBuffer sql = new StringBuffer();
			sql.append("SELECT {orcamento.*} FROM Orcamento orcamento ");

			// Matches orcamento.competencia against competenciaAtual, which is appended as a long
			// literal, together with the unit filter.
			sql.append(new StringBuilder(" WHERE orcamento.competencia = ").append(competenciaAtual).toString());
			sql.append(new StringBuilder(" AND orcamento.identificadorUnidadeGestora = ").append(identificadorUnidadeGestora)
					.toString());

			final Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "orcamento", Orcamento.class);

			return sqlQuery.list();
		} catch (final HibernateException he) {
			throw new SfingeApplicationException(1303L, he);
		}
	}

	/**
	 * Looks up the Orcamento for one year within one unit, treating that pair as a unique key.
	 * Returns null when no such row exists. If more than one row matches, uniqueResult throws and
	 * the caller sees code 1303.
	 */
	public Orcamento getChaveUnica(final int dataAno, final int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {

		try {
			Orcamento orcamento = null;

			// Expression.eq takes objects, so both ints are boxed into Integer before being
			// compared with the mapped properties.
			orcamento = (Orcamento) super.getHibernateSession().createCriteria(Orcamento.class).add(
					Expression.eq("dataAno", new Integer(dataAno))).add(
					Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).uniqueResult();

			return orcamento;
		} catch (final HibernateException he) {
			throw new SfingeApplicationException(1303L, he);
		}
	}

}
