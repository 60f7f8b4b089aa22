/*
 * Looks up one TipoChave by its identificador with a Hibernate criteria query on the session held
 * by TabelaBasicaDAO. It returns null when no row matches and turns any Hibernate failure into a
 * SfingeApplicationException.
 */
package br.gov.sc.tce.esfinge.model.framework.entidades.tipoChave;

import br.gov.sc.tce.esfinge.common.entidades.tipoChave.TipoChave;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

public class TipoChaveDAO  extends TabelaBasicaDAO {

	
	public TipoChaveDAO(String sessionID) throws SfingeHibernateException {
		super(sessionID);
	}

	public TipoChave get(int identificador) throws HibernateException, SfingeHibernateException, SfingeApplicationException {

		Criteria criteria = null;
		TipoChave tipoChave = null;

		try {
			criteria = super.getHibernateSession().createCriteria(TipoChave.class);

			criteria = criteria.add(Expression.eq("identificador", new Integer(identificador)));

			// uniqueResult yields null for no match; more than one match raises a
			// HibernateException, which the catch below rewraps with code 1303.
			tipoChave = (TipoChave) criteria.uniqueResult();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}

		return tipoChave;
	}

}
