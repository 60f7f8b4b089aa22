/*
 * Data access for UnidadeGestora on the Hibernate session supplied by SfingeBusinessDAO. Reads
 * return either full lists sorted by nomeUnidade, a filtered list that leaves out two tipoUnidade
 * codes, or single lookups by id or by codigoUnidade. Writes save or update the object passed in.
 * Every HibernateException is rethrown as SfingeApplicationException, with code 1303 for reads and
 * 20 for writes.
 */
package br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora;

import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.expression.Order;

public class UnidadeGestoraDAO extends SfingeBusinessDAO {

	public UnidadeGestoraDAO(String sfingeSessionID) throws SfingeHibernateException {
		super(sfingeSessionID);
	}

	public List listar() throws SfingeHibernateException, SfingeApplicationException {

		List listaUnidadeGestora = null;

		try {
			// Returns every UnidadeGestora in ascending nomeUnidade order; an empty table gives an
			// empty list.
			listaUnidadeGestora = super.getHibernateSession().createCriteria(UnidadeGestora.class).addOrder(
					Order.asc("nomeUnidade")).list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}

		return listaUnidadeGestora;
	}
	
	public List listarPorUnidadeGestora() throws SfingeHibernateException, SfingeApplicationException {

		List listaUnidadeGestora = null;

		try {
			// createCriteria on tipoUnidade adds an inner join to the associated TipoUnidade, so
			// units without a type are dropped too. The two not-equal restrictions apply to that
			// join, and list() on the sub-criteria still returns the root UnidadeGestora objects
			// in nomeUnidade order. Example: units whose type has codigoTipoUnidade 12 or 20 are
			// left out, and one with 5 is kept.
			listaUnidadeGestora = super.getHibernateSession().createCriteria(UnidadeGestora.class).addOrder(
					Order.asc("nomeUnidade")).createCriteria("tipoUnidade").add(
							Expression.not(Expression.eq("codigoTipoUnidade", new Integer(12)))).add(
							Expression.not(Expression.eq("codigoTipoUnidade", new Integer(20)))).list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}

		return listaUnidadeGestora;
	}
	
	public IUnidadeGestora get(int identificador) throws SfingeHibernateException, SfingeApplicationException {
		IUnidadeGestora unidadeGestora = null;

		try {
			Criteria criteria = super.getHibernateSession().createCriteria(UnidadeGestora.class);

			// The int argument is widened to a Long for the id property, whereas getPorCodigo
			// compares codigoUnidade as an Integer.
			criteria = criteria.add(Expression.eq("id", new Long(identificador)));

			unidadeGestora = (UnidadeGestora)criteria.uniqueResult();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}

		return unidadeGestora;
	}
	
	/**
	 * Runs the same id query as get but declares the concrete UnidadeGestora type, so callers need
	 * no cast.
	 */
	public UnidadeGestora getRegistroUnidadeGestora(int identificador) throws SfingeHibernateException, SfingeApplicationException {
		UnidadeGestora unidadeGestora = null;

		try {
			Criteria criteria = super.getHibernateSession().createCriteria(UnidadeGestora.class);

			criteria = criteria.add(Expression.eq("id", new Long(identificador)));

			unidadeGestora = (UnidadeGestora)criteria.uniqueResult();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}

		return unidadeGestora;
	}

	
	
	public IUnidadeGestora getPorCodigo(int codigo) throws SfingeHibernateException, SfingeApplicationException {

		IUnidadeGestora unidadeGestora = null;

		try {
			Criteria criteria = super.getHibernateSession().createCriteria(UnidadeGestora.class);

			criteria = criteria.add(Expression.eq("codigoUnidade", new Integer(codigo)));

			unidadeGestora = (UnidadeGestora)criteria.uniqueResult();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}

		return unidadeGestora;
	}

	public IUnidadeGestora inserir(IUnidadeGestora ug) throws SfingeHibernateException, SfingeApplicationException {

		try {
			// Both inserir and alterar return the same instance they were given and wrap failures
			// with code 20 rather than 1303.
			super.salvar(ug);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(UnidadeGestoraBO.MSG_ERRO_GRAVAR, e);
		}

		return ug;
	}
	
	public IUnidadeGestora alterar(IUnidadeGestora ug) throws SfingeHibernateException, SfingeApplicationException {

		try {
			super.getHibernateSession().update(ug);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(UnidadeGestoraBO.MSG_ERRO_GRAVAR, e);
		}

		return ug;
	}

}
