/*
 * Reads the TipoCargo basic table through the Hibernate session inherited from TabelaBasicaDAO,
 * either as a list filtered by a competence date or as the single row matching a code. Both
 * queries run on the session bound to the ID given to the constructor, and Hibernate failures are
 * rethrown with code 1303.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoCargo;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoCargo;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.type.Type;

public class TipoCargoDAO extends TabelaBasicaDAO {

	public TipoCargoDAO(String sessionID)
			throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}
	
	public List getListTipoCargo(String dataCompetencia  ) throws SfingeApplicationException,
	SfingeHibernateException {	
		
		try {
			List tipoCargo= new ArrayList();
			StringBuffer sql = new StringBuffer();
			
			sql.append("Select tipoCargo From TipoCargo tipoCargo");
			// The parentheses group the deactivation bound with the null test, so a row with a
			// null dataDesativacao needs dataAtivacao <= date, while a row with both dates set
			// needs dataAtivacao <= date <= dataDesativacao.
			sql.append(" where tipoCargo.dataAtivacao  <= ?");
			sql.append(" and (tipoCargo.dataDesativacao >= ?");
			sql.append(" or tipoCargo.dataDesativacao is null )");
             
			// The same dataCompetencia string fills both placeholders, bound as STRING, so the
			// database compares the text as given.
			Iterator it = super.getHibernateSession().iterate(sql.toString(),
					new Object[] { dataCompetencia, dataCompetencia },
					new Type[] { Hibernate.STRING, Hibernate.STRING });
			
			while ( it.hasNext() )
				tipoCargo.add(it.next());
			
			return tipoCargo;					
		}
		catch(HibernateException e) {			
			// This list query wraps failures in SfingeHibernateException, while getChaveUnica uses
			// SfingeApplicationException.
			throw new SfingeHibernateException(1303L, e);			
		}		
		
	}
	
	public TipoCargo getChaveUnica(long codigoTipoCargo)
		throws SfingeApplicationException, SfingeHibernateException {
		
		try {
			TipoCargo tipoCargo= null;		
		    		   
			// uniqueResult gives null when no row has this code, and throws a HibernateException,
			// caught below, when more than one does.
			tipoCargo= (TipoCargo) super.getHibernateSession()
								.createCriteria(TipoCargo.class)
								.add(Expression.eq("codigoTipoCargo", new Long(codigoTipoCargo))).uniqueResult();
			
			return tipoCargo; 			
		}
		catch(HibernateException e) {
		    throw new SfingeApplicationException(1303L, e);
		}
		
	}



}
