/*
 * Reads and writes ResponsavelControleInterno rows, always scoped to one
 * identificadorUnidadeGestora, through the Hibernate session that the SfingeBusinessDAO superclass
 * ties to the session ID given at construction. Most reads build native SQL in a StringBuffer and
 * map the braced alias to the entity with createSQLQuery. Two lookups use Criteria instead, one
 * delete uses an HQL string, and one count runs plain JDBC on the session's connection. Inserts
 * and updates go to the superclass salvar and update. A HibernateException is rethrown as
 * SfingeApplicationException with a numeric code, while SfingeHibernateException from obtaining
 * the session propagates unchanged.
 */
package br.gov.sc.tce.esfinge.model.application.generico.processoFuncional.responsavelControleInterno;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.ResponsavelControleInterno;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class ResponsavelControleInternoDAO extends SfingeBusinessDAO {

	/**
	 * The session ID goes to the superclass, which supplies the Hibernate session that every
	 * method here relies on.
	 */
	public ResponsavelControleInternoDAO(String sfingeSessionID)
			throws SfingeApplicationException, SfingeHibernateException {
		super(sfingeSessionID);
	}

	/**
	 * Returns one row per pair of identificadorResponsavel and identificadorPoderOrgao in the
	 * unit, the one with the highest identificador. The inner query groups the unit's rows by that
	 * pair and takes Max(identificador), and the join keeps only the outer row whose identificador
	 * equals that maximum. For example, rows 4 and 9 for the same responsible and body yield only
	 * row 9.
	 */
	public List getListResponsavelControleInterno(int identificadorUnidadeGestora) throws HibernateException,
			SfingeHibernateException {

		StringBuffer sql = new StringBuffer();
		sql
				.append("SELECT {resp.*} FROM ResponsavelControleInterno resp, ");
		sql
				.append(" (SELECT identificadorResponsavel, identificadorPoderOrgao, Max(identificador) id ");
		sql.append(" FROM    ResponsavelControleInterno ");
		sql.append(" WHERE   identificadorUnidadeGestora = "
				+ identificadorUnidadeGestora);
		sql
				.append(" GROUP BY identificadorResponsavel, identificadorPoderOrgao) resp1 ");
		sql.append(" WHERE  (resp.identificador = resp1.id )");
		sql
				.append(" AND     resp.identificadorUnidadeGestora = "
						+ identificadorUnidadeGestora);

		// Hibernate expands {resp.*} into the entity's columns for the alias resp, so the alias
		// passed here must match the one written in the SQL.
		final Query sqlQuery = super.getHibernateSession().createSQLQuery(
				sql.toString(), "resp", ResponsavelControleInterno.class);

		return sqlQuery.list();
	}

	/**
	 * Lists every row for one responsible, body and unit, with the latest
	 * dataInicioResponsabilidade first. Rows with equal start dates come out with the higher
	 * identificador first, which keeps the order stable.
	 */
	public List getListResponsavelControleInternoPorResponsavel(
			long idResponsavel, long idPoderOrgao, int identificadorUnidadeGestora)
			throws HibernateException, SfingeHibernateException {

		StringBuffer sql = new StringBuffer();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		sql
				.append("SELECT {responsavel.*} FROM ResponsavelControleInterno responsavel ");
		sql.append("WHERE identificadorResponsavel = " + idResponsavel);
		sql.append(" AND identificadorPoderOrgao = " + idPoderOrgao);
		sql.append(" AND identificadorUnidadeGestora = " + identificadorUnidadeGestora);
		sql.append(" ORDER BY dataInicioResponsabilidade desc, identificador desc");

		final Query sqlQuery = super.getHibernateSession().createSQLQuery(
				sql.toString(), "responsavel", ResponsavelControleInterno.class);

		return sqlQuery.list();
	}

	/**
	 * Returns all rows of the given responsible within the unit, in no set order. A
	 * HibernateException from building or running the query becomes code 1303L.
	 */
	public List getRespControleInternoPorResp(long idResponsavel,
			boolean isClose, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {

		try {
			StringBuffer sql = new StringBuffer();

			sql
					.append("SELECT {responsavel.*} FROM ResponsavelControleInterno {responsavel} ");
			sql
					.append(" WHERE identificadorResponsavel = " + idResponsavel);
			sql.append(" AND   identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			final Query sqlQuery = super.getHibernateSession()
					.createSQLQuery(sql.toString(), "responsavel",
							ResponsavelControleInterno.class);

			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Runs the same query as getRespControleInternoPorResp with the same error wrapping, keyed
	 * only by responsible and unit.
	 */
	public List getRespCIPorResp(long idResponsavel, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException{
		try {
			StringBuffer sql = new StringBuffer();

			sql
					.append("SELECT {responsavel.*} FROM ResponsavelControleInterno {responsavel} ");
			sql
					.append(" WHERE identificadorResponsavel = " + idResponsavel);
			sql.append(" AND   identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			final Query sqlQuery = super.getHibernateSession()
					.createSQLQuery(sql.toString(), "responsavel",
							ResponsavelControleInterno.class);

			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Metodo reponsavel por incluir um novo Responsavel de Controle Interno na
	 * Base de Dados
	 * 
	 * @param responsavelControleInterno
	 *            objeto a ser salvo
	 * @param identificadorUnidadeGestora
	 *            unidade gestora do registro
	 * @return ResponsavelControleInterno Objeto salvo
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */

	public ResponsavelControleInterno incluirResponsavelControleInterno(
			ResponsavelControleInterno responsavelControleInterno, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {

		try {
			super.salvar(responsavelControleInterno, identificadorUnidadeGestora);
			return responsavelControleInterno;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304L, e);
		}
	}

	/**
	 * Finds at most one closed period (end date not null) for the body and unit that conflicts
	 * with the given dates, which are bound as strings and compared by the database. Without an
	 * end date the new period is open-ended, so any closed period that starts or ends on or after
	 * strDataInicio conflicts. With both dates, the four OR branches catch a stored period that
	 * starts inside the range, ends inside it, or spans either endpoint. For example, stored days
	 * 1 to 10 against a range of 5 to 20 match, because 10 lies between 5 and 20.
	 */
	public ResponsavelControleInterno getResponsavelControleInterno(
			String strDataInicio, String strDataFim, long idPoderOrgao, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {

		try{			
			
			StringBuffer sql = new StringBuffer();

			// strDataFim must be non-null, since equals is called on it; an empty string selects
			// the open-ended branch.
			boolean semDataFim = strDataFim.equals("");

			if(semDataFim){
				//consultar no periodo em que ja for responsavel controle interno

				sql
				.append("SELECT {responsavelControleInterno.*} FROM ResponsavelControleInterno responsavelControleInterno ");
				sql.append("where (( :dataInicio <= dataInicioResponsabilidade");
				sql.append(" ) or ( :dataInicio <= dataFimResponsabilidade");
				sql.append(" )) and dataFimResponsabilidade is not null and IdentificadorPoderOrgao = " + idPoderOrgao);
				sql.append(" and identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			}else{

				sql.append("SELECT {responsavelControleInterno.*} FROM ResponsavelControleInterno responsavelControleInterno ")
				.append("where ").append("    dataFimResponsabilidade is not null")
				.append("    and IdentificadorPoderOrgao = " + idPoderOrgao)
				.append("    and identificadorUnidadeGestora = " + identificadorUnidadeGestora)
				.append("    and ((").append("            dataInicioResponsabilidade between :dataInicio and :dataFim")
						.append("        ) or ( ").append("            dataFimResponsabilidade between :dataInicio and :dataFim")
								.append("        ) or ( ").append("            dataInicioResponsabilidade <= :dataInicio and dataFimResponsabilidade >= :dataInicio")
										.append("        ) or ( ").append("            dataInicioResponsabilidade <= :dataFim and dataFimResponsabilidade >= :dataFim")
												.append("        ))")				             

												;

			}

			final Query sqlQuery = super.getHibernateSession()
			.createSQLQuery(sql.toString(), "responsavelControleInterno",
					ResponsavelControleInterno.class);
			// dataFim is bound only in the branch whose SQL contains :dataFim.
			sqlQuery.setString("dataInicio", strDataInicio);
			if(!semDataFim){
				sqlQuery.setString("dataFim", strDataFim);
			}
			// With the limit of one row, uniqueResult returns the first conflicting period instead
			// of failing when several conflict; null means no conflict was found.
			sqlQuery.setMaxResults(1);

			return (ResponsavelControleInterno) sqlQuery.uniqueResult();
		}catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Returns the body's rows in the unit whose start date equals the latest start date found by
	 * the subquery. The subquery takes its maximum over the unit's rows of that same body.
	 */
	public List getListResponsavelControleInternoPeriodo(long idPoderOrgao, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();

			sql.append("SELECT {resp1.*} FROM ResponsavelControleInterno resp1, ");
			sql.append("(SELECT max(resp2.datainicioresponsabilidade) dataInicio from ResponsavelControleInterno resp2 ");
			sql.append(" WHERE identificadorUnidadeGestora = " + identificadorUnidadeGestora + " AND identificadorPoderOrgao = ?)");
			sql.append(" WHERE (dataFimResponsabilidade is  null or dataFimResponsabilidade is  not null) ");
			sql
					.append(" AND  identificadorPoderOrgao = " + idPoderOrgao);
			sql.append(" AND  identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" AND  datainicioresponsabilidade = dataInicio");

			final Query sqlQuery = super.getHibernateSession()
					.createSQLQuery(sql.toString(), "resp1",
							ResponsavelControleInterno.class);
			sqlQuery.setLong(0, idPoderOrgao);

			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L);
		}
	}

	/**
	 * Saves the changes through the superclass update for the unit and returns the same instance
	 * it received. Failures become code 1310L.
	 */
	public ResponsavelControleInterno alterarResponsavelControleInterno(
			ResponsavelControleInterno responsavelControleInterno, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {

		try {
			super.update(responsavelControleInterno, identificadorUnidadeGestora);
			return responsavelControleInterno;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1310L, e);
		}
	}

	/**
	 * Session.delete with a query string loads every entity the HQL matches and removes each one.
	 * Because the query matches both the object's id and the unit, nothing is removed when that id
	 * belongs to a different unit.
	 */
	public void excluirResponsavelControleInternol(
			ResponsavelControleInterno responsavelControleInterno, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {

		try {
			StringBuffer sql = new StringBuffer();
			
			// This is HQL rather than native SQL, so it names the entity and its id property and
			// uses no braced alias.
			sql.append("SELECT responsavelControleInterno FROM ResponsavelControleInterno responsavelControleInterno ");
			sql.append(" WHERE responsavelControleInterno.id = " + responsavelControleInterno.getId());
			sql.append(" AND   responsavelControleInterno.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			super.getHibernateSession().delete(sql.toString());
			
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309L, e);
		}
	}
	
	/**
	 * Lists the unit's rows that have no end date, that is, responsibilities still open.
	 */
	public List getLstResponsavelCI(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException{
		try{
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {responsavelControleInterno.*} FROM ResponsavelControleInterno responsavelControleInterno ");
			sql.append(" WHERE (responsavelControleInterno.dataFimResponsabilidade is  null) ");
			sql.append(" AND   responsavelControleInterno.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			
			final Query sqlQuery = super.getHibernateSession()
			.createSQLQuery(sql.toString(), "responsavelControleInterno",
					ResponsavelControleInterno.class);

			return sqlQuery.list();
			
		}catch (HibernateException e) {
			throw new SfingeApplicationException(1303L);
		}
	}

	/**
	 * Counts the unit's open responsibilities with plain JDBC on the session's connection. The
	 * derived table collapses rows that share responsible, unit and start date into one, and gives
	 * it the latest end date among them through a correlated subquery. Since MAX ignores nulls, a
	 * group counts as open only when every row in it has a null end date. For example, two rows
	 * with one start date, one closed and one open, get the closed row's date and are not counted.
	 */
	public long getResponsavelCI(int identificadorUnidadeGestora) throws SfingeApplicationException{
		
		Statement st = null;
		Connection con = null;
		ResultSet rs = null;
		
		try{
			StringBuffer sql = new StringBuffer();
			
			sql.append(" select count(*)  as retorno ");
			sql.append(" from (select distinct identificadorresponsavel, identificadorunidadegestora, datainicioresponsabilidade, ");
			sql.append(" (select max(datafimresponsabilidade)  ");
			sql.append(" from responsavelcontroleinterno as b ");
			sql.append(" where a.identificadorunidadegestora = b.identificadorunidadegestora and ");
			sql.append(" a.identificadorresponsavel = b.identificadorresponsavel and ");
			sql.append(" 	a.datainicioresponsabilidade = b.datainicioresponsabilidade) as datafimresponsabilidade ");
			sql.append(" from responsavelcontroleinterno as a) as emaberto ");
			sql.append(" where datafimresponsabilidade is null ");
			sql.append(" and identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			
			con = super.getHibernateSession().connection();
			st = con.createStatement();
			
			rs = st.executeQuery(sql.toString());
			
			// count(*) produces a single row, so the zero branch is taken only if the result set
			// comes back empty.
			if(rs.next()){
				return rs.getLong("retorno");
			}else{
				return 0;
			}
		}catch (Exception e) {
			throw new SfingeApplicationException(1303L);
		}finally{
			try{ if(rs != null) rs.close(); }catch (Exception e) {}
			try{ if(st != null) st.close(); }catch (Exception e) {}
		}
	}
	
	/**
	 * Lists the unit's rows whose competencia column equals numCompetencia.
	 */
	public List getLstResponsavelCompetencia(long numCompetencia, int identificadorUnidadeGestora) 
	 			throws SfingeApplicationException, SfingeHibernateException{
		try{
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {responsavelControleInterno.*}");
			sql.append(" FROM  ResponsavelControleInterno responsavelControleInterno ");
			sql.append(" WHERE responsavelControleInterno.competencia = " + numCompetencia  );
			sql.append(" AND   responsavelControleInterno.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			final Query sqlQuery = super.getHibernateSession()
			.createSQLQuery(sql.toString(), "responsavelControleInterno",
					ResponsavelControleInterno.class);

			return sqlQuery.list();
			
		}catch (HibernateException e) {
			throw new SfingeApplicationException(1303L);
		}
	}
	
	/**
	 * Looks up the single row that matches all five key values through Criteria. uniqueResult
	 * returns null when no row matches. A HibernateException, including the one raised when more
	 * than one row matches, is wrapped as 1303L. poderOrgao.id is compared as an Integer, so
	 * idPoderOrgao is cast to int first.
	 */
	public ResponsavelControleInterno getChaveUnica(long idPoderOrgao, 
			Date dataInicioResponsabilidade, Date dataFimResponsabilidade, 
			long idResponsavel, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		
		try {	
			ResponsavelControleInterno responsavelControleInterno = null;

			responsavelControleInterno = (ResponsavelControleInterno) super
					.getHibernateSession().createCriteria(
							ResponsavelControleInterno.class).add(
									Expression.eq("dataInicioResponsabilidade",
											dataInicioResponsabilidade)).add(
													dataFimResponsabilidade == null ? Expression.isNull("dataFimResponsabilidade") : Expression.eq("dataFimResponsabilidade",
															dataFimResponsabilidade)).add(
																	Expression.eq("responsavel.id",
																			new Long(idResponsavel))).add(
																					Expression.eq("poderOrgao.id",
																							new Integer((int)idPoderOrgao))).add(
																									Expression.eq("identificadorUnidadeGestora",
																											new Integer(identificadorUnidadeGestora)))
																											.uniqueResult();
			return responsavelControleInterno;

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	/**
	 * Tells whether a row exists with the same start and end dates, responsible and unit as resp,
	 * without looking at the body. resp.getResponsavel() must be non-null. With the limit of one
	 * row, several matching rows also give true. A HibernateException is wrapped as 1303L.
	 */
	public boolean hasResponsavelCI(ResponsavelControleInterno resp) throws SfingeApplicationException, SfingeHibernateException{
		ResponsavelControleInterno respBD = null;
		try {
			respBD = (ResponsavelControleInterno) super.getHibernateSession()
					.createCriteria(ResponsavelControleInterno.class)
					.add(Expression.eq("dataInicioResponsabilidade",resp.getDataInicioResponsabilidade()))
					.add(resp.getDataFimResponsabilidade() == null ? Expression.isNull("dataFimResponsabilidade") : Expression.eq("dataFimResponsabilidade",resp.getDataFimResponsabilidade()))
					.add(Expression.eq("responsavel.id",new Long(resp.getResponsavel().getId())))
					.add(Expression.eq("identificadorUnidadeGestora",new Integer(resp.getIdentificadorUnidadeGestora()))).setMaxResults(1).uniqueResult();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
		if (respBD != null) {
			return true;
		} else {
			return false;
		}
	}
}
