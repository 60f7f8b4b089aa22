/*
 * Looks up one NaturezaSaldo record by its code through the Hibernate session provided by
 * TabelaBasicaDAO. Hibernate failures are turned into a SfingeApplicationException with code 1303.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.naturezaSaldo;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.NaturezaSaldo;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

public class NaturezaSaldoDAO extends TabelaBasicaDAO {

	/**
	 * Construtor pardo
	 * 
	 * @param sessionID
	 * 
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public NaturezaSaldoDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		// The session ID is passed up so that getHibernateSession() below has a session to return.
		super(sessionID);
	}

	/**
	 * Método que retorna o objeto NaturezaSaldo com base no codigoNaturezaSaldo
	 * 
	 * @param codigoNaturezaSaldo
	 * 
	 * @return NaturezaSaldo selecionado de acordo com chave
	 * 
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public NaturezaSaldo getChaveUnica(int codigoNaturezaSaldo) throws SfingeApplicationException, SfingeHibernateException {

		try {

			NaturezaSaldo naturezaSaldo = null;

			// The int is boxed because Criteria restrictions compare against objects. uniqueResult
			// returns null when no record matches and throws a HibernateException when several do,
			// which lands in the catch below.
			naturezaSaldo = (NaturezaSaldo) super.getHibernateSession().createCriteria(NaturezaSaldo.class)
					.add(Expression.eq("codigoNaturezaSaldo", new Integer(codigoNaturezaSaldo))).uniqueResult();

			return naturezaSaldo;
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
}
