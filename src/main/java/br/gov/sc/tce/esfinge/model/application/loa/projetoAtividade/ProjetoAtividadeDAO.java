/*
 * Performs the reads and writes for ProjetoAtividade, and every query is filtered by the
 * identificadorUnidadeGestora passed in. Reads use native SQL mapped to the entity through the
 * {projetoAtividade.*} alias, HQL iterate, or a Criteria query; writes go through the superclass
 * salvar and update. No method commits or closes the session. Each HibernateException is wrapped
 * in a numbered SfingeApplicationException (1303 for reads, 1304 for insert, 1310 for update, 1309
 * for delete), which leaves transaction control to the caller.
 */
package br.gov.sc.tce.esfinge.model.application.loa.projetoAtividade;

import br.gov.sc.tce.esfinge.common.application.loa.beans.ProjetoAtividade;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class ProjetoAtividadeDAO extends SfingeBusinessDAO {
	public ProjetoAtividadeDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}
	
	public List getListProjetoAtividade(long idOrcamento, boolean isCommit, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		List projetoAtividade = new ArrayList();
		try {
			StringBuffer sql = new StringBuffer();
			// {projetoAtividade.*} expands to the mapped columns of the alias given to
			// createSQLQuery, so each row comes back as a ProjetoAtividade. The WHERE clause names
			// database columns because the query is native SQL.
			sql.append("SELECT {projetoAtividade.*} FROM ProjetoAtividade projetoAtividade ");
			sql.append("WHERE IdentificadorOrcamento = " + idOrcamento);
			sql.append(" AND projetoAtividade.identificadorUnidadeGestora = " + identificadorUnidadeGestora );

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "projetoAtividade", ProjetoAtividade.class);
			projetoAtividade = sqlQuery.list();
       
			return projetoAtividade;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Returns every record of the unit, with no Orcamento or competence filter.
	 */
	public List getProjetoAtividade(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		List projetoAtividade = new ArrayList();
		try {
			String sql = "SELECT {projetoAtividade.*} FROM ProjetoAtividade projetoAtividade WHERE projetoAtividade.identificadorUnidadeGestora = " + identificadorUnidadeGestora;
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql, "projetoAtividade", ProjetoAtividade.class);
			projetoAtividade = sqlQuery.list();
       
			return projetoAtividade;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	/**
	 * Returns the same instance it was given after the superclass saves it under the unit id.
	 */
	public ProjetoAtividade incluirProjetoAtividade(ProjetoAtividade projetoAtividade, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			super.salvar(projetoAtividade, identificadorUnidadeGestora);
			return projetoAtividade;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304L, e);
		}
	}

	public ProjetoAtividade alterarProjetoAtividade(ProjetoAtividade projetoAtividade, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			super.update(projetoAtividade, identificadorUnidadeGestora);
			return projetoAtividade;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1310L, e);
		}
	}

	/**
	 * Session.delete(String) runs the HQL, loads each match and deletes it one by one. If the id
	 * or unit matches nothing, nothing is deleted and no error is raised.
	 */
	public void excluirProjetoAtividade(long idProjetoAtividade, int identificadorUnidadeGestora)throws SfingeApplicationException, SfingeHibernateException{
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT projetoAtividade FROM ProjetoAtividade projetoAtividade ");
			sql.append("WHERE projetoAtividade.id = " + idProjetoAtividade);
			sql.append(" AND projetoAtividade.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			super.getHibernateSession().delete(sql.toString());
		 } catch (HibernateException e) {
			throw new SfingeApplicationException(1309L, e);
		 } 
	} 
	
	/**
	 * Keeps at most the first match, so the list has zero or one element. iterate fetches
	 * identifiers first and loads each entity when next() is called.
	 */
	public List getProjetoAtividadeId(long idProjetoAtividade, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException{
		List lstProjetoAtividade = new ArrayList();
		Iterator it;
		StringBuffer strSql = new StringBuffer();
		try{
	   
			strSql.append("select projetoAtividade from ProjetoAtividade projetoAtividade ");
			strSql.append("where projetoAtividade.id = " + idProjetoAtividade);
			strSql.append(" AND projetoAtividade.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			it = super.getHibernateSession().iterate(strSql.toString());

			if (it.hasNext()) {
				lstProjetoAtividade.add(it.next());
			}
	 
			return lstProjetoAtividade;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	/**
	 * setMaxResults(1) keeps uniqueResult from failing on several rows. The method returns null
	 * when no row matches.
	 */
	public ProjetoAtividade getProjetoAtividade(long identificador, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {projetoAtividade.*} FROM ProjetoAtividade projetoAtividade where Identificador = " + identificador);
			sql.append(" AND projetoAtividade.identificadorUnidadeGestora = " + identificadorUnidadeGestora );

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "projetoAtividade", ProjetoAtividade.class);
			sqlQuery.setMaxResults(1);
			return (ProjetoAtividade)sqlQuery.uniqueResult();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	/**
	 * Filters on the competence column, which the BO first-period check uses to tell whether any
	 * project was sent.
	 */
	public List getListProjetoAtividadePorCompetencia(long competencia, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		List projetoAtividade = new ArrayList();
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {projetoAtividade.*} FROM ProjetoAtividade projetoAtividade ");
			sql.append("WHERE  projetoAtividade.competencia = " + competencia);
			sql.append(" AND projetoAtividade.identificadorUnidadeGestora = " + identificadorUnidadeGestora );

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "projetoAtividade", ProjetoAtividade.class);
			projetoAtividade = sqlQuery.list();
       
			return projetoAtividade;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	/**
	 * Looks up the key used by the import uniqueness check: number, tipoAcao.id, orcamento.id and
	 * unit, with primitives boxed for Expression.eq. uniqueResult returns null when no row
	 * matches, and throws if several do, which surfaces as 1303.
	 */
	public ProjetoAtividade getChaveUnica(int numeroProjetoAtividade, long idTipoAcao, long idOrcamento, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			ProjetoAtividade projeto = null;
			projeto = (ProjetoAtividade) super.getHibernateSession()
			.createCriteria(ProjetoAtividade.class)
			.add(Expression.eq("numeroProjetoAtividade", new Integer(numeroProjetoAtividade)))
			.add(Expression.eq("tipoAcao.id", new Long(idTipoAcao)))
			.add(Expression.eq("orcamento.id", new Long(idOrcamento)))
			.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
			.uniqueResult();
			return projeto;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
}
