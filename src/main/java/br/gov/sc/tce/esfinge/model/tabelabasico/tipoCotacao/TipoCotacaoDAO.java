/*
 * Reads TipoCotacao records through the Hibernate session that TabelaBasicaDAO opens for the given
 * session ID. getTipoCotacao filters by a competence date with HQL and returns a copied list.
 * getChaveUnica fetches a single record by code through a Criteria query. Every HibernateException
 * is rethrown as SfingeApplicationException with code 1303.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoCotacao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoCotacao;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class TipoCotacaoDAO extends TabelaBasicaDAO {

	public TipoCotacaoDAO(String sessionID) throws SfingeApplicationException,
			SfingeHibernateException {
		super(sessionID);
	}

	/**
	 * Lists TipoCotacao rows active on strDataCompetencia: activated by then and either not yet
	 * deactivated or with no deactivation date at all.
	 */
	public List getTipoCotacao(String strDataCompetencia)
			throws SfingeApplicationException, SfingeHibernateException {
		StringBuffer strSql = new StringBuffer();
		List list = new ArrayList();

		try {
			strSql
					.append("Select tipoCotacao From TipoCotacao tipoCotacao ");
			strSql.append("where tipoCotacao.dataAtivacao <= :dataCompetencia");
			strSql.append(" and (tipoCotacao.dataDesativacao >= :dataCompetencia");
			// The OR is inside the parentheses, so a row with a null dataDesativacao matches only
			// when its dataAtivacao is not later than the competence date.
			strSql.append(" or tipoCotacao.dataDesativacao is null) ");

			// the competence date is bound as a parameter instead of being concatenated
			Query query = super.getHibernateSession().createQuery(strSql.toString());
			query.setString("dataCompetencia", strDataCompetencia);

			// The iterator's entities are copied into a plain ArrayList; when no rows match, the
			// method returns that empty list, not null.
			Iterator it = query.iterate();

			while (it.hasNext()) {
				list.add(it.next());
			}

			return list;

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Returns the TipoCotacao with the given codigoTipoCotacao, or null when there is none; a
	 * duplicate code makes uniqueResult throw, and the error is wrapped with code 1303.
	 */
	public TipoCotacao getChaveUnica(int codigoTipoCotacao)
			throws SfingeApplicationException, SfingeHibernateException {

		try {
			TipoCotacao tipoCotacao = null;

			tipoCotacao = (TipoCotacao) super.getHibernateSession()
					.createCriteria(TipoCotacao.class)
					.add(
							Expression.eq("codigoTipoCotacao", new Integer(
									codigoTipoCotacao))).uniqueResult();

			return tipoCotacao;

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

}
