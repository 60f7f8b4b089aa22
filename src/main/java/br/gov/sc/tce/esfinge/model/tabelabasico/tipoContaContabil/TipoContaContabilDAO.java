/*
 * Looks up one TipoContaContabil record by its integer code, using the Hibernate session that
 * TabelaBasicaDAO opens for the constructor's session identifier. A HibernateException from the
 * lookup is rethrown as SfingeApplicationException with code 1303.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoContaContabil;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoContaContabil;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

/**
 * Classe <code>TipoContaContabilDAO</code>, implementa a classe <code>TabelaBasicaDAO</code>.
 * 
 */
public class TipoContaContabilDAO extends TabelaBasicaDAO {

	/**
	 * Construtor TipoContaContabilDAO.
	 * 
	 * @param sessionID
	 * 
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public TipoContaContabilDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}
		
	/**
	 * Método referente a busca da chave única da tabela TipoContaContabil.
	 * 
	 * @param codigoTipoContaContabil
	 * @return TipoContaContabil
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public TipoContaContabil getChaveUnica(int codigoTipoContaContabil) throws SfingeApplicationException, SfingeHibernateException {
		
		try{
			TipoContaContabil tipoContaContabil = null;		
			// The int code is boxed as an Integer to match the property in the equality criterion.
			// uniqueResult gives null when no row matches and throws a HibernateException, which
			// becomes code 1303, when more than one row does.
			tipoContaContabil = (TipoContaContabil) super.getHibernateSession().createCriteria(TipoContaContabil.class)
			.add(Expression.eq("codigoTipoContaContabil", new Integer(codigoTipoContaContabil)))
			.uniqueResult();			
			return tipoContaContabil;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
}
