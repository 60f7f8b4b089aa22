/*
 * Reads TipoMeioComunicacao rows through the Hibernate session inherited from TabelaBasicaDAO. It
 * can return either the rows in force over a competence period or a single row by its code. Both
 * queries turn any HibernateException into SfingeApplicationException with code 1303, so callers
 * only ever see Sfinge exceptions. The DAO keeps no state of its own beyond the session ID its
 * constructor passes up.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoMeioComunicacao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoMeioComunicacao;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.type.Type;

public class TipoMeioComunicacaoDAO extends TabelaBasicaDAO {

	/**
	 * @param sessionID
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public TipoMeioComunicacaoDAO(String sessionID)
			throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	/**
	 * Método para obter os valores ativos no período de competência informado
	 * 
	 * @return Lista de TipoMeioComunicacao
	 * 
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getListTipoMeioComunicacao(String dataCompetenciaIni, String dataCompetenciaFim) throws SfingeApplicationException, SfingeHibernateException {
		try {
			List list = new ArrayList();
			StringBuffer sql = new StringBuffer();
			// A row qualifies when it was activated on or before the start date and is either
			// deactivated on or after the end date or has no deactivation date. A row deactivated
			// inside the period is left out.
			sql.append("SELECT tipoMeioComunicacao FROM TipoMeioComunicacao tipoMeioComunicacao ");
			sql.append(" where (tipoMeioComunicacao.dataAtivacao  <= ?");
			sql.append(" and tipoMeioComunicacao.dataDesativacao >= ? )" );
			sql.append(" or  (tipoMeioComunicacao.dataAtivacao  <= ?");
			sql.append(" and  tipoMeioComunicacao.dataDesativacao is null)");

			
			// The start date fills both activation placeholders, which is why it appears twice in
			// the array. All three values are bound as strings, so the format the caller sends
			// decides how they compare against the mapped columns.
			Iterator it = super.getHibernateSession().iterate(sql.toString(),
					new Object[] { dataCompetenciaIni, dataCompetenciaFim, dataCompetenciaIni },
					new Type[] { Hibernate.STRING, Hibernate.STRING, Hibernate.STRING });
			// The iterator is drained into an ArrayList so the caller gets a plain list; no
			// matching rows gives an empty list, never null.
			while (it.hasNext()) {
				list.add(it.next());
			}
			return list;
		} catch (net.sf.hibernate.HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	public TipoMeioComunicacao getChaveUnica(
			int codigoTipoMeioComunicacao)
			throws SfingeApplicationException, SfingeHibernateException {

		try {

			TipoMeioComunicacao tipoMeioComunicacao = null;

			// uniqueResult gives null when no row has this code. It raises HibernateException,
			// turned here into error 1303, when more than one row does.
			tipoMeioComunicacao = (TipoMeioComunicacao) super
					.getHibernateSession()
					.createCriteria(TipoMeioComunicacao.class).add(
							Expression.eq("codigoTipoMeioComunicacao",
									new Integer(codigoTipoMeioComunicacao)))
					.uniqueResult();

			return tipoMeioComunicacao;

		} catch (net.sf.hibernate.HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

}
