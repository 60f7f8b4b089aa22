/*
 * Reads and writes ResponsavelUnidadeGestora records, and almost every query is scoped by the
 * identificadorUnidadeGestora passed in. Inserts and updates go through the SfingeBusinessDAO base
 * class. Reads are built in one of three ways: as native SQL whose {alias.*} placeholder Hibernate
 * maps back to the entity, as HQL passed to Session.delete, or as a Criteria lookup. The two
 * counting and checking methods use plain JDBC on the session's own connection. Many queries pick
 * the latest record of a group through MAX(identificador) or a maximum date. Hibernate failures
 * are rethrown as SfingeApplicationException with a numeric code.
 */
package br.gov.sc.tce.esfinge.model.application.generico.processoFuncional.responsavelUnidadeGestora;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.ResponsavelUnidadeGestora;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

/**
 * DAO responsavel por manter os responsaveis de uma UG.
 */

public class ResponsavelUnidadeGestoraDAO extends SfingeBusinessDAO
{
/**
 * Construtor
 * 
 * @throws SfingeApplicationException
 *             Caso haja um problema ao criar o objeto, um _exception_ deve ser lançado.
 */
	
public ResponsavelUnidadeGestoraDAO(String sessionID) throws SfingeApplicationException,
	SfingeHibernateException
{
	// The session ID goes to SfingeBusinessDAO, and every method below reaches the database only
	// through getHibernateSession() from that base class.
	super(sessionID);
}

/**
 * Insere um responsavel por UG.
 * 
 * 
 * @param responsavelUnidadeGestora
 *            entidade responsavelUnidadeGestora.
 * @return Retorna o responsavel inserido.
 * @throws SfingeApplicationException
 *             Caso haja um problema ao criar o objeto, um _exception_ deve ser lançado.
 */
public ResponsavelUnidadeGestora incluirResponsavelUnidadeGestora(
	ResponsavelUnidadeGestora responsavelUnidadeGestora, int identificadorUnidadeGestora)
	throws SfingeHibernateException, SfingeApplicationException
{
	try
	{
		// Persistence is handled by the base class salvar together with the UG identifier. The
		// argument itself is returned, not a reloaded copy.
		super.salvar(responsavelUnidadeGestora, identificadorUnidadeGestora);
		return responsavelUnidadeGestora;
	}
	catch (HibernateException e)
	{
		// Only HibernateException is caught here; it is wrapped with its cause under code 1304,
		// while the update path uses 1310.
		throw new SfingeApplicationException(1304L, e);
	}
}

/**
 * Altera um responsavel por UG.
 * 
 * @param responsavelUnidadeGestora
 *            entidade responsavelUnidadeGestora.
 * @return Retorna o responsavel alterado.
 * @throws SfingeApplicationException
 *             Caso haja um problema ao criar o objeto, um _exception_ deve ser lançado.
 */
public ResponsavelUnidadeGestora alterarResponsavelUnidadeGestora(
	ResponsavelUnidadeGestora responsavelUnidadeGestora, int identificadorUnidadeGestora)
	throws SfingeHibernateException, SfingeApplicationException
{
	try
	{
		// This mirrors the insert path but calls the base update, and it returns the same instance
		// it received.
		super.update(responsavelUnidadeGestora, identificadorUnidadeGestora);
		return responsavelUnidadeGestora;
	}
	catch (HibernateException e)
	{
		throw new SfingeApplicationException(1310L, e);
	}
}

/**
 * Exclui um responsavel por UG.
 * 
 * @param identificador
 *            Identificador do registro a ser excluido.
 * @throws SfingeApplicationException
 *             Caso haja um problema ao instanciar a classe um _exception_ deve ser lançado.
 */
public void excluirResponsavelUnidadeGestora(long identificador, int identificadorUnidadeGestora)
	throws SfingeHibernateException, SfingeApplicationException
{

	try
	{
		StringBuilder sql = new StringBuilder();
		// The HQL selects whole entities. Hibernate's Session.delete(String) runs this query and
		// deletes every object it returns, so the pair of identificador and UG decides what is
		// removed. A pair that matches nothing deletes nothing and raises no error.
		sql.append("select responsavelUnidadeGestora from ResponsavelUnidadeGestora responsavelUnidadeGestora");
		sql.append(" where Identificador = " + identificador);
		sql.append(" and identificadorUnidadeGestora = " + identificadorUnidadeGestora);

		getHibernateSession().delete(sql.toString());
	}
	catch (HibernateException e)
	{
		// Both delete overloads report failures under the same code, 1309.
		throw new SfingeApplicationException(1309L, e);
	}
}

public void excluirResponsavelUnidadeGestora(int identificadorUnidadeGestora)
	throws SfingeHibernateException, SfingeApplicationException
{
	try
	{
		// With no identificador filter, this overload deletes every responsible record of the UG
		// through the same query-then-delete mechanism.
		String sql = "select responsavelUnidadeGestora from ResponsavelUnidadeGestora responsavelUnidadeGestora";
		sql += " where identificadorUnidadeGestora = " + identificadorUnidadeGestora;

		getHibernateSession().delete(sql);
	}
	catch (HibernateException e)
	{
		throw new SfingeApplicationException(1309L, e);
	}
}

/**
 * Pesquisa lista de responsaveis por unidades gestoras.
 * 
 * 
 * @return Lista de responsaveis por unidades gestoras.
 * @throws SfingeApplicationException
 *             Caso haja um problema ao criar o objeto, um _exception_ deve ser lançado.
 * @throws SfingeHibernateException
 */
public List getListResponsavelUnidadeGestora(int identificadorUnidadeGestora)
	throws SfingeHibernateException, SfingeApplicationException
{

	try
	{
		StringBuffer sql = new StringBuffer();
		// Hibernate expands {resp.*} into the mapped column list for alias resp, which is how the
		// native rows come back as ResponsavelUnidadeGestora objects.
		sql.append("SELECT {resp.*} ");
		sql.append("FROM ResponsavelUnidadeGestora resp, ");
		// The derived table keeps the highest identificador for each (responsavel, executora) pair
		// in this UG, so the join returns one record per pair: the most recently inserted one.
		// Example: ids 5 and 9 for the same pair yield only record 9.
		sql.append(" (SELECT identificadorResponsavel, identificadorUnidadeGestoraExecutora, Max(identificador) id ");
		sql.append(" FROM    ResponsavelUnidadeGestora ");
		sql.append(" WHERE   identificadorUnidadeGestora = " + identificadorUnidadeGestora);
		sql.append(" GROUP BY identificadorResponsavel, identificadorUnidadeGestoraExecutora) resp1 ");
		sql.append(" WHERE  (resp.identificador = resp1.id )");
		sql.append(" AND     resp.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

		Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "resp",
			ResponsavelUnidadeGestora.class);		
		
		return sqlQuery.list();
	}
	catch (HibernateException e)
	{
		throw new SfingeApplicationException(1303L, e);
	}
}

/**
 * Pesquisa responsavel por uma UG.
 * 
 * @param idUnidadeGestora
 *            Id da unidade gestora.
 * @param strDataInicio
 *            data de inicio da consulta.
 * @param strDataFim
 *            data de fim da consulta.
 * @return Retorna o responsavel encontrado ou null.
 * @throws SfingeApplicationException
 *             Caso haja um problema ao criar o objeto, um _exception_ deve ser lançado.
 */

public ResponsavelUnidadeGestora getResponsavelUnidadeGestora(long idUnidadeGestora, String strDataInicio,
	String strDataFim, int identificadorUnidadeGestora)
	throws SfingeApplicationException, SfingeHibernateException
{

	try
	{
		StringBuffer sql = new StringBuffer();
		// This list holds the values for the positional ? markers in the order they are appended.
		// The binding loop assigns entry i to marker i, so every append to sql must be matched by
		// the right add here, in the same order.
		List parametros = new ArrayList();
		// Se data fim esta vazia, a consulta ja verifica se na data existe periodo vigente pois a
		// unica maneira
		// de nao ter data fim e quando esta vigente.
		if (strDataFim.equals(""))
		{
			// With no end date, strDataInicio is bound twice. A record matches if it starts on or
			// after strDataInicio or ends on or after it, and only records with a non-null end
			// date qualify. A null strDataFim throws NullPointerException here, which the
			// HibernateException handler does not catch.
			sql.append("SELECT {responsavelUnidadeGestora.*} FROM ResponsavelUnidadeGestora responsavelUnidadeGestora");
			sql.append(" WHERE identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" AND IdentificadorUnidadeGestoraExecutora = " + idUnidadeGestora);
			sql.append(" AND (( ?");
			parametros.add(strDataInicio);
			sql.append(" <= dataInicioResponsabilidade");
			sql.append(" ) or ( ?");
			parametros.add(strDataInicio);
			sql.append(" <= dataFimResponsabilidade");
			sql.append(" )) and dataFimResponsabilidade is not null");
		}
		else
		{
			// A record matches when its period overlaps the search period in one of four ways: its
			// start falls inside, its end falls inside, it spans the search start, or it spans the
			// search end. Eight values are bound in the order start, end, start, end, start,
			// start, end, end. Example with search period 10..20: record 12..30 matches by its
			// start, 5..15 by its end, and 5..25 by spanning both bounds.
			sql.append("SELECT {responsavelUnidadeGestora.*} FROM ResponsavelUnidadeGestora responsavelUnidadeGestora ");
			sql.append("where ");
			// dataFimResponsabilidade vigente e igual a null.
			sql.append("    dataFimResponsabilidade is not null");
			sql.append("    and identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append("    and IdentificadorUnidadeGestoraExecutora = " + idUnidadeGestora);
			sql.append("    and ( (");
			// Verifica se dataInicioResponsabilidade esta dentro do periodo de busca.
			sql.append("            dataInicioResponsabilidade between ? and ?");
			parametros.add(strDataInicio);
			parametros.add(strDataFim);
			sql.append("        ) or ( ");
			// Regra 2: dataFiMResponsabilidade vigente
			// Verifica se dataFimResponsabilidade esta dentro do periodo de busca.
			sql.append("            dataFimResponsabilidade between ? and ?");
			parametros.add(strDataInicio);
			parametros.add(strDataFim);
			sql.append("        ) or ( ");
			// 3: dataInicioResponsabilidade < dataInicioPeriodo e dataFimResponsabilidade >=
			// dataInicioPeriodo
			// Verif se a (dataFimResponsabilidade >= dataInicioPeriodo) e
			// (dataInicioResponsabilidade <= dataInicioPeriodo)
			sql.append("            dataInicioResponsabilidade <= ? and dataFimResponsabilidade >= ?");
			parametros.add(strDataInicio);
			parametros.add(strDataInicio);
			sql.append("        ) or ( ");
			// 4: dataInicioResponsabilidade <= dataFiMPeriodo e dataFimResponsabilidade >=
			// dataFimPeriodo
			// Verif se a (dataFimResponsabilidade >= strDataFim) e
			// (dataInicioResponsabilidade <= strDataFim)
			sql.append("            dataInicioResponsabilidade <= ? and dataFimResponsabilidade >= ?");
			parametros.add(strDataFim);
			parametros.add(strDataFim);

			sql.append("        ) )");
		}

		Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "responsavelUnidadeGestora",
			ResponsavelUnidadeGestora.class);
		// Associa as datas aos parametros posicionais da consulta
		for (int i = 0; i < parametros.size(); i++)
		{
			// The dates are bound as strings, so the database converts them when comparing them
			// with the date columns.
			sqlQuery.setString(i, (String) parametros.get(i));
		}
		// Limiting the query to one row keeps uniqueResult from failing when several periods
		// match. The query has no ORDER BY, so which matching record is returned is not fixed.
		// When no record matches, the result is null.
		sqlQuery.setMaxResults(1);

		return (ResponsavelUnidadeGestora) sqlQuery.uniqueResult();
	}
	catch (HibernateException e)
	{

		throw new SfingeApplicationException(1303L, e);
	}
}

/**
 * Obtem os registros do responsavel na unidade gestora executora do Bean.
 * 
 * @param responsavelUnidadeGestora
 * @return List
 * @throws SfingeApplicationException
 */
public List getListAtualizarResponsavelUnidadeGestora(
	ResponsavelUnidadeGestora responsavelUnidadeGestora, int identificadorUnidadeGestora)
	throws SfingeApplicationException, SfingeHibernateException
{
	try
	{
		StringBuffer str = new StringBuffer();
		str.append("SELECT {responsavelunidadegestora.*} FROM ResponsavelUnidadeGestora responsavelunidadegestora");
		// The argument must have a non-null getResponsavel() and getUnidadeGestoraExecutora();
		// otherwise building the query throws NullPointerException, which is not wrapped.
		str.append(" WHERE responsavelunidadegestora.identificadorResponsavel = "
			+ responsavelUnidadeGestora.getResponsavel().getId());
		str.append(" AND   responsavelunidadegestora.identificadorUnidadeGestoraExecutora = "
			+ responsavelUnidadeGestora.getUnidadeGestoraExecutora().getId());
		str.append(" AND   responsavelunidadegestora.identificadorUnidadeGestora = "
			+ identificadorUnidadeGestora);
		// Records with the newest start date come first, and among equal start dates the higher
		// identificador comes first. Element 0 is therefore the latest record for this responsavel
		// and executora.
		str.append(" ORDER BY dataInicioResponsabilidade desc, identificador desc");

		Query sqlQuery = super.getHibernateSession().createSQLQuery(str.toString(),
			"responsavelunidadegestora", ResponsavelUnidadeGestora.class);

		return sqlQuery.list();
	}
	catch (HibernateException e)
	{
		throw new SfingeApplicationException(1303L);
	}
}

/**
 * Pesquisa responsavel uma UG dado um periodo. Pesquisa responsavel uma UG dado um periodo.
 * 
 * @param idUnidadeGestora
 *            Id da unidade gestora.
 * @return Retorna responsavel por uma UG.
 * @throws SfingeApplicationException
 *             Caso haja um problema ao criar o objeto, um _exception_ deve ser lançado.
 */

public List getListResponsavelUnidadeGestoraPeriodo(long idUnidadeGestora, int identificadorUnidadeGestora)
	throws SfingeApplicationException, SfingeHibernateException
{
	try
	{
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT {resp1.*} FROM ResponsavelUnidadeGestora resp1, ");
		// The derived table holds one value: the latest start date among the records of this UG
		// for this executora. Rows of this executora are kept only if they start on exactly
		// that date.
		sql.append("(SELECT max(resp2.datainicioresponsabilidade) dataInicio from ResponsavelUnidadeGestora resp2 ");
		sql.append("where resp2.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
		sql.append(" and resp2.IdentificadorUnidadeGestoraExecutora = ?) ");
		sql.append("where (dataFimResponsabilidade is  null or dataFimResponsabilidade is  not null) ");
		sql.append("and IdentificadorUnidadeGestoraExecutora = " + idUnidadeGestora);
		sql.append(" and datainicioresponsabilidade = dataInicio");
		sql.append(" and resp1.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
		Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "resp1",
			ResponsavelUnidadeGestora.class);
		sqlQuery.setLong(0, idUnidadeGestora);

		return sqlQuery.list();
	}
	catch (HibernateException e)
	{
		throw new SfingeApplicationException(1303L);
	}
}

/**
 * Pesquisa os registros de um responsavel na UG.
 * 
 * @param idResponsavel
 *            Id do responsavel da UGE.
 * @param isClose
 *            Nao utilizado na consulta.
 * @return Lista de ResponsavelUnidadeGestora.
 * @throws SfingeApplicationException
 *             Caso haja um problema ao criar o objeto, um _exception_ deve ser lançado.
 * @throws SfingeHibernateException
 */

public List getRespUnidadeGestoraPorResp(long idResponsavel, boolean isClose, int identificadorUnidadeGestora)
	throws SfingeApplicationException, SfingeHibernateException
{
	try
	{
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT {responsavelunidadegestora.*} FROM ResponsavelUnidadeGestora responsavelunidadegestora");
		sql.append(" WHERE responsavelunidadegestora.identificadorResponsavel = " + idResponsavel);
		sql.append(" AND   responsavelunidadegestora.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

		Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),
			"responsavelunidadegestora", ResponsavelUnidadeGestora.class);

		return sqlQuery.list();
	}
	catch (HibernateException e)
	{
		throw new SfingeApplicationException(1303L, e);
	}
}

/**
 * This builds the same query as getRespUnidadeGestoraPorResp, without the isClose argument.
 */
public List getRespUGPorResp(long idResponsavel, int identificadorUnidadeGestora)
	throws SfingeApplicationException, SfingeHibernateException
{
	try
	{
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT {responsavelunidadegestora.*} FROM ResponsavelUnidadeGestora responsavelunidadegestora");
		sql.append(" WHERE responsavelunidadegestora.identificadorResponsavel = " + idResponsavel);
		sql.append(" AND   responsavelunidadegestora.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

		Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),
			"responsavelunidadegestora", ResponsavelUnidadeGestora.class);

		return sqlQuery.list();
	}
	catch (HibernateException e)
	{
		throw new SfingeApplicationException(1303L, e);
	}
}

/**
 * Pesquisa responsavel por uma UG com maior competencia. Pesquisa responsavel por uma UG com maior
 * competencia.
 * 
 * 
 * @param idResponsavel
 *            Id do responsavel.
 * @param strDataInicio
 *            Data de inicio.
 * @param idUnidadeGestora
 *            Id da unidade gestora.
 * @return Lista de ResponsavelUnidadeGestora.
 * @throws SfingeHibernateException
 * @throws SfingeApplicationException
 *             Caso haja um problema ao criar o objeto, um _exception_ deve ser lançado.
 */

public List getListRespPorMaiorCompetencia(long idResponsavel, String strDataInicio, long idUnidadeGestora, int identificadorUnidadeGestora)
	throws SfingeHibernateException, SfingeApplicationException
{
	try
	{
		StringBuffer sql = new StringBuffer();
		StringBuffer sql2 = new StringBuffer();
		Query sqlQuery = null;
		Query sqlQuery2 = null;

		sql.append("SELECT {resp1.*} FROM ResponsavelUnidadeGestora resp1, ");
		// comp is the highest competencia across the whole UG, not only for this responsavel or
		// executora. The first query therefore matches only if the responsavel's record at
		// strDataInicio belongs to that latest competencia.
		sql.append("(SELECT max(resp2.competencia) comp from ResponsavelUnidadeGestora resp2 ");
		sql.append("WHERE resp2.identificadorUnidadeGestora = " + identificadorUnidadeGestora + ") ");
		sql.append("WHERE identificadorResponsavel = " + idResponsavel);
		sql.append(" AND dataInicioResponsabilidade = ?");
		sql.append(" and identificadorUnidadeGestoraExecutora = " + idUnidadeGestora);
		sql.append(" and competencia = comp ");
		sql.append(" and identificadorUnidadeGestora = " + identificadorUnidadeGestora);

		sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "resp1",
			ResponsavelUnidadeGestora.class);		
		sqlQuery.setString(0, strDataInicio);

		// If nothing matches, a second query drops the competencia test and returns every record
		// of the responsavel with that start date and executora. When the first query does match,
		// its list() runs here and again at the return.
		if (sqlQuery.list().isEmpty())
		{
			sql2.append("SELECT {resp1.*} FROM ResponsavelUnidadeGestora resp1, ");
			sql2.append("(SELECT max(resp2.competencia) comp from ResponsavelUnidadeGestora resp2 ");
			sql2.append("WHERE resp2.identificadorUnidadeGestora = " + identificadorUnidadeGestora + ") ");
			sql2.append("WHERE identificadorResponsavel = " + idResponsavel);
			sql2.append(" AND dataInicioResponsabilidade = ?");
			sql2.append(" and identificadorUnidadeGestoraExecutora = " + idUnidadeGestora);
			sql2.append(" and identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			sqlQuery2 = super.getHibernateSession().createSQLQuery(sql2.toString(), "resp1",
				ResponsavelUnidadeGestora.class);
			sqlQuery2.setString(0, strDataInicio);
		}

		// sqlQuery2 is created only on the fallback path, so whether it is null tells which
		// query's results to return.
		if (sqlQuery2 == null)
			return sqlQuery.list();
		else
			return sqlQuery2.list();
	}
	catch (HibernateException e)
	{		
		throw new SfingeApplicationException(1303L, e);
	}
}

/**
 * Pesquisa os responsaveis vigentes (sem data fim) da UG.
 * 
 * 
 * @return Lista de ResponsavelUnidadeGestora.
 * @throws SfingeApplicationException
 *             Caso haja um problema ao criar o objeto, um _exception_ deve ser lançado.
 */

public List getLstResponsavelUG(int identificadorUnidadeGestora)
	throws SfingeApplicationException, SfingeHibernateException
{
	try
	{
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT {responsavelUnidadeGestora.*} FROM ResponsavelUnidadeGestora responsavelUnidadeGestora ");
		sql.append("where (responsavelUnidadeGestora.dataFimResponsabilidade is  null) ");
		// Only periods with no end date are returned, all executoras of the UG included, in no
		// defined order.
		sql.append(" and responsavelUnidadeGestora.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

		Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),
			"responsavelUnidadeGestora", ResponsavelUnidadeGestora.class);
		return sqlQuery.list();
	}
	catch (HibernateException e)
	{
		throw new SfingeApplicationException(1303L);
	}
}

/**
 * Conta os periodos de responsabilidade em aberto (sem data fim).
 * 
 * 
 * @return quantidade de responsaveis vigentes.
 * @throws SfingeApplicationException
 *             Caso haja um problema ao criar o objeto, um _exception_ deve ser lançado.
 */

public long getResponsavelUG(int identificadorUnidadeGestora) throws SfingeApplicationException
{
	PreparedStatement st = null;
	Connection con = null;
	ResultSet rs = null;

	try
	{
		// The JDBC connection belongs to the Hibernate session and is not closed here; only the
		// ResultSet and Statement are released in the finally block.
		con = super.getHibernateSession().connection();
		StringBuffer sql = new StringBuffer();

		sql.append("select count(*) as retorno ");
		// The inner table reduces records to distinct (responsavel, executora, start date)
		// periods, each given the maximum end date among its rows. SQL MAX ignores nulls, so a
		// period counts as open only when all of its rows have a null end date. Example: one row
		// with no end and one with an end for the same period give a non-null maximum, and that
		// period is not counted.
		sql.append(" from (select distinct identificadorresponsavel, identificadorunidadegestoraexecutora, datainicioresponsabilidade, ");
		sql.append("(select max(datafimresponsabilidade)");
		sql.append("from responsavelunidadegestora as b ");
		sql.append("where a.identificadorunidadegestoraexecutora = b.identificadorunidadegestoraexecutora and ");
		sql.append("a.identificadorresponsavel = b.identificadorresponsavel and ");
		sql.append("a.datainicioresponsabilidade = b.datainicioresponsabilidade) as datafimresponsabilidade ");
		sql.append("from responsavelunidadegestora as a ");
		sql.append("where a.identificadorunidadegestora = ?) as emaberto ");
		sql.append("where datafimresponsabilidade is null ");

		st = con.prepareStatement(sql.toString());
		st.setInt(1, identificadorUnidadeGestora);

		rs = st.executeQuery();

		// count(*) yields one row even when no period is open, so the count is read from that row
		// and is 0 in that case.
		if (rs.next())
			return rs.getLong("retorno");
		else
			return 0;
	}
	catch (Exception e)
	{		
		// Any exception, SQLException included, is reported as code 1303 without its cause.
		throw new SfingeApplicationException(1303L);
	}
	finally
	{
		if (rs != null)
		{
			try
			{
				rs.close();
			}
			catch (SQLException e1)
			{				
				throw new SfingeApplicationException(1303L);
			}
		}

		if (st != null)
		{
			try
			{
				st.close();
			}
			catch (SQLException e1)
			{				
				throw new SfingeApplicationException(1303L);
			}
		}
	}
}

/**
 * Pesquisa se possui responsaveis vigentes duplicados para uma mesma UG executora.
 * 
 * 
 * @return true se houver responsaveis vigentes duplicados.
 * @throws SfingeApplicationException
 *             Caso haja um problema ao criar o objeto, um _exception_ deve ser lançado.
 */

public boolean hasDuplicatedResponsavelUG() throws SfingeApplicationException
{
	Statement st = null;
	Connection con = null;
	ResultSet rs = null;

	try
	{
		con = super.getHibernateSession().connection();
		// This uses the same open-period derivation as getResponsavelUG, ordered by executora so
		// that open periods of the same executora sit next to each other.
		String sql = "select *  from (select distinct identificadorresponsavel, identificadorunidadegestoraexecutora, datainicioresponsabilidade, " +
				"(select max(datafimresponsabilidade) from responsavelunidadegestora as b where a.identificadorunidadegestoraexecutora = " +
					"b.identificadorunidadegestoraexecutora and a.identificadorresponsavel = b.identificadorresponsavel and a.datainicioresponsabilidade = " +
					"b.datainicioresponsabilidade) as datafimresponsabilidade from responsavelunidadegestora as a) as emaberto " +
						"where datafimresponsabilidade is null order by identificadorunidadegestoraexecutora, identificadorresponsavel";
		
		st = con.createStatement();

		rs = st.executeQuery(sql.toString());
		
		int identificadorUnidadeGestoraExecutora = 0;
		int identificadorUnidadeGestoraExecutoraAnt = 0;
		
		// Each row's executora is compared with the previous row's. Because of the ordering, two
		// open periods for one executora are always consecutive. Example: executoras 3, 3, 4
		// return true at the second row, while 3, 4, 5 reach the end and return false.
		while (rs.next()){
        	identificadorUnidadeGestoraExecutora = rs.getInt("identificadorunidadegestoraexecutora"); 
        	if (identificadorUnidadeGestoraExecutora == identificadorUnidadeGestoraExecutoraAnt)
        		return true;
        	identificadorUnidadeGestoraExecutoraAnt = identificadorUnidadeGestoraExecutora;
		}
        return false;
	}
	catch (Exception e)
	{		
		throw new SfingeApplicationException(1303L);
	}
	finally
	{
		if (rs != null)
		{
			try
			{
				rs.close();
			}
			catch (SQLException e1)
			{				
				throw new SfingeApplicationException(1303L);
			}
		}

		if (st != null)
		{
			try
			{
				st.close();
			}
			catch (SQLException e1)
			{				
				throw new SfingeApplicationException(1303L);
			}
		}
	}
}

/**
 * Pesquisa os responsaveis vigentes (sem data fim) da UG executora.
 * 
 * 
 * @return Lista de ResponsavelUnidadeGestora.
 * @throws SfingeApplicationException
 *             Caso haja um problema ao criar o objeto, um _exception_ deve ser lançado.
 */

public List getLstResponsavelUGExecutora(int identificadorUnidadeGestora)
	throws SfingeApplicationException, SfingeHibernateException
{
	try
	{
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT {responsavelUnidadeGestora.*} FROM ResponsavelUnidadeGestora responsavelUnidadeGestora ");
		sql.append("where (responsavelUnidadeGestora.dataFimResponsabilidade is  null) ");
		// The argument is compared with the executora column, so callers pass an executora
		// identifier here despite the parameter name.
		sql.append(" and responsavelUnidadeGestora.identificadorUnidadeGestoraExecutora = " + identificadorUnidadeGestora);

		Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),
			"responsavelUnidadeGestora", ResponsavelUnidadeGestora.class);
		return sqlQuery.list();
	}
	catch (HibernateException e)
	{
		throw new SfingeApplicationException(1303L);
	}
}

/**
 * This overloads the single-result getResponsavelUnidadeGestora and returns all records of one
 * competencia in the UG, in no defined order.
 */
public List getResponsavelUnidadeGestora(long competencia, int identificadorUnidadeGestora)
	throws SfingeApplicationException, SfingeHibernateException
{
	try
	{
		StringBuffer str = new StringBuffer();
		str.append("SELECT {responsavelunidadegestora.*} FROM ResponsavelUnidadeGestora responsavelunidadegestora");
		str.append(" WHERE responsavelunidadegestora.competencia = " + competencia);
		str.append(" AND   responsavelunidadegestora.identificadorUnidadeGestora = "
			+ identificadorUnidadeGestora);

		Query sqlQuery = super.getHibernateSession().createSQLQuery(str.toString(),
			"responsavelunidadegestora", ResponsavelUnidadeGestora.class);

		return sqlQuery.list();
	}
	catch (HibernateException e)
	{
		throw new SfingeApplicationException(1303L, e);
	}
}

/**
 * Obtem o registro pela chave unica, composta por unidade gestora executora, responsavel,
 * data de inicio, data de fim e unidade gestora
 * 
 * @param idUnidadeGestora
 * @param idResponsavel
 * @param dataInicioResponsabilidade
 * @param dataFimResponsabilidade
 * @return ResponsavelUnidadeGestora encontrado ou null
 */
public ResponsavelUnidadeGestora getChaveUnica(long idUnidadeGestora, long idResponsavel,
	java.util.Date dataInicioResponsabilidade, java.util.Date dataFimResponsabilidade, int identificadorUnidadeGestora)
	throws SfingeApplicationException, SfingeHibernateException
{
	try
	{
		ResponsavelUnidadeGestora responsavelUnidadeGestora = null;
		// Every one of the five properties must be equal (a null end date matches an open period),
		// and the wrapper objects are built because Expression.eq takes an Object. uniqueResult
		// returns null when no record matches.
		responsavelUnidadeGestora =  (ResponsavelUnidadeGestora) super.getHibernateSession().createCriteria(ResponsavelUnidadeGestora.class).add(
		        Expression.eq("dataInicioResponsabilidade", dataInicioResponsabilidade)).add(
		        dataFimResponsabilidade == null ? Expression.isNull("dataFimResponsabilidade") : Expression.eq("dataFimResponsabilidade", dataFimResponsabilidade)).add(
		        Expression.eq("responsavel.id", new Long(idResponsavel))).add(
		        Expression.eq("unidadeGestoraExecutora.id", new Long(idUnidadeGestora))).add(
		        Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).uniqueResult();
		
		return responsavelUnidadeGestora;
	}
	catch (HibernateException e)
	{
		throw new SfingeApplicationException(1303L, e);
	}
}

public List getListResponsavelUGSemDataFim(int idUnidadeGestoraExecutora, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
{	
	try
	{
		List list = null;
		StringBuffer sql = new StringBuffer();
		
		sql.append( "SELECT {respUG.*} FROM ResponsavelUnidadeGestora respUG " );
		sql.append( "WHERE identificador IN ( " );
		// The subquery keeps the record with the highest identificador for each (start date,
		// responsavel) within this executora. The outer filters then keep it only if it belongs to
		// this UG and has no end date. Example: ids 4 (no end) and 7 (with an end) for one period
		// select 7, which has an end, so that period is left out.
		sql.append( "SELECT MAX(respAUX.identificador) FROM ResponsavelUnidadeGestora respAUX " );
		sql.append( "WHERE respAUX.identificadorunidadegestoraexecutora = " + idUnidadeGestoraExecutora + " " );
		sql.append( "GROUP BY respAUX.datainicioresponsabilidade, respAUX.identificadorresponsavel) " );
		sql.append( "AND respUG.identificadorUnidadeGestora = " + identificadorUnidadeGestora + " " );
		sql.append( "AND respUG.datafimresponsabilidade IS NULL" );
		
		Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),
				"respUG", ResponsavelUnidadeGestora.class);		
		list = sqlQuery.list();

		return list;
	}
	catch (HibernateException e) 
	{
		e.printStackTrace();
		// The stack trace is printed before wrapping, and the cause is also kept in the exception.
		throw new SfingeApplicationException(1303L, e);
	}
}

public List getListUnidadeGestoraExecutora(int identificadorUnidadeGestora) throws SfingeApplicationException 
{
	try 
	{
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT {respUG.*} FROM ResponsavelUnidadeGestora respUG ");
		sql.append("WHERE respUG.identificador in ( ");
		// For each executora of the UG, the record with the highest identificador is returned,
		// giving one entity per executora that has any record.
		sql.append("SELECT MAX(resp.identificador) FROM ResponsavelUnidadeGestora resp ");
		sql.append("WHERE resp.identificadorUnidadeGestora = " + identificadorUnidadeGestora + " ");
		sql.append("GROUP BY resp.identificadorUnidadeGestoraExecutora)");
		
		Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),
		"respUG", ResponsavelUnidadeGestora.class);
		
		return sqlQuery.list();
	}
	catch (Exception e) 
	{		
		// Any Exception is caught here, not only HibernateException, and its cause is not
		// attached.
		throw new SfingeApplicationException(1303L);
	}
}
}
