/*
 * Reads IndicadorUso records through the Hibernate session inherited from TabelaBasicaDAO. Lookups
 * cover a single competence date, a period with start and end competence, a code valid at a given
 * date, a numeric identifier, and the whole table. Most lookups use native SQL, where {alias.*} is
 * expanded into the entity's mapped columns. Every method except listIndicadorUso turns a
 * HibernateException into SfingeApplicationException 1303; listIndicadorUso lets it reach the
 * caller.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.indicadorUso;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.IndicadorUso;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;

public class IndicadorUsoDAO extends TabelaBasicaDAO {

	/**
	 * Hands the session ID to TabelaBasicaDAO, the source of the session that every query here
	 * gets through getHibernateSession.
	 */
	public IndicadorUsoDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
        super(sessionID);
    }

	
    /**
     * Retorna a listagem de indicador de uso de acordo com a data de competência.
     * @param strDataCompetencia Data de Competência.
     * @return Lista de indicadores de uso.
     * @throws SfingeApplicationException Exceção de aplicação.
     * @throws SfingeHibernateException   Exceção do hibernate.
     */
    public List getIndicadorUso(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
        StringBuffer strSql = new StringBuffer();
        List list = new ArrayList();
        
        try {	
        	
        	strSql.append("Select indicadoruso ");
            strSql.append("From IndicadorUso indicadoruso ");
            // The same competence is bound twice. A record matches when it was activated on or
            // before that date and either deactivated on or after it or with dataDesativacao null.
            strSql.append("where indicadoruso.dataAtivacao <= ?");
            strSql.append(" and (indicadoruso.dataDesativacao >= ?");
            strSql.append(" or indicadoruso.dataDesativacao is null) ");
            
            Query query = super.getHibernateSession().createQuery(strSql.toString());
            query.setString(0, strDataCompetencia);
            query.setString(1, strDataCompetencia);
            // The iterator is copied into an ArrayList, so an empty result comes back as an empty
            // list rather than null.
            Iterator it = query.iterate();
            
            while (it.hasNext()) {
                list.add(it.next());
            }
            
            return list;
        }
        catch(HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }
    }
    
    
    
    
    /**
	 * Metodo que retorna o indicador de acordo com o id
	 * @param idIndicadorUso
	 * @return
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public IndicadorUso getIndicadorUsoPorId(long idIndicadorUso)
			throws SfingeApplicationException, SfingeHibernateException {

		try {

			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {indicadorUso.*} ");
			// The long identifier is appended as a number, not bound, and compared with the
			// Identificador column; uniqueResult gives null when no row has that value.
			sql.append("FROM IndicadorUso indicadorUso where Identificador = " + idIndicadorUso);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),
					"indicadorUso", IndicadorUso.class);

			return (IndicadorUso) sqlQuery.uniqueResult();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Retorna a lista de indicador de uso em um período de tempo.
	 * 
	 * @param competenciaInicial Competência Inicial.
	 * @param competenciaFinal Competência Final.
	 * @return Lista com os indicadores de uso do período especificado.
	 * @throws HibernateException Exceção interna do Hibernate.
	 * @throws SfingeHibernateException 
	 */
	public List listIndicadorUso(String competenciaInicial, String competenciaFinal) throws HibernateException, SfingeHibernateException {
		
		StringBuffer sql = new StringBuffer();
		
		sql.append("select {i.*} ");
		sql.append("from IndicadorUso i ");
		sql.append("where (i.dataAtivacao <= ? "); 
		sql.append("and i.dataDesativacao >= ?) "); 
		// competenciaInicial fills parameters 0 and 2 and competenciaFinal fills parameter 1. A
		// record activated by the start counts if it is deactivated no earlier than the end, or
		// never deactivated; one deactivated between the start and the end is left out.
		sql.append("or (i.dataAtivacao <= ? ");
		sql.append("and i.dataDesativacao is null)");
		
		Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "i", IndicadorUso.class); 
		query.setString(0, competenciaInicial);
		query.setString(1, competenciaFinal);
		query.setString(2, competenciaInicial);
		
		return query.list();
	}
	
    
	/**
	 * Retorna a chave única de um indicador de uso de acordo com sua competência.
	 * @param codigoIndicadorUso Código.
	 * @param dataCompetencia Competência
	 * @return Chave Única do indicador de uso.
	 * @throws SfingeApplicationException Exceção de aplicação.
	 * @throws SfingeHibernateException Exceção interna do hibernate.
	 */
	public IndicadorUso getChaveUnica(int codigoIndicadorUso, String dataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		
		StringBuffer sql = new StringBuffer();
		
		try{
			
			sql.append("select {i.*} ");
			sql.append("from IndicadorUso i ");
			// The outer parentheses make the code filter apply to both validity branches. The date
			// is bound to all three placeholders, and the int code is appended literally.
			sql.append("where ((i.dataAtivacao <= ? ");
			sql.append("and i.dataDesativacao >= ?) ");
			sql.append("or (i.dataAtivacao <= ? ");
			sql.append("and i.dataDesativacao is null)) ");
			sql.append("and i.codigoIndicadorUso = " + codigoIndicadorUso);
			
			Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "i", IndicadorUso.class);
			query.setString(0, dataCompetencia);
			query.setString(1, dataCompetencia);
			query.setString(2, dataCompetencia);
			
			// uniqueResult returns null when no indicator with that code is valid at the date, and
			// throws a HibernateException, surfacing as error 1303, if more than one is.
			return (IndicadorUso)query.uniqueResult();
			
		}catch(HibernateException e){
			throw new SfingeApplicationException(1303, e);
		}
		
	}
	
	
    /**
     * Retorna todos os indicadores de Uso
     * 
     * @return
     * @throws SfingeHibernateException
     * @throws SfingeApplicationException
     */
    public List getIndicadorUso() throws SfingeHibernateException,
	    SfingeApplicationException {
	try {
	    StringBuffer sql = new StringBuffer();
	    // There is no WHERE clause, so every IndicadorUso row is returned whatever its activation
	    // and deactivation dates.
	    sql.append("SELECT {obj.*}");
	    sql.append(" FROM IndicadorUso obj");
	    Query sqlQuery = super.getHibernateSession().createSQLQuery(
		    sql.toString(), "obj", IndicadorUso.class);
	    return sqlQuery.list();
	} catch (HibernateException e) {
	    throw new SfingeApplicationException(1303, e);
	}
    }
}
