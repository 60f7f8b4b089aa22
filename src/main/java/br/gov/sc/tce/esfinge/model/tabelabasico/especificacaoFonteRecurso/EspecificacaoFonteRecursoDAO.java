/*
 * Queries EspecificacaoFonteRecurso rows through the session inherited from TabelaBasicaDAO. It
 * can list by one competence date or by a competence range, look up by the database Identificador
 * or by codigoEspecificacaoFonteRecurso, and list everything. The HQL method walks an iterator;
 * the native SQL methods use {alias.*} so Hibernate maps the columns onto the entity. Failures are
 * rethrown as SfingeApplicationException 1303, except in listEspecificacaoFonteRecurso, which lets
 * HibernateException propagate.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.especificacaoFonteRecurso;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.EspecificacaoFonteRecurso;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.type.Type;

public class EspecificacaoFonteRecursoDAO extends TabelaBasicaDAO {

	public EspecificacaoFonteRecursoDAO(String sessionID)
			throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	public List getEspecificacaoFonteRecurso( String strDataCompetencia )
			throws SfingeApplicationException, SfingeHibernateException {

		StringBuffer strSql = new StringBuffer();
		List list = new ArrayList();

		try {
			strSql.append( "Select especificacaofonterecurso " );
			strSql.append( "From EspecificacaoFonteRecurso especificacaofonterecurso " );
			// The parentheses group only the two dataDesativacao conditions. A row with a null
			// dataDesativacao is returned once its dataAtivacao is reached, while any other row
			// must span the given date.
			strSql.append( "where especificacaofonterecurso.dataAtivacao <= ?" );
			strSql.append( " and (especificacaofonterecurso.dataDesativacao >= ?" );
			strSql.append( " or especificacaofonterecurso.dataDesativacao is null) " );
			
			// both placeholders take the competence date
			Iterator it = super.getHibernateSession()
					.iterate( strSql.toString(),
							new Object[] { strDataCompetencia, strDataCompetencia },
							new Type[] { Hibernate.STRING, Hibernate.STRING } );
			
			while ( it.hasNext() )
				list.add( it.next() );

			return list;
		} catch ( HibernateException e ) {
			throw new SfingeApplicationException( 1303, e );
		}
	}
	
	public EspecificacaoFonteRecurso getEspecificacaoFonteRecursoPorId(long idEspecificacaoFonteRecurso) throws SfingeApplicationException, SfingeHibernateException
	{
		try
		{
			StringBuffer sql = new StringBuffer();
			// The id is written into the SQL as a long literal. uniqueResult gives null when no
			// row has this Identificador.
			sql.append("SELECT {especificacaoFonteRecurso.*} FROM EspecificacaoFonteRecurso especificacaoFonteRecurso where Identificador = " + idEspecificacaoFonteRecurso);
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "especificacaoFonteRecurso", EspecificacaoFonteRecurso.class);
			
			return (EspecificacaoFonteRecurso) sqlQuery.uniqueResult();
		}
		catch (HibernateException e)
		{
			throw new SfingeApplicationException(1303, e);
		}
	}
	/**
	 * Returns rows active across the whole range. For competenciaInicial A and competenciaFinal B,
	 * a row qualifies when dataAtivacao <= A and dataDesativacao >= B, or when dataAtivacao <= A
	 * and dataDesativacao is null.
	 */
	public List listEspecificacaoFonteRecurso( String competenciaInicial, String competenciaFinal )
			throws HibernateException, SfingeHibernateException {

		StringBuffer sql = new StringBuffer();
		sql.append( "select {e.*} " );
		sql.append( "from EspecificacaoFonteRecurso e " );
		sql.append( "where (e.dataAtivacao <= ? " );
		sql.append( "and e.dataDesativacao >= ?) " );
		sql.append( "or (e.dataAtivacao <= ? " );
		sql.append( "and e.dataDesativacao is null)" );

		Query query = super.getHibernateSession().createSQLQuery(
				sql.toString(), "e", EspecificacaoFonteRecurso.class );
		// Positional indexes are zero-based and follow the order of the ? marks, so the initial
		// value is bound twice, at 0 and at 2. Adding a condition means renumbering these calls.
		query.setString( 0, competenciaInicial );
		query.setString( 1, competenciaFinal );
		query.setString( 2, competenciaInicial );

		return query.list();
	}

	/**
	 * Returns null when no row has this code. If several rows share it, uniqueResult throws, and
	 * that is reported as 1303.
	 */
	public EspecificacaoFonteRecurso getChaveUnica(int codigoEspecificacaoFonteRecurso) throws SfingeApplicationException, SfingeHibernateException
	{
		try
		{
			EspecificacaoFonteRecurso especificacaoFonteRecurso = null;
			especificacaoFonteRecurso = (EspecificacaoFonteRecurso) super.getHibernateSession().createCriteria(EspecificacaoFonteRecurso.class)
					.add( Expression.eq("codigoEspecificacaoFonteRecurso", new Integer(codigoEspecificacaoFonteRecurso)) )
					.uniqueResult(); 
			return especificacaoFonteRecurso;
		}
		catch ( HibernateException e )
		{
			throw new SfingeApplicationException(1303, e);
		}
		
	}
		
	
	public List getEspecificacaoFonteRecurso() throws SfingeHibernateException, SfingeApplicationException
	{
		try
		{
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {obj.*}");
			sql.append(" FROM EspecificacaoFonteRecurso obj");
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "obj", EspecificacaoFonteRecurso.class);
			
			return sqlQuery.list();
		}
		catch (HibernateException e)
		{
			throw new SfingeApplicationException(1303, e);
		}
	}	

}
