/*
 * Reads EspecificacaoReceita records through the Hibernate session that TabelaBasicaDAO provides
 * for the given session ID. It offers three lookups: every record valid at a competência, one
 * record by database identifier, and one by its business code. Each method builds and runs its
 * query and rewraps any HibernateException as SfingeApplicationException with code 1303, so
 * callers get no raw Hibernate exceptions from these calls.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.especificacaoReceita;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.EspecificacaoReceita;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

/**
 * Acesso ao dados - tabela de EspecificacaoReceitas (interação com a camada de
 * dados) (DB)
 * 
 * 
 */
public class EspecificacaoReceitaDAO extends TabelaBasicaDAO {

    /**
     * Construtor da classe.
     * 
     * @param sessionID
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public EspecificacaoReceitaDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
        super(sessionID);
    }

    /**
     * Consulta EspecificacaoReceitas ativas na competência informada.
     * 
     * @param strDataCompetencia
     * @return List
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public List getEspecificacaoReceita(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
        StringBuffer strSql = new StringBuffer();
        List list = new ArrayList();
        try {
            // A row is kept when its activation date is on or before the competência and its
            // deactivation date is on or after it or null. Because the null test sits inside the
            // parentheses, a row that was never deactivated is returned only if it was activated
            // on or before the competência.
            strSql.append("Select especificacaoReceita From EspecificacaoReceita especificacaoReceita ");
            strSql.append("where especificacaoReceita.dataAtivacao <= :dataCompetencia");
            strSql.append(" and (" + "especificacaoReceita.dataDesativacao >= :dataCompetencia");
            strSql.append(" or especificacaoReceita.dataDesativacao is null) ");

            Query query = super.getHibernateSession().createQuery(strSql.toString());
            // The competência is bound as a string, so how it compares with the date columns
            // depends on the database's conversion.
            query.setString("dataCompetencia", strDataCompetencia);
            // Every result is copied into an ArrayList so the method hands back a complete list;
            // no match gives an empty list, never null.
            Iterator it = query.iterate();
            while (it.hasNext()) {
                list.add(it.next());
            }
            return list;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }

    }

    /**
     * Lista Especificação de receita por Identificador.
     * 
     * @param idEspecificacaoReceita
     * @return EspecificacaoReceita
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public EspecificacaoReceita getEspecificacaoReceitaPorId(long idEspecificacaoReceita) throws SfingeApplicationException, SfingeHibernateException {
        EspecificacaoReceita especificacaoReceita = null;
        try {
            StringBuffer sql = new StringBuffer();
            // The long identifier is appended straight into the native SQL, which filters on the
            // column Identificador. The {especificacaoReceita.*} placeholder lets Hibernate expand
            // the columns for the alias mapped to EspecificacaoReceita in the next call.
            sql.append("SELECT {especificacaoReceita.*}" + " FROM EspecificacaoReceita especificacaoReceita" + " where Identificador = "
                    + idEspecificacaoReceita);
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "especificacaoReceita", EspecificacaoReceita.class);
            // Null when no row has that identifier.
            especificacaoReceita = (EspecificacaoReceita) sqlQuery.uniqueResult();

        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
        return especificacaoReceita;
    }

    /**
     * Retorna Especificação de receita por codigo.
     * 
     * @param codigoEspecificacaoReceita
     * @return EspecificacaoReceita
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public EspecificacaoReceita getChaveUnica(int codigoEspecificacaoReceita) throws SfingeApplicationException, SfingeHibernateException {
        EspecificacaoReceita especificacaoReceita = null;

        try {
            // Criteria lookup on the property codigoEspecificacaoReceita, with the int boxed for
            // Expression.eq. No match gives null, and more than one match makes uniqueResult throw
            // a HibernateException, which is rewrapped below.
            especificacaoReceita = (EspecificacaoReceita) super.getHibernateSession().createCriteria(EspecificacaoReceita.class).add(
                    Expression.eq("codigoEspecificacaoReceita", new Integer(codigoEspecificacaoReceita))).uniqueResult();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
        return especificacaoReceita;
    }

}
