/*
 * Reads TipoDecisaoReintegracao records through the Hibernate session that TabelaBasicaDAO
 * provides for the session ID. getListTipoDecisaoReintegracao uses a native SQL query, not HQL, to
 * list the records valid at a competence date. getChaveUnica fetches one record by code with a
 * Criteria query. Both methods turn a HibernateException into SfingeApplicationException with code
 * 1303.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoDecisaoReintegracao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoDecisaoReintegracao;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;


public class TipoDecisaoReintegracaoDAO extends TabelaBasicaDAO {

    public TipoDecisaoReintegracaoDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
        super(sessionID);
    }
    /**
     * Returns the rows whose activation window contains dataCompetencia; a null deactivation
     * date leaves the window open.
     */
    public List getListTipoDecisaoReintegracao(String dataCompetencia) throws SfingeApplicationException, SfingeHibernateException{
        List listTipoDecisaoReintegracao = new ArrayList();
        try{
            StringBuffer sql = new StringBuffer();

            // Hibernate expands {tipoDecisaoReintegracao.*} into the entity's mapped columns. This
            // works only if the brace alias matches the alias string given to createSQLQuery
            // below.
            sql.append("SELECT {tipoDecisaoReintegracao.*} FROM TipoDecisaoReintegracao tipoDecisaoReintegracao");
            sql.append(" WHERE tipoDecisaoReintegracao.dataAtivacao  <= :dataCompetencia");
            sql.append(" AND (tipoDecisaoReintegracao.dataDesativacao >= :dataCompetencia");
            // The OR is inside the parentheses, so a row with a null dataDesativacao is returned
            // only when its dataAtivacao is not after the competence date.
            sql.append(" OR tipoDecisaoReintegracao.dataDesativacao IS null)");

            // As native SQL, TipoDecisaoReintegracao and the date fields are read as database
            // table and column names, and the alias maps each row to a TipoDecisaoReintegracao
            // object.
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),
                    "tipoDecisaoReintegracao", TipoDecisaoReintegracao.class);
            // the competence date is bound as a parameter instead of being concatenated
            sqlQuery.setString("dataCompetencia", dataCompetencia);

            // list() loads all matching rows at once and replaces the ArrayList created above;
            // when no row matches, the result is an empty list.
            listTipoDecisaoReintegracao = sqlQuery.list();

            return listTipoDecisaoReintegracao;

        }catch(HibernateException e){
            throw new SfingeApplicationException(1303L, e);
        }
    }

    /**
     * Returns the record whose codigoTipoDecisao equals the argument, or null when there is no
     * match; several matches make uniqueResult throw, and the error is wrapped with code 1303.
     */
    public TipoDecisaoReintegracao getChaveUnica(int codigoTipoDecisao) throws SfingeApplicationException,
                                                                                       SfingeHibernateException{
        try{
            TipoDecisaoReintegracao tipoDecisaoReintegracao = null;

            tipoDecisaoReintegracao = (TipoDecisaoReintegracao)super.getHibernateSession().createCriteria(
                    TipoDecisaoReintegracao.class).add(Expression.eq("codigoTipoDecisao",
                    new Integer(codigoTipoDecisao))).uniqueResult();

            return tipoDecisaoReintegracao;

        }catch(HibernateException e){
            throw new SfingeApplicationException(1303L, e);
        }
    }

}
