/*
 * Looks up one ElencoContaPadrao by its numeroSequencial through the Hibernate session inherited
 * from TabelaBasicaDAO, and rethrows Hibernate failures as application errors.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.elencoContaPadrao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.ElencoContaPadrao;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

public class ElencoContaPadraoDAO extends TabelaBasicaDAO {

	public ElencoContaPadraoDAO(String sessionID)
			throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}
  	

	
	/**
	 * Returns null when no row matches. If several rows match, uniqueResult throws a
	 * HibernateException, which is rethrown as SfingeApplicationException 1303 with the cause
	 * kept. The int is boxed into an Integer because the Criteria expression takes an Object.
	 */
	public ElencoContaPadrao getChaveUnica(int numeroSequencial) throws SfingeApplicationException, SfingeHibernateException
	{
		try
		{
			ElencoContaPadrao elencoContaPadrao = null;
			elencoContaPadrao = (ElencoContaPadrao) super.getHibernateSession().createCriteria(ElencoContaPadrao.class)
					.add( Expression.eq("numeroSequencial", new Integer(numeroSequencial)) )
					.uniqueResult(); 
			return elencoContaPadrao;
		}
		catch ( HibernateException e )
		{
			throw new SfingeApplicationException(1303, e);
		}
		
	}
	
	
}
