/*
 * Reads GrupoFontesRecursos rows through the Hibernate session inherited from TabelaBasicaDAO,
 * using a mix of HQL, Criteria and native SQL. The native queries use createSQLQuery with an
 * alias, so Hibernate expands {alias.*} into the entity's columns and maps the rows back to
 * GrupoFontesRecursos. Most methods wrap HibernateException in SfingeApplicationException code
 * 1303. listGrupoFontesRecursos declares it instead and lets it propagate unchanged, so its
 * callers must handle it.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.grupoFontesRecursos;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.GrupoFontesRecursos;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class GrupoFontesRecursosDAO extends TabelaBasicaDAO 
{
	public GrupoFontesRecursosDAO(String sessionID) throws SfingeApplicationException,SfingeHibernateException
	{
		super(sessionID);
	}
	
	/**
	 * Retorna uma lista de GrupoFontesRecursos ativos na competencia informada
	 * @param strDataCompetencia
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */ 
	public List getGrupoFontesRecursos(String strDataCompetencia) throws SfingeApplicationException,SfingeHibernateException
	{
		StringBuffer strSql = new StringBuffer();
		List list = new ArrayList();
		try{
			strSql.append("Select grupofontesrecursos ");
			strSql.append("From GrupoFontesRecursos grupofontesrecursos ");
			// Both placeholders receive the same competencia, so rows active on that date are
			// kept. Any row whose dataDesativacao is null is also kept, if activated by that date.
			strSql.append( "where grupofontesrecursos.dataAtivacao <= ?");
			strSql.append(" and (grupofontesrecursos.dataDesativacao >= ?");
			strSql.append(" or grupofontesrecursos.dataDesativacao is null) ");
			
			Query query = super.getHibernateSession().createQuery(strSql.toString());
			query.setString(0, strDataCompetencia);
			query.setString(1, strDataCompetencia);
			Iterator it = query.iterate();
				 	   		
			while (it.hasNext()) 
			{
				list.add(it.next());
			}
			return list;
		}catch(HibernateException  e){
			throw new SfingeApplicationException(1303,e);
		}
	}
	
	/**
	 * Retorna um GrupoFontesRecursos
	 * @param idGrupoFontesRecursos
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */ 
	public GrupoFontesRecursos getGrupoFontesRecursosPorId(long idGrupoFontesRecursos) throws SfingeApplicationException,SfingeHibernateException
	{
		try{
			StringBuffer sql = new StringBuffer();
			// Native SQL against the Identificador column, with the id appended as a literal;
			// uniqueResult returns null when no row has that id.
			sql.append("SELECT {grupoFontesRecursos.*} "+
					   "FROM GrupoFontesRecursos grupoFontesRecursos " +
					   "where Identificador = "+idGrupoFontesRecursos);
			
			Query sqlQuery = super.getHibernateSession()
								.createSQLQuery(sql.toString(),"grupoFontesRecursos",
										GrupoFontesRecursos.class);
			return (GrupoFontesRecursos)sqlQuery.uniqueResult();
		}catch(HibernateException  e){
			throw new SfingeApplicationException(1303,e);
		}
	}

	
    /**
     * Selects the groups valid across a whole interval of competencias, using native SQL mapped
     * through the alias g.
     */
    public List listGrupoFontesRecursos(String competenciaInicial, String competenciaFinal)
    throws HibernateException, SfingeHibernateException {
		StringBuffer sql = new StringBuffer();
		sql.append("select {g.*} ");
		sql.append("from GrupoFontesRecursos g ");
		
		// ativo desde a competencia inicial e desativado apenas apos a competencia final
		sql.append("where (g.dataAtivacao <= ? ");
		sql.append("and g.dataDesativacao >= ?) ");
		
		// ou, não esteja desativado e tenha sido ativado até a competencia inicial
		sql.append("or (g.dataAtivacao <= ? ");
		sql.append("and g.dataDesativacao is null)");
		
		Query query = super.getHibernateSession().createSQLQuery(sql.toString(),"g",
												GrupoFontesRecursos.class);
		// Parameter indexes follow the placeholders: 0 and 2 take competenciaInicial, and 1 takes
		// competenciaFinal. Example with initial A and final B: a group activated by A and
		// deactivated on or after B is returned, as is one activated by A and never deactivated. A
		// group deactivated before B is not returned.
		query.setString(0, competenciaInicial);
		query.setString(1, competenciaFinal);
		query.setString(2, competenciaInicial);
		return query.list();
    }
    
	public GrupoFontesRecursos getChaveUnica(int codigoGrupoFontesRecursos) throws SfingeApplicationException, SfingeHibernateException
	{
		try {
			GrupoFontesRecursos grupoFontesRecursos = null;
			// The code is boxed as Integer for the codigoGrupoFontesRecursos property;
			// uniqueResult gives null when no row matches.
			grupoFontesRecursos = (GrupoFontesRecursos) super.getHibernateSession()
			.createCriteria(GrupoFontesRecursos.class)
			.add(Expression.eq("codigoGrupoFontesRecursos",  new Integer(codigoGrupoFontesRecursos)))
			.uniqueResult();		
			return grupoFontesRecursos;
 	   	} catch (HibernateException e) {
 		   throw new SfingeApplicationException(1303,e);
 	   	}
	}
	
	public List getGrupoFontesRecursos() throws SfingeHibernateException, SfingeApplicationException
	{
		try {
			StringBuffer sql = new StringBuffer();
			// Returns every row with no date filter, mapped through the alias obj.
			sql.append("SELECT {obj.*}");
			sql.append(" FROM GrupoFontesRecursos obj");

			Query sqlQuery = super.getHibernateSession()
	                				.createSQLQuery(sql.toString(),"obj",
	                						GrupoFontesRecursos.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303,e);
		}
	}
}
