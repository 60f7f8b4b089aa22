/*
 * Removes a competence's rows for one managing unit from a named table, using plain JDBC on the
 * Hibernate session's connection. Before the DELETE, executeConstraintRules adjusts rows tied to
 * the data being removed. It clears the superior-contract link inside CONTRATO and the plan link
 * in TEXTOJURIDICO. It also clears the end-of-validity date of cargos referenced by type-3
 * updates. Each table's update and DELETE commit together, and SQL errors are rethrown as HibernateException
 * naming the table.
 */
package br.gov.sc.tce.esfinge.model.application.generico.apagarCompetencia;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.application.generico.textoJuridico.TextoJuridicoDAO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import net.sf.hibernate.HibernateException;

public class ApagarCompetenciaDAO extends SfingeBusinessDAO {
	
	private TextoJuridicoDAO instanceTextoJuridicoDAO;
	private TextoJuridico textoJuridico;
		
	public ApagarCompetenciaDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}
	
	/**
	 * Builds the TextoJuridicoDAO from getSfingeSessionID on the first call and returns the cached
	 * instance afterwards.
	 */
	public TextoJuridicoDAO getInstanceTextoJuridicoDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (this.instanceTextoJuridicoDAO == null) {
			this.instanceTextoJuridicoDAO =  new TextoJuridicoDAO(super.getSfingeSessionID());
		}
		return this.instanceTextoJuridicoDAO;
	}
	
	/**
	 * Apaga as tabelas na competencia
	 * 
	 * @param competencia
	 * @param identificadorUnidadeGestora
	 * @param tabela
	 * @throws HibernateException
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public void ExcluiPorCompetencia(int competencia, int identificadorUnidadeGestora, String tabela) throws HibernateException, SfingeHibernateException, SfingeApplicationException {
		Connection conn = super.getHibernateSession().connection();
		// The constraint rule runs first and commits together with the DELETE below, so if the
		// DELETE fails, the changes it made are rolled back.
		executeConstraintRules(conn, competencia, identificadorUnidadeGestora, tabela);		
		
		Statement stmt = null;
		
		try {
			stmt = conn.createStatement();
			
			StringBuffer sqlDelete = new StringBuffer();
			// The table name is inserted as given, so it must name a real table. For example,
			// table Contrato with competence 12 and unit 5 yields DELETE FROM Contrato WHERE
			// competencia = 12 AND identificadorUnidadeGestora = 5.
			sqlDelete.append("DELETE FROM ").append(tabela).append(" WHERE competencia = ").append(competencia).append(" AND identificadorUnidadeGestora = ").append(identificadorUnidadeGestora);
			
			stmt.executeUpdate(sqlDelete.toString());									
			// Commits each table separately, which is why ApagarCompetenciaBO can skip a failed
			// table and keep the deletions that went before it.
			conn.commit();
			
		} catch (SQLException e) {
			e.printStackTrace();
			try {
				conn.rollback();
			} catch (SQLException e2) {
				e2.printStackTrace();
			}
			throw new HibernateException("Unable to delete data from table " + tabela);
		} finally {
			// ponÁario para fechar os recursos alocados
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	private void executeConstraintRules(Connection conn, int competencia, int identificadorUnidadeGestora, String tabela) throws HibernateException {
		
		String sql = null;

		// Only Contrato is matched ignoring case; PlanoPluriAnual and AtualizacaoCargo need the
		// exact case after trimming, and any other name leaves sql null.
		if (tabela.trim().equalsIgnoreCase("Contrato")) {
			sql = "UPDATE CONTRATO SET IDENTIFICADORCONTRATOSUPERIOR=NULL " +
					"WHERE COMPETENCIA = " + competencia +
					" AND " +
					"IDENTIFICADORUNIDADEGESTORA = " + identificadorUnidadeGestora;
		}
		else if (tabela.trim().equals("PlanoPluriAnual")) {
			sql = "UPDATE TEXTOJURIDICO SET IDENTIFICADORPLANOPLURIANUAL = NULL " +
					"WHERE COMPETENCIA = " + competencia +
					" AND " +
					"IDENTIFICADORUNIDADEGESTORA = " + identificadorUnidadeGestora;
		}
		else if (tabela.trim().equals("AtualizacaoCargo")) { 
			// Cargos referenced by type-3 update rows of this competence and unit get
			// DATAFIMVIGENCIACARGO set to null while those ATUALIZACAOCARGO rows still exist,
			// since the subquery reads them before the DELETE removes them.
			sql = "update CARGO set DATAFIMVIGENCIACARGO = null " +
			" where identificador in ( SELECT identificadorCargo FROM ATUALIZACAOCARGO " +
			" WHERE identificadortipoAtualizacao = 3 AND COMPETENCIA = " + competencia +
			" AND " + "IDENTIFICADORUNIDADEGESTORA = " + identificadorUnidadeGestora+ " )"; 
			}
		
		
		// Tables without a rule go straight to the DELETE with no preliminary statement.
		if (sql == null) {
		   return;
		}

		Statement stmt = null;
		
		try {
			stmt = conn.createStatement();
			stmt.executeUpdate(sql);									
		} catch (SQLException ex) { 
			ex.printStackTrace();
			throw new HibernateException("Unable to delete data from table " + tabela);
		} finally {
			// ponÁario para fechar os recursos alocados
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
	
}
