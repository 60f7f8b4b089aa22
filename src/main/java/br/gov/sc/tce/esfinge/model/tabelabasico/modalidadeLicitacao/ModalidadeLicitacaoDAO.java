/*
 * Reads ModalidadeLicitacao rows through the Hibernate session that TabelaBasicaDAO holds for the
 * given session ID. getModalidadeLicitacao runs an HQL query filtered by a competence date and
 * copies the results into a new list. getChaveUnica fetches a single row by its codigoModalidade
 * using a Criteria. Both methods turn any HibernateException into SfingeApplicationException with
 * code 1303, so callers only ever see Sfinge exceptions.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.modalidadeLicitacao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.ModalidadeLicitacao;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

/**
 * DAO de ModalidadeLicitacao Atende os acessos a Base
 */

public class ModalidadeLicitacaoDAO extends TabelaBasicaDAO {

    public ModalidadeLicitacaoDAO(String sessionID)
            throws SfingeApplicationException, SfingeHibernateException {
        // The superclass binds this DAO to the session named by sessionID, and both query methods
        // later read that session through getHibernateSession.
        super(sessionID);
    }

    /**
     * Metodo para obtenção das ModalidadeLicitacoes
     *
     * @return List lista de ModalidadeLicitacao
     */

    public List getModalidadeLicitacao(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {

        StringBuffer strSql = new StringBuffer();

        List list = new ArrayList();
        try {
            strSql.append("Select modalidadeLicitacao From ModalidadeLicitacao modalidadeLicitacao ");
            strSql.append("where ");
            strSql.append("modalidadeLicitacao.dataAtivacao <= :dataCompetencia" );
            strSql.append(" and (modalidadeLicitacao.dataDesativacao >= :dataCompetencia");
            // The parentheses group only the deactivation checks, so a row whose dataDesativacao is
            // null is returned only when its dataAtivacao is not after the competence date.
            strSql.append( " or modalidadeLicitacao.dataDesativacao is null) ");


            Query query = super.getHibernateSession().createQuery(strSql.toString());
            // One setString call binds both uses of the named parameter, and the date goes in as a
            // string.
            query.setString("dataCompetencia", strDataCompetencia);
            // The iterator's results are copied into an ArrayList, so no matching rows gives an
            // empty list rather than null.
            Iterator it = query.iterate();
            while (it.hasNext()) {
                list.add(it.next());
            }
            return list;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }

    public ModalidadeLicitacao getChaveUnica(int codigoModalidadeLicitacao) throws SfingeApplicationException, SfingeHibernateException {
        try {
            ModalidadeLicitacao modalidadeLicitacao = null;

            // uniqueResult returns null when no code matches and throws a HibernateException when
            // several do, which the catch below wraps.
            modalidadeLicitacao =
                    (ModalidadeLicitacao) super.getHibernateSession().createCriteria(ModalidadeLicitacao.class).add(Expression.eq("codigoModalidade", new Integer(codigoModalidadeLicitacao))).uniqueResult();
            return modalidadeLicitacao;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }

}
