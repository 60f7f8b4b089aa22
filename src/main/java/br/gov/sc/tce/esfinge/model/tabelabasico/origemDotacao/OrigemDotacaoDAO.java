/*
 * Looks up one OrigemDotacao record by its primary code through the Hibernate session from
 * TabelaBasicaDAO. The lookup is declared before the constructor, which only forwards the session
 * ID.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.origemDotacao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.OrigemDotacao;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

public class OrigemDotacaoDAO extends TabelaBasicaDAO {

	/**
	 * Método que retorna o objeto <code>OrigemDotacao </code> com base na <b>chave primária</b>,
	 * 
	 * ou seja <b>codigoorigemDotacao</b>.
	 * 
	 * @param codigoorigemDotacao
	 *            
	 * @return Retorina objeto <code>OrigemDotacao</code> selecionado de acordo com chave
	 * 
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */

	public OrigemDotacao getChaveUnica(int codigoorigemDotacao) throws SfingeApplicationException, SfingeHibernateException {

		try {

			OrigemDotacao origemDotacao = null;

			// Matches on the mapped property codigoOrigemDotacao. No match yields null, and more
			// than one match throws a HibernateException that the catch rewraps.
			origemDotacao = (OrigemDotacao) super.getHibernateSession().createCriteria(OrigemDotacao.class)
					.add(Expression.eq("codigoOrigemDotacao", new Integer(codigoorigemDotacao))).uniqueResult();

			return origemDotacao;
		}
		catch (HibernateException e) {
			// The original exception is kept as the cause. Code 1303 is the same one every DAO
			// here uses for query failures.
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Construtor padrão (único)
	 * 
	 * @param sessionID
	 * 
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public OrigemDotacaoDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}
}
