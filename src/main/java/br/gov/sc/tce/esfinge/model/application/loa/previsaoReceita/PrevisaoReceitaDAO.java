/*
 * Reads, writes and deletes PrevisaoReceita records for one managing unit through the Hibernate
 * session that the SfingeBusinessDAO superclass holds for the session id given at construction.
 * Every native SQL read, HQL delete and Criteria lookup filters on identificadorUnidadeGestora, so
 * a caller only sees or removes rows of the unit it passes. Reads use createSQLQuery with the
 * alias previsaoReceita so Hibernate maps the selected columns onto PrevisaoReceita. The
 * getChaveUnica overloads narrow a lookup to at most one record. Any HibernateException is
 * rethrown as SfingeApplicationException with a numeric code chosen per kind of operation.
 */
package br.gov.sc.tce.esfinge.model.application.loa.previsaoReceita;

import br.gov.sc.tce.esfinge.common.application.loa.beans.PrevisaoReceita;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.ArrayList;
import java.util.List;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class PrevisaoReceitaDAO extends SfingeBusinessDAO {

	/**
	 * The session id is handed to the superclass, which supplies the Hibernate session every
	 * method here uses; construction itself can already fail with either Sfinge exception.
	 */
	public PrevisaoReceitaDAO(String sessionID) throws SfingeApplicationException,
			SfingeHibernateException {
		super(sessionID);
		}

	/**
	 * Lista as Previsao Receita.
	 * @throws SfingeApplicationException
	 * param: idUnidadeOrcamentaria identificador da unidade orcamentaria(long)
	 * @return: List (com objeto PrevisaoReceita)
	 */
	@SuppressWarnings("unchecked")
	public List getListPrevisaoReceita(long idUnidadeOrcamentaria, boolean isCommit,
										int identificadorUnidadeGestora) throws SfingeApplicationException,
																				SfingeHibernateException {
		// This empty list is replaced by the query result on success, and on failure the method
		// throws, so the initial value is never returned.
		List previsaoReceita = new ArrayList();
		try {
			StringBuffer sql = new StringBuffer();		
			// Hibernate expands {previsaoReceita.*} into the mapped columns of the alias given to
			// createSQLQuery below, so the alias text here must match that argument.
			sql.append("SELECT {previsaoReceita.*} FROM PrevisaoReceita previsaoReceita ");
			// Both numbers are appended straight into the SQL text; e.g. unit 12 and managing unit
			// 3 give WHERE IdentificadorUnidadeOrcamentaria = 12 AND
			// previsaoReceita.identificadorUnidadeGestora = 3.
			sql.append("WHERE  IdentificadorUnidadeOrcamentaria = " + idUnidadeOrcamentaria);
			sql.append(" AND previsaoReceita.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),
																		"previsaoReceita",
																		PrevisaoReceita.class);
			
			// When no row matches, Hibernate returns an empty list rather than null.
			previsaoReceita =  sqlQuery.list();
			
			return previsaoReceita;
		}catch (HibernateException e) {
			// 1303 is the code shared by every read in this class, so the code alone does not say
			// which query failed.
			throw new SfingeApplicationException(1303L, e);
		} 
	}
	
	/**
	 * Inclui uma Previsao Receita na base de dados.
	 * @throws SfingeApplicationException
	 * @param previsaoReceita
	 * @param identificadorUnidadeGestora
	 * @return PrevisaoReceita
	 */
	public PrevisaoReceita incluirPrevisaoReceita(PrevisaoReceita previsaoReceita,
													int identificadorUnidadeGestora) 
													throws SfingeApplicationException, SfingeHibernateException {

		try {
			// Saving is done by the superclass, and the caller gets back the very object it passed
			// in.
			super.salvar(previsaoReceita, identificadorUnidadeGestora);
			return previsaoReceita;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304L, e);
		} 
	}
	
	/**
	 * Atualiza uma Previsao Receita na base de dados.
	 * @throws SfingeApplicationException
	 * @param previsaoReceita
	 * @param identificadorUnidadeGestora
	 * @return PrevisaoReceita
	 */
	public PrevisaoReceita alterarPrevisaoReceita(PrevisaoReceita previsaoReceita,
										int identificadorUnidadeGestora)
										throws SfingeHibernateException, SfingeApplicationException {		
		try {
			// Updating is delegated to the superclass, and a failure maps to code 1310 rather than
			// the insert code 1304.
			super.update(previsaoReceita, identificadorUnidadeGestora);
			return previsaoReceita;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1310L, e);
		} 
	}
	/**
	 * 
	 * @param idPrevisaoReceita
	 * @param identificadorUnidadeGestora
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public void excluirPrevisaoReceita (long idPrevisaoReceita, int identificadorUnidadeGestora) 
											throws SfingeHibernateException,
											SfingeApplicationException {
	
		try {
			StringBuffer sql = new StringBuffer();
			// This is HQL over the mapped entity, not SQL: Hibernate 2's Session.delete(String)
			// runs the query and deletes each object it returns, so the record is loaded before it
			// is removed.
			sql.append("select previsaoReceita from PrevisaoReceita previsaoReceita ");
			sql.append("where previsaoReceita.id = " + idPrevisaoReceita);
			// Because of the managing-unit filter, an id that belongs to another unit matches
			// nothing and the call ends without error; the deletion count returned by delete is
			// discarded.
			sql.append(" AND previsaoReceita.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			super.getHibernateSession().delete(sql.toString());
			return;
		}catch (HibernateException e) {
			throw new SfingeApplicationException(1309L, e);
		} 
	}
	
	/**
	 * Exclui todas as Previsao Receita na base de dados, filtrando-as pelo identificador da unidade gestora.
	 * @throws SfingeApplicationException
	 * @param identificadorUnidadeGestora
	 * return void
	 */
	public void excluirPrevisaoReceita (int identificadorUnidadeGestora)
	throws SfingeHibernateException,
	SfingeApplicationException {
	
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("select previsaoReceita from PrevisaoReceita previsaoReceita ");
			// With no other filter, this removes every PrevisaoReceita of the managing unit, one
			// loaded object at a time. Both delete overloads report failure as 1309.
			sql.append("where previsaoReceita.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			super.getHibernateSession().delete(sql.toString());
			return;
		}catch (HibernateException e) {
			throw new SfingeApplicationException(1309L, e);
		} 
	}
	
	/**
	 * @param numCompetencia
	 * @param identificadorUnidadeGestora
	 * @return
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	@SuppressWarnings("unchecked")
	public List getListPrevisaoReceitaPorCompetencia(long numCompetencia, int identificadorUnidadeGestora) 
														throws SfingeApplicationException,
																SfingeHibernateException {
		List previsaoReceita = new ArrayList();
		try {
			StringBuffer sql = new StringBuffer();		
			sql.append("SELECT {previsaoReceita.*} FROM PrevisaoReceita previsaoReceita ");
			// The competencia column is compared with numCompetencia as given, and the same alias
			// mapping as in getListPrevisaoReceita turns each row into a PrevisaoReceita.
			sql.append("WHERE  competencia = " + numCompetencia);
			sql.append(" AND previsaoReceita.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),
																		"previsaoReceita",
																		PrevisaoReceita.class);
			previsaoReceita =  sqlQuery.list();					
			return previsaoReceita;
		}catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		} 
	}
	
	/**
	 * Returns every PrevisaoReceita of the managing unit with no further filter, using the same
	 * native-query mapping and 1303 error code as the other readers.
	 */
	public List getPrevisaoReceita(int identificadorUnidadeGestora) 
										throws SfingeApplicationException,
										SfingeHibernateException {
		List previsaoReceita = new ArrayList();
		try {
			StringBuffer sql = new StringBuffer();		
			sql.append("SELECT {previsaoReceita.*} FROM PrevisaoReceita previsaoReceita");
			sql.append(" WHERE previsaoReceita.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),
																		"previsaoReceita",
																		PrevisaoReceita.class);
			previsaoReceita =  sqlQuery.list();					
			return previsaoReceita;
		}catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		} 
	}
	
	public PrevisaoReceita getChaveUnica(	long idEspecificacaoFonteRecurso, long idGrupoFontesRecursos,
											long idIndicadorUso, long idEspecificacaoReceita,
											long idUnidadeOrcamentaria, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		
		try {
			PrevisaoReceita previsaoReceita = null;
	
			// Each id is boxed to Long, and the unit to Integer, because Expression.eq takes an
			// Object; each dotted path compares an association's id. uniqueResult gives null when
			// nothing matches and throws a HibernateException, reported as 1303, when more than
			// one row matches all six values.
			previsaoReceita = (PrevisaoReceita)super.getHibernateSession().createCriteria(PrevisaoReceita.class)
								.add(Expression.eq("especificacaoFonteRecurso.id",new Long(idEspecificacaoFonteRecurso)))
								.add(Expression.eq("grupoFontesRecursos.id",new Long(idGrupoFontesRecursos)))
								.add(Expression.eq("indicadorUso.id",new Long(idIndicadorUso)))
								.add(Expression.eq("especificacaoReceita.id",new Long(idEspecificacaoReceita)))
								.add(Expression.eq("unidadeOrcamentaria.id",new Long(idUnidadeOrcamentaria)))
								.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
								.uniqueResult();
	
			return previsaoReceita;
	
			} catch(HibernateException e) {
				throw new SfingeApplicationException(1303L, e);
			}		
	
	}
	/**
	 * Recupera a chave unica
	 * @param idEspecificacaoFonteRecurso
	 * @param idGrupoFontesRecursos
	 * @param idIndicadorUso
	 * @param idEspecificacaoReceita
	 * @param idUnidadeOrcamentaria
	 * @param identificadorUnidadeGestora
	 * @param idDetalhamentoDestinacaoRecurso
	 * @return
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public PrevisaoReceita getChaveUnica(	long idEspecificacaoFonteRecurso, long idGrupoFontesRecursos,
											long idIndicadorUso, long idEspecificacaoReceita,
											long idUnidadeOrcamentaria, int identificadorUnidadeGestora,
											int idDetalhamentoDestinacaoRecurso)
				throws SfingeApplicationException, SfingeHibernateException {
		
		try {
			PrevisaoReceita previsaoReceita = null;
			// Extends the six filters of the shorter overload with a join to
			// detalhamentoDestinacaoRecurso, compared by codigoDetalhamentoDestinacaoRecurso, so a
			// record without that association never matches. uniqueResult on the subcriteria runs
			// the whole root query, which is why the result can still be cast to PrevisaoReceita.
			previsaoReceita = (PrevisaoReceita)super.getHibernateSession().createCriteria(PrevisaoReceita.class)
								.add(Expression.eq("especificacaoFonteRecurso.id",new Long(idEspecificacaoFonteRecurso)))
								.add(Expression.eq("grupoFontesRecursos.id",new Long(idGrupoFontesRecursos)))
								.add(Expression.eq("indicadorUso.id",new Long(idIndicadorUso)))
								.add(Expression.eq("especificacaoReceita.id",new Long(idEspecificacaoReceita)))
								.add(Expression.eq("unidadeOrcamentaria.id",new Long(idUnidadeOrcamentaria)))
								.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
								.createCriteria("detalhamentoDestinacaoRecurso")
								.add(Expression.eq("codigoDetalhamentoDestinacaoRecurso", new Integer(idDetalhamentoDestinacaoRecurso)))
								.uniqueResult();
	
			return previsaoReceita;
	
			} catch(HibernateException e) {
				throw new SfingeApplicationException(1303L, e);
			}		
	
	}
	
	public PrevisaoReceita getChaveUnica(	long idEspecificacaoFonteRecurso, long idGrupoFontesRecursos,
											long idIndicadorUso, long idEspecificacaoReceita,
											long idUnidadeOrcamentaria, int identificadorUnidadeGestora,
											int idDetalhamentoDestinacaoRecurso, int idTipoDeducaoReceita)
				throws SfingeApplicationException, SfingeHibernateException {
		
		try {
			PrevisaoReceita previsaoReceita = null;
			
			// The root criteria is kept in a variable because the conditions added after it depend
			// on idTipoDeducaoReceita.
			Criteria criteria = super.getHibernateSession().createCriteria(PrevisaoReceita.class)
								.add(Expression.eq("especificacaoFonteRecurso.id",new Long(idEspecificacaoFonteRecurso)))
								.add(Expression.eq("grupoFontesRecursos.id",new Long(idGrupoFontesRecursos)))
								.add(Expression.eq("indicadorUso.id",new Long(idIndicadorUso)))
								.add(Expression.eq("especificacaoReceita.id",new Long(idEspecificacaoReceita)))
								.add(Expression.eq("unidadeOrcamentaria.id",new Long(idUnidadeOrcamentaria)))
								.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)));
			
			// The joined criteria returned here is not kept, but its condition still applies to
			// the query run from criteria.
			criteria.createCriteria("detalhamentoDestinacaoRecurso")
								.add(Expression.eq("codigoDetalhamentoDestinacaoRecurso", new Integer(idDetalhamentoDestinacaoRecurso)));
			
			// sem tipo de deducao informado, exige que a associacao seja nula
			if(idTipoDeducaoReceita > 0){
				// Any value above zero joins tipoDeducaoReceita and matches its codigo; e.g. 4
				// finds only a record whose deduction type code is 4, while 0 or a negative value
				// takes the null check below.
				criteria.createCriteria("tipoDeducaoReceita")
				.add(Expression.eq("codigo", new Integer(idTipoDeducaoReceita)));
			}else{
				criteria.add(Expression.isNull("tipoDeducaoReceita"));
			}
			
			// uniqueResult runs on the root criteria. It returns null when no record matches and
			// fails with 1303 when several do.
			previsaoReceita = (PrevisaoReceita) criteria.uniqueResult();
	
			return previsaoReceita;
	
			} catch(HibernateException e) {
				throw new SfingeApplicationException(1303L, e);
			}		
	
	}
}
