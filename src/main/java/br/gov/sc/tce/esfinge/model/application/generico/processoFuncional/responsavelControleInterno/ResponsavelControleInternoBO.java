/*
 * Business rules for the people in charge of internal control (ResponsavelControleInterno) of a
 * poder/órgão. A responsible person and a start date are required (6107), the end date may not
 * come before the start (6106), and the periods of one poder/órgão may not overlap (6105): a
 * closed period found by the DAO's overlap query, or a still open period (no end date) that the
 * new period reaches, refuses the record.
 */
package br.gov.sc.tce.esfinge.model.application.generico.processoFuncional.responsavelControleInterno;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.ResponsavelControleInterno;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.hibernate.HibernateSession;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;

/**
 * Each instance keeps one DAO bound to the session ID it was built with; every write method runs
 * verificarPeriodo, writes through the DAO, commits and then closes the Hibernate session.
 */
public class ResponsavelControleInternoBO extends SfingeBusinessBO {

	/** Período sobreposto a outro período de responsabilidade do mesmo poder/órgão. */
	public static final long MSG_PERIODO_SOBREPOSTO = 6105L;
	/** Data de fim anterior à data de início da responsabilidade. */
	public static final long MSG_DATA_FIM_ANTERIOR_INICIO = 6106L;
	/** Responsável, poder/órgão ou data de início não informados. */
	public static final long MSG_DADOS_OBRIGATORIOS = 6107L;

	/**
	 * Created on the first getInstanceDAO call and reused afterwards, so all methods of one BO
	 * work through the same DAO and session ID.
	 */
	private ResponsavelControleInternoDAO instanceDAO;

	public ResponsavelControleInternoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public ResponsavelControleInternoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceDAO == null) {
			instanceDAO = new ResponsavelControleInternoDAO(super.getSessionID());
		}
		return instanceDAO;
	}

	/**
	 * A HibernateException becomes code 1303, and the finally block closes the session whether the
	 * read succeeds or fails.
	 */
	public List getListResponsavelControleInterno() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListResponsavelControleInterno(super.getIdentificadorUnidadeGestora());
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	public List getListResponsavelControleInternoPorResponsavel(long idResponsavel, long idPoderOrgao)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListResponsavelControleInternoPorResponsavel(idResponsavel, idPoderOrgao,
					super.getIdentificadorUnidadeGestora());
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Goes straight to the DAO with this BO's unidade gestora and, unlike the two list methods
	 * above, leaves the Hibernate session open.
	 */
	public List getLstResponsavelCompetencia(long competencia) throws SfingeApplicationException,
			SfingeHibernateException {
		return getInstanceDAO().getLstResponsavelCompetencia(competencia, super.getIdentificadorUnidadeGestora());
	}

	/**
	 * A null date becomes "", so an open end reaches the DAO's overlap query as an empty string;
	 * otherwise 5 March 2006 gives "2006-03-05". Building a new SimpleDateFormat on each call
	 * means no formatter instance is shared between threads.
	 */
	private static String formata(Date data) {
		return data == null ? "" : new SimpleDateFormat("yyyy-MM-dd").format(data);
	}

	/**
	 * Dados obrigatórios, ordem das datas e sobreposição com os outros períodos do poder/órgão.
	 */
	public void verificarPeriodo(ResponsavelControleInterno rci) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		// These checks touch no DAO, so an incomplete record is refused before any query runs; a
		// responsável whose id is 0 counts as not chosen, while the poder/órgão is only checked
		// for null.
		if (rci.getResponsavel() == null || rci.getResponsavel().getId() == 0 || rci.getPoderOrgao() == null
				|| rci.getDataInicioResponsabilidade() == null) {
			throw new SfingeBusinessException(MSG_DADOS_OBRIGATORIOS);
		}
		Date inicio = rci.getDataInicioResponsabilidade();
		Date fim = rci.getDataFimResponsabilidade();
		// Date.before is strict, so a period whose start and end are the same day (2006-03-05 to
		// 2006-03-05) passes.
		if (fim != null && fim.before(inicio)) {
			throw new SfingeBusinessException(MSG_DATA_FIM_ANTERIOR_INICIO);
		}
		long idPoderOrgao = rci.getPoderOrgao().getIdentificador();
		int ug = super.getIdentificadorUnidadeGestora();
		// períodos encerrados
		ResponsavelControleInterno outro = getInstanceDAO().getResponsavelControleInterno(formata(inicio), formata(fim),
				idPoderOrgao, ug);
		// The query can return the very record being altered, which overlaps itself; only a match
		// with a different id refuses the period.
		if (outro != null && outro.getId() != rci.getId()) {
			throw new SfingeBusinessException(MSG_PERIODO_SOBREPOSTO);
		}
		// The record that was read is evicted even when it is rci's own, because alterar then
		// saves rci with the same id in the same session.
		desassocia(outro);
		// períodos ainda abertos
		for (Iterator it = getInstanceDAO().getLstResponsavelCI(ug).iterator(); it.hasNext();) {
			// The DAO lists open periods for the whole unidade gestora; each one is evicted first,
			// including the ones skipped below, so none stays attached to the session.
			ResponsavelControleInterno aberto = (ResponsavelControleInterno) it.next();
			desassocia(aberto);
			if (aberto.getId() == rci.getId() || aberto.getPoderOrgao() == null
					|| aberto.getPoderOrgao().getIdentificador() != idPoderOrgao) {
				continue;
			}
			// An open period runs from its start with no end, so the new period conflicts unless
			// it ends strictly before that start. With an open period from 2006-03-01, an end of
			// 2006-02-28 passes, an end of 2006-03-01 fails, and a new period with no end always
			// fails.
			if (fim == null || !fim.before(aberto.getDataInicioResponsabilidade())) {
				throw new SfingeBusinessException(MSG_PERIODO_SOBREPOSTO);
			}
		}
	}

	/**
	 * Inclui um período de responsabilidade. As datas vêm do próprio registro; dtInicioRespons,
	 * dtFimRespons e isNovo são as da tela e não mudam a regra.
	 */
	public ResponsavelControleInterno incluirResponsavelControleInterno(ResponsavelControleInterno rci,
			String dtInicioRespons, String dtFimRespons, Boolean isNovo) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		// Only a HibernateException rolls back and becomes code 1304; a rule violation from
		// verificarPeriodo is thrown before the DAO write, and the session is closed in finally
		// either way.
		try {
			verificarPeriodo(rci);
			getInstanceDAO().incluirResponsavelControleInterno(rci, super.getIdentificadorUnidadeGestora());
			super.commit();
			return rci;
		} catch (HibernateException e) {
			super.rollback();
			throw new SfingeApplicationException(1304L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	public ResponsavelControleInterno alterarResponsavelControleInterno(ResponsavelControleInterno rci)
			throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			// This relies on the evictions inside verificarPeriodo: the copy read during the check
			// has already left the session when rci, with the same id, is updated. A
			// HibernateException becomes code 1310.
			verificarPeriodo(rci);
			getInstanceDAO().alterarResponsavelControleInterno(rci, super.getIdentificadorUnidadeGestora());
			super.commit();
			return rci;
		} catch (HibernateException e) {
			super.rollback();
			throw new SfingeApplicationException(1310L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * With commit false there is no commit and no session close, so the caller keeps the
	 * transaction open and must finish it; a HibernateException still rolls back and becomes code
	 * 1309 in both cases.
	 */
	public void excluirResponsavelControleInterno(ResponsavelControleInterno rci, boolean commit)
			throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			getInstanceDAO().excluirResponsavelControleInternol(rci, super.getIdentificadorUnidadeGestora());
			if (commit) {
				super.commit();
			}
		} catch (HibernateException e) {
			super.rollback();
			throw new SfingeApplicationException(1309L, e);
		} finally {
			if (commit) {
				super.closeHibernateSession();
			}
		}
	}

	// ------------------------------------------------------------------ importação

	public void verificarRegraImportacao(Object bean, List lstErro) {
		// Every checked exception from verificarPeriodo is added to lstErro instead of being
		// thrown, so an import gathers the errors of all its records; a bean of the wrong type
		// still throws ClassCastException.
		try {
			verificarPeriodo((ResponsavelControleInterno) bean);
		} catch (SfingeBusinessException e) {
			lstErro.add(e);
		} catch (SfingeApplicationException e) {
			lstErro.add(e);
		} catch (SfingeHibernateException e) {
			lstErro.add(e);
		}
	}

	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException,
			SfingeUniqueKeyException {
		// A record without a responsável or a poder/órgão returns without a query and is left to
		// the required-data check in verificarPeriodo. This key also includes the responsável's
		// id, and the dates go to the DAO as Date objects, not as formatted text.
		ResponsavelControleInterno rci = (ResponsavelControleInterno) obj;
		if (rci.getResponsavel() == null || rci.getPoderOrgao() == null) {
			return;
		}
		if (getInstanceDAO().getChaveUnica(rci.getPoderOrgao().getIdentificador(), rci.getDataInicioResponsabilidade(),
				rci.getDataFimResponsabilidade(), rci.getResponsavel().getId(), super.getIdentificadorUnidadeGestora()) != null) {
			throw new SfingeUniqueKeyException(MSG_PERIODO_SOBREPOSTO);
		}
	}

	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {
			// No rule check runs here; a cast failure becomes business code 1312. A commit failure
			// rolls back through rollbackEsfingeTransaction, and this method does not close the
			// session.
			getInstanceDAO().incluirResponsavelControleInterno((ResponsavelControleInterno) obj,
					super.getIdentificadorUnidadeGestora());
			try {
				super.commit();
			} catch (HibernateException e1) {
				super.rollbackEsfingeTransaction();
				throw new SfingeApplicationException(1304L, e1);
			}
		} catch (ClassCastException e) {
			throw new SfingeBusinessException(1312L, e);
		}
	}

	public boolean verificarRegraIndividual() {
		return false;
	}

	/**
	 * Both overloads leave lstErro untouched and throw nothing.
	 */
	public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException,
			SfingeHibernateException {
	}

	public void verificarRegraNegocioRem(List lstErro) throws SfingeApplicationException, SfingeHibernateException {
	}

	/**
	 * Tira da sessão um registro lido só para conferência, para que a gravação do registro da
	 * tela com o mesmo identificador não encontre outro objeto já associado.
	 */
	private void desassocia(Object objeto) throws SfingeHibernateException {
		// The null check lets verificarPeriodo pass the result of the overlap query directly when
		// no closed period matched. Eviction goes through the session returned by
		// getNewHibernateSession for this BO's session ID, and a failure is wrapped with code 1.
		if (objeto != null) {
			try {
				HibernateSession.getNewHibernateSession(super.getSessionID()).getSession().evict(objeto);
			} catch (HibernateException e) {
				throw new SfingeHibernateException(1L, e);
			}
		}
	}
}
