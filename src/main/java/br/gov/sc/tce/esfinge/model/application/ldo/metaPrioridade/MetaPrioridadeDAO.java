/*
 * Hibernate data access for MetaPrioridade. Every method takes the unidade gestora that the
 * business layer passes in. Reads build native SQL with the {metaprioridade.*} placeholder, or a
 * Criteria, and return mapped beans. Single writes go through salvar, update and delete of
 * SfingeBusinessDAO, and bulk removals hand an HQL query to Session.delete. No method here
 * commits: the caller owns the transaction and closes the session. Every HibernateException is
 * wrapped in SfingeApplicationException with a code per operation: 1303 reads, 1304 insert, 1310
 * update, 1309 delete.
 */
package br.gov.sc.tce.esfinge.model.application.ldo.metaPrioridade;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.MetaPrioridade;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class MetaPrioridadeDAO extends SfingeBusinessDAO {

	public MetaPrioridadeDAO(String sfingeSessionID)
			throws SfingeApplicationException, SfingeHibernateException {
		super(sfingeSessionID);
	}

	// ////////////////////////////////////////////////////////////////////////////
	// ////////////////////
	// ////////////////// Implementacao de Metodos de Consulta
	// ///////////////////
	// ////////////////////////////////////////////////////////////////////////////
	// ////////////////////

	/**
	 * Obter uma Lista de MetaPrioridade por AcaoLDO.
	 * 
	 * @param idAcaoLdo
	 *            Id Ação da LDO.
	 */
	public List getListMetaPrioridadePorAcaoLDO(long idAcaoLdo,
			int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			// The inner join with MetaFisicaAcao keeps only metas whose referenced physical-goal
			// row exists. Hibernate expands {metaprioridade.*} into the mapped columns of the
			// alias given to createSQLQuery.
			sql
					.append("SELECT {metaprioridade.*} FROM MetaFisicaAcao metafisicaacao, MetaPrioridade metaprioridade ");
			sql
					.append("Where metaprioridade.IdentificadorMetaFisicaAcao = metafisicaacao.Identificador And ");
			sql.append("metaprioridade.IdentificadorAcaoLDO = ").append(
					idAcaoLdo);
			// The ids are appended as numbers. For example, idAcaoLdo 7 and unit 3 produce "...
			// IdentificadorAcaoLDO = 7  And identificadorUnidadeGestora = 3".
			sql.append("  And identificadorUnidadeGestora = ").append(
					identificadorUnidadeGestora);

			// The alias string must match the name inside the braces. MetaPrioridade.class selects
			// the mapping that turns each row into a bean.
			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "metaprioridade", MetaPrioridade.class);
			return sqlQuery.list();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Obter uma Lista de MetaPrioridade por MetaFisicaAcao.
	 * 
	 * @param idMetaFisicaAcao
	 *            Id da meta física da ação.
	 */
	public List getListMetaPrioridadePorMetaFisica(long idMetaFisicaAcao,
			int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			// Single-table variant: it selects metas by their MetaFisicaAcao id within the unit,
			// with no join.
			sql.append("SELECT {metaprioridade.*} FROM MetaPrioridade metaprioridade ");
			sql.append("Where metaprioridade.identificadorMetaFisicaAcao = ")
					.append(idMetaFisicaAcao);
			sql.append("  And identificadorUnidadeGestora = ").append(
					identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "metaprioridade", MetaPrioridade.class);
			return sqlQuery.list();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Insere um objeto MetaPrioridade no banco de dados.
	 * 
	 * @param metaPrioridade
	 *            Dados das metas prioritárias
	 * @return A metaPrioridade inserida.
	 * @throws SfingeApplicationException
	 *             quando ocorre uma exceção no Hibernate, a exceção original é
	 *             encapsulada em uma exceção desse tipo.
	 */
	public MetaPrioridade incluirMetaPrioridade(
			MetaPrioridade metaPrioridade, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {
		try {
			// salvar also receives the unit. The method returns the argument object itself, not a
			// reloaded copy.
			super.salvar(metaPrioridade, identificadorUnidadeGestora);
			return metaPrioridade;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304L, e);
		}
	}

	/**
	 * Altera um objeto MetaPrioridade no banco de dados.
	 * 
	 * @param metaPrioridade
	 *            dados a serem alterados da MetaPrioridade
	 * @return A metaPrioridade alterada.
	 * @throws SfingeApplicationException
	 *             quando ocorre uma exceção no Hibernate, a exceção original é
	 *             encapsulada em uma exceção desse tipo.
	 */
	public MetaPrioridade alterarMetaPrioridade(
			MetaPrioridade metaPrioridade, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {
		try {
			super.update(metaPrioridade, identificadorUnidadeGestora);
			return metaPrioridade;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1310L, e);
		}
	}

	/**
	 * Exclui um object MetaPrioridade no banco de dados.
	 * 
	 * @param metaPrioridade
	 *            dados a serem excluídos.
	 * @throws SfingeApplicationException
	 *             quando ocorre uma exceção no Hibernate, a exceção original é
	 *             encapsulada em uma exceção desse tipo.
	 */
	public MetaPrioridade excluirMetaPrioridade(
			MetaPrioridade metaPrioridade, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {
		try {
			super.delete(metaPrioridade, identificadorUnidadeGestora);
			return metaPrioridade;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309L, e);
		}
	}

	/**
	 * Exclui todos os relacionamentos de Metas Pro. com uma meta fisica.
	 * 
	 * @param idMetaFisica -
	 *            id da meta física.
	 * @throws SfingeApplicationException
	 *             quando ocorre uma exceção no Hibernate, a exceção original é
	 *             encapsulada em uma exceção desse tipo.
	 */
	public void excluirMetaPriorPorMetaFisica(long idMetaFisica,
			int identificadorUnidadeGestora) throws SfingeHibernateException,
			SfingeApplicationException {
		try {
			// Session.delete(String) runs this HQL, loads every matching MetaPrioridade and
			// deletes each one. The returned count is ignored. The removal only becomes permanent
			// when the caller commits.
			String sql = "select metaprioridade from MetaPrioridade metaprioridade where IdentificadorMetaFisicaAcao = "
					+ idMetaFisica
					+ "   And identificadorUnidadeGestora = "
					+ identificadorUnidadeGestora;
			getHibernateSession().delete(sql);

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309L, e);
		}
	}

	/**
	 * Exclui todos os relacionamentos de Metas Prio. com uma AçãoLDO.
	 * 
	 * @param idAcaoLDO -
	 *            id da AçãoLDO.
	 * @throws SfingeApplicationException
	 *             quando ocorre uma exceção no Hibernate, a exceção original é
	 *             encapsulada em uma exceção desse tipo.
	 */
	public void excluirMetaPriorPorAcaoLDO(long idAcaoLDO,
			int identificadorUnidadeGestora) throws SfingeHibernateException,
			SfingeApplicationException {
		try {
			// Same bulk removal, keyed on the AcaoLDO instead of the physical goal.
			String sql = "select metaprioridade from MetaPrioridade metaprioridade where IdentificadorAcaoLDO = "
					+ idAcaoLDO
					+ "   And identificadorUnidadeGestora = "
					+ identificadorUnidadeGestora;
			getHibernateSession().delete(sql);

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309L, e);
		}
	}

	/**
	 * Excluir as MetaPrioridade das AcaoLDO de uma LDO.
	 * 
	 * @param idLDO
	 *            Id da LDO.
	 */
	public void excluirMetaPrioridadePorAcaoLDOLEI(long idLDO,
			int identificadorUnidadeGestora) throws SfingeHibernateException,
			SfingeApplicationException {
		try {
			StringBuffer sql = new StringBuffer();
			// The HQL walks the associations from the LDO to its AcaoLDO rows, then to the metas
			// of those actions, so only the LDO id is needed. For example, LDO 5 with actions 11
			// and 12 loses the metas of both actions that belong to this unit.
			sql
					.append("select metaPrioridade from MetaPrioridade metaPrioridade, AcaoLDO acaoLdo, LeiDiretrizesOrcamentaria ldo ");
			sql.append("where ldo.id = ").append(idLDO);
			sql.append(" and acaoLdo.leiDiretrizesOrcamentaria.id = ldo.id ");
			sql.append("and metaPrioridade.acaoLDO.id = acaoLdo.id");
			sql.append("  and metaPrioridade.identificadorUnidadeGestora = ").append(
					identificadorUnidadeGestora);

			getHibernateSession().delete(sql.toString());

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309L, e);
		}
	}

	/**
	 * Obter uma Lista de MetaPrioridade por Competencia.
	 * 
	 * @param idCompetencia
	 *            Id da competencia
	 */
	public List getListMetaPrioridadePorCompetencia(long idCompetencia,
			int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			sql
					.append("SELECT {metaprioridade.*} FROM MetaPrioridade metaprioridade ");
			// The Competencia column is compared directly, so callers pass the competência number
			// as stored, such as the value from verificaCompetenciaAtual.
			sql.append("Where metaprioridade.Competencia = ").append(
					idCompetencia);
			sql.append("  And metaprioridade.identificadorUnidadeGestora = ")
					.append(identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "metaprioridade", MetaPrioridade.class);
			return sqlQuery.list();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	
	/**
	 * Este é um método de consulta que é usado para pesquisar, através do Hibernate, em um object
	 * com os seguintes valores: idAcaoLDO, idMetaFisicaAcao.
	 * 
	 * @param idAcaoLDO identificação da Ação da LDO 
	 * @param idMetaFisicaAcao identificação da Meta Física da ação.
	 * @param identificadorUnidadeGestora
	 * @return A MetaPrioridade encontrada, ou null.
	 * @throws SfingeApplicationException ocorre uma exceção no Hibernate, a exceção
	 * original é encapsulada em uma exceção desse tipo.
	 */
	public MetaPrioridade getChaveUnica(long idAcaoLDO, long idMetaFisicaAcao,
			int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeHibernateException {
		try {
			MetaPrioridade metaPrioridade = null;
			
				// Three equality restrictions; acaoLDO.id and metaFisicaAcao.id compare
				// association keys. The primitives are boxed because Expression.eq takes objects.
				// uniqueResult returns null when nothing matches.
				metaPrioridade = (MetaPrioridade) super.getHibernateSession().createCriteria(
						MetaPrioridade.class).add(
								Expression.eq("acaoLDO.id",
										new Long(idAcaoLDO))).add(
												Expression.eq("metaFisicaAcao.id",
														new Long(idMetaFisicaAcao))).add(
																Expression.eq(
																		"identificadorUnidadeGestora", new Integer(
																				identificadorUnidadeGestora))).uniqueResult();
			
			return metaPrioridade;

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	
	/**
	 * Returns true when no meta under idAcaoLDO already has the bean's descricaoUnidadeMedida,
	 * meaning the insert may go ahead. For example, if action 10 holds a meta described "km", a
	 * new "km" meta gives false and the caller raises 1707. The search filters only by action, not
	 * by unidade gestora.
	 */
	public boolean verifica(MetaPrioridade metaPrioridade, long idAcaoLDO) throws SfingeApplicationException,
			SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			sql
					.append("SELECT {metaprioridade.*} FROM MetaPrioridade metaprioridade ");
			// A descrição é passada como parâmetro para não ser interpretada como SQL.
			sql.append("Where metaprioridade.descricaoUnidadeMedida = :descricaoUnidadeMedida");
			sql.append(" and metaprioridade.IdentificadorAcaoLDO = ").append(idAcaoLDO);
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "metaprioridade", MetaPrioridade.class);
			sqlQuery.setString("descricaoUnidadeMedida", metaPrioridade.getDescricaoUnidadeMedida());
			// An empty result yields true.
			if (sqlQuery.list() == null || sqlQuery.list().size() ==0) {
				return true;
			} else {
				return false;
			}
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}

	}
}
