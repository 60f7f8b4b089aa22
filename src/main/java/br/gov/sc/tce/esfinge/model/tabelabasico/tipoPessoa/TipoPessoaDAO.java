/*
 * Reads TipoPessoa rows through the Hibernate session from TabelaBasicaDAO. Two methods use native
 * SQL with a {tipoPessoa.*} alias so that Hibernate maps the result columns onto TipoPessoa. One
 * uses HQL with a competency date, and getChaveUnica uses a Criteria lookup by code. Every
 * HibernateException is rethrown as SfingeApplicationException with code 1303.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoPessoa;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPessoa;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.type.Type;

public class TipoPessoaDAO extends TabelaBasicaDAO
  {
   public TipoPessoaDAO(String sfingeSessionID) throws SfingeHibernateException
     { super(sfingeSessionID); }
   
   public List getListTipoPessoa() throws SfingeApplicationException, SfingeHibernateException
     {
      try 
        {
         StringBuffer strSql = new StringBuffer();
         
         strSql.append("Select {tipoPessoa.*} ");
         strSql.append("From TipoPessoa tipoPessoa");

         // createSQLQuery expands {tipoPessoa.*} into the mapped columns for the alias, so the
         // list holds TipoPessoa objects rather than raw rows.
         Query sqlQuery = super.getHibernateSession().createSQLQuery(strSql.toString(), "tipoPessoa", TipoPessoa.class);

         return sqlQuery.list();
        } 
     catch (HibernateException e) { throw new SfingeApplicationException(1303L,e); }       
     }
   
   /**
    * Returns a list rather than a single object, and the list is empty when the identifier matches
    * no row.
    */
   public List getTipoPessoa(long id) throws SfingeApplicationException, SfingeHibernateException
      {
       try 
         {
          StringBuffer strSql = new StringBuffer();
          
          strSql.append("Select {tipoPessoa.*} ");
          strSql.append("From TipoPessoa tipoPessoa ");
          // The id is concatenated into the SQL text rather than bound as a parameter.
          strSql.append("Where tipoPessoa.identificador = "+id);

          Query sqlQuery = super.getHibernateSession().createSQLQuery(strSql.toString(), "tipoPessoa", TipoPessoa.class);

          return sqlQuery.list();
         } 
      catch (HibernateException e) { throw new SfingeApplicationException(1303L,e); }       
      } 
   
   /**
    * The same date string fills both placeholders, once for the activation comparison and once for
    * the deactivation comparison, and is bound as Hibernate.STRING.
    */
   public List getListaTipoPessoa(String dataCompetencia) throws SfingeApplicationException, SfingeHibernateException
     {
      try {
           List list = new ArrayList();
           StringBuffer sql = new StringBuffer();
           sql.append("SELECT tipoPessoa FROM TipoPessoa tipoPessoa ");
           sql.append(" where tipoPessoa.dataAtivacao  <= ?");
           sql.append(" and (tipoPessoa.dataDesativacao >= ? ");
           sql.append(" or tipoPessoa.dataDesativacao is null) ");
           // The iterator from Session.iterate is drained into an ArrayList so that the caller
           // gets a complete List.
           for ( Iterator it = super.getHibernateSession().iterate( sql.toString(),
                                                                    new Object[] { dataCompetencia, dataCompetencia },
                                                                    new Type[]   { Hibernate.STRING, Hibernate.STRING } ); it.hasNext(); )
               list.add( it.next() );          
           return list;
          }
      catch (HibernateException e)
         { throw new SfingeApplicationException(1303L,e); }       
     }    
   
   /**
    * Does a Criteria lookup on codigoTipoPessoa. It returns null when no row has the code, and
    * raises a HibernateException, rethrown as code 1303, when more than one row does.
    */
   public TipoPessoa getChaveUnica( long codigoTipoPessoa ) throws SfingeApplicationException, SfingeHibernateException 
     {
      try 
         { 
          TipoPessoa tipoPessoa = null;
          tipoPessoa = (TipoPessoa) super.getHibernateSession()
                                         .createCriteria( TipoPessoa.class )
                                         .add( Expression.eq( "codigoTipoPessoa", new Long( codigoTipoPessoa ) ) )
                                         .uniqueResult();          
          return tipoPessoa;              
         }
      catch (HibernateException e)
        { throw new SfingeApplicationException(1303L,e); }         
     }
  }
