/*
 * Reads and saves Ente records through the Hibernate session provided by SfingeBusinessDAO.
 * Lookups build Criteria queries. Any HibernateException from a query is rethrown as a
 * SfingeApplicationException with code 1303, and a failed save uses code 20.
 */
package br.gov.sc.tce.esfinge.model.framework.entidades.ente;

import br.gov.sc.tce.esfinge.common.entidades.ente.Ente;
import br.gov.sc.tce.esfinge.common.entidades.ente.IEnte;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.expression.Order;

/**
 * Manipula os valores das entidades através da camada de persistência.
 */
public class EnteDAO extends SfingeBusinessDAO{
    
	public EnteDAO(String sfingeSessionID) throws SfingeApplicationException, SfingeHibernateException {
        super(sfingeSessionID);
	}
	
	/**
	 * Returns all Ente rows sorted by nome in ascending order; the list is empty, not null, when
	 * the table has no rows.
	 */
	public List listar() throws SfingeApplicationException, SfingeHibernateException {
		List listEnte = null;
		try{
			listEnte = super.getHibernateSession().createCriteria(Ente.class).
							addOrder(Order.asc("nome")).list();
		} catch(HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
		
		return listEnte ;
	}
	
	/**
	 * The key is wrapped as a Long, which must match the mapped type of identificador.
	 * uniqueResult gives null when nothing matches, and a query failure is rethrown with code
	 * 1303.
	 */
	public IEnte get(int identificador) throws SfingeApplicationException, SfingeHibernateException {
		IEnte ente = null;
		try{	
			ente = (Ente) super.getHibernateSession().createCriteria(Ente.class).
					add(Expression.eq("identificador", new Long(identificador))).
					uniqueResult();
		} catch(HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}

		return ente ;
	}
	
	/**
	 * Same lookup as get but on codigoEnte, again passed as a Long; returns null when no row has
	 * that code.
	 */
	public IEnte getPorCodigo(int codigo) throws SfingeApplicationException, SfingeHibernateException {
		IEnte ente = null;
		try{	
			ente = (Ente) super.getHibernateSession().createCriteria(Ente.class).
					add(Expression.eq("codigoEnte", new Long(codigo))).
					uniqueResult();
		} catch(HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}

		return ente ;
	}

	/**
	 * Persists the entity through the superclass salvar; a HibernateException there is rethrown
	 * with code 20, not the 1303 used by the read methods.
	 */
	public void inserir(IEnte ente) throws SfingeHibernateException, SfingeApplicationException{
	    try {
	        super.salvar(ente);
        }
        catch (HibernateException e) {
            throw new SfingeApplicationException(20L, e);
        }
	}

}
