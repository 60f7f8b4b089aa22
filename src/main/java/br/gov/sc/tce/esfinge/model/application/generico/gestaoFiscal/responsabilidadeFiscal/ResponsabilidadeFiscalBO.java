/*
 * Business rules for the people in charge of a fiscal report period (ResponsabilidadeFiscal):
 * the bean must validate, and the same responsible, responsibility type, report type, poder/órgão
 * and period are registered only once per unit (2066). Include, alter and delete commit and close
 * the session; the import hooks serve ResponsabilidadeFiscalImpExpBO.
 */
package br.gov.sc.tce.esfinge.model.application.generico.gestaoFiscal.responsabilidadeFiscal;

import br.gov.sc.tce.esfinge.common.entidades.poderOrgao.PoderOrgao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPeriodo;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.ResponsabilidadeFiscal;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.hibernate.HibernateSession;

import java.util.List;

import net.sf.hibernate.HibernateException;

/**
 * Include, alter and the reads by period close the session in finally. The competência queries,
 * getChaveUnica, the import hooks and excluir with commit false leave it open for the caller.
 */
public class ResponsabilidadeFiscalBO extends SfingeBusinessBO {

	private ResponsabilidadeFiscalDAO instanceDAO;

	public ResponsabilidadeFiscalBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * Built once, on the first call, with this BO's session ID, and reused for the life of the BO.
	 */
	public ResponsabilidadeFiscalDAO getInstanceDAO() throws SfingeHibernateException {
		if (instanceDAO == null) {
			instanceDAO = new ResponsabilidadeFiscalDAO(super.getSessionID());
		}
		return instanceDAO;
	}

	public List getListResponsabilidadeFiscal(TipoPeriodo tipoPeriodo, int numeroPeriodo, int anoPeriodo,
			PoderOrgao poderOrgao) throws SfingeApplicationException, SfingeHibernateException {
		try {
			// HibernateException becomes 1303, and the session is closed on success or failure.
			return getInstanceDAO().getListResponsabilidadeFiscal(tipoPeriodo, numeroPeriodo, anoPeriodo, poderOrgao,
					super.getIdentificadorUnidadeGestora());
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	public List getListResponsabilidadeFiscalGestaoFiscal(long competencia) throws SfingeApplicationException,
			SfingeHibernateException {
		// Leaves the session open, unlike getListResponsabilidadeFiscal; HibernateException
		// becomes 1303.
		try {
			return getInstanceDAO().getListResponsabilidadeFiscalGestaoFiscal(competencia,
					super.getIdentificadorUnidadeGestora());
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Todas as responsabilidades fiscais da competência, para a exportação.
	 */
	public List getListResponsabilidadeFiscalPorCompetencia(int competencia) throws SfingeApplicationException,
			SfingeHibernateException {
		// The int competência is widened to long, and the same query runs with the session left
		// open.
		return getListResponsabilidadeFiscalGestaoFiscal(competencia);
	}

	/**
	 * Registro com a mesma chave (período, poder/órgão, responsável, tipos) na unidade; null
	 * quando não existe.
	 */
	public ResponsabilidadeFiscal getChaveUnica(ResponsabilidadeFiscal resp) throws SfingeApplicationException,
			SfingeHibernateException {
		try {
			// The bean must have poder/órgão, responsável, period type, responsibility type and
			// report type set; a HibernateException becomes 1303.
			return getInstanceDAO().getChaveUnica(resp.getNumeroPeriodo(), resp.getPoderOrgao().getIdentificador(),
					resp.getResponsavel().getId(), resp.getTipoPeriodo().getId(), resp.getTipoResponsabilidade().getId(),
					resp.getTipoRelatorioFiscal().getId(), resp.getAnoPeriodo(), super.getIdentificadorUnidadeGestora());
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	private void verifica(ResponsabilidadeFiscal responsabilidadeFiscal) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		try {
			// Validation runs first, so the key fields exist before getChaveUnica reads them.
			responsabilidadeFiscal.validate();
		} catch (SfingeValidateException e) {
			// Only the error code is carried over; the validation message parameters are not
			// passed on.
			throw new SfingeBusinessException(e.getErrorCode());
		}
		ResponsabilidadeFiscal existente = getChaveUnica(responsabilidadeFiscal);
		// The same id means the record being altered, so it passes. For a new bean, any match is a
		// duplicate.
		if (existente != null && existente.getId() != responsabilidadeFiscal.getId()) {
			// Duplicates on this path use MSG_RESPONSABILIDADE_FISCAL_UNICIDADE, while
			// verificarChaveUnica on import uses MSG_UNICIDADE_REGISTRO.
			throw new SfingeBusinessException(ResponsabilidadeFiscal.MSG_RESPONSABILIDADE_FISCAL_UNICIDADE);
		}
		// Evicts the record read for the check, which is null or the very record being saved.
		desassocia(existente);
	}

	public ResponsabilidadeFiscal incluirResponsabilidadeFiscal(ResponsabilidadeFiscal responsabilidadeFiscal,
			boolean isSystemControleInterno) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {
			verifica(responsabilidadeFiscal);
			getInstanceDAO().incluirResponsabilidadeFiscal(responsabilidadeFiscal, super.getIdentificadorUnidadeGestora());
			// Commits only after verifica and the insert succeed; a HibernateException rolls back
			// and becomes 1304.
			super.commit();
			return responsabilidadeFiscal;
		} catch (HibernateException e) {
			super.rollback();
			throw new SfingeApplicationException(1304L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	public ResponsabilidadeFiscal alterarResponsabilidadeFiscal(ResponsabilidadeFiscal responsabilidadeFiscal,
			boolean isSystemControleInterno) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {
			verifica(responsabilidadeFiscal);
			getInstanceDAO().alterarResponsabilidadeFiscal(responsabilidadeFiscal, super.getIdentificadorUnidadeGestora());
			super.commit();
			return responsabilidadeFiscal;
		} catch (HibernateException e) {
			// Every HibernateException on alteration becomes 1310 after the rollback.
			super.rollback();
			throw new SfingeApplicationException(1310L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Exclui o registro; com commit, grava e fecha a sessão.
	 */
	public void excluirResponsabilidadeFiscal(ResponsabilidadeFiscal responsabilidadeFiscal, boolean commit)
			throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			// Only the bean's id is used for the delete. With commit false there is no commit and
			// no close, so the caller ends the transaction. A failure rolls back and becomes 1309
			// in both cases.
			getInstanceDAO().excluirResponsabilidadeFiscal(responsabilidadeFiscal.getId(), super.getIdentificadorUnidadeGestora());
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
		// Validation errors are gathered in lstErro instead of being thrown; a bean of another
		// type throws ClassCastException out of this method.
		try {
			((ResponsabilidadeFiscal) bean).validate();
		} catch (SfingeValidateException e) {
			lstErro.add(new SfingeBusinessException(e.getErrorCode()));
		}
	}

	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException,
			SfingeUniqueKeyException {
		// Any stored match is rejected whatever its id, because the import only inserts.
		if (getChaveUnica((ResponsabilidadeFiscal) obj) != null) {
			throw new SfingeUniqueKeyException(ResponsabilidadeFiscal.MSG_UNICIDADE_REGISTRO);
		}
	}

	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {
			// Each imported record is committed on its own, and the session is not closed here. A
			// failed commit is undone with rollbackEsfingeTransaction and reported as 1304.
			getInstanceDAO().incluirResponsabilidadeFiscal((ResponsabilidadeFiscal) obj, super.getIdentificadorUnidadeGestora());
			try {
				super.commit();
			} catch (HibernateException e1) {
				super.rollbackEsfingeTransaction();
				throw new SfingeApplicationException(1304L, e1);
			}
		} catch (ClassCastException e) {
			// A bean of the wrong type becomes business error 1312.
			throw new SfingeBusinessException(1312L, e);
		}
	}

	/**
	 * Returns false; no individual rule is declared, and both verificarRegraNegocioRem overloads
	 * add no error.
	 */
	public boolean verificarRegraIndividual() {
		return false;
	}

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
		if (objeto != null) {
			try {
				HibernateSession.getNewHibernateSession(super.getSessionID()).getSession().evict(objeto);
			} catch (HibernateException e) {
				throw new SfingeHibernateException(1L, e);
			}
		}
	}
}
