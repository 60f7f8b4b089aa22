/*
 * Criteria lookups for a single TipoEsfera, either by its identificador or by its tipoEsfera code.
 * Both wrap the int as an Integer, return null when nothing matches and rethrow any
 * HibernateException as a SfingeApplicationException with code 1303.
 */
package br.gov.sc.tce.esfinge.model.framework.entidades.ente;

import br.gov.sc.tce.esfinge.common.entidades.ente.ITipoEsfera;
import br.gov.sc.tce.esfinge.common.entidades.ente.TipoEsfera;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

/**
 *  DAO TipoEsfera
 */
public class TipoEsferaDAO extends TabelaBasicaDAO {
	
	public TipoEsferaDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
			super(sessionID);
	}
	
	/**
	 * The key is an Integer here, unlike the Long used by EnteDAO, because it must match the
	 * mapped type of identificador.
	 */
	public ITipoEsfera get(int identificador) throws SfingeApplicationException, SfingeHibernateException{
	    ITipoEsfera tipo = null;
	    try{
	    	tipo = (TipoEsfera) super.getHibernateSession().createCriteria(TipoEsfera.class)
					            .add(Expression.eq("identificador", new Integer(identificador)))
					            .uniqueResult();
	    }
	    catch(HibernateException e){
	        throw new SfingeApplicationException(1303L, e);
	    }
		return tipo;
	}
	
	/**
	 * Filters on the tipoEsfera property, not identificador, so callers pass the business code.
	 * For example, getPorCodigo(3) finds the row whose tipoEsfera is 3, whatever its
	 * identificador.
	 */
	public ITipoEsfera getPorCodigo(int codigoTipoEsfera) throws SfingeApplicationException, SfingeHibernateException{
	    ITipoEsfera tipo = null;
	    try{
	    	tipo = (TipoEsfera) super.getHibernateSession().createCriteria(TipoEsfera.class)
					            .add(Expression.eq("tipoEsfera", new Integer(codigoTipoEsfera)))
					            .uniqueResult();
	    }
	    catch(HibernateException e){
	        throw new SfingeApplicationException(1303L, e);
	    }
		return tipo;
	}
	
}
