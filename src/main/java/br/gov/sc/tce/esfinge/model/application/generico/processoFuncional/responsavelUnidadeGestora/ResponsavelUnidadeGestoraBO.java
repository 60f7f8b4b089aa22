/*
 * Business rules for the people in charge of a management unit (ResponsavelUnidadeGestora). A
 * responsible person, an executing unit and a start date are required (5914), the end date may
 * not come before the start (5913), and the periods of one executing unit may not overlap (5912):
 * a closed period found by the DAO's overlap query, or a still open period that the new period
 * reaches, refuses the record.
 */
package br.gov.sc.tce.esfinge.model.application.generico.processoFuncional.responsavelUnidadeGestora;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.ResponsavelUnidadeGestora;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.hibernate.HibernateSession;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;

/**
 * Each BO builds its DAO once, bound to its session ID; the write methods validate with
 * verificarPeriodo, write, commit and close the session in finally.
 */
public class ResponsavelUnidadeGestoraBO extends SfingeBusinessBO {

	/** Período sobreposto a outro período de responsabilidade da mesma unidade executora. */
	public static final long MSG_PERIODO_SOBREPOSTO = 5912L;
	/** Data de fim anterior à data de início da responsabilidade. */
	public static final long MSG_DATA_FIM_ANTERIOR_INICIO = 5913L;
	/** Responsável, unidade executora ou data de início não informados. */
	public static final long MSG_DADOS_OBRIGATORIOS = 5914L;

	/**
	 * Created on the first getInstanceDAO call and kept for the life of this BO, so the reads, the
	 * checks and the writes share one DAO.
	 */
	private ResponsavelUnidadeGestoraDAO instanceDAO;

	public ResponsavelUnidadeGestoraBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public ResponsavelUnidadeGestoraDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceDAO == null) {
			instanceDAO = new ResponsavelUnidadeGestoraDAO(super.getSessionID());
		}
		return instanceDAO;
	}

	/**
	 * No HibernateException is caught here; the finally block still closes the session on success
	 * and on failure.
	 */
	public List getListResponsavelUnidadeGestora() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListResponsavelUnidadeGestora(super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	public List getListAtualizarResponsavelUnidadeGestora(ResponsavelUnidadeGestora rug)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListAtualizarResponsavelUnidadeGestora(rug, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * strDataInicio is handed to the DAO exactly as received, and the session is closed afterwards
	 * even if the query fails.
	 */
	public List getListRespPorMaiorCompetencia(long idResponsavel, String strDataInicio, long idUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListRespPorMaiorCompetencia(idResponsavel, strDataInicio, idUnidadeGestora,
					super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Leaves the session open, unlike the three list methods above.
	 */
	public List getResponsavelUnidadeGestora(long competencia) throws SfingeApplicationException,
			SfingeHibernateException {
		return getInstanceDAO().getResponsavelUnidadeGestora(competencia, super.getIdentificadorUnidadeGestora());
	}

	/**
	 * Null turns into "", which is how an open end reaches the DAO's overlap query; 1 January 2006
	 * becomes "2006-01-01". A formatter is created per call, so no SimpleDateFormat instance is
	 * shared.
	 */
	private static String formata(Date data) {
		return data == null ? "" : new SimpleDateFormat("yyyy-MM-dd").format(data);
	}

	/**
	 * Dados obrigatórios, ordem das datas e sobreposição com os outros períodos da unidade
	 * executora.
	 */
	public void verificarPeriodo(ResponsavelUnidadeGestora rug) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		// Validation without queries comes first; a responsável with id 0 counts as not chosen,
		// while the executing unit is only checked for null.
		if (rug.getResponsavel() == null || rug.getResponsavel().getId() == 0 || rug.getUnidadeGestoraExecutora() == null
				|| rug.getDataInicioResponsabilidade() == null) {
			throw new SfingeBusinessException(MSG_DADOS_OBRIGATORIOS);
		}
		Date inicio = rug.getDataInicioResponsabilidade();
		Date fim = rug.getDataFimResponsabilidade();
		// Same-day start and end pass because Date.before is strict.
		if (fim != null && fim.before(inicio)) {
			throw new SfingeBusinessException(MSG_DATA_FIM_ANTERIOR_INICIO);
		}
		// Periods are grouped by the executing unit's getId(), not by the unidade gestora of this
		// BO, which only filters the DAO queries.
		long idExecutora = rug.getUnidadeGestoraExecutora().getId();
		int ug = super.getIdentificadorUnidadeGestora();
		// períodos encerrados
		ResponsavelUnidadeGestora outro = getInstanceDAO().getResponsavelUnidadeGestora(idExecutora, formata(inicio),
				formata(fim), ug);
		// When altering, the DAO can return the record itself, so a match is rejected only when
		// its id differs from rug's.
		if (outro != null && outro.getId() != rug.getId()) {
			throw new SfingeBusinessException(MSG_PERIODO_SOBREPOSTO);
		}
		// Evicting even rug's own copy keeps the later update of rug, which has the same id, from
		// meeting a second object already attached to the session.
		desassocia(outro);
		// períodos ainda abertos
		for (Iterator it = getInstanceDAO().getLstResponsavelUG(ug).iterator(); it.hasNext();) {
			// Every open period of the unidade gestora is evicted before the filter below, so the
			// skipped ones also leave the session.
			ResponsavelUnidadeGestora aberto = (ResponsavelUnidadeGestora) it.next();
			desassocia(aberto);
			if (aberto.getId() == rug.getId() || aberto.getUnidadeGestoraExecutora() == null
					|| aberto.getUnidadeGestoraExecutora().getId() != idExecutora) {
				continue;
			}
			// An open period has no end, so any new period that does not end strictly before its
			// start overlaps it. With an open period from 2006-03-01, an end of 2006-02-28 passes,
			// while an end of 2006-03-01, or no end at all, is refused.
			if (fim == null || !fim.before(aberto.getDataInicioResponsabilidade())) {
				throw new SfingeBusinessException(MSG_PERIODO_SOBREPOSTO);
			}
		}
	}

	/**
	 * Inclui um período de responsabilidade. As datas vêm do próprio registro; dtInicioRespons,
	 * dtFimRespons e estadoInclusao são as da tela e não mudam a regra.
	 */
	public ResponsavelUnidadeGestora incluirResponsavelUnidadeGestora(ResponsavelUnidadeGestora rug,
			String dtInicioRespons, String dtFimRespons, String estadoInclusao) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		// verificarPeriodo throws its business errors before the insert, without a rollback; only
		// a HibernateException rolls back, as code 1304, and the session is closed in finally
		// either way.
		try {
			verificarPeriodo(rug);
			getInstanceDAO().incluirResponsavelUnidadeGestora(rug, super.getIdentificadorUnidadeGestora());
			super.commit();
			return rug;
		} catch (HibernateException e) {
			super.rollback();
			throw new SfingeApplicationException(1304L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	public ResponsavelUnidadeGestora alterarResponsavelUnidadeGestora(ResponsavelUnidadeGestora rug)
			throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			// The check also evicts any loaded copy with rug's id, so this update works on rug
			// alone; a failure becomes code 1310.
			verificarPeriodo(rug);
			getInstanceDAO().alterarResponsavelUnidadeGestora(rug, super.getIdentificadorUnidadeGestora());
			super.commit();
			return rug;
		} catch (HibernateException e) {
			super.rollback();
			throw new SfingeApplicationException(1310L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Deletes by id only, always commits and closes the session, and returns the same rug it
	 * received; a HibernateException rolls back as code 1309.
	 */
	public ResponsavelUnidadeGestora excluirResponsavelUnidadeGestora(ResponsavelUnidadeGestora rug)
			throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			getInstanceDAO().excluirResponsavelUnidadeGestora(rug.getId(), super.getIdentificadorUnidadeGestora());
			super.commit();
			return rug;
		} catch (HibernateException e) {
			super.rollback();
			throw new SfingeApplicationException(1309L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	// ------------------------------------------------------------------ importação

	public void verificarRegraImportacao(Object bean, List lstErro) {
		// Collects each checked exception in lstErro so that one bad imported record does not stop
		// the others from being checked; a bean of the wrong type still throws ClassCastException.
		try {
			verificarPeriodo((ResponsavelUnidadeGestora) bean);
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
		// Without a responsável or an executing unit the check is skipped and verificarPeriodo's
		// required-data rule reports it; unlike the overlap check, the key includes the
		// responsável's id and passes the raw Date values.
		ResponsavelUnidadeGestora rug = (ResponsavelUnidadeGestora) obj;
		if (rug.getResponsavel() == null || rug.getUnidadeGestoraExecutora() == null) {
			return;
		}
		if (getInstanceDAO().getChaveUnica(rug.getUnidadeGestoraExecutora().getId(), rug.getResponsavel().getId(),
				rug.getDataInicioResponsabilidade(), rug.getDataFimResponsabilidade(), super.getIdentificadorUnidadeGestora()) != null) {
			throw new SfingeUniqueKeyException(MSG_PERIODO_SOBREPOSTO);
		}
	}

	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {
			// No validation runs in this method. A wrong type becomes business code 1312, and a
			// commit failure is rolled back with rollbackEsfingeTransaction and thrown as 1304;
			// the session stays open.
			getInstanceDAO().incluirResponsavelUnidadeGestora((ResponsavelUnidadeGestora) obj,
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
	 * Neither overload does anything with lstErro.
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
		// Because of the null check, verificarPeriodo can pass the overlap query's result even
		// when nothing matched. The session used for the eviction comes from
		// getNewHibernateSession with this BO's session ID, and a failure is wrapped with code 1.
		if (objeto != null) {
			try {
				HibernateSession.getNewHibernateSession(super.getSessionID()).getSession().evict(objeto);
			} catch (HibernateException e) {
				throw new SfingeHibernateException(1L, e);
			}
		}
	}
}
