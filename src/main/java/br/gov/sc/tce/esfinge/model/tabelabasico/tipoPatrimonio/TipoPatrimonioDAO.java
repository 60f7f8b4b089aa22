/*
 * Data access for TipoPatrimonio over the Hibernate session held by TabelaBasicaDAO.
 * getListaTipoPatrimonio loads every row with an HQL query and copies them into a list.
 * getChaveUnica finds one row by its long key tipoTipoPatrimonio through a Criteria query. Both
 * turn a HibernateException into a SfingeApplicationException with code 1303L.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoPatrimonio;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPatrimonio;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

/**
 * Implementa os acessos a base de dados para os dados de TipoPatrimonio
 * 
 */
public class TipoPatrimonioDAO extends TabelaBasicaDAO {

	/**
	 * Cria nova instancia de TipoPatrimonioDAO repassando o identificador da sessao para a
	 * classe base.
	 * 
	 * @param sessionID
	 *            identificador da sessao.
	 * @throws SfingeApplicationException
	 *             quando houver erro de aplicacao.
	 * @throws SfingeHibernateException
	 *             quando ocorrer erro na manipulacao do Hibernate.
	 */
	public TipoPatrimonioDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		// The base class keeps the session identifier and supplies the Hibernate session both
		// queries use.
		super(sessionID);
	}

	/**
	 * Recupera TipoPatrimonio
	 * 
	 * @return lista de tipo de patrimonio
	 * @throws SfingeApplicationException
	 *             quando houver erro de aplicacao.
	 * @throws SfingeHibernateException
	 *             quando ocorrer erro na manipulacao do Hibernate.
	 */
	public List getListaTipoPatrimonio() throws SfingeApplicationException, SfingeHibernateException {
		// Starts empty and is appended to once below, so it holds exactly the single HQL
		// statement.
		String strSql = "";
		List lstTipoPatrimonio = new ArrayList();

		try {
			// HQL names the mapped entity TipoPatrimonio, not a table, and has no order by, so row
			// order is up to the database.
			strSql += "Select tipoPatrimonio From TipoPatrimonio tipoPatrimonio";

			// Executa pesquisa usando HQL:
			Iterator it = super.getHibernateSession().iterate(strSql);

			// Itera sobre os resultados encontrados:
			while (it.hasNext()) {
				// Each next call loads an entity lazily; copying all of them here gives the caller
				// a complete list, which is empty when the table has no rows.
				lstTipoPatrimonio.add(it.next());
			}
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
		return lstTipoPatrimonio;
	}

	/**
	 * Recupera uma TipoPatrimonio
	 * 
	 * @param tipoTipoPatrimonio
	 *            corresponte ao tipo do tipo de patrimonio solicitado.
	 * @return TipoPatrimonio para o tipo fornecido.
	 * @throws SfingeApplicationException
	 *             quando houver erro de aplicacao.
	 * @throws SfingeHibernateException
	 *             quando ocorrer erro na manipulacao do Hibernate.
	 */
	public TipoPatrimonio getChaveUnica(long tipoTipoPatrimonio) throws SfingeApplicationException,
			SfingeHibernateException {
		try {
			TipoPatrimonio tipoPatrimonio = null;
			// The key is boxed as Long to match the long parameter; uniqueResult returns null for
			// no match and throws when more than one row matches, which is wrapped below.
			tipoPatrimonio = (TipoPatrimonio) super.getHibernateSession().createCriteria(TipoPatrimonio.class).add(
					Expression.eq("tipoTipoPatrimonio", new Long(tipoTipoPatrimonio))).uniqueResult();

			// Null tells the caller that no TipoPatrimonio has this key.
			return tipoPatrimonio;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
}
