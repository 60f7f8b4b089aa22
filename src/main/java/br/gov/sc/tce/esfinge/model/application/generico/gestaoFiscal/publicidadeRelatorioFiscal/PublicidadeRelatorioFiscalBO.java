/*
 * Business rules for the publication of the fiscal reports (PublicidadeRelatorioFiscal): the bean
 * must validate, and the same publication (date, poder/órgão, report type, period and
 * communication means) is registered only once per unit (6504).
 */
package br.gov.sc.tce.esfinge.model.application.generico.gestaoFiscal.publicidadeRelatorioFiscal;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPeriodo;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.PublicidadeRelatorioFiscal;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.hibernate.HibernateSession;

import java.util.List;

import net.sf.hibernate.HibernateException;

/**
 * Include, alter and delete commit and close the session in finally.
 * getLstPublicidadeRelatorioFiscalCompetencia, getChaveUnica and the import hooks leave the
 * session open for the caller.
 */
public class PublicidadeRelatorioFiscalBO extends SfingeBusinessBO {

	private PublicidadeRelatorioFiscalDAO instanceDAO;

	public PublicidadeRelatorioFiscalBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * Built once, on the first call, with this BO's session ID, and reused afterwards.
	 */
	public PublicidadeRelatorioFiscalDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceDAO == null) {
			instanceDAO = new PublicidadeRelatorioFiscalDAO(super.getSessionID());
		}
		return instanceDAO;
	}

	public List getListPublicidadeRelatorioFiscal(TipoPeriodo tipoPeriodo, int numeroPeriodo, int anoPeriodo,
			int varPoderOrgao) throws SfingeApplicationException, SfingeHibernateException {
		try {
			// The session is closed whether or not the query succeeds.
			return getInstanceDAO().getListPublicidadeRelatorioFiscal(tipoPeriodo, numeroPeriodo, anoPeriodo, varPoderOrgao,
					super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	public List getLstPublicidadeRelatorioFiscalCompetencia(long competencia) throws SfingeApplicationException,
			SfingeHibernateException {
		// Unlike getListPublicidadeRelatorioFiscal, this leaves the session open for the caller.
		return getInstanceDAO().getPublicidadeRelatorioFiscal(competencia, super.getIdentificadorUnidadeGestora());
	}

	public PublicidadeRelatorioFiscal getChaveUnica(PublicidadeRelatorioFiscal pub) throws SfingeApplicationException,
			SfingeHibernateException {
		// The bean must have poder/órgão, report type, period type and communication means set, or
		// this lookup cannot read their ids.
		return getInstanceDAO().getChaveUnica(pub.getDataPublicacao(), pub.getPoderOrgao().getIdentificador(),
				pub.getTipoRelatorioFiscal().getId(), pub.getTipoPeriodo().getId(), pub.getTipoMeioComunicacao().getId(),
				pub.getNumeroPeriodo(), pub.getAnoPeriodo(), super.getIdentificadorUnidadeGestora());
	}

	private void verifica(PublicidadeRelatorioFiscal pub) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {
			pub.validate();
		} catch (SfingeValidateException e) {
			// Keeps both the validation error code and its message parameters.
			throw new SfingeBusinessException(e.getErrorCode(), e.getMessageParameters());
		}
		PublicidadeRelatorioFiscal existente = getChaveUnica(pub);
		// A match with the same id is the record being altered. For a new publication, any match
		// is a duplicate.
		if (existente != null && existente.getId() != pub.getId()) {
			throw new SfingeBusinessException(PublicidadeRelatorioFiscal.MSG_UNICIDADE_REGISTRO);
		}
		// Evicts only the record read for the check, which is null or the record being saved.
		desassocia(existente);
	}

	public PublicidadeRelatorioFiscal incluiPublicidadeRelatorioFiscal(PublicidadeRelatorioFiscal pub,
			boolean isSystemControleInterno) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {
			verifica(pub);
			getInstanceDAO().incluiPublicidadeRelatorioFiscal(pub, super.getIdentificadorUnidadeGestora());
			// Commits only after verifica and the insert have both succeeded.
			super.commit();
			return pub;
		} catch (HibernateException e) {
			super.rollback();
			// A duplicate that the database refuses after verifica passed is reported with the
			// same unicity message as verifica. Every other Hibernate error becomes 1304.
			if (super.isUniqueError(e)) {
				throw new SfingeBusinessException(PublicidadeRelatorioFiscal.MSG_UNICIDADE_REGISTRO);
			}
			throw new SfingeApplicationException(1304L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	public PublicidadeRelatorioFiscal alteraPublicidadeRelatorioFiscal(PublicidadeRelatorioFiscal pub,
			boolean isSystemControleInterno) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {
			verifica(pub);
			getInstanceDAO().alteraPublicidadeRelatorioFiscal(pub, super.getIdentificadorUnidadeGestora());
			super.commit();
			return pub;
		} catch (HibernateException e) {
			super.rollback();
			// Alteration has no unicity mapping: every HibernateException becomes 1310 after the
			// rollback.
			throw new SfingeApplicationException(1310L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	public void excluiPublicidadeRelatorioFiscal(long idPublicidadeRelatorioFiscal) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		try {
			// Deletes by id within this unit and then commits; a failure rolls back and becomes
			// 1309.
			getInstanceDAO().excluiPublicidadeRelatorioFiscal(idPublicidadeRelatorioFiscal, super.getIdentificadorUnidadeGestora());
			super.commit();
		} catch (HibernateException e) {
			super.rollback();
			throw new SfingeApplicationException(1309L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	// ------------------------------------------------------------------ importação

	public void verificarRegraImportacao(Object bean, List lstErro) {
		// Errors, with their parameters, are gathered in lstErro; a bean of another type throws
		// ClassCastException out of this method.
		try {
			((PublicidadeRelatorioFiscal) bean).validate();
		} catch (SfingeValidateException e) {
			lstErro.add(new SfingeBusinessException(e.getErrorCode(), e.getMessageParameters()));
		}
	}

	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException,
			SfingeUniqueKeyException {
		// Any stored match is rejected whatever its id, since the import only inserts.
		if (getChaveUnica((PublicidadeRelatorioFiscal) obj) != null) {
			throw new SfingeUniqueKeyException(PublicidadeRelatorioFiscal.MSG_UNICIDADE_REGISTRO);
		}
	}

	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {
			// Each record is committed on its own. A failed commit is undone with
			// rollbackEsfingeTransaction. A HibernateException from the insert itself becomes 1304
			// with no rollback here.
			getInstanceDAO().incluiPublicidadeRelatorioFiscal((PublicidadeRelatorioFiscal) obj, super.getIdentificadorUnidadeGestora());
			try {
				super.commit();
			} catch (HibernateException e1) {
				super.rollbackEsfingeTransaction();
				throw new SfingeApplicationException(1304L, e1);
			}
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304L, e);
		} catch (ClassCastException e) {
			// A bean of the wrong type becomes business error 1312.
			throw new SfingeBusinessException(1312L, e);
		}
	}

	/**
	 * Returns false; no individual rule is declared, and both verificarRegraNegocioRem overloads
	 * add nothing.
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
