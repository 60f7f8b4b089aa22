/*
 * Persistence for InclusaoSocial through the Hibernate session inherited from SfingeBusinessDAO.
 * Writes call salvar, update or delete with the unidade gestora, and reads use HQL, native SQL or
 * Criteria, always restricted to one unidade gestora. No method commits; InclusaoSocialBO commits
 * or rolls back and closes the session around each call. Hibernate failures are wrapped as
 * SfingeApplicationException with a per-operation code, except in insereImportacao, which lets
 * HibernateException reach its caller.
 */
package br.gov.sc.tce.esfinge.model.application.ldo.inclusaoSocial;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.InclusaoSocial;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class InclusaoSocialDAO extends SfingeBusinessDAO {

	public InclusaoSocialDAO(String sessionID)
			throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	public InclusaoSocial incluirInclusaoSocial(
			InclusaoSocial inclusaoSocial, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {
		try {
			super.salvar(inclusaoSocial, identificadorUnidadeGestora);
			return inclusaoSocial;
		} catch (HibernateException e) {
			inclusaoSocial = null;
			throw new SfingeApplicationException(1304L, e);
		}
	}

	public InclusaoSocial alterarInclusaoSocial(
			InclusaoSocial inclusaoSocial, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {
		try {
			super.update(inclusaoSocial, identificadorUnidadeGestora);
			return inclusaoSocial;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1310L, e);
		}
	}

	public InclusaoSocial excluirInclusaoSocial(
			InclusaoSocial inclusaoSocial, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {
		try {
			super.delete(inclusaoSocial, identificadorUnidadeGestora);

			return inclusaoSocial;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309L, e);
		}
	}

	public List getInclusaoSocial(int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			List inclusaoSocial = new ArrayList();
			StringBuffer sql = new StringBuffer();
			sql
					.append("select inclusaosocial from InclusaoSocial inclusaosocial");
			sql
					.append(" Where identificadorUnidadeGestora = "
							+ identificadorUnidadeGestora);
			// iterate yields results lazily, so they are copied into the ArrayList while the
			// session is still open, because the BO closes it right after this call.
			Iterator it = super.getHibernateSession().iterate(sql.toString());
			while (it.hasNext()) {
				inclusaoSocial.add(it.next());
			}
			return inclusaoSocial;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	public List listInclusaoSocial(long idLDO,
			int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			// The {inclusaoSocial.*} placeholder, together with the alias passed to
			// createSQLQuery, lets Hibernate map the native columns onto InclusaoSocial.
			sql
					.append("SELECT {inclusaoSocial.*} FROM InclusaoSocial {inclusaoSocial} ");
			// The value passed as idLDO is compared with
			// IdentificadorLeiDiretrizesOrcamentaria, so every record of one law is returned.
			sql.append("WHERE IdentificadorLeiDiretrizesOrcamentaria = "
					+ idLDO);
			sql
					.append("  AND IdentificadorUnidadeGestora = "
							+ identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "inclusaoSocial", InclusaoSocial.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	public void excluirInclusaoSocialPorLei(long idLDO,
			int identificadorUnidadeGestora) throws SfingeHibernateException,
			SfingeApplicationException {
		try {
			String sql = "select inclusaoSocial from InclusaoSocial inclusaoSocial where identificadorLeiDiretrizesOrcamentaria = "
					+ idLDO
					+ " and identificadorUnidadeGestora = "
					+ identificadorUnidadeGestora;
			// Session.delete with a query string loads each matching object and deletes it.
			// Nothing is committed here, so the caller's transaction decides whether the removal
			// lasts.
			getHibernateSession().delete(sql);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309L, e);
		}
	}

	public List getInclusaoSocialPorCompetencia(long idCompetencia,
			int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			// ic serves as both the table alias and the entity alias given to createSQLQuery,
			// which is what {ic.*} expands against.
			sql.append("SELECT {ic.*} FROM InclusaoSocial ic ");
			sql.append(" WHERE ic.competencia = " + idCompetencia);
			sql
					.append("   AND ic.identificadorUnidadeGestora = "
							+ identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "ic", InclusaoSocial.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	public InclusaoSocial getChaveUnica(String nomeEnteBeneficiado,
			long idLeiDiretrizesOrcamentaria, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			InclusaoSocial inclusao;
			inclusao = null;
			// uniqueResult returns null when no row matches and throws a HibernateException,
			// wrapped as 1303, when several match. The long and int are boxed because
			// Expression.eq takes objects.
			inclusao = (InclusaoSocial) super.getHibernateSession()
					.createCriteria(InclusaoSocial.class).add(
							Expression.eq("nomeEnteBeneficiado",
									nomeEnteBeneficiado)).add(
							Expression.eq("leiDiretrizesOrcamentaria.id",
									new Long(idLeiDiretrizesOrcamentaria)))
					.add(
							Expression.eq("identificadorUnidadeGestora",
									new Integer(identificadorUnidadeGestora)))
					.uniqueResult();
			return inclusao;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * HibernateException is not wrapped here, so InclusaoSocialBO.insereImportacao maps it to 1304
	 * itself.
	 */
	public void insereImportacao(InclusaoSocial inclusao,
			int identificadorUnidadeGestora) throws SfingeApplicationException,
			HibernateException, SfingeHibernateException {
		super.salvar(inclusao, identificadorUnidadeGestora);
	}
}
