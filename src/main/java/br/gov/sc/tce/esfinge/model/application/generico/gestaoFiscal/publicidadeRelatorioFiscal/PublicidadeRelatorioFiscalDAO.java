/*
 * Reads, writes and deletes PublicidadeRelatorioFiscal records through the inherited Hibernate
 * session. The list readers build native SQL with the filter values concatenated in, and Hibernate
 * maps each row back to the entity through the braced alias. The delete runs an HQL query string
 * instead, and the unique lookup uses a Criteria. Every query and the delete also filter on the
 * unidade gestora passed in. Hibernate failures in reads and in the delete are rethrown as
 * SfingeApplicationException with a numeric code, while insert and update let HibernateException
 * through unchanged.
 */
package br.gov.sc.tce.esfinge.model.application.generico.gestaoFiscal.publicidadeRelatorioFiscal;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPeriodo;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.PublicidadeRelatorioFiscal;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.Date;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

/**
 * DAO da manutenção da publicidade dos relatórios fiscais
 * 
 */

public class PublicidadeRelatorioFiscalDAO extends SfingeBusinessDAO {
    /**
     * DAO da publicidade dos relatórios fiscais
     * 
     * @param sfingeSessionID
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public PublicidadeRelatorioFiscalDAO(String sfingeSessionID)
            throws SfingeApplicationException, SfingeHibernateException {
        // The session ID only goes to the superclass; this class keeps no fields of its own.
        super(sfingeSessionID);
    }
    
    /** 
     * Obtém lista com a publicidade dos relatórios fiscais do período, poder/órgão e unidade gestora
     * @param tipoPeriodo
     * @param numeroPeriodo
     * @param anoPeriodo 
     * @param varPoderOrgao
     * @param identificadorUnidadeGestora
     * @return
     * @throws SfingeHibernateException
     * @throws SfingeApplicationException
     */
    public List getListPublicidadeRelatorioFiscal(
            TipoPeriodo tipoPeriodo,
            int numeroPeriodo,
            int anoPeriodo,
            int varPoderOrgao,            
            int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {

        try {
            StringBuffer sql = new StringBuffer();
            // Hibernate expands the {publicidadeRelatorioFiscal.*} placeholder into the entity's
            // mapped columns. This works only because createSQLQuery below is given the same alias
            // string, so renaming one means renaming the other.
            sql.append("SELECT {publicidadeRelatorioFiscal.*} FROM PublicidadeRelatorioFiscal publicidadeRelatorioFiscal ");
            // A null tipoPeriodo fails here with a NullPointerException, which the
            // HibernateException handler does not catch. Example: tipoPeriodo id 4, period 2, year
            // 7, poder 1 and unit 15 give WHERE ...identificadorTipoPeriodo = 4 AND numeroPeriodo
            // = 2 AND anoPeriodo = 7 AND identificadorPoderOrgao = 1 AND
            // identificadorUnidadeGestora = 15.
            sql.append(" WHERE publicidadeRelatorioFiscal.identificadorTipoPeriodo = " + tipoPeriodo.getId());
            sql.append(" AND   publicidadeRelatorioFiscal.numeroPeriodo = " + numeroPeriodo);
            sql.append(" AND   publicidadeRelatorioFiscal.anoPeriodo = " + anoPeriodo);
            sql.append(" AND   publicidadeRelatorioFiscal.identificadorPoderOrgao = " + varPoderOrgao);  
            sql.append(" AND   publicidadeRelatorioFiscal.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            
            Query sqlQuery = getHibernateSession().createSQLQuery(sql.toString(), "publicidadeRelatorioFiscal",PublicidadeRelatorioFiscal.class);
            // Yields an empty list when nothing matches; otherwise each element is a
            // PublicidadeRelatorioFiscal built from one row.
            return sqlQuery.list();        
            
        } catch (HibernateException e) {
            // Code 1303 is shared by every read method in this class, so the code alone does not
            // tell which query failed.
            throw new SfingeApplicationException(1303L, e);
        }        
    }

    /**
     * inclui PublicidadeRelatorioFiscal
     * 
     * @param publicidadeRelatorioFiscal
     * @return PublicidadeRelatorioFiscal
     * @throws HibernateException
     * @throws SfingeHibernateException
     */
    public PublicidadeRelatorioFiscal incluiPublicidadeRelatorioFiscal(PublicidadeRelatorioFiscal publicidadeRelatorioFiscal, int identificadorUnidadeGestora) throws HibernateException,SfingeHibernateException {
        
        // The unit id goes to the inherited salvar. HibernateException is declared rather than
        // wrapped, so callers see the raw Hibernate error here, unlike with the query methods.
        super.salvar(publicidadeRelatorioFiscal,identificadorUnidadeGestora);
        // Returns the very object that was passed in, not one read back from the database.
        return publicidadeRelatorioFiscal;
    }

    /**
     * altera PublicidadeRelatorioFiscal
     * 
     * @param publicidadeRelatorioFiscal
     * @return PublicidadeRelatorioFiscal
     * @throws HibernateException
     * @throws SfingeHibernateException
     */
    public PublicidadeRelatorioFiscal alteraPublicidadeRelatorioFiscal(PublicidadeRelatorioFiscal publicidadeRelatorioFiscal, int identificadorUnidadeGestora) throws HibernateException,SfingeHibernateException {
        
        // Same contract as the insert: update receives the unit id, and HibernateException
        // propagates unwrapped.
        super.update(publicidadeRelatorioFiscal,identificadorUnidadeGestora);
        return publicidadeRelatorioFiscal;
    }

    /**
     * Exclui PublicidadeRelatorioFiscal
     * 
     * @param idPublicidadeRelatorioFiscal
     * @param identificadorUnidadeGestora 
     * @throws SfingeHibernateException
     * @throws SfingeApplicationException 
     */
    public void excluiPublicidadeRelatorioFiscal(long idPublicidadeRelatorioFiscal, int identificadorUnidadeGestora)
            throws SfingeHibernateException, SfingeApplicationException {
        try {
            StringBuffer sql = new StringBuffer();
            // Unlike the list methods, this string is HQL naming the entity and its properties,
            // not native SQL. Session.delete(String) runs it as a query and deletes every object
            // it returns.
            sql.append("SELECT publicidadeRelatorioFiscal FROM PublicidadeRelatorioFiscal publicidadeRelatorioFiscal ");
            sql.append("WHERE publicidadeRelatorioFiscal.id = " + idPublicidadeRelatorioFiscal);
            // Because of the unit filter, an id that belongs to another unidade gestora matches
            // nothing; delete then removes nothing and raises no error.
            sql.append(" AND  publicidadeRelatorioFiscal.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

            // The count of deleted objects that delete returns is discarded, so callers cannot
            // tell whether a row was actually removed.
            super.getHibernateSession().delete(sql.toString());
        } catch (HibernateException e) {
            // Delete failures use their own code, 1309, rather than the 1303 used by the readers.
            throw new SfingeApplicationException(1309L, e);
        }
    }

    /**
     * Obtém lista com a publicidade dos relatórios fiscais de tipo 1 passando a competencia e a unidade gestora
     * 
     * @param competencia
     * @param identificadorUnidadeGestora 
     * @return
     * @throws SfingeHibernateException
     * @throws SfingeApplicationException
     */
    public List getPublicidadeRelatorioFiscalIdTipoRelatorioFiscal(long competencia, int identificadorUnidadeGestora)
            throws SfingeHibernateException, SfingeApplicationException {

        try {
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT {publicidadeRelatorioFiscal.*} FROM PublicidadeRelatorioFiscal publicidadeRelatorioFiscal ");
            // This method and getPublicidadeRelatorioFiscalGestaoFiscal differ only in this
            // constant, 1 here and 2 there; the rest of the query is identical.
            sql.append(" WHERE publicidadeRelatorioFiscal.identificadorTipoRelatorioFiscal = " + 1);            
            sql.append(" AND   publicidadeRelatorioFiscal.competencia = " + competencia);
            sql.append(" AND   publicidadeRelatorioFiscal.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            

            Query sqlQuery = getHibernateSession().createSQLQuery(sql.toString(), "publicidadeRelatorioFiscal",PublicidadeRelatorioFiscal.class);
            return sqlQuery.list();        
            
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }
    
    /**
     * Obtém lista com a publicidade dos relatórios fiscais de tipo 2 passando a competencia e a unidade gestora
     * 
     * @param competencia
     * @param identificadorUnidadeGestora 
     * @return
     * @throws SfingeHibernateException
     * @throws SfingeApplicationException
     */
    public List getPublicidadeRelatorioFiscalGestaoFiscal(long competencia, int identificadorUnidadeGestora)
            throws SfingeHibernateException, SfingeApplicationException {

        try {
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT {publicidadeRelatorioFiscal.*} FROM PublicidadeRelatorioFiscal publicidadeRelatorioFiscal ");
            // Constant 2 is the only difference from the query in the method above.
            sql.append(" WHERE publicidadeRelatorioFiscal.identificadorTipoRelatorioFiscal = " + 2);            
            sql.append(" AND   publicidadeRelatorioFiscal.competencia = " + competencia);
            sql.append(" AND   publicidadeRelatorioFiscal.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            

            Query sqlQuery = getHibernateSession().createSQLQuery(sql.toString(), "publicidadeRelatorioFiscal",PublicidadeRelatorioFiscal.class);
            return sqlQuery.list();        
            
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }
    
    
    
    /**
     * Same query as the two methods above but without the identificadorTipoRelatorioFiscal filter.
     * It returns records of every report type for the competencia and unit, for example both the
     * type 1 and the type 2 rows.
     */
    public List getPublicidadeRelatorioFiscal(long competencia, int identificadorUnidadeGestora)
    throws SfingeHibernateException, SfingeApplicationException {
    
    try {
    StringBuffer sql = new StringBuffer();
    sql.append("SELECT {publicidadeRelatorioFiscal.*} FROM PublicidadeRelatorioFiscal publicidadeRelatorioFiscal ");            
    sql.append(" WHERE   publicidadeRelatorioFiscal.competencia = " + competencia);
    sql.append(" AND     publicidadeRelatorioFiscal.identificadorUnidadeGestora = " + identificadorUnidadeGestora);                
    Query sqlQuery = getHibernateSession().createSQLQuery(sql.toString(), "publicidadeRelatorioFiscal",PublicidadeRelatorioFiscal.class);
    return sqlQuery.list();        

    } catch (HibernateException e) {
    throw new SfingeApplicationException(1303L, e);
    }
    }
    
    /**
     * Obtém PublicidadeRelatorioFiscal
     * 
     * @param dataPublicacao
     * @param idPoderOrgao
     * @param idTipoRelatorioFiscal
     * @param idTipoPeriodo
     * @param idTipoMeioComunicacao
     * @param numeroPeriodo
     * @param anoPeriodo
     * @param identificadorUnidadeGestora 
     * @return PublicidadeRelatorioFiscal
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public PublicidadeRelatorioFiscal getChaveUnica(Date dataPublicacao, long idPoderOrgao,
            long idTipoRelatorioFiscal, long idTipoPeriodo, long idTipoMeioComunicacao, int numeroPeriodo, int anoPeriodo, int identificadorUnidadeGestora )
            throws SfingeApplicationException, SfingeHibernateException {
        try {
            PublicidadeRelatorioFiscal publicidadeRelatorioFiscal = null;

            // Matches on all eight key fields at once. uniqueResult returns null when no record
            // matches. When more than one matches it raises a HibernateException, which is wrapped
            // below as code 1303.
            publicidadeRelatorioFiscal = (PublicidadeRelatorioFiscal) super.getHibernateSession()
                                                .createCriteria(PublicidadeRelatorioFiscal.class)
                                                .add(Expression.eq("dataPublicacao", dataPublicacao))
                                                .add(Expression.eq("numeroPeriodo", new Integer(numeroPeriodo)))
                                                .add(Expression.eq("anoPeriodo", new Integer(anoPeriodo)))
                                                .add(Expression.eq("poderOrgao.id", new Integer((int) idPoderOrgao)))
                                                .add(Expression.eq("tipoRelatorioFiscal.id", new Long(idTipoRelatorioFiscal)))
                                                .add(Expression.eq("tipoPeriodo.id", new Long(idTipoPeriodo)))
                                                .add(Expression.eq("tipoMeioComunicacao.id", new Long(idTipoMeioComunicacao)))
                                                .add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
                                                .uniqueResult();
                        
                // Null is a normal result, meaning no record with this key exists.
                return publicidadeRelatorioFiscal;
                        
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }
}
