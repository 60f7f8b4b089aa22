/*
 * Looks up a single TipoDivida by its codigoTipoDivida through the Hibernate session inherited
 * from TabelaBasicaDAO. Hibernate failures are mapped to SfingeApplicationException code 1303.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoDivida;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoDivida;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

/**
 * TIPODIVIDADAO
 *
 */
public class TipoDividaDAO extends TabelaBasicaDAO
{

  /**
   * @param pSessionID Identificador da sessão em uso
   */
  public TipoDividaDAO( String pSessionID ) throws SfingeApplicationException, SfingeHibernateException
  {
    super( pSessionID );
  }

  /*
   * Pesquisa pelo codigo do TipoDivida para retornar um TipoDivida.
   */
  public TipoDivida getChaveUnica( int codigoTipoDivida ) throws SfingeApplicationException, SfingeHibernateException
  {
    try
    {
      TipoDivida tipoDivida = null;

      // The int code is boxed to Integer for the criteria. uniqueResult gives null when no row
      // matches, and that null is returned unchanged.
      tipoDivida = ( TipoDivida )super.getHibernateSession( ).createCriteria( TipoDivida.class ).add(
          Expression.eq( "codigoTipoDivida", new Integer( codigoTipoDivida ) ) ).uniqueResult( );

      return tipoDivida;
    }
    catch ( HibernateException e )
    {
      // The HibernateException is kept as the cause of the application exception.
      throw new SfingeApplicationException( 1303, e );
    }

  }

}
