/*
 * Gives Hibernate-backed data access for ResponsabilidadeFiscal records, and every query and write
 * is scoped to a management unit through identificadorUnidadeGestora. Reads use native SQL with a
 * {alias.*} placeholder mapped to the entity class, except the unique-key lookup, which uses a
 * Criteria. Writes go through the base class's salvar and update and through a session delete
 * driven by a query string. All methods share the Hibernate session that the base class opens from
 * the session id given to the constructor. Writes and some reads wrap HibernateException into
 * SfingeApplicationException with a numeric code, while the other reads let it propagate.
 */
package br.gov.sc.tce.esfinge.model.application.generico.gestaoFiscal.responsabilidadeFiscal;

import br.gov.sc.tce.esfinge.common.entidades.poderOrgao.PoderOrgao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPeriodo;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.ResponsabilidadeFiscal;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

/**
 * Esta classe é o DAO do gerenciador de Responsabilidade Fiscal
 */
public class ResponsabilidadeFiscalDAO extends SfingeBusinessDAO {
	
	/**
	 * Construtor público default.
	 * @param sfingeSessionID
	 * @throws SfingeHibernateException
	 */ 
	public ResponsabilidadeFiscalDAO(String sfingeSessionID) throws SfingeHibernateException {
		// The session id goes to SfingeBusinessDAO, whose getHibernateSession supplies the session
		// used by every method below.
		super(sfingeSessionID);
	}
	
	/**
	 * Consulta todas as Responsabilidades Fiscais para o período solicitado.
	 * Equivale a Combo de Responsabilidade Fiscal para LRF ou DIEF.
	 * @param tipoPeriodo DTO referência do período
	 * @param numeroPeriodo Número do período
	 * @param anoPeriodo Ano do período
	 * @param poderOrgao Poder ou órgão ao qual a Responsabilidade Fiscal deve estar vinculada
	 * @param identificadorUnidadeGestora Unidade gestora
	 * @return Lista de Responsabilidade Fiscal
	 * @throws HibernateException
	 * @throws SfingeHibernateException
	 */
	public List getListResponsabilidadeFiscal(final TipoPeriodo tipoPeriodo,
			final int numeroPeriodo,
			final int anoPeriodo,
			final PoderOrgao poderOrgao,
			int identificadorUnidadeGestora)
			throws HibernateException, SfingeHibernateException {
		// The native SQL is built by concatenating the numeric arguments, so tipoPeriodo and
		// poderOrgao must be non-null or a NullPointerException is thrown before any query runs;
		// for tipoPeriodo id 3 and numeroPeriodo 2 the text contains "r.identificadorTipoPeriodo =
		// 3 and r.numeroPeriodo = 2".
		final StringBuffer sql = new StringBuffer();
		sql.append("select {r.*} ");
		sql.append("from ResponsabilidadeFiscal r ");
		sql.append("where r.identificadorTipoPeriodo = " + tipoPeriodo.getId() + " ");
		sql.append("and r.numeroPeriodo = " + numeroPeriodo + " ");
		sql.append("and r.anoPeriodo = " + anoPeriodo + " ");
		sql.append("and r.identificadorPoderOrgao = " + poderOrgao.getIdentificador() + " ");
		sql.append("and r.identificadorUnidadeGestora = "+identificadorUnidadeGestora);
		// The alias "r" passed here must match the {r.*} placeholder, so Hibernate can expand the
		// columns and turn each row into a ResponsabilidadeFiscal entity.
		final Query query = super.getHibernateSession().createSQLQuery(
				sql.toString(), "r", ResponsabilidadeFiscal.class);

		// No match gives an empty list, and a HibernateException is not caught here but reaches
		// the caller.
		return query.list(); 
	}
	
	
	/**
	 * Inclui uma Responsabilidade Fiscal
	 * @param responsabilidadeFiscal
	 * @param identificadorUnidadeGestora
	 * @return Responsabilidade Fiscal persistida
	 * @throws SfingeHibernateException 
	 * @throws SfingeApplicationException 
	 */
	public ResponsabilidadeFiscal incluirResponsabilidadeFiscal(
			final ResponsabilidadeFiscal responsabilidadeFiscal,
			int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException 
	{
		try {
			// The caller's own instance is returned after salvar, not a fresh copy read back from
			// the database.
			super.salvar(responsabilidadeFiscal,identificadorUnidadeGestora);
			return responsabilidadeFiscal;
		} catch (HibernateException e) {
			// The Hibernate failure is kept as the cause under code 1304, so callers see only
			// application exceptions from this write.
			throw new SfingeApplicationException(1304L, e);
		}
	}
	
	/**
	 * Altera uma Responsabilidade Fiscal
	 * @param responsabilidadeFiscal
	 * @param identificadorUnidadeGestora
	 * @return Responsabilidade Fiscal persistida
	 * @throws SfingeHibernateException 
	 * @throws SfingeApplicationException 
	 */
	public ResponsabilidadeFiscal alterarResponsabilidadeFiscal(
			final ResponsabilidadeFiscal responsabilidadeFiscal,
			int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException 
	{
		try {
			// This follows the same pattern as the insert, with update instead of salvar and its
			// own error code.
			super.update(responsabilidadeFiscal,identificadorUnidadeGestora);
			return responsabilidadeFiscal;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1310L, e);
		}
	}
	
	/**
	 * Exclui uma Responsabilidade Fiscal
	 * @param idResponsabilidadeFiscal Identificador da Responsabilidade Fiscal
	 * @param identificadorUnidadeGestora
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public void excluirResponsabilidadeFiscal(
			long idResponsabilidadeFiscal,
			int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException 
	{
		try {
			// The text selects the entity alias and is handed to Session.delete(String), which
			// loads the matching objects and deletes each one. The unit condition limits deletion
			// to that unit's record, and if no row matches, nothing is deleted and no error is
			// raised.
			StringBuffer sql = new StringBuffer();
			
			sql.append("SELECT responsabilidadeFiscal FROM ResponsabilidadeFiscal responsabilidadeFiscal ");
			sql.append("WHERE responsabilidadeFiscal.id = "+idResponsabilidadeFiscal);
			sql.append(" AND  responsabilidadeFiscal.identificadorUnidadeGestora = "+identificadorUnidadeGestora);
			
			
			super.getHibernateSession().delete(sql.toString());
		}catch (HibernateException e) {
			// A failure in the lookup or the delete is reported under code 1309.
			throw new SfingeApplicationException(1309L, e);
		}
	}
	
	
	
	/**
	 * Consulta todas as Responsabilidade Fiscal da GIRF
	 * Equivale a Combo DIVISOR para Receita Corrente Líquida
	 * @param competencia Competência
	 * @param identificadorUnidadeGestora Unidade gestora
	 * @return Lista de Responsabilidade Fiscal
	 * @throws HibernateException
	 * @throws SfingeHibernateException
	 */
	public List getResponsabilidadeFiscalGestaoFiscal(final long competencia,
														int identificadorUnidadeGestora)
	throws HibernateException, SfingeHibernateException {
		
		// This is the same shape as getListResponsabilidadeFiscal, but it filters by competencia
		// and by the fixed value 2 for identificadorTipoRelatorioFiscal. A HibernateException
		// propagates uncaught here.
		final StringBuffer sql = new StringBuffer();
		
		sql.append("SELECT {responsabilidadeFiscal.*} FROM ResponsabilidadeFiscal responsabilidadeFiscal");
		sql.append(" WHERE responsabilidadeFiscal.identificadorTipoRelatorioFiscal = 2");
		sql.append(" AND   responsabilidadeFiscal.competencia = "+competencia);
		sql.append(" AND   responsabilidadeFiscal.identificadorUnidadeGestora = "+identificadorUnidadeGestora);

		final Query query = super.getHibernateSession().createSQLQuery( sql.toString(), "responsabilidadeFiscal", ResponsabilidadeFiscal.class );
		return query.list(); 
	}
	
	/**
	 * Consulta todas as Responsabilidades Fiscais da competência solicitada.
	 * @param competencia Competência
	 * @param identificadorUnidadeGestora Unidade gestora
	 * @return Lista de Responsabilidade Fiscal
	 * @throws HibernateException
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException 
	 */
	public List getListResponsabilidadeFiscalGestaoFiscal(
			final long competencia, int identificadorUnidadeGestora)
			throws HibernateException, SfingeHibernateException, SfingeApplicationException {
		// Unlike getResponsabilidadeFiscalGestaoFiscal, this query has no report-type filter and
		// wraps a HibernateException under code 1309.
		final StringBuffer sql = new StringBuffer();
		
		try {
			sql.append("SELECT {responsabilidadeFiscal.*} FROM ResponsabilidadeFiscal responsabilidadeFiscal");
			sql.append(" WHERE responsabilidadeFiscal.competencia = "+competencia);
			sql.append(" AND   responsabilidadeFiscal.identificadorUnidadeGestora = "+identificadorUnidadeGestora);
			
			final Query query = super.getHibernateSession().createSQLQuery( sql.toString(), "responsabilidadeFiscal", ResponsabilidadeFiscal.class );
			return query.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309L, e);
		}
	}
	
	/**
	 * Consulta todas as Responsabilidades Fiscais do responsável informado.
	 * @param idResponsavel Identificador do responsável
	 * @param isClose Não utilizado na consulta
	 * @param identificadorUnidadeGestora Unidade gestora
	 * @return Lista de Responsabilidade Fiscal
	 * @throws HibernateException
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException 
	 */
	public List getListResponsabilidadeFiscalResponsavel(
			final long idResponsavel, final boolean isClose,
			int identificadorUnidadeGestora)
			throws HibernateException, SfingeHibernateException, SfingeApplicationException {
		// The query filters only by responsible id and unit, so the list covers every period and
		// report type of that responsible.
		final StringBuffer sql = new StringBuffer();
		
		try {
			sql.append("SELECT {responsabilidadeFiscal.*} FROM ResponsabilidadeFiscal responsabilidadeFiscal");
			sql.append(" WHERE responsabilidadeFiscal.identificadorResponsavel = "+idResponsavel);
			sql.append(" AND   responsabilidadeFiscal.identificadorUnidadeGestora = "+identificadorUnidadeGestora);
			
			final Query query = super.getHibernateSession().createSQLQuery( sql.toString(), "responsabilidadeFiscal", ResponsabilidadeFiscal.class );
			return query.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309L, e);
		}
	}
	
	/**
	 * Consulta uma RF pela chave única
	 * @return ResponsabilidadeFiscal
	 * @throws HibernateException
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public ResponsabilidadeFiscal getChaveUnica(final int numeroPeriodo,
									 final long idPoderOrgao,
									 final long idResp,
									 final long idTipoPeriodo,
									 final long idTipoResp,
									 final long idTipoRelFiscal,
									 final int anoPeriodo,
									 final int identificadorUnidadeGestora
									 )throws SfingeApplicationException,
											 HibernateException,
											 SfingeHibernateException{				

		// The Criteria ANDs equality on all eight key fields. The poderOrgao id is narrowed from
		// long to int, so a value such as 4294967297 becomes 1. uniqueResult throws a
		// HibernateException if more than one row matches.
		ResponsabilidadeFiscal resp = null;
		
		resp =(ResponsabilidadeFiscal)this.getHibernateSession().createCriteria(ResponsabilidadeFiscal.class)
		.add(Expression.eq("numeroPeriodo"	  	   ,new Integer(numeroPeriodo)	  )) 
		.add(Expression.eq("poderOrgao.id"	       ,new Integer((int)idPoderOrgao))	  )
		.add(Expression.eq("responsavel.id"       ,new Long(idResp)			  ))
		.add(Expression.eq("tipoPeriodo.id"   	   ,new Long(idTipoPeriodo)       ))
		.add(Expression.eq("tipoResponsabilidade.id",new Long(idTipoResp)         ))
		.add(Expression.eq("tipoRelatorioFiscal.id",new Long(idTipoRelFiscal)     ))
		.add(Expression.eq("identificadorUnidadeGestora",new Integer(identificadorUnidadeGestora)     ))			   
		.add(Expression.eq("anoPeriodo"		       ,new Integer(anoPeriodo)		  ))
			.uniqueResult();		
		
		// This is null when no record has the full key.
		return resp;
	}	
	

	
}
