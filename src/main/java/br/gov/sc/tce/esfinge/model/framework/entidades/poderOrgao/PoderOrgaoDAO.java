/*
 * Loads PoderOrgao records by identificador or by codigoPoderOrgao, using Criteria queries or a
 * native SQL query on the Hibernate session from TabelaBasicaDAO. Single-result lookups return
 * null when nothing matches. Hibernate failures come back as SfingeApplicationException with code
 * 1303.
 */
package br.gov.sc.tce.esfinge.model.framework.entidades.poderOrgao;

import br.gov.sc.tce.esfinge.common.entidades.poderOrgao.IPoderOrgao;
import br.gov.sc.tce.esfinge.common.entidades.poderOrgao.PoderOrgao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class PoderOrgaoDAO extends TabelaBasicaDAO {

	// Construtores:

	public PoderOrgaoDAO(String sessionID) throws SfingeHibernateException{

		super(sessionID);
	}

	// Métodos:
	public IPoderOrgao get(int identificador) throws SfingeHibernateException, SfingeApplicationException{

	    IPoderOrgao poderOrgao = null;
	    try{
	        poderOrgao = (PoderOrgao) super.getHibernateSession().createCriteria(PoderOrgao.class)
    						            .add(Expression.eq("identificador", new Integer(identificador)))
    						            .uniqueResult();
	    }
	    catch(HibernateException e){
	        throw new SfingeApplicationException(1303L, e);
	    }
		return poderOrgao;
	}

	/**
	 * Matches on codigoPoderOrgao; the same query appears in getChaveUnica, which returns the
	 * concrete PoderOrgao type instead of the interface.
	 */
	public IPoderOrgao getPorCodigo(int codigo) throws SfingeHibernateException, SfingeApplicationException{

	    IPoderOrgao poderOrgao = null;
	    try{
	        poderOrgao = (PoderOrgao) super.getHibernateSession().createCriteria(PoderOrgao.class)
						                .add(Expression.eq("codigoPoderOrgao", new Integer(codigo)))
						                .uniqueResult();
		}
	    catch(HibernateException e){
	        throw new SfingeApplicationException(1303L, e);
	    }
		return poderOrgao;
	}

	/**
	 * Returns a list with zero or one PoderOrgao rather than a single object. The long parameter
	 * is written into the SQL text, so the clause holds only digits and an optional minus sign.
	 */
	public List getPoderOrgaoID(long idPoderOrgao) throws SfingeApplicationException, SfingeHibernateException {

		try {

			StringBuffer sql = new StringBuffer();

			// Hibernate expands {poderOrgao.*} into the columns mapped for the alias poderOrgao,
			// which createSQLQuery binds to PoderOrgao.class, so the rows come back as entities.
			sql.append("SELECT {poderOrgao.*}"); 
			sql.append(" FROM  PoderOrgao poderOrgao ");
			sql.append(" WHERE poderOrgao.identificador = " + idPoderOrgao);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "poderOrgao",
					PoderOrgao.class);

			return sqlQuery.list();

		} catch (HibernateException e) {

			throw new SfingeApplicationException(1303L);
		}
	}
	
	/**
	 * Looks up by the codigoPoderOrgao column and returns null when no row has that code.
	 */
	public PoderOrgao getChaveUnica(int codigoPoderOrgao) throws SfingeApplicationException, SfingeHibernateException{
		
		try{
			
			PoderOrgao poderOrgao = null;
			poderOrgao = (PoderOrgao) super.getHibernateSession().createCriteria(PoderOrgao.class)
					            .add(Expression.eq("codigoPoderOrgao", new Integer(codigoPoderOrgao)))
					            .uniqueResult();
			
			return poderOrgao;
		}
		catch(HibernateException e){
			
			throw new SfingeApplicationException(1303L, e);
		}
	}
}
