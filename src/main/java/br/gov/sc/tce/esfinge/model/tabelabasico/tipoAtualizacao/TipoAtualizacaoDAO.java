/*
 * Data access for TipoAtualizacao built on the session supplied by TabelaBasicaDAO. Two HQL
 * lookups by id copy Hibernate's iterator into a new ArrayList, and one of them also filters by a
 * competence date. A Criteria lookup fetches one record by its tipoAtualizacao property. HQL
 * failures come back as SfingeHibernateException with code 1303, while getChaveUnica lets
 * HibernateException through unwrapped.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoAtualizacao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtualizacao;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.type.Type;

public class TipoAtualizacaoDAO extends TabelaBasicaDAO
{

	public TipoAtualizacaoDAO(String sessionID) throws SfingeApplicationException,SfingeHibernateException 
	{

		super(sessionID);
	}

	public  List getTipoAtualizacao(long idTipoAtualizacao) throws SfingeApplicationException,SfingeHibernateException 
	{
		try 
		{
			// The list is filled by walking the iterator, so an id with no match gives an empty
			// list rather than null.
			List tipoAtualizacao = new ArrayList();
			StringBuffer sql = new StringBuffer();
			sql.append("Select tipoAtualizacao From TipoAtualizacao tipoAtualizacao");
			sql.append(" where tipoAtualizacao.id  = " + idTipoAtualizacao);
			
			Iterator it = super.getHibernateSession().iterate(sql.toString());			
			while (it.hasNext()) 
			{
				tipoAtualizacao.add(it.next());
			}
			
			return tipoAtualizacao;
		} 
		catch (HibernateException e) 
		{
			throw new SfingeHibernateException(1303L,e);
		}
	}

	public  List getTipoAtualizacao(long idTipoAtualizacao, String dataCompetencia) throws SfingeApplicationException,SfingeHibernateException 
	{
		try 
		{
			List tipoAt = new ArrayList();
			StringBuffer sql = new StringBuffer();
			sql.append("Select t From TipoAtualizacao t");
			sql.append(" where t.id  = " + idTipoAtualizacao);
			// competencia must not precede dataAtivacao. A row with a null dataDesativacao has no
			// upper bound; otherwise competencia must fall between dataAtivacao and dataDesativacao
			// inclusive.
			sql.append(" AND t.dataAtivacao  <= ?");
			sql.append(" AND (t.dataDesativacao >= ?");
			sql.append(" OR  t.dataDesativacao is null)");
			
			// competencia is bound as a parameter to both date comparisons
			Iterator it = super.getHibernateSession().iterate(sql.toString(),
					new Object[] { dataCompetencia, dataCompetencia },
					new Type[] { Hibernate.STRING, Hibernate.STRING });			
			while (it.hasNext()) 
			{
				tipoAt.add(it.next());
			}
			
			return tipoAt;
		} 
		catch (HibernateException e) 
		{
			throw new SfingeHibernateException(1303L,e);
		}
	}
	
	/**
	 * There is no try block here, so a HibernateException reaches the caller as is, and
	 * uniqueResult returns null when no row matches.
	 */
	public TipoAtualizacao getChaveUnica(long codigoTipoAtualizacao)throws SfingeApplicationException ,HibernateException,SfingeHibernateException
	{
		TipoAtualizacao tipo = null;
		tipo = (TipoAtualizacao) super.getHibernateSession().	createCriteria(TipoAtualizacao.class).add(Expression.eq("tipoAtualizacao",new Long(codigoTipoAtualizacao))).uniqueResult();
		return tipo;
	}
	
	
}
