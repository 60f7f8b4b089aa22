/*
 * Queries the TipoCertidao basic table on the Hibernate session inherited from TabelaBasicaDAO: a
 * list filtered by competence date, a list of rows whose id matches, and the single row matching
 * codigoTipoCertidao. The HQL results are copied from the iterator into a new ArrayList. Every
 * HibernateException is rethrown as SfingeApplicationException with code 1303.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoCertidao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoCertidao;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.type.Type;

public class TipoCertidaoDAO extends TabelaBasicaDAO {

	public TipoCertidaoDAO(String sfingeSessionID)
			throws SfingeApplicationException, SfingeHibernateException {
		super(sfingeSessionID);
	}
	
	public List getListTipoCertidao(String strDataCompetencia) 
		throws SfingeApplicationException ,
				SfingeHibernateException {
		
		StringBuffer strSql = new StringBuffer();
		
		List listTipoCertidao = new ArrayList();
		
		try {
			strSql.append("Select tipoCertidao From TipoCertidao tipoCertidao ");
			// The parentheses bind the deactivation test and its null alternative, so dataAtivacao
			// is checked for every row.
			strSql.append("where tipoCertidao.dataAtivacao  <= ?");
		    strSql.append(" and (tipoCertidao.dataDesativacao >= ?");
		    strSql.append(" or  tipoCertidao.dataDesativacao is null )");
			
            // The date string is bound twice as STRING, once for each placeholder.
            Iterator it = super.getHibernateSession().iterate(strSql.toString(),
                    new Object[] { strDataCompetencia, strDataCompetencia },
                    new Type[] { Hibernate.STRING, Hibernate.STRING });
            
            while ( it.hasNext() )
                listTipoCertidao.add( it.next() );        
		   
            // An empty result gives an empty list, never null.
            return listTipoCertidao;  
            
		}
		catch(HibernateException e) {			
			throw new SfingeApplicationException(1303L, e);
			
		}
	}

	/**
	 * Matches on the id property, not on codigoTipoCertidao, and returns a list rather than one
	 * object; the list is empty when no row has that id.
	 */
	public List getListTipoCertidaoPorId(long idTipoCertidao) 
	throws SfingeApplicationException ,
			SfingeHibernateException {
	
	StringBuffer strSql = new StringBuffer();
	
	List listTipoCertidao = new ArrayList();
	
	try {
		strSql.append("Select tipoCertidao From TipoCertidao tipoCertidao ");
		// The long is written straight into the HQL text, so 42 gives "where tipoCertidao.id  =
		// 42" and no parameters are bound.
		strSql.append("where tipoCertidao.id  = " + idTipoCertidao );
		
        Iterator it = super.getHibernateSession().iterate(strSql.toString());
        
        while ( it.hasNext() )
            listTipoCertidao.add( it.next() );        
	   
        return listTipoCertidao;  
         
	}
	catch(HibernateException e) {			
		throw new SfingeApplicationException(1303L, e);
		
	}
}
	
	/**
	 * Looks up by codigoTipoCertidao boxed as a Long. It returns null when no row matches, and
	 * more than one match raises the wrapped exception.
	 */
	public TipoCertidao getChaveUnica(long codigoTipoCertidao)
			throws SfingeApplicationException, SfingeHibernateException {
		
		try {
			TipoCertidao tipoCertidao = null;
										
			tipoCertidao = (TipoCertidao) super.getHibernateSession().createCriteria(TipoCertidao.class).add(
	                        Expression.eq("codigoTipoCertidao", new Long(codigoTipoCertidao))).uniqueResult();
			
			return tipoCertidao;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(
					1303L, e);
		}
	}

}
