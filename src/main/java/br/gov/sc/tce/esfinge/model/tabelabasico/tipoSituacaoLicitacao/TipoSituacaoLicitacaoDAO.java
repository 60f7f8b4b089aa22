/*
 * Reads TipoSituacaoLicitacao rows through the inherited Hibernate session. It returns either all
 * rows in force on one competence date or a single row by its code. The list query wraps Hibernate
 * failures as error 1303, while the lookup by code lets HibernateException reach the caller as
 * declared.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoSituacaoLicitacao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoSituacaoLicitacao;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

/**
 * DAO da Classe {@link TipoSituacaoLicitacao}
 *
 */
public class TipoSituacaoLicitacaoDAO extends TabelaBasicaDAO {
    public TipoSituacaoLicitacaoDAO(String sessionID)
        throws SfingeApplicationException, SfingeHibernateException {
        super(sessionID);
    }

    /**
     * Método que retorma uma lista de {@link TipoSituacaoLicitacao} por data de competência
     * @param strDataCompetencia
     * @return
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public List getTipoSituacaoLicitacao(String strDataCompetencia)
        throws SfingeApplicationException, SfingeHibernateException {
        StringBuffer strSql = new StringBuffer();
        List list = new ArrayList();

        try {
            strSql.append(
                    "Select t From TipoSituacaoLicitacao t ");
            // The OR is bracketed, so the activation check applies to both branches. A row must be
            // active by the date and either still active on it or never deactivated.
            strSql.append("where t.dataAtivacao <= ?");
            strSql.append(" and (t.dataDesativacao >= ?");
            strSql.append("  or t.dataDesativacao is null )");

            Query query = super.getHibernateSession().createQuery(strSql.toString());
            // The same date fills both placeholders. For example, a row activated before the date
            // and deactivated after it is returned, while one deactivated before it is not.
            query.setString(0, strDataCompetencia);
            query.setString(1, strDataCompetencia);
            // The results are copied into an ArrayList, so the caller receives an ordinary List.
            // An empty result gives an empty list, never null.
            Iterator it = query.iterate();

            while (it.hasNext()) {
                list.add(it.next());
            }

            return list;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }
    }

    /**
     * Método que retorna um {@link TipoSituacaoLicitacao} por chave única
     * @param codigoTipoSituacaoLicitacao
     * @return
     * @throws SfingeApplicationException
     * @throws HibernateException
     * @throws SfingeHibernateException
     */
    public TipoSituacaoLicitacao getChaveUnica(int codigoTipoSituacaoLicitacao)
        throws SfingeApplicationException, HibernateException,
            SfingeHibernateException {
        // Matches on the property named codigo and returns null when no row has that code. Nothing
        // is caught here, so a Hibernate failure, including more than one match, propagates as
        // HibernateException.
        return (TipoSituacaoLicitacao) super.getHibernateSession()
            .createCriteria(TipoSituacaoLicitacao.class)
            .add(Expression.eq("codigo", new Integer(codigoTipoSituacaoLicitacao)))
            .uniqueResult();
    }
}
