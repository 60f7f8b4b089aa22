/*
 * Reads NaturezaArquivoTexto records through the Hibernate session held by TabelaBasicaDAO: it
 * lists the records valid for a competence date, loads one record by code, or loads several
 * records from an array of codes. Every HibernateException becomes a SfingeApplicationException
 * with code 1303 that keeps the original cause.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.naturezaArquivoTexto;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.NaturezaArquivoTexto;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.type.Type;

public class NaturezaArquivoTextoDAO extends TabelaBasicaDAO {

	/**
	 * Construtor padrão.
	 * 
	 * @param sessionID
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public NaturezaArquivoTextoDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		// The session ID goes to TabelaBasicaDAO, which supplies the session that every query here
		// gets from getHibernateSession().
		super(sessionID);
	}

	@SuppressWarnings("unchecked")
	public List getListNaturezaArquivoTexto(String strDataCompetencia) throws SfingeApplicationException,
			SfingeHibernateException {

		List lstNaturezaArquivoTexto = new ArrayList();

		Iterator it;

		StringBuffer strSql = new StringBuffer();

		try {

			strSql.append("Select c From NaturezaArquivoTexto c");

			// Matches rows whose activation date is on or before the given date and whose
			// deactivation date is on or after it. A row with no deactivation date also matches
			// when its activation date is on or before the given date. The parenthesis opened by
			// the second append is closed by the third.
			strSql.append(" where "
					+ "c.dataAtivacao  <= ?");

			strSql.append(" and (c.dataDesativacao >= ?");

			strSql.append(" or c.dataDesativacao is null) ");

			strSql.append(" order by codigoNaturezaArquivoTexto");

			// The same date string is bound to both placeholders in order, as a string value. The
			// result comes back as an iterator over the session.
			it = super.getHibernateSession().iterate(strSql.toString(),
					new Object[] { strDataCompetencia, strDataCompetencia },
					new Type[] { Hibernate.STRING, Hibernate.STRING });

			// Copies every element so the caller gets a plain List. An empty result gives an empty
			// list, never null.
			while (it.hasNext())
				lstNaturezaArquivoTexto.add(it.next());

			return lstNaturezaArquivoTexto;

		}
		catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Método que retorna o objeto NaturezaArquivoTexto com base no codigo.
	 * 
	 * @param codigo
	 * 
	 * @return objeto selecionado de acordo com chave
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public NaturezaArquivoTexto getChaveUnica(int codigo) throws SfingeApplicationException, SfingeHibernateException {

		try {

			NaturezaArquivoTexto natureza = null;

			// uniqueResult returns null when no row has this code, so callers must handle a null
			// return.
			natureza = (NaturezaArquivoTexto) super.getHibernateSession().createCriteria(NaturezaArquivoTexto.class)
					.add(Expression.eq("codigo", new Integer(codigo))).uniqueResult();

			return natureza;

		}
		catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Método que carrega várias naturezas de acordo com o array de código informado
	 * 
	 * @param codigo Array de códigos das naturezas
	 * 
	 * @return lista de naturezas de acordo com o array de código;
	 * 
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getListNaturezaArquivoTexto(Integer[] codigo)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			return super.getHibernateSession().createCriteria(NaturezaArquivoTexto.class)
					.add(Expression.in("codigo", codigo)).list();
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

}// NaturezaArquivoTextoDAO
