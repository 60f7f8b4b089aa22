/*
 * Data access for FonteRecursoCreditoAdicional records, always scoped to one
 * identificadorUnidadeGestora passed in by the caller. The read methods build native SQL, or HQL
 * for the deletes, by concatenating the numeric filters into the statement text, then run it on
 * the Hibernate session taken from SfingeBusinessDAO. Inserts and updates go to the base class's
 * salvar and update methods. Every method except getChaveUnica turns a HibernateException into a
 * SfingeApplicationException with a numeric code. The same code is shared by all reads, and
 * another by both deletes.
 */
package br.gov.sc.tce.esfinge.model.application.alteracaoOrcamentaria.fonteRecursoCreditoAdicional;

import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.FonteRecursoCreditoAdicional;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class FonteRecursoCreditoAdicionalDAO extends SfingeBusinessDAO {

	/**
	 * Construtor que aceita um parâmetro do tipo String
	 * 
	 * @param sfingeSessionID
	 *            <code>(java.lang.String)</code> identificação de sessão
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public FonteRecursoCreditoAdicionalDAO(String sfingeSessionID) throws SfingeApplicationException,
			SfingeHibernateException {
		// The session id is handed to SfingeBusinessDAO, which supplies the Hibernate session that
		// every method here uses through getHibernateSession.
		super(sfingeSessionID);
	}

	/**
	 * Fornecer todas fontes de recurso credito adicional da unidade gestora
	 * 
	 * @return java.util.List
	 * @throws SfingeHibernateException, SfingeApplicationException
	 * @see java.util.List
	 */
	public List getListFonteRecursoCreditoAdicional(int identificadorUnidadeGestora) throws SfingeHibernateException,
			SfingeApplicationException {

		try {
			StringBuffer sql = new StringBuffer();
			// The {fonteRecursoCreditoAdicional.*} placeholder and the
			// {fonteRecursoCreditoAdicional} alias let Hibernate expand the column list and map
			// each row onto the class given to createSQLQuery.
			sql.append("SELECT {fonteRecursoCreditoAdicional.*} FROM FonteRecursoCreditoAdicional {fonteRecursoCreditoAdicional} ");
			// The int is written straight into the text, so identificadorUnidadeGestora 3 gives
			// "...identificadorUnidadeGestora  = 3". When no row matches, list returns an empty
			// list, not null.
			sql.append("WHERE fonteRecursoCreditoAdicional.identificadorUnidadeGestora  = " + identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "fonteRecursoCreditoAdicional",
					FonteRecursoCreditoAdicional.class);
			return sqlQuery.list();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Lista de Fonte de Recurso por Credito Adicional
	 * 
	 * @param competencia
	 * @param identificadorUnidadeGestora
	 * @return List
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public List getListFonteRecursoCreditoAdicionalPorCompetencia(long competencia, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {

		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {fonteRecursoCreditoAdicional.*} FROM FonteRecursoCreditoAdicional {fonteRecursoCreditoAdicional} ");
			// The trailing " AND " joins this filter to the next append. Competencia 202301 with
			// unidade 3 gives "competencia = 202301 AND ...identificadorUnidadeGestora  = 3".
			sql.append("WHERE fonteRecursoCreditoAdicional.competencia = " + competencia + " AND ");
			sql.append("fonteRecursoCreditoAdicional.identificadorUnidadeGestora  = " + identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "fonteRecursoCreditoAdicional",
					FonteRecursoCreditoAdicional.class);
			return sqlQuery.list();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Incluir fonte de recurso por Credito Adicional
	 * 
	 * @param fonteRecursoCreditoAdicional
	 * @return FonteRecursoCreditoAdicional
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.FonteRecursoCreditoAdicional
	 */
	public FonteRecursoCreditoAdicional incluirFonteRecursoCreditoAdicional(
			FonteRecursoCreditoAdicional fonteRecursoCreditoAdicional, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {

		try {
			// The same instance that came in is returned after salvar, so any state that salvar
			// sets on it is visible to the caller.
			super.salvar(fonteRecursoCreditoAdicional, identificadorUnidadeGestora);

			return fonteRecursoCreditoAdicional;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304, e);
		}
	}

	/**
	 * Alterar fonte de recurso por Credito Adicional
	 * 
	 * @param fonteRecursoCreditoAdicional
	 * @return FonteRecursoCreditoAdicional
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.FonteRecursoCreditoAdicional
	 */
	public FonteRecursoCreditoAdicional alterarFonteRecursoCreditoAdicional(
			FonteRecursoCreditoAdicional fonteRecursoCreditoAdicional, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {
		try {
			// Update Fonte Recurso Credito Adicional
			super.update(fonteRecursoCreditoAdicional, identificadorUnidadeGestora);

			return fonteRecursoCreditoAdicional;

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1310, e);
		}
	}

	/**
	 * Excluir fonte de recurso por Credito Adicional
	 * 
	 * @param fonteRecursoCreditoAdicional
	 * @param identificadorUnidadeGestora
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.FonteRecursoCreditoAdicional
	 */
	public void excluirFonteRecursoCreditoAdicional(FonteRecursoCreditoAdicional fonteRecursoCreditoAdicional,
			int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {

		try {
			StringBuffer sql = new StringBuffer();
			// Unlike the read queries, this is HQL with no braces, because Session.delete(String)
			// runs it as a query, loads the matching objects and deletes each one. The count it
			// returns is ignored.
			sql.append("SELECT fonteRecursoCreditoAdicional FROM FonteRecursoCreditoAdicional fonteRecursoCreditoAdicional ");
			// getId is called before any query runs. A null argument therefore raises a
			// NullPointerException, which the HibernateException catch does not handle. Id 7 with
			// unidade 3 gives "...id = 7 AND ...identificadorUnidadeGestora = 3".
			sql.append("WHERE fonteRecursoCreditoAdicional.id = " + fonteRecursoCreditoAdicional.getId() + " AND ");
			sql.append("fonteRecursoCreditoAdicional.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			super.getHibernateSession().delete(sql.toString());
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309, e);
		}
	}

	/**
	 * Excluir fonte de recurso por Credito Adicional pelo codigo do texto juridico
	 * 
	 * @param idTextoJuridico
	 * @param identificadorUnidadeGestora
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.FonteRecursoCreditoAdicional
	 */
	public void excluirFonteRecursoCreditoAdicionalTextoJuridico(long idTextoJuridico, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {

		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT fonteRecursoCreditoAdicional FROM FonteRecursoCreditoAdicional fonteRecursoCreditoAdicional ");
			// identificadorTextoJuridico is left unqualified, so it resolves against the only
			// entity in the FROM clause. Every record of that texto juridico within the unidade is
			// deleted, and none is an error.
			sql.append("WHERE identificadorTextoJuridico = " + idTextoJuridico + " AND ");
			sql.append("fonteRecursoCreditoAdicional.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			super.getHibernateSession().delete(sql.toString());
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309, e);
		}
	}

	/**
	 * Fornecer a fonte de recurso por Credito Adicional
	 * 
	 * @return List
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public List getFonteRecursoCreditoAdicional(int identificadorUnidadeGestora) throws SfingeHibernateException,
			SfingeApplicationException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {fonteRecursoCreditoAdicional.*} FROM FonteRecursoCreditoAdicional {fonteRecursoCreditoAdicional}");
			sql.append(" WHERE fonteRecursoCreditoAdicional.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			// This matches getListFonteRecursoCreditoAdicional, except that rows come back sorted
			// by identificadorTextoJuridico.
			sql.append(" ORDER BY identificadorTextoJuridico");

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "fonteRecursoCreditoAdicional",
					FonteRecursoCreditoAdicional.class);

			return sqlQuery.list();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Fornecer a fonte de recurso por Credito Adicional
	 * 
	 * @param idTxtJur
	 * @return List
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public List getFonteRecursoCreditoAdicionalTextoJuridico(long idTxtJur, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {

		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {fonteRecursoCreditoAdicional.*}");
			sql.append(" FROM  FonteRecursoCreditoAdicional {fonteRecursoCreditoAdicional}");
			// The trailing " AND" has no space after it. The next append supplies the leading
			// space, and dropping either one would merge the tokens.
			sql.append(" WHERE identificadorTextoJuridico = " + idTxtJur + " AND");
			sql.append(" fonteRecursoCreditoAdicional.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "fonteRecursoCreditoAdicional",
					FonteRecursoCreditoAdicional.class);

			return sqlQuery.list();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Método que fornece a chave única
	 * 
	 * @param idTextoJuridico
	 * @param idRecursoCreditoAdicional
	 * @param identificadorUnidadeGestora
	 * @return chave única
	 * 
	 * @throws SfingeApplicationException
	 * @throws HibernateException
	 * @throws SfingeHibernateException
	 */
	public FonteRecursoCreditoAdicional getChaveUnica(long idTextoJuridico, long idRecursoCreditoAdicional,
			int identificadorUnidadeGestora) throws SfingeApplicationException, HibernateException,
			SfingeHibernateException {

		// This uses the Criteria API rather than a text query. Each primitive is wrapped in Long
		// or Integer because Expression.eq takes an Object.
		FonteRecursoCreditoAdicional fonteRecurso = null;

		// Recupera Recurso por chave única
		fonteRecurso = (FonteRecursoCreditoAdicional) super.getHibernateSession().createCriteria(
				FonteRecursoCreditoAdicional.class).add(Expression.eq("textoJuridico.id", new Long(idTextoJuridico))).add(
				Expression.eq("recursoCreditoAdicional.id", new Long(idRecursoCreditoAdicional))).add(
				Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).uniqueResult();

		// Returns null when no row matches all three properties. If several match, uniqueResult
		// throws a HibernateException that is not wrapped here, unlike the other methods.
		return fonteRecurso;
	}
}
