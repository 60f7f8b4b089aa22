/*
 * Reads, inserts, updates and deletes Programa rows, plus lookups of Regiao and TextoJuridico,
 * always scoped to one identificadorUnidadeGestora. Every method gets its Hibernate session from
 * the base DAO, so all calls made on one instance share the session chosen by the id given to the
 * constructor. Most lookups build native SQL whose {alias.*} placeholder Hibernate expands into
 * the mapped Programa columns. The rest use Criteria or HQL. Query failures are usually rethrown
 * as SfingeApplicationException with code 1303 (1304 on insert). Some methods instead let
 * HibernateException propagate to the caller.
 */
package br.gov.sc.tce.esfinge.model.application.ppa.programa;

import br.gov.sc.tce.esfinge.common.application.ppa.beans.Programa;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.common.tabelabasico.Regiao;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.expression.Order;

public class ProgramaDAO extends SfingeBusinessDAO {
	/**
	 * Hands the session id to the base DAO; every method below depends on the session obtained
	 * from it.
	 */
	public ProgramaDAO(String sessionID) throws SfingeApplicationException,SfingeHibernateException {
		super(sessionID);
	}

	/**
	 * Returns the programs of the given PPA whose legal text is flagged as the original law and
	 * has the fixed type 5 and nature 1. The program, the text and the PPA must all belong to the
	 * same unidade gestora.
	 */
	public List getListProgramaTextoJuridico(long idPPA, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {
		try {
			List lstPrograma = null;
			StringBuffer sql = new StringBuffer();

			sql.append("SELECT {programa.*} FROM Programa programa, TextoJuridico textojuridico, PlanoPluriAnual ppa ");
			sql.append("WHERE programa.IdentificadorTextoJuridico = textojuridico.Identificador And ");
			sql.append("textojuridico.IdentificadorPlanoPluriAnual = ppa.Identificador And ");
			sql.append("ppa.identificador = " + idPPA);
			sql.append(" and   textojuridico.indicativoLeiOriginal = true");
			sql.append(" and   textojuridico.identificadorTipoTextoJuridico = 5");
			sql.append(" and   textojuridico.identificadorTipoNatureza = 1");

			sql.append(" and programa.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" and ppa.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" and textojuridico.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			
			// The alias "programa" must match the {programa.*} placeholder so Hibernate can map
			// each result row to a Programa entity.
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),
									"programa",Programa.class);
			lstPrograma = sqlQuery.list();
			return lstPrograma;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Returns the programs attached to the given legal text, but only when that text is itself of
	 * type 5 and nature 1. The IN subquery holds programs of type-5/nature-1 texts in the same PPA
	 * as the given text. The outer filter then requires the program's own text to be the given
	 * one. For example, programs of a text with type 2 are not returned, because their text never
	 * appears in the subquery.
	 */
	public List getListProgramaTextoLegal(long identificador,int identificadorUnidadeGestora) throws SfingeHibernateException,	SfingeApplicationException {
		try {
			List lstPrograma = null;
			StringBuffer sql = new StringBuffer();

			sql.append("SELECT {programa.*} FROM Programa programa");
			sql.append(" WHERE programa.identificador IN (");
			sql.append(" SELECT p.identificador FROM Programa p, TextoJuridico t");
			sql.append(" WHERE p.identificadorTextoJuridico = t.identificador");
			sql.append(" AND   t.identificadorTipoTextoJuridico = 5");
			sql.append(" AND   t.identificadorTipoNatureza = 1");
			sql.append(" AND   t.identificadorPlanoPluriAnual = ");
			// This scalar subquery resolves the PPA of the given text within the unidade gestora.
			// If it finds no row, the comparison is never true and the result is empty.
			sql.append(" ( SELECT textoJuridico.identificadorPlanoPluriAnual ");
			sql.append(" FROM TextoJuridico textoJuridico WHERE textoJuridico.identificador = "+ identificador);
			sql.append(" AND   textoJuridico.identificadorUnidadeGestora = "+ identificadorUnidadeGestora+" ) ) ");
			sql.append(" AND   programa.identificadorTextoJuridico = " + identificador);
			sql.append(" AND   programa.identificadorUnidadeGestora = "	+ identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "programa", Programa.class);
			lstPrograma = sqlQuery.list();
			return lstPrograma;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Uses Criteria instead of SQL. The first restriction applies to Programa. The restrictions
	 * after createCriteria("textoJuridico") apply to the joined text: it must belong to the given
	 * PPA and not be the original law. The unidade gestora is checked on the program only.
	 */
	public List getListProgramaAlteracaoPPA(long identificador,	int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {
		try {
			List lstPrograma = null;

			lstPrograma = super
					.getHibernateSession()
					.createCriteria(Programa.class)
					.add(
							Expression.eq("identificadorUnidadeGestora",
									new Integer(identificadorUnidadeGestora)))
					.createCriteria("textoJuridico").add(
							Expression.eq("identificadorPlanoPluriAnual",
									new Long(identificador))).add(
							Expression.eq("leiOriginal", new Boolean(false)))
					.list();

			return lstPrograma;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Differs from the two-argument overload: the original-law flag comes from the caller and
	 * there is no type or nature filter. Boolean.toString writes the literal true or false into
	 * the SQL.
	 */
	public List getListProgramaTextoJuridico(long idPPA, boolean leiOriginal,int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {
		try {
			List lstPrograma = null;
			StringBuffer sql = new StringBuffer();

			sql.append("SELECT {programa.*} FROM Programa programa, TextoJuridico textojuridico, PlanoPluriAnual ppa ");
			sql.append("WHERE programa.IdentificadorTextoJuridico = textojuridico.Identificador And ");
			sql.append("textojuridico.IdentificadorPlanoPluriAnual = ppa.Identificador And ");
			sql.append("ppa.identificador = " + idPPA + " And ");
			sql.append("textojuridico.IndicativoLeiOriginal = " + Boolean.toString(leiOriginal) );
			sql.append(" and programa.identificadorUnidadeGestora = "+ identificadorUnidadeGestora);
			sql.append(" and textojuridico.identificadorUnidadeGestora = "+ identificadorUnidadeGestora);
			sql.append(" and ppa.identificadorUnidadeGestora = "+ identificadorUnidadeGestora);
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),"programa", Programa.class);
			lstPrograma = sqlQuery.list();
			return lstPrograma;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * For each program code, the derived table progTxt holds the latest publication date among the
	 * publications of that code's texts. The outer join keeps the Programa rows whose text has a
	 * publication on exactly that date within the given PPA. If two texts of the same code share
	 * that latest date, both of their programs are returned.
	 */
	public List getListProgramaMaiorPublicacao(long idPPA,int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {
		try {
			List lstPrograma = null;
			StringBuffer sql = new StringBuffer();
			sql
					.append("SELECT {programa.*} FROM Programa programa, TextoJuridico textojuridico, PlanoPluriAnual ppa, Publicidade publicidade, ");
			sql.append("(Select  Max(dataPublicacao), codigoPrograma ");
			sql.append("From Publicidade publicidade, Programa ");
			sql.append("Where programa.identificadorTextoJuridico = publicidade.identificadorTextoJuridico ");
			sql.append(" And programa.identificadorUnidadeGestora = "+ identificadorUnidadeGestora);
			sql.append(" And publicidade.identificadorUnidadeGestora = "+ identificadorUnidadeGestora );
			sql.append("group by codigoprograma) progTxt ");
			sql.append("WHERE ppa.identificador = " + idPPA + " And ");
			sql.append("Programa.CodigoPrograma = progTxt.CodigoPrograma And ");
			sql.append("TextoJuridico.IdentificadorPlanoPluriAnual = ppa.Identificador And ");
			sql.append("TextoJuridico.identificador = Programa.IdentificadorTextoJuridico And ");
			sql.append("publicidade.DataPublicacao = progTxt.DataPublicacao And ");
			sql.append("publicidade.IdentificadorTextoJuridico = TextoJuridico.Identificador");
			sql.append(" And ppa.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" And Programa.identificadorUnidadeGestora = "+ identificadorUnidadeGestora);
			sql.append(" And TextoJuridico.identificadorUnidadeGestora = "+ identificadorUnidadeGestora);
			sql.append(" And publicidade.identificadorUnidadeGestora = "	+ identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),"programa", Programa.class);
			lstPrograma = sqlQuery.list();
			return lstPrograma;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Returns every Regiao that has a matching Regionalizacao row; unlike the other lookups, no
	 * unidade gestora filter is applied.
	 */
	public List getRegiao() throws SfingeApplicationException, SfingeHibernateException {
		try {
			// The empty list created here is replaced by the query result, so callers receive
			// whatever list Hibernate returns.
			List regiao = new ArrayList();
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {REGIAO.*} FROM REGIAO, REGIONALIZACAO ");
			sql
					.append("WHERE REGIAO.IDENTIFICADORREGIONALIZACAO = REGIONALIZACAO.IDENTIFICADOR");
			Query query = super.getHibernateSession().createSQLQuery(sql.toString(),"REGIAO", Regiao.class);
			regiao = query.list();
		
			return regiao;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Looks up a legal text by identifier within the unidade gestora. The list is empty when
	 * nothing matches.
	 */
	public List getTextoJuridico(long idTextoJuridico,int identificadorUnidadeGestora)throws SfingeApplicationException, SfingeHibernateException {
		try {
			// The braces around ID in the FROM clause let Hibernate bind the alias used by the
			// {ID.*} placeholder to TextoJuridico.
			String sql = "SELECT {ID.*} FROM TEXTOJURIDICO {ID} ";
			sql +="WHERE ID.IDENTIFICADOR = "+idTextoJuridico;
			sql +=" AND ID.identificadorUnidadeGestora = " + identificadorUnidadeGestora;
	
			Query query = super.getHibernateSession().createSQLQuery(sql, "ID", TextoJuridico.class);
			return query.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		} 
	}
	
	/**
	 * Saves the program through the base DAO and then updates its legal text. The text update
	 * happens only when the text already carries a PPA identifier. The text reference is read
	 * before salvar runs, so the text updated is the one the program held on entry. Hibernate
	 * failures become code 1304.
	 */
	public Programa incluirPrograma(Programa programa,int identificadorUnidadeGestora) throws SfingeApplicationException,SfingeHibernateException {
		try {	
			TextoJuridico texto = programa.getTextoJuridico();			
			super.salvar(programa, identificadorUnidadeGestora);
						
			if (texto.getIdentificadorPlanoPluriAnual() != null) {
				super.getHibernateSession().update(texto);
				}
			
			return programa;	
			
		} catch (HibernateException e) {	
			throw new SfingeApplicationException(1304, e);
		}
	}

	/**
	 * Follows the same steps as incluirPrograma, but returns nothing and lets HibernateException
	 * reach the caller without wrapping. This lets a caller handle the failure within its own unit
	 * of work.
	 */
	public void inserePrograma(Programa programa,int identificadorUnidadeGestora) throws SfingeApplicationException,SfingeHibernateException ,HibernateException {
		TextoJuridico texto = programa.getTextoJuridico();			
		super.salvar(programa,identificadorUnidadeGestora);
					
		if (texto.getIdentificadorPlanoPluriAnual() != null) {
			super.getHibernateSession().update(texto);
			}
	}
	
    /**
     * Loads a program by id through HQL, filtered by unidade gestora, and casts the first element
     * to Programa.
     */
    public Programa getPrograma(long idPrograma, int identificadorUnidadeGestora) throws SfingeHibernateException,SfingeApplicationException {
		try {
			List lstPrograma = null;
			String strSql = "";
			strSql +="select pgm ";
			strSql +="from Programa pgm ";
			strSql +="where pgm.id = " +idPrograma;
			strSql += " and pgm.identificadorUnidadeGestora = " + identificadorUnidadeGestora;
			Iterator it = super.getHibernateSession().iterate(strSql);
			
			// A new list is created on each pass, so only the last row the iterator yields
			// survives into lstPrograma.
			while(it.hasNext())
			{
				lstPrograma = new ArrayList();
				lstPrograma.add(it.next());
			}
			return lstPrograma == null ? null : (Programa)lstPrograma.get(0);
			
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
    }
	
	/**
	 * Delegates to the base DAO's update with the unidade gestora; Hibernate exceptions propagate
	 * unchanged.
	 */
	public void alteraPrograma(Programa programa,int identificadorUnidadeGestora)throws HibernateException, SfingeHibernateException {
		super.update(programa, identificadorUnidadeGestora);
	}

	/**
	 * Session.delete(String) runs the HQL query and deletes every object it returns. Here that
	 * means the program with this id, if it belongs to the unidade gestora.
	 */
	public void removePrograma(long idPrograma, int identificadorUnidadeGestora)throws HibernateException, SfingeHibernateException {
	    String sql = "";
		sql += "select pgm from Programa pgm where pgm.id = " + idPrograma;
		sql += " and pgm.identificadorUnidadeGestora = " + identificadorUnidadeGestora;
		super.getHibernateSession().delete(sql);
	}
	
	/**
	 * Lists all programs attached to one legal text in the unidade gestora, with no type or nature
	 * restriction on the text.
	 */
	public List getListProgramaPorTextoJuridico(long identificador,
			int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {programa.*} FROM Programa {programa} ");
			sql.append(" WHERE programa.identificadorTextoJuridico = "
					+ identificador);
			sql.append(" AND programa.identificadorUnidadeGestora = "
					+ identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "programa", Programa.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}
	
	
	/**
	 * Matches the competencia column directly against the given number, within the unidade
	 * gestora.
	 */
	public List getListProgramaPorCompetencia(long competencia, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
					
		try {
			StringBuffer sql = new StringBuffer();
	
			sql.append("SELECT {programa.*} FROM Programa {programa} ");
			sql.append("WHERE programa.competencia = " +competencia+ "");
			sql.append(" AND programa.identificadorUnidadeGestora = " + identificadorUnidadeGestora +  "");
		
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "programa", Programa.class);
	
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}
	
	/**
	 * Same as getListProgramaPorCompetencia, but also requires the given update-type identifier.
	 */
	public List getListProgramaPorCompetenciaETipoAtualizacao(long competencia, int identificadorTipoAtualizacao, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		
		try {
			StringBuffer sql = new StringBuffer();
		
			sql.append("SELECT {programa.*} FROM Programa {programa} ");
	
			sql.append("WHERE programa.competencia = " + competencia +  "");
			sql.append(" AND programa.identificadortipoatualizacao = " + identificadorTipoAtualizacao + "");			
			sql.append(" AND programa.identificadorUnidadeGestora = "+ identificadorUnidadeGestora +  "");
		
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "programa", Programa.class);
		
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}
	
	/**
	 * Joins programs to the AcaoPPA rows of the given competencia and returns the program of each
	 * action. A program with several matching actions appears once per action. The Competencia
	 * object enters the SQL through its string form.
	 */
	public List getListAcaoPorProgramaeCompetencia(Competencia competencia, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		List lstPrograma = null;
		StringBuffer strSql = new StringBuffer();
		try {
			strSql.append("Select {programa.*} From Programa programa, ");
			strSql.append("(Select acao.* From AcaoPPA acao ");
			strSql.append(" Where acao.competencia = "+ competencia);
			strSql.append(" And acao.identificadorUnidadeGestora = "+ identificadorUnidadeGestora + ") acao ");
			strSql.append("WHERE programa.Identificador = acao.identificadorPrograma ");
			strSql.append("And programa.identificadorUnidadeGestora = "+ identificadorUnidadeGestora );
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(strSql.toString(),"programa", Programa.class);
			lstPrograma = sqlQuery.list();
			return lstPrograma;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}	
	}	

	/**
	 * Returns the single program identified by code, legal text, update type and unidade gestora,
	 * or null when none matches. If more than one row matches, Hibernate raises an exception,
	 * which surfaces here as code 1303.
	 */
	@SuppressWarnings("unchecked")
	public Programa getChaveUnica(long codigoPrograma, long idTextoJuridico, long idTipoAtualizacao, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			Programa programa = null;
			
			programa = (Programa) super.getHibernateSession().createCriteria(Programa.class)
														 .add(Expression.eq("codigoPrograma", new Long(codigoPrograma)))
														 .add(Expression.eq("textoJuridico.id", new Long(idTextoJuridico)))
														 .add(Expression.eq("tipoAtualizacao.id", new Long(idTipoAtualizacao)))
														 .add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
														 .uniqueResult();
			
			return programa;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}
	
	/**
	 * Collects the codes of the programs attached to the given text, then returns every program of
	 * the unidade gestora with one of those codes, in any text. For example, if the text holds
	 * codes 3 and 8, all rows with code 3 or 8 are returned, including the text's own rows.
	 */
	@SuppressWarnings("unchecked")
	public List getProgramaRelacionadoPPA(TextoJuridico textoJuridico, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException {
		StringBuffer sql = new StringBuffer();
		
		sql.append("select {p.*} ");
		sql.append("from Programa p ");
		sql.append("where p.codigoPrograma in (");
		sql.append("select pr.codigoPrograma ");
		sql.append("from Programa pr ");
		sql.append("where pr.identificadorTextoJuridico = " +textoJuridico.getId());
		sql.append(" and pr.identificadorUnidadeGestora = "+ identificadorUnidadeGestora);
		sql.append(") and p.identificadorUnidadeGestora = "+ identificadorUnidadeGestora);
		
		Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "p", Programa.class);
		return query.list();
	}

	/**
	 * For each program code, picks the row with the highest identificador among programs whose PPA
	 * spans the given year. Rows whose update type has codigoTipoAtualizacao 3 are left out. A
	 * year equal to anoInicioPPA or anoFimPPA counts, since both comparisons are inclusive.
	 */
	@SuppressWarnings("unchecked")
	public List listProgramaMetaFisicaRealizada(int anoRealizacao, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException {
		StringBuffer sql = new StringBuffer();
		
		sql.append("select {p.*} ");
		sql.append("from Programa p ");
		sql.append("where p.identificador in(");
		// MAX(identificador) grouped by codigoPrograma yields one row per code, the
		// highest-numbered one among those passing the filters.
		sql.append("select max(p.identificador) ");
		sql.append("from Programa p, TextoJuridico t, PlanoPluriAnual ppa, TipoAtualizacao ti ");
		sql.append("where ti.codigoTipoAtualizacao = 3 ");
		sql.append("and p.identificadorTipoAtualizacao <> ti.identificador ");
		sql.append("and t.identificador = p.identificadorTextoJuridico ");
		sql.append("and ppa.identificador = t.identificadorPlanoPluriAnual ");
		sql.append("and ppa.anoInicioPPA <= " +anoRealizacao+ " ");
		sql.append("and ppa.anoFimPPA >= " +anoRealizacao+ " ");
		sql.append("and p.identificadorUnidadeGestora = " +identificadorUnidadeGestora+ " ");
		sql.append("and t.identificadorUnidadeGestora = " +identificadorUnidadeGestora+ " ");
		sql.append("and ppa.identificadorUnidadeGestora = " +identificadorUnidadeGestora+ " ");
		sql.append("group by p.codigoPrograma) ");
		sql.append("and p.identificadorUnidadeGestora = " +identificadorUnidadeGestora+ "");
		
		Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "p", Programa.class);
		return query.list();
	}

	/**
	 * Returns, for each program code, the highest-identificador row with update type 1 attached to
	 * a type-5/nature-1 text of the PPA. Codes that have any update-type-3 row in the same PPA are
	 * skipped entirely. Results are ordered by code. For example, code 7 with type-1 rows 20 and
	 * 25 yields row 25, unless code 7 also has a type-3 row there.
	 */
	@SuppressWarnings("unchecked")
	public List listProgramaAlteracaoPPA(int idPPA, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException {		
		StringBuffer sql = new StringBuffer();
		
		sql.append("SELECT {programa.*} FROM Programa programa");
		sql.append(" WHERE programa.identificador IN (");
		sql.append(" SELECT MAX(pgm.identificador) FROM Programa pgm, TextoJuridico texto");
		sql.append(" WHERE pgm.identificadorTextoJuridico = texto.identificador");
		sql.append(" AND   texto.identificadorPlanoPluriAnual = " + idPPA);
		sql.append(" AND   texto.identificadorTipoTextoJuridico = 5");
		sql.append(" AND   texto.identificadorTipoNatureza = 1");
		sql.append(" AND   pgm.identificadortipoAtualizacao = 1");
		// This NOT IN subquery removes every code that has an update-type-3 program in the same
		// PPA; it is not restricted by unidade gestora.
		sql.append(" AND   pgm.codigoPrograma NOT IN (SELECT p.codigoPrograma FROM Programa p, TextoJuridico t");
		sql.append(" WHERE p.identificadorTipoAtualizacao = 3");
		sql.append(" AND   p.identificadorTextoJuridico = t.identificador");
		sql.append(" AND   t.identificadorTipoTextoJuridico = 5");
		sql.append(" AND   t.identificadorTipoNatureza = 1");
		sql.append(" AND   t.identificadorPlanoPluriAnual = " + idPPA + " )");
	
		sql.append(" AND   pgm.identificadorUnidadeGestora = "+ identificadorUnidadeGestora);
		sql.append(" GROUP BY pgm.codigoPrograma )");
		sql.append(" AND   programa.identificadorUnidadeGestora = "+ identificadorUnidadeGestora);
		sql.append(" order by codigoPrograma");

		Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "programa", Programa.class);
		return query.list();
	}

	/**
	 * Returns true when at least one program with the same code is attached to a text of the same
	 * PPA as the given program's text, within the unidade gestora. A program already saved will
	 * find itself.
	 */
	public boolean verificaExistenciaPrograma(Programa programa, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException {
		StringBuffer sql = new StringBuffer();
		
		sql.append("select {programa.*} from Programa programa, TextoJuridico texto");
		sql.append(" where programa.identificadorTextoJuridico = texto.identificador ");
		sql.append(" and   programa.codigoPrograma = " + programa.getCodigoPrograma());
		// The PPA comes from the program's current legal text, so the text and its PPA identifier
		// must already be set before this call.
		sql.append(" and   texto.identificadorPlanoPluriAnual = " + programa.getTextoJuridico().getIdentificadorPlanoPluriAnual());
		sql.append(" and   texto.identificadorUnidadeGestora = "+ identificadorUnidadeGestora);
		sql.append(" and   programa.identificadorUnidadeGestora = "+ identificadorUnidadeGestora);
		
		Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "programa", Programa.class);
		
		if (query.list().size() > 0)
			return true;
		else
			return false;
	}

	/**
	 * Lists every program whose legal text belongs to the given PPA, regardless of text type,
	 * nature or update type.
	 */
	@SuppressWarnings("unchecked")
	public List getListProgramaPorPPA(long idPPA, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			
			sql.append("SELECT {programa.*} FROM Programa {programa}, TextoJuridico texto ");
			sql.append(" WHERE programa.identificadorTextoJuridico =  texto.identificador");
			sql.append(" AND texto.identificadorPlanoPluriAnual = "+ idPPA);
			sql.append(" AND programa.identificadorUnidadeGestora = "+ identificadorUnidadeGestora);
			sql.append(" AND texto.identificadorUnidadeGestora = "+ identificadorUnidadeGestora);
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "programa", Programa.class);
			
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * The idPrograma argument is compared with codigoPrograma, not with the row identifier,
	 * alongside the competencia and unidade gestora.
	 */
	@SuppressWarnings("unchecked")
	public List getListProgramaPorPrograma(long idPrograma, long numeroCompetencia,int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		
		try {
			StringBuffer sql = new StringBuffer();
	
			sql.append("SELECT {programa.*} FROM Programa {programa}");
			sql.append(" WHERE programa.identificadorUnidadeGestora = "	+ identificadorUnidadeGestora);
			sql.append(" AND programa.codigoPrograma = " + idPrograma + "");
			sql.append(" AND programa.competencia= " + numeroCompetencia + "");
			
		
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "programa", Programa.class);
	
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}
	
	/**
	 * Finds the program with the given code and update type id 1 whose legal text id is in listId.
	 * Null is returned when nothing matches. More than one match raises an exception that surfaces
	 * as code 1303.
	 */
	public Programa getProgramaPorCodigoETipoAtualizacaoCriacaoEiDPPA(int codigoPrograma, List listId, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			Programa programa = null;
			
			Criteria criteria = super.getHibernateSession().createCriteria(Programa.class)
					  .add(Expression.eq("codigoPrograma", new Long(codigoPrograma)))
					  .add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
					  .add(Expression.eq("tipoAtualizacao.id", new Long(1)))
					  .createCriteria("textoJuridico")
					  .add(Expression.in("id", listId));					
			
			programa = (Programa) criteria.uniqueResult();
			
			return programa;
		} catch (HibernateException e) {
		    // The stack trace is printed before wrapping; the caller still receives the wrapped
		    // exception.
		    e.printStackTrace();
			throw new SfingeApplicationException(1303, e);
		}
	}
	
	/**
	 * Ordering by program id descending and limiting to one row makes uniqueResult return the
	 * newest matching program. For example, matching ids 10 and 14 yield 14, with no exception for
	 * multiple matches. Null is returned when nothing matches.
	 */
	public Programa getUltimoProgramaPorCodigoEiDPPA(int codigoPrograma, List listId, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			Programa programa = null;
			
			Criteria criteria = super.getHibernateSession().createCriteria(Programa.class)
					  .add(Expression.eq("codigoPrograma", new Long(codigoPrograma)))
					  .add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
					  .addOrder(Order.desc("id"))
					  .setMaxResults(1)
					  .createCriteria("textoJuridico")
					  .add(Expression.in("id", listId));					
			
			programa = (Programa) criteria.uniqueResult();
			
			return programa;
		} catch (HibernateException e) {
		    e.printStackTrace();
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Returns the update-type-1 programs that share the given program's code and whose PPA starts
	 * in anoInicioPPA. Only the program table is filtered by unidade gestora.
	 */
	public List getProgramaOriginal(Programa programa, int anoInicioPPA, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException {
		StringBuffer sql = new StringBuffer();
		
		sql.append("select {p.*} from programa p, TextoJuridico t, planoPluriAnual ppa");
		sql.append(" where p.IDENTIFICADORTEXTOJURIDICO = t.IDENTIFICADOR ");
		sql.append(" and   t.identificadorPlanoPluriAnual = ppa.identificador ");
		sql.append(" and   p.codigoPrograma = " +programa.getCodigoPrograma());
		sql.append(" and   p.IDENTIFICADORTIPOATUALIZACAO = 1 ");
		sql.append(" and   ppa.ANOINICIOPPA = " +anoInicioPPA);
		sql.append(" and   p.identificadorUnidadeGestora = "+ identificadorUnidadeGestora);
		
		Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "p", Programa.class);
		return query.list();
	}

}
