/*
 * Reads MotivoDesligamento rows through the Hibernate session that TabelaBasicaDAO holds for the
 * given session ID. getListMotivoDesligamento returns the rows that are in force on a competence
 * date. getMotivoDesligamentoPorId uses native SQL to load one row by its Identificador column.
 * getChaveUnica looks a row up by its codigoMotivoDesligamento. All three methods wrap a
 * HibernateException in SfingeApplicationException with code 1303.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.motivoDesligamento;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.MotivoDesligamento;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

/**
 * DAO de MotivoDesligamento Atende os acessos a Base
 */

public class MotivoDesligamentoDAO extends TabelaBasicaDAO {

    public MotivoDesligamentoDAO(String sfingeSessionID) throws SfingeApplicationException, SfingeHibernateException {
        super(sfingeSessionID);
    }

    public List getListMotivoDesligamento(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {

        StringBuffer strSql = new StringBuffer();
        List listMotivoDesligamento = new ArrayList();

        try {
            strSql.append("Select motivoDesligamento From MotivoDesligamento motivoDesligamento ");
            strSql.append("where (");
            strSql.append("motivoDesligamento.dataAtivacao  <= :dataCompetencia");
            strSql.append(" and (motivoDesligamento.dataDesativacao >= :dataCompetencia");
            // The "or" sits inside the parentheses, so rows with a null dataDesativacao are
            // included only when their dataAtivacao is on or before the competence date.
            strSql.append( " or  motivoDesligamento.dataDesativacao is null )");
            strSql.append( " )"  );


            Query query = super.getHibernateSession().createQuery(strSql.toString());
            // One binding fills both occurrences of dataCompetencia.
            query.setString("dataCompetencia", strDataCompetencia);
            // Results are copied into a new list, so an empty result gives an empty list, never
            // null.
            Iterator it = query.iterate();
            while (it.hasNext()) {
                listMotivoDesligamento.add(it.next());
            }
            return listMotivoDesligamento;

        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }

    public MotivoDesligamento getMotivoDesligamentoPorId(long identificador) throws SfingeApplicationException, SfingeHibernateException {
        try {
            StringBuffer sql = new StringBuffer();
            // This is SQL, not HQL: Hibernate expands {motivoDesligamento.*} into the mapped
            // columns of the alias registered in createSQLQuery. The long identifier is written
            // straight into the text.
            sql.append("SELECT {motivoDesligamento.*} FROM MotivoDesligamento motivoDesligamento where Identificador = " + identificador);
            Query sqlQuery = super.getHibernateSession().createSQLQuery( sql.toString(),"motivoDesligamento",MotivoDesligamento.class);
            // Capping the query at one row lets uniqueResult return the first match even if
            // several rows share the identifier, and null if none does.
            sqlQuery.setMaxResults(1);
            return (MotivoDesligamento) sqlQuery.uniqueResult();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }

    public MotivoDesligamento getChaveUnica(int codigoMotivoDesligamento) throws SfingeApplicationException, SfingeHibernateException {
        try {
            MotivoDesligamento motivoDesligamento = null;

            // Unlike the query above, this lookup has no row limit, so two rows with the same code
            // make uniqueResult throw. That exception is caught and wrapped below.
            motivoDesligamento = (MotivoDesligamento) super.getHibernateSession().createCriteria(MotivoDesligamento.class).add(Expression.eq("codigoMotivoDesligamento",
                                                                                                                                                           new Integer(codigoMotivoDesligamento))).uniqueResult();
            return motivoDesligamento;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }

}
