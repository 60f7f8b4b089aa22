/*
 * Reads single TipoAtoPessoal records by code through the Hibernate session inherited from
 * TabelaBasicaDAO, which the constructor ties to a session ID. Two lookups reach the same record
 * by different routes, one a native SQL query and one a Criteria query. Both turn a
 * HibernateException into SfingeApplicationException with code 1303.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoAtoPessoal;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtoPessoal;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class TipoAtoPessoalDAO extends  TabelaBasicaDAO 
{

    public TipoAtoPessoalDAO(String sessionID) throws SfingeHibernateException 
	{	
		super(sessionID);
	}
	
    public TipoAtoPessoal getTipoAtoPessoal(long codigoTipoAtoPessoal) throws SfingeHibernateException, SfingeApplicationException			
	{
		try 
		{
			// Native SQL: Hibernate expands {tipo.*} into the mapped columns of TipoAtoPessoal for
			// the alias "tipo" given to createSQLQuery, so the alias in the text and in the call
			// must match.
			StringBuffer sql= new StringBuffer();
			sql.append( "select {tipo.*} ");
			sql.append( "from TipoAtoPessoal tipo ");
			sql.append( "where tipo.codigoTipoAtoPessoal = "+codigoTipoAtoPessoal);
		
			Query query = super.getHibernateSession().createSQLQuery (sql.toString(),"tipo",TipoAtoPessoal.class);	
			// uniqueResult gives null when no row has the code and fails when more than one does.
			return (TipoAtoPessoal) query.uniqueResult();
		} 
		catch (HibernateException e) 
		{
			throw new SfingeApplicationException ( 1303L, e );	
		}
	}
    
    public TipoAtoPessoal getChaveUnica(int codigoTipoAtoPessoal) throws SfingeApplicationException, SfingeHibernateException
    {
       
            try
            {
                TipoAtoPessoal tipoAtoPessoal = null;
                // The int is boxed as Integer because Criteria compares objects, and its type has
                // to suit the mapped property.
                tipoAtoPessoal = (TipoAtoPessoal)super.getHibernateSession().createCriteria(TipoAtoPessoal.class).add(Expression.eq("codigoTipoAtoPessoal",new Integer(codigoTipoAtoPessoal))).uniqueResult();
                return tipoAtoPessoal ;
            } 
           
            catch (HibernateException e) 
            {
                throw new SfingeApplicationException ( 1303L, e );	
            }
    }
 }
