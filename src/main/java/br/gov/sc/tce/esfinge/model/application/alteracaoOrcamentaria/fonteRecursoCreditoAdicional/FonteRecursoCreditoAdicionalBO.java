/*
 * Business operations for the fontes de recurso of the créditos adicionais of one unidade
 * gestora: which resource (superávit, excesso de arrecadação ...) pays for the credits a texto
 * jurídico opens, and how much. A texto jurídico names each recurso once (6207). Query methods close
 * the session; include and change validate the bean first. The import and remessa methods serve
 * FonteRecursoCreditoAdicionalImpExpBO.
 */
package br.gov.sc.tce.esfinge.model.application.alteracaoOrcamentaria.fonteRecursoCreditoAdicional;

import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.FonteRecursoCreditoAdicional;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;

public class FonteRecursoCreditoAdicionalBO extends SfingeBusinessBO {

	/**
	 * Used both as a SfingeBusinessException (save checks, import insert) and as a
	 * SfingeUniqueKeyException (import key check).
	 */
	public static final long MSG_FONTE_EXISTENTE = 6207L;

	/**
	 * Built lazily by getInstanceDAO from the session id and kept for the life of the BO; closing
	 * the Hibernate session does not reset it.
	 */
	private FonteRecursoCreditoAdicionalDAO instanceDAO = null;

	public FonteRecursoCreditoAdicionalBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public FonteRecursoCreditoAdicionalDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceDAO == null) {
			// The DAO receives only the session id; the unidade gestora is passed separately on
			// each DAO call.
			instanceDAO = new FonteRecursoCreditoAdicionalDAO(super.getSessionID());
		}
		return instanceDAO;
	}

	public List getListFonteRecursoCreditoAdicional() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListFonteRecursoCreditoAdicional(super.getIdentificadorUnidadeGestora());
		} finally {
			// Runs even when the DAO throws, so the list query never leaves the session open.
			super.closeHibernateSession();
		}
	}

	public List getListFonteRecursoCreditoAdicionalPorCompetencia(long competencia) throws SfingeApplicationException,
			SfingeHibernateException {
		// Unlike the list above, this leaves the session open, so whoever calls it must close it.
		return getInstanceDAO().getListFonteRecursoCreditoAdicionalPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
	}

	public FonteRecursoCreditoAdicional getChaveUnica(long idTextoJuridico, long idRecursoCreditoAdicional)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			// No session close here, so verificaRegras and verificarChaveUnica can use it in the
			// middle of a save or an import; HibernateException becomes 1303.
			return getInstanceDAO().getChaveUnica(idTextoJuridico, idRecursoCreditoAdicional, super.getIdentificadorUnidadeGestora());
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Validação do bean e unicidade do recurso no texto jurídico.
	 */
	private void verificaRegras(FonteRecursoCreditoAdicional fonte) throws SfingeBusinessException,
			SfingeApplicationException, SfingeHibernateException {
		try {
			fonte.validate();
		} catch (SfingeValidateException e) {
			// The validation code is rethrown unchanged, so the screen gets the same message the
			// bean produced.
			throw new SfingeBusinessException(e.getErrorCode());
		}
		FonteRecursoCreditoAdicional existente = getChaveUnica(fonte.getTextoJuridico().getId(), fonte
				.getRecursoCreditoAdicional().getId());
		// Editing fonte id 7 finds itself (id 7) and passes; a new fonte (id 0) that finds stored
		// id 7 with the same texto jurídico and recurso gets 6207.
		if (existente != null && existente.getId() != fonte.getId()) {
			throw new SfingeBusinessException(MSG_FONTE_EXISTENTE);
		}
	}

	public FonteRecursoCreditoAdicional incluirFonteRecursoCreditoAdicional(FonteRecursoCreditoAdicional fonte)
			throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			// A business error from the checks is not caught here, so nothing is rolled back, but
			// the finally block still closes the session.
			verificaRegras(fonte);
			fonte = getInstanceDAO().incluirFonteRecursoCreditoAdicional(fonte, super.getIdentificadorUnidadeGestora());
			// Commit runs only after the DAO insert succeeds; a HibernateException from either
			// step is rolled back and reported as 1304.
			super.commit();
			return fonte;
		} catch (HibernateException e) {
			super.rollback();
			throw new SfingeApplicationException(1304L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	public FonteRecursoCreditoAdicional alterarFonteRecursoCreditoAdicional(FonteRecursoCreditoAdicional fonte)
			throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			verificaRegras(fonte);
			// the checks loaded the stored row; a fresh session takes the changed copy
			super.closeHibernateSession();
			// The update runs in the new session opened after the close above; failures become
			// 1310.
			fonte = getInstanceDAO().alterarFonteRecursoCreditoAdicional(fonte, super.getIdentificadorUnidadeGestora());
			super.commit();
			return fonte;
		} catch (HibernateException e) {
			super.rollback();
			throw new SfingeApplicationException(1310L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * With isCommit false the caller owns the transaction and the session.
	 */
	public void excluirFonteRecursoCreditoAdicional(FonteRecursoCreditoAdicional fonte, boolean isCommit)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			getInstanceDAO().excluirFonteRecursoCreditoAdicional(fonte, super.getIdentificadorUnidadeGestora());
			if (isCommit) {
				super.commit();
			}
		} catch (HibernateException e) {
			if (isCommit) {
				super.rollback();
			}
			// 1309 is thrown whether or not this method owns the transaction, so a caller with
			// isCommit false still sees the failure and must roll back itself.
			throw new SfingeApplicationException(1309L, e);
		} finally {
			if (isCommit) {
				super.closeHibernateSession();
			}
		}
	}

	public void excluirFonteRecursoCreditoAdicionalTextoJuridico(TextoJuridico textoJuridico, boolean isCommit)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			// Deletes every fonte of the texto jurídico with one DAO call by its id; a null
			// textoJuridico throws NullPointerException here.
			getInstanceDAO().excluirFonteRecursoCreditoAdicionalTextoJuridico(textoJuridico.getId(),
					super.getIdentificadorUnidadeGestora());
			if (isCommit) {
				super.commit();
			}
		} catch (HibernateException e) {
			if (isCommit) {
				super.rollback();
			}
			throw new SfingeApplicationException(1309L, e);
		} finally {
			if (isCommit) {
				super.closeHibernateSession();
			}
		}
	}

	/* Importação */

	public void verificarRegraImportacao(Object bean, List lstErro) {
		try {
			((FonteRecursoCreditoAdicional) bean).validate();
		} catch (SfingeValidateException e) {
			// Errors are collected rather than thrown so one pass can report all problems of a
			// record; a bean of another type still throws ClassCastException.
			lstErro.add(new SfingeBusinessException(e.getErrorCode()));
		}
	}

	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException,
			SfingeUniqueKeyException {
		FonteRecursoCreditoAdicional fonte = (FonteRecursoCreditoAdicional) bean;
		// Unlike verificaRegras, any match fails here, whatever its id.
		if (getChaveUnica(fonte.getTextoJuridico().getId(), fonte.getRecursoCreditoAdicional().getId()) != null) {
			throw new SfingeUniqueKeyException(MSG_FONTE_EXISTENTE);
		}
	}

	/**
	 * Inclusão de um registro importado; a sessão fica aberta para os registros seguintes.
	 */
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {
			// No validation or key check runs here; the insert relies on the other import methods
			// for those.
			getInstanceDAO().incluirFonteRecursoCreditoAdicional((FonteRecursoCreditoAdicional) obj,
					super.getIdentificadorUnidadeGestora());
			try {
				super.commit();
			} catch (HibernateException e1) {
				// A failed commit undoes the Esfinge transaction and becomes 1304, which the outer
				// catch then inspects for a unique violation.
				super.rollbackEsfingeTransaction();
				throw new SfingeApplicationException(1304L, e1);
			}
		} catch (SfingeApplicationException e) {
			if (SfingeBusinessDAO.isUniqueError(e)) {
				// A database unique violation is reported with the same code as the save-time
				// duplicate check.
				throw new SfingeBusinessException(MSG_FONTE_EXISTENTE);
			}
			throw e;
		} catch (ClassCastException e) {
			// A record of the wrong type is reported as business error 1312 rather than a crash.
			throw new SfingeBusinessException(1312L, e);
		}
	}

	/* Remessa: sem regras */

	public void verificarRegraNegocioRem(Object bean, List lstErro) {
	}

	public void verificarRegraNegocioRem(List lstErro) {
	}
}
