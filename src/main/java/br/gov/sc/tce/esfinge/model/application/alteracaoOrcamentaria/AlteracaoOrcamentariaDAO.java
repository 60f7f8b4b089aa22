/*
 * Reads, writes and deletes AlteracaoOrcamentaria records through the Hibernate session supplied
 * by SfingeBusinessDAO. Every query and delete here filters on the caller's
 * identificadorUnidadeGestora, so each call only sees or removes rows of that unit. Inserts and
 * updates are handed to the superclass's salvar and update. Most reads are native SQL built by
 * string concatenation and mapped back to entities through the {a.*} placeholder under alias a,
 * while the unique-key lookups use Criteria with equality restrictions and uniqueResult.
 * HibernateException is either propagated as declared or wrapped with a numeric code, so the
 * exception type a caller sees depends on which method it called.
 */
package br.gov.sc.tce.esfinge.model.application.alteracaoOrcamentaria;

import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.AlteracaoOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.loa.beans.ProjetoAtividade;
import br.gov.sc.tce.esfinge.common.application.loa.beans.UnidadeOrcamentaria;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

/**
 * Holds no state of its own; every method works through super.getHibernateSession(), so all calls
 * on one instance use whatever session the superclass returns.
 */
public class AlteracaoOrcamentariaDAO extends SfingeBusinessDAO {

	/**
	 * The session identifier is only passed up; construction fails with SfingeHibernateException
	 * if the superclass constructor does.
	 */
	public AlteracaoOrcamentariaDAO(String sfingeSessionID) throws SfingeHibernateException {
		super(sfingeSessionID);
	}

	/**
	 * Hands the save to salvar together with the unit id, then returns the same reference that was
	 * passed in; the cast is a no-op.
	 */
	public AlteracaoOrcamentaria insereAlteracaoOrcamentaria(AlteracaoOrcamentaria alteracaoOrcamentaria, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException, SfingeApplicationException{
		

		super.salvar( alteracaoOrcamentaria, identificadorUnidadeGestora );
		
		return alteracaoOrcamentaria;
	}
	
	
	/**
	 * Same pattern as the insert, but through the superclass update; the argument object is
	 * returned unchanged as a reference.
	 */
	public AlteracaoOrcamentaria alteraAlteracaoOrcamentaria(AlteracaoOrcamentaria alteracaoOrcamentaria, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException{
		
		super.update(alteracaoOrcamentaria, identificadorUnidadeGestora);
		
		return alteracaoOrcamentaria;
	}

	
	public void removeAlteracaoOrcamentaria(long id, int identificadorUnidadeGestora)throws HibernateException, SfingeHibernateException{
		
		StringBuffer sql = new StringBuffer();
		
		sql.append("SELECT a FROM AlteracaoOrcamentaria a");
		sql.append(" WHERE a.id = " + id);
		sql.append(" AND   a.identificadorUnidadeGestora = "+ identificadorUnidadeGestora);
		
		// Hibernate 2's Session.delete(String) runs the query and deletes every object it returns.
		// This removes only a row matching both id and unit, and an id that belongs to another
		// unit deletes nothing without raising an error.
		super.getHibernateSession().delete(sql.toString());
		
	}
	
	/**
	 * Removes every alteration linked to the legal text within the unit, which may be zero, one or
	 * many rows. Failures are rethrown with code 1309, while the other wrapping methods here use
	 * 1303.
	 */
	public void removeAlteracaoOrcamentariaPeloTexto(long idTextoJuridico, int identificadorUnidadeGestora)throws SfingeHibernateException, SfingeApplicationException{
		
		try{
		
			StringBuffer sql = new StringBuffer();
		
			sql.append("SELECT alteracaoOrcamentaria FROM AlteracaoOrcamentaria alteracaoOrcamentaria");
			sql.append(" WHERE identificadorTextoJuridico = " + idTextoJuridico);
			sql.append(" AND   identificadorUnidadeGestora = "+ identificadorUnidadeGestora);
		
			super.getHibernateSession().delete(sql.toString());
			
		}catch(HibernateException e){
			throw new SfingeApplicationException(1309, e);
		}
		
	}
	
	/**
	 * Returns all alterations for one dotação in the unit, or an empty list when there are none;
	 * HibernateException is not wrapped here.
	 */
	public List getListAlteracaoOrcamentaria(long idDotacao, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException{
		
		StringBuffer sql = new StringBuffer();
		
		sql.append("SELECT {a.*}");
		sql.append(" FROM AlteracaoOrcamentaria a");
		sql.append(" WHERE a.identificadorDotacao = " + idDotacao);
		sql.append(" AND   a.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
		
		// Passing alias a and the entity class makes Hibernate expand {a.*} into the mapped
		// columns of AlteracaoOrcamentaria, so list() yields entity instances rather than raw
		// rows; the alias in the SQL text and the alias argument must stay equal.
		Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "a", AlteracaoOrcamentaria.class);
		
		return sqlQuery.list();
		
	}
	
	
	public List getListAlteracaoOrcamentariaPeloTexto(long idTextoJuridico, int identificadorUnidadeGestora) throws SfingeHibernateException{
		
		StringBuffer sql = new StringBuffer();
		
		sql.append("SELECT {a.*}");
		sql.append(" FROM AlteracaoOrcamentaria a");
		sql.append(" WHERE a.identificadorTextoJuridico = " + idTextoJuridico);
		sql.append(" AND   a.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
		
		// The method declares no HibernateException, so createSQLQuery cannot throw it here;
		// wrapping only list() is enough to keep it out of the signature.
		Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "a", AlteracaoOrcamentaria.class);
		
		try {
			return sqlQuery.list();
		}catch(HibernateException e){
			throw new SfingeHibernateException(1303,e);
		}
		
	}
	
	/**
	 * Narrows the dotação lookup to one legal text as well; the three conditions are ANDed, so the
	 * order of the appends does not change the result.
	 */
	public List getListAlteracaoOrcamentaria(long idDotacao, long idTextoJuridico, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException{
		
		StringBuffer sql = new StringBuffer();
		
		sql.append("SELECT {a.*}");
		sql.append(" FROM AlteracaoOrcamentaria a");
		sql.append(" WHERE a.identificadorDotacao = " + idDotacao);
		sql.append(" AND   a.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
		sql.append(" AND   a.identificadorTextoJuridico = " + idTextoJuridico);
		
		Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "a", AlteracaoOrcamentaria.class);
		
		return sqlQuery.list();
		
	}
	
	/**
	 * Selects the same rows as the two int-argument competence queries further down, but
	 * HibernateException propagates unwrapped.
	 */
	public List getListAlteracaoOrcamentariaPorCompetencia(long competencia, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException{
		
		StringBuffer sql = new StringBuffer();
		
		sql.append("SELECT {a.*}");
		sql.append(" FROM AlteracaoOrcamentaria a");
		sql.append(" WHERE a.competencia = " + competencia);
		sql.append(" AND   a.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
		
		Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "a", AlteracaoOrcamentaria.class);
		
		return sqlQuery.list();
		
	}
	
	/**
	 * A competence or type id that matches nothing yields an empty list, not an error.
	 */
	public List getLstAlteracaoOrcamentariaCompetenciaTipo(long numCompetencia, long tipoAlteracao, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException{
		
		try{
			
			StringBuffer sql = new StringBuffer();
			
			sql.append("SELECT {a.*}");
			sql.append(" FROM AlteracaoOrcamentaria a");
			sql.append(" WHERE a.competencia = " + numCompetencia);
			sql.append(" AND   a.identificadorTipoAlteracaoOrcamentaria = " + tipoAlteracao);
			sql.append(" AND   a.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "a", AlteracaoOrcamentaria.class);
			
			return sqlQuery.list();
			
		}catch(HibernateException e){
			throw new SfingeApplicationException(1303, e);
		}
		
	}
	
	public List getListAlteracaoOrcamentariaTextoJuridico(long idTxtJur, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException{
		
		try{
			
			StringBuffer sql = new StringBuffer();
			
			sql.append("SELECT {a.*}");
			sql.append(" FROM AlteracaoOrcamentaria a");
			sql.append(" WHERE a.identificadorTextoJuridico = " + idTxtJur);
			// Only type ids 1 and 2 are returned; con159 writes the same pair separately, so
			// changing the set here leaves that query unchanged.
			sql.append(" AND   a.identificadorTipoAlteracaoOrcamentaria in (1, 2)");
			sql.append(" AND   a.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "a", AlteracaoOrcamentaria.class);
			
			return sqlQuery.list();
			
		}catch(HibernateException e){
			throw new SfingeApplicationException(1303, e);
		}
		
	}
	
	/**
	 * Looks up the alteration identified by all six foreign keys plus the unit. uniqueResult
	 * yields null when nothing matches and throws HibernateException on a second match, which is
	 * rethrown with code 1303. The ids are boxed because Expression.eq takes object values.
	 */
	public AlteracaoOrcamentaria getChaveUnica(	long idIndicadorUso,
												long idTextoJuridico,
												long idDotacao, 
												long idTipoAlteracaoOrcamentaria,
												long idGrupoFontesRecursos,
												long idEspecificacaoFonteRecurso,
												int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException{
		
		// Declared outside the try, so the null default is what reaches the caller when no row
		// matches.
		AlteracaoOrcamentaria alteracaoOrcamentaria = null;
		
		try{
			alteracaoOrcamentaria = (AlteracaoOrcamentaria)super.getHibernateSession().createCriteria(AlteracaoOrcamentaria.class)
						  .add(Expression.eq("indicadorUso.id", new Long(idIndicadorUso)))
						  .add(Expression.eq("especificacaoFonteRecurso.id", new Long(idEspecificacaoFonteRecurso)))
						  .add(Expression.eq("grupoFontesRecursos.id", new Long(idGrupoFontesRecursos)))
						  .add(Expression.eq("tipoAlteracaoOrcamentaria.id", new Long(idTipoAlteracaoOrcamentaria)))
						  .add(Expression.eq("dotacao.id", new Long(idDotacao)))
						  .add(Expression.eq("textoJuridico.id", new Long(idTextoJuridico)))
						  .add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
						  .uniqueResult();			
			
						
		}catch(HibernateException e){
			throw new SfingeApplicationException(1303, e);
		}
		
		return alteracaoOrcamentaria;
	}
	
	
	/**
	 * Same key as the six-id overload plus a destination detail. The extra argument is matched
	 * against codigoDetalhamentoDestinacaoRecurso of the associated entity, not against its id.
	 */
	public AlteracaoOrcamentaria getChaveUnica(	long idIndicadorUso,
												long idTextoJuridico,
												long idDotacao, 
												long idTipoAlteracaoOrcamentaria,
												long idGrupoFontesRecursos,
												long idEspecificacaoFonteRecurso,
												int idDetalhamentoDestinacaoRecurso,
												int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException{
		
		try{
			
			AlteracaoOrcamentaria alteracaoOrcamentaria = null;
			
			// createCriteria("detalhamentoDestinacaoRecurso") adds an inner join to that
			// association, and the next restriction applies to the joined entity. uniqueResult
			// still returns the root AlteracaoOrcamentaria, and alterations with no detalhamento
			// are never found by this overload.
			alteracaoOrcamentaria = (AlteracaoOrcamentaria)super.getHibernateSession().createCriteria(AlteracaoOrcamentaria.class)
						  .add(Expression.eq("indicadorUso.id", new Long(idIndicadorUso)))
						  .add(Expression.eq("especificacaoFonteRecurso.id", new Long(idEspecificacaoFonteRecurso)))
						  .add(Expression.eq("grupoFontesRecursos.id", new Long(idGrupoFontesRecursos)))
						  .add(Expression.eq("tipoAlteracaoOrcamentaria.id", new Long(idTipoAlteracaoOrcamentaria)))
						  .add(Expression.eq("dotacao.id", new Long(idDotacao)))
						  .add(Expression.eq("textoJuridico.id", new Long(idTextoJuridico)))
						  .add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
						  .createCriteria("detalhamentoDestinacaoRecurso")
						  .add(Expression.eq("codigoDetalhamentoDestinacaoRecurso", new Integer(idDetalhamentoDestinacaoRecurso))).uniqueResult();
					
			
			return alteracaoOrcamentaria;
			
		}catch(HibernateException e){
			throw new SfingeApplicationException(1303, e);
		}
		
	}
	
	// Retorna true quando nenhuma outra alteração usa a mesma dotação
	public boolean verificaDotacao(AlteracaoOrcamentaria alteracaoOrcamentaria, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException{
		
		// The alteration is excluded by its own identificador. Example: if alterations 10 and 11
		// both sit on dotação 5, checking either gives false; if 11 is on dotação 6, checking 10
		// gives true. getDotacao() must be non-null, or a NullPointerException escapes unwrapped.
		try{
			StringBuffer sql = new StringBuffer();
		
			sql.append("SELECT {a.*}");
			sql.append(" FROM AlteracaoOrcamentaria a");
			sql.append(" WHERE a.identificador <> " + alteracaoOrcamentaria.getIdentificador());
			sql.append(" AND   a.identificadorDotacao = " + alteracaoOrcamentaria.getDotacao().getIdentificador());
			sql.append(" AND   a.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
	
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "a", AlteracaoOrcamentaria.class);
			
			if(sqlQuery.list() != null && sqlQuery.list().size() != 0){
				return false;
			}else{
				return true;
			}
			
		}catch(HibernateException e){
			throw new SfingeApplicationException(1303, e);
		}

	}
	
	/**
	 * Joins Dotacao to pick the unit's alterations for one legal text whose dotação belongs to the
	 * given project/activity and budget unit. Only the a columns are mapped back, so d acts purely
	 * as a filter. All three objects must be non-null because their getId() values are
	 * concatenated into the SQL.
	 */
	public List getListAlteracaoOrcamentaria(TextoJuridico textoJuridico,
											 ProjetoAtividade projetoAtividade,
											 UnidadeOrcamentaria unidadeOrcamentaria,
											 int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException{
		
		StringBuffer sql = new StringBuffer();
		
		sql.append("select {a.*} ");
		sql.append("from AlteracaoOrcamentaria a, Dotacao d ");
		sql.append("where a.identificadorUnidadeGestora = " + identificadorUnidadeGestora + " ");
		sql.append("and a.identificadorTextoJuridico = " + textoJuridico.getId() + " ");
		sql.append("and d.identificadorProjetoAtividade = " + projetoAtividade.getId() + " ");
		sql.append("and d.identificadorUnidadeOrcamentaria = " + unidadeOrcamentaria.getId() + " ");
		// Ties the dotação to the alteration's own management unit, so a dotação of another unit
		// cannot satisfy the join.
		sql.append("and d.identificadorUnidadeGestora = a.identificadorUnidadeGestora ");
		sql.append("and a.identificadorDotacao = d.identificador");
		
		Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "a", AlteracaoOrcamentaria.class);
		
		return query.list();
		
	}
	

	/**
	 * Issues the same query as getLstAlteracaoOrcamentaria and wraps failures the same way, with
	 * code 1303.
	 */
	public List getListAlteracaoOrcamentaria(int identificadorUnidadeGestora, int competencia) 
				throws SfingeHibernateException, SfingeApplicationException{
		
		StringBuffer sql = new StringBuffer();
		
		try {
			
			sql.append("SELECT {a.*}");
			sql.append(" FROM AlteracaoOrcamentaria a");
                        sql.append(" where   a.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" AND  a.competencia = " + competencia);
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "a", AlteracaoOrcamentaria.class);
			
			return sqlQuery.list();
			
		}catch( HibernateException e){
			throw new SfingeApplicationException(1303, e);
		}
		
	}
	
	public List getLstAlteracaoOrcamentaria(int identificadorUnidadeGestora, int competencia) 
		  		throws SfingeHibernateException, SfingeApplicationException{

		StringBuffer sql = new StringBuffer();

		try{

			sql.append("SELECT {a.*}");
			sql.append(" FROM   AlteracaoOrcamentaria a");
			sql.append(" WHERE  a.identificadorUnidadeGestora = "+ identificadorUnidadeGestora);
			sql.append(" AND  a.competencia = " + competencia );

                          
                          
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "a", AlteracaoOrcamentaria.class);

			return sqlQuery.list();



		}catch( HibernateException e){
			throw new SfingeApplicationException(1303, e);
		}

	}
        
        /**
         * Finds the unit's alterations on idDotacao that share the sample's indicator of use,
         * resource group and fund specification; the sample's own dotação is not consulted. All
         * three of those getters must return non-null objects.
         */
        public List getLstAlteracaoOrcamentariaFonteRecurso(AlteracaoOrcamentaria alteracaoOrcamentaria, 
                                                            long idDotacao, 
                                                            int identificadorUnidadeGestora) 
            throws SfingeHibernateException, SfingeApplicationException{

            StringBuffer sql = new StringBuffer();

            try{

                    sql.append("SELECT {a.*}");
                    sql.append(" FROM   AlteracaoOrcamentaria a");
                    sql.append(" WHERE  a.identificadorUnidadeGestora = "+ identificadorUnidadeGestora);
                    sql.append(" AND    a.identificadorDotacao = " + idDotacao);
                    sql.append(" AND    a.identificadorIndicadorUso = " + alteracaoOrcamentaria.getIndicadorUso().getId());
                    sql.append(" AND    a.identificadorGrupoFontesRecursos = " + alteracaoOrcamentaria.getGrupoFontesRecursos().getId());
                    sql.append(" AND    a.identificadorEspecificacaoFonteRecurso = " + alteracaoOrcamentaria.getEspecificacaoFonteRecurso().getId());
                    
                    // A partir da competência 200701 o detalhamento da destinação também é filtrado
                    if(alteracaoOrcamentaria.getCompetencia() >= 200701){
                        // Example: competência 200612 leaves this condition out, so any
                        // destination detail matches. From 200701 on,
                        // getDetalhamentoDestinacaoRecurso() must be non-null, since its id is
                        // appended to the filter.
                        sql.append(" AND     A.IDENTIFICADORDETALHAMENTODESTINACAORECURSO = " + alteracaoOrcamentaria.getDetalhamentoDestinacaoRecurso().getId());
                    }

                    Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "a", AlteracaoOrcamentaria.class);

                    return sqlQuery.list();



            }catch( HibernateException e){
                    throw new SfingeApplicationException(1303, e);
            }

	}
	
	/**
	 * CON159 - Alteração de Texto com Ausência de Demonstrativo de Fonte de Recursos Cadastrado
	 */
	public List con159(long numCompetencia, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {

		// Returns the unit's type 1 and 2 alterations in the competence for which no
		// FonteRecursoCreditoAdicional row exists with the same competence, unit and legal text.
		// The NOT EXISTS is correlated on all three columns, so a fund-source row filed under
		// another competence does not count.
		try {
			
			// Inlined as literal text into the IN clause, so it must stay a comma-separated list
			// of numbers for the SQL to parse.
			String tiposAlteracao = "1,2";
			
			StringBuffer sql = new StringBuffer();

			sql.append("SELECT {a.*}");
			sql.append(" FROM AlteracaoOrcamentaria a");
			sql.append(" WHERE a.competencia = "+ numCompetencia);
			sql.append(" AND   a.identificadorTipoAlteracaoOrcamentaria IN ("+ tiposAlteracao +")");
			sql.append(" AND   a.identificadorUnidadeGestora = "+ identificadorUnidadeGestora);
			sql.append(" AND   NOT EXISTS (");
			sql.append(" SELECT f.identificador");
			sql.append("  FROM FonteRecursoCreditoAdicional f");
			sql.append("  WHERE f.competencia = a.competencia");
			sql.append("  AND   f.identificadorUnidadeGestora = a.identificadorUnidadeGestora");
			sql.append("  AND   f.identificadorTextoJuridico = a.identificadorTextoJuridico");
			sql.append(" )");

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "a", AlteracaoOrcamentaria.class);

			return sqlQuery.list();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}
}
