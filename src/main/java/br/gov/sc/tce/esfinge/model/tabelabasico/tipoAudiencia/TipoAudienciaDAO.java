/*
 * Looks up TipoAudiencia records by their tipoTipoAudiencia value through the session inherited
 * from TabelaBasicaDAO. getTipoAudiencia returns every match as a list via HQL, while
 * getChaveUnica expects at most one via Criteria. Both rethrow HibernateException as
 * SfingeApplicationException with code 1303.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoAudiencia;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAudiencia;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

public class TipoAudienciaDAO extends TabelaBasicaDAO 
{

    public TipoAudienciaDAO(String sfingeSessionID) throws SfingeHibernateException 
	{
		super(sfingeSessionID);
	}   
	
	public  List getTipoAudiencia(long tipoTipoAudiencia) throws SfingeApplicationException,SfingeHibernateException
	{
		try 
		{
			StringBuffer strSql = new StringBuffer();
			List tiposAudiencia = new ArrayList();			
			strSql.append("Select tpAud ");
			strSql.append("From TipoAudiencia tpAud ");
		    strSql.append("Where tpAud.tipoTipoAudiencia = "   + tipoTipoAudiencia);
			
			
			// Hibernate's iterator is copied into an ArrayList so callers get a plain list, and no
			// match leaves it empty.
			Iterator it = super.getHibernateSession().iterate(strSql.toString());
			while (it.hasNext()) 
			{
				tiposAudiencia.add(it.next());				
			}
			
			return tiposAudiencia;
		}
		catch (HibernateException e) 
		{
			throw new SfingeApplicationException(1303L,e);			
		}
	
	}
	public TipoAudiencia getChaveUnica(long tipoTipoAudiencia) throws SfingeApplicationException,SfingeHibernateException
	{
		try 
		{
			TipoAudiencia tipoAudiencia = null;
			// uniqueResult yields null when nothing matches and fails when several rows share the
			// value, which surfaces as the 1303 exception.
			tipoAudiencia = (TipoAudiencia) super.getHibernateSession().createCriteria(TipoAudiencia.class).add(Expression.eq("tipoTipoAudiencia",new Long(tipoTipoAudiencia))).uniqueResult();
			return tipoAudiencia;
		} 
       
		catch (HibernateException e) 
		{
			throw new SfingeApplicationException ( 1303L, e );	
		}		
	}
}
