/*
 * Reads, saves, updates and deletes Audiencia records through the Hibernate session inherited from
 * SfingeBusinessDAO, and every query is limited to one identificadorUnidadeGestora. The listing
 * methods build native SQL whose {audiencia.*} alias is mapped to Audiencia. The type lookups use
 * HQL iterate with the competence date bound twice. The unique-key lookups use Criteria. Deletes
 * pass an HQL select to session.delete, which removes every object it matches. Each
 * HibernateException is wrapped in a SfingeApplicationException carrying a numeric code per kind
 * of operation.
 */
package br.gov.sc.tce.esfinge.model.application.generico.audiencia;

import br.gov.sc.tce.esfinge.common.application.generico.beans.Audiencia;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.PlanoPluriAnual;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.type.Type;

/**
 * Classe para realizar persistencia da audiencia.
 * 
 */
public class AudienciaDAO extends SfingeBusinessDAO{

	/**
	 * @param idSession
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public AudienciaDAO(String idSession) throws SfingeApplicationException, SfingeHibernateException {
		// The session id goes to the base class, which supplies the Hibernate session used by
		// every method below.
		super(idSession);
	}

	/**
	 * Returns the audiencias of one PPA for one unit, or an empty list when none match; for
	 * example, idPPA 7 and unit 3 give "WHERE IdentificadorPlanoPluriAnual = 7 AND
	 * identificadorUnidadeGestora = 3".
	 */
	public List getListAudienciaPorPPA(long idPPA, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {

			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {audiencia.*} FROM Audiencia audiencia ");
			sql.append("WHERE IdentificadorPlanoPluriAnual = " + idPPA);
			sql.append(" AND identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			// The alias "audiencia" must match the {audiencia.*} placeholder so Hibernate can
			// expand it into the Audiencia columns and build entities from the rows.
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "audiencia", Audiencia.class);

			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Same query shape as getListAudienciaPorPPA, but it filters on the LDO column instead of the
	 * PPA column.
	 */
	public List getListAudienciaPorLDO(long idLDO, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {

			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {audiencia.*} FROM Audiencia audiencia ");
			sql.append("WHERE IdentificadorLeiDiretrizesOrcamentaria = " + idLDO);
			sql.append(" AND identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "audiencia", Audiencia.class);

			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	/**
	 * HQL over the TipoAudiencia entity: it keeps rows of the given tipoTipoAudiencia that are
	 * valid on the competence date, meaning the date falls on or after the activation date and on
	 * or before the deactivation date, if there is one.
	 */
	public List getTipoAudiencia(long tipoTipoAudiencia ,String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		
		String strSql   = "";
		List tiposAudiencia = new ArrayList();
		
		try {
			strSql += "Select tpAud ";
			strSql += "From TipoAudiencia tpAud ";
			strSql += "Where tpAud.tipoTipoAudiencia = " + tipoTipoAudiencia;
			// Both ? placeholders receive the same strDataCompetencia as a string, so the value
			// and type arrays passed to iterate must each keep two entries in this order.
			strSql += " and (tpAud.dataAtivacao <= ?";
			strSql += " and (tpAud.dataDesativacao >= ?";
			// The outer parentheses keep the date-or-null alternative bound to the type filter;
			// without them a row with a null deactivation date would match whatever its type.
			strSql += " or tpAud.dataDesativacao is null)) ";
			// a data de competencia e passada como parametro da consulta
			Iterator it = super.getHibernateSession().iterate(strSql, new Object[] { strDataCompetencia, strDataCompetencia },
					new Type[] { Hibernate.STRING, Hibernate.STRING });
			// iterate yields entities one at a time; copying them into an ArrayList gives callers
			// a plain List, like the other lookups.
			while (it.hasNext()){
				tiposAudiencia.add(it.next());
			}
			
			return  tiposAudiencia;


		} catch (HibernateException e) {
			throw new SfingeApplicationException(150L, e);
		}
	}
	
	public List getTipoMeioComunicacao(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		
		List tiposMeioComunicacao = new ArrayList();
		String strSql = ""; 
		try {
			// The activation bound applies to every row; the null-deactivation branch only stands
			// in for the deactivation bound.
			strSql += "select descricaotipomeiocomunicacao from TipoMeioComunicacao descricaotipomeiocomunicacao ";
			strSql +=  " where descricaotipomeiocomunicacao.dataAtivacao <= ?";
			strSql += " and (descricaotipomeiocomunicacao.dataDesativacao >= ?";
			strSql += " or descricaotipomeiocomunicacao.dataDesativacao is null) ";
			// a data de competencia e passada como parametro da consulta
			Iterator it = super.getHibernateSession().iterate(strSql, new Object[] { strDataCompetencia, strDataCompetencia },
					new Type[] { Hibernate.STRING, Hibernate.STRING });
			while (it.hasNext()){
				tiposMeioComunicacao.add(it.next());
			}
			
			return  tiposMeioComunicacao;

		} catch (HibernateException e) {
			throw new SfingeApplicationException(150L, e);
		}
	}
	
	/**
	 * Lists the audiencias of one orcamento for the unit through the same native SQL mapping as
	 * the PPA and LDO lookups.
	 */
	public List getListAudienciaPorOrcamento(long idOrcamento, boolean isCommit, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

		List lstAudiencia = null;

		try {

			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {audiencia.*} FROM Audiencia audiencia ");
			sql.append("WHERE IdentificadorOrcamento = " + idOrcamento);
			sql.append(" AND identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "audiencia", Audiencia.class);

			lstAudiencia = sqlQuery.list();

			return lstAudiencia;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	

	/**
	 * Método que salva uma audiencia .
	 * 
	 * @parameter: obj (pojo.audiencia)
	 * @return: Audiencia
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public Audiencia incluirAudiencia(Audiencia audiencia, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {

		try {
			// The unit id goes to the base save, and the method returns the same object it
			// received.
			super.salvar(audiencia, identificadorUnidadeGestora);
			return audiencia;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304L, e);
		}

	}

	/**
	 * Método que salva uma audiencia .
	 * 
	 * @parameter: obj (pojo.audiencia)
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public void insereImportacao(Audiencia audiencia, int identificadorUnidadeGestora) throws SfingeApplicationException, HibernateException,
			SfingeHibernateException {

		// Unlike incluirAudiencia, a HibernateException is not wrapped here, so it reaches the
		// caller of the import path unchanged.
		super.salvar(audiencia, identificadorUnidadeGestora);

	}

	/**
	 * Método que altera uma audiencia .
	 * 
	 * @parameter: obj (pojo.audiencia)
	 * @return: Audiencia
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public Audiencia alterarAudiencia(Audiencia audiencia, int identificadorUnidadeGestora) throws SfingeHibernateException,
			SfingeApplicationException {
		try {
			// On failure it wraps the error with its own code, separate from the one used for
			// inserts.
			super.update(audiencia, identificadorUnidadeGestora);
			return audiencia;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1310L, e);
		}

	}

	/**
	 * Método que excluir uma audencia.
	 * 
	 * @parameter: idAudiencia (long)
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public void excluirAudiencia(long idAudiencia, boolean isCommit, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {

			StringBuffer sql = new StringBuffer();
			// session.delete(String) runs this HQL and deletes each object it returns; because the
			// unit is also matched, an id that belongs to another unit deletes nothing and raises
			// no error.
			sql.append("SELECT audiencia FROM Audiencia audiencia ");
			sql.append("WHERE audiencia.id = " + idAudiencia);
			sql.append(" AND identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			super.getHibernateSession().delete(sql.toString());

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309L, e);
		}

	}

	/**
	 * Método que excluir uma audencia conforme o ID da Lei (LDO ou PPA).
	 * 
	 * @param leiDiretrizesOrcamentaria
	 * @param planoPluriAnual
	 * @param identificadorUnidadeGestora
	 * @throws SfingeApplicationException
	 */
	public void excluirAudienciaPorLei(LeiDiretrizesOrcamentaria leiDiretrizesOrcamentaria, PlanoPluriAnual planoPluriAnual, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {

		// LDO takes priority: the PPA branch runs only when no LDO is given, so planoPluriAnual
		// must be non-null whenever leiDiretrizesOrcamentaria is null.
		if (leiDiretrizesOrcamentaria == null) {
			try {

				String sql = "select audiencia from Audiencia audiencia where identificadorPlanoPluriAnual = " + planoPluriAnual.getId();
				sql += " and identificadorUnidadeGestora = " + identificadorUnidadeGestora;
				getHibernateSession().delete(sql);

			} catch (HibernateException e) {
				throw new SfingeApplicationException(1309L, e);

			}
		} else {
			try {

				// Every audiencia of that LDO for the unit is deleted, not just one.
				String sql = "select audiencia from Audiencia audiencia where identificadorLeiDiretrizesOrcamentaria = " + leiDiretrizesOrcamentaria.getId();
				sql += " and identificadorUnidadeGestora = " + identificadorUnidadeGestora;
				getHibernateSession().delete(sql);

			} catch (HibernateException e) {
				throw new SfingeApplicationException(1309L, e);

			}
		}

	}

	public void removeAudienciaPorPPA(long idPPA, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			// The PPA is reached through the mapped association path a.planoPluriAnual.id, not
			// through the column name used in excluirAudienciaPorLei.
			String sql = "select a from Audiencia a where a.planoPluriAnual.id = " + idPPA;
			sql += " and a.identificadorUnidadeGestora = " + identificadorUnidadeGestora;
			super.getHibernateSession().delete(sql);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309L, e);
		}
	}

	/**
	 * It adds a competencia filter to the orcamento lookup; for example, idOrcamento 10,
	 * competencia 3 and unit 2 give "WHERE identificadorOrcamento = 10 AND competencia = 3 AND
	 * identificadorUnidadeGestora = 2".
	 */
	public List getListAudienciaPorOrcamentoCompetencia(long idOrcamento, long numCompetencia, int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeHibernateException {

		List lstAudiencia = null;

		try {

			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {audiencia.*} FROM Audiencia audiencia ");
			sql.append("WHERE identificadorOrcamento = " + idOrcamento);
			sql.append("  AND competencia = " + numCompetencia);
			sql.append("  AND identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "audiencia", Audiencia.class);

			lstAudiencia = sqlQuery.list();

			return lstAudiencia;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * This is the LDO lookup narrowed to a single competencia.
	 */
	public List getListAudienciaPorLDOCompetencia(long idLDO, long numCompetencia, int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeHibernateException {
		try {

			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {audiencia.*} FROM Audiencia audiencia ");
			sql.append("WHERE IdentificadorLeiDiretrizesOrcamentaria = " + idLDO);
			sql.append(" AND competencia = " + numCompetencia);
			sql.append(" AND identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "audiencia", Audiencia.class);

			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * This is the PPA lookup narrowed to a single competencia.
	 */
	public List getListAudienciaPorPPACompetencia(long idPPA, long numCompetencia, int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeHibernateException {
		try {

			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {audiencia.*} FROM Audiencia audiencia ");
			sql.append("WHERE IdentificadorPlanoPluriAnual = " + idPPA);
			sql.append(" AND competencia = " + numCompetencia);
			sql.append(" AND identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "audiencia", Audiencia.class);

			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * It returns every audiencia of the unit for the competencia, whatever its PPA, LDO or
	 * orcamento.
	 */
	public List getAudienciaCompetencia(long competencia, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {

			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {audiencia.*} FROM Audiencia audiencia ");
			sql.append("WHERE audiencia.competencia = " + competencia);
			sql.append(" AND audiencia.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "audiencia", Audiencia.class);

			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}	

	/**
	 * Looks up the audiencia by place, date and unit; uniqueResult returns null when nothing
	 * matches and throws when more than one row matches, which arrives here wrapped with code
	 * 1303. The int is boxed to Integer so the restriction compares against an object value.
	 */
	public Audiencia getChaveUnica(String localAudiencia, Date dataAudiencia, int identificadorUnidadeGestora) throws SfingeHibernateException,
			SfingeApplicationException {

		try {

			Audiencia audiencia = null;

			audiencia = (Audiencia) super.getHibernateSession().createCriteria(Audiencia.class).add(Expression.eq("localAudiencia", localAudiencia)).add(
					Expression.eq("dataAudiencia", dataAudiencia)).add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
					.uniqueResult();

			return audiencia;

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * createCriteria("tipoAudiencia") joins the association so the id restriction applies to the
	 * related TipoAudiencia. uniqueResult on that sub-criteria still returns the root Audiencia,
	 * or null when nothing matches.
	 */
	public Audiencia getChaveUnica(String localAudiencia, Date dataAudiencia, int identificadorTipoAudiencia, int identificadorUnidadeGestora) throws SfingeHibernateException,
			SfingeApplicationException {

		try {

			Audiencia audiencia = null;

			audiencia = (Audiencia) super.getHibernateSession().createCriteria(Audiencia.class)
					.add(Expression.eq("localAudiencia", localAudiencia))
					.add(Expression.eq("dataAudiencia", dataAudiencia))
					.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
					.createCriteria("tipoAudiencia")
					.add(Expression.eq("id", new Long(identificadorTipoAudiencia)))
					.uniqueResult();

			return audiencia;

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}	
	
}
