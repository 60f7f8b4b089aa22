/*
 * Reads TipoUnidade rows through Hibernate criteria queries on the inherited session, either by
 * the identificador property or by codigoTipoUnidade. Both methods follow one pattern: build a
 * criteria for TipoUnidade, add one equality restriction and take the unique result. A miss
 * returns null, and any HibernateException, including one raised for more than one match, is
 * rethrown as SfingeApplicationException with code 1303.
 */
package br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora;

import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.ITipoUnidade;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.TipoUnidade;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

public class TipoUnidadeDAO extends TabelaBasicaDAO {

	public TipoUnidadeDAO(String sessionID) throws SfingeHibernateException {
		super(sessionID);
	}

	public ITipoUnidade get(int identificador) throws SfingeHibernateException, SfingeApplicationException {

		Criteria criteria = null;
		ITipoUnidade tipoUnidade = null;
		try {
			criteria = super.getHibernateSession().createCriteria(TipoUnidade.class);

			criteria = criteria.add(Expression.eq("identificador", new Integer(identificador)));

			tipoUnidade = (TipoUnidade) criteria.uniqueResult();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}

		return tipoUnidade;
	}

	public ITipoUnidade getPorCodigo(int codigo) throws SfingeHibernateException, SfingeApplicationException {

		Criteria criteria = null;
		ITipoUnidade tipoUnidade = null;
		try {
			criteria = super.getHibernateSession().createCriteria(TipoUnidade.class);

			// Filters on codigoTipoUnidade, not identificador, so the argument is the type code
			// rather than the row key.
			criteria = criteria.add(Expression.eq("codigoTipoUnidade", new Integer(codigo)));

			tipoUnidade = (TipoUnidade) criteria.uniqueResult();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}

		return tipoUnidade;
	}

}
