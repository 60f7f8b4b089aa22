/*
 * Adds two things to the session-bound base DAO: an accessor for the session ID, and a count
 * helper. The helper runs raw SQL over the JDBC connection of the session's Hibernate session and
 * reads one long value from the first row.
 */
package br.gov.sc.tce.esfinge.model.framework.dao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Classe base para todos os Objetos de acesso a dados das classes de negócio 
 * 
 *
 */
public abstract class SfingeBusinessDAO extends SfingeDAO
{
	public SfingeBusinessDAO(String sfingeSessionID) throws SfingeHibernateException
	{
		super(sfingeSessionID);
	}
	
	protected String getSfingeSessionID()
	{
		return sfingeSessionID;
	}

	public long execCount(String sql) throws SfingeApplicationException
	{
		Statement st = null;
		Connection con = null;
		ResultSet rs = null;

		try
		{
			System.out.println("SfingeBusinessDAO.SQL: " + sql);

			// The statement and result set are closed below, but the connection is left to the
			// Hibernate session that owns it.
			con = super.getHibernateSession().connection();

			st = con.createStatement();
			rs = st.executeQuery(sql);
			if (rs.next())
			{
				// Only the first row is read, and the query must name its result column "soma".
				// With any other name, getLong throws, and the catch below turns that into the
				// 1303 exception.
				return rs.getLong("soma");
			}
		}
		catch (Exception e)
		{
			// Every failure is reported as the same code with no cause attached: bad SQL, a
			// missing "soma" column, or failing to get the session.
			throw new SfingeApplicationException(1303L);
		}
		finally
		{
			try
			{
				if (rs != null)
				{
					rs.close();
				}
			}
			catch (Exception e)
			{
			}
			try
			{
				if (st != null)
				{
					st.close();
				}
			}
			catch (Exception e)
			{
			}
		}
		// This is reached only when the query returns no rows, so "no rows" and "a count of 0"
		// look the same to callers.
		return 0;
	}
	
}
