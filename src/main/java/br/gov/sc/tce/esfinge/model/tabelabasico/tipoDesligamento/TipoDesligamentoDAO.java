/*
 * Reads TipoDesligamento rows through the Hibernate session inherited from TabelaBasicaDAO. It can
 * return either the set valid for a competence date or a single row by its code. Both methods
 * fetch the session from the superclass on every call. Any HibernateException becomes a
 * SfingeApplicationException with code 1303, keeping the original as its cause.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoDesligamento;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoDesligamento;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.type.Type;

/**
 * @see br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO
 *
 */
public class TipoDesligamentoDAO extends TabelaBasicaDAO
{
  /**
   * Método de inicialização do banco de dados
   * 
   * @param pSessionID Identificador da sessão em uso
   * @throws SfingeApplicationException
   * @throws SfingeHibernateException
   */
  public TipoDesligamentoDAO( String pSessionID ) throws SfingeApplicationException, SfingeHibernateException
  {
    // Only forwards the session identifier to TabelaBasicaDAO; this class keeps no state of its
    // own.
    super( pSessionID );
  }

  /**
   * Seleciona os tipos de desligamentos válidos para a competência vigente.
   * 
   * @param dataCompetencia data para considerar a competencia
   * @return Lista de TipoDesligamento
   * @throws SfingeApplicationException
   * @throws SfingeHibernateException
   */
  public List getListTipoDesligamento( String dataCompetencia ) throws SfingeApplicationException,
      SfingeHibernateException
  {
    try
    {
      // A fresh list is built on each call, so callers get an empty list, never null, when nothing
      // matches.
      List lstTipoDesligamento = new ArrayList( );
      StringBuffer sql = new StringBuffer( );

      sql.append( "Select tipoDesligamento From TipoDesligamento tipoDesligamento" );
      sql.append( " where tipoDesligamento.dataAtivacao  <= ?" );
      sql.append( " and (tipoDesligamento.dataDesativacao >= ?" );
      // The condition reads dataAtivacao <= date and (dataDesativacao >= date or
      // dataDesativacao is null). A row with no deactivation date is returned only when it is
      // already active.
      sql.append( " or tipoDesligamento.dataDesativacao is null )" );

      // The same dataCompetencia string fills both placeholders, and both are bound as
      // Hibernate.STRING.
      Iterator it = super.getHibernateSession( ).iterate( sql.toString( ),
          new Object[] { dataCompetencia, dataCompetencia }, new Type[] { Hibernate.STRING, Hibernate.STRING } );
      while ( it.hasNext( ) )
      {
        // Copies each entity from the Hibernate iterator into the plain list that is returned.
        lstTipoDesligamento.add( it.next( ) );
      }
      return lstTipoDesligamento;
    }
    catch ( HibernateException e )
    {
      throw new SfingeApplicationException( 1303, e );
    }
  }

  /**
   * Pesquisa pelo codigo do TipoDesligamento para retornar um TipoDesligamento.
   * 
   * @param codigoTipoDesligamento
   * @return TipoDesligamento
   * @throws SfingeApplicationException
   * @throws SfingeHibernateException
   */
  public TipoDesligamento getChaveUnica( int codigoTipoDesligamento ) throws SfingeApplicationException,
      SfingeHibernateException
  {
    try
    {
      TipoDesligamento tipoDesligamento = null;
      // The int code is boxed to Integer for the criteria. uniqueResult yields null when no row
      // has that code, so callers must handle a null TipoDesligamento.
      tipoDesligamento = ( TipoDesligamento )super.getHibernateSession( ).createCriteria( TipoDesligamento.class )
          .add( Expression.eq( "codigoTipoDesligamento", new Integer( codigoTipoDesligamento ) ) ).uniqueResult( );

      // Returns the entity or null unchanged, with no further checks.
      return tipoDesligamento;
    }
    catch ( HibernateException e )
    {
      throw new SfingeApplicationException( 1303, e );
    }
  }
}
