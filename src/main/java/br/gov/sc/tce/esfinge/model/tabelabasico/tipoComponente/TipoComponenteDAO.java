/*
 * Looks up one TipoComponente record by its integer code, using the Hibernate session that
 * TabelaBasicaDAO opens for the constructor's session identifier. A HibernateException from the
 * lookup is rethrown as SfingeApplicationException with code 1303.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoComponente;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoComponente;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

/**
 * Classe <code>TipoComponenteDAO</code>, implementa a classe <code>TabelaBasicaDAO</code>.
 * 
 */
public class TipoComponenteDAO extends TabelaBasicaDAO {

	/**
	 * Construtor TipoComponenteDAO.
	 * 
	 * @param sessionID
	 * 
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public TipoComponenteDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	/**
	 * Método referente a busca da chave única da tabela TipoComponente.
	 * 
	 * @param codigoTipoComponente
	 * @return TipoComponente
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public TipoComponente getChaveUnica(int codigoTipoComponente) throws SfingeApplicationException, SfingeHibernateException {
		
		try{
			TipoComponente tipoComponente = null;		
			// The int code is boxed as an Integer to match the property in the equality criterion.
			// uniqueResult gives null when no row matches and throws a HibernateException, which
			// becomes code 1303, when more than one row does.
			tipoComponente = (TipoComponente) super.getHibernateSession().createCriteria(TipoComponente.class)
			.add(Expression.eq("codigoTipoComponente", new Integer(codigoTipoComponente)))
			.uniqueResult();			
			return tipoComponente;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
}
