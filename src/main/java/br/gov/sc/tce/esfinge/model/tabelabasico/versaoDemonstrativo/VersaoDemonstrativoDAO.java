/*
 * Finds VersaoDemonstrativo rows for a given demonstrativo through Hibernate criteria. One method
 * matches by version number; the other returns the lowest-numbered version whose activation and
 * deactivation dates both fall on or after those of a period. Hibernate errors are rewrapped as
 * application error 1303, and both methods return null when nothing matches.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.versaoDemonstrativo;

import br.gov.sc.tce.esfinge.common.interfaces.IPeriodoDemonstrativo;
import br.gov.sc.tce.esfinge.common.interfaces.IVersaoDemonstrativo;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.VersaoDemonstrativo;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.expression.Order;

public class VersaoDemonstrativoDAO extends TabelaBasicaDAO {

	public VersaoDemonstrativoDAO(String sessionID)
			throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	public VersaoDemonstrativo getChaveUnica(int numeroVersao, long idDemonstrativo) throws SfingeApplicationException, SfingeHibernateException {
		try {
			VersaoDemonstrativo versaoDemonstrativo = null;
			// The nested criteria joins the Demonstrativo association, so a row must match both
			// the version number and the parent id. More than one match makes uniqueResult throw,
			// which ends in error 1303.
			versaoDemonstrativo = (VersaoDemonstrativo) super.getHibernateSession()
					.createCriteria(VersaoDemonstrativo.class).add(
							Expression.eq("numeroVersao", new Integer(numeroVersao)))
							.createCriteria("Demonstrativo").add(Expression.eq("id", new Long(idDemonstrativo)))		
					.uniqueResult();
			return versaoDemonstrativo;
		}catch(HibernateException e) {
			throw new SfingeApplicationException(1303L,e);
		}
	
	}
	
	public IVersaoDemonstrativo getUltimaVersaoDemonstrativo(IPeriodoDemonstrativo  periodoDemonstrativo) 
	throws SfingeHibernateException, SfingeApplicationException{
		VersaoDemonstrativo versaoDemonstrativo = null;
		try {
			// Calling list on the nested criteria runs the whole query, including the date filters
			// and the ascending order set on the root criteria.
			List lista = super.getHibernateSession().createCriteria(VersaoDemonstrativo.class)				
	             .add(Expression.ge("dataAtivacao",periodoDemonstrativo.getDataAtivacao())) 
	             .add(Expression.ge("dataDesativacao",periodoDemonstrativo.getDataDesativacao()))
	             .addOrder(Order.asc("numeroVersao"))
				 .createCriteria("demonstrativo")	         	        
				.add(Expression.eq("id",new Long(periodoDemonstrativo.getDemonstrativo().getId()))).list();
			
			// With ascending order by numeroVersao, the first element has the smallest version
			// number among the matches; for matches numbered 2, 5 and 7 the result is version 2.
			versaoDemonstrativo =  lista != null && !lista.isEmpty()?(VersaoDemonstrativo) lista.get(0):null;
			
		}catch(HibernateException e) {
			throw new SfingeApplicationException(1303L,e);
		}
		return versaoDemonstrativo;
	}

}
