/*
 * Reads TipoQuadroPessoal records through the Hibernate session that TabelaBasicaDAO supplies.
 * getListTipoQuadro returns the records in force for a competence date, and getChaveUnica returns
 * the single record for a code. A HibernateException from the list query is rethrown as
 * SfingeHibernateException, and one from the lookup as SfingeApplicationException; both carry code
 * 1303 and the original cause.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoQuadroPessoal;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoQuadroPessoal;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class TipoQuadroPessoalDAO extends TabelaBasicaDAO {

	public TipoQuadroPessoalDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	public List getListTipoQuadro(String dataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			List tipoQuadroPessoal = new ArrayList();
			StringBuffer sql = new StringBuffer();

			// The parentheses group the deactivation test only, so a row with a null
			// dataDesativacao must also have been activated by the date.
			sql.append("Select tipoQuadroPessoal From TipoQuadroPessoal tipoQuadroPessoal") //
					.append(" where tipoQuadroPessoal.dataAtivacao  <= :dataCompetencia") //
					.append(" and (tipoQuadroPessoal.dataDesativacao >= :dataCompetencia") //
					.append(" or tipoQuadroPessoal.dataDesativacao is null )");

			// the competence date is bound as a parameter instead of being concatenated into the query
			Query query = super.getHibernateSession().createQuery(sql.toString());
			query.setString("dataCompetencia", dataCompetencia);
			// The loop copies each iterated entity into the ArrayList, so the result is empty when
			// no row matches.
			Iterator it = query.iterate();
			while (it.hasNext()) {
				tipoQuadroPessoal.add(it.next());
			}
			return tipoQuadroPessoal;
		} catch (HibernateException e) {
			throw new SfingeHibernateException(1303L, e);
		}
	}

	public TipoQuadroPessoal getChaveUnica(long codigoTipoQuadro) throws SfingeApplicationException, SfingeHibernateException {
		try {
			TipoQuadroPessoal tipoQuadroPessoal = null;

			// uniqueResult gives null when no row has this code. If several rows match, it raises
			// HibernateException, which the catch converts.
			tipoQuadroPessoal = (TipoQuadroPessoal) super.getHibernateSession().createCriteria(TipoQuadroPessoal.class).add(Expression.eq("codigoTipoQuadro", new Long(codigoTipoQuadro))).uniqueResult();

			return tipoQuadroPessoal;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
}
