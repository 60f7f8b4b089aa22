/*
 * Reads TipoResponsabilidade rows through the inherited Hibernate session. One method returns
 * every row valid over a competence period, and the other fetches a single row by its code.
 * Hibernate failures in either are rethrown as SfingeApplicationException 1303, so callers handle
 * one exception type.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoResponsabilidade;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoResponsabilidade;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

/**
 * DAO da Classe {@link TipoResponsabilidade}
 * 
 */
public class TipoResponsabilidadeDAO extends TabelaBasicaDAO {

	public TipoResponsabilidadeDAO(String sfingeSessionID)
			throws SfingeHibernateException {
		super(sfingeSessionID);
	}

	/**
	 * dataCompetencia is the end of the period and dataInicioCompetencia its start. Both are bound
	 * as strings, so the date comparison happens in the database.
	 */
	public List getListaTipoResponsabilidade(String dataCompetencia,
			String dataInicioCompetencia) throws SfingeApplicationException,
			SfingeHibernateException {
		List lstTipoResponsabilidade = new ArrayList();
		StringBuffer sql = new StringBuffer();
		try {
			// A dated row must be active by the period start and not deactivated before the end.
			// An open-ended row only needs to be active by the start. For example, a row activated
			// after the start is left out even when it has no deactivation date.
			sql
					.append("SELECT tipoResponsabilidade FROM TipoResponsabilidade tipoResponsabilidade ");
			sql
					.append("WHERE (tipoResponsabilidade.dataAtivacao <= ? ");
			sql.append("AND tipoResponsabilidade.dataDesativacao >= ?) ");
			sql.append("OR (tipoResponsabilidade.dataAtivacao <= ? ");
			sql
					.append("AND tipoResponsabilidade.dataDesativacao is null)");

			Query query = super.getHibernateSession().createQuery(sql.toString());
			// Placeholders 0 and 2 take the start date and placeholder 1 takes the end date,
			// matching the two OR branches.
			query.setString(0, dataInicioCompetencia);
			query.setString(1, dataCompetencia);
			query.setString(2, dataInicioCompetencia);
			Iterator it = query.iterate();
			while (it.hasNext()) {
				lstTipoResponsabilidade.add(it.next());
			}
			return lstTipoResponsabilidade;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	public TipoResponsabilidade getChaveUnica(int codigoTipoResponsabilidade)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			TipoResponsabilidade tipoResponsabilidade = null;
			// uniqueResult gives null when no row has the code. More than one match fails inside
			// Hibernate and surfaces here as 1303.
			tipoResponsabilidade = (TipoResponsabilidade) super
					.getHibernateSession().createCriteria(
							TipoResponsabilidade.class).add(
							Expression.eq("codigoTipoResponsabilidade",
									new Integer(codigoTipoResponsabilidade)))
					.uniqueResult();

			return tipoResponsabilidade;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}
}
