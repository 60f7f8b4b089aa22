/*
 * Data access for budget-credit release notes (NotaLiberacaoCreditoOrcamentario), on the Hibernate
 * session that SfingeBusinessDAO opens for a session ID. The read methods build native SQL by
 * concatenation and map the alias back to the entity through createSQLQuery, and one lookup uses a
 * Criteria query instead. Every query and write is limited to one unidade gestora identifier. Each
 * HibernateException is rewrapped as a SfingeApplicationException with a per-operation code: 1303
 * for reads, 1304 for insert, 1310 for update and 1309 for delete.
 */
package br.gov.sc.tce.esfinge.model.application.alteracaoOrcamentaria.notaLiberacaoCreditoOrcamentario;

import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.NotaLiberacaoCreditoOrcamentario;
import br.gov.sc.tce.esfinge.common.application.loa.beans.FonteRecurso;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class NotaLiberacaoCreditoOrcamentarioDAO extends SfingeBusinessDAO {

	/**
	 * The superclass receives the session ID and provides getHibernateSession, salvar and update,
	 * which the methods below rely on.
	 */
	public NotaLiberacaoCreditoOrcamentarioDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	/**
	 * Returns the notes whose descentralizadora unidade orcamentaria belongs to the given
	 * orcamento, joining Orcamento to UnidadeOrcamentaria by identificadorOrcamento and then to
	 * the note. All three tables are filtered by the same gestora, so a budget of another gestora
	 * gives an empty list rather than an error.
	 */
	public List getListaNotaLiberacao(long idOrcamento, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {

		try {
			StringBuffer sql = new StringBuffer();
			// Hibernate expands {n.*} into the columns of alias n, and createSQLQuery binds that
			// alias to NotaLiberacaoCreditoOrcamentario so each row comes back as an entity.
			sql.append("SELECT {n.*}");
			sql.append(" FROM NotaLiberacaoCreditoOrcamentario n, UnidadeOrcamentaria u, Orcamento o");
			sql.append(" WHERE o.identificador = " + idOrcamento);
			sql.append(" AND   o.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" AND   u.identificadorOrcamento = o.identificador");
			sql.append(" AND   u.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" AND   n.identificadorUnidadeOrcamentariaDescentralizadora = u.identificador");
			sql.append(" AND   n.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),
				"n", NotaLiberacaoCreditoOrcamentario.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * A null fonteRecurso throws NullPointerException at getId, which the HibernateException catch
	 * does not rewrap.
	 */
	public List getListaNotaLiberacao(FonteRecurso fonteRecurso, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {

		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {n.*}");
			sql.append(" FROM NotaLiberacaoCreditoOrcamentario n ");
			sql.append(" WHERE n.identificadorFonteRecurso = " + fonteRecurso.getId());
			sql.append(" AND   n.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),
				"n", NotaLiberacaoCreditoOrcamentario.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Returns the notes in which the given unidade orcamentaria is either the descentralizadora or
	 * the executora.
	 */
	public List getListNotaLibUnidadeOrcam(long identificadorUnidadeOrcamentaria, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {

		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {n.*}");
			sql.append(" FROM NotaLiberacaoCreditoOrcamentario n ");
			// The parentheses keep the gestora filter over both sides of the OR. Without them, for
			// unit 7 and gestora 3 the query would mean "desc = 7 or (exec = 7 and gestora = 3)"
			// and would return descentralizadora notes of unit 7 from any gestora.
			sql.append(" WHERE ( n.identificadorUnidadeOrcamentariaDescentralizadora = " + identificadorUnidadeOrcamentaria);
			sql.append(" or n.identificadorUnidadeOrcamentariaExecutora = " + identificadorUnidadeOrcamentaria);
			sql.append(" ) AND   n.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),
				"n", NotaLiberacaoCreditoOrcamentario.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Saves through the superclass and returns the same instance it was given, so any change
	 * salvar makes to it is visible to the caller.
	 */
	public NotaLiberacaoCreditoOrcamentario incluirNotaLiberacaoCreditoOrcamentario(NotaLiberacaoCreditoOrcamentario notaLiberacaoCreditoOrcamentario, int identificadorUnidadeGestora)
		throws SfingeHibernateException, SfingeApplicationException {

		try {
			super.salvar(notaLiberacaoCreditoOrcamentario, identificadorUnidadeGestora);
			return notaLiberacaoCreditoOrcamentario;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304, e);
		}
	}

	/**
	 * Updates through the superclass and hands back the same instance, and a HibernateException
	 * here becomes code 1310.
	 */
	public NotaLiberacaoCreditoOrcamentario alterarNotaLiberacaoCreditoOrcamentario(NotaLiberacaoCreditoOrcamentario notaLiberacaoCreditoOrcamentario, int identificadorUnidadeGestora)
		throws SfingeHibernateException, SfingeApplicationException {

		try {
			super.update(notaLiberacaoCreditoOrcamentario, identificadorUnidadeGestora);
			return notaLiberacaoCreditoOrcamentario;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1310, e);
		}
	}

	/**
	 * Deletes by id without loading an entity first. The string is HQL, so it names the mapped
	 * property n.id where the native queries use the column identificador.
	 */
	public void excluirNotaLiberacaoCreditoOrcamentario(long identificador, int identificadorUnidadeGestora)
		throws SfingeHibernateException, SfingeApplicationException {

		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT n");
			sql.append(" FROM NotaLiberacaoCreditoOrcamentario n ");
			sql.append(" WHERE n.id = " + identificador);
			sql.append(" AND   n.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			// Session.delete(String) runs the query and deletes every object it loads, and the
			// count it returns is discarded. An id that matches nothing, or that belongs to
			// another gestora, therefore deletes nothing and raises no error.
			super.getHibernateSession().delete(sql.toString());
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309, e);
		}
	}

	/**
	 * Looks up a single identificador but returns a List, which is empty when no note matches
	 * inside that gestora.
	 */
	public List getListNotaLiberacao(long idNotaLiberacao, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {

		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {nl.*}");
			sql.append(" FROM  NotaLiberacaoCreditoOrcamentario nl");
			sql.append(" WHERE nl.identificador = " + idNotaLiberacao);
			sql.append(" AND   nl.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),
				"nl", NotaLiberacaoCreditoOrcamentario.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * competencia is compared as a long, and the result is sorted ascending by identificador, so
	 * repeated calls list the notes in the same order.
	 */
	public List getListNotaLiberacaoPorCompetencia(long competencia, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {

		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {nl.*}");
			sql.append(" FROM  NotaLiberacaoCreditoOrcamentario nl");
			sql.append(" WHERE nl.competencia = " + competencia);
			sql.append(" AND   nl.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" ORDER BY identificador");
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),
				"nl", NotaLiberacaoCreditoOrcamentario.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Finds a note by its number, its descentralizadora unit and its gestora. uniqueResult returns
	 * null when nothing matches and throws a HibernateException, rewrapped as 1303, when more than
	 * one row matches.
	 */
	public NotaLiberacaoCreditoOrcamentario getChaveUnica(int numeroNotaLiberacao, long unidadeOrcamentariaDesc,
			int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {

		try {
			NotaLiberacaoCreditoOrcamentario nota = null;
			// The primitives are boxed because Expression.eq takes objects, and
			// "unidadeOrcamentariaDescentralizadora.id" compares the id of the associated unit
			// rather than naming a column.
			nota = (NotaLiberacaoCreditoOrcamentario) super.getHibernateSession()
				.createCriteria(NotaLiberacaoCreditoOrcamentario.class)
				.add(Expression.eq("numeroNotaLiberacao", new Integer(numeroNotaLiberacao)))
				.add(Expression.eq("unidadeOrcamentariaDescentralizadora.id", new Long(unidadeOrcamentariaDesc)))
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
				.uniqueResult();
			return nota;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}
}
