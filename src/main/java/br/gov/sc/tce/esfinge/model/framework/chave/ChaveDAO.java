/*
 * Reads and writes Chave records through the Hibernate session that SfingeBusinessDAO opens for
 * the session ID given to the constructor. Lookups either use Criteria with equality conditions on
 * unidadeGestora, tipoChave and sequencial, or build HQL text with numeric codes appended
 * directly. Most lookups catch HibernateException and rethrow it as SfingeApplicationException,
 * passing the JDBC SQLException as the cause when there is one. inserir and getMaxSequencia let
 * HibernateException reach the caller unchanged.
 */
package br.gov.sc.tce.esfinge.model.framework.chave;

import br.gov.sc.tce.esfinge.common.entidades.chave.Chave;
import br.gov.sc.tce.esfinge.common.entidades.chave.IChave;
import br.gov.sc.tce.esfinge.common.entidades.tipoChave.TipoChave;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.JDBCException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

/**
 * <p>
 * Esta classe contem os metodos de comunicação com a base de dados do S&acute;finge.
 * </p>
 * 
 */
public class ChaveDAO extends SfingeBusinessDAO {
    
    /**
     * O construtor recebe a sessão ativa.
     */
    public ChaveDAO(String sfingeSessionID) throws SfingeHibernateException {
        super(sfingeSessionID);
    }
    
    /**
     * Matches on all three fields of the given key: unit, key type and sequencial. The result is
     * null when no row matches. If more than one row matches, uniqueResult raises a
     * HibernateException, which the catch below wraps.
     */
    public Chave getChave(Chave chave) throws SfingeHibernateException, SfingeApplicationException {
        Chave chaveRetorno = null;
        try {
            // getSequencial is wrapped in an Integer so that it can be passed to Expression.eq as
            // an object value.
            chaveRetorno = (Chave) super.getHibernateSession().createCriteria(Chave.class).add(Expression.eq("unidadeGestora", (UnidadeGestora) chave.getUnidadeGestora()))
                    .add(Expression.eq("tipoChave", chave.getTipoChave()))
                    .add(Expression.eq("sequencial", new Integer(chave.getSequencial()))).uniqueResult();
            
            return chaveRetorno;
        } catch (HibernateException e) {
            e.printStackTrace();
            
            // For a JDBCException, the SQLException it holds becomes the cause. Any other
            // HibernateException becomes the cause itself.
            if (e instanceof JDBCException)
                throw new SfingeApplicationException(24L, ((JDBCException) e).getSQLException());
            else
                throw new SfingeApplicationException(24L, e);
        }
    }
    
    /**
     * @param UG
     * @return IChave
     * @throws SfingeHibernateException
     * @throws SfingeApplicationException
     */
    public IChave getChaveByUG(UnidadeGestora UG) throws SfingeHibernateException, SfingeApplicationException {
        // With no ordering on the criteria, "first" means the first row in the order the database
        // returns them.
        List lista = null;
        IChave chave = null;
        
        try {
            lista = super.getHibernateSession().createCriteria(Chave.class).add(Expression.eq("unidadeGestora", UG)).list();
            if (lista.size() > 0) {
                chave = (Chave) lista.get(0);
            }
            
            // Null is returned when the unit has no key.
            return chave;
        } catch (HibernateException e) {
            e.printStackTrace();
            
            if (e instanceof JDBCException)
                throw new SfingeApplicationException(24L, ((JDBCException) e).getSQLException());
            else
                throw new SfingeApplicationException(24L, e);
        }
    }
    
    /**
     * Esta metodo salva uma chave no banco de dados.
     * 
     * @param chave
     */
    public void inserir(Chave chave) throws HibernateException, SfingeHibernateException {
        // No exception is wrapped here. HibernateException from salvar goes straight to the
        // caller.
        super.salvar(chave);
    }
    
    /**
     * Retorna a maior sequencia de chaves gerada na unidade gestora.
     * 
     * @param identificadorUnidadeGetora
     * @return Integer
     * @throws HibernateException
     * @throws SfingeHibernateException
     */
    public Integer getMaxSequencia(int identificadorUnidadeGetora) throws HibernateException, SfingeHibernateException {
        Integer lastSequencial = null;
        // The unit's numeric identifier is appended into the HQL text and compared with the
        // unidadeGestora property. For example, 42 gives "... obj where obj.unidadeGestora = 42".
        String sql = new StringBuilder(" select max(obj.sequencial) from ").append("Chave").append(" obj where obj.unidadeGestora = ").append(identificadorUnidadeGetora)
                .toString();
        
        Query sqlQuery = super.getHibernateSession().createQuery(sql);
        
        // max() yields null when the unit has no keys, and the result is then 1. With stored
        // sequencials 1, 3 and 7, the result is 7.
        lastSequencial = (sqlQuery.uniqueResult() != null) ? (Integer) sqlQuery.uniqueResult() : new Integer(1);
        
        return lastSequencial;
    }
    
    /**
     * Retorna o sequencial da primeira chave da unidade gestora, ou 1 se não houver chave.
     * 
     * @param identificadorUnidadeGetora
     * @return Integer
     * @throws SfingeHibernateException
     * @throws SfingeApplicationException
     */
    public Integer getMaxSequenciaChave(int identificadorUnidadeGetora) throws SfingeHibernateException, SfingeApplicationException {
        Integer lastSequencial = null;
        List lista = null;
        IChave chave = null;
        
        try {
            // A UnidadeGestora is built from the numeric identifier so that the criteria can
            // compare entities.
            lista = super.getHibernateSession().createCriteria(Chave.class).add(Expression.eq("unidadeGestora", new UnidadeGestora(identificadorUnidadeGetora))).list();
            
            if (lista.size() > 0) {
                chave = (Chave) lista.get(0);
                lastSequencial = new Integer(chave.getSequencial());
            } else
                lastSequencial = new Integer(1);
            
            return lastSequencial;
        } catch (HibernateException e) {
            // Unlike getChave, this catch passes the HibernateException itself as the cause even
            // for a JDBC failure, not its SQLException.
            throw new SfingeApplicationException(1303L, e);
        }
    }
    
    public Integer getCountChaveByUG(UnidadeGestora ug, TipoChave tc) throws SfingeApplicationException, SfingeHibernateException {
        Integer lastSequencial = null;
        // The type code and unit code are concatenated into the HQL. For example, type 2 and unit
        // 42 give "obj.tipoChave = 2 and obj.unidadeGestora = 42". The line breaks only shape the
        // query text.
        String sql = new StringBuilder("").append("select \n").append("  count(obj.identificador) \n").append("from \n").append("  Chave obj \n")
                .append("where \n").append("  obj.tipoChave = ").append(tc.getCodigo()).append(" and \n").append("  obj.unidadeGestora = ").append(ug.getCodigoUnidade())
                .toString();
        
        try {
            Query sqlQuery = super.getHibernateSession().createQuery(sql);
            
            // count() always returns one row, so the result is 0 rather than null when no keys
            // match.
            lastSequencial = (Integer) sqlQuery.uniqueResult();
            
            return lastSequencial;
        } catch (HibernateException e) {
            e.printStackTrace();
            
            throw new SfingeApplicationException(1303L, e);
        }
    }
    
    public List getListChave(Chave chave) throws SfingeApplicationException, SfingeHibernateException {
        StringBuffer strSql = new StringBuffer();
        List list = new ArrayList();
        
        try {
            // This filters only by key type, so keys of every unit with the same tipoChave are
            // returned.
            list = super.getHibernateSession().createCriteria(Chave.class).add(Expression.eq("tipoChave", chave.getTipoChave())).list();
            
            if (strSql.length() > 0) {
                Iterator it = super.getHibernateSession().iterate(strSql.toString());
                
                while (it.hasNext()) {
                    list.add(it.next());
                }
            }
            
            return list;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }
}
