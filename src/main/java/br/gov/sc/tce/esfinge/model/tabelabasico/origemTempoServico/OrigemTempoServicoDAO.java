/*
 * Reads OrigemTempoServico reference rows through the Hibernate session returned by the
 * TabelaBasicaDAO superclass. It offers two reads: the list of rows valid for a competence date,
 * and the single row for a code. Any HibernateException from either query is rethrown as
 * SfingeApplicationException with the original exception attached as the cause.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.origemTempoServico;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.OrigemTempoServico;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class OrigemTempoServicoDAO extends TabelaBasicaDAO {
	
	public OrigemTempoServicoDAO(String sessionID)
			throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
		
	}

	/**
	 * Matches rows whose activation date is on or before dataCompetencia and whose deactivation
	 * date is on or after it or, through the inner OR, is absent.
	 * The iterator is copied into a new ArrayList, so a query with no matches returns an
	 * empty list, never null.
	 */
	public List getListOrigemTempoServico(String dataCompetencia)throws SfingeApplicationException, SfingeHibernateException {
		try {
			List list = new ArrayList();
		
			StringBuffer sql = new StringBuffer(); 			
			sql.append("SELECT origemTempoServico FROM OrigemTempoServico origemTempoServico ");						
			sql.append(" where origemTempoServico.dataAtivacao  <= :dataCompetencia");
			sql.append(" and (origemTempoServico.dataDesativacao >= :dataCompetencia ");
			sql.append(" or origemTempoServico.dataDesativacao is null )");

			Query query = super.getHibernateSession().createQuery(sql.toString());
			// The same named parameter is used on both sides of the date range, and it is bound as
			// a string, so the comparison with the date columns is done by the database.
			query.setString("dataCompetencia", dataCompetencia);
		
			Iterator it  = query.iterate();
			
			while(it.hasNext()) {
				list.add(it.next()); 
				
			}			
			return list;
		} catch(HibernateException e) {
			throw new SfingeApplicationException(1303L, e); 
		}
	}

	/**
	 * Filters on codigoOrigemTempoServico, not on any other identifier; uniqueResult yields null
	 * when no row has the code.
	 */
	public OrigemTempoServico getChaveUnica(int codigoOrigemTempoServico) throws SfingeApplicationException, SfingeHibernateException{
		OrigemTempoServico origemTempoServico = null;
	
		try {
			origemTempoServico = (OrigemTempoServico) super.getHibernateSession().createCriteria(OrigemTempoServico.class)
				.add(Expression.eq("codigoOrigemTempoServico",new Integer(codigoOrigemTempoServico)))
				.uniqueResult();
			return origemTempoServico;
			
		} catch(HibernateException e) {
			throw new SfingeApplicationException(1303L, e); 
		}
	}

}
