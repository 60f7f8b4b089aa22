/*
 * Reads TipoPeriodo rows through the Hibernate session that TabelaBasicaDAO provides, which the
 * constructor sets up from a session ID. Three list methods build the same HQL validity filter
 * against a competency interval. They differ only in which codigoTipoPeriodo values they accept
 * and whether they sort. getChaveUnica fetches one row by code with a Criteria query. Every
 * HibernateException is rethrown as SfingeApplicationException with code 1303, so callers handle a
 * single exception type.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoPeriodo;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPeriodo;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.type.Type;

public class TipoPeriodoDAO extends TabelaBasicaDAO
   {
    
    /**
     * The session ID is handed to TabelaBasicaDAO, and every query below runs on the Hibernate
     * session the superclass returns for it.
     */
    public TipoPeriodoDAO( String sessionID ) throws SfingeApplicationException, SfingeHibernateException 
      {
       super(sessionID);
      } 

   /**
    * Returns TipoPeriodo rows with the fixed code 6 that are valid over the competency interval.
    * The list is empty, not null, when nothing matches.
    */
   public List getLstTipoPeriodoCompetencia(String strDataInicioCompetencia, String strDataFimCompetencia) throws SfingeApplicationException, SfingeHibernateException
      {
       StringBuffer strSql        = new StringBuffer();
       List         lstTipoPeriodo = new ArrayList();
       
       try 
          {
           strSql.append("SELECT tipoPeriodo FROM TipoPeriodo tipoPeriodo ");
           strSql.append("WHERE  tipoPeriodo.codigoTipoPeriodo = 6");
           // The three ? placeholders are bound in order to start, end and start again. A row
           // matches when it was activated on or before the start and either is deactivated on or
           // after the end or has no deactivation at all.
           strSql.append(" AND  "+"((tipoPeriodo.dataAtivacao     <= ?");
           strSql.append(" AND   "+"tipoPeriodo.dataDesativacao  >= ? )");
           strSql.append(" OR   "+"(tipoPeriodo.dataAtivacao     <= ?");
           strSql.append(" AND   "+"tipoPeriodo.dataDesativacao  is null))");
            
           // Session.iterate returns an iterator, so the results are copied into an ArrayList to
           // give the caller a plain List. The three date values are bound as Hibernate.STRING,
           // not as date types.
           for ( Iterator it = super.getHibernateSession().iterate( strSql.toString(),
                                                                    new Object[] { strDataInicioCompetencia, strDataFimCompetencia, strDataInicioCompetencia },
                                                                    new Type[]   { Hibernate.STRING, Hibernate.STRING, Hibernate.STRING } ); it.hasNext(); )
              lstTipoPeriodo.add( it.next() );          
           return lstTipoPeriodo;
          }
       catch (HibernateException e)
          { throw new SfingeApplicationException(1303L,e); }         
      }

   /**
    * Uses the same validity filter as getLstTipoPeriodoCompetencia, but the code comes from the
    * caller instead of being fixed at 6.
    */
   public List getLstTipoPeriodoCompetenciaPorCodigo(String strDataInicioCompetencia, String strDataFimCompetencia, long codigoTipoPeriodo) throws SfingeApplicationException, SfingeHibernateException
       {
        StringBuffer strSql        = new StringBuffer();
        List         lstTipoPeriodo = new ArrayList();
        
        try 
           {
            strSql.append("SELECT tipoPeriodo FROM TipoPeriodo tipoPeriodo ");
            // The long is appended directly into the HQL text rather than bound, so only the three
            // date values below are placeholders.
            strSql.append("WHERE  tipoPeriodo.codigoTipoPeriodo = " + codigoTipoPeriodo);
            strSql.append(" AND "+"((tipoPeriodo.dataAtivacao    <= ?");
            strSql.append(" AND   "+"tipoPeriodo.dataDesativacao >= ? )");
            strSql.append(" OR   "+"(tipoPeriodo.dataAtivacao    <= ?");
            strSql.append(" AND   "+"tipoPeriodo.dataDesativacao is null))");
             
            for ( Iterator it = super.getHibernateSession().iterate( strSql.toString(),
                                                                     new Object[] { strDataInicioCompetencia, strDataFimCompetencia, strDataInicioCompetencia },
                                                                     new Type[]   { Hibernate.STRING, Hibernate.STRING, Hibernate.STRING } ); it.hasNext(); )
               lstTipoPeriodo.add( it.next() );          
            
            return lstTipoPeriodo;
           }
        catch (HibernateException e)
           { throw new SfingeApplicationException(1303L,e); }
       }

   /**
    * Uses the same validity filter, limited to codes 2 and 3.
    */
   public List getLstTipoPeriodoCompetenciaCodigo(String strDataInicioCompetencia, String strDataFimCompetencia) throws SfingeApplicationException, SfingeHibernateException
     {
      StringBuffer strSql        = new StringBuffer();
      List         lstTipoPeriodo = new ArrayList();
      
      try 
         {         
         strSql.append("SELECT tipoPeriodo FROM TipoPeriodo tipoPeriodo ");
         strSql.append("WHERE  tipoPeriodo.codigoTipoPeriodo in (2, 3)");
         strSql.append(" AND "+"((tipoPeriodo.dataAtivacao    <= ?");
         strSql.append(" AND   "+"tipoPeriodo.dataDesativacao >= ? )");
         strSql.append(" OR   "+"(tipoPeriodo.dataAtivacao    <= ?");
         strSql.append(" AND   "+"tipoPeriodo.dataDesativacao is null))");
         // Sorting by code puts code 2 rows before code 3 rows. The other two list methods give no
         // ORDER BY.
         strSql.append(" ORDER BY tipoPeriodo.codigoTipoPeriodo");
         
         for ( Iterator it = super.getHibernateSession().iterate( strSql.toString(),
                                                                  new Object[] { strDataInicioCompetencia, strDataFimCompetencia, strDataInicioCompetencia },
                                                                  new Type[]   { Hibernate.STRING, Hibernate.STRING, Hibernate.STRING } ); it.hasNext(); )
                    lstTipoPeriodo.add( it.next() );          
         
         return lstTipoPeriodo;
          }
         catch (HibernateException e)
             { throw new SfingeApplicationException(1303L,e); }
        }

    /**
     * Looks up a single TipoPeriodo by codigoTipoPeriodo and returns null when no row has that
     * code.
     */
    public TipoPeriodo getChaveUnica( long codigoTipoPeriodo ) throws SfingeApplicationException, SfingeHibernateException 
       {
        try { 
        TipoPeriodo tipoPeriodo = null;
        
        // uniqueResult raises a HibernateException if more than one row matches, and the caller
        // receives it as code 1303.
        tipoPeriodo = (TipoPeriodo) super.getHibernateSession()
        			                     .createCriteria( TipoPeriodo.class )
        	                             .add( Expression.eq( "codigoTipoPeriodo", new Long( codigoTipoPeriodo )             ) )
        	                             .uniqueResult();
        
        return tipoPeriodo;  }
        catch (HibernateException e)
          { throw new SfingeApplicationException(1303L,e); }  
       }
    
   }
