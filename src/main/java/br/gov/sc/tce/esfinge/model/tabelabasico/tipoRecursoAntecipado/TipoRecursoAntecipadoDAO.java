/*
 * Reads TipoRecursoAntecipado records through the session from TabelaBasicaDAO. A native SQL query
 * returns the records in force for a competence date, and a Criteria lookup returns the record
 * matching a code. A HibernateException from either method is rethrown as
 * SfingeApplicationException with code 1303.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoRecursoAntecipado;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoRecursoAntecipado;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class TipoRecursoAntecipadoDAO extends TabelaBasicaDAO {

	public TipoRecursoAntecipadoDAO(String sfingeSessionID) throws SfingeHibernateException {
		super(sfingeSessionID);
	}

	public List getListaTipoRecursoAntecipado(String dataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			// Hibernate expands {t.*} into the columns of the entity bound to alias t.
			// createSQLQuery below ties that alias to TipoRecursoAntecipado, so the two must stay
			// the same.
			sql.append("SELECT {t.*} FROM TipoRecursoAntecipado t ");
			sql.append("WHERE t.dataAtivacao <= :dataCompetencia ");
			sql.append("AND (t.dataDesativacao >= :dataCompetencia ");
			// The OR sits inside the parentheses, so rows with a null dataDesativacao are
			// returned only if their dataAtivacao is on or before the date.
			sql.append("OR t.dataDesativacao is null)");
			Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "t", TipoRecursoAntecipado.class);
			// the competence date is bound as a parameter instead of being concatenated into the query
			query.setString("dataCompetencia", dataCompetencia);
			// list() returns the mapped entities directly, or an empty list when nothing matches.
			return query.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L);
		}
	}

	public TipoRecursoAntecipado getChaveUnica(int codigotipoRecursoAntecipado) throws SfingeApplicationException, SfingeHibernateException {
		try {
			TipoRecursoAntecipado tipoRecursoAntecipado = null;
			// The property compared is tipoRecursoAntecipado, with the int wrapped as an Integer.
			// uniqueResult yields null when no row matches.
			tipoRecursoAntecipado = (TipoRecursoAntecipado) super.getHibernateSession().createCriteria(TipoRecursoAntecipado.class).add( //
					Expression.eq("tipoRecursoAntecipado", new Integer(codigotipoRecursoAntecipado))).uniqueResult();
			return tipoRecursoAntecipado;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

}
