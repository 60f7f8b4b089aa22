/*
 * Persistence for PatrimonioLiquido rows through the framework's Hibernate session. Save, update
 * and delete delegate to SfingeBusinessDAO along with the unit identifier. The list queries use
 * native SQL that is mapped back to the entity under the alias patrimonioLiquido. Every read
 * filters by the management unit, so a caller only sees that unit's data. HibernateExceptions are
 * wrapped in Sfinge exceptions with fixed codes, and no method here commits; PatrimonioLiquidoBO
 * commits after each call.
 */
package br.gov.sc.tce.esfinge.model.application.ldo.patrimonioLiquido;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.PatrimonioLiquido;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class PatrimonioLiquidoDAO extends SfingeBusinessDAO {

	public PatrimonioLiquidoDAO(String sessionID)
			throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	public PatrimonioLiquido incluirPatrimonioLiquido(
			PatrimonioLiquido patrimonioLiquido, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {
		try {
			super.salvar(patrimonioLiquido, identificadorUnidadeGestora);
			return patrimonioLiquido;
		} catch (HibernateException e) {
			patrimonioLiquido = null;
			throw new SfingeApplicationException(1304L, e);
		}
	}
	
	public PatrimonioLiquido alterarPatrimonioLiquido(
			PatrimonioLiquido patrimonioLiquido, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {
		try {
			super.update(patrimonioLiquido, identificadorUnidadeGestora);
			return patrimonioLiquido;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1310L, e);
		}
	}
	
	public PatrimonioLiquido excluirPatrimonioLiquido(
			PatrimonioLiquido patrimonioLiquido, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {
		try {
			super.delete(patrimonioLiquido, identificadorUnidadeGestora);
			return patrimonioLiquido;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309L, e);
		}
	}
	
	
	public List listPatrimonioLiquido(long idLDO, int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			// {patrimonioLiquido.*} lets Hibernate expand the column list for the entity
			// registered under that alias in createSQLQuery.
			sql.append("SELECT {patrimonioLiquido.*} ");
			sql.append("FROM PatrimonioLiquido {patrimonioLiquido} ");
			// The parameter is compared with the LDO identifier column, so the list holds every
			// record of one law for the unit.
			sql.append("WHERE IdentificadorLeiDiretrizesOrcamentaria = " + idLDO);
			sql.append("  AND IdentificadorUnidadeGestora = "
					+ identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "patrimonioLiquido", PatrimonioLiquido.class);

			return sqlQuery.list();

		} catch (HibernateException e) {
			throw new SfingeHibernateException(1303L, e);
		}
	}
	
	public List listPatrimonioLiquidoPorCompetencia(long idCompetencia, int identificadorUnidadeGestora) throws SfingeApplicationException,
	SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {patrimonioLiquido.*} ");
			sql.append("FROM PatrimonioLiquido {patrimonioLiquido} ");
			// The Competencia column is matched against the full competence number, the same value
			// that PatrimonioLiquidoBO gets from CompetenciaBO.
			sql.append("WHERE Competencia = " + idCompetencia);
			sql.append("  AND IdentificadorUnidadeGestora = "
					+ identificadorUnidadeGestora);
	
			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "patrimonioLiquido", PatrimonioLiquido.class);
	
			return sqlQuery.list();
	
		} catch (HibernateException e) {
			throw new SfingeHibernateException(1303L, e);
		}
}
	
	
	public void excluirPatrimonioLiquidoPorLei(long idLDO,	int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			// This is HQL, not SQL. Session.delete(String) loads every object the query returns
			// and deletes each one, so all records of one LDO for the unit are removed.
			String sql = "select patrimonioLiquido from PatrimonioLiquido patrimonioLiquido ";
			sql += "where identificadorLeiDiretrizesOrcamentaria = " + idLDO;
			sql += "   and identificadorUnidadeGestora = " + identificadorUnidadeGestora;

			getHibernateSession().delete(sql);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309L, e);
		}
	}
	
	/**
	 * Unlike incluirPatrimonioLiquido, this lets HibernateException through unwrapped, so
	 * PatrimonioLiquidoBO.insereImportacao can handle it separately.
	 */
	public void insereImportacao(PatrimonioLiquido patrimonio, int identificadorUnidadeGestora) throws SfingeApplicationException, HibernateException, SfingeHibernateException {
		super.salvar(patrimonio, identificadorUnidadeGestora);
	}
	
	public PatrimonioLiquido getChaveUnica(long idLeiDiretrizesOrcamentaria, long idtipoPatrimonio,long anoPatrimonio, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			PatrimonioLiquido patrimonioLiquido = null;
		    // Primitives are boxed because Expression.eq takes objects. uniqueResult returns null
		    // when nothing matches, which verificarChaveUnica treats as a free key; more than one
		    // match raises a HibernateException, reported as code 1303.
		    patrimonioLiquido = (PatrimonioLiquido) super.getHibernateSession().createCriteria(PatrimonioLiquido.class)
				.add(Expression.eq("anoPatrimonio", new Long(anoPatrimonio))) 
				.add(Expression.eq("tipoPatrimonio.id", new Long(idtipoPatrimonio))) 
				.add(Expression.eq("leiDiretrizesOrcamentaria.id", new Long(idLeiDiretrizesOrcamentaria))) 
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).uniqueResult();

			return patrimonioLiquido;
						
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
} //PatrimonioLiquidoDAO
