/*
 * Looks up TipoEsfera entities through the Hibernate session inherited from the framework
 * TipoEsferaDAO, which is built from a session id. One method returns every row whose
 * identificador matches as a list, and the other returns a single row matched on its tipoEsfera
 * property. Both turn a HibernateException into SfingeApplicationException with code 1303.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoEsfera;

import br.gov.sc.tce.esfinge.common.entidades.ente.TipoEsfera;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

public class TipoEsferaDAO extends br.gov.sc.tce.esfinge.model.framework.entidades.ente.TipoEsferaDAO {
	
	public TipoEsferaDAO(String sessionID)
			throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}
		
	/**
	 * The id is a long and is concatenated straight into the HQL text. The iterator's results are
	 * copied into a fresh ArrayList, so an unmatched id gives an empty list, never null.
	 */
	public List getTipoEsfera (long idTipoEsfera)
	throws SfingeApplicationException, SfingeHibernateException{
		List listTipoEsfera = new ArrayList();
		String strSql = "";
		
		try{
		
			strSql = "Select tipoEsfera from TipoEsfera tipoEsfera ";
			strSql = strSql + "Where tipoEsfera.identificador = " + idTipoEsfera;
		
			Iterator it = super.getHibernateSession().iterate(strSql);
			while( it.hasNext() ){
				listTipoEsfera.add( it.next() );
			}
		}catch(HibernateException e){
			throw new SfingeApplicationException(1303L, e);
		}
		
		return listTipoEsfera;
	}
	
	/**
	 * uniqueResult returns null when no row matches, and throws a HibernateException (rewrapped
	 * here as code 1303) when more than one does.
	 */
	public TipoEsfera getChaveUnica(int tipoEsfera) throws SfingeApplicationException, SfingeHibernateException {
		TipoEsfera tipo = null;
		try {
			tipo = (TipoEsfera)super.getHibernateSession().createCriteria(TipoEsfera.class)
			.add(Expression.eq("tipoEsfera", new Integer(tipoEsfera)))
			.uniqueResult();
		}catch(HibernateException e){
			throw new SfingeApplicationException(1303L, e);
		}
		
		return tipo;
	}
	
}
