/*
 * Reads Ente records through the Hibernate session of the framework EnteDAO it extends. That class
 * shares this simple name, which is why it is written with its full package. The methods offer a
 * full HQL listing, a lookup by identificador, an unfiltered single fetch and a native SQL filter
 * on competencia.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.ente;

import br.gov.sc.tce.esfinge.common.entidades.ente.Ente;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class EnteDAO extends br.gov.sc.tce.esfinge.model.framework.entidades.ente.EnteDAO
{
	public EnteDAO(String sfingeSessionID) throws SfingeApplicationException, SfingeHibernateException
	{
		super(sfingeSessionID);
	}
	
	/**
	 * Copies each Ente from the iterator into a new list, so callers receive a List rather than an
	 * Iterator. An empty table gives an empty list, and failures become error 150.
	 */
	public List getListEnte() throws SfingeApplicationException, SfingeHibernateException
	{
		List listEnte = new ArrayList();
		String strSql = "";
		
		try
		{
			strSql = "Select ente from Ente ente";
			Iterator it = super.getHibernateSession().iterate(strSql);
			while ( it.hasNext() )
				listEnte.add(it.next());
			
			return listEnte;
		}
		catch ( HibernateException e )
		{
			throw new SfingeApplicationException(150, e);
		}
	}
	
	/**
	 * Unlike the other methods, this one lets HibernateException reach the caller unwrapped. It
	 * returns null when no Ente has this identificador.
	 */
	public Ente getEnte(long idEnte) throws SfingeApplicationException, HibernateException, SfingeHibernateException
	{
		Ente ente = null;
		
		ente = (Ente) super.getHibernateSession().createCriteria(Ente.class)
					.add( Expression.eq("identificador", new Long(idEnte)) )
					.uniqueResult();
					
		return ente;
	}
	
	public Ente getEnteAtual() throws SfingeHibernateException
	{
		Ente ente = null;
		
		try
		{
			// With no restriction, this returns the Ente only when the table holds exactly one
			// row. An empty table gives null, and two or more rows make uniqueResult throw, which
			// is reported as SfingeHibernateException 1.
			ente = (Ente) super.getHibernateSession().createCriteria(Ente.class).uniqueResult();
		}
		catch ( HibernateException e )
		{
			throw new SfingeHibernateException(1, e);
		}
					
		return ente;
	}	

	/**
	 * Runs the same query as getListEnte, but reports failures as 1303 instead of 150.
	 */
	public List getEnte() throws SfingeApplicationException, SfingeHibernateException
	{
		List listEnte = new ArrayList();
		String strSql = "";
		
		try
		{
			strSql = "Select ente from Ente ente";
			Iterator it = super.getHibernateSession().iterate(strSql);
			while ( it.hasNext() )
				listEnte.add(it.next());
			
			return listEnte;
		}
		catch ( HibernateException e )
		{
			throw new SfingeApplicationException(1303, e);
		}
	}
	
	public List getEnteCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException
	{		
		try
		{
			StringBuffer strSql = new StringBuffer();
	        // Hibernate expands {ente.*} to the mapped columns of the alias ente, so each row is
	        // built as an Ente. competencia is placed in the text as a numeric literal.
	        strSql.append("select {ente.*} from Ente ente ");
	        strSql.append("where ente.competencia = " + competencia);
	        
	        Query query = super.getHibernateSession().createSQLQuery(strSql.toString(), "ente", Ente.class);

	        return query.list();
		}
		catch ( HibernateException e )
		{
			throw new SfingeApplicationException(1303, e);
		}
	}	
	
}
