/*
 * Reads and writes Dotacao records through the Hibernate session obtained from SfingeBusinessDAO,
 * and every query or write carries an identificadorUnidadeGestora so results stay within one
 * managing unit. Lookups use three styles: HQL through iterate, native SQL through createSQLQuery
 * with the {dotacao.*} alias mapped to Dotacao, and Criteria built from Expression restrictions.
 * Each method except getChaveUnicaCadastro wraps HibernateException in SfingeApplicationException
 * with a numeric code: 1303 for most reads, and 150, 1304, 1310 and 1309 for the id lookup,
 * insert, update and delete. The sessionID given to the constructor goes to the superclass, which
 * supplies getHibernateSession() to every method.
 */
package br.gov.sc.tce.esfinge.model.application.loa.dotacao;

import br.gov.sc.tce.esfinge.common.application.loa.beans.Dotacao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.ElementoDespesa;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

/**
 * Acesso a dados do cadastro de dotacoes do sistema
 */
public class DotacaoDAO extends SfingeBusinessDAO {

	/**
	 * The sessionID goes to SfingeBusinessDAO before any query can run, so an instance is tied to
	 * that one session for its life.
	 */
	public DotacaoDAO(String sessionID) throws SfingeApplicationException,
			SfingeHibernateException {
		super(sessionID);
	}

	/**
	 * Recupera todas as dotacoes da unidade gestora cadastradas no banco de dados 
	 *
	 * @return List todas as dotacoes do tipo <code> Dotacao </code>
	 * @exception SfingeHibernateException gerada provavel falha de com o banco de dados causada pelo 
	 * Hibernate 
	 * @exception SfingeApplicationException gerada quando ocorre falha na consulta
	 * 
	 * @see Dotacao
	 */
	public List getDotacao(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		// The list starts empty, so a unit with no dotacoes yields an empty list rather than null.
		List list = new ArrayList();
		try {
			// iterate runs HQL and yields entities one at a time; the loop copies them into an
			// ArrayList so the caller gets a plain List.
			Iterator it = super.getHibernateSession().iterate("select dotacao from Dotacao dotacao where dotacao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			while (it.hasNext()) {
				list.add(it.next());
			}
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
		return list;
	}

	/**
	 * Metodo que pesquisa todas as dotacoes iniciais (codigo de origem = 1)
	 * do projeto atividade passado no paramentro 
	 * @param idProjeto Long - identificador do projeto
	 * @param idUnidadeOrcamentaria Long - identificar da unidade orcamentaria
	 * @return lista de Dotacoes do projeto / orcamento passado no parametro 
	 * */
	public List getListDotacao(long idProjeto, long idUnidadeOrcamentaria, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		// On success this list is replaced by the query result; on failure the method throws, so
		// this initial list is only a default.
		List dotacao = new ArrayList(); 

		try {
			StringBuffer sql = new StringBuffer();  
			sql.append("SELECT {dotacao.*} FROM Dotacao dotacao, OrigemDotacao origem ");
			sql.append("WHERE dotacao.IdentificadorProjetoAtividade = " + idProjeto);
			sql.append(" AND  dotacao.IdentificadorUnidadeOrcamentaria = " + idUnidadeOrcamentaria);
			sql.append(" AND  dotacao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" AND  dotacao.identificadorOrigemDotacao = origem.identificador");
			// Only rows whose origin code is 1 survive; the code is compared in OrigemDotacao, not
			// the identifier stored in Dotacao.
			sql.append(" AND  origem.codigoOrigemDotacao = 1");

			// The alias-and-class form of createSQLQuery turns each row into a Dotacao entity
			// instead of an Object array.
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "dotacao", Dotacao.class);
			dotacao = sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}     

		return dotacao;
	}


	/**
	 * Returns every dotacao of one unidade orcamentaria within the managing unit, with no filter
	 * on origin or projeto atividade.
	 */
	public List getListDotacaoPorUnidadeOrcamentaria(long idUnidadeOrcamentaria, boolean isCommit, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		List dotacao = new ArrayList(); 

		try {
			StringBuffer sql = new StringBuffer();  
			sql.append("SELECT {dotacao.*} FROM Dotacao dotacao ");
			// Column names are unqualified here, which works because Dotacao is the only table in
			// the FROM clause.
			sql.append("WHERE IdentificadorUnidadeOrcamentaria = " +idUnidadeOrcamentaria);
			sql.append(" AND identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "dotacao", Dotacao.class);
			dotacao = sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}     

		return dotacao;
	}

	/**
	 * Same pattern as the previous method, filtered by projeto atividade instead of unidade
	 * orcamentaria.
	 */
	public List getListDotacaoPorProjetoAtividade(long idProjetoAtividade, boolean isCommit, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		List dotacao = new ArrayList(); 

		try {
			StringBuffer sql = new StringBuffer();  
			sql.append("SELECT {dotacao.*} FROM Dotacao dotacao ");
			sql.append("WHERE IdentificadorProjetoAtividade = " +idProjetoAtividade);
			sql.append(" AND identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "dotacao", Dotacao.class);
			dotacao = sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}     

		return dotacao;
	}


	/**
	 * Recupera dotacao de acordo com o id passado
	 *
	 * @param idDotacao long identificador da dotacao
	 * @exception SfingeApplicationException gerada quando ha algum problema na consulta
	 * ao banco de dados
	 */
	public List getDotacaoId(long idDotacao, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		List lstDotacao = new ArrayList();
		try {
			StringBuffer strSql = new StringBuffer();

			strSql.append("select dotacao from Dotacao dotacao ");
			// This is HQL, so it uses the mapped property id, whereas the native SQL in
			// getDotacao(long, int) uses the column Identificador.
			strSql.append("where dotacao.id = " + idDotacao);
			strSql.append(" AND dotacao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Iterator it = super.getHibernateSession().iterate(strSql.toString());
			if (it.hasNext()) {
				lstDotacao.add(it.next());
			}
		} catch (HibernateException e) {
			// Unlike the other reads, a failure here is reported with code 150.
			throw new SfingeApplicationException(150, e);
		}
		return lstDotacao;
	}

	/**
	 * Inclui uma nova dotacao na base de dados 
	 * 
	 * @param dotacao <code>Dotacao</code>
	 * @return Dotacao <code>Dotacao</code>
	 * @throws SfingeHibernateException gerada quando ocorre algum problema no Hibernate 
	 * @throws SfingeApplicationException gerada quando ocorre alguma falha de conexao com o banco de dados 	 
	 */
	public Dotacao incluirDotacao(Dotacao dotacao, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			// salvar receives the unit id along with the entity; the same instance passed in is
			// returned, not a reloaded copy.
			super.salvar(dotacao, identificadorUnidadeGestora);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304, e);
		}
		return dotacao;
	}

	/**
	 * Altera dados de uma dotacao pré existente 
	 * 
	 * @param dotacao <code>Dotacao</code>
	 * @return Dotacao <code>Dotacao</code>
	 * @throws SfingeHibernateException gerada quando ocorre algum problema no Hibernate 
	 * @throws SfingeApplicationException gerada quando ocorre alguma falha de conexao com o banco de dados 	 
	 */
	public Dotacao alterarDotacao(Dotacao dotacao, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			// Mirrors incluirDotacao but goes through update; failures use code 1310.
			super.update(dotacao, identificadorUnidadeGestora);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1310, e);
		}
		return dotacao;
	}

	/**
	 * Exclui uma dotacao ja existente na base de dados
	 * 
	 * @param idDotacao long código da dotacao
	 * @throws SfingeHibernateException gerada quando ocorre algum problema no Hibernate 
	 * @throws SfingeApplicationException gerada quando ocorre alguma falha de conexao com o banco de dados 	 
	 */
	public void excluirDotacao(long idDotacao, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			// Session.delete(String) treats this text as an HQL query, loads every matching object
			// and deletes each one; an id outside the unit matches nothing, so nothing is deleted
			// and no error is raised.
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT dotacao FROM Dotacao dotacao ");
			sql.append("WHERE dotacao.id = " + idDotacao);
			sql.append(" AND dotacao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			super.getHibernateSession().delete(sql.toString());
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309, e);
		}
	} 



	/**
	 * Recupera uma dotacao de acordo com o identificador passador
	 * 
	 * @param identificador long
	 * @return  dotacao <code>Dotacao</code>
	 * @throws SfingeApplicationException caso ocorra alguma falha no framework ou na aplicacao 
	 * @throws SfingeHibernateException caso ocorra uma falha no Hibernate  
	 */
	public Dotacao getDotacao(long identificador, int identificadorUnidadeGestora)throws SfingeApplicationException, SfingeHibernateException {
		// getDotacao is overloaded: the int version lists a whole unit, this one returns a single
		// Dotacao, or null when no row matches.
		try {
			StringBuffer sql = new StringBuffer();

			sql.append("SELECT {dotacao.*} FROM Dotacao dotacao where Identificador = " + identificador);
			sql.append(" AND identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "dotacao", Dotacao.class);
			// Capping at one row keeps uniqueResult from failing even if the id and unit pair were
			// ever duplicated.
			sqlQuery.setMaxResults(1);
			return(Dotacao) sqlQuery.uniqueResult();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Recupera uma dotacao de acordo com chave unica para identifica-la 
	 * @return  dotacao <code>Dotacao</code>
	 * @throws SfingeApplicationException caso ocorra alguma falha no framework ou na aplicacao 
	 * @throws SfingeHibernateException caso ocorra uma falha no Hibernate
	 */
	public Dotacao getChaveUnica(long idOrigemDotacao,
			long idGrpNatDespesa,
			long idCategoriaEcDespesa,
			long idModalidadeAplicacao,
			long idElementoDespesa,
			long idProjetoAtividade,
			long idUnidadeOrcamentaria, int identificadorUnidadeGestora)throws SfingeApplicationException, SfingeHibernateException {
		// All eight restrictions together form the key; with no row cap, uniqueResult returns null
		// on no match and throws on more than one match, which is then wrapped as 1303.
		Dotacao dotacao = null;
		try {
			// Paths such as origemDotacao.id compare the identifier of each associated object; the
			// primitives are boxed because Expression.eq takes objects.
			dotacao = (Dotacao)super.getHibernateSession().createCriteria(Dotacao.class)
			.add(Expression.eq("origemDotacao.id", new Long(idOrigemDotacao)))
			.add(Expression.eq("grupoNaturezaDespesa.id", new Long(idGrpNatDespesa)))
			.add(Expression.eq("categoriaEconomicaDespesa.id", new Long(idCategoriaEcDespesa)))
			.add(Expression.eq("modalidadeAplicacao.id", new Long(idModalidadeAplicacao)))
			.add(Expression.eq("elementoDespesa.id", new Long(idElementoDespesa)))
			.add(Expression.eq("projetoAtividade.id", new Long(idProjetoAtividade)))
			.add(Expression.eq("unidadeOrcamentaria.id", new Long(idUnidadeOrcamentaria)))
			.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
			.uniqueResult();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
		return dotacao;
	}

	/**
	 * Recupera uma dotacao de acordo com chave unica para identifica-la 
	 * @return  dotacao <code>Dotacao</code>
	 * @throws SfingeApplicationException caso ocorra alguma falha no framework ou na aplicacao 
	 * @throws SfingeHibernateException caso ocorra uma falha no Hibernate
	 * @throws HibernateException 
	 */
	public Dotacao getChaveUnicaCadastro(long idOrigemDotacao,
			long idGrpNatDespesa,
			long idCategoriaEcDespesa,
			long idModalidadeAplicacao,
			ElementoDespesa elementoDespesa,
			long idProjetoAtividade,
			long idUnidadeOrcamentaria, int identificadorUnidadeGestora) throws SfingeApplicationException, 
			HibernateException, SfingeHibernateException {

		// Unlike getChaveUnica, this variant has no try block, so a HibernateException reaches the
		// caller unwrapped, which is why it is declared.
		Dotacao dotacao = null;
		Long idElementoDespesa=null;

		if(elementoDespesa!=null) {
			idElementoDespesa = new Long(elementoDespesa.getId()); 
		}

		dotacao = (Dotacao)super.getHibernateSession().createCriteria(Dotacao.class)
		.add(Expression.eq("origemDotacao.id", new Long(idOrigemDotacao)))
		.add(Expression.eq("grupoNaturezaDespesa.id", new Long(idGrpNatDespesa)))
		.add(Expression.eq("categoriaEconomicaDespesa.id", new Long(idCategoriaEcDespesa)))
		.add(Expression.eq("modalidadeAplicacao.id", new Long(idModalidadeAplicacao)))
		.add( idElementoDespesa!=null ? Expression.eq("elementoDespesa.id", idElementoDespesa):Expression.isNull("elementoDespesa.id"))
		.add(Expression.eq("projetoAtividade.id", new Long(idProjetoAtividade)))
		.add(Expression.eq("unidadeOrcamentaria.id", new Long(idUnidadeOrcamentaria)))
		.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))

		.uniqueResult();
		return dotacao;
	}

	/**
	 * Recupera uma dotacao com base nos dados do objeto dotacao
	 * @param dotacao <code>Dotacao</code>
	 * @return dotacao <code>Dotacao</code>
	 * @throws SfingeApplicationException caso ocorra alguma falha no framework ou na aplicacao 
	 * @throws SfingeHibernateException caso ocorra uma falha no Hibernate	 
	 */
	public Dotacao getDotacaoAlteracaoOrcamentaria(Dotacao dotacao, int identificadorUnidadeGestora, int origemDotacao) throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();

			sql.append("SELECT {dotacao.*} FROM Dotacao dotacao ");
			// Every association read here must be non-null on the given dotacao; a null one causes
			// a NullPointerException while the SQL is built, before any query runs.
			sql.append(" WHERE dotacao.identificadorProjetoAtividade = " + dotacao.getProjetoAtividade().getIdentificador() );
			sql.append(" AND   dotacao.identificadorUnidadeOrcamentaria = " + dotacao.getUnidadeOrcamentaria().getIdentificador());
			sql.append(" AND   dotacao.identificadorCategoriaEconomicaDespesa = " + dotacao.getCategoriaEconomicaDespesa().getIdentificador());
			sql.append(" AND   dotacao.identificadorGrupoNaturezaDespesa = " + dotacao.getGrupoNaturezaDespesa().getIdentificador());
			sql.append(" AND   dotacao.identificadorModalidadeAplicacao = " + dotacao.getModalidadeAplicacao().getIdentificador());

			// A non-zero element code accepts either the requested element or the row whose
			// element identifier is 1, with parentheses keeping the OR inside the AND chain; a
			// code of 0 adds no element filter at all.
			if ( dotacao.getElementoDespesa().getCodigo() != 0 ) {
				sql.append(" AND (dotacao.identificadorElementoDespesa = " + dotacao.getElementoDespesa().getIdentificador() );
				sql.append(" OR dotacao.identificadorElementoDespesa = 1) ");				
			}


			sql.append(" AND dotacao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			// An origin of 0 or less adds no filter; a value of 3, for example, adds
			// identificadorOrigemDotacao = 3, matching the identifier column, not the origin code.
			if( origemDotacao >0 ){
				sql.append(" AND   dotacao.identificadorOrigemDotacao = " + origemDotacao);
			}

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "dotacao", Dotacao.class);
			// Only the first row is returned, and with no ORDER BY which row comes first is not
			// fixed.
			sqlQuery.setMaxResults(1);
			return(Dotacao) sqlQuery.uniqueResult();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}			
	}


	/**
	 * The long is cast to int before comparison, so values beyond int range wrap; 2147483648L, for
	 * example, becomes -2147483648.
	 */
	public List getListDotacaoPorCompetencia(long numcompetencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		List dotacao = new ArrayList(); 

		try {

			dotacao = super.getHibernateSession().createCriteria(Dotacao.class)
			.add(Expression.eq("competencia", new Integer((int)numcompetencia)) )
			.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
			.list();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}     

		return dotacao;
	}

	/**
	 * Like getListDotacaoPorCompetencia, but origin codes 2, 3 and 4 are excluded.
	 */
	public List getListDotacaoOriginalPorCompetencia(long numcompetencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		List dotacao = new ArrayList(); 

		// createCriteria("origemDotacao") opens an inner-joined sub-criteria, so the following
		// restrictions apply to OrigemDotacao while list() still returns Dotacao roots; dotacoes
		// without an origin are dropped by the join.
		try {

			// exclui as dotacoes de origem 2, 3 e 4
			dotacao = super.getHibernateSession().createCriteria(Dotacao.class)
			.add(Expression.eq("competencia", new Integer((int)numcompetencia)) )
			.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
			.createCriteria("origemDotacao")				
			.add( Expression.not( Expression.eq("codigoOrigemDotacao" ,new Integer(String.valueOf(2L)) ) ))
			.add( Expression.not( Expression.eq("codigoOrigemDotacao" ,new Integer(String.valueOf(3L)) ) ))
			.add( Expression.not( Expression.eq("codigoOrigemDotacao" ,new Integer(String.valueOf(4L)) ) ))
			.list();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}     

		return dotacao;
	}

	/**
	 * Recupera uma dotacao com base nos dados do objeto dotacao
	 * @throws SfingeApplicationException caso ocorra alguma falha no framework ou na aplicacao 
	 * @throws SfingeHibernateException caso ocorra uma falha no Hibernate	 
	 */
	public List getDotacaoAlteracaoOrcamentaria(Dotacao dotacao, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		// Unlike the three-argument overload, the element must match exactly, with no fallback to
		// identifier 1 and no origin filter, and every matching row is returned.
		try {
			StringBuffer sql = new StringBuffer();

			sql.append("SELECT {dotacao.*} FROM Dotacao dotacao ");
			sql.append(" WHERE dotacao.identificadorProjetoAtividade = " + dotacao.getProjetoAtividade().getIdentificador() );
			sql.append(" AND   dotacao.identificadorUnidadeOrcamentaria = " + dotacao.getUnidadeOrcamentaria().getIdentificador());
			sql.append(" AND   dotacao.identificadorCategoriaEconomicaDespesa = " + dotacao.getCategoriaEconomicaDespesa().getIdentificador());
			sql.append(" AND   dotacao.identificadorGrupoNaturezaDespesa = " + dotacao.getGrupoNaturezaDespesa().getIdentificador());
			sql.append(" AND   dotacao.identificadorModalidadeAplicacao = " + dotacao.getModalidadeAplicacao().getIdentificador());
			sql.append(" AND   dotacao.identificadorElementoDespesa = " + dotacao.getElementoDespesa().getIdentificador() );
			sql.append(" AND   dotacao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "dotacao", Dotacao.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}			
	} 

	/**
	 * Matches every key part except elementoDespesa, so the result holds the rows for all elements
	 * that share the given origin, group, category, modality, project and unit.
	 */
	public List getListDotacaoPorQualquerElementoDespesa(Dotacao dotacao, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {


		List retorno=null;
		try {
			// Each association on the given dotacao, including origemDotacao, must be non-null
			// before its identifier is boxed into the restriction.
			retorno = super.getHibernateSession().createCriteria(Dotacao.class)
			.add(Expression.eq("origemDotacao.id",new Long(dotacao.getOrigemDotacao().getIdentificador())))
			.add(Expression.eq("grupoNaturezaDespesa.id", new Long(dotacao.getGrupoNaturezaDespesa().getIdentificador())))
			.add(Expression.eq("categoriaEconomicaDespesa.id",new Long(dotacao.getCategoriaEconomicaDespesa().getIdentificador())))
			.add(Expression.eq("modalidadeAplicacao.id",new Long(dotacao.getModalidadeAplicacao().getIdentificador())))			
			.add(Expression.eq("projetoAtividade.id",new Long(dotacao.getProjetoAtividade().getIdentificador())))
			.add(Expression.eq("unidadeOrcamentaria.id",new Long(dotacao.getUnidadeOrcamentaria().getIdentificador())))	
			.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))		
			.list();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}  

		return 	retorno;
	}



}
