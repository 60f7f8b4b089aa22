/*
 * Reads TipoNatureza rows in several ways: by competence date, all rows, by codigoNatureza as a
 * list, by identificador through native SQL, and by codigoNatureza as a single object. Every
 * method borrows the Hibernate session from TabelaBasicaDAO and rewraps HibernateException as
 * application error 1303, so callers see only Sfinge exceptions.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoNatureza;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoNatureza;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class TipoNaturezaDAO extends TabelaBasicaDAO
{

    public TipoNaturezaDAO ( String sessionID ) throws SfingeApplicationException,
            SfingeHibernateException
    {
        super( sessionID );
    }

    /**
     * A row is returned when its activation date is on or before the competence date and its
     * deactivation date is either null or on or after the competence date.
     */
    public List getTipoNatureza( String strDataCompetencia )
            throws SfingeApplicationException, SfingeHibernateException
    {
        StringBuffer strSql = new StringBuffer();
        List list = new ArrayList();
        try
        {
            // With a null argument String.valueOf yields the text "null", so the query still runs,
            // bound to that text rather than to SQL NULL.
            String dataCompetencia = String.valueOf( strDataCompetencia );
            strSql.append("Select tipoNatureza From TipoNatureza tipoNatureza ");
            strSql.append("where tipoNatureza.dataAtivacao <= :dataCompetencia" );
            strSql.append(" and (tipoNatureza.dataDesativacao >= :dataCompetencia" );
            strSql.append(" or tipoNatureza.dataDesativacao is null) ");
			Query query = super.getHibernateSession().createQuery( strSql.toString() );
			query.setString( "dataCompetencia", dataCompetencia );
			// Query.iterate hands back the matching entities one at a time; copying them into an
			// ArrayList gives callers an ordinary list, empty when nothing matches.
			Iterator it = query.iterate();
			while ( it.hasNext() )
			{
				list.add(it.next());
			}
		return list;
        }
        catch ( HibernateException e )
        {
            throw new SfingeApplicationException( 1303, e );
        }
    }
    public List getListTipoNatureza() throws
		SfingeApplicationException, SfingeHibernateException
    {
		try
		{
			List tiposNatureza = new ArrayList();
			Iterator it = super.getHibernateSession()
					.iterate( "select tiponatureza from TipoNatureza tiponatureza");
			while ( it.hasNext() )
			{
				tiposNatureza.add(it.next());
			}
			return tiposNatureza;
		}
		catch ( HibernateException e )
		{
			throw new SfingeApplicationException( 1303, e );
		}
    }      
    /**
     * The long is appended into the HQL as a plain number, and every matching row is returned, so
     * an unknown code gives an empty list rather than null.
     */
    public List getTipoNaturezaCodigo(long tipoNatureza) throws SfingeApplicationException,
	    SfingeHibernateException
	{
		try
		{
			List tiposNatureza = new ArrayList();			
			Iterator it = super.getHibernateSession()
					.iterate( "SELECT tiponatureza FROM TipoNatureza tiponatureza WHERE tiponatureza.codigoNatureza = " + tipoNatureza);
			while ( it.hasNext() )
			{
				tiposNatureza.add(it.next());
			}
			return tiposNatureza;
		}
		catch ( HibernateException e )
		{
			throw new SfingeApplicationException( 1303, e );
		}
	}
    
    public TipoNatureza getTipoNatureza(
            long identificador ) throws SfingeApplicationException,
            SfingeHibernateException
    {
        try
        {
            StringBuffer sql = new StringBuffer();
            sql.append( "SELECT {tipoNatureza.*} " );
            sql
                    .append( "FROM TipoNatureza tipoNatureza where identificador = "
                            + identificador );
            // Native SQL: Hibernate expands {tipoNatureza.*} into the mapped columns of the alias,
            // and setMaxResults(1) keeps uniqueResult from throwing if several rows share the
            // identificador; no row yields null.
            Query sqlQuery = super.getHibernateSession().createSQLQuery(
                    sql.toString(), "tipoNatureza",
                    TipoNatureza.class );
            sqlQuery.setMaxResults( 1 );
            return ( TipoNatureza ) sqlQuery.uniqueResult();
        }
        catch ( HibernateException e )
        {
            throw new SfingeApplicationException( 1303, e );
        }
    }
    
    /**
     * Unlike getTipoNaturezaCodigo, this returns one object or null, and fails with 1303 when the
     * code is not unique.
     */
    public TipoNatureza getChaveUnica(
            int codigoNatureza )
            throws SfingeApplicationException, SfingeHibernateException
    {
        try
        {
            TipoNatureza tipoNatureza = null;
            tipoNatureza = ( TipoNatureza ) super.getHibernateSession( )
                    .createCriteria( TipoNatureza.class )
           			.add( Expression.eq( "codigoNatureza",
           			        new Integer( codigoNatureza) ) )
                    .uniqueResult( );
            return tipoNatureza;
        }
        catch ( HibernateException e )
        {
            throw new SfingeApplicationException( 1303, e );
        }
    }
}
