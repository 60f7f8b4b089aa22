/*
 * Persistence for PercentualParticipacaoPoderes records through the Hibernate session inherited
 * from SfingeBusinessDAO, with every write stamped and every query filtered by a unidade gestora
 * identifier. Save, update and delete go through the parent's helpers and never commit, which
 * leaves transaction control to the calling BO. Their Hibernate errors are wrapped in
 * SfingeApplicationException with a code per operation. Reads use native SQL with an entity alias,
 * or a Criteria lookup on the LDO and poder/órgão pair. The import insert and the unique-key
 * lookup let HibernateException through for the BO to map.
 */
package br.gov.sc.tce.esfinge.model.application.ldo.percentualParticipacaoPoderes;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.PercentualParticipacaoPoderes;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class PercentualParticipacaoPoderesDAO extends SfingeBusinessDAO {
    
    /**
    * Construtor do DAO.
    * 
    * @param  sessionID
    * @throws SfingeApplicationException
    * @throws SfingeHibernateException
    */
    public PercentualParticipacaoPoderesDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
        // The parent uses the session ID to reach the Hibernate session that every method here
        // works on.
        super(sessionID);
    }
    
    /**
     * Método para incluir um registro no DB de PercentualParticipacaoPoderes.
     * 
     * @param percentualParticipacaoPoderes objeto de PercentualParticipacaoPoderes
     * @param IdentificadorUnidadeGestora  identificador da unidade gestora
     * @return objeto PercentualParticipacaoPoderes.
     * 
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public PercentualParticipacaoPoderes incluirPercentualParticipacaoPoderes(PercentualParticipacaoPoderes percentualParticipacaoPoderes, int IdentificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException  {
        try {
            // The parent's salvar receives the unidade gestora along with the bean; the write only
            // becomes durable when the caller commits.
            super.salvar(percentualParticipacaoPoderes, IdentificadorUnidadeGestora ); 
            return percentualParticipacaoPoderes;
        } catch (HibernateException e) {
        	percentualParticipacaoPoderes = null;
            throw new SfingeApplicationException(1304l, e);
        }
    }
    
    /**
     * Método para alterar um registro no DB de PercentualParticipacaoPoderes.
     * 
     * @param percentualParticipacaoPoderes objeto de PercentualParticipacaoPoderes
     * @param  IdentificadorUnidadeGestora  identificador da unidade gestora
     * @return objeto PercentualParticipacaoPoderes.
     * 
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public PercentualParticipacaoPoderes alterarPercentualParticipacaoPoderes(PercentualParticipacaoPoderes percentualParticipacaoPoderes,int IdentificadorUnidadeGestora ) throws SfingeHibernateException, SfingeApplicationException  {
        try {
            // Updates under the given unidade gestora; a failure maps to 1310, and nothing is
            // committed here.
            super.update(percentualParticipacaoPoderes, IdentificadorUnidadeGestora); 
            return percentualParticipacaoPoderes;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1310l, e);
        }
    }
       
    /**
     * Método para excluir um registro no DB de PercentualParticipacaoPoderes.
     * 
     * @param percentualParticipacaoPoderes objeto de PercentualParticipacaoPoderes
     * @param  IdentificadorUnidadeGestora identificador da unidade gestora
     * @return objeto PercentualParticipacaoPoderes.
     * 
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public PercentualParticipacaoPoderes excluirPercentualParticipacaoPoderes(PercentualParticipacaoPoderes percentualParticipacaoPoderes, int IdentificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException  {
        try {
            // Deletes under the given unidade gestora; a failure maps to 1309, and nothing is
            // committed here.
            super.delete(percentualParticipacaoPoderes,IdentificadorUnidadeGestora); 
            return percentualParticipacaoPoderes;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1309l, e);
        }
    } 
    
    /**
     * Método lista os PercentualParticipacaoPoderes de uma LDO.
     * 
     * @param idLDO identificador da lei de diretrizes orçamentárias
     * @param IdentificadorUnidadeGestora identificador da unidade gestora
     * @return objetos PercentualParticipacaoPoderes.
     * 
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public List listPercentualParticipacaoPoderes(long idLDO, int IdentificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException{
        try {
                StringBuffer sql = new StringBuffer();
                // Hibernate expands the {percentualParticipacaoPoderes.*} placeholder into the
                // mapped columns of the class bound to that alias in createSQLQuery below, so each
                // row comes back as a PercentualParticipacaoPoderes entity.
                sql.append("SELECT {percentualParticipacaoPoderes.*} FROM PercentualParticipacaoPoderes {percentualParticipacaoPoderes} ");
                // Both filters are numeric values appended to the text: for example, LDO 7 and
                // unidade gestora 42 give "WHERE IdentificadorLeiDiretrizesOrcamentaria = 7 AND
                // IdentificadorUnidadeGestora = 42".
                sql.append("WHERE IdentificadorLeiDiretrizesOrcamentaria = " + idLDO);
                sql.append("  AND IdentificadorUnidadeGestora = " + IdentificadorUnidadeGestora);
                
                Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "percentualParticipacaoPoderes", PercentualParticipacaoPoderes.class);
                return sqlQuery.list();
            } catch (HibernateException e) {
                // Any query failure becomes application error 1303, the same code used by the
                // competência list and by the BO's unique-key lookup.
                throw new SfingeApplicationException(1303l, e);
            }        
    }
    /**
     * Exclui todos os registros de PercentualParticipacaoPoderes de uma determinada Unidade Gestora e LDO.
     * @param idLDO
     * @param identificadorUnidadeGestora
     * @throws SfingeHibernateException
     * @throws SfingeApplicationException
     */
    public void excluirPercentualParticipacaoPoderesPorLei(long idLDO, int identificadorUnidadeGestora) 
				  throws SfingeHibernateException, SfingeApplicationException {
    	try {
    		// Hibernate's Session.delete(String) runs this query, loads each matching object and
    		// deletes it, so every record of that LDO and unidade gestora is removed. The count it
    		// returns is not used, and nothing is committed here.
    		String sql = "select percentualParticipacaoPoderes from PercentualParticipacaoPoderes percentualParticipacaoPoderes " +
					"where identificadorLeiDiretrizesOrcamentaria = " + idLDO +
					"   and identificadorUnidadeGestora = " + identificadorUnidadeGestora;
    		this.getHibernateSession().delete(sql);
    	}catch (HibernateException e) {
    		throw new SfingeApplicationException(1309l, e);
    	} 
    }
    
    /**
     * Retorna todos os Percentuais de Participação por Poderes pela competência.
     * @param idCompetencia
     * @param IdentificadorUnidadeGestora
     * @return List
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public List listPercentualParticipacaoPoderesPorCompetencia(long idCompetencia, int IdentificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException{
        try {
                StringBuffer sql = new StringBuffer();
                sql.append("SELECT {percentualParticipacaoPoderes.*} FROM PercentualParticipacaoPoderes {percentualParticipacaoPoderes} ");
                // Same query shape as the LDO list, but filtered on the Competencia column instead
                // of the LDO identifier.
                sql.append("WHERE Competencia = " + idCompetencia);
                sql.append("  AND IdentificadorUnidadeGestora = " + IdentificadorUnidadeGestora);
                
                Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "percentualParticipacaoPoderes", PercentualParticipacaoPoderes.class);
                return sqlQuery.list();
            } catch (HibernateException e) {
                throw new SfingeApplicationException(1303l, e);
            }        
    }
    
    /**
     * Has no try/catch, so a HibernateException from salvar reaches the BO's insereImportacao,
     * which maps it to 1304.
     */
    public void insereImportacao(PercentualParticipacaoPoderes percentual, int identificadorUnidadeGestora) throws SfingeApplicationException, HibernateException, SfingeHibernateException {
        super.salvar(percentual, identificadorUnidadeGestora);
    }
    
    /**
     * Criteria lookup on LDO, poder/órgão and unidade gestora. uniqueResult returns null when
     * nothing matches and throws when more than one row does. The poder/órgão id is narrowed to
     * int, so only values that fit in an int compare as given.
     */
    public PercentualParticipacaoPoderes getChaveUnica(long idLDO, long idPoderOrgao, int identificadorUnidadeGestora) throws SfingeApplicationException, HibernateException, SfingeHibernateException {
        PercentualParticipacaoPoderes percentual = null;
        percentual = (PercentualParticipacaoPoderes) super.getHibernateSession().
                                      createCriteria(PercentualParticipacaoPoderes.class).
                                      add(Expression.eq("leiDiretrizesOrcamentaria.id", new Long(idLDO))).
                                      add(Expression.eq("poderOrgao.id", new Integer( (int) idPoderOrgao))).
                                      add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).
                                      uniqueResult();
        return percentual;
    }
}
