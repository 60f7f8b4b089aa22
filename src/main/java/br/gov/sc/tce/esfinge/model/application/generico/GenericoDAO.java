/*
 * Reads every cargo row of one managing unit with plain JDBC over the Hibernate session's
 * connection. It joins the cargo-type and staff-frame-type tables so that codes replace their
 * identifiers. Each row becomes a String array in column order. The list of arrays goes back to
 * GenericoBO, which closes the session afterwards.
 */
package br.gov.sc.tce.esfinge.model.application.generico;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import net.sf.hibernate.HibernateException;

public class GenericoDAO extends SfingeBusinessDAO {
	
	public GenericoDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}
	
	public ArrayList getLstCargo(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException, HibernateException {
		// The connection belongs to the Hibernate session and is not closed here; only the
		// statement and result set are released below.
		Connection conn = super.getHibernateSession().connection();
		Statement stmt = null;
		ResultSet rs = null;
		ArrayList valores = new ArrayList();
		int colunas = 0;
		
		try {
			stmt = conn.createStatement();
				StringBuffer sql = new StringBuffer();
				// Selects eleven columns: nine from CARGO, then tc.CODIGOTIPOCARGO and
				// tqp.CODIGOTIPOQUADROPESSOAL. Each array therefore has eleven entries with the
				// two codes last, and the unit identifier is appended as a bare number.
				sql.append("SELECT " +
						"CODIGOCARGO, NOMECARGO, DATAINICIOVIGENCIACARGO, DATAFIMVIGENCIACARGO, QUANTIDADEFIXADALEI, " +
						"QUANTIDADEVAGASOCUPADAS, CARGAHORARIA, PERIODOCARGAHORARIA," +
						"COMPETENCIA," +
						"tc.CODIGOTIPOCARGO, tqp.CODIGOTIPOQUADROPESSOAL " +
					"FROM CARGO " +
						"join TIPOCARGO tc on IDENTIFICADORTIPOCARGO = tc.IDENTIFICADOR " +
						"join TIPOQUADROPESSOAL tqp on tqp.IDENTIFICADOR = IDENTIFICADORTIPOQUADROPESSOAL " +
						"where identificadorUnidadeGestora = ").append(identificadorUnidadeGestora);
				
				rs = stmt.executeQuery(sql.toString());

				while (rs.next()) {
					// getString turns every value into text, so dates and numbers reach the caller
					// as strings and SQL NULL as null.
					colunas = rs.getMetaData().getColumnCount();
					String[] valor = new String[colunas];
					for (int ii = 1; ii <= colunas; ii++)
						valor[ii-1] = rs.getString(ii);
					valores.add(valor);
				}				
		} catch (SQLException e) {
			e.printStackTrace();
			throw new HibernateException(e);
		} catch (Exception e) {
			e.printStackTrace();
			throw new HibernateException(e);
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e1) {
					System.out.println("[BuildQueryResultSet] " + e1.getMessage());
				}
			}
			try {
				if (stmt != null)
					stmt.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
		return valores;
	}
	
}
