/*
 * Stores and queries contingent-liability beans through the Hibernate session that the superclass
 * provides for a session ID. Every query is limited to one managing unit, whose identifier the
 * caller passes in. The write methods call the superclass save, update and delete helpers and
 * leave commit and rollback to the business layer. Reads use HQL, native SQL with alias
 * placeholders, or a Criteria lookup, and most of them wrap Hibernate failures in
 * SfingeApplicationException with code 1303. The import insert lets HibernateException through to
 * its caller.
 */
package br.gov.sc.tce.esfinge.model.application.ldo.passivoContingente;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.PassivoContingente;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

/**
 * Classe responsável pelo armazenamento dos dados do passivoContingente.
 */
public class PassivoContingenteDAO extends SfingeBusinessDAO {

	/**
	 * Construtor
	 *
	 * @param sessionID
	 * @throws SfingeHibernateException
	 */
	public PassivoContingenteDAO(String sessionID) throws SfingeHibernateException {
		// The session ID decides which Hibernate session the superclass helpers and
		// getHibernateSession use.
		super(sessionID);
	}

	/**
	 * Método para inclusão de um PassivoContingente
	 *
	 * @param passivoContingente
	 * @param identificadorUnidadeGestora
	 * @return PassivoContingente passivoContingente
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public PassivoContingente incluirPassivoContingente(
			PassivoContingente passivoContingente, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {
		try {
			// Saves with the unit identifier. Nothing is committed here, so the caller must commit
			// or roll back.
			super.salvar(passivoContingente, identificadorUnidadeGestora);
			return passivoContingente;
		} catch (HibernateException e) {
			passivoContingente = null;
			throw new SfingeApplicationException(1304L, e);
		}
	}

	/**
	 * Método para alteração de um PassivoContingente
	 *
	 * @param passivoContingente
	 * @param identificadorUnidadeGestora
	 * @return PassivoContingente passivoContingente
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public PassivoContingente alterarPassivoContingente(
			PassivoContingente passivoContingente, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {
		try {
			// Updates within the caller's transaction. Failures become code 1310, which matches
			// the generic code the business layer uses for updates.
			super.update(passivoContingente, identificadorUnidadeGestora);
			return passivoContingente;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1310L, e);
		}
	}

	/**
	 * Método para exclusão de um PassivoContingente
	 *
	 * @param passivoContingente
	 * @param identificadorUnidadeGestora
	 * @return PassivoContingente passivoContingente
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public PassivoContingente excluirPassivoContingente(
			PassivoContingente passivoContingente, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {
		try {
			// Deletes within the caller's transaction. Failures become code 1309.
			super.delete(passivoContingente, identificadorUnidadeGestora);
			return passivoContingente;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309L, e);
		}
	}

	/**
	 * Método para recuperar todos os PassivoContingentes
	 *
	 * @param identificadorUnidadeGestora
	 * @return List lstPassivoContingente
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getPassivoContingente(int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			// The HQL iterator's results are copied into a new list, so no matches give an empty
			// list rather than null.
			List list = new ArrayList();
			StringBuffer sql = new StringBuffer();
			sql
					.append("select passivocontingente from PassivoContingente passivocontingente");
			// The unit number is put into the HQL text directly, so the query text changes with
			// each unit.
			sql
					.append(" Where identificadorUnidadeGestora = "
							+ identificadorUnidadeGestora);
			Iterator it = super.getHibernateSession().iterate(sql.toString());
			while (it.hasNext()) {
				list.add(it.next());
			}
			return list;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Método para pesquisar lista de PassivoContingentes, através do
	 * id da Lei de Diretrizes Orçamentaria
	 *
	 * @param idLDO
	 * @param identificadorUnidadeGestora
	 * @return List passivoContingente
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List listPassivoContingente(long idLDO,
			int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			// The {passivoContingente.*} and {passivoContingente} placeholders let Hibernate
			// expand the column list and map each row to PassivoContingente under that alias.
			sql
			.append("SELECT {passivoContingente.*} FROM PassivoContingente {passivoContingente} ");
			// The value of idLDO is compared with the law-of-guidelines column,
			// so the result holds every liability of one law for the unit.
			sql.append("WHERE IdentificadorLeiDiretrizesOrcamentaria = "
					+ idLDO);
			sql.append("  AND identificadorUnidadeGestora  = "
					+ identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "passivoContingente",
					PassivoContingente.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Método para excluir PassivoContingente por Lei
	 *
	 * @param idLDO
	 * @param identificadorUnidadeGestora
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public void excluirPassivoContingentePorLei(long idLDO,
			int identificadorUnidadeGestora) throws SfingeHibernateException,
			SfingeApplicationException {
		try {
			// This HQL selects every liability of one law for one unit.
			String sql = "select passivoContingente from PassivoContingente passivoContingente where identificadorLeiDiretrizesOrcamentaria = "
					+ idLDO + "   And identificadorUnidadeGestora = " + identificadorUnidadeGestora;
			// Hibernate's Session.delete(String) loads each object the query returns and deletes
			// it one by one; the changes only last once the caller commits.
			this.getHibernateSession().delete(sql);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309L, e);
		}
	}
	
	/**
	 * Método para pesquisar lista de PassivoContingentes, através da competencia
	 *
	 * @param competencia
	 * @param identificadorUnidadeGestora
	 * @return List passivoContingente
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List lstPassivoContingente(long competencia,
			int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			sql
			.append("SELECT {passivoContingente.*} FROM PassivoContingente {passivoContingente} ");
			// The columns are qualified with the SQL alias, unlike listPassivoContingente, which
			// names them without it.
			sql.append("WHERE passivoContingente.competencia = "
					+ competencia);
			sql.append("  AND passivoContingente.identificadorUnidadeGestora = "
					+ identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "passivoContingente",
					PassivoContingente.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	public PassivoContingente getChaveUnica(long idLeiDiretrizesOrcamentaria,
			long idTipoPassivoContingente, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			PassivoContingente passivoContingente = null;
			// Three equality restrictions on the law id, the type id and the unit form the unique
			// key. uniqueResult gives null when nothing matches and throws a HibernateException,
			// wrapped as 1303, when more than one row matches.
			passivoContingente = (PassivoContingente) super.getHibernateSession()
					.createCriteria(PassivoContingente.class).add(
							Expression.eq("tipoPassivoContingente.id", new Long(
									idTipoPassivoContingente))).add(
							Expression.eq("leiDiretrizesOrcamentaria.id", new Long(
									idLeiDiretrizesOrcamentaria))).add(
							Expression.eq("identificadorUnidadeGestora",
									(new Integer(identificadorUnidadeGestora))))
					.uniqueResult();
			return passivoContingente;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Método responsável pela inserção a partir do arquivo de importacao.
	 *
	 * @param passivoContingente
	 * @param identificadorUnidadeGestora
	 * @throws SfingeApplicationException
	 * @throws HibernateException
	 * @throws SfingeHibernateException
	 */
	public void insereImportacao(
			PassivoContingente passivoContingente, int identificadorUnidadeGestora) throws SfingeApplicationException,
			HibernateException, SfingeHibernateException {
		// There is no catch here, so a HibernateException reaches
		// PassivoContingenteBO.insereImportacao, which decides how to map it.
		super.salvar(passivoContingente, identificadorUnidadeGestora);
	}
}
