/*
 * Reads TipoParticipacaoConvenio rows through the Hibernate session that the TabelaBasicaDAO
 * parent supplies for a session ID. A date-filtered query returns every entry that applies on a
 * competence date, and a criteria lookup returns the one entry holding a given code. Both rethrow
 * HibernateException as SfingeApplicationException with code 1303.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoParticipacaoConvenio;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoParticipacaoConvenio;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.type.Type;

/**
 * Access to DataBase for TipoParticipacaoConvenio table
 * 
 * General Informations
 * ====================
 * <br/>File........: TipoParticipacaoConvenioDAO
 * <br/>Class.......: TipoParticipacaoConvenioDAO
 * <br/>Suffix......: BIZ
 * <br/>Package.....: br.gov.sc.tce.esfinge.model.tabelabasico.tipoParticipacaoConvenio
 * <br/>Class Patterns
 * <br/>Interface...: N/A
 * <br/>Class Father: br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO
 */
public class TipoParticipacaoConvenioDAO extends TabelaBasicaDAO {
    
    /**
     * Creates a new instance of TipoParticipacaoConvenioDAO
     */
    public TipoParticipacaoConvenioDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
        // The parent keeps the session ID and supplies the session that getHibernateSession
        // returns below.
        super(sessionID);
    }
    
		public List getTipoParticipacaoConvenio(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
			StringBuffer strSql = new StringBuffer();
			List list = new ArrayList();

			try {
				strSql.append("Select t ");
				strSql.append("From TipoParticipacaoConvenio t ");
				// Every row needs dataAtivacao <= date; a deactivated row also needs
				// date <= dataDesativacao, so a row whose range ended before the date is excluded.
				strSql.append("where t.dataAtivacao <= ?");
				strSql.append(" and (t.dataDesativacao >= ?");
				strSql.append(" or t.dataDesativacao is null)");

				// Both placeholders take the same date string typed as STRING. The iterator is
				// drained into the list, which stays empty if no row qualifies.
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

		public TipoParticipacaoConvenio getChaveUnica(int codigoTipoParticipacaoConvenio) throws SfingeApplicationException, SfingeHibernateException {
			try {
				TipoParticipacaoConvenio tipoParticipacaoConvenio = null;
				// Returns null when no row has the code. If more than one row matches,
				// uniqueResult throws, and the caller sees code 1303.
				tipoParticipacaoConvenio = (TipoParticipacaoConvenio) super.getHibernateSession().createCriteria(TipoParticipacaoConvenio.class).add(
						Expression.eq("codigoTipoParticipacaoConvenio", new Integer(codigoTipoParticipacaoConvenio))).uniqueResult();

				return tipoParticipacaoConvenio;
			} catch (HibernateException e) {
				throw new SfingeApplicationException(1303, e);
			}
		}
}
