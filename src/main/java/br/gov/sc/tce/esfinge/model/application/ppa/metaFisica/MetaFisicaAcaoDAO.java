/*
 * Reads, inserts, updates and deletes MetaFisicaAcao rows through the Hibernate session inherited
 * from SfingeBusinessDAO, with every query and write scoped by the identificadorUnidadeGestora the
 * caller passes in. Most reads build SQL text in a StringBuffer and run it through createSQLQuery.
 * That call expands an alias written in braces into the mapped columns and turns each row into the
 * given entity class. A few methods use Criteria or HQL instead. HibernateException is wrapped in
 * SfingeApplicationException with code 1303 for reads, 1304 for insert, 1310 for update and 1309
 * for delete, except in three methods that declare it and let it propagate.
 */
package br.gov.sc.tce.esfinge.model.application.ppa.metaFisica;

import br.gov.sc.tce.esfinge.common.application.ppa.beans.AcaoPPA;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.MetaFisicaAcao;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.PlanoPluriAnual;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.Programa;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

/**
 * Classe que representa a persistencia do objeto MetaFisicaAcao com o HIBERNATE
 * 
 */
public class MetaFisicaAcaoDAO extends SfingeBusinessDAO {

	/**
	 * The session id is handed to the superclass, and every method here reaches the database only
	 * through getHibernateSession from that superclass.
	 */
	public MetaFisicaAcaoDAO(String sessionID) throws SfingeApplicationException,SfingeHibernateException {
		super(sessionID);
	}
	
	public List getUnidade(int identificadorUnidadeGestora) throws SfingeApplicationException,SfingeHibernateException
		{
		  try
		   {
			  List unidades = new ArrayList();
			  StringBuffer sql = new StringBuffer();
				
			  // This is HQL over the mapped entity, not SQL, so identificadorUnidadeGestora must
			  // be a mapped property name rather than a column name.
			  sql.append("select metafisicaacao from MetaFisicaAcao metafisicaacao ");
			  sql.append("where metafisicaacao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			  // Session.iterate in Hibernate 2 fetches the identifiers first and loads each entity
			  // as next() is called. The loop copies everything into a plain list, so the caller
			  // gets a fully loaded List instead of a live iterator.
			  Iterator it = super.getHibernateSession().iterate(sql.toString());
			  while(it.hasNext()){
			  	unidades.add(it.next());
			  }
				
			  return unidades;	
		   }
		  catch(HibernateException e) 
		   {
	  		throw new SfingeApplicationException(1303L, e);    
		   }
		}
	
	// Busca as metas fisicas de uma ação da ldo, exceto as excluidas
	public List getUnidadePorAcaoLdo (long idAcaoPPA, int identificadorUnidadeGestora) throws SfingeApplicationException,SfingeHibernateException
	{
	  try
	   {
		  List unidades = null;
		  StringBuffer sql = new StringBuffer();
			
		  // The {metaFisica.*} placeholder is expanded by Hibernate using the alias "metaFisica"
		  // given to createSQLQuery below. The FROM alias must match that name exactly.
		  sql.append("SELECT {metaFisica.*} from MetaFisicaAcao metaFisica ");
		  sql.append("WHERE metaFisica.identificadorUnidadeGestora = " + identificadorUnidadeGestora + " ");
		  sql.append("AND metaFisica.identificadorAcaoPPA = " + idAcaoPPA + " ");
		  sql.append("AND metaFisica.identificadorTipoatualizacao <> 2 ");
		  // Each row is keyed as description, a dash and the action id. A row is dropped when any
		  // row of the same action with type 3 has the same key. Example: for action 10, if a
		  // type-3 row with unit "km" exists, every "km" row of action 10 (key "km-10") is
		  // excluded, not just the type-3 one.
		  sql.append("AND metaFisica.descricaounidademedida || '-' || metaFisica.identificadorAcaoPPA not in ( ");
		  sql.append("SELECT meta.descricaounidademedida || '-' || meta.identificadorAcaoPPA FROM MetaFisicaAcao meta ");
		  sql.append("WHERE meta.identificadorTipoatualizacao = 3 ");
		  sql.append("AND meta.identificadorAcaoPPA = " + idAcaoPPA + ")");
		  
		  // The returned list is whatever Hibernate produces. It is empty, never null, when
		  // nothing matches.
		  Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "metaFisica", MetaFisicaAcao.class);
		  unidades = sqlQuery.list();		 
		  
		  return unidades;
	   }
	  catch(HibernateException e) 
	   {
	  	e.printStackTrace();
		throw new SfingeApplicationException(1303L, e);    
	   }
	}
	
	
	public List getUnidadeDistinta(int competenciaAtual, int identificadorUnidadeGestora) throws SfingeApplicationException,SfingeHibernateException
	{
	  try
	   {
		   List unidades = new ArrayList();
		   StringBuffer sql = new StringBuffer();
		   
		   // The result is the latest row, by highest identificador, per unit description.
		   // Example: if "km" has rows 4 and 9 that both pass the filters, only row 9 is returned.
		   sql.append("SELECT {metafisicaacao.*} ");
		   sql.append("FROM MetaFisicaAcao metafisicaacao, ");
		   sql.append("(SELECT DISTINCT descricaoUnidadeMedida, MAX(identificador) ");
		   // Candidate rows must belong to this unit and competence and point to a TextoJuridico
		   // with indicativoLeiOriginal true, type 5 and natureza 1 in the same unit.
		   sql.append("FROM MetaFisicaAcao m, TextoJuridico t ");
		   sql.append("Where m.identificadorUnidadeGestora = " + identificadorUnidadeGestora + " ");
		   sql.append("and   m.competencia = " + competenciaAtual + " ");
		   sql.append("and   m.identificadorTextoJuridico = t.identificador ");
		   sql.append("and   t.indicativoLeiOriginal = true ");
		   sql.append("and   t.identificadorTipoTextoJuridico = 5 ");
		   sql.append("and   t.identificadorTipoNatureza = 1 ");
		   sql.append("and   t.identificadorUnidadeGestora = " + identificadorUnidadeGestora + " ");
		   // Não deve trazer as metas fisicas que foram excluidas
		   sql.append("and   m.descricaoUnidadeMedida NOT IN ( ");
		   // The exclusion works on the description alone across the whole unit and competence.
		   // One type-3 row for "km" removes "km" from the result even if its other rows come from
		   // a matching text.
		   sql.append("SELECT mf.descricaoUnidadeMedida FROM MetaFisicaAcao mf ");
		   sql.append("Where mf.identificadorUnidadeGestora = " + identificadorUnidadeGestora + " ");
		   sql.append("and   mf.competencia = " + competenciaAtual + " ");
		   sql.append("and   mf.identificadorTipoAtualizacao = 3) ");
		   sql.append("group by m.descricaoUnidadeMedida) metaFisicaTxt ");
		   // The outer join on both description and identificador selects the one full row behind
		   // each maximum.
		   sql.append("WHERE metafisicaacao.descricaoUnidadeMedida = metaFisicaTxt.descricaoUnidadeMedida ");
		   sql.append("and metafisicaacao.identificador = metaFisicaTxt.identificador ");
		   sql.append("and metafisicaacao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
		   		
		   // The alias passed here, "metafisicaacao", must match the {metafisicaacao.*}
		   // placeholder, or Hibernate cannot map the columns.
		   Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),"metafisicaacao",MetaFisicaAcao.class);
		   return sqlQuery.list();
	   }
	  catch(HibernateException e) 
	   {
	  	throw new SfingeApplicationException(1303L, e);    
	   }
	}
	

	
	
		
	/**
	 * Retorna lista de identificadores de acao ppa
	 * 
	 * @return List
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getIdentificadorAcaoPPA(int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		
		try {			
		
		List retorno  = null;
		
		// The query returns whole AcaoPPA entities, not bare ids, because {ID.*} expands to every
		// mapped column. The table is named directly, so it must match the database table name.
		String sql = "SELECT {ID.*} FROM ACAOPPA {ID} WHERE ID.identificadorUnidadeGestora = " + identificadorUnidadeGestora;		
		Query sqlQuery = super.getHibernateSession().createSQLQuery(sql, "ID", AcaoPPA.class);				
		retorno = sqlQuery.list();
		
		return retorno;
		
		} catch(HibernateException e) {
		throw new SfingeApplicationException(1303L, e);
		}
		
	}
	
	/**
	 * Retorna lista de identificadores de programa
	 * 
	 * @return List
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getIdentificadorPrograma(int identificadorUnidadeGestora) throws SfingeHibernateException,SfingeApplicationException {
		
		try {
		
		List retorno = null;
		
		// As with the action query, this returns whole Programa entities of the unit, not just
		// their identifiers.
		String sql = "SELECT {ID.*} FROM PROGRAMA {ID} WHERE ID.identificadorUnidadeGestora = " + identificadorUnidadeGestora;		
		Query sqlQuery = super.getHibernateSession().createSQLQuery(sql, "ID", Programa.class);							
		retorno = sqlQuery.list();
										
		return retorno;
				
		} catch(HibernateException e) {
		throw new SfingeApplicationException(1303L, e);
		}
		
	}
	
	
	
	/**
	 * Retorna lista de identificadores de ppa
	 * 
	 * @return List
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getIdentificadorPpa(int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		
		try {
		
		List retorno ;
		
		// Returns whole PlanoPluriAnual entities for the unit. An empty list means the unit has no
		// plan rows.
		String sql = "SELECT {ID.*} FROM PLANOPLURIANUAL {ID} WHERE ID.identificadorUnidadeGestora = " + identificadorUnidadeGestora;		
		Query sqlQuery = super.getHibernateSession().createSQLQuery(sql, "ID", PlanoPluriAnual.class);	
		retorno = sqlQuery.list();	
		
		return retorno;
		
		} catch(HibernateException e) {
		throw new SfingeApplicationException(1303L, e);
		}
		
	}
	
	/**
	 * Retorna lista de identificadores de texto juridico
	 * 
	 * @return List
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getIdentificadorTextoJuridico(int identificadorUnidadeGestora) throws SfingeApplicationException,SfingeHibernateException {
		try{
		
		List retorno  = null;
		
		// Returns whole TextoJuridico entities for the unit. Nothing here filters by text type, so
		// every legal text of the unit is included.
		String sql = "SELECT {ID.*} FROM TEXTOJURIDICO {ID} WHERE ID.identificadorUnidadeGestora = " + identificadorUnidadeGestora;
		
		Query sqlQuery = super.getHibernateSession().createSQLQuery(sql, "ID", TextoJuridico.class);
		retorno = sqlQuery.list();
		
		return retorno;
		
		} catch(HibernateException e) {
		throw new SfingeApplicationException(1303L, e);
		}
		
	}	
	
	/**
	 * Retorna a lista de MetaFisicaAcao por id acao PPA.
	 * 
	 * @return List
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public List getListMetaFisicaPorAcao(long idAcaoPPA, int identificadorUnidadeGestora) throws SfingeHibernateException,SfingeApplicationException{
		try
		{
		List retorno = null;
		StringBuffer sql = new StringBuffer();
		
		// The join with TextoJuridico keeps only the action's metas whose text has
		// indicativoLeiOriginal true, type 5 and natureza 1. Unlike getMetaFisicaPorAcao, metas
		// tied to any other kind of text are left out.
		sql.append("SELECT {metafisicaacao.*} FROM MetaFisicaAcao {metafisicaacao}, TextoJuridico texto ");
		sql.append("WHERE metafisicaacao.identificadorAcaoPpa = " + idAcaoPPA);
		sql.append(" AND  metafisicaacao.identificadorTextoJuridico = texto.identificador");
		sql.append(" AND  texto.indicativoLeiOriginal = true");
		sql.append(" AND  texto.identificadorTipoTextoJuridico = 5");
		sql.append(" AND  texto.identificadorTipoNatureza = 1");
		// Both the meta and the joined text are filtered by unit, so a text from another unit
		// never qualifies.
		sql.append(" AND  metafisicaacao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
		sql.append(" AND  texto.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

		Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "metafisicaacao", MetaFisicaAcao.class);
		retorno = sqlQuery.list();
		
		return retorno;
		}
		catch(HibernateException e)
		{
		throw new SfingeApplicationException(1303L , e);
		}	
		
	}
	
	/**
	 * Retorna a lista de MetaFisicaAcao por id plano pluri anual.
	 * 
	 * @return List
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public List getListMetaFisicaAlteracaoPPA(long idPPA, int identificadorUnidadeGestora) throws SfingeHibernateException,SfingeApplicationException{
		
		try
		{
			// Criteria uses entity property names, not columns. The nested
			// createCriteria("textojuridico") joins the association, so the plan id and the
			// leiOriginal=false test apply to the related TextoJuridico, while the unit test
			// applies to the meta.
			return super.getHibernateSession().createCriteria(MetaFisicaAcao.class)
				.add( Expression.eq( "identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
				.createCriteria("textojuridico")
					.add(Expression.eq("identificadorPlanoPluriAnual", new Long(idPPA)))
					.add( Expression.eq( "leiOriginal", new Boolean(false) ) ).list();
		}
		catch(HibernateException e)
		{
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	/**
	 * Retorna a lista de MetaFisicaAcao a partir do texto juridico.
	 * 
	 * @return List
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public List getListMetaFisicaTextoLegal(long identificador, int identificadorUnidadeGestora) throws SfingeHibernateException,SfingeApplicationException{
		
		try
		{
		List lstMetaFisica = null;
		StringBuffer sql = new StringBuffer();
		
		// The result is the metas of the given text, and only if that text is type 5 and natureza
		// 1. The innermost subquery finds the text's plan, the middle one collects ids of metas on
		// type 5, natureza 1 texts of that plan, and the outer filter keeps those whose text is
		// the given one. Example: text 7 of plan 2 with type 5 gives its metas, while a text of
		// another type gives an empty list.
		sql.append("SELECT {metafisicaacao.*} FROM MetaFisicaAcao metafisicaacao");
		sql.append(" WHERE metafisicaacao.identificador IN (");
		sql.append(" SELECT m.identificador FROM MetaFisicaAcao m, TextoJuridico t");
		sql.append(" WHERE m.identificadorTextoJuridico = t.identificador");
		sql.append(" AND   t.identificadorTipoTextoJuridico = 5");
		sql.append(" AND   t.identificadorTipoNatureza = 1");
		sql.append(" AND   t.identificadorPlanoPluriAnual = ");
		sql.append(" ( SELECT textoJuridico.identificadorPlanoPluriAnual ");
		sql.append(" FROM TextoJuridico textoJuridico WHERE textoJuridico.identificador = " + identificador);
		// If the given text does not exist in this unit, the scalar subquery yields no value, the
		// plan comparison matches nothing, and the list is empty.
		sql.append(" AND   textoJuridico.identificadorUnidadeGestora = " + identificadorUnidadeGestora + " ) ) ");
		sql.append(" AND   metafisicaacao.identificadorTextoJuridico = " + identificador);
		sql.append(" AND   metafisicaacao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

		Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "metafisicaacao", MetaFisicaAcao.class);
		lstMetaFisica = sqlQuery.list();

		return lstMetaFisica;
		
		}
		catch(HibernateException e)
		{
		throw new SfingeApplicationException(1303L , e);
		}
	}
	
	
	/**
	 * Retorna MetafisicaAcao Por ID
	 * @param idMetaFisicaAcao
	 * @return List
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public List getMetaFisicaAcaoPorID( long idMetaFisicaAcao, int identificadorUnidadeGestora )
	throws SfingeHibernateException, SfingeApplicationException
	{
		try
		{
		StringBuffer sql = new StringBuffer();
		
		sql.append("SELECT {metafisicaacao.*} FROM MetaFisicaAcao {metafisicaacao} ");
		// The column names are unqualified, which works because only one table is queried. A List
		// is returned, so callers get an empty list rather than null when the id is absent.
		sql.append("WHERE Identificador = " + idMetaFisicaAcao);
		sql.append(" And identificadorUnidadeGestora = " + identificadorUnidadeGestora);

		Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "metafisicaacao", MetaFisicaAcao.class);
		
		return sqlQuery.list();

		}catch(HibernateException e){
		throw new SfingeApplicationException(1303L, e);		
		}

	}
	
	
	/**
	 * Retorna MetaFisicaAcao por competencia
	 * @param idCompetencia
	 * @return List
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public List getMetaFisicaAcaoPorCompetencia( long idCompetencia, int identificadorUnidadeGestora ) throws SfingeHibernateException, SfingeApplicationException
	{
		try
		{
		StringBuffer sql = new StringBuffer();
		
		sql.append("SELECT {metafisicaacao.*} FROM MetaFisicaAcao {metafisicaacao} ");
		// This returns the same rows as getListMetaFisicaAcaoPorCompetencia: all metas of one
		// competence in the unit, with no type or text filter.
		sql.append("WHERE  Competencia = " + idCompetencia);
		sql.append(" AND   identificadorUnidadeGestora = " + identificadorUnidadeGestora);

		Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "metafisicaacao", MetaFisicaAcao.class);
		
		return sqlQuery.list();

		}catch(HibernateException e){
		throw new SfingeApplicationException(1303L, e);		
		}

	}
	
	
	/**
	 * Retorna a lista de MetaFisicaAcao da maior publicação.
	 * 
	 * @param idAcaoPPA
	 * @return List
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getListMetaFisicaMaiorPublicacao(long idAcaoPPA, int identificadorUnidadeGestora) throws SfingeHibernateException,SfingeApplicationException{
		
		try
		{
		StringBuffer sql = new StringBuffer();
        
        // The derived table computes, for each unit description, the latest publication date of
        // any text carrying a meta of this unit, across all actions. The outer part keeps this
        // action's metas with that description whose own text has a publication on exactly that
        // date.
        sql.append("SELECT {metafisicaacao.*} FROM MetaFisicaAcao metafisicaacao, TextoJuridico, Publicidade publicidade, ");
        sql.append("(Select  Max(dataPublicacao), descricaoUnidadeMedida ");
        sql.append("From Publicidade publicidade, MetaFisicaAcao ");
		sql.append("Where MetaFisicaAcao.identificadorTextoJuridico = publicidade.identificadorTextoJuridico And "); 
		sql.append("MetaFisicaAcao.identificadorUnidadeGestora = " + identificadorUnidadeGestora + " And ");
		sql.append("publicidade.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
        // Because the maximum is taken over all actions, a later publication for the same
        // description under another action can leave this action with no row for that description.
        sql.append(" group by descricaoUnidadeMedida) metaFisicaTxt ");
		sql.append("WHERE metafisicaacao.identificadorAcaoPPA = " + idAcaoPPA + " And ");
		sql.append("metafisicaacao.identificadorUnidadeGestora = " + identificadorUnidadeGestora + " And ");
		sql.append("metafisicaacao.descricaoUnidadeMedida = metaFisicaTxt.descricaoUnidadeMedida And "); 
		sql.append("TextoJuridico.identificador = metafisicaacao.IdentificadorTextoJuridico And ");
		sql.append("publicidade.DataPublicacao = metaFisicaTxt.DataPublicacao And ");
		sql.append("publicidade.IdentificadorTextoJuridico = TextoJuridico.Identificador And ");
		sql.append("TextoJuridico.identificadorUnidadeGestora = " + identificadorUnidadeGestora + " And ");
		sql.append("publicidade.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
		
		Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "metafisicaacao", MetaFisicaAcao.class);
		return sqlQuery.list();
		
		}
		catch(HibernateException e)
		{
		throw new SfingeApplicationException(1303L , e);
		}
	}
	
    
    /**
     * Returns true when at least one row matches, whatever the count. The meta must carry a
     * non-null AcaoPPA and TextoJuridico, because their getters are dereferenced while the SQL is
     * built. HibernateException is not wrapped here.
     */
    public boolean verificaExistenciaMetaFisica(MetaFisicaAcao metaFisica, int identificadorUnidadeGestora) throws HibernateException,SfingeHibernateException
    {
        StringBuffer sql = new StringBuffer();
        
        sql.append("select {metaFisica.*} from MetaFisicaAcao metaFisica, AcaoPPA acao, TextoJuridico texto");
        sql.append(" where metaFisica.identificadorAcaoPPA = " + metaFisica.getAcaoPPA().getId());
        // The acao table is matched only by codigoAcao and unit, not joined to the meta. The check
        // therefore also needs some AcaoPPA with that code to exist in the unit.
        sql.append(" and   acao.codigoAcao = " + metaFisica.getAcaoPPA().getCodigoAcao());
        // A descricao e informada pelo usuario, por isso vai como parametro
        sql.append(" and   metaFisica.descricaoUnidadeMedida = :descricaoUnidadeMedida");
        sql.append(" and   metaFisica.identificadorTextoJuridico = texto.identificador");
        // Metas are matched within the plan of the given meta's text, so the same description
        // under a different text of the same plan still counts as existing.
        sql.append(" and   texto.identificadorPlanoPluriAnual = " + metaFisica.getTextojuridico().getIdentificadorPlanoPluriAnual());
        sql.append(" and   metaFisica.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
		sql.append(" and   acao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
		sql.append(" and   texto.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

        Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "metaFisica", MetaFisicaAcao.class);
        // The named parameter is bound after the query is created and before list() runs. Leaving
        // it unbound would make Hibernate fail when executing.
        query.setString("descricaoUnidadeMedida", metaFisica.getDescricaounidademedida());

        if (query.list().size() > 0)
    		return true;
    	else
    		return false;
    }


	/**
	 * Inclui MetaFisicaAcao com a referencia a mudanca legal.
	 * 
	 * @param metafisicaacao
	 * @return MetaFisicaAcao
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public MetaFisicaAcao incluirUnidade(MetaFisicaAcao metafisicaacao, int identificadorUnidadeGestora) throws SfingeApplicationException,SfingeHibernateException
	{
	  // The meta is saved first through the superclass with the unit id. Its text is then written
	  // only when it carries a plan id. The meta must have a non-null text, or the plan check
	  // throws NullPointerException after the save.
	  try
	   {
		// Metas fisicas da lei
		TextoJuridico texto = metafisicaacao.getTextojuridico();

		super.salvar(metafisicaacao, identificadorUnidadeGestora);
	
		// saveOrUpdateCopy copies the text's state onto a persistent instance and returns that
		// instance. The return value is discarded, so the caller's texto object is not itself made
		// persistent by this call.
		if (texto.getIdentificadorPlanoPluriAnual() != null)
			super.getHibernateSession().saveOrUpdateCopy(texto);

		return metafisicaacao;
	   }
	  catch(HibernateException e) 
	   {
		// Failures in either write are reported with code 1304.
		throw new SfingeApplicationException(1304L, e);    
	   }
	}
	
		
	/**
	 * Altera a MetaFisicaAcao. 
	 * 
	 * @param metaFisicaAcao
	 * @return MetaFisicaAcao
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public MetaFisicaAcao alterarMetaFisica( MetaFisicaAcao metaFisicaAcao, int identificadorUnidadeGestora)
		throws SfingeHibernateException, SfingeApplicationException
	{
		try{
		// The superclass update receives the unit id along with the entity, and any
		// HibernateException becomes code 1310.
		super.update(metaFisicaAcao, identificadorUnidadeGestora);
		
		return metaFisicaAcao;
		
		} catch(HibernateException e) {
		throw new SfingeApplicationException(1310L, e);
		}
	
	}
	
	/**
	 * Exclui a MetaFisicaAcao.
	 * 
	 * @param idMetaFisicaAcao
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public void excluirMetaFisica(long idMetaFisicaAcao, int identificadorUnidadeGestora) throws SfingeHibernateException,SfingeApplicationException

	{
		try{

		// Session.delete(String) runs this HQL, loads each matching object and deletes it one by
		// one. When no row matches, nothing is deleted and no error is raised.
		String sql  = "select metafisicaacao from MetaFisicaAcao metafisicaacao where Identificador = " + idMetaFisicaAcao;
		sql = sql + " and identificadorUnidadeGestora = " + identificadorUnidadeGestora;		
		getHibernateSession().delete(sql);
		
		} catch(HibernateException e) {
		throw new SfingeApplicationException(1309L, e);
		}
	}
	
	/**
	 * Exclusao em cascata de MetaFisicaAcao pelo identificador de AcaoPPA
	 * @param idAcaoPPA
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public void excluirMetaFisicaPorAcaoPPA(long idAcaoPPA, int identificadorUnidadeGestora) throws SfingeHibernateException,SfingeApplicationException
	{
		try{

		// Every meta of the action in this unit is removed in one call. Callers that delete the
		// action itself rely on this to clear its metas.
		String sql  = "select metaFisica from MetaFisicaAcao metaFisica where identificadorAcaoPpa = " + idAcaoPPA;
		sql = sql + " and identificadorUnidadeGestora = " + identificadorUnidadeGestora;		
		getHibernateSession().delete(sql);
		
		} catch(HibernateException e) {
		throw new SfingeApplicationException(1309L, e);
		}
	}

	
	public List getListMetaFisicaAcaoPorTextoJuridico(long identificador, int identificadorUnidadeGestora)	throws SfingeApplicationException, SfingeHibernateException
	{
		try
		{
		StringBuffer sql = new StringBuffer();
		
		// All metas of the text in the unit are returned. Unlike getListMetaFisicaTextoLegal, no
		// check is made on the text's type or natureza.
		sql.append("SELECT {metaFisicaAcao.*} FROM MetaFisicaAcao {metaFisicaAcao} ");
		sql.append(" WHERE metaFisicaAcao.identificadorTextoJuridico = " + identificador);
		sql.append(" And metaFisicaAcao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
		
		Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "metaFisicaAcao", MetaFisicaAcao.class);
		
		return sqlQuery.list();
		}
		catch(HibernateException e)
		{
		throw new SfingeApplicationException(1303L  , e);
		}
	}
	
	/**
	 * Retorna uma lista de MetaFisicaAcao de acordo com o id acao PPA.
	 * 
	 * @param idAcaoPPA
	 * @return List
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getMetaFisicaAcaoIdAcaoPPA(long idAcaoPPA, long competencia, int identificadorUnidadeGestora ) throws SfingeApplicationException, SfingeHibernateException
	{
		try
		{
		
		StringBuffer sql = new StringBuffer();

		// Action and competence are both required to match. With the unit filter, the result is
		// all metas of that action for one competence.
		sql.append("SELECT {metaFisicaAcao.*} FROM MetaFisicaAcao metaFisicaAcao ");
		sql.append("WHERE IdentificadorAcaoPPA = " + idAcaoPPA);
		sql.append(" AND competencia = " + competencia);		
		sql.append(" AND identificadorUnidadeGestora = " + identificadorUnidadeGestora);
		
		Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "metaFisicaAcao", MetaFisicaAcao.class);
						
		return sqlQuery.list();
		}
		catch(HibernateException e)
		{
		throw new SfingeApplicationException(1303L  , e);
		}		
	}
	
	/**
	 * Prepara uma Query em SQL de MetaFisicaAcao por Competencia.
	 * 
	 * @param competencia
	 * @return List
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
    public List getListMetaFisicaAcaoPorCompetencia(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
    {
        try
        {
        StringBuffer sql = new StringBuffer();
        
        // The competence is compared as a long even though getUnidadeDistinta receives it as an
        // int. Both are concatenated into the SQL text the same way.
        sql.append("SELECT {metaFisicaAcao.*} FROM MetaFisicaAcao {metaFisicaAcao} ");
        sql.append(" WHERE metaFisicaAcao.competencia = " + competencia);
        sql.append(" And metaFisicaAcao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            
        Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "metaFisicaAcao", MetaFisicaAcao.class);
            
        return sqlQuery.list();
        }
        catch(HibernateException e)
        {
        throw new SfingeApplicationException(1303L  , e);
        }
    }
    
	/**
	 * Hibernate's uniqueResult returns null when nothing matches and throws HibernateException
	 * when more than one row does. That exception, like any other, reaches the caller unwrapped.
	 */
	public MetaFisicaAcao getChaveUnica(String descricaoUnidadeMedida, long idAcaoPPA, long idTextoJuridico, long idTipoAtualizacao, int identificadorUnidadeGestora) throws SfingeApplicationException, HibernateException,SfingeHibernateException
	{
		MetaFisicaAcao meta = null;
            
        meta = (MetaFisicaAcao)super.getHibernateSession().createCriteria(MetaFisicaAcao.class)
   				 .add(Expression.eq("descricaounidademedida", descricaoUnidadeMedida))
   				 .add(Expression.eq("acaoPPA.id", new Long(idAcaoPPA)))
   				 .add(Expression.eq("textojuridico.id", new Long(idTextoJuridico)))
   				 .add(Expression.eq("tipoatualizacao.id",new Long(idTipoAtualizacao)))
   				 .add(Expression.eq("identificadorUnidadeGestora",new Integer(identificadorUnidadeGestora))).uniqueResult();
            
        return meta; 
    }

    
    
    public List listMetaFisicaAcaoMetaFisicaRealizada(AcaoPPA acaoPPA, int identificadorUnidadeGestora) throws HibernateException,SfingeHibernateException
    {
        StringBuffer sql = new StringBuffer();
        
        // For each description of the action, this returns the highest-id row whose type differs
        // from the type with codigoTipoAtualizacao 3. Example: "km" rows 3 (other type), 8 (code-3
        // type) and 12 (other type) give row 12. If row 12 were the code-3 type, row 3 would be
        // returned instead.
        sql.append("select {m.*} ");
        sql.append("from MetaFisicaAcao m ");
        sql.append("where m.identificador in(");
        sql.append("select max(m.identificador) ");
        // The join with TipoAtualizacao supplies the identifier to exclude. If no type has code 3,
        // the join yields nothing and the list is empty.
        sql.append("from MetaFisicaAcao m, TipoAtualizacao t ");
        sql.append("where m.identificadorAcaoPPA = " + acaoPPA.getId() + " ");
        sql.append("and m.identificadorUnidadeGestora = " + identificadorUnidadeGestora + " ");
        sql.append("and t.codigoTipoAtualizacao = 3 ");
        sql.append("and m.identificadorTipoAtualizacao <> t.identificador ");
        sql.append("group by m.identificadorAcaoPPA, m.descricaoUnidadeMedida) ");
        sql.append("and m.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
        
        // HibernateException is declared rather than wrapped, so callers must handle it
        // themselves.
        Query query = super.getHibernateSession().createSQLQuery(sql.toString(),"m",MetaFisicaAcao.class);
     

        return query.list();
    }
    
    public List getMetaFisicaPorAcao(long idAcaoPPA, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException{
		
        try
        {
		
		StringBuffer sql = new StringBuffer();
		
		// Every meta of the action in the unit is returned, whatever its text or type.
		// getListMetaFisicaPorAcao is the narrower variant filtered by text.
		sql.append("SELECT {metafisicaacao.*} FROM MetaFisicaAcao {metafisicaacao} ");
		sql.append("WHERE metafisicaacao.identificadorAcaoPpa = " + idAcaoPPA);
		sql.append(" AND  metafisicaacao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
	
		Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "metafisicaacao", MetaFisicaAcao.class);
		
		return sqlQuery.list();
        }
        catch(HibernateException e){
      	throw new SfingeApplicationException(1303L , e);
      }
	}
	
	public List getUnidadeMedidaAlteracaoPPA(AcaoPPA acaoPPA, long tipoAtualizacao, int identificadorUnidadeGestora) throws SfingeApplicationException,SfingeHibernateException
	{
	  try
	   {
		   List retorno = new ArrayList();
		   
		   StringBuffer sql = new StringBuffer();
		   
		   // Any value other than 1 selects the per-action branch. With 1, the action is ignored
		   // and the whole unit is searched.
		   if (tipoAtualizacao != 1)
		   {
			   // The latest row per description of this action is taken by maximum identificador.
			   // If that latest row has type 3, the description is omitted entirely rather than
			   // falling back to an earlier row. acaoPPA must be non-null on this branch.
			   sql.append("SELECT {metaFisicaAcao.*} FROM  MetaFisicaAcao metaFisicaAcao ");
			   sql.append("where metaFisicaAcao.identificador in ( ");
			   sql.append("SELECT MAX(metaFisicaAux.identificador) FROM MetaFisicaAcao metaFisicaAux ");
			   sql.append("WHERE metaFisicaAux.identificadorAcaoPPA = " + acaoPPA.getId() + " ");
			   sql.append("group by metaFisicaAux.descricaoUnidadeMedida) ");
			   sql.append("and metaFisicaAcao.identificadorTipoatualizacao <> 3 ");
			   sql.append("and metaFisicaAcao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
		   }
		   else
		   {
			   // With type 1 the result spans every action of the unit: one row per description,
			   // the one with the highest identificador. Example: "km" rows 5 under action 10 and
			   // 11 under action 20 give only row 11.
			   sql.append("SELECT {metaFisicaAcao.*} ");
			   sql.append("FROM MetaFisicaAcao metaFisicaAcao, ");
			   sql.append("(SELECT DISTINCT descricaoUnidadeMedida, MAX(identificador) ");
			   sql.append("FROM MetaFisicaAcao m ");
			   sql.append("Where m.identificadorUnidadeGestora = " + identificadorUnidadeGestora + " " );
			   sql.append("group by m.descricaoUnidadeMedida) metaFisicaTxt ");
			   sql.append("WHERE metaFisicaAcao.descricaoUnidadeMedida = metaFisicaTxt.descricaoUnidadeMedida ");
			   sql.append("and metaFisicaAcao.identificador = metaFisicaTxt.identificador ");	   
			   sql.append("and metaFisicaAcao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
		   }
		   		
		   Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),"metaFisicaAcao",MetaFisicaAcao.class);
		   return sqlQuery.list();
	   }
	  catch(HibernateException e) 
	   {
	  	e.printStackTrace();
		throw new SfingeApplicationException(1303L, e);    
	   }
	}
	   
	
	/**
	 * Retorna uma MetaFisicaAcao originada da Nova Criacao
	 * (tipo de atualizacao com identificador 1).
	 * 
	 * @param descricaounidademedida
	 * @param identificadorAcaoPPA
	 * @param identificadorUnidadeGestora
	 * @return MetaFisicaAcao
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public MetaFisicaAcao getMetaFisicaAcaoCriacao(String descricaounidademedida, int identificadorAcaoPPA, int identificadorUnidadeGestora)
	    throws SfingeHibernateException, SfingeApplicationException
	{
		// The action id arrives as an int and is widened to Long to match the mapped identifier
		// type. uniqueResult yields null when no type-1 meta matches, and throws when several do.
		// The error is then printed and wrapped as code 1303.
		try
		{
		// Origem TipoAtualizacao - Identificador 1
		Criteria criteria = super.getHibernateSession().createCriteria(MetaFisicaAcao.class)
			.add( Expression.eq( "descricaounidademedida", descricaounidademedida ) )
			.add( Expression.eq( "acaoPPA.id", new Long(identificadorAcaoPPA)) )
			.add( Expression.eq( "tipoatualizacao.id", new Long(1)) )
			.add( Expression.eq( "identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)) );
		
		return (MetaFisicaAcao) criteria.uniqueResult();
		}
		catch(HibernateException e)
		{
			e.printStackTrace();
			throw new SfingeApplicationException(1303L  , e);
		}	
	}

}
