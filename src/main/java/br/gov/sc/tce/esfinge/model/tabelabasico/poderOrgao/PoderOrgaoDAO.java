/*
 * Extends the framework PoderOrgaoDAO with several reads of PoderOrgao. It can return the full
 * list, the rows active in a competence window, the rows for one codigoPoderOrgao, the rows
 * described as Executivo, a native SQL lookup by identificador, and a Criteria lookup by code. The
 * two @Override methods replace the framework versions of those lookups. Each list method copies a
 * query iterator into a new ArrayList, so callers get a plain List that is empty, not null, when
 * nothing matches.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.poderOrgao;

import br.gov.sc.tce.esfinge.common.entidades.poderOrgao.PoderOrgao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class PoderOrgaoDAO extends br.gov.sc.tce.esfinge.model.framework.entidades.poderOrgao.PoderOrgaoDAO
{

	////////////////////////////////////////////////////////////////////////////////////////////////////
	// Construtor
	////////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Construtor
	 *
	 * @param sessionID
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public PoderOrgaoDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException
	{
		super(sessionID);
	}

	/**
	 * Pre-Condições:Nenhuma
	 *
	 * Descrição: Obter a lista de PoderOrgao
	 * @return (List) Lista de Entidades PoderOrgao
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getListaPoderOrgao() throws SfingeApplicationException, SfingeHibernateException
	{
		String strSql = "";
		List lstPoderOrgao = new ArrayList();
		try
		{
			strSql += "Select poderOrgao ";
			strSql += "From PoderOrgao poderOrgao";

			// The HQL is run directly through Session.iterate, and each entity is copied into the
			// list before the list is returned.
			Iterator it = super.getHibernateSession().iterate(strSql);
			
			while(it.hasNext()) {
				lstPoderOrgao.add(it.next()); 
				
			}
			
			return lstPoderOrgao;
		}
		catch(HibernateException e)
		{
			throw new SfingeApplicationException(150L, e); 
	   	} 
	}
	
	/*
	* Pre-Condições: Nenhuma
	* Descrição: Obtem a lista de PoderOrgao ativos no período de competência informado
	* @return Lista de Entidades PoderOrgao.
	* @throws SfingeApplicationException.
	*/
	public List getListaPoderOrgaoResponsavel(String dataCompetencia, String dataInicioCompetencia) throws SfingeApplicationException, SfingeHibernateException {

		
		// The parameter order is easy to mix up: dataCompetencia comes first but bounds the
		// deactivation date, while dataInicioCompetencia bounds the activation date. A row
		// qualifies when it was activated on or before dataInicioCompetencia and was either
		// deactivated on or after dataCompetencia or never deactivated.
		try {
			List list = new ArrayList();
		
			StringBuffer sql = new StringBuffer(); 			
			sql.append("SELECT poderOrgao FROM PoderOrgao poderOrgao ");						
			sql.append(" where ((poderOrgao.dataAtivacao    <= :dataInicioCompetencia )"); 
			sql.append(" and    (poderOrgao.dataDesativacao >= :dataCompetencia ))");
			sql.append(" or    ((poderOrgao.dataAtivacao    <= :dataInicioCompetencia )");
			sql.append(" and    (poderOrgao.dataDesativacao is null)) ");
			
			Query query = super.getHibernateSession().createQuery(sql.toString());
			query.setString("dataInicioCompetencia", dataInicioCompetencia);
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
	 * Pre-Condições:Nenhuma
	 * Descrição: Obter a lista de PoderOrgao
	 * @return (List) Lista de Entidades PoderOrgao
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getListaPoderOrgaoResponsavelID(int varPoderOrgao) throws SfingeApplicationException, SfingeHibernateException {
		try {
			List list = new ArrayList();
		
			StringBuffer sql = new StringBuffer(); 			
			sql.append("SELECT poderOrgao FROM PoderOrgao poderOrgao ");						
			// The code is written into the HQL text as an integer literal rather than bound as a
			// parameter; every row with that code is returned.
			sql.append(" where (poderOrgao.codigoPoderOrgao = " + varPoderOrgao + ")");
			
		
			Iterator it  = super.getHibernateSession().iterate(sql.toString());
			
			while(it.hasNext()) {
				list.add(it.next()); 
				
			}			
			return list;
		} catch(HibernateException e) {
			throw new SfingeApplicationException(1303L, e); 
		}
	}
	
	public List getListaPoderOrgaoCI() throws SfingeApplicationException, SfingeHibernateException {
		try {
			List list = new ArrayList();
		
			StringBuffer sql = new StringBuffer(); 			
			sql.append("SELECT poderOrgao FROM PoderOrgao poderOrgao ");						
			// The filter is a fixed literal, so only rows whose descricaoPoderOrgao is exactly
			// Executivo are returned.
			sql.append(" where (poderOrgao.descricaoPoderOrgao = 'Executivo')");
						
			Iterator it  = super.getHibernateSession().iterate(sql.toString());
			
			while(it.hasNext()) {
				list.add(it.next()); 
				
			}			
			return list;
		} catch(HibernateException e) {
			throw new SfingeApplicationException(1303L, e); 
		}
	}
	
	
	/**
	 * Pre-Condições: Nenhuma
	 * Descrição: Obtém uma lista  com a entidade Poder/Orgão.
	 * @return Lista
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	@Override
	public List getPoderOrgaoID(long idPoderOrgao) throws SfingeApplicationException, SfingeHibernateException
	{
		try
		{
			// This is native SQL: {poderOrgao.*} expands to the mapped columns of the alias, and
			// idPoderOrgao is appended as a numeric literal against the identificador column.
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {poderOrgao.*}");
	   		sql.append(" FROM  PoderOrgao poderOrgao ");
	   			
	   		sql.append(" WHERE poderOrgao.identificador = " + idPoderOrgao);
   		
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "poderOrgao", PoderOrgao.class);	
	   		return sqlQuery.list();
		}
		catch(HibernateException e)
		{
			throw new SfingeApplicationException(1303L); 
	   	}
	}


	@Override
	public PoderOrgao getChaveUnica(int codigoPoderOrgao) throws SfingeApplicationException, SfingeHibernateException{
		PoderOrgao poderOrgao = null;
	
		try {
			// Matches on codigoPoderOrgao rather than identificador, and uniqueResult gives null
			// when no row has that code.
			poderOrgao = (PoderOrgao) super.getHibernateSession().createCriteria(PoderOrgao.class)
				.add(Expression.eq("codigoPoderOrgao",new Integer(codigoPoderOrgao)))
				.uniqueResult();
			return poderOrgao;
			
		} catch(HibernateException e) {
			throw new SfingeApplicationException(1303L, e); 
		}
	}
	

}
