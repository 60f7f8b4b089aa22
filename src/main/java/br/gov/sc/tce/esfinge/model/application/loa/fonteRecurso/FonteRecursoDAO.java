/*
 * Reads and writes FonteRecurso records and lists the IndicadorUso, GruposFontesRecursos and
 * EspecificacaoFonteRecurso rows, always limited to the one unidade gestora the caller passes.
 * Each method takes the Hibernate session from the inherited getHibernateSession and builds its
 * query as HQL, native SQL or a Criteria chain, with the numeric arguments concatenated into the
 * text. Inserts and updates go through the inherited salvar and update methods. Almost every
 * HibernateException is wrapped in a SfingeApplicationException with a numeric code;
 * removeFonteRecursoPeloTexto is the one exception and lets it propagate.
 */
package br.gov.sc.tce.esfinge.model.application.loa.fonteRecurso;

import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.AlteracaoOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.loa.beans.FonteRecurso;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class FonteRecursoDAO extends SfingeBusinessDAO {

	/**
	 * The session ID goes only to the SfingeBusinessDAO constructor, and every method below works
	 * on the session returned by the inherited getHibernateSession.
	 */
	public FonteRecursoDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	/**
	 * Collects every IndicadorUso of the unidade gestora into a new ArrayList. When nothing
	 * matches, the result is an empty list, not an error.
	 */
	public List getIndicadorUso(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		List indUso = new ArrayList();
		try {
			// In Hibernate 2, Session.iterate loads each object on demand, so next() can also
			// fail. Draining the iterator inside the try means those failures are wrapped with
			// code 1303 as well.
			Iterator it = super.getHibernateSession().iterate("select indicadoruso from IndicadorUso indicadoruso " + "where indicadoruso.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			while (it.hasNext()) {
				indUso.add(it.next());
			}
			return indUso;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Follows the same iterate-and-copy pattern as getIndicadorUso, applied to the
	 * GruposFontesRecursos of the unidade gestora.
	 */
	public List getGrupoFonteRecurso(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		List grupos = new ArrayList();
		try {
			Iterator it = super.getHibernateSession().iterate("select gruposfontesrecursos from GruposFontesRecursos gruposfontesrecursos " + "where gruposfontesrecursos.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			while (it.hasNext()) {
				grupos.add(it.next());
			}
			return grupos;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Follows the same iterate-and-copy pattern again, applied to the EspecificacaoFonteRecurso
	 * rows of the unidade gestora.
	 */
	public List getEspecificacaoFonteRecurso(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		List espec = new ArrayList();
		try {
			Iterator it = super.getHibernateSession().iterate("select especificacaofonterecurso from EspecificacaoFonteRecurso especificacaofonterecurso " + "where especificacaofonterecurso.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			while (it.hasNext()) {
				espec.add(it.next());
			}
			return espec;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * @param fonteRecurso: Objeto Bean - FonteRecurso
	 * @return Objeto Bean - FonteRecurso
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public FonteRecurso incluirFonteRecurso(FonteRecurso fonteRecurso, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		// Returns the same bean instance it received, without reloading it from the database after
		// salvar.
		try {
			super.salvar(fonteRecurso, identificadorUnidadeGestora);
			return fonteRecurso;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304L, e);
		}
	}

	/**
	 * @param fonteRecurso: Objeto Bean - FonteRecurso
	 * @return Objeto Bean - FonteRecurso
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public FonteRecurso alterarFonteRecurso(FonteRecurso fonteRecurso, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			// A failure here is wrapped with code 1310, not the 1304 used for inclusion, so
			// callers can tell an update failure from an insert failure.
			super.update(fonteRecurso, identificadorUnidadeGestora);
			return fonteRecurso;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1310L, e);
		}
	}

	/**
	 * @param idFonteRecurso: id da FonteRecurso
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public void excluirFonteRecurso(long idFonteRecurso, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			// Hibernate 2's Session.delete(String) runs this HQL select and deletes each object it
			// returns. The unidade gestora condition means an id belonging to another unidade
			// matches nothing, and when nothing matches nothing is deleted.
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT fonteRecurso FROM FonteRecurso fonteRecurso ");
			sql.append("WHERE fonteRecurso.id = " + idFonteRecurso);
			sql.append(" AND fonteRecurso.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			super.getHibernateSession().delete(sql.toString());
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309L, e);
		}
	}

	/**
	 * Remove as fontes de recurso ligadas ao texto juridico.
	 * 
	 * @param id -
	 *            id de textojuridico
	 */
	public void removeFonteRecursoPeloTexto(long id, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException {
		// Deletes every FonteRecurso linked to the given textoJuridico id within the unidade
		// gestora, which may be many rows. Unlike excluirFonteRecurso, it does not wrap
		// HibernateException, so callers must handle it.
		String sql = "select a from FonteRecurso a where a.textoJuridico.id = " + id + 
		" AND a.identificadorUnidadeGestora = " + identificadorUnidadeGestora;
		super.getHibernateSession().delete(sql);
	}

	/**
	 * Uses native SQL through createSQLQuery. Hibernate expands {fonteRecurso.*} into the mapped
	 * columns of the alias fonteRecurso, so the WHERE clause must use column names such as
	 * IdentificadorDotacao, not property names.
	 */
	public List getListFonteRecurso(long idDotacao, boolean isCommit, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		List fonteRecurso = new ArrayList();
		try {
			StringBuffer sql = new StringBuffer();
			/* Consultar por dotacao */
			sql.append("SELECT {fonteRecurso.*} FROM FonteRecurso fonteRecurso ");
			sql.append("WHERE IdentificadorDotacao = " + idDotacao);
			sql.append(" AND identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "fonteRecurso", FonteRecurso.class);
			// The ArrayList created above is replaced by the list the query returns.
			fonteRecurso = sqlQuery.list();
			return fonteRecurso;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Returns every FonteRecurso of the unidade gestora, with no other filter.
	 */
	public List getFonteRecurso(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		List fonteRecurso = new ArrayList();
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {fonteRecurso.*} FROM FonteRecurso fonteRecurso ");
			sql.append(" WHERE fonteRecurso.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "fonteRecurso", FonteRecurso.class);
			fonteRecurso = sqlQuery.list();
			return fonteRecurso;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Looks up one FonteRecurso by its Identificador column within the unidade gestora.
	 */
	public FonteRecurso getFonteRecurso(long identificador, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {fonteRecurso.*} FROM FonteRecurso fonteRecurso where Identificador = " + identificador);
			sql.append(" AND identificadorUnidadeGestora = " + identificadorUnidadeGestora);			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "fonteRecurso", FonteRecurso.class);
			// Capping the rows at one makes uniqueResult return the first match, or null when
			// there is none. It therefore never fails on duplicate rows.
			sqlQuery.setMaxResults(1);
			return (FonteRecurso)sqlQuery.uniqueResult();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * @param numCompetencia Numero da competencia
	 * @return lista de FonteRecurso
	 */
	public List getListFonteRecursoPorCompetencia(long numCompetencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		List fonteRecurso = new ArrayList();
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {fonteRecurso.*} FROM FonteRecurso fonteRecurso ");
			// The competencia column is compared with the number exactly as passed, for example
			// 200701, alongside the unidade gestora condition.
			sql.append("WHERE  competencia = " + numCompetencia);
			sql.append(" AND identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "fonteRecurso", FonteRecurso.class);
			fonteRecurso = sqlQuery.list();
			return fonteRecurso;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * @param numCompetencia Numero da competencia
	 * @return lista de FonteRecurso
	 */
	public List getListRecursoOrdinario(long EspecRecurso, long numCompetencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		List fonteRecurso = new ArrayList();
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {fonteRecurso.*} FROM FonteRecurso fonteRecurso ");
			// The comparison is strict: with EspecRecurso = 100, an especificacao id of 100 is
			// left out and 101 is included.
			sql.append("WHERE  identificadorEspecificacaoFonteRecurso > " + EspecRecurso);
			sql.append(" AND competencia = " + numCompetencia);
			sql.append(" AND identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "fonteRecurso", FonteRecurso.class);
			fonteRecurso = sqlQuery.list();
			return fonteRecurso;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * @param idOrigemDotacao
	 * @return lista de FonteRecurso das dotacoes da origem informada
	 */
	public List getListFonteRecursoDotacao(long idOrigemDotacao, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		List fonteRecurso = new ArrayList();
		try {
			// Joins FonteRecurso to Dotacao on the dotacao identifier and keeps the fontes whose
			// dotacao has the given origem. Both tables are restricted to the unidade gestora, so
			// a dotacao from another unidade never contributes rows.
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {fonteRecurso.*}");
			sql.append(" FROM  FonteRecurso fonteRecurso , Dotacao dotacao");
			sql.append(" WHERE fonteRecurso.identificadorDotacao  = dotacao.identificador");
			sql.append(" AND   dotacao.identificadorOrigemDotacao = " + idOrigemDotacao);
			sql.append(" AND   fonteRecurso.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" AND   dotacao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "fonteRecurso", FonteRecurso.class);
			fonteRecurso = sqlQuery.list();
			return fonteRecurso;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Finds a FonteRecurso by its especificacao, grupo, indicador de uso and dotacao ids plus the
	 * unidade gestora. The primitive arguments are boxed because Expression.eq takes objects.
	 */
	public FonteRecurso getChaveUnica(long idEspecificacaoFonteRecurso, long idGrupoFontesRecursos, long idIndicadorUso, long idDotacao, int idDetalhamentoDestinacaoRecurso, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			FonteRecurso fonteRecurso = null;
			// createCriteria("detalhamentoDestinacaoRecurso") joins through that association and
			// compares codigoDetalhamentoDestinacaoRecurso with idDetalhamentoDestinacaoRecurso.
			// Calling uniqueResult on the sub-criteria still returns the root FonteRecurso. It
			// returns null when no row matches and throws a HibernateException, wrapped as 1303,
			// when more than one does.
			fonteRecurso = (FonteRecurso) super
					.getHibernateSession()
					.createCriteria(FonteRecurso.class)
					.add(Expression.eq("especificacaoFonteRecurso.id", new Long(idEspecificacaoFonteRecurso)))
					.add(Expression.eq("grupoFontesRecursos.id", new Long(idGrupoFontesRecursos)))
					.add(Expression.eq("indicadorUso.id", new Long(idIndicadorUso)))
					.add(Expression.eq("dotacao.id", new Long(idDotacao)))
					.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
					.createCriteria("detalhamentoDestinacaoRecurso").add(Expression.eq("codigoDetalhamentoDestinacaoRecurso", new Integer(idDetalhamentoDestinacaoRecurso))).uniqueResult();
			return fonteRecurso;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Performs the same key lookup without the detalhamento condition. If several rows differ only
	 * in detalhamento, uniqueResult fails here and the failure surfaces as code 1303.
	 */
	public FonteRecurso getChaveUnica(long idEspecificacaoFonteRecurso, long idGrupoFontesRecursos, long idIndicadorUso, long idDotacao, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			FonteRecurso fonteRecurso = null;
			fonteRecurso = (FonteRecurso) super.getHibernateSession().
						createCriteria(FonteRecurso.class).
						add(Expression.eq("especificacaoFonteRecurso.id", new Long(idEspecificacaoFonteRecurso))).
						add(Expression.eq("grupoFontesRecursos.id", new Long(idGrupoFontesRecursos))).
						add(Expression.eq("indicadorUso.id", new Long(idIndicadorUso))).
						add(Expression.eq("dotacao.id", new Long(idDotacao))).
						add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).
						uniqueResult();
			return fonteRecurso;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * @param alteracaoOrcamentaria
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public FonteRecurso getFonteRecursoAlteracaoOrcamentaria(AlteracaoOrcamentaria alteracaoOrcamentaria, long idDotacao, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			// Matches the fonte whose indicador, grupo and especificacao equal those of the
			// alteracao and whose dotacao is idDotacao. Those related beans must be non-null, or
			// getId throws a NullPointerException before any query runs.
			StringBuffer sql = new StringBuffer();
			sql.append(" SELECT {fonteRecurso.*}");
			sql.append(" FROM  FonteRecurso fonteRecurso ");
			sql.append(" WHERE   fonteRecurso.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" AND     fonteRecurso.identificadorIndicadorUso = " + alteracaoOrcamentaria.getIndicadorUso().getId());
			sql.append(" AND     fonteRecurso.identificadorGrupoFontesRecursos = " + alteracaoOrcamentaria.getGrupoFontesRecursos().getId());
			sql.append(" AND     fonteRecurso.identificadorEspecificacaoFonteRecurso = " + alteracaoOrcamentaria.getEspecificacaoFonteRecurso().getId());
			sql.append(" AND     fonteRecurso.identificadorDotacao = " + idDotacao);
			// For example, competencia 200612 builds the query without the detalhamento condition,
			// while 200701 or later adds it. In the later case, getDetalhamentoDestinacaoRecurso
			// must also be non-null.
			if (alteracaoOrcamentaria.getCompetencia() >= 200701) {
				/* A partir da competencia 200701 o detalhamento da destinacao tambem filtra a fonte */
				sql.append(" AND     fonteRecurso.IDENTIFICADORDETALHAMENTODESTINACAORECURSO = " + alteracaoOrcamentaria.getDetalhamentoDestinacaoRecurso().getId());
			}			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "fonteRecurso", FonteRecurso.class);
			// Limiting the result to one row means several matching fontes yield the first one
			// instead of an exception; no match yields null.
			sqlQuery.setMaxResults(1);
		    return (FonteRecurso)sqlQuery.uniqueResult();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

}
