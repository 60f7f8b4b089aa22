/*
 * Queries TipoDocumentoComprobatorio rows for a competence period given as start and end strings.
 * It can return all valid rows, the valid rows with one code, or all valid rows ordered by code,
 * and it also offers a single lookup by code. The three list methods share one validity rule and
 * bind parameters in the same order (start, end, start). They differ only in the extra code filter
 * and the ORDER BY. Every method takes its session from TabelaBasicaDAO and rethrows
 * HibernateException as SfingeApplicationException code 1303.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoDocumentoComprobatorio;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoDocumentoComprobatorio;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.type.Type;

public class TipoDocumentoComprobatorioDAO extends TabelaBasicaDAO
{

  /**
   * @param pSessionID Identificador da sessão em uso
   */
  public TipoDocumentoComprobatorioDAO( String pSessionID ) throws SfingeApplicationException, SfingeHibernateException
  {
    super( pSessionID );

  }

  /*
   * Tipos de documento comprobatório válidos para a competência informada.
   */
  public List getLstTipoDocumentoComprobatorioCompetencia( String strDataInicioCompetencia,
      String strDataFimCompetencia ) throws SfingeApplicationException, SfingeHibernateException
  {
    StringBuffer strSql = new StringBuffer( );
    // The result list starts empty, so a period with no valid rows returns an empty list rather
    // than null.
    List lstTipoDocumentoComprobatorio = new ArrayList( );

    try
    {
      strSql.append( "SELECT tipoDocumentoComprobatorio FROM TipoDocumentoComprobatorio tipoDocumentoComprobatorio " );

      strSql.append( "WHERE  tipoDocumentoComprobatorio.dataAtivacao     <= ?" );
      strSql.append( " AND   tipoDocumentoComprobatorio.dataDesativacao  >= ? " );

      strSql.append( " OR   (tipoDocumentoComprobatorio.dataAtivacao     <= ?" );
      // With no outer parentheses, AND binds first, giving (ativacao <= start and desativacao >=
      // end) or (ativacao <= start and desativacao is null). A row qualifies when it was active by
      // the start and either stays active through the end or has no deactivation date.
      strSql.append( " AND   tipoDocumentoComprobatorio.dataDesativacao  is null)" );

      // The array order (start, end, start) matches the three placeholders in text order.
      // Reordering the appends without reordering these arrays changes which date each comparison
      // uses.
      Iterator it = super.getHibernateSession( ).iterate( strSql.toString( ),
          new Object[] { strDataInicioCompetencia, strDataFimCompetencia, strDataInicioCompetencia },
          new Type[] { Hibernate.STRING, Hibernate.STRING, Hibernate.STRING } );

      while ( it.hasNext( ) )
      {
        // Each entity from the iterator is copied into the returned list.
        lstTipoDocumentoComprobatorio.add( it.next( ) );
      }
      return lstTipoDocumentoComprobatorio;
    }
    catch ( HibernateException e )
    {
      // The Hibernate failure is wrapped with code 1303 and kept as the cause.
      throw new SfingeApplicationException( 1303, e );
    }
  }

  /*
   * Tipo de documento comprobatório do código informado, se válido para a competência.
   */
  public List getLstTipoDocumentoComprobatorioCompetenciaPorCodigo( String strDataInicioCompetencia,
      String strDataFimCompetencia, long codigoBean ) throws SfingeApplicationException, SfingeHibernateException
  {
    StringBuffer strSql = new StringBuffer( );
    List lstTipoDocumentoComprobatorio = new ArrayList( );

    try
    {
      strSql.append( "SELECT tipoDocumentoComprobatorio FROM TipoDocumentoComprobatorio tipoDocumentoComprobatorio " );

      // The code is written into the query text as a number rather than bound. Only the dates are
      // parameters, so the three-element arrays below still line up with the placeholders.
      strSql
          .append( "WHERE  tipoDocumentoComprobatorio.codigoTipoDocumentoComprobatorio = " + codigoBean );
      strSql.append( " AND ((tipoDocumentoComprobatorio.dataAtivacao    <= ?" );
      strSql.append( " AND   tipoDocumentoComprobatorio.dataDesativacao >= ? )" );

      strSql.append( " OR   (tipoDocumentoComprobatorio.dataAtivacao    <= ?" );
      // Here the two validity branches sit inside an outer pair of parentheses, so the code filter
      // applies to both. The list holds only rows with that code, and is empty if that code is not
      // valid for the period.
      strSql.append( " AND   tipoDocumentoComprobatorio.dataDesativacao is null))" );

      Iterator it = super.getHibernateSession( ).iterate( strSql.toString( ),
          new Object[] { strDataInicioCompetencia, strDataFimCompetencia, strDataInicioCompetencia },
          new Type[] { Hibernate.STRING, Hibernate.STRING, Hibernate.STRING } );

      while ( it.hasNext( ) )
      {
        // Same copy loop as above; zero matches give an empty list.
        lstTipoDocumentoComprobatorio.add( it.next( ) );
      }
      return lstTipoDocumentoComprobatorio;

    }
    catch ( HibernateException e )
    {
      throw new SfingeApplicationException( 1303, e );
    }
  }

  /*
   * Tipos de documento comprobatório válidos para a competência, ordenados pelo código.
   */
  public List getLstTipoDocumentoComprobatorioCompetenciaCodigo( String strDataInicioCompetencia,
      String strDataFimCompetencia ) throws SfingeApplicationException, SfingeHibernateException
  {
    StringBuffer strSql = new StringBuffer( );
    List lstTipoDocumentoComprobatorio = new ArrayList( );

    try
    {
      strSql.append( "SELECT tipoDocumentoComprobatorio FROM TipoDocumentoComprobatorio tipoDocumentoComprobatorio " );

      strSql.append( "WHERE  ((tipoDocumentoComprobatorio.dataAtivacao    <= ?" );
      strSql.append( " AND   tipoDocumentoComprobatorio.dataDesativacao >= ? )" );

      strSql.append( " OR   (tipoDocumentoComprobatorio.dataAtivacao    <= ?" );
      // The outer parentheses keep the validity rule intact once the ORDER BY is appended.
      strSql.append( " AND   tipoDocumentoComprobatorio.dataDesativacao is null))" );

      // Same filter as getLstTipoDocumentoComprobatorioCompetencia, with ascending order by code
      // added after the WHERE clause.
      strSql.append( " ORDER BY tipoDocumentoComprobatorio.codigoTipoDocumentoComprobatorio" );

      // Parameters are bound in the same start, end, start order as the other list queries.
      Iterator it = super.getHibernateSession( ).iterate( strSql.toString( ),
          new Object[] { strDataInicioCompetencia, strDataFimCompetencia, strDataInicioCompetencia },
          new Type[] { Hibernate.STRING, Hibernate.STRING, Hibernate.STRING } );

      while ( it.hasNext( ) )
      {
        lstTipoDocumentoComprobatorio.add( it.next( ) );
      }
      return lstTipoDocumentoComprobatorio;
    }
    catch ( HibernateException e )
    {
      throw new SfingeApplicationException( 1303, e );
    }
  }

  /*
   * Pesquisa pelo codigo do TipoDocumentoComprobatorio.
   */
  public TipoDocumentoComprobatorio getChaveUnica( long codigo ) throws SfingeApplicationException,
      SfingeHibernateException
  {
    try
    {
      TipoDocumentoComprobatorio tipoDocumentoComprobatorio = null;

      // The long code is boxed to Long to match the property. uniqueResult returns null when no
      // row has that code.
      tipoDocumentoComprobatorio = ( TipoDocumentoComprobatorio )super.getHibernateSession( ).createCriteria(
          TipoDocumentoComprobatorio.class ).add( Expression.eq( "codigoTipoDocumentoComprobatorio", new Long( codigo ) ) )
          .uniqueResult( );

      return tipoDocumentoComprobatorio;
    }
    catch ( HibernateException e )
    {
      // Same 1303 wrapping as the list methods.
      throw new SfingeApplicationException( 1303, e );
    }

  }

}
