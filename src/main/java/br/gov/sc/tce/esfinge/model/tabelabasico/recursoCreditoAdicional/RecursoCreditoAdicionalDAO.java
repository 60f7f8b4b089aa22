/*
 * Data access for RecursoCreditoAdicional: a single Criteria lookup by code through the Hibernate
 * session held by TabelaBasicaDAO, with Hibernate failures rewrapped as application error 1303.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.recursoCreditoAdicional;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.RecursoCreditoAdicional;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

public class RecursoCreditoAdicionalDAO extends TabelaBasicaDAO {

	public RecursoCreditoAdicionalDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	/**
	 * Método responsável por buscar um código do Recurso para Credito
	 * Adicional.
	 * 
	 * @param codigoRecursoCreditoAdicional
	 *            código do Recurso para Credito Adicional
	 * @return um <i>Objeto</i> do tipo Recurso para Credito Adicional
	 *         identificado pelo código Recebido
	 * @throws SfingeApplicationException
	 *             quando ocorrer um <i>ERRO</i> genérico de Aplicação
	 * @throws SfingeHibernateException
	 *             quando ocorrer um <i>ERRO</i> genérico de Acesso à persistência
	 */
	public RecursoCreditoAdicional getChaveUnica(int codigoRecursoCreditoAdicional) throws SfingeApplicationException, SfingeHibernateException {
		try {
			RecursoCreditoAdicional recursoCreditoAdicional = null;
			// The int is boxed because Criteria compares objects. uniqueResult returns null when
			// nothing matches and throws HibernateException when more than one row does.
			recursoCreditoAdicional = (RecursoCreditoAdicional) super.getHibernateSession().createCriteria(RecursoCreditoAdicional.class).add(Expression.eq("codigoRecursoCreditoAdicional", new Integer(codigoRecursoCreditoAdicional))).uniqueResult();
			return recursoCreditoAdicional;
		} catch (HibernateException e) {
			// Callers see only SfingeApplicationException 1303, with the Hibernate exception
			// attached as its cause.
			throw new SfingeApplicationException(1303, e);
		}
	}
}
