/*
 * Reads ModalidadeAplicacao rows through the Hibernate session it inherits from TabelaBasicaDAO,
 * which is opened for the session ID given to the constructor. Three lookups filter rows by
 * competence dates passed as strings or by code. A fourth loads every row with a native SQL query.
 * Every HibernateException is rethrown as SfingeApplicationException with code 1303, so callers
 * only ever see that one failure type.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.modalidadeAplicacao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.ModalidadeAplicacao;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.type.Type;

public class ModalidadeAplicacaoDAO extends TabelaBasicaDAO 
{
	public ModalidadeAplicacaoDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException
	{
		super(sessionID);
	}

	/**
	 * Returns rows whose activation-to-deactivation span includes strDataCompetencia, including
	 * rows whose dataDesativacao is null. Because the OR sits inside the parentheses, a row with a
	 * null dataDesativacao is left out when its dataAtivacao comes after the given date. Both
	 * placeholders get the same value, bound as a string.
	 */
	public List getModalidade(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException
	{
		StringBuffer 	strSql = new StringBuffer();
		Iterator 		it;
		List			list   = new ArrayList();
		
		try
		{
			strSql.append("Select modalidadeAplicacao From ModalidadeAplicacao modalidadeAplicacao ");
			strSql.append("where modalidadeAplicacao.dataAtivacao <= ?");
			strSql.append(" and (modalidadeAplicacao.dataDesativacao >= ?");
			strSql.append(" or modalidadeAplicacao.dataDesativacao is null )");
			// The session iterator is walked to its end and each entity is copied into an
			// ArrayList. When nothing matches, the caller gets an empty list rather than null.
			it = super.getHibernateSession().iterate(strSql.toString(),
				new Object[] { strDataCompetencia, strDataCompetencia },
				new Type[] { Hibernate.STRING, Hibernate.STRING });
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
	 * Keeps only rows valid over the whole range: activated on or before competenciaInicial, and
	 * either deactivated on or after competenciaFinal or never deactivated. For example, a row
	 * whose dataAtivacao equals competenciaInicial and whose dataDesativacao is null is returned.
	 * A row activated after competenciaInicial is left out, whatever its deactivation. The first
	 * and third placeholders both take competenciaInicial.
	 */
	public List getModalidadePorCompetencia (String competenciaInicial, String competenciaFinal) throws SfingeApplicationException, SfingeHibernateException {

		StringBuffer 	strSql = new StringBuffer();
		Iterator 		it;
		List			list   = new ArrayList();
		
		try
		{
			strSql.append("Select modalidadeAplicacao From ModalidadeAplicacao modalidadeAplicacao ");
			strSql.append("where (modalidadeAplicacao.dataAtivacao <= ?");
			strSql.append(" and modalidadeAplicacao.dataDesativacao >= ? )");
			strSql.append(" or (modalidadeAplicacao.dataAtivacao <= ?");
			strSql.append(" and modalidadeAplicacao.dataDesativacao is null )");
			it = super.getHibernateSession().iterate(strSql.toString(),
				new Object[] { competenciaInicial, competenciaFinal, competenciaInicial },
				new Type[] { Hibernate.STRING, Hibernate.STRING, Hibernate.STRING });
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
	 * Looks up one row by codigoModalidadeAplicacao through a Criteria. uniqueResult gives null
	 * when no row has the code. If several rows share it, Hibernate throws, and the caller sees
	 * code 1303.
	 */
	public ModalidadeAplicacao getChaveUnica(int codigoModalidadeAplicacao) throws SfingeApplicationException, SfingeHibernateException
	{
		try 
		{
			ModalidadeAplicacao modalidadeAplicacao = null;
			
			modalidadeAplicacao = (ModalidadeAplicacao)super.getHibernateSession().createCriteria(ModalidadeAplicacao.class)
				.add(Expression.eq("codigoModalidadeAplicacao", new Integer(codigoModalidadeAplicacao)))
				.uniqueResult();
			return modalidadeAplicacao;
		}
		catch (net.sf.hibernate.HibernateException e)
		{
			throw new SfingeApplicationException(1303,e);
		}
	}	
	
	public List getModalidadeAplicacao() throws SfingeHibernateException, SfingeApplicationException
	{
		try
		{
			StringBuffer sql = new StringBuffer();
			
			// Hibernate expands {obj.*} into the columns mapped for ModalidadeAplicacao under the
			// alias obj, so the native query returns whole entities. No date filter is applied.
			sql.append("SELECT {obj.*}");
			sql.append(" FROM ModalidadeAplicacao obj");				  
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "obj", ModalidadeAplicacao.class);
			return sqlQuery.list();
		} 
		catch (net.sf.hibernate.HibernateException e)
		{
			throw new SfingeApplicationException(1303, e);
		} 
	}
}
