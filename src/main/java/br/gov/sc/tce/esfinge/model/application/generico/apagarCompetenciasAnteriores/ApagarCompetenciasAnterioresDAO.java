/*
 * Runs a plain JDBC DELETE on the connection behind the Hibernate session, removing rows of a
 * named table whose competencia is below a cutoff for one unit. It commits straight away, so each
 * call is durable on its own.
 */
package br.gov.sc.tce.esfinge.model.application.generico.apagarCompetenciasAnteriores;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import net.sf.hibernate.HibernateException;

public class ApagarCompetenciasAnterioresDAO extends SfingeBusinessDAO {

	public ApagarCompetenciasAnterioresDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	
	/**
	 * The SQL is built by appending the table name and the two numbers. An SQLException becomes a
	 * HibernateException naming the table. The statement is always closed. The connection stays
	 * open because it belongs to the session.
	 */
	public void ExcluiCompetenciasAnteriores(int identificadorUnidadeGestora, long competenciaExclusao, String tabela) 
										throws HibernateException, SfingeHibernateException, SfingeApplicationException {

		Connection conn = super.getHibernateSession().connection();
		Statement stmt = null;
		try {
			stmt = conn.createStatement();
			StringBuffer sqlDelete = new StringBuffer();			
			sqlDelete.append("DELETE FROM ").append(tabela);
			sqlDelete.append(" WHERE competencia < ").append(competenciaExclusao);
			sqlDelete.append(" AND identificadorUnidadeGestora = ").append(identificadorUnidadeGestora);			
			
			stmt.executeUpdate(sqlDelete.toString());			
			// Committing on the raw connection makes this table's deletion permanent, whatever
			// happens to later tables in the same run.
			conn.commit();
		} catch (SQLException e) {
			e.printStackTrace();
			throw new HibernateException("Unable to delete data from table " + tabela);
		} finally{
			// A failure to close is only printed, so it cannot replace the original exception or
			// the successful result.
			try {
				if (stmt != null)
					stmt.close();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
		}
	}

}
