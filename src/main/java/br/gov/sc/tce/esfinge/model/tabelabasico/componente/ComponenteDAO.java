/*
 * Looks up a single Componente by its codigoComponente with a Hibernate Criteria query on the
 * session set up by TabelaBasicaDAO.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.componente;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.Componente;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

public class ComponenteDAO extends TabelaBasicaDAO
{
   public ComponenteDAO( String sessionID ) throws SfingeApplicationException, SfingeHibernateException
   {
      super( sessionID );
   }


   public Componente getChaveUnica( int codigoComponente ) throws SfingeApplicationException, SfingeHibernateException
   {
      try
      {
         Componente componente = null;

         // uniqueResult returns null when no row matches. It raises a HibernateException when more
         // than one row matches, which the catch turns into SfingeApplicationException code 1303;
         // the int is boxed because Expression.eq takes an Object.
         componente = ( Componente ) super.getHibernateSession().createCriteria( Componente.class ).add(
               Expression.eq( "codigoComponente", new Integer( codigoComponente ) ) ).uniqueResult();

         return componente;

      }
      catch ( HibernateException e )
      {

         throw new SfingeApplicationException( 1303, e );
      }
   }
}
