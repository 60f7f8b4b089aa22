/*
 * Looks up CategoriaEconomicaDespesa rows through the Hibernate session that TabelaBasicaDAO opens
 * from the session ID given to the constructor. Two HQL queries pick categories by a competence
 * string or by a range of them, a Criteria query fetches one category by code, and a native SQL
 * query returns every row. The competence values are bound as Hibernate.STRING parameters, so
 * matching follows how the database compares those strings with the date columns. Every
 * HibernateException is rethrown as SfingeApplicationException with code 1303, so callers never
 * see Hibernate exception types from this class.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.categoriaEconomicaDespesa;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.CategoriaEconomicaDespesa;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.type.Type;

public class CategoriaEconomicaDespesaDAO extends TabelaBasicaDAO{

    public CategoriaEconomicaDespesaDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
        super(sessionID);
    }

    /**
     * Returns categories active across the whole range: those activated on or before
     * competenciaInicial and either deactivated on or after competenciaFinal or never deactivated;
     * order is not specified.
     */
    public List getCategoriaEconomicaPorCompetencia(String competenciaInicial,String competenciaFinal) throws SfingeApplicationException,SfingeHibernateException{
        StringBuffer strSql = new StringBuffer();
        List list = new ArrayList();
        try{

            strSql.append("Select categoriaEconomicaDespesa From CategoriaEconomicaDespesa categoriaEconomicaDespesa ");
            // With activation 1, deactivation 5 and a range of 1 to 9, the first branch fails
            // because 5 < 9 and the second fails because deactivation is set, so that category is
            // left out.
            strSql.append("where (categoriaEconomicaDespesa.dataAtivacao <= ?");
            strSql.append(" and categoriaEconomicaDespesa.dataDesativacao >= ? )");
            strSql.append(" or (categoriaEconomicaDespesa.dataAtivacao <= ?");
            strSql.append(" and categoriaEconomicaDespesa.dataDesativacao is null )");
            // competências passadas como parâmetros da consulta
            Iterator it = super.getHibernateSession().iterate(strSql.toString(),
                    new Object[] {competenciaInicial, competenciaFinal, competenciaInicial},
                    new Type[] {Hibernate.STRING, Hibernate.STRING, Hibernate.STRING});
            // The session's iterator is copied element by element into a new ArrayList, so the
            // caller gets a plain List.
            while (it.hasNext()) {
                list.add(it.next());
            }
            return list;
        }catch (HibernateException e) {
            throw new SfingeApplicationException(1303L,e);
        }
    }

    /**
     * Every placeholder receives the same competence string. Categories whose deactivation date is
     * null are returned when activated on or before that competence.
     */
    public List getCategoriaEconomica(String strDataCompetencia) throws SfingeApplicationException,SfingeHibernateException{
        StringBuffer strSql = new StringBuffer();
        List list = new ArrayList();
        try{

            strSql.append("Select categoriaEconomicaDespesa From CategoriaEconomicaDespesa categoriaEconomicaDespesa ");
            strSql.append("where (categoriaEconomicaDespesa.dataAtivacao <= ?");
            strSql.append(" and categoriaEconomicaDespesa.dataDesativacao >= ?");
            strSql.append(" ) or (categoriaEconomicaDespesa.dataAtivacao <= ?");
            strSql.append(" and categoriaEconomicaDespesa.dataDesativacao is null ) ");
            // Results are sorted by the category code column, while the range query above leaves
            // order unspecified.
            strSql.append(" ORDER by CODIGOCATEGORIAECONOMICADESPESA ");
            
            Iterator it = super.getHibernateSession().iterate(strSql.toString(),
                    new Object[] {strDataCompetencia, strDataCompetencia, strDataCompetencia},
                    new Type[] {Hibernate.STRING, Hibernate.STRING, Hibernate.STRING});
            while (it.hasNext()) {
                list.add(it.next());
            }
            return list;
        }catch (HibernateException e) {
            throw new SfingeApplicationException(1303L,e);
        }
    }
    /**
     * uniqueResult gives null when no category has this code, and a HibernateException, wrapped as
     * 1303, when more than one matches.
     */
    public CategoriaEconomicaDespesa getChaveUnica(int codigoCategoriaEconomica) throws SfingeApplicationException,SfingeHibernateException{
        try{
            CategoriaEconomicaDespesa categoriaEconomicaDespesa = null;
            categoriaEconomicaDespesa =
                    (CategoriaEconomicaDespesa)super.getHibernateSession().createCriteria(CategoriaEconomicaDespesa.class)
                                                                                                 .add(Expression.eq("codigoCategoriaEconomica",new Integer(codigoCategoriaEconomica)))
                                                                                                 .uniqueResult();
            return categoriaEconomicaDespesa;
        }catch (HibernateException e){
            throw new SfingeApplicationException(1303L,e);
        }
    }
    
    /**
     * Native SQL in which {ced.*} is expanded by Hibernate to the mapped columns of alias ced, so
     * rows come back as CategoriaEconomicaDespesa entities; there is no date filter, so every row
     * is returned.
     */
    public List getCategoriaEconomicaDespesa() throws SfingeHibernateException, SfingeApplicationException {
    	try {
	    	StringBuffer sql = new StringBuffer();
	    	sql.append("SELECT {ced.*}");
	    	sql.append(" FROM CategoriaEconomicaDespesa ced"); 
	    	    	
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "ced", CategoriaEconomicaDespesa.class);
	
	    	return sqlQuery.list();
	    	
    	} catch (HibernateException he) {
            throw new SfingeApplicationException(1303L,he);
        }
    }

}
