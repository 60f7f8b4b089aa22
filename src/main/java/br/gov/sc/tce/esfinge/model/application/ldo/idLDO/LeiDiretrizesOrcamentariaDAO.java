/*
 * Stores and queries LeiDiretrizesOrcamentaria records through the Hibernate session that the
 * SfingeBusinessDAO parent supplies. Every read and the delete are limited to one
 * identificadorUnidadeGestora. Most reads build native SQL with the {alias.*} placeholder, so
 * Hibernate maps the selected columns onto the entity; getChaveUnica filters mapped properties
 * through a Criteria instead. Inserts and updates go to the parent's salvar and update. Each
 * HibernateException is rethrown as SfingeApplicationException with a numeric code, and every read
 * method uses code 1303, so the code alone does not show which query failed.
 */
package br.gov.sc.tce.esfinge.model.application.ldo.idLDO;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.PlanoPluriAnual;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class LeiDiretrizesOrcamentariaDAO extends SfingeBusinessDAO {
	/**
	 * Only forwards the session identifier to the parent, which provides the session every method
	 * here reaches through getHibernateSession.
	 */
	public LeiDiretrizesOrcamentariaDAO(String sessionID)
			throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	/**
	 * Returns all LDOs of the given unit, or an empty list when it has none.
	 */
	public List getListTodosLDO(int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {
		try {
			String sql = "SELECT {ldo.*} FROM LeiDiretrizesOrcamentaria {ldo} "
					+ " Where ldo.identificadorUnidadeGestora = "
					+ identificadorUnidadeGestora;

			// The alias argument must match the name inside the braces in the SQL, so that
			// Hibernate expands {ldo.*} into the entity's mapped columns and builds
			// LeiDiretrizesOrcamentaria objects from each row.
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql,
					"ldo", LeiDiretrizesOrcamentaria.class);
			return sqlQuery.list();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(
					1303L, e);
		}
	}

	public LeiDiretrizesOrcamentaria incluirLDO(
			LeiDiretrizesOrcamentaria leiDiretrizesOrcamentaria, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			// Returns the same instance it was given after the parent's salvar, with no reload or
			// copy made here.
			super.salvar(leiDiretrizesOrcamentaria, identificadorUnidadeGestora);
			return leiDiretrizesOrcamentaria;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(
					1304L, e);
		}
	}

	public LeiDiretrizesOrcamentaria alterarLDO(
			LeiDiretrizesOrcamentaria leiDiretrizesOrcamentaria, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			// As in incluirLDO, the caller gets its own instance back once the parent's update
			// completes.
			super.update(leiDiretrizesOrcamentaria, identificadorUnidadeGestora);
			return leiDiretrizesOrcamentaria;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(
					1310L, e);
		}
	}

	/**
	 * The delete filters on both id and unit, so an id that belongs to another unit matches
	 * nothing and removes nothing without raising an error.
	 */
	public void excluirLDO(long id, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			// the session deletes every object returned by this query
			String sql = "select lei from LeiDiretrizesOrcamentaria lei where lei.id = "+id
			+" and lei.identificadorUnidadeGestora = "+identificadorUnidadeGestora;
			super.getHibernateSession().delete(sql);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(
					1309L, e);
		}
	}

	/**
	 * ppa must not be null: a NullPointerException from ppa.getId() is not caught by the
	 * HibernateException handler and leaves the method unwrapped.
	 */
	public List listLDOPorPPA(PlanoPluriAnual ppa, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("select {ldo.*} ");
			sql.append("from LeiDiretrizesOrcamentaria ldo ");
			sql.append("where ldo.identificadorPlanoPluriAnual = "
					+ ppa.getId());
			// Each appended fragment begins with spaces, so the tokens stay apart when the buffer
			// becomes one string.
			sql.append("  and ldo.identificadorUnidadeGestora = "+identificadorUnidadeGestora);
			Query query = super
					.getHibernateSession().createSQLQuery(sql.toString(), "ldo",
							LeiDiretrizesOrcamentaria.class);
			return query.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(
					1303L, e);
		}
	}


	/**
	 * Returns the unit's LDOs linked to the given legal text, or an empty list.
	 */
	public List getListaLDOPorTextoJuridico(long idTextoJuridico, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			sql
					.append("SELECT {leiDiretrizesOrcamentaria.*} FROM LeiDiretrizesOrcamentaria leiDiretrizesOrcamentaria ");

			sql.append(" WHERE leiDiretrizesOrcamentaria.identificadorTextoJuridico = "
					+ idTextoJuridico);
			sql.append("   AND leiDiretrizesOrcamentaria.identificadorUnidadeGestora = "+identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "leiDiretrizesOrcamentaria",
					LeiDiretrizesOrcamentaria.class);
			return sqlQuery.list();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(
					1303L, e);
		}
	}

	/**
	 * Returns a list, not one object; it is empty when no row with that identificador exists in
	 * the unit. The column names need no alias prefix because only one table is queried.
	 */
	public List getListaLDOPorId(long identificador, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			sql
					.append("SELECT {leiDiretrizesOrcamentaria.*} FROM LeiDiretrizesOrcamentaria leiDiretrizesOrcamentaria ");

			sql.append(" WHERE identificador = " + identificador);
			sql.append("   AND identificadorUnidadeGestora = "+identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "leiDiretrizesOrcamentaria",
					LeiDiretrizesOrcamentaria.class);

			return sqlQuery.list();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(
					1303L, e);
		}
	}

	/**
	 * Applies the same filter as listLDOPorPPA but takes the raw PPA id, so the caller needs no
	 * PlanoPluriAnual object.
	 */
	public List getListaLDOPorPPA(long idPPA, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			sql
					.append("SELECT {leiDiretrizesOrcamentaria.*} FROM LeiDiretrizesOrcamentaria leiDiretrizesOrcamentaria ");

			sql.append(" WHERE identificadorPlanoPluriAnual = " + idPPA);
			sql.append("   AND identificadorUnidadeGestora = "+identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "leiDiretrizesOrcamentaria",
					LeiDiretrizesOrcamentaria.class);

			return sqlQuery.list();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(
					1303L, e);
		}
	}

	/**
	 * Matches the competencia column directly against the given id within the unit.
	 */
	public List getListaLDOPorCompetencia(long idCompetencia, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			sql
					.append("SELECT {leiDiretrizesOrcamentaria.*} FROM LeiDiretrizesOrcamentaria leiDiretrizesOrcamentaria ");

			sql
					.append(" WHERE leiDiretrizesOrcamentaria.competencia = "
							+ idCompetencia);
			sql.append("   AND leiDiretrizesOrcamentaria.identificadorUnidadeGestora = "+identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "leiDiretrizesOrcamentaria",
					LeiDiretrizesOrcamentaria.class);

			return sqlQuery.list();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(
					1303L, e);
		}
	}

	/**
	 * Filters the anoLdo column in SQL, while getChaveUnica filters the mapped property anoLDO
	 * through the Criteria API.
	 */
	public List getListaLDOPorAno(int idAno, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			sql
					.append("SELECT {leiDiretrizesOrcamentaria.*} FROM LeiDiretrizesOrcamentaria leiDiretrizesOrcamentaria ");

			sql.append(" WHERE anoLdo = " + idAno);
			sql.append("   AND identificadorUnidadeGestora = "+identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "leiDiretrizesOrcamentaria",
					LeiDiretrizesOrcamentaria.class);
			return sqlQuery.list();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(
					1303L, e);
		}
	}

	/**
	 * Returns null when no LDO exists for that year and unit. If more than one matches,
	 * uniqueResult throws a HibernateException, which reaches the caller as code 1303. The ints
	 * are boxed into Integer because Expression.eq takes objects.
	 */
	public LeiDiretrizesOrcamentaria getChaveUnica(int anoLDO, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			LeiDiretrizesOrcamentaria ldo = null;
			ldo = (LeiDiretrizesOrcamentaria) super.getHibernateSession()
					.createCriteria(LeiDiretrizesOrcamentaria.class).add(
							Expression.eq("anoLDO", new Integer(anoLDO))).add(
									Expression.eq("identificadorUnidadeGestora", 
											new Integer(identificadorUnidadeGestora))).uniqueResult();

			return ldo;

		} catch (HibernateException e) {
			throw new SfingeApplicationException(
					1303L, e);
		}
	}

	/**
	 * Inner joins with PlanoPluriAnual and TextoJuridico drop any LDO that lacks either link, or
	 * whose PPA is in another competencia or unit. Example: with competencia 5 and unit 10, an LDO
	 * of competencia 5 tied to a PPA of competencia 4 is not returned.
	 */
	public List getListLDOAssocPPATextoJuridico(long competencia, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {

		try {
			StringBuffer sql = new StringBuffer();
			sql
					.append(" SELECT {ldo.*} FROM LeiDiretrizesOrcamentaria ldo ");
			sql
					.append(" , PlanoPluriAnual ppa, TextoJuridico textoJuridico ");
			sql
					.append(" WHERE ldo.identificadorPlanoPluriAnual = ppa.identificador ");
			sql
					.append(" AND ldo.identificadorTextoJuridico = textoJuridico.identificador ");

			sql.append(" AND ldo.competencia = " + competencia);
			sql.append(" AND ppa.competencia = " + competencia);
			sql.append(" AND ldo.identificadorUnidadeGestora = "+identificadorUnidadeGestora);
			sql.append(" AND ppa.identificadorUnidadeGestora = "+identificadorUnidadeGestora);
			sql.append(" AND textoJuridico.identificadorUnidadeGestora = "+identificadorUnidadeGestora);

			// Only the ldo alias is mapped, so the PPA and TextoJuridico columns act as filters
			// and are not returned.
			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "ldo", LeiDiretrizesOrcamentaria.class);

			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(
					1303L, e);
		}
	}

}
