/*
 * Stores, deletes and queries Log entries through the Hibernate session inherited from
 * SfingeBusinessDAO. Reads are criteria queries that combine equality filters on competencia,
 * tipoLog, tipoErro and identificadorUnidadeGestora. The bulk delete instead uses the session's
 * raw JDBC connection and commits on it directly.
 */
package br.gov.sc.tce.esfinge.model.application.generico.importacao.log;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.generico.application.importacao.beans.Log;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

public class LogDAO extends SfingeBusinessDAO {

	public LogDAO(String sfingeSessionID) throws SfingeHibernateException {
		super(sfingeSessionID);
	}
	
	/**
	 * Passes the log and unit id to the inherited salvar first, and only then hands the same
	 * object to the session's save.
	 */
	public void incluir (Log log, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException{
		super.salvar(log, identificadorUnidadeGestora);
		super.getHibernateSession().save(log);
	}
	
	/**
	 * Saves without the salvar step that the two-argument overload runs first.
	 */
	public void incluir (Log log) throws HibernateException, SfingeHibernateException{
		super.getHibernateSession().save(log);
	}
	
	public void excluirPorTipo (int tipoLog, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException{
		// The connection belongs to the Hibernate session, so only the statement is closed below
		// and the connection stays with the session.
		java.sql.Connection conn = super.getHibernateSession().connection();
		java.sql.Statement stmt = null;
		try{
			stmt = conn.createStatement();
			StringBuffer sqlDelete = new StringBuffer();
			// For tipoLog 3 and unit 42 this builds "DELETE FROM  LOG  WHERE tipoLog = 3 AND
			// identificadorUnidadeGestora = 42", which removes every log of that type for the unit
			// across all competencias.
			sqlDelete.append("DELETE FROM ").append(" LOG ").append(" WHERE tipoLog = ").append(tipoLog).
				append(" AND identificadorUnidadeGestora = ").append(identificadorUnidadeGestora);	
			stmt.executeUpdate(sqlDelete.toString());
			// Commits on the raw connection, which also makes permanent anything else already run
			// on that connection.
			conn.commit();
		}catch(java.sql.SQLException e){
			e.printStackTrace();
			// SQL errors are printed and then rethrown wrapped in HibernateException, so callers
			// handle a single exception type.
			throw new HibernateException (e);
		}finally{
			try {
				// A failure while closing is only printed, so it never replaces the delete's own
				// result or exception.
				if(stmt != null) stmt.close();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
		}
	}
	
	public List getListLogPorCompetenciaETipoLogETipoErro (int competencia, int tipoLog, int tipoErro , int identificadorUnidadeGestora) 
		throws HibernateException, SfingeHibernateException{
		List log = null;
		log = super.getHibernateSession().createCriteria(Log.class).add(Expression.eq("tipoLog", new Integer(tipoLog))).
			add(Expression.eq("competencia", new Integer(competencia))).
			add(Expression.eq("tipoErro", new Integer(tipoErro))).
			add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).list();
		return log;
	}
	
	public List getListLogPorCompetenciaETipoLogEUG (int competencia, int tipoLog, int identificadorUnidadeGestora) 
		throws HibernateException, SfingeHibernateException{
		List log = null;
		log = super.getHibernateSession().createCriteria(Log.class).add(Expression.eq("tipoLog", new Integer(tipoLog))).
			add(Expression.eq("competencia", new Integer(competencia))).
			add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).list();
		return log;
	}
	
	public List getListLogPorCompetenciaETipoLogLimiteEUG (int competencia, int tipoLog, int tamanho, int identificadorUnidadeGestora) 
		throws HibernateException, SfingeHibernateException{
		List log = null;
		log = super.getHibernateSession().createCriteria(Log.class).add(Expression.eq("tipoLog", new Integer(tipoLog))).
			add(Expression.eq("competencia", new Integer(competencia))).
			add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).
			setMaxResults(tamanho).list();
		return log;
	}
	
	public List getListLogPorTipoLogEDiferenteTipoErro (int tipoLog, int tipoErro, int competencia, int identificadorUnidadeGestora) 
		throws HibernateException, SfingeHibernateException{
		List log = null;
		// The tipoErro filter is negated, so only logs whose tipoErro differs from the argument are
		// returned.
		log = super.getHibernateSession().createCriteria(Log.class).add(Expression.eq("tipoLog", new Integer(tipoLog)))
			.add(Expression.not(Expression.eq("tipoErro", new Integer(tipoErro))))
			.add(Expression.eq("competencia", new Integer(competencia)))
			.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).list();
		return log;
	}

}
