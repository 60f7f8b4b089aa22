/*
 * Data access for NotaAnulacaoLiberacaoCreditoOrcamentario through the Hibernate session of
 * SfingeBusinessDAO. Every query and delete filters on identificadorUnidadeGestora, so each
 * operation is scoped to the calling unit. Reads use native SQL with the {alias.*} placeholder so
 * Hibernate maps columns onto the entity. Deletes pass an HQL query to session.delete(String), and
 * the unique-key lookup uses a Criteria. A HibernateException is wrapped as
 * SfingeApplicationException: 1303 for reads, 1304 for insert, 1310 for update and 1309 for
 * delete. No method here commits, so the calling BO owns the transaction.
 */
package br.gov.sc.tce.esfinge.model.application.alteracaoOrcamentaria.notaAnulaLibCreditoOrc;

import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.NotaAnulacaoLiberacaoCreditoOrcamentario;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class NotaAnulaLibCreditoOrcDAO extends SfingeBusinessDAO {
	/**
	 *Descrição: Método Construtor
	 * @param sfingeSessionID
	 */	
	public NotaAnulaLibCreditoOrcDAO(String sfingeSessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sfingeSessionID);
	}
	/**
	 * Objetivo: Método que retorna 			NotaAnulacaoLiberacaoCreditoOrcamentario.
	 * @param identificadorUnidadeGestora
	 * @return List
	 * @throws SfingeApplicationException
	 */
		
	public List getListConsultaNotaAnulacaoLiberacaoCreditoOrcamentario(int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
				
		try {
			StringBuffer sql = new StringBuffer();
			// The alias inside the braces must equal the alias name passed to createSQLQuery, or
			// Hibernate cannot map the result columns to the entity.
			sql.append("SELECT {notaAnulacaoLiberacaoCreditoOrcamentario.*} FROM NotaAnulacaoLiberacaoCreditoOrcamentario {notaAnulacaoLiberacaoCreditoOrcamentario} ");
			sql.append("WHERE notaAnulacaoLiberacaoCreditoOrcamentario.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			// list() runs the query immediately, so the rows are loaded before the BO closes the
			// session.
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "notaAnulacaoLiberacaoCreditoOrcamentario", NotaAnulacaoLiberacaoCreditoOrcamentario.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
			
	}
	
	
	 /**
	*    Método: getListaNotaAnulacao 
	*    Objetivo: Este método obtém uma lista de nota anulação através do id da nota de liberação de crédito orçamentário.
	*    @param idNotaLiberacao
	*   @param identificadorUnidadeGestora
	*    @return List
 	* @throws SfingeApplicationException 
 	* @throws SfingeHibernateException 
 	*/
 public List getListaNotaAnulacao(long idNotaLiberacao, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			// {n.*} expands to every column mapped for the entity under alias n.
			sql.append("SELECT {n.*}");
			sql.append(" FROM NotaAnulacaoLiberacaoCreditoOrcamentario n");
			// Filters by the foreign-key column that links an anulação to its nota de liberação,
			// restricted to the given unit.
			sql.append(" WHERE n.identificadorNotaLiberacaoCreditoOrcamentario = " + idNotaLiberacao);
			sql.append(" AND   n.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "n", NotaAnulacaoLiberacaoCreditoOrcamentario.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	/**
	 * Objetivo: Método que inclui NotaAnulacaoLiberacaoCreditoOrcamentario.
	 * @param notaAnulacaoLiberacaoCreditoOrcamentario, identificadorUnidadeGestora
	 * @return NotaAnulacaoLiberacaoCreditoOrcamentario
	 * @throws SfingeApplicationException
	 */
	public NotaAnulacaoLiberacaoCreditoOrcamentario incluirNotaAnulacaoLiberacaoCreditoOrcamentario(NotaAnulacaoLiberacaoCreditoOrcamentario notaAnulacaoLiberacaoCreditoOrcamentario, int identificadorUnidadeGestora ) throws SfingeHibernateException, SfingeApplicationException {
		
		try {
			// The unit identifier goes to the base salvar. The same instance passed in is
			// returned, so callers keep using their own reference after the save.
			super.salvar(notaAnulacaoLiberacaoCreditoOrcamentario, identificadorUnidadeGestora);
			return notaAnulacaoLiberacaoCreditoOrcamentario;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304L, e);
		}
		
	}
	/**
	 * Objetivo: Método que altera NotaAnulacaoLiberacaoCreditoOrcamentario.
	 * @param 	notaAnulacaoLiberacaoCreditoOrcamentario, identificadorUnidadeGestora
	 * @return 	NotaAnulacaoLiberacaoCreditoOrcamentario notaAnulacaoLiberacaoCreditoOrcamentario
	 * 
	 */
	public NotaAnulacaoLiberacaoCreditoOrcamentario alterarNotaAnulacaoLiberacaoCreditoOrcamentario(NotaAnulacaoLiberacaoCreditoOrcamentario notaAnulacaoLiberacaoCreditoOrcamentario, int identificadorUnidadeGestora ) throws SfingeHibernateException, SfingeApplicationException {
	
		try {
			// Goes through the base update with the unit identifier. A HibernateException becomes
			// 1310, which is the code the BO also uses for update failures.
			super.update(notaAnulacaoLiberacaoCreditoOrcamentario,identificadorUnidadeGestora);
			return notaAnulacaoLiberacaoCreditoOrcamentario;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1310L, e);
		}
		
	}
	/**
	* @param 	idNotaAnulacaoLiberacaoCreditoOrcamentario, identificadorUnidadeGestora
	* Objetivo: Método que exclui NotaAnulacaoLiberacaoCreditoOrcamentario.
 	* @throws SfingeHibernateException, SfingeApplicationException 
 	*/
	public void excluirNotaAnulacaoLiberacaoCreditoOrcamentario(long idNotaAnulacaoLiberacaoCreditoOrcamentario, int identificadorUnidadeGestora ) throws SfingeHibernateException, SfingeApplicationException {
		
		try {
			StringBuffer sql = new StringBuffer();
			// This is HQL, not SQL. Hibernate's delete(String) loads every object the query
			// returns and deletes each one, so with both id and unit in the filter it removes at
			// most one row, and none when the id belongs to another unit.
			sql.append("SELECT notaAnulacaoLiberacaoCreditoOrcamentario FROM NotaAnulacaoLiberacaoCreditoOrcamentario notaAnulacaoLiberacaoCreditoOrcamentario ");
			sql.append("WHERE  notaAnulacaoLiberacaoCreditoOrcamentario.id = " + idNotaAnulacaoLiberacaoCreditoOrcamentario);
			sql.append(" AND   notaAnulacaoLiberacaoCreditoOrcamentario.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			super.getHibernateSession().delete(sql.toString());			
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309L,e);
		}
			
	}
	/**
	*    Objetivo: Excluir as notas de anulação de uma nota de liberação de crédito orçamentário.
	* 
	*     @param idNotaLibCredOrcam
	*     
	*     @param identificadorUnidadeGestora
	* 
    * @throws SfingeHibernateException, SfingeApplicationException 
	*/
	public void excluirNotaAnulCreditoOrc(long idNotaLibCredOrcam, int identificadorUnidadeGestora ) throws SfingeHibernateException, SfingeApplicationException {
		try {
			StringBuffer sql = new StringBuffer();
			// Same delete mechanism, keyed by the nota de liberação, so it removes every anulação
			// linked to that liberação in the unit, or nothing if there are none.
			sql.append("SELECT notaAnulacaoLiberacaoCreditoOrcamentario FROM NotaAnulacaoLiberacaoCreditoOrcamentario notaAnulacaoLiberacaoCreditoOrcamentario ");
			sql.append("WHERE  notaAnulacaoLiberacaoCreditoOrcamentario.identificadorNotaLiberacaoCreditoOrcamentario = " + idNotaLibCredOrcam);
			sql.append(" AND   notaAnulacaoLiberacaoCreditoOrcamentario.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			this.getHibernateSession().delete(sql.toString());			
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309L,e);
		}
	}


	/**
	 * Lists one competência's anulações in the unit, ordered by nota de liberação id so that
	 * anulações of the same liberação come out next to each other.
	 */
	public List getListNotaAnulacaoPorCompetencia(long numCompetencia, int identificadorUnidadeGestora)throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {na.*}");
			sql.append(" FROM  NotaAnulacaoLiberacaoCreditoOrcamentario na");
			sql.append(" WHERE na.competencia = " + numCompetencia);
			sql.append(" AND   na.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" ORDER BY na.identificadorNotaLiberacaoCreditoOrcamentario");
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "na", NotaAnulacaoLiberacaoCreditoOrcamentario.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	
	/**
	 * Narrows the competência list to a single nota de liberação. It has no ORDER BY, so row order
	 * is whatever the database returns.
	 */
	public List getListNotaAnulacaoCompetenciaNotaLiberacao(long numCompetencia,long idNotaLiberacao, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {na.*}");
			sql.append(" FROM  NotaAnulacaoLiberacaoCreditoOrcamentario na");
			sql.append(" WHERE na.competencia = " + numCompetencia);
			sql.append(" AND   na.identificadorNotaLiberacaoCreditoOrcamentario = " + idNotaLiberacao);
			sql.append(" AND   na.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "na", NotaAnulacaoLiberacaoCreditoOrcamentario.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	/**
	 *Descrição: Método getChaveUnica utilizado para retornar a nota pelos atributos chave: número da nota e o id da nota liberação de crédito orçamentário.
	 * @param numeroNotaAnulacao
	 * @param idNotaLiberacaoCreditoOrc
	 * @param identificadorUnidadeGestora
	 * @return NotaAnulacaoLiberacaoCreditoOrcamentario
	 */
	public NotaAnulacaoLiberacaoCreditoOrcamentario getChaveUnica(int numeroNotaAnulacao,long idNotaLiberacaoCreditoOrc,int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException{
		
		try {
			NotaAnulacaoLiberacaoCreditoOrcamentario nota = null;
			// The three equality restrictions form the note's unique key. The property path
			// notaLiberacaoCreditoOrcamentario.id compares the association's identifier, and the
			// primitives are boxed to match the mapped property types. uniqueResult gives null
			// when nothing matches and throws a HibernateException, wrapped here as 1303, if more
			// than one row matches.
			nota = (NotaAnulacaoLiberacaoCreditoOrcamentario) super.getHibernateSession().createCriteria(NotaAnulacaoLiberacaoCreditoOrcamentario.class)
	        														.add(Expression.eq("numeroNotaAnulacao", new Integer(numeroNotaAnulacao)))
	        														.add(Expression.eq("notaLiberacaoCreditoOrcamentario.id", new Long(idNotaLiberacaoCreditoOrc)))
	        														.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
	        														.uniqueResult();
			return nota;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
		
	}
}
