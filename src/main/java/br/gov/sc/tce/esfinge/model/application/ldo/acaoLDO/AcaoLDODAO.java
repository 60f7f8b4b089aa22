/*
 * Reads and writes AcaoLDO rows through the Hibernate session of a session ID, with every query
 * also filtered by identificadorUnidadeGestora. Numeric ids are appended straight into HQL or
 * native SQL text. HibernateException is wrapped as SfingeApplicationException with the cause:
 * 1304 on insert, 1310 on update, 1309 on delete and 1303 on reads. Nothing here commits or closes
 * the session; AcaoLDOBO does that.
 */
package br.gov.sc.tce.esfinge.model.application.ldo.acaoLDO;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.AcaoLDO;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class AcaoLDODAO extends SfingeBusinessDAO {	
    
    public AcaoLDODAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
        super(sessionID);
    }
    
    public AcaoLDO incluirAcaoLDO(AcaoLDO acaoLDO, int identificadorUnidadeGestora)
    throws SfingeApplicationException, SfingeHibernateException {
        try {
            super.salvar(acaoLDO, identificadorUnidadeGestora);
            return acaoLDO;
        } 
        catch (HibernateException e) {
            throw new SfingeApplicationException(1304, e);
        }
    }

    public AcaoLDO alterarAcaoLDO(AcaoLDO acaoLDO, int identificadorUnidadeGestora) 
    throws SfingeHibernateException, SfingeApplicationException {
        try {
            super.update(acaoLDO, identificadorUnidadeGestora);
            return acaoLDO;
        } 
        catch (HibernateException e) {
            throw new SfingeApplicationException(1310, e);
        }
    }

    public AcaoLDO excluirAcaoLDO(AcaoLDO acaoLDO, int identificadorUnidadeGestora)
    throws SfingeHibernateException, SfingeApplicationException  {
        try {
            String sql = 
        		new StringBuilder("select acaoLDO from AcaoLDO acaoLDO where Identificador = ").append(acaoLDO.getId()).append("   And acaoLDO.identificadorUnidadeGestora = ").append(identificadorUnidadeGestora).toString();
            super.getHibernateSession().delete (sql);
            return acaoLDO;

        } 
        catch (HibernateException e) {
            throw new SfingeApplicationException(1309, e);

        } 
    }
    
    public List getListAcaoPorLDO(long idLDO, int identificadorUnidadeGestora) 
	throws SfingeApplicationException, SfingeHibernateException {
    	try {
    		StringBuffer sql = new StringBuffer();
        	sql
        	.append("SELECT {acaoLDO.*} FROM AcaoPPA acaoPPA, AcaoLDO acaoLDO ");
        	sql
        	.append("WHERE acaoPPA.Identificador = acaoLDO.IdentificadorAcaoPPA And ");
        	sql
        	.append(new StringBuilder("IdentificadorLeiDiretrizesOrcamentaria = ").append(idLDO).toString());
            // Each fragment starts with spaces so the joined clauses stay apart; for idLDO 7 and
            // identificadorUnidadeGestora 3 the tail reads IdentificadorLeiDiretrizesOrcamentaria
            // = 7  AND identificadorUnidadeGestora = 3.
            sql
        	.append(new StringBuilder("  AND identificadorUnidadeGestora = ").append(identificadorUnidadeGestora).toString());
            
            // The alias and class given here must match the {acaoLDO.*} placeholder for the rows
            // to map to AcaoLDO beans.
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "acaoLDO", AcaoLDO.class); 
        	return sqlQuery.list();
    	}
    	catch (HibernateException e) {
    		throw new SfingeApplicationException (1303, e);
    	}
    }
    
    public List getAcaoLDOPorAcaoPPA(long idAcaoPPA, int identificadorUnidadeGestora) 
	throws SfingeApplicationException, SfingeHibernateException {
    	try {
    		StringBuffer sql = new StringBuffer();
        	sql
        	.append("SELECT {acaoLDO.*} FROM AcaoLDO acaoLDO ");
        	sql
        	.append(new StringBuilder("WHERE acaoLDO.IdentificadorAcaoPPA = ").append(idAcaoPPA).toString());
        	sql
        	.append(new StringBuilder("  AND identificadorUnidadeGestora = ").append(identificadorUnidadeGestora).toString());
        	        	
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "acaoLDO", AcaoLDO.class); 
        	return sqlQuery.list();
    	}
    	catch (HibernateException e) {
    		throw new SfingeApplicationException (1303, e);
    	}
    }    
    
	public List getAcaoLDO(int identificadorUnidadeGestora)
	throws SfingeApplicationException, SfingeHibernateException {
		try {			
			List    lista 	= new ArrayList();
            StringBuffer sql = new StringBuffer();
            sql
            .append("select acaoldo from AcaoLDO acaoldo  ");
            sql
        	.append(new StringBuilder("WHERE  identificadorUnidadeGestora = ").append(identificadorUnidadeGestora).toString());
            
            // iterate loads each entity only when next is called. Copying them all into an
            // ArrayList loads every one while the session is still open, which matters because
            // AcaoLDOBO.getAcaoLDO closes the session right after.
            Iterator it = this.getHibernateSession().iterate(sql.toString());
            while (it.hasNext()) 
            	lista.add(it.next());
			return lista;
		}
		catch (HibernateException he) {
			throw new SfingeApplicationException (1303, he);
		}
	}
    
    public void excluirAcaoLDOPorLei(long idLDO, int identificadorUnidadeGestora) 
    throws SfingeHibernateException, SfingeApplicationException {
        try {
            // Removes every AcaoLDO of one LDO in this identificadorUnidadeGestora, again through
            // Session.delete of an HQL query.
            String sql = 
            	new StringBuilder("select acaoLdo from AcaoLDO acaoLdo where identificadorLeiDiretrizesOrcamentaria = ").append(idLDO).append(" AND    identificadorUnidadeGestora = ").append(identificadorUnidadeGestora).toString();
            this.getHibernateSession().delete(sql);            
        } 
        catch(HibernateException e) {
            throw new SfingeApplicationException(1309, e);
        } 
    }
    /**
     * Like getListAcaoPorCompetencia with an extra LDO filter; all three conditions must hold.
     */
    public List getListAcaoPorLDOCompetencia(long idLDO, long idCompetencia, int identificadorUnidadeGestora) 
	throws SfingeApplicationException, SfingeHibernateException {
    	try {
    		StringBuffer sql = new StringBuffer();
        	sql
        	.append("SELECT {acaoLDO.*} FROM AcaoLDO acaoLDO ");
        	sql
        	.append(new StringBuilder("WHERE  IdentificadorLeiDiretrizesOrcamentaria = ").append(idLDO).toString());
        	sql
        	.append(new StringBuilder(" AND    competencia = ").append(idCompetencia).toString());
            sql
        	.append(new StringBuilder(" AND    identificadorUnidadeGestora = ").append(identificadorUnidadeGestora).toString());
            
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "acaoLDO", AcaoLDO.class); 
        	return sqlQuery.list();
    	}
    	catch (HibernateException e) {
    		throw new SfingeApplicationException (1303, e);
    	}
    }
    public List getListAcaoPorCompetencia(long idCompetencia, int identificadorUnidadeGestora) 
	throws SfingeApplicationException, SfingeHibernateException {
    	try {
    		StringBuffer sql = new StringBuffer();
        	sql
        	.append("SELECT {acaoLDO.*} FROM AcaoLDO acaoLDO ");
        	sql
        	.append(new StringBuilder("WHERE  competencia = ").append(idCompetencia).toString());
            sql
        	.append(new StringBuilder(" AND    identificadorUnidadeGestora = ").append(identificadorUnidadeGestora).toString());
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "acaoLDO", AcaoLDO.class); 
        	return sqlQuery.list();
    	}
    	catch (HibernateException e) {
    		throw new SfingeApplicationException (1303, e);
    	}
    }
    
    public AcaoLDO getChaveUnica(long idAcaoPPA, long idLeiDiretrizesOrcamentaria, int identificadorUnidadeGestora) 
	throws SfingeApplicationException, SfingeHibernateException  {
    	try
    	{
    		AcaoLDO acaoLdo = null;
    		
    		// Criteria on the property paths acaoPPA.id and leiDiretrizesOrcamentaria.id.
    		// uniqueResult gives null when nothing matches and throws HibernateException when more
    		// than one row does, which comes out here as 1303.
    		acaoLdo = (AcaoLDO) super.getHibernateSession().createCriteria (AcaoLDO.class)
    			.add(Expression.eq("acaoPPA.id", new Long(idAcaoPPA)))
    			.add(Expression.eq("leiDiretrizesOrcamentaria.id", new Long(idLeiDiretrizesOrcamentaria)))
    			.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
    			.uniqueResult();
    		
    		return acaoLdo;
    	}
    	catch(HibernateException e)
    	{
    		throw new SfingeApplicationException(1303, e);
    	}
    }
}
