/*
 * Looks up a single TipoMovimentoBens row by its code through the Hibernate session inherited from
 * TabelaBasicaDAO, and turns any HibernateException into error 1303.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoMovimentoBens;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoMovimentoBens;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import net.sf.hibernate.expression.Expression;

public class TipoMovimentoBensDAO  extends TabelaBasicaDAO {

	/**
	 * @param sessionID
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public TipoMovimentoBensDAO(String sessionID)
			throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}
	
		
	public TipoMovimentoBens getChaveUnica(int codigoTipoMovimentoBens)
			throws SfingeApplicationException, SfingeHibernateException {
		try {

			TipoMovimentoBens tipoMovimentoBens = null;

			// The int code is boxed as an Integer before it is compared with
			// codigoTipoMovimentoBens. uniqueResult returns null when no row matches and raises
			// HibernateException, rethrown as error 1303, when several rows do.
			tipoMovimentoBens = (TipoMovimentoBens) super
					.getHibernateSession()
					.createCriteria(TipoMovimentoBens.class).add(
							Expression.eq("codigoTipoMovimentoBens", new Integer(
									codigoTipoMovimentoBens))).uniqueResult();

			return tipoMovimentoBens;

		} catch (net.sf.hibernate.HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

}
