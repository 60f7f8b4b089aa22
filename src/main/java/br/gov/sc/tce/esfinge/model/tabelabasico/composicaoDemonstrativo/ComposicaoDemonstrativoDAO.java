/*
 * Queries ComposicaoDemonstrativo rows through the Hibernate session inherited from
 * TabelaBasicaDAO. One method builds native SQL that keeps only rows whose version, component and
 * own record were in force for a competence window. Another fetches one row by line, column and
 * version, and three more list a version's rows ordered by numeroLinha, optionally keeping only
 * mandatory rows or rows where zero is not valid. Every HibernateException becomes
 * SfingeApplicationException code 1303.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.composicaoDemonstrativo;

import br.gov.sc.tce.esfinge.common.interfaces.IVersaoDemonstrativo;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.ComposicaoDemonstrativo;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.expression.Order;

public class ComposicaoDemonstrativoDAO extends TabelaBasicaDAO
{
   public ComposicaoDemonstrativoDAO( String sessionID ) throws SfingeApplicationException, SfingeHibernateException
   {
      super( sessionID );
   }


   /**
    * periodoDemonstrativo is a comma-separated list of numeric identifiers matched against
    * v.identificadorDemonstrativo. Both dates are bound as plain strings, so the database decides
    * how they compare with the activation columns.
    */
   public List getListComposicaoDemonstrativo( String periodoDemonstrativo, String dataFimCompetencia,
         String dataInicioCompetencia ) throws SfingeApplicationException, SfingeHibernateException
   {
      try
      {
         List listComposicaoDemonstrativo;
         Query sqlQuery;
         StringBuffer sql = new StringBuffer();

         // Each period gets its own named placeholder so the IN list can vary in length: "3, 7"
         // splits into two parts and yields ":periodo0, :periodo1".
         String[] periodos = periodoDemonstrativo.split( "," );
         StringBuilder parametrosPeriodo = new StringBuilder();
         for ( int i = 0; i < periodos.length; i++ )
         {
            if ( i > 0 )
            {
               parametrosPeriodo.append( ", " );
            }
            parametrosPeriodo.append( ":periodo" ).append( i );
         }

         sql.append( "SELECT {c.*} FROM ComposicaoDemonstrativo c, " );
         sql.append( "(SELECT v.identificador FROM VersaoDemonstrativo v " );
         sql
               .append( new StringBuilder( " Where   (v.identificadorDemonstrativo in (" ).append( parametrosPeriodo.toString() ).append(
                     ") ) " ).toString() );
         // A record counts as in force when it was activated on or before the start date and was
         // either deactivated on or after the end date or has no deactivation date. The same test
         // is repeated for components in b and composition rows in c.
         sql.append( " and   (((v.dataAtivacao    <= :dataInicioCompetencia ) " );
         sql.append( " and     (v.dataDesativacao >= :dataFimCompetencia )) " );
         sql.append( " or     ((v.dataAtivacao    <= :dataInicioCompetencia ) " );
         sql.append( " and     (v.dataDesativacao is null))) ) a, " );
         sql.append( "(SELECT e.identificador FROM Componente e " );
         sql.append( " Where (((e.dataAtivacao    <= :dataInicioCompetencia )" );
         sql.append( " and     (e.dataDesativacao >= :dataFimCompetencia ))" );
         sql.append( " or     ((e.dataAtivacao    <= :dataInicioCompetencia )" );
         sql.append( " and     (e.dataDesativacao is null))) ) b " );
         // Only composition rows whose version came from subquery a and whose component came from
         // subquery b are kept, ordered by component identifier.
         sql.append( "Where   (c.identificadorVersaoDemonstrativo = a.identificador ) " );
         sql.append( "and     (c.identificadorComponente = b.identificador ) " );
         sql.append( "and   (((c.dataAtivacao    <= :dataInicioCompetencia ) " );
         sql.append( "and     (c.dataDesativacao >= :dataFimCompetencia )) " );
         sql.append( "or     ((c.dataAtivacao    <= :dataInicioCompetencia ) " );
         sql.append( "and     (c.dataDesativacao is null))) order by b.identificador " );

         // The alias "c" must match {c.*} in the select so Hibernate can map the columns onto
         // ComposicaoDemonstrativo.
         sqlQuery = super.getHibernateSession().createSQLQuery( sql.toString(), "c", ComposicaoDemonstrativo.class );

         for ( int i = 0; i < periodos.length; i++ )
         {
            // The indices here must match the ones used to build the IN list. Each part is trimmed
            // before parsing, and an empty or non-numeric part throws NumberFormatException, which
            // the HibernateException catch does not intercept.
            sqlQuery.setLong( "periodo" + i, Long.parseLong( periodos[i].trim() ) );
         }
         sqlQuery.setString( "dataInicioCompetencia", dataInicioCompetencia );
         sqlQuery.setString( "dataFimCompetencia", dataFimCompetencia );

         listComposicaoDemonstrativo = sqlQuery.list();

         return listComposicaoDemonstrativo;

      }
      catch ( HibernateException e )
      {

         throw new SfingeApplicationException( 1303, e );
      }
   }


   /**
    * Finds the row at a given line and column inside one version by matching the id of the joined
    * version. It returns null when nothing matches and fails with code 1303 when more than one row
    * does.
    */
   public ComposicaoDemonstrativo getChaveUnica( int numeroLinha, int numeroColuna, long idVersaoDemonstrativo )
         throws SfingeApplicationException, SfingeHibernateException
   {
      try
      {
         ComposicaoDemonstrativo composicaoDemonstrativo = null;

         composicaoDemonstrativo = ( ComposicaoDemonstrativo ) super.getHibernateSession().createCriteria( ComposicaoDemonstrativo.class ).add(
               Expression.eq( "numeroLinha", new Integer( numeroLinha ) ) ).add( Expression.eq( "numeroColuna", new Integer( numeroColuna ) ) ).createCriteria(
               "VersaoDemonstrativo" ).add( Expression.eq( "id", new Long( idVersaoDemonstrativo ) ) ).uniqueResult();

         return composicaoDemonstrativo;

      }
      catch ( HibernateException e )
      {
         throw new SfingeApplicationException( 1303, e );
      }
   }


   /**
    * Lists every row of the given version in ascending numeroLinha order; only getId() is read
    * from the argument, and no match gives an empty list.
    */
   public List getListComposicaoDemonstrativoByVersao( IVersaoDemonstrativo versaoDemonstrativo )
         throws SfingeApplicationException, SfingeHibernateException
   {
      List composicaoDemonstrativo = new ArrayList();
      try
      {
         composicaoDemonstrativo = super.getHibernateSession().createCriteria( ComposicaoDemonstrativo.class ).addOrder(
               Order.asc( "numeroLinha" ) ).createCriteria( "versaoDemonstrativo" ).add( Expression.eq( "id", new Long(
               versaoDemonstrativo.getId() ) ) ).list();
         return composicaoDemonstrativo;

      }
      catch ( HibernateException e )
      {

         throw new SfingeApplicationException( 1303, e );
      }
   }


   /**
    * Same query as getListComposicaoDemonstrativoByVersao, keeping only rows whose
    * indicativoObrigatoriedade is true.
    */
   public List getListComposicaoDemonstrativoByVersaoObrigratorio( IVersaoDemonstrativo versaoDemonstrativo )
         throws SfingeApplicationException, SfingeHibernateException
   {
      List composicaoDemonstrativo = new ArrayList();
      try
      {
         composicaoDemonstrativo = super.getHibernateSession().createCriteria( ComposicaoDemonstrativo.class ).add(
               Expression.eq( "indicativoObrigatoriedade", new Boolean( true ) ) ).addOrder( Order.asc( "numeroLinha" ) ).createCriteria(
               "versaoDemonstrativo" ).add( Expression.eq( "id", new Long( versaoDemonstrativo.getId() ) ) ).list();
         return composicaoDemonstrativo;

      }
      catch ( HibernateException e )
      {

         throw new SfingeApplicationException( 1303, e );
      }
   }


   /**
    * Same version filter and ordering, keeping only rows whose indicativoZeroValido is false.
    */
   public List getListComposicaoDemonstrativoByVersaoZeroInvalido( IVersaoDemonstrativo versaoDemonstrativo )
         throws SfingeApplicationException, SfingeHibernateException
   {
      List composicaoDemonstrativo = new ArrayList();
      try
      {
         composicaoDemonstrativo = super.getHibernateSession().createCriteria( ComposicaoDemonstrativo.class ).add(
               Expression.eq( "indicativoZeroValido", new Boolean( false ) ) ).addOrder( Order.asc( "numeroLinha" ) ).createCriteria(
               "versaoDemonstrativo" ).add( Expression.eq( "id", new Long( versaoDemonstrativo.getId() ) ) ).list();
         return composicaoDemonstrativo;

      }
      catch ( HibernateException e )
      {

         throw new SfingeApplicationException( 1303, e );
      }
   }
}
