/*
 * Reads economic-dependency types (TipoDependenciaEconomica) through the Hibernate session
 * inherited from TabelaBasicaDAO. Two queries pick rows by activation and deactivation dates, one
 * for a competence range and one for a single competence date. One lookup fetches by id through
 * HQL and another by unique code through Criteria. Any HibernateException is rethrown as
 * SfingeApplicationException with code 1303.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoDependenciaEconomica;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoDependenciaEconomica;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.type.Type;

/**  
 * <h2>TipoDependenciaEconomicaDAO</h2>  
 *
 * <p><span class='strong'>Objetivo: </span>Realiza a conexão entre as instruções 
 * de acesso a dados (estáticas) e o specification(objetos de negócio)</p>
 */
public class TipoDependenciaEconomicaDAO extends TabelaBasicaDAO {
	
	/**
	 * <p><span class='strong'>Objetivo: </span>Construtor da classe TipoDependenciaEconomicaDAO</p>
	 *  
	 * @param sessionID ID da Sessão
	 * @exception SfingeApplicationException - Quando ocorrer um erro de aplicação
	 * @exception SfingeHibernateException - Quando ocorrer um erro com o framework de persistência Hibernate
	 */
	public TipoDependenciaEconomicaDAO(String sessionID)
		throws SfingeApplicationException, SfingeHibernateException {
		// Hands the session ID to TabelaBasicaDAO, because every query below goes through the
		// inherited getHibernateSession.
		super(sessionID);
	}
	
	/**
	 * <p><span class='strong'>Objetivo: </span>Recupera a lista de Tipo de Dependência Econômica por Intervalo de Competência.</p>
	 * 
	 * @param competenciaInicial Competência Inicial 
	 * @param competenciaFinal Competência Final
	 * @return Lista de Dependência Econômica
	 * @exception SfingeApplicationException Quando ocorrer um erro de aplicação
	 * @exception SfingeHibernateException Quando ocorrer um erro com o framework de persistência Hibernate
	 */
	
	public List getTipoDependenciaEconomicaPorCompetencia(String competenciaInicial, String competenciaFinal) throws
		SfingeApplicationException,SfingeHibernateException
	{
		StringBuffer sql = new StringBuffer();
		List list = new ArrayList();

		try	
		{
			// A row qualifies in two cases: it was activated on or before competenciaInicial and
			// deactivated on or after competenciaFinal, or it was activated on or before
			// competenciaInicial and never deactivated. Example: a row activated before the start
			// and deactivated after the end is returned, while a row deactivated between the start
			// and the end is not.
			sql.append("Select t ");
			sql.append("from TipoDependenciaEconomica t ");
			sql.append("where (t.dataAtivacao <= ? ");
			sql.append("and t.dataDesativacao >= ?) ");
			sql.append("or (t.dataAtivacao <= ? ");
			sql.append("and t.dataDesativacao is null)");

			// The three placeholders are filled in order with the start, the end and the start
			// again, each bound as STRING, so the order of this array must follow the order of the
			// question marks above.
			Iterator it = super.getHibernateSession().iterate(sql.toString(),
					new Object[] {competenciaInicial, competenciaFinal, competenciaInicial},
					new Type[] {Hibernate.STRING, Hibernate.STRING, Hibernate.STRING});
				
			// Copies the lazy iterator into an ArrayList, which stays empty when no row qualifies.
			while (it.hasNext()) {
				list.add(it.next());
			}
		} 
		catch (HibernateException e) 
		{
			throw new SfingeApplicationException(1303L, e);
		}
		return list;		
	}

	/**
	 * <p><span class='strong'>Objetivo: </span>
	 * Recupera o Tipo de Dependência Econômica pelo ID
	 * </p>
	 * @param idTipoDependenciaEconomica - identificador (id) do Tipo de Dependência Econômica
	 * @return lstTipoDependenciaEconomica - uma lista de Tipo de Dependência Econômica, ou null se não encontrado
	 * @exception SfingeHibernateException Quando ocorrer um erro com o framework de persistência Hibernate
	 * @exception SfingeApplicationException Quando ocorrer um erro de aplicação
	 */
	public List getTipoDependenciaEconomica(long idTipoDependenciaEconomica)
		throws SfingeHibernateException, SfingeApplicationException {

		try {
			// The list stays null unless the query yields a row, so callers get null rather than
			// an empty list when the id is not found.
			List lstTipoDependenciaEconomica = null;
			
			// Prepara a SQL a ser executada 
			StringBuffer strSql = new StringBuffer();
			
			// The long id goes into the HQL text directly, so this query has no bound parameters.
			strSql.append("select t ");
			strSql.append("from TipoDependenciaEconomica t ");
			strSql.append("where t.id = " + idTipoDependenciaEconomica);

			// Realiza a pesquisa
			Iterator it = super.getHibernateSession().iterate(strSql.toString());
			while (it.hasNext()) {
				lstTipoDependenciaEconomica = new ArrayList();
				lstTipoDependenciaEconomica.add(it.next());
			}
			return lstTipoDependenciaEconomica;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	
	/**
	 * <p><span class='strong'>Objetivo: </span>Recupera lista de Tipo de Dependência Econômica por Data Ativação e Desativação.</p>
	 * 
	 * @param strDataCompetencia Data de competência.
	 * @return Lista de Tipo de Dependência Econômica.
	 * @exception SfingeApplicationException Quando ocorrer um erro de aplicação.
	 * @exception SfingeHibernateException Quando ocorrer um erro com o framework de persistência Hibernate.
	 */
	public List getTipoDependenciaEconomica(String strDataCompetencia) throws SfingeApplicationException,SfingeHibernateException {
		StringBuffer strSql = new StringBuffer();
		List list = new ArrayList();
		try {
			// All three placeholders take the same competence date, bound as STRING.
			strSql.append("Select t From TipoDependenciaEconomica t ");
			strSql.append("where (t.dataAtivacao <= ?");
			strSql.append(" and t.dataDesativacao >= ?");
			strSql.append(" ) or (t.dataAtivacao <= ? and t.dataDesativacao is null) ");
	
			Iterator it = super.getHibernateSession().iterate(strSql.toString(),
					new Object[] {strDataCompetencia, strDataCompetencia, strDataCompetencia},
					new Type[] {Hibernate.STRING, Hibernate.STRING, Hibernate.STRING});
		
			// Copies every matching entity into an ArrayList, which is empty when nothing matches.
			while (it.hasNext()) {
				list.add(it.next());
			}
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
		return list;
	}
	
	/**
	 * <p><span class='strong'>Objetivo: </span>Recupera Tipo de Dependência Econômica por sua chave única.</p>
	 * 
	 * @param codigoTipoDependenciaEconomica chave única do Tipo de Dependência Econômica.
	 * @return Tipo de Dependência Econômica.
	 * @exception SfingeApplicationException Quando ocorrer um erro de aplicação.
	 * @exception SfingeHibernateException Quando ocorrer um erro com o framework de persistência Hibernate.
	 */
	public TipoDependenciaEconomica getChaveUnica(int codigoTipoDependenciaEconomica) throws SfingeApplicationException,SfingeHibernateException {
		
		try {
			
			TipoDependenciaEconomica tipoDependenciaEconomica = null;
			
			// Matches on the property codigoTipoDependenciaEconomica, boxed as an Integer for
			// Expression.eq. uniqueResult gives null when nothing matches, and it throws a
			// HibernateException, rethrown as code 1303, when more than one row matches.
			tipoDependenciaEconomica = (TipoDependenciaEconomica) (super.getHibernateSession().createCriteria(TipoDependenciaEconomica.class)
			.add(Expression.eq("codigoTipoDependenciaEconomica", new Integer(codigoTipoDependenciaEconomica)))
			.uniqueResult());
			
			return tipoDependenciaEconomica;
		
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
}
