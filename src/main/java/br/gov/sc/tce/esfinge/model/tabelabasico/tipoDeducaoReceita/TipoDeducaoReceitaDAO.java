/*
 * Reads revenue-deduction types (TipoDeducaoReceita) through the Hibernate session inherited from
 * TabelaBasicaDAO, which the constructor sets up from a session ID. There are three lookups: one
 * filters by a competence date against the activation and deactivation dates, one fetches a single
 * row by its codigo, and one returns every row through a native SQL query. Each lookup catches
 * HibernateException and rethrows it as SfingeApplicationException with code 1303, so callers only
 * ever see Sfinge exceptions.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoDeducaoReceita;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoDeducaoReceita;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.type.Type;

/** 
 * <h2>TipoDeducaoReceitaDAO</h2> 
 *
 * <p><span class='strong'>Objetivo: </span>Realiza a conexão entre as instruções 
 * de acesso a dados (estáticas) e o specification(objetos de negócio)</p>
 */
public class TipoDeducaoReceitaDAO extends TabelaBasicaDAO
{
	/**
	 * <p><span class='strong'>Objetivo: </span>Construtor caso o parâmetro seja setado
	 * a classe já será instanciada com o parâmetro passado</p>
	 * 
	 * @param sessionID ID da Sessão
	 * @exception SfingeApplicationException - Quando ocorrer um erro de aplicação
	 * @exception SfingeHibernateException - Quando ocorrer um erro com o framework de persistência Hibernate
	 */
	public TipoDeducaoReceitaDAO(String sessionID)
		throws SfingeApplicationException,SfingeHibernateException
	{
		// Hands the session ID to TabelaBasicaDAO, because every query below goes through the
		// inherited getHibernateSession.
		super(sessionID);
	}
	/**
	 * <p><span class='strong'>Objetivo: </span>Retorna os tipos de deduçÕes de receita vigentes na data de competência</p>
	 * 
	 * @param strDataCompetencia além do summary, neste campo é definida a data que os dados serão indexados
	 * @return tipoDeducaoReceita sumary com os atributos Tipos de Deducao de Receita
	 * @exception SfingeHibernateException quando ocorrer um erro com o framework de persistência Hibernate
	 * @exception SfingeApplicationException quando ocorrer um erro de aplicação
	 */
	
	public List getTipoDeducaoReceita(String strDataCompetencia) throws 
		SfingeApplicationException,SfingeHibernateException{
		StringBuffer strSql = new StringBuffer();
		List list = new ArrayList();
		try {
			// A row matches when it was activated on or before the competence date and either was
			// deactivated on or after it or has no deactivation date. The parentheses keep the
			// null case inside the deactivation test, so the activation bound applies in both
			// cases. Example: a row activated before the date with a null deactivation is
			// returned, and a row deactivated the day before the date is not.
			strSql.append("Select t From TipoDeducaoReceita t ");
			strSql.append("where t.dataAtivacao <= ?");
			strSql.append(" and ");
			strSql.append("(t.dataDesativacao >= ?");
			strSql.append(" or t.dataDesativacao is null )");
	
			// The same competence value fills both placeholders, and it is bound as Hibernate
			// STRING rather than as a date type.
			Iterator it = super.getHibernateSession().iterate(strSql.toString(),
					new Object[] {strDataCompetencia, strDataCompetencia},
					new Type[] {Hibernate.STRING, Hibernate.STRING});
			
			// Copies the iterator into an ArrayList so the caller gets a plain List, which is
			// empty when no row matches.
			while (it.hasNext()) {
				list.add(it.next());
			}
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
		return list;
	}
	/**
	 * <p><span class='strong'>Objetivo: </span>Retorna a chave unica de um Tipo de Deducao
	 * @param codigo código do Tipo de Deducao
	 * @return TipoDeducaoReceita chave unica de um Tipo de Deducao
	 * @exception SfingeHibernateException quando ocorrer um erro com o framework de persistência Hibernate
	 * @exception SfingeApplicationException quando ocorrer um erro de aplicação
	 */
	
	
	public TipoDeducaoReceita getChaveUnica(int codigo) throws SfingeApplicationException,SfingeHibernateException 
	{
		try {
			TipoDeducaoReceita tipoDeducaoReceita = null;
			// codigo is boxed into an Integer because Expression.eq takes an Object. uniqueResult
			// gives null when no row matches, and it throws a HibernateException when more than
			// one row does, which surfaces here as code 1303.
			tipoDeducaoReceita = (TipoDeducaoReceita) (super.getHibernateSession().createCriteria(TipoDeducaoReceita.class)
			.add(Expression.eq("codigo", new Integer(codigo)))
			.uniqueResult());
			return tipoDeducaoReceita;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	/**
	 * <p><span class='strong'>Objetivo: </span>Retorna todos os tipos de deduções de receita</p>
	 * @return lista de Tipos de Deducao de Receita
	 * @exception SfingeHibernateException quando ocorrer um erro com o framework de persistência Hibernate
	 * @exception SfingeApplicationException quando ocorrer um erro de aplicação
	 */
	
	public List getTipoDeducaoReceita() throws SfingeHibernateException, SfingeApplicationException{

		try {
			StringBuffer sql = new StringBuffer();
			
			// Hibernate expands {obj.*} into the mapped columns of TipoDeducaoReceita under the
			// alias obj, so the native SQL rows can be turned back into entities.
			sql.append("SELECT {obj.*}");
			sql.append(" FROM TipoDeducaoReceita obj");
			
			// Because this is native SQL, the FROM name refers to a database table rather than an
			// HQL entity, and the alias passed here must match the one in the braces.
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "obj",TipoDeducaoReceita.class);
			// Returns every row, with no date filter and no ordering.
			return sqlQuery.list();
		}catch(HibernateException e){
			throw new SfingeApplicationException(1303L,e);
		}
	}
		
			
}
