/*
 * Finds one TipoLancamento by its codigoTipoLancamento through the Hibernate session of
 * TabelaBasicaDAO, using a Criteria equality on that property. No match returns null. More than
 * one match, or any other HibernateException, is rethrown as SfingeApplicationException with code
 * 1303. The int code is boxed into an Integer because the Criteria expression takes an object
 * value.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoLancamento;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoLancamento;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

public class TipoLancamentoDAO extends TabelaBasicaDAO {

	public TipoLancamentoDAO(String sessionID)
			throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}
	
	public TipoLancamento getChaveUnica(int codigoTipoLancamento) throws SfingeApplicationException, SfingeHibernateException {
		try {
			TipoLancamento tipoLancamento = null;
			tipoLancamento = (TipoLancamento) super.getHibernateSession().createCriteria(TipoLancamento.class)
			.add(Expression.eq("codigoTipoLancamento", new Integer(codigoTipoLancamento)))
			.uniqueResult();
			
			return tipoLancamento;
		}catch(HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

}
