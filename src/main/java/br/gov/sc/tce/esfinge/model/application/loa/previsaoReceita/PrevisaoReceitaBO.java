/*
 * Business operations for the previsoes de receita of the unidades orcamentarias of one unidade
 * gestora. A previsao is unique within its unidade by especificacao da receita, indicador de uso,
 * grupo, especificacao da fonte and (when set) detalhamento and tipo de deducao; this is checked
 * before include and change (code 1859). The IImportacaoBO methods serve the import of the LOA
 * file.
 */
package br.gov.sc.tce.esfinge.model.application.loa.previsaoReceita;

import br.gov.sc.tce.esfinge.common.application.loa.beans.PrevisaoReceita;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.model.application.generico.importacao.IImportacaoBO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.hibernate.HibernateSession;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;

/**
 * Works through one lazily built DAO bound to the session id. The include and change methods run
 * the key check, the DAO call and the commit in one try, roll back on a HibernateException, and
 * always close the session in the finally.
 */
public class PrevisaoReceitaBO extends SfingeBusinessBO implements IImportacaoBO {

	private PrevisaoReceitaDAO instancePrevisaoReceitaDAO = null;

	public PrevisaoReceitaBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public PrevisaoReceitaDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instancePrevisaoReceitaDAO == null) {
			instancePrevisaoReceitaDAO = new PrevisaoReceitaDAO(super.getSessionID());
		}
		return instancePrevisaoReceitaDAO;
	}

	/**
	 * Previsoes de receita de uma unidade orcamentaria
	 */
	public List getListPrevisaoReceita(long idUnidadeOrcamentaria) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getListPrevisaoReceita(idUnidadeOrcamentaria, true, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Unlike getListPrevisaoReceita, this read leaves the Hibernate session open for the caller to
	 * close.
	 */
	public List getListPrevisaoReceitaPorCompetencia(long competencia) throws SfingeApplicationException,
			SfingeHibernateException {
		return this.getInstanceDAO().getListPrevisaoReceitaPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
	}

	/**
	 * Previsao with the same key as the bean, or null.
	 */
	public PrevisaoReceita getChaveUnica(PrevisaoReceita previsao) throws SfingeApplicationException, SfingeHibernateException {
		// Any missing key part yields null, and both checks in this class read null as no
		// conflict, so an incomplete bean is not refused here.
		if (previsao.getEspecificacaoFonteRecurso() == null || previsao.getGrupoFontesRecursos() == null
				|| previsao.getIndicadorUso() == null || previsao.getEspecificacaoReceita() == null
				|| previsao.getUnidadeOrcamentaria() == null) {
			return null;
		}
		int ug = super.getIdentificadorUnidadeGestora();
		// Without a detalhamento, the lookup uses the five ids alone and ignores the tipo de
		// deducao even when it is set.
		if (previsao.getDetalhamentoDestinacaoRecurso() == null) {
			return this.getInstanceDAO().getChaveUnica(previsao.getEspecificacaoFonteRecurso().getId(),
					previsao.getGrupoFontesRecursos().getId(), previsao.getIndicadorUso().getId(),
					previsao.getEspecificacaoReceita().getId(), previsao.getUnidadeOrcamentaria().getId(), ug);
		}
		// With a detalhamento, the key also takes its code and the deducao code, and a missing
		// tipo de deducao is passed as 0. For example, a previsao with a detalhamento but no
		// deducao is looked up with deducao 0.
		int codigoDeducao = previsao.getTipoDeducaoReceita() != null ? previsao.getTipoDeducaoReceita().getCodigo() : 0;
		return this.getInstanceDAO().getChaveUnica(previsao.getEspecificacaoFonteRecurso().getId(),
				previsao.getGrupoFontesRecursos().getId(), previsao.getIndicadorUso().getId(),
				previsao.getEspecificacaoReceita().getId(), previsao.getUnidadeOrcamentaria().getId(), ug,
				previsao.getDetalhamentoDestinacaoRecurso().getCodigoDetalhamentoDestinacaoRecurso(), codigoDeducao);
	}

	private void verificaPrevisaoExistente(PrevisaoReceita previsao) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException, HibernateException {
		PrevisaoReceita existente = getChaveUnica(previsao);
		// A match with the bean's own id is the record being changed and passes. A match with any
		// other id, as when a new previsao meets an existing one, throws 1859.
		if (existente != null && existente.getId() != previsao.getId()) {
			throw new SfingeBusinessException(1859L);
		}
		// The record itself, read by the key lookup, leaves the session so that its change can be saved.
		if (existente != null) {
			HibernateSession.getNewHibernateSession(super.getSessionID()).getSession().evict(existente);
		}
	}

	public PrevisaoReceita incluirPrevisaoReceita(PrevisaoReceita previsaoReceita) throws SfingeBusinessException,
			SfingeApplicationException, SfingeHibernateException {
		try {
			// The key check sits inside the try so that a HibernateException from the lookup is
			// rolled back like one from the insert. A 1859 from the check is not caught and only
			// passes through the finally.
			verificaPrevisaoExistente(previsaoReceita);
			previsaoReceita = this.getInstanceDAO().incluirPrevisaoReceita(previsaoReceita, super.getIdentificadorUnidadeGestora());
			super.commit();
			return previsaoReceita;
		} catch (HibernateException e) {
			super.rollback();
			// Rollback comes first. A unique-key violation reported by the database maps to the
			// same 1859 as the lookup; any other failure becomes 1304.
			if (super.isUniqueError(e)) {
				throw new SfingeBusinessException(1859L);
			}
			throw new SfingeApplicationException(1304L);
		} finally {
			super.closeHibernateSession();
		}
	}

	public PrevisaoReceita alterarPrevisaoReceita(PrevisaoReceita previsaoReceita) throws SfingeBusinessException,
			SfingeApplicationException, SfingeHibernateException {
		try {
			// Same sequence as the include; only the DAO call and the fallback code 1310 differ.
			verificaPrevisaoExistente(previsaoReceita);
			previsaoReceita = this.getInstanceDAO().alterarPrevisaoReceita(previsaoReceita, super.getIdentificadorUnidadeGestora());
			super.commit();
			return previsaoReceita;
		} catch (HibernateException e) {
			super.rollback();
			if (super.isUniqueError(e)) {
				throw new SfingeBusinessException(1859L);
			}
			throw new SfingeApplicationException(1310L);
		} finally {
			super.closeHibernateSession();
		}
	}

	public PrevisaoReceita excluirPrevisaoReceita(PrevisaoReceita previsaoReceita, boolean isCommit)
			throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		try {
			// Deletes by id alone. With isCommit false, no commit, rollback or close happens here,
			// leaving all three to the caller that owns the transaction.
			this.getInstanceDAO().excluirPrevisaoReceita(previsaoReceita.getId(), super.getIdentificadorUnidadeGestora());
			if (isCommit) {
				super.commit();
			}
			return previsaoReceita;
		} catch (HibernateException e) {
			if (isCommit) {
				super.rollback();
			}
			throw new SfingeApplicationException(1309L);
		} finally {
			if (isCommit) {
				super.closeHibernateSession();
			}
		}
	}

	public void verificarRegraImportacao(Object bean, List lstErro) {
		try {
			((PrevisaoReceita) bean).validate();
		} catch (SfingeValidateException e) {
			// Validation errors are added to lstErro instead of thrown, keeping the validation's
			// own error code, so this method never fails on a bad bean.
			lstErro.add(new SfingeBusinessException(e.getErrorCode()));
		}
	}

	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException,
			SfingeUniqueKeyException {
		// Any match is a conflict here, with no exception for the bean's own id as
		// verificaPrevisaoExistente makes.
		if (getChaveUnica((PrevisaoReceita) obj) != null) {
			throw new SfingeUniqueKeyException(1859L);
		}
	}

	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {
			this.getInstanceDAO().incluirPrevisaoReceita((PrevisaoReceita) obj, super.getIdentificadorUnidadeGestora());
			try {
				// A failed commit is rolled back and rethrown as 1304 carrying the
				// HibernateException. The outer catch then tests that 1304 as well for a
				// unique-key error, which gives 1859.
				super.commit();
			} catch (HibernateException e1) {
				super.rollbackEsfingeTransaction();
				throw new SfingeApplicationException(1304L, e1);
			}
		} catch (SfingeApplicationException e) {
			if (SfingeBusinessDAO.isUniqueError(e)) {
				throw new SfingeBusinessException(1859L);
			}
			throw e;
		} catch (ClassCastException e) {
			// Raised when obj is not a PrevisaoReceita.
			throw new SfingeBusinessException(1312L, e);
		}
	}

	/**
	 * No removal rules apply to a previsao de receita, so both overloads leave lstErro untouched.
	 */
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
	}

	public void verificarRegraNegocioRem(List lstErro) throws SfingeApplicationException, SfingeHibernateException {
	}
}
