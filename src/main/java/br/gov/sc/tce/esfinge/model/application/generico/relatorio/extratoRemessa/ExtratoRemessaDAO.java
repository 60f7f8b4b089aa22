/*
 * Returns summary figures for one table of a remessa, restricted to a single unidade gestora and
 * competência. ExtratoConfig supplies the table name and, optionally, the column to add up. Counts
 * go through a Hibernate query, and sums go through plain JDBC on the session's connection. Both
 * methods return null instead of throwing when anything fails.
 */
package br.gov.sc.tce.esfinge.model.application.generico.relatorio.extratoRemessa;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import net.sf.hibernate.Query;

public class ExtratoRemessaDAO extends SfingeBusinessDAO {

	public ExtratoRemessaDAO(String sessionID) throws SfingeHibernateException {
		super(sessionID);
	}

	public Integer retornaQuantidade(ExtratoConfig extratoConfig, int identificadorUnidadeGestora, long competencia) {
		Integer qtd = null;
		try {
			// The table name goes into HQL, so it must be a mapped entity name and not a raw SQL
			// table name.
			String sql = new String("SELECT COUNT(*) FROM "+extratoConfig.getNomeTabela()+" WHERE " +
					"identificadorUnidadeGestora = "+identificadorUnidadeGestora+" AND " +
					"competencia = "+competencia);

			Query sqlQuery = super.getHibernateSession().createQuery(sql);
			Object resultado = sqlQuery.uniqueResult();
			// The cast expects the count to come back as an Integer. Any other type ends up in the
			// catch and yields null.
			qtd = (Integer)resultado;

			return qtd;

		} catch (Exception e) {
			return qtd;
		}

	}

	public Double retornaValorTotalizado(ExtratoConfig extratoConfig, int identificadorUnidadeGestora, long competencia) {
		Double valorTotalizado = null;
		try {
			// Configurations without a total column skip the query and return null.
			if (extratoConfig.getCampoTotalizado() != null){
				Connection conn = super.getHibernateSession().connection();
				String sql = new String("SELECT SUM("+extratoConfig.getCampoTotalizado()+") FROM "+extratoConfig.getNomeTabela()+" WHERE " +
						"identificadorUnidadeGestora = "+identificadorUnidadeGestora+" AND " +
						"competencia = "+competencia);
				Statement stmt = null;
				ResultSet rs = null;
				try {
					stmt = conn.createStatement();
					rs = stmt.executeQuery(sql);
					if (rs.next()) {
						// getDouble gives 0 for an SQL NULL, so a table with no matching rows
						// gives 0.0, not null.
						valorTotalizado = Double.valueOf(String.valueOf(rs.getDouble(1)));
					}
				} finally {
					// Closed in finally so the statement and result set are released even when the
					// query fails. The connection belongs to the Hibernate session and is left
					// open.
					if (rs != null)
						rs.close();
					if (stmt != null)
						stmt.close();
				}

			}
			return valorTotalizado;

		} catch (Exception e) {
			return valorTotalizado;
		}
	}

}
