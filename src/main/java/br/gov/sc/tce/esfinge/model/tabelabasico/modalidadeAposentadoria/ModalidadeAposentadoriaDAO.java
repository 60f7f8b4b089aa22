/*
 * Reads ModalidadeAposentadoria rows through the Hibernate session of TabelaBasicaDAO. It can
 * fetch either all rows valid at a competence date or a single row by its code. Any Hibernate
 * failure is rethrown as SfingeApplicationException with code 1303.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.modalidadeAposentadoria;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.ModalidadeAposentadoria;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.type.Type;

public class ModalidadeAposentadoriaDAO extends TabelaBasicaDAO 
{
	public ModalidadeAposentadoriaDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException
	{
		super(sessionID);
	}

	/**
	 * A row matches when its activation-to-deactivation span includes strDataCompetencia, or when
	 * its dataDesativacao is null and its dataAtivacao is on or before that date; the OR lies
	 * inside the parentheses. The same date is bound twice, as a string.
	 */
	public List getModalidadeAposentadoria(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException
	{
		StringBuffer 	strSql = new StringBuffer();
		Iterator 		it;
		List			list   = new ArrayList();
		
		try
		{
			strSql.append("Select modalidadeAposentadoria From ModalidadeAposentadoria modalidadeAposentadoria ");
			strSql.append("where modalidadeAposentadoria.dataAtivacao <= ?");
			strSql.append(" and (modalidadeAposentadoria.dataDesativacao >= ?");
			
			strSql.append(" or modalidadeAposentadoria.dataDesativacao is null ");
			
			strSql.append(" )");
			
			it = super.getHibernateSession().iterate(strSql.toString(),
				new Object[] { strDataCompetencia, strDataCompetencia },
				new Type[] { Hibernate.STRING, Hibernate.STRING });
			// Each entity from the iterator is copied into the ArrayList, so a query with no match
			// returns an empty list.
			while (it.hasNext())
			{
				list.add(it.next());
			}
		
			return list;
		}
		catch (net.sf.hibernate.HibernateException e)
		{
			throw new SfingeApplicationException(1303,e);
		}
	}

	/**
	 * Criteria lookup on codigoModalidade. It returns null when no row has the code, and a
	 * duplicate code makes uniqueResult throw, which is reported as code 1303.
	 */
	public ModalidadeAposentadoria getChaveUnica(int codigoModalidade) throws SfingeApplicationException, SfingeHibernateException
	{
		try 
		{
			ModalidadeAposentadoria modalidadeAposentadoria = null;
			
			modalidadeAposentadoria = (ModalidadeAposentadoria)super.getHibernateSession().createCriteria(ModalidadeAposentadoria.class)
				.add(Expression.eq("codigoModalidade", new Integer(codigoModalidade)))
				.uniqueResult();
			return modalidadeAposentadoria;
		}
		catch (net.sf.hibernate.HibernateException e)
		{
			throw new SfingeApplicationException(1303,e);
		}		
	}	
}
