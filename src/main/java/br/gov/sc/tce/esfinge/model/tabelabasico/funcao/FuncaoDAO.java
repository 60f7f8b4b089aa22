/*
 * Reads Funcao rows through the Hibernate session inherited from TabelaBasicaDAO, which the
 * constructor sets up from a session ID. Each query method builds HQL or a Criteria, runs it, and
 * either copies the rows into a list or returns one object. Any HibernateException is turned into
 * SfingeApplicationException code 1303. The methods share no state beyond that session and can be
 * called in any order.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.funcao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.Funcao;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class FuncaoDAO extends TabelaBasicaDAO {
	
	/**
	 * The session ID goes straight to TabelaBasicaDAO, which supplies getHibernateSession for
	 * every query below.
	 */
	public FuncaoDAO(String sfingeSessionID) 
						throws SfingeApplicationException, SfingeHibernateException {
			super(sfingeSessionID);
	}
	/**
	 * Retorna lista de todas as Funcao
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getFuncao() throws SfingeApplicationException, SfingeHibernateException{
		try {
			String strSql = "";

			List funcao = new ArrayList();
			
	 	   	strSql = strSql+"select funcao from Funcao funcao";	

			// The iterator is copied into an ArrayList so callers get a plain list; with no rows
			// the list is empty, not null.
			Iterator it = super.getHibernateSession().iterate(strSql); 
			while (it.hasNext()) {
				funcao.add( it.next());
			}		
	 	   	return funcao;	
 	   	} catch (HibernateException e) {
 		   throw new SfingeApplicationException(1303,e);
 	   	}		
	}

	/**
	 * Retorna lista de Funcao ativas na competencia informada
	 * @param strDataCompetencia
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getTipoFuncao(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException{
		try {
			StringBuffer strSql = new StringBuffer();
			List funcao = new ArrayList();

			strSql.append("select funcao ");
			strSql.append("from Funcao funcao ");
			// The same competencia string fills both placeholders. A row matches if it was
			// activated on or before that date and either deactivated on or after it or has no
			// deactivation date at all.
			strSql.append("where funcao.dataAtivacao <= ?");
			strSql.append(" and (funcao.dataDesativacao >= ?");
			strSql.append(" or funcao.dataDesativacao is null) ");	
			
			Query query = super.getHibernateSession().createQuery(strSql.toString());
			query.setString(0, strDataCompetencia);
			query.setString(1, strDataCompetencia);
			Iterator it = query.iterate(); 
			while (it.hasNext()) {
				funcao.add( it.next());
			}		
			return funcao;
 	   	} catch (HibernateException e) {
 		   throw new SfingeApplicationException(1303,e);
 	   	}
	}
	
	public List getFuncao(long idFuncao) throws SfingeHibernateException, SfingeApplicationException{
		
		try 
		{
			List lstFuncao = null;
			
			StringBuffer strSql = new StringBuffer();
			
			strSql.append("select funcao ");
			strSql.append("from Funcao funcao ");
			// The id is appended to the query as a literal. When nothing matches, lstFuncao stays
			// null, so callers get null rather than an empty list.
			strSql.append( "where funcao.id = "+idFuncao);
			
			Iterator it = super.getHibernateSession().iterate(strSql.toString()); 
			while (it.hasNext()) {
				lstFuncao = new ArrayList();
				lstFuncao.add( it.next());
			}
			return lstFuncao;
 	   	} catch (HibernateException e) {
 		   throw new SfingeApplicationException(1303,e);
 	   	}
	}
	
	public Funcao getChaveUnica(long codigoFuncao) throws SfingeApplicationException, SfingeHibernateException{
		try {
			Funcao funcao = null;

			// Matches on codigoFuncao boxed as Long; uniqueResult gives null when no row has that
			// code.
			funcao = (Funcao) super.getHibernateSession().createCriteria(Funcao.class)
			.add(Expression.eq("codigoFuncao",  new Long(codigoFuncao)))
			.uniqueResult();
				
			return funcao;
			

 	   	} catch (HibernateException e) {
 		   throw new SfingeApplicationException(1303,e);
 	   	}
	}
}
