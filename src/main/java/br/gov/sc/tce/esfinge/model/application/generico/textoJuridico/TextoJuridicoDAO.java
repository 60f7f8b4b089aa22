/*
 * Reads and writes TextoJuridico entities for one unidade gestora, which every query and both
 * write methods take as a parameter. Lookups use three Hibernate forms: HQL run through iterate,
 * native SQL mapped back to TextoJuridico through a {alias.*} placeholder, and Criteria queries on
 * mapped properties. Numeric arguments are appended straight into each query string, and nothing
 * is kept between calls beyond what the superclass holds for the session ID given at construction.
 * HibernateException is mostly rethrown as SfingeApplicationException with a numeric code, though
 * some methods throw SfingeHibernateException instead or let it escape unwrapped.
 */
package br.gov.sc.tce.esfinge.model.application.generico.textoJuridico;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoTextoJuridico.TipoTextoJuridicoDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class TextoJuridicoDAO extends SfingeBusinessDAO {

	/**
	 * The session ID is only forwarded to SfingeBusinessDAO; every method below asks the
	 * superclass for its Hibernate session through getHibernateSession() rather than holding one
	 * here.
	 */
	public TextoJuridicoDAO(String sessionID)
			throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	/**
	 * Looks a text up by its mapped id within the unit and returns a list of zero or one element,
	 * so callers test emptiness rather than null. The query is HQL, so it names entity properties,
	 * not table columns.
	 */
	public List getTextoJuridico(long idTxtJur, int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeHibernateException {
		try {
			List lstTextoJur = new ArrayList();
			StringBuffer strSql = new StringBuffer();

			strSql.append("select " + "textoJuridico " + "from TextoJuridico textoJuridico ");
			strSql.append(" where textoJuridico.id = " + idTxtJur);
			strSql.append(" and textoJuridico.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			// Session.iterate hands back matching entities lazily; only the first is pulled below,
			// so even several matches yield a single-element list.
			Iterator it = super.getHibernateSession().iterate(strSql.toString());

			if (it.hasNext())
				lstTextoJur.add(it.next());

			return lstTextoJur;
		} catch (HibernateException e) {
			// Any Hibernate failure becomes SfingeApplicationException code 1303, the code most
			// lookups in this class share.
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * The idTxtJur value is compared with identificadorPlanoPluriAnual, so the result is every
	 * text of the unit tied to that plan, possibly many, rather than one text.
	 */
	public List getTxtJuridicoPorPPA(long idTxtJur, int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			// The {textoJuridico.*} placeholder must use the same alias passed to createSQLQuery
			// below; Hibernate expands it into the mapped columns and builds one TextoJuridico per
			// row, giving an empty list when no row matches.
			sql.append("select {textoJuridico.*} " + "from TextoJuridico textoJuridico ");
			sql.append(" where textoJuridico.identificadorPlanoPluriAnual = " + idTxtJur);
			sql.append(" and textoJuridico.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "textoJuridico",
					TextoJuridico.class);

			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Same zero-or-one list contract as getTextoJuridico(long, int), but the HQL matches the
	 * identificador property instead of id.
	 */
	public List getTextoJuridicoPPA(long idTxtJurPPA, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			List lstTextoJur = new ArrayList();
			StringBuffer strSql = new StringBuffer();

			strSql.append("select " + "textoJuridico " + "from TextoJuridico textoJuridico ");
			strSql.append(" where textoJuridico.identificador = " + idTxtJurPPA);

			strSql.append(" and textoJuridico.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Iterator it = super.getHibernateSession().iterate(strSql.toString());

			if (it.hasNext())
				lstTextoJur.add(it.next());

			return lstTextoJur;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Criteria form of the id lookup that returns the entity itself: uniqueResult yields null when
	 * nothing matches in the unit and throws a HibernateException, surfaced here as code 1303,
	 * when more than one row matches.
	 */
	public TextoJuridico getTextoJuridico(long idTxtJur, boolean isCommited, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {

			TextoJuridico texto = null;
			// Expression.eq takes an Object, so the long and int arguments are boxed explicitly
			// before being compared.
			texto = (TextoJuridico) getHibernateSession().createCriteria(TextoJuridico.class).add(
					Expression.eq("id", new Long(idTxtJur))).add(
					Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).uniqueResult();

			return texto;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Returns every text in the unit that is not an original law and has natureza 1 and texto
	 * jurídico type 5, whatever its plan or competence; getListTextoLegal applies the same
	 * conditions plus a plan filter.
	 */
	public List getTextoJuridicoPPA(int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeHibernateException {

		try {
			StringBuffer sql = new StringBuffer();

			sql.append("SELECT {textoJuridico.*} ");
			sql.append("FROM TextoJuridico textoJuridico ");
			sql.append(" WHERE textoJuridico.IndicativoLeiOriginal  = false AND ");
			sql.append(" textoJuridico.IdentificadorTipoNatureza = 1 AND ");
			sql.append(" textoJuridico.IdentificadorTipoTextoJuridico = 5 AND ");
			sql.append(" textoJuridico.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "textoJuridico",
					TextoJuridico.class);

			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Lists texts of one type and natureza in the unit that no ProcessoLicitatorio row of the same
	 * unit points to yet.
	 */
	public List getListTextoJuridico(int tipoTextoJuridico, int tipoNatureza, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer strSql = new StringBuffer();
			strSql.append("SELECT ");
			strSql.append("{txtjur.*} ");
			strSql.append("FROM ");
			strSql.append("TextoJuridico txtjur");
			strSql.append(" WHERE txtjur.identificadortipoTextoJuridico = " + tipoTextoJuridico);
			strSql.append(" AND txtjur.identificadortipoNatureza = " + tipoNatureza);
			strSql.append(" AND txtjur.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			// The subquery is correlated on the outer text's identificador, so it returns either
			// that id or nothing; NOT IN therefore drops exactly the texts already referenced by a
			// ProcessoLicitatorio of this unit.
			strSql.append(" AND txtjur.identificador not in (select procLicit.identificadortextoJuridico "
					+ "from ProcessoLicitatorio procLicit ");
			strSql.append(" WHERE procLicit.identificadortextoJuridico = txtjur.identificador ");
			strSql.append(" AND procLicit.identificadorUnidadeGestora = " + identificadorUnidadeGestora + ")");

			Query query = super.getHibernateSession().createSQLQuery(strSql.toString(), "txtjur",
					TextoJuridico.class);

			return query.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Same filters as getListTextoJuridico(int, int, int) without the ProcessoLicitatorio
	 * exclusion, so texts already in use are included.
	 */
	public List getListTextoJuridicoTipoTextoNatureza(int tipoTextoJuridico, int tipoNatureza, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer strSql = new StringBuffer();
			strSql.append("SELECT ");
			strSql.append("{txtjur.*} ");
			strSql.append("FROM ");
			strSql.append("TextoJuridico txtjur");
			strSql.append(" WHERE txtjur.identificadortipoTextoJuridico = " + tipoTextoJuridico);
			strSql.append(" AND txtjur.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			strSql.append(" AND txtjur.identificadortipoNatureza = " + tipoNatureza);

			Query query = super.getHibernateSession().createSQLQuery(strSql.toString(), "txtjur",
					TextoJuridico.class);

			return query.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Finds original laws of type 5 and natureza 2 for one competence in the unit; the type,
	 * natureza and original flag are fixed here, only unit and competence come from the caller.
	 */
	public List getNumLegislTextoJuridico(int identificadorUnidadeGestora, long numCompetencia)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer strSql = new StringBuffer();
			strSql.append("SELECT ");
			strSql.append("{txtjur.*} ");
			strSql.append("FROM ");
			strSql.append("TextoJuridico txtjur");
			strSql.append(" WHERE txtjur.identificadortipoTextoJuridico = 5");
			strSql.append(" AND txtjur.identificadortipoNatureza = 2");
			strSql.append(" AND txtjur.indicativoleiOriginal = true ");
			strSql.append(" AND txtjur.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			strSql.append(" AND txtjur.competencia = " + numCompetencia);

			Query query = super.getHibernateSession().createSQLQuery(strSql.toString(), "txtjur",
					TextoJuridico.class);

			return query.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Same fixed conditions as getTextoJuridicoPPA(int), narrowed to the plan whose identifier is
	 * idPPA.
	 */
	public List getListTextoLegal(long idPPA, int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeHibernateException {

		try {
			StringBuffer sql = new StringBuffer();

			sql.append("SELECT {textoJuridico.*} FROM TextoJuridico textoJuridico");
			sql.append(" WHERE textoJuridico.IndicativoLeiOriginal  = false AND ");
			sql.append(" textoJuridico.IdentificadorTipoNatureza = 1 AND ");
			sql.append(" textoJuridico.IdentificadorTipoTextoJuridico = 5 AND ");
			sql.append(" textoJuridico.IdentificadorPlanoPluriAnual = " + idPPA + " AND ");
			sql.append(" textoJuridico.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "textoJuridico",
					TextoJuridico.class);

			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Returns every text of the unit with no other condition, in no guaranteed order.
	 */
	public List getPriTextoLegal(int identificadorUnidadeGestora) throws SfingeApplicationException,
		SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {txtJuridico.*} ");
			sql.append("FROM TextoJuridico txtJuridico ");
			sql.append("WHERE txtJuridico.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "txtJuridico", TextoJuridico.class);

			return sqlQuery.list();
		} catch (HibernateException e) {

			// Unlike most lookups here, this failure surfaces as SfingeHibernateException rather
			// than SfingeApplicationException, though with the same code 1303.
			throw new SfingeHibernateException(1303, e);
		}
	}
	
	/**
	 * Persistence is delegated to the inherited salvar together with the unit; the method returns
	 * the argument itself, not a reloaded copy, and reports failure as code 1304.
	 */
	public TextoJuridico incluirTextoJuridico(TextoJuridico textoJuridico, int identificadorUnidadeGestora) throws SfingeHibernateException,
			SfingeApplicationException {
		try {
			super.salvar(textoJuridico, identificadorUnidadeGestora);

			return textoJuridico;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304, e);
		}
	}

	/**
	 * Same pattern through the inherited update, returning the caller's instance and reporting
	 * failure as code 1310.
	 */
	public TextoJuridico alteraTextoJuridico(TextoJuridico textoJuridico, int identificadorUnidadeGestora) throws SfingeHibernateException,
			SfingeApplicationException {
		try {
			super.update(textoJuridico, identificadorUnidadeGestora);

			return textoJuridico;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1310, e);
		}
	}

	/**
	 * Texts of the unit with type 6 and natureza 12; getListTextoJuridicoCargo excludes type 6.
	 */
	public List getTextoJuridicoConvenio(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer strSql = new StringBuffer();
			strSql.append("SELECT ");
			strSql.append("{textoJuridico.*} ");
			strSql.append("FROM ");
			strSql.append("TextoJuridico textoJuridico");
			strSql.append(" WHERE textoJuridico.identificadortipoTextoJuridico = 6");
			strSql.append(" AND textoJuridico.identificadortipoNatureza = 12");
			strSql.append(" AND textoJuridico.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query query = super.getHibernateSession().createSQLQuery(strSql.toString(), "textoJuridico",
					TextoJuridico.class);

			return query.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Texts of the unit with type 4 and natureza 13; getListTextoJuridicoCargo excludes type 4.
	 */
	public List getTextoJuridicoConcurso(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer strSql = new StringBuffer();
			strSql.append("SELECT ");
			strSql.append("{textoJuridico.*} ");
			strSql.append("FROM ");
			strSql.append("TextoJuridico textoJuridico");
			strSql.append(" WHERE textoJuridico.identificadortipoTextoJuridico = 4");
			strSql.append(" AND textoJuridico.identificadortipoNatureza = 13");
			strSql.append(" AND textoJuridico.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query query = super.getHibernateSession().createSQLQuery(strSql.toString(), "textoJuridico",
					TextoJuridico.class);

			return query.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Texts of natureza 7 or 8 whose type is neither 4 nor 6, so the types returned by
	 * getTextoJuridicoConcurso and getTextoJuridicoConvenio never appear; failures surface as
	 * SfingeHibernateException.
	 */
	public List getListTextoJuridicoCargo(int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {textoJuridico.*} ");
			sql.append("FROM TextoJuridico textoJuridico");
			sql.append(" WHERE textoJuridico.identificadortipoTextoJuridico != 4");
			sql.append(" AND textoJuridico.identificadortipoTextoJuridico!= 6");
			sql.append(" AND textoJuridico.identificadortipoNatureza in( 8,7)");
			sql.append(" AND textoJuridico.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "textoJuridico",
					TextoJuridico.class);

			return query.list();
		} catch (HibernateException e) {
			throw new SfingeHibernateException(1303, e);
		}
	}
	
	/**
	 * Original laws of natureza 3 for one competence that no Orcamento of the unit references yet;
	 * failures use code 150 rather than 1303.
	 */
	public List getNumLegislOrcamento(int identificadorUnidadeGestora, long numCompetencia, long tipoUnidade) throws SfingeApplicationException,
	SfingeHibernateException {
try {
	StringBuffer sql = new StringBuffer();
	sql.append("SELECT ");
	sql.append("{textoJuridico.*} ");
	sql.append("FROM ");
	sql.append("TextoJuridico textoJuridico");
	
	// tipo de unidade 20 filtra apenas pela natureza
	if(tipoUnidade != 20L){
		// Each branch opens the WHERE clause itself so the AND conditions appended afterwards
		// always follow a predicate. Example: tipoUnidade 20 gives "WHERE
		// ...identificadortipoNatureza = 3 AND ...indicativoleiOriginal = true ...", while any
		// other value also requires type 5.
		sql.append(" WHERE textoJuridico.identificadortipoTextoJuridico = 5");
		sql.append(" AND textoJuridico.identificadortipoNatureza = 3");
	}else{
		sql.append(" WHERE textoJuridico.identificadortipoNatureza = 3");
	}
	
	sql.append(" AND textoJuridico.indicativoleiOriginal = true ");
	sql.append(" AND textoJuridico.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
	sql.append(" AND textoJuridico.competencia = " + numCompetencia);
	// Unlike the correlated subquery in getListTextoJuridico(int, int, int), this one collects
	// every text referenced by any Orcamento of the unit, whatever that budget's competence.
	sql.append(" AND textoJuridico.identificador NOT IN ");
	sql.append(" (SELECT orcamento.identificadortextoJuridico ");
	sql.append(" FROM Orcamento orcamento ");
	sql.append(" WHERE orcamento.identificadorUnidadeGestora = " + identificadorUnidadeGestora + ")");

	Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "textoJuridico",
			TextoJuridico.class);

	return query.list();
} catch (HibernateException e) {
	throw new SfingeApplicationException(150L, e);
}
}
	/**
	 * Same conditions as getTxtJuridicoPorPPA under a different alias: all texts of the unit tied
	 * to the plan idPPA.
	 */
	public List getTextoJuridicoPorPPA(long idPPA, int identificadorUnidadeGestora) throws SfingeHibernateException,
		SfingeApplicationException {

		try {
			StringBuffer sql = new StringBuffer();
			sql.append("select {texto.*} ");
			sql.append(" from TextoJuridico texto ");
			sql.append(" where texto.identificadorPlanoPluriAnual = " + idPPA);
			sql.append(" and texto.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "texto", TextoJuridico.class);

			return query.list();
		} catch (HibernateException e) {

			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Texts of the unit with the given natureza; there is no try block, so a HibernateException
	 * reaches the caller unwrapped.
	 */
	public List listTextoJuridico(long tipoNatureza, int identificadorUnidadeGestora) throws HibernateException,
		SfingeHibernateException {

		StringBuffer sql = new StringBuffer();
		sql.append("select {t.*} ");
		sql.append("from TextoJuridico t");
		sql.append(" where t.identificadorTipoNatureza = " + tipoNatureza);
		sql.append(" and t.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

		Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "t", TextoJuridico.class);

		return query.list();
	}

	/**
	 * Adds a competence condition to listTextoJuridico, with the same unwrapped exception
	 * behaviour.
	 */
	public List listTextoJuridicoTipoNatureza(long tipoNatureza, long numCompetencia, int identificadorUnidadeGestora)
			throws HibernateException, SfingeHibernateException {

		StringBuffer sql = new StringBuffer();
		sql.append("select {t.*} ");
		sql.append("from TextoJuridico t");
		sql.append(" where t.identificadorTipoNatureza = " + tipoNatureza);
		sql.append(" and t.competencia = " + numCompetencia);
		sql.append(" and t.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

		Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "t", TextoJuridico.class);

		return query.list();
	}

	/**
	 * All natureza-3 texts of the unit, original or not and of any competence; as in the other
	 * natureza-3 queries here, failures use code 150.
	 */
	public List getListTextoJuridico(int identificadorUnidadeGestora) throws SfingeApplicationException,
		SfingeHibernateException {

		StringBuffer sql = new StringBuffer();
		try {
			sql.append("SELECT ");
			sql.append("{textoJuridico.*} ");
			sql.append("FROM ");
			sql.append("TextoJuridico textoJuridico");
			sql.append(" WHERE textoJuridico.identificadortipoNatureza = 3");
			sql.append(" and textoJuridico.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "textoJuridico",
					TextoJuridico.class);

			return query.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(150L, e);
		}
	}

	/**
	 * Criteria query on the competencia and identificadorUnidadeGestora properties, returning
	 * every text of that competence in the unit.
	 */
	public List getTextoJuridicoCompetencia(long competencia, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {

		try {
			return getHibernateSession().createCriteria(TextoJuridico.class).add(
					Expression.eq("competencia", new Long(competencia))).add(
					Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Criteria counterpart of getPriTextoLegal, filtered only by unit, but its failures arrive as
	 * SfingeApplicationException.
	 */
	public List listarTextoJuridico(int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeHibernateException {

		try {
			return getHibernateSession().createCriteria(TextoJuridico.class).add(
					Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}

	}

	/**
	 * Filters through the association paths tipoTextoJuridico.id and tipoNatureza.id, so the
	 * arguments are compared with the related entities' ids; a text matches when its natureza id
	 * equals any element of naturezas.
	 */
	public List getListTextoJuridico(int tipoTextoJuridico, Long[] naturezas, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {

		try {
			return getHibernateSession().createCriteria(TextoJuridico.class).add(
					Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).add(
					Expression.eq("tipoTextoJuridico.id", new Long(tipoTextoJuridico))).add(
					Expression.in("tipoNatureza.id", naturezas)).list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	public List getLstTextoJuridicoPorCompetencia(long numCompetencia, int identificadorUnidadeGestora)
		throws SfingeHibernateException, SfingeApplicationException {
		try {
			StringBuffer sql = new StringBuffer();

			// The trailing ORDER BY identificador returns texts in ascending identifier order,
			// whereas the other list queries here impose no order.
			sql.append("SELECT {textoJuridico.*}");
			sql.append(" FROM  TextoJuridico {textoJuridico}");
			sql.append(" WHERE textoJuridico.competencia = " + numCompetencia);
			sql.append(" AND textoJuridico.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" ORDER BY identificador");

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "textoJuridico",
					TextoJuridico.class);

			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Texts of one caller-given type with natureza fixed at 14, ordered by ascending
	 * identificador.
	 */
	public List getLstTextoJuridicoTipoTexto(long tipoTexto, int identificadorUnidadeGestora)
		throws SfingeHibernateException, SfingeApplicationException {

		try {
			StringBuffer sql = new StringBuffer();

			sql.append("SELECT {textoJuridico.*}");
			sql.append(" FROM  TextoJuridico {textoJuridico}");
			sql.append(" WHERE textoJuridico.identificadorTipoTextoJuridico = " + tipoTexto);
			sql.append(" AND   textoJuridico.identificadortipoNatureza = 14");
			sql.append(" AND   textoJuridico.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" ORDER BY identificador");

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "textoJuridico",
					TextoJuridico.class);

			return sqlQuery.list();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}


	/**
	 * Looks up a text by legislation number and type id within the unit; uniqueResult returns null
	 * when absent and throws if more than one row matches. There is no try block, so
	 * HibernateException is not wrapped.
	 */
	public TextoJuridico getChaveUnica(String numeroLegislacao, long tipoTextoJuridico,
			int identificadorUnidadeGestora) throws SfingeApplicationException, HibernateException,
			SfingeHibernateException {

		new TipoTextoJuridicoDAO(getSfingeSessionID());

		TextoJuridico texto = null;

		texto = (TextoJuridico) getHibernateSession().createCriteria(TextoJuridico.class).add(
				Expression.eq("numeroLegislacao", numeroLegislacao)).add(
				Expression.eq("tipoTextoJuridico.id", new Long(tipoTextoJuridico)))
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).uniqueResult();

		return texto;
	}
	

	/**
	 * Finds non-original texts of the unit from the first six competences of a year whose
	 * TipoNatureza has the given codigoTipoNatureza; the join lets callers pass the nature code
	 * rather than its identificador.
	 */
	public List getListTextoJuridicoLOA (int anoCompetencia, long codigoTipoNatureza, int identificadorUnidadeGestora) throws HibernateException,
		SfingeHibernateException {

		StringBuffer sql = new StringBuffer();
		System.out.println("********** competencia "+anoCompetencia);
		
		// competencias de janeiro a junho do ano informado (formato AAAAMM)
		sql.append(" select {texto.*} ");
		sql.append(" from TextoJuridico texto, TipoNatureza tipo ");
		sql.append(" where texto.competencia in (");
		// The int is concatenated as text, not added, so a year value Y becomes Y01 through Y06; a
		// four-digit year therefore produces six-digit competence values.
		sql.append(anoCompetencia+"01, "+anoCompetencia+"02, ");
		sql.append(anoCompetencia+"03, "+anoCompetencia+"04, ");
		sql.append(anoCompetencia+"05, "+anoCompetencia+"06) ");
		sql.append(" and texto.identificadorUnidadeGestora = "+identificadorUnidadeGestora+" ");
		sql.append(" and tipo.codigoTipoNatureza = "+codigoTipoNatureza+" ");
		// This equality ties each text to its own TipoNatureza row; without it the comma join
		// would pair every text with every nature row whose code matches.
		sql.append(" and texto.identificadorTipoNatureza = tipo.identificador");
		sql.append(" and texto.indicativoLeiOriginal = false ");
		
		Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "texto", TextoJuridico.class);

		return query.list();
	}
	
	/**
	 * Non-original texts of natureza 1 and type 5 for one competence in the unit, accepting texts
	 * with no plan as well as those tied to idPPA.
	 */
	public List getTextoJuridicoAlteracaoPPA(int idPPA, int identificadorUnidadeGestora, long numCompetencia)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();

			sql.append("SELECT {textoJuridico.*} FROM TextoJuridico textoJuridico ");

			sql.append(" WHERE textoJuridico.IndicativoLeiOriginal  = false AND ");
			sql.append(" textoJuridico.IdentificadorTipoNatureza = 1 AND ");
			// The parentheses keep the IS NULL alternative from absorbing the other conditions;
			// since AND binds tighter than OR, dropping them would let any plan-less row through
			// regardless of type, unit or competence.
			sql.append(" (textoJuridico.IdentificadorPlanoPluriAnual IS NULL OR ");
			sql.append(" textoJuridico.IdentificadorPlanoPluriAnual = " + idPPA + ") AND ");
			sql.append(" textoJuridico.IdentificadorTipoTextoJuridico = 5 AND ");
			sql.append(" textoJuridico.identificadorUnidadeGestora = " + identificadorUnidadeGestora + " AND ");
			sql.append(" textoJuridico.competencia = " + numCompetencia);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "textoJuridico",
					TextoJuridico.class);

			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}
	
	/**
	 * All texts of the unit tied to any plan of that same unit whose competence is numCompetencia;
	 * the unit condition appears both inside the subquery and on the outer rows.
	 */
	public List getTextoJuridicoPPA(int identificadorUnidadeGestora, int numCompetencia) throws SfingeApplicationException,
	SfingeHibernateException {

	try {
		StringBuffer sql = new StringBuffer();

		sql.append("SELECT {textoJuridico.*} FROM TextoJuridico textoJuridico ");
		sql.append(" WHERE textoJuridico.identificadorPlanoPluriAnual IN (");
		sql.append(" SELECT tabela.identificador FROM PlanoPluriAnual tabela ");
		sql.append(" WHERE tabela.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
		sql.append(" AND tabela.competencia = " + numCompetencia+" )");
		sql.append(" AND textoJuridico.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
		
		Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "textoJuridico",
				TextoJuridico.class);

		return sqlQuery.list();
	} catch (HibernateException e) {
		throw new SfingeApplicationException(1303, e);
	}
}
	
	
	/**
	 * Non-original natureza-3 texts of one competence in the unit; failures use code 150, matching
	 * the other natureza-3 queries in this class.
	 */
	public List getListTextoJuridicoLeiNaoOriginal(int competenciaAtual, int identificadorUnidadeGestora) 
		throws SfingeApplicationException, SfingeHibernateException {
		StringBuffer sql = new StringBuffer();
		try {
			sql.append(" SELECT {textoJuridico.*} ");
			sql.append(" FROM TextoJuridico textoJuridico");
			sql.append(" WHERE textoJuridico.indicativoLeiOriginal = false ");
			sql.append(" AND textoJuridico.identificadortipoNatureza = 3");
			sql.append(" AND textoJuridico.competencia = "+competenciaAtual);
			sql.append(" AND textoJuridico.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			
			Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "textoJuridico",
					TextoJuridico.class);

			return query.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(150L, e);
		}
	}
	
}
