/*
 * Data access for Precatorio records and their dependent DespesaEspecialPessoal rows, always
 * limited to the unidade gestora passed in. It works on the Hibernate session the
 * SfingeBusinessDAO parent holds for the session ID and leaves commit, rollback and closing to
 * PrecatorioBO. It uses native SQL mapped through the "precatorio" alias, HQL deletes and a
 * Criteria lookup. Most methods wrap HibernateException in SfingeApplicationException with a code
 * per operation, but excluiDespesaEspecialPessoal lets it propagate so the BO can roll back.
 */
package br.gov.sc.tce.esfinge.model.application.loa.precatorio;

import br.gov.sc.tce.esfinge.common.application.loa.beans.Precatorio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class PrecatorioDAO extends SfingeBusinessDAO {

	/**
	 * Construtor da classe PrecatorioDAO.
	 * 
	 * @param sessionID
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public PrecatorioDAO(final String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	/**
	 * Listar Precatorio
	 * 
	 * @return
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getListPrecatorio(final long idDotacao, final boolean isCommit, final int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		List precatorio = new ArrayList();
		try {
			final StringBuffer sql = new StringBuffer();
			sql.append("SELECT {precatorio.*} FROM Precatorio precatorio ");
			// IdentificadorDotacao is a bare column name, so the result is the precatorios of one
			// dotacao within the unit.
			sql.append(new StringBuilder("WHERE  IdentificadorDotacao = ").append(idDotacao).toString());
			sql.append(new StringBuilder(" AND precatorio.identificadorUnidadeGestora = ").append(identificadorUnidadeGestora)
					.toString());

			final Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "precatorio", Precatorio.class);

			precatorio = sqlQuery.list();

		} catch (final HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
		return precatorio;
	}

	/**
	 * Incluir Precatorio
	 * 
	 * @param precatorio
	 * @return
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public Precatorio incluirPrecatorio(final Precatorio precatorio, final int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {
		try {

			// salvar gets the unit id with the entity. The same reference is returned, and
			// PrecatorioBO hands it back to its caller.
			super.salvar(precatorio, identificadorUnidadeGestora);

			return precatorio;

		} catch (final HibernateException e) {
			throw new SfingeApplicationException(1304L, e);
		}
	}

	/**
	 * Alterar Precatorio
	 * 
	 * @param precatorio
	 * @return
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public Precatorio alterarPrecatorio(final Precatorio precatorio, final int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {
		try {
			super.update(precatorio, identificadorUnidadeGestora);
			return precatorio;
		} catch (final HibernateException e) {
			throw new SfingeApplicationException(1310L, e);
		}
	}

	/**
	 * Excluir Precatorio
	 * 
	 * @param idPrecatorio
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public void excluirPrecatorio(final long idPrecatorio, final int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {

		try {
			final StringBuffer sql = new StringBuffer();
			sql.append("SELECT precatorio FROM Precatorio precatorio ");
			// precatorio.id is the identifier property, so together with the unit it matches at
			// most one precatorio.
			sql.append(new StringBuilder("WHERE precatorio.id = ").append(idPrecatorio).toString());
			sql.append(new StringBuilder(" AND precatorio.identificadorUnidadeGestora = ").append(identificadorUnidadeGestora)
					.toString());

			// Deletes every object the query returns. When nothing matches, nothing is deleted and
			// no error is raised.
			super.getHibernateSession().delete(sql.toString());

		} catch (final HibernateException e) {
			// PrecatorioBO.excluirPrecatorio reports its whole delete sequence with this same
			// code, 1309.
			throw new SfingeApplicationException(1309L, e);
		}

	}

	/**
	 * Removes the DespesaEspecialPessoal rows whose identificadorPrecatorio equals this
	 * precatorio's id within the unit. precatorio must be non-null because getId is called on it.
	 * A failure reaches the caller as a HibernateException, so the BO can roll back.
	 */
	public void excluiDespesaEspecialPessoal(final Precatorio precatorio, final int identificadorUnidadeGestora)
			throws HibernateException, SfingeHibernateException {

		// DespesaEspecialPessoal has no mapped class: the rows go by SQL on the session's connection.
		try {
			final PreparedStatement ps = super.getHibernateSession().connection().prepareStatement(
					"delete from DespesaEspecialPessoal where identificadorPrecatorio = ? AND identificadorUnidadeGestora = ?");
			try {
				ps.setLong(1, precatorio.getId());
				ps.setInt(2, identificadorUnidadeGestora);
				ps.executeUpdate();
			} finally {
				ps.close();
			}
		} catch (final SQLException e) {
			throw new HibernateException(e);
		}

	}

	/**
	 * Finds the precatorio with this number in the unit, or null when none exists. More than one
	 * match makes uniqueResult throw, reported as 1303. PrecatorioBO.verificarChaveUnica treats a
	 * non-null result as a duplicate.
	 */
	public Precatorio getChaveUnica(final String numeroPrecatorio, final int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {

		try {

			Precatorio precatorio = null;

			// numeroPrecatorio is compared as given. The unit int is boxed because Expression.eq
			// takes an object.
			precatorio = (Precatorio) super.getHibernateSession().createCriteria(Precatorio.class).add(
					Expression.eq("numeroPrecatorio", numeroPrecatorio)).add(
					Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).uniqueResult();

			return precatorio;
		} catch (final HibernateException he) {
			throw new SfingeApplicationException(1303L, he);
		}

	}

}
