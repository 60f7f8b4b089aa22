/*
 * Reads TipoOrigemPrecatorio rows through the parent's Hibernate session: a list of entries in
 * effect on a competence date, and a single entry by code. The list query wraps Hibernate failures
 * as code 1303. The single lookup declares HibernateException instead, so its callers receive the
 * Hibernate exception unwrapped.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoOrigemPrecatorio;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoOrigemPrecatorio;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.type.Type;

/**
 * Access to DataBase for TipoOrigemPrecatorio table
 * 
 * General Informations
 * ====================
 * <br/>File........: TipoOrigemPrecatorioDAO
 * <br/>Class.......: TipoOrigemPrecatorioDAO
 * <br/>Suffix......: BIZ
 * <br/>Package.....: br.gov.sc.tce.esfinge.model.tabelabasico.tipoOrigemPrecatorio
 * <br/>Class Patterns
 * <br/>Interface...: N/A
 * <br/>Class Father: br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO
 */
public class TipoOrigemPrecatorioDAO extends TabelaBasicaDAO {
		public TipoOrigemPrecatorioDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
			super(sessionID);
		}

		public List getTipoOrigemPrecatorio(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
			StringBuffer strSql = new StringBuffer();
			List list = new ArrayList();
			try {
				strSql.append("Select t From TipoOrigemPrecatorio t ");
				// Here the parentheses wrap only the deactivation test. Every returned row must
				// have dataAtivacao on or before the date, and then also a dataDesativacao on or
				// after it or none at all. For example, a row activated after the date with a null
				// dataDesativacao is left out.
				strSql.append("where t.dataAtivacao <= ?");
				strSql.append(" and (t.dataDesativacao >= ?");
				strSql.append("  or t.dataDesativacao is null )");

				// The date string is bound to both placeholders. The iterator is copied into a
				// fresh list, which is empty when nothing qualifies.
				Iterator it = super.getHibernateSession().iterate(strSql.toString(),
						new Object[] { strDataCompetencia, strDataCompetencia },
						new Type[] { Hibernate.STRING, Hibernate.STRING });
				while (it.hasNext())
					list.add(it.next());
				
				return list;
				
			} catch (HibernateException e) {
				throw new SfingeApplicationException(1303, e);
			}
		}

		public TipoOrigemPrecatorio getChaveUnica(int codigoTipoOrigemPrecatorio) throws SfingeApplicationException, HibernateException, SfingeHibernateException {
			TipoOrigemPrecatorio tipo = null;
			// Matches on the property codigo. uniqueResult returns null when the code is absent
			// and throws if several rows share it.
			tipo = (TipoOrigemPrecatorio) super.getHibernateSession().createCriteria(TipoOrigemPrecatorio.class).add(
					Expression.eq("codigo", new Integer(codigoTipoOrigemPrecatorio))).uniqueResult();

			return tipo;
		}
}
