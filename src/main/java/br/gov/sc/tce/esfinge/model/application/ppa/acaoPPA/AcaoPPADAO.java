/*
 * Reads and writes AcaoPPA rows for the PPA, and every query is restricted to one management unit
 * through identificadorUnidadeGestora. Reads take one of three paths: native SQL through
 * createSQLQuery with an alias bound to AcaoPPA, Criteria queries, or an HQL iterate. Writes go to
 * the inherited salvar and update methods or straight to the Hibernate session. Several queries
 * pick one version of an action by taking the highest identificador per action code, so a larger
 * id is treated as a later revision. Most methods wrap HibernateException in
 * SfingeApplicationException with a numeric code (1303 for reads, 1304 insert, 1310 update, 1309
 * delete), but some let it propagate raw.
 */
package br.gov.sc.tce.esfinge.model.application.ppa.acaoPPA;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.AcaoPPA;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.Programa;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.expression.Order;

public class AcaoPPADAO extends SfingeBusinessDAO {

	/**
	 * @param sfingeSessionID
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public AcaoPPADAO(final String sfingeSessionID) throws SfingeApplicationException, SfingeHibernateException {
		// The session ID goes to SfingeBusinessDAO, which supplies getHibernateSession(), salvar
		// and update for every method below.
		super(sfingeSessionID);
	}
	
	/**
	 * Returns every AcaoPPA of the program whose legal text is flagged as the original law, has
	 * type 5 and nature 1, and belongs to the same unit as the action. An empty list means no
	 * match.
	 */
	public List getListAcaoPorPrograma(final long idPrograma, final int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		Query sqlQuery = null;
		try {
			StringBuffer sql = new StringBuffer();
			// The braces around acao let Hibernate expand the alias into the mapped columns.
			// TextoJuridico appears only in the WHERE filter, so each result row yields one
			// AcaoPPA and no text entity.
			sql.append("SELECT {acao.*} FROM AcaoPPA {acao}, TextoJuridico texto ");
			sql.append("WHERE acao.identificadorPrograma = " + idPrograma);
			sql.append(" AND  acao.identificadorTextoJuridico = texto.identificador");
			sql.append(" AND  texto.indicativoLeiOriginal = true");
			sql.append(" AND  texto.identificadorTipoTextoJuridico = 5");
			sql.append(" AND  texto.identificadorTipoNatureza = 1");
			sql.append(" AND  acao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" AND  texto.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			
			// The alias string "acao" must match the braces in the SQL, or Hibernate cannot map
			// the columns to AcaoPPA.
			sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "acao", AcaoPPA.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	/**
	 * Lista as ações de alteração do PPA (textos jurídicos que não são a lei original)
	 */
	public List getListAcaoAlteracaoPPA(final long idPPA, final int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException{
		try {			
			// The restriction on unit applies to AcaoPPA. After createCriteria("textojuridico"),
			// the next two restrictions apply to the joined legal text, so this returns actions of
			// the given unit whose text has the given PPA id and is not the original law. Unlike
			// the native queries, the text's own unit is not checked here.
			return super.getHibernateSession().createCriteria(AcaoPPA.class)	
						   .add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
						   .createCriteria("textojuridico")																	
						   .add(Expression.eq("identificadorPlanoPluriAnual", new Long(idPPA)))							
						   .add(Expression.eq("leiOriginal", new Boolean(false))).list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	/**
	 * Returns the actions attached to the given legal text. They are further limited to ids that
	 * also occur on texts of type 5 and nature 1 within the same PPA as that text.
	 */
	public List getListAcaoTextoLegal(final long identificador, final int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException{
		
		try {
			List lstAcaoPPA = null;
			Query sqlQuery;
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {acao.*} FROM AcaoPPA acao ");
			sql.append(" WHERE acao.identificador IN (");
			sql.append(" SELECT a.identificador FROM AcaoPPA a, TextoJuridico t");
			sql.append(" WHERE a.identificadorTextoJuridico = t.identificador");
			sql.append(" AND   t.identificadorTipoTextoJuridico = 5");
			sql.append(" AND   t.identificadorTipoNatureza = 1");
			sql.append(" AND   t.identificadorPlanoPluriAnual = ");
			// This scalar subquery finds the PPA of the given text inside the unit. If the text
			// belongs to another unit, the subquery yields NULL, the comparison is never true, and
			// the method returns an empty list.
			sql.append(" ( SELECT textoJuridico.identificadorPlanoPluriAnual ");
			sql.append(" FROM TextoJuridico textoJuridico WHERE textoJuridico.identificador = " + identificador);
			sql.append(" AND   textoJuridico.identificadorUnidadeGestora = " + identificadorUnidadeGestora + " ) ) ");						
			sql.append(" AND   acao.identificadorTextoJuridico = " + identificador);
			sql.append(" AND   acao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			
			System.out.println("SQL: " + sql.toString());
			
			sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "acao", AcaoPPA.class);
			lstAcaoPPA = sqlQuery.list();
			
			return lstAcaoPPA;
			
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
		
	}

	/**
	 * Matches the raw competencia column of AcaoPPA against the given number, filtered by unit
	 * only, so all versions and action types come back.
	 */
	public List getAcaoPPACompetencia(final long competencia, final int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		Query sqlQuery = null;
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {acao.*} FROM AcaoPPA acao ");
			sql.append("WHERE acao.competencia = " + competencia);
			sql.append(" AND  acao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			
			sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "acao", AcaoPPA.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	/**Pega as ações devido a sua data de publicacao*/
	public List getListAcaoMaiorPublicacao(final long idPrograma, final int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		Query sqlQuery = null;
		try {
			StringBuffer sql = new StringBuffer();
			// The derived table acaoTxt holds, for each codigoAcao in the unit, the latest
			// publication date among publicity rows of the legal texts that carry that code. The
			// outer query keeps an action of the program only when its own text has a publication
			// on exactly that date. If code 10 sits on text A and on a later-published text B,
			// only the row on B survives. Two texts published on the same latest date both come
			// back.
			sql.append("SELECT {acao.*} FROM AcaoPPA acao, TextoJuridico textojuridico, Publicidade publicidade, ");
			sql.append("(Select  Max(dataPublicacao), codigoAcao ");
			sql.append("From Publicidade publicidade, AcaoPPA ");
			sql.append("Where AcaoPPA.identificadorTextoJuridico = publicidade.identificadorTextoJuridico And ");
			sql.append("AcaoPPA.identificadorUnidadeGestora = " + identificadorUnidadeGestora + " And ");
			sql.append("publicidade.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" group by codigoAcao) acaoTxt ");
			sql.append("WHERE acao.identificadorPrograma = " + idPrograma + " And ");
			sql.append("acao.identificadorUnidadeGestora = " + identificadorUnidadeGestora + " And ");
			sql.append("acao.codigoAcao = acaoTxt.codigoAcao And ");
			sql.append("textojuridico.identificador = acao.IdentificadorTextoJuridico And ");
			sql.append("textojuridico.identificadorUnidadeGestora = " + identificadorUnidadeGestora + " And ");
			sql.append("publicidade.DataPublicacao = acaoTxt.dataPublicacao And ");
			sql.append("publicidade.IdentificadorTextoJuridico = TextoJuridico.Identificador And ");
			sql.append("publicidade.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			
			sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "acao", AcaoPPA.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	public AcaoPPA incluirAcaoPPA(final AcaoPPA acaoPPA, final int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			// The text is read before saving. If textojuridico is null, the action is already
			// saved when the check below throws NullPointerException, and that exception is not
			// wrapped.
			TextoJuridico texto = acaoPPA.getTextojuridico();
			super.salvar(acaoPPA, identificadorUnidadeGestora);
			if (texto.getIdentificadorPlanoPluriAnual() != null) {
				// The legal text is stored only when it carries a PPA id. saveOrUpdateCopy
				// persists its current state through a copy in the session.
				super.getHibernateSession().saveOrUpdateCopy(texto);
			}
			return acaoPPA;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304L, e);
		}
	}
	
	/**
	 * Runs the same steps as incluirAcaoPPA without the try block, so callers receive the raw
	 * HibernateException instead of code 1304.
	 */
	public void insereImportacao(AcaoPPA acaoPPA, int idUnidadeGestora) throws SfingeApplicationException, HibernateException, SfingeHibernateException {
		TextoJuridico texto = acaoPPA.getTextojuridico();
		super.salvar(acaoPPA, idUnidadeGestora);
		if (texto.getIdentificadorPlanoPluriAnual() != null) {
			super.getHibernateSession().saveOrUpdateCopy(texto);
		}
	}

	public void alterarAcaoPPA(final AcaoPPA acaoPPA, final int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			// Delegates to the inherited update with the unit. Any Hibernate failure surfaces as
			// code 1310.
			super.update(acaoPPA, identificadorUnidadeGestora);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1310L, e);
		}
	}
	
	/**
	 * This is HQL, not SQL, so it walks properties such as acaoAux.textojuridico.id. The subquery
	 * picks the highest id among actions with this code, text, program and unit, and the outer
	 * query returns that single entity.
	 */
	public List getAcaoPPA(final long codigoAcao, final long idTextoJuridico, final long idPrograma, final int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			List lstAcao = null;
			StringBuffer strSql = new StringBuffer();
			strSql.append("select acao");
			strSql.append(" from AcaoPPA acao");
			strSql.append(" where acao.id = (");
			strSql.append("select max(acaoAux.id)");
			strSql.append(" from AcaoPPA acaoAux");
			strSql.append(" where acaoAux.codigoAcao = " + codigoAcao);
			strSql.append(" and acaoAux.textojuridico.id = " + idTextoJuridico);
			strSql.append(" and acaoAux.programa.id = " + idPrograma);
			strSql.append(" and acaoAux.identificadorUnidadeGestora = " + identificadorUnidadeGestora + ")");
			strSql.append(" and acao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			
			Iterator it = super.getHibernateSession().iterate(strSql.toString());
			while(it.hasNext()) {
				// The list is created only when a first row arrives, so with no match the method
				// returns null rather than an empty list, and callers must check for null.
				if(lstAcao == null) {
					lstAcao = new ArrayList();
				}
				lstAcao.add(it.next());
			}
			return lstAcao;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	/**
	 * Pega as ações de uma LDO solicitada, esta ações são individuas
	 */

	public List getAcaoPlanoPluriAnual(final long idLDO, final int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			List acaoPPA = new ArrayList();
			StringBuffer strSql = new StringBuffer();
			// uniqueResult gives null for an unknown LDO id. The call to
			// ldo.getTipoPlanoPluriAnual() below would then throw NullPointerException, which is
			// not wrapped.
			LeiDiretrizesOrcamentaria ldo = (LeiDiretrizesOrcamentaria)super.getHibernateSession().createCriteria(LeiDiretrizesOrcamentaria.class)																									
																							.add(Expression.eq("id", new Long(idLDO)))																							
																							.uniqueResult();
			strSql.append("select {acao.*} from AcaoPPA acao ");
			strSql.append("where acao.identificador in ( ");
			strSql.append("SELECT max(acaoAux.identificador)  FROM AcaoPPA acaoAux ");
			// The LDO's tipoPlanoPluriAnual id is used as the PPA id for selecting legal texts.
			// This inner part has no unit filter; only the outer query checks the unit.
			strSql.append("WHERE acaoAux.identificadorTextoJuridico IN (SELECT texto.identificador FROM TextoJuridico texto WHERE identificadorPlanoPluriAnual = " + ldo.getTipoPlanoPluriAnual().getId() + ") ");
			// Grouping by code and action type keeps one latest row per pair. Type 3 is excluded
			// only after that choice, so the pair disappears instead of falling back. If code 7
			// has ids 40 (type 1) and 55 (type 3), the max picks 55 and the filter drops it, so
			// code 7 is missing from the result.
			strSql.append("group by acaoAux.codigoacao, acaoAux.identificadorTipoAcao)");
			strSql.append("and acao.identificadorTipoAtualizacao <> 3 ");
			strSql.append("and acao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			strSql.append(" order by acao.codigoAcao ");
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(strSql.toString(), "acao", AcaoPPA.class);
			// The ArrayList created above is replaced by the query's list. The result is ordered
			// by codigoAcao.
			acaoPPA = sqlQuery.list();			
			
			return acaoPPA;
		}  catch(HibernateException e) {
			e.printStackTrace();
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	/**
	 * Pega ação pelo id
	 */
	public AcaoPPA getAcaoPPAPorId(final long idAcaoPPA, final int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {			
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {acaoPPA.*} FROM AcaoPPA acaoPPA where Identificador = " + idAcaoPPA);
			sql.append("and acaoPPA.IdentificadorUnidadeGestora = " + identificadorUnidadeGestora);
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "acaoPPA", AcaoPPA.class);
			// uniqueResult returns null when no row matches. More than one row raises a
			// HibernateException, which becomes code 1303.
			return (AcaoPPA)sqlQuery.uniqueResult();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	public void excluirAcaoPPA(final AcaoPPA acao, final int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("Select acao From AcaoPPA acao Where acao.id = " + acao.getId());
			sql.append(" and acao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			// In this Hibernate API, delete with an HQL string loads every matched object and
			// deletes it. An id from another unit matches nothing, so no row is removed and no
			// error is raised. The returned count is ignored.
			getHibernateSession().delete(sql.toString());			
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309L, e);
		} 		
	}
	
	/***
	 * Pega todas as açoes de um determinado texto juridico(Lei)
	 * 
	 * @param identificador
	 * @param identificadorUnidadeGestora
	 * @return
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */

	public List getListAcaoPPAPorTextoJuridico(final long identificador, final int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			// There is no join to TextoJuridico, so every action on the text is returned
			// regardless of text type, together with all its update versions.
			sql.append("SELECT {acaoPPA.*} FROM AcaoPPA {acaoPPA} ");
			sql.append(" WHERE acaoPPA.identificadorTextoJuridico  = " + identificador);
			sql.append(" AND   acaoPPA.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "acaoPPA", AcaoPPA.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	/**
	 * Pega ação pelo id do Programa  e pelo id da competencia
	 */
	public List getListAcaoPorProgramaeCompetencia(final long idPrograma, final long idCompetencia, final int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {			
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {acao.*} FROM AcaoPPA acao ");
			// Only one table is queried, so the column names need no alias. The result holds every
			// version of the program's actions for this competencia.
			sql.append("WHERE identificadorPrograma = " + idPrograma);
			sql.append(" AND competencia = " + idCompetencia);
			sql.append(" AND identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "acao", AcaoPPA.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	public AcaoPPA getChaveUnica(final long codigoAcao, final long idTextoJuridico, final long idTipoAcao, final long idTipoAtualizacao, final int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			AcaoPPA acao = null;
			
			// Matches all five fields. Null means no match, and a duplicate combination raises
			// HibernateException, which becomes code 1303.
			acao = (AcaoPPA)super.getHibernateSession().createCriteria(AcaoPPA.class)																									
			   .add(Expression.eq("codigoAcao", new Long(codigoAcao)))						
			   .add(Expression.eq("tipoAcao.id", new Long(idTipoAcao)))				
			   .add(Expression.eq("textojuridico.id", new Long(idTextoJuridico)))
			   .add(Expression.eq("tipoAtualizacao.id", new Long(idTipoAtualizacao)))
			   .add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
			   .uniqueResult();											   
			return acao;
		} catch(HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	/**
	 * For one program, keeps the highest id per codigoAcao among versions whose update type
	 * differs from the TipoAtualizacao with codigoTipoAtualizacao 3. HibernateException is not
	 * wrapped here.
	 */
	public List listAcaoPPAMetaFisicaRealizada(Programa programa,int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException{
		
		 StringBuffer sql = new StringBuffer();
        
		 sql.append("select {a.*} ");
		 sql.append("from AcaoPPA a ");
		 sql.append("where a.identificador in(");
		 	sql.append("select max(a.identificador) ");
		 	sql.append("from AcaoPPA a, TipoAtualizacao t ");
		 	sql.append("where a.identificadorPrograma = " + programa.getId() +" ");
		 	sql.append("and a.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
		 	sql.append("and t.codigoTipoAtualizacao = 3 ");
		    // Here the excluded versions are removed before the max is taken, so a code whose
		    // newest version is excluded falls back to its previous one. If code 7 has ids 40
		    // (allowed) and 55 (excluded), 40 is returned. Grouping is by code only, so two action
		    // types sharing a code collapse into one row.
		    sql.append("and a.identificadorTipoAtualizacao <> t.identificador ");
		    sql.append("group by a.codigoAcao) ");
		 sql.append("and a.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
		 
		 
		 Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "a", AcaoPPA.class);
		
		 return query.list();		
	}
	
	
	/**
	 * Picks the highest id per code and action type among actions of the program found by
	 * codigoPrograma. Only the program row with identificadortipoAtualizacao 1 is used, along with
	 * texts of type 5 and nature 1 in the given PPA.
	 */
	public List listAcaoPPAAlteracaoPPA(final int idPPA,final long codigoPrograma, final int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException{
		 StringBuffer sql = new StringBuffer();		
		 sql.append("SELECT {acaoPPA.*} FROM AcaoPPA acaoPPA");
		 sql.append(" WHERE acaoPPA.identificador IN (");
		sql.append(" SELECT MAX(acao.identificador) FROM AcaoPPA acao, Programa pgm, TextoJuridico texto");
		sql.append(" WHERE acao.identificadorPrograma = pgm.identificador");
		sql.append(" AND   pgm.codigoPrograma = " + codigoPrograma);
		sql.append(" AND   pgm.identificadortipoAtualizacao = 1");
		sql.append(" AND   acao.identificadorTextoJuridico = texto.identificador");
		sql.append(" AND   texto.identificadorPlanoPluriAnual = "+ idPPA);
		sql.append(" AND   texto.identificadorTipoTextoJuridico = 5");
		sql.append(" AND   texto.identificadorTipoNatureza = 1");
		sql.append(" AND   acao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
		sql.append(" GROUP BY acao.codigoAcao, acao.identificadorTipoAcao )");
		sql.append(" AND   acaoPPA.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
		// Type 3 is filtered after the max is chosen, as in getAcaoPlanoPluriAnual, so a pair
		// whose latest version is type 3 vanishes with no fallback.
		sql.append(" AND   acaoPPA.identificadorTipoAtualizacao <> 3");
		 
		 Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "acaoPPA", AcaoPPA.class);
		
		 return query.list();		
	}
	
	public boolean verificaExistenciaAcaoPPA(final AcaoPPA acaoPPA,final int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException{
		 StringBuffer sql = new StringBuffer();
		 // Looks for any action with the same code and action type on any legal text of the same
		 // PPA within the unit. A persisted action therefore also finds itself.
		 sql.append("select {acao.*} from AcaoPPA acao, TextoJuridico texto");
		 sql.append(" where acao.identificadorTextoJuridico = texto.identificador ");
		 sql.append(" and   acao.codigoAcao = " + acaoPPA.getCodigoAcao());
		 // If the text has no PPA id, the concatenation writes null into the SQL. The comparison
		 // then matches nothing, and the method returns false.
		 sql.append(" and   texto.identificadorPlanoPluriAnual = " + acaoPPA.getTextojuridico().getIdentificadorPlanoPluriAnual());
		 sql.append(" and   texto.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
		 sql.append(" and   acao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
		 sql.append(" and   acao.identificadorTipoAcao = " + acaoPPA.getTipoAcao().getIdentificador());
		 
		 Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "acao", AcaoPPA.class);
			 
		 // The full list of matching entities is loaded only to test its size.
		 if (query.list().size() > 0) return true;
			
		return false;				
	}
	
	/***
	 * Pega todas as açoes de um determinado programa
	 * 
	 * @param idPrograma
	 * @param identificadorUnidadeGestora
	 * @return
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */

	public List getAcaoPorPrograma(final long idPrograma, final int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			StringBuffer sql = new StringBuffer();
			// There is no text join and no version filter, so every stored version of each action
			// in the program is returned.
			sql.append("SELECT {acao.*} FROM AcaoPPA {acao} ");
			sql.append("WHERE acao.identificadorPrograma = " + idPrograma);
			sql.append(" AND  acao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "acao", AcaoPPA.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	/***
	 * M?odo para pesquisar uma acao a partir do codigo da acao, tipo de acao e o PPA 
	 * @param codigoAcao
	 * @param tipoAcao
	 * @param idPPA
	 * @param identificadorUnidadeGestora
	 * @return
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 * @throws HibernateException
	 */
	public AcaoPPA getAcaoPPAMaisAtual(final long codigoAcao,final long tipoAcao,final int idPPA, final int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException, HibernateException{
		
		 StringBuffer sql = new StringBuffer();
		 sql.append("SELECT {acaoPPA.*} FROM AcaoPPA acaoPPA");
		 // Equality with a scalar MAX subquery yields at most one row. The newest version of the
		 // code and action type in the PPA is taken first.
		 sql.append(" WHERE acaoPPA.identificador = (");
		 sql.append(" SELECT MAX(acao.identificador) FROM AcaoPPA acao, TextoJuridico texto");
		 sql.append(" WHERE acao.codigoAcao = " + codigoAcao);
		 sql.append(" AND   acao.identificadorTipoAcao = " + tipoAcao);
		 sql.append(" AND   acao.identificadorTextoJuridico = texto.identificador");
		 sql.append(" AND   texto.identificadorPlanoPluriAnual = "+ idPPA);
		 sql.append(" AND   texto.identificadorTipoTextoJuridico = 5");
		 sql.append(" AND   texto.identificadorTipoNatureza = 1");
		 sql.append(" AND   acao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
		 sql.append(" AND   texto.identificadorUnidadeGestora = " + identificadorUnidadeGestora + ")");
		 // If that newest version has update type 3, the row is filtered out and the method
		 // returns null; it does not fall back to an older version.
		 sql.append(" AND   acaoPPA.identificadorTipoAtualizacao <> 3");
		 sql.append(" AND   acaoPPA.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
		 
		Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "acaoPPA", AcaoPPA.class);
		
		List lstAcao = query.list();
	
		if (lstAcao.size() > 0)
			return (AcaoPPA)lstAcao.get(0);
		else
			return null;
	}
	
	
	/**
	 * Este m?odo tem objetivo de pegar a cria?o da acaoPPA no processo de manuten??dos dados da PPA
	 *
	 * 1 - Regra para pegar a acaoPPA:
	 * dada uma acao qualquer(primeira ou ultima altera?o)
	 * voltar e pegar a primeira acao (tipoAtualizacao.id = 1, criacao) pelo codigo da acao, programa e tipo de acao
	 * 
	 */
	public AcaoPPA getAcaoPPAPorCodigoETipoAtualizacaoCriacaoEidPrograma(final long codigoAcao, final long idPrograma, final long idTipoAcao, final int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			AcaoPPA acao = null;
			
			// Fixing update type 1 selects the creation record. uniqueResult returns null when
			// none exists and throws, wrapped as 1303, if the program holds two creation rows for
			// the same code and action type.
			acao = (AcaoPPA)super.getHibernateSession().createCriteria(AcaoPPA.class)																									
			   .add(Expression.eq("codigoAcao", new Long(codigoAcao)))
			   .add(Expression.eq("tipoAtualizacao.id", new Long(1)))//buscando sempre pela cria’a
			   .add(Expression.eq("programa.id", new Long(idPrograma)))
			   .add(Expression.eq("tipoAcao.id", new Long(idTipoAcao)))
			   .add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
			   .uniqueResult();	
			
			return acao;
		} catch(HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	
	/**
	 * Pega a ?tima altera?o ou a cria?o da acaoPPA
	 * a partir do identificado do programa
	 * @param codigoAcao
	 * @param idPrograma
	 * @param idTipoAcao
	 * @param identificadorUnidadeGestora
	 * @return
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public AcaoPPA getUltimaAcaoPPAPorCodigoEidPrograma(final long codigoAcao, final long idPrograma, final long idTipoAcao, final int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			AcaoPPA acao = null;
			
			// No update type is filtered, so the row returned may be the creation or any later
			// change. Because setMaxResults keeps one row, uniqueResult never fails on duplicates
			// here, unlike getChaveUnica. The result is null when nothing matches.
			acao = (AcaoPPA)super.getHibernateSession().createCriteria(AcaoPPA.class)																									
																		.add(Expression.eq("codigoAcao", new Long(codigoAcao)))
																		.add(Expression.eq("programa.id", new Long(idPrograma)))
																		.add(Expression.eq("tipoAcao.id", new Long(idTipoAcao)))
																		.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
			   																.addOrder(Order.desc("id"))//ordenado pelo id para pegar sempre o ?timo cadastrado
			   																.setMaxResults(1) //pegando apenas o ?timo
			   																.uniqueResult(); 
			
			return acao;
		}  catch(HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	
	/**
	 * M?odo retorna uma lsita de acao de acordo com o codigo da acao, o tipo de acao e a competencia, que n?possuam o tipo de atualiza?o 1,
	 * "Cria?o", ou seja, as altera?es da acaoPPA.
	 * @param codigoAcao
	 * @param idTipoAcao
	 * @param competencia
	 * @param identificadorUnidadeGestora
	 * @return
	 * @throws SfingeApplicationException
	 * @throws HibernateException
	 * @throws SfingeHibernateException
	 */
	public List getAcaoPPAPorCodigo(final long codigoAcao, final long idTipoAcao, final long competencia, final int identificadorUnidadeGestora)throws SfingeApplicationException, HibernateException, SfingeHibernateException {//** a competencia pra fins de pegar o PPA
		
		AcaoPPA acao = null;
		
		// Competencia is matched through its numeroCompetencia property, not the raw column that
		// getAcaoPPACompetencia compares. The result is empty when no changed version exists, and
		// HibernateException reaches the caller unwrapped.
		return super.getHibernateSession().createCriteria(AcaoPPA.class)																									
																	  .add(Expression.eq("codigoAcao", new Long(codigoAcao)))
																	  .add(Expression.eq("competencia.numeroCompetencia", new Long(competencia)))
																	  .add(Expression.eq("tipoAcao.id", new Long(idTipoAcao)))
																	  .add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
																	  .add(Expression.not(Expression.eq("tipoAtualizacao.id", new Long(1))))
		   															  .list();
	}
		
}
