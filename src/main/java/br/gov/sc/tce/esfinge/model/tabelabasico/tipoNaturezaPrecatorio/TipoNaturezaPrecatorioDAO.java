/*
 * Loads TipoNaturezaPrecatorio rows in force on a competence date, or a single one by code,
 * through the Hibernate session inherited from TabelaBasicaDAO.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoNaturezaPrecatorio;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoNaturezaPrecatorio;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class TipoNaturezaPrecatorioDAO extends TabelaBasicaDAO
{

    public TipoNaturezaPrecatorioDAO ( String sessionID )
            throws SfingeApplicationException, SfingeHibernateException
    {
        super( sessionID );
    }

    public List getTipoNaturezaPrecatorio( String strDataCompetencia )
            throws SfingeApplicationException, SfingeHibernateException
    {
        StringBuffer strSql = new StringBuffer();
        List list = new ArrayList();
        try
        {
            String dataCompetencia = String.valueOf( strDataCompetencia );

            // A row qualifies only if its activation date is on or before the competence date and
            // it has either no deactivation date or one on or after that date; both bounds are
            // inclusive.
            strSql.append( "Select t From TipoNaturezaPrecatorio t " );
            strSql.append( "where t.dataAtivacao <= :dataCompetencia" );
            strSql.append( " and (t.dataDesativacao >= :dataCompetencia" );
            strSql.append( "  or t.dataDesativacao is null )" );

            Query query = super.getHibernateSession()
                    .createQuery( strSql.toString() );
            query.setString( "dataCompetencia", dataCompetencia );
            // Each entity from iterate is copied into the list, which is empty rather than null
            // when no row is in force.
            Iterator it = query.iterate();
            while ( it.hasNext() )
            {
                list.add( it.next() );
            }

            return list;
        }
        catch ( HibernateException e )
        {
            throw new SfingeApplicationException( 1303, e );
        }
    }

    /**
     * There is no try block here, so a HibernateException reaches the caller unwrapped, including
     * the one uniqueResult throws when several rows share the code. The property matched is
     * codigo, and an unknown code gives null.
     */
    public TipoNaturezaPrecatorio getChaveUnica(
    		final int codigoTipoNaturezaPrecatorio )
            throws SfingeApplicationException, HibernateException,
            SfingeHibernateException
    {
        TipoNaturezaPrecatorio tipo = null;
        tipo = ( TipoNaturezaPrecatorio ) super.getHibernateSession( )
                .createCriteria( TipoNaturezaPrecatorio.class )
    			.add( Expression.eq("codigo", 
    			        new Integer( codigoTipoNaturezaPrecatorio) ) )
                .uniqueResult( );
        return tipo;
    }
}
