/*
 * Business operations for the fontes de recurso of the dotacoes of one unidade gestora. A fonte
 * is unique within its dotacao by indicador de uso, grupo, especificacao and (from 2007 on)
 * detalhamento da destinacao; this is checked before include and change (code 2006). The
 * IImportacaoBO methods serve the import of the LOA file.
 */
package br.gov.sc.tce.esfinge.model.application.loa.fonteRecurso;

import br.gov.sc.tce.esfinge.common.application.loa.beans.FonteRecurso;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.model.application.generico.importacao.IImportacaoBO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.hibernate.HibernateSession;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.hibernate.HibernateException;

/**
 * Holds one lazily built DAO bound to the session id. The include and change methods run the key
 * check, the DAO call and the commit inside one try, roll back on a HibernateException, and always
 * close the session in the finally.
 */
public class FonteRecursoBO extends SfingeBusinessBO implements IImportacaoBO {

	/**
	 * Built on first use by getInstanceDAO and reused for every later call on this BO, so all of
	 * those calls go through a DAO made with the same session id.
	 */
	private FonteRecursoDAO instanceFonteRecursoDAO = null;

	public FonteRecursoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public FonteRecursoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceFonteRecursoDAO == null) {
			instanceFonteRecursoDAO = new FonteRecursoDAO(super.getSessionID());
		}
		return instanceFonteRecursoDAO;
	}

	/**
	 * Lists the fontes de recurso of the whole unidade gestora. The finally closes the Hibernate
	 * session whether the query returns or throws, so each call stands on its own.
	 */
	public List getFonteRecurso() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getFonteRecurso(super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Fontes de recurso de uma dotacao
	 */
	public List getListFonteRecurso(long idDotacao) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getListFonteRecurso(idDotacao, true, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Unlike the two list reads above, this one leaves the Hibernate session open, so closing it
	 * is up to the caller.
	 */
	public List getListFonteRecursoPorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		return this.getInstanceDAO().getListFonteRecursoPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
	}

	/**
	 * This five-part key includes the detalhamento code. The unidade gestora is added from this BO
	 * rather than taken from the caller.
	 */
	public FonteRecurso getChaveUnica(long idEspecificacaoFonteRecurso, long idGrupoFontesRecursos, long idIndicadorUso,
			long idDotacao, int codigoDetalhamentoDestinacaoRecurso) throws SfingeApplicationException, SfingeHibernateException {
		return this.getInstanceDAO().getChaveUnica(idEspecificacaoFonteRecurso, idGrupoFontesRecursos, idIndicadorUso, idDotacao,
				codigoDetalhamentoDestinacaoRecurso, super.getIdentificadorUnidadeGestora());
	}

	/**
	 * This four-part key has no detalhamento code and is the lookup used for a bean without a
	 * detalhamento.
	 */
	public FonteRecurso getChaveUnica(long idEspecificacaoFonteRecurso, long idGrupoFontesRecursos, long idIndicadorUso,
			long idDotacao) throws SfingeApplicationException, SfingeHibernateException {
		return this.getInstanceDAO().getChaveUnica(idEspecificacaoFonteRecurso, idGrupoFontesRecursos, idIndicadorUso, idDotacao,
				super.getIdentificadorUnidadeGestora());
	}

	/**
	 * Key lookup for a bean: with a detalhamento the code takes part in the key, without one it
	 * does not.
	 */
	private FonteRecurso getChaveUnica(FonteRecurso fonteRecurso) throws SfingeApplicationException, SfingeHibernateException {
		// Any missing key part yields null, and both checks in this class read null as no
		// conflict, so an incomplete bean is not refused here.
		if (fonteRecurso.getEspecificacaoFonteRecurso() == null || fonteRecurso.getGrupoFontesRecursos() == null
				|| fonteRecurso.getIndicadorUso() == null || fonteRecurso.getDotacao() == null) {
			return null;
		}
		if (fonteRecurso.getDetalhamentoDestinacaoRecurso() != null) {
			return this.getChaveUnica(fonteRecurso.getEspecificacaoFonteRecurso().getId(), fonteRecurso.getGrupoFontesRecursos().getId(),
					fonteRecurso.getIndicadorUso().getId(), fonteRecurso.getDotacao().getId(),
					fonteRecurso.getDetalhamentoDestinacaoRecurso().getCodigoDetalhamentoDestinacaoRecurso());
		}
		return this.getChaveUnica(fonteRecurso.getEspecificacaoFonteRecurso().getId(), fonteRecurso.getGrupoFontesRecursos().getId(),
				fonteRecurso.getIndicadorUso().getId(), fonteRecurso.getDotacao().getId());
	}

	private void verificaFonteRecursoExistente(FonteRecurso fonteRecurso) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException, HibernateException {
		FonteRecurso existente = getChaveUnica(fonteRecurso);
		// A match with the bean's own id is the record being changed and passes. For example, a
		// change of fonte 15 that finds fonte 15 passes, while finding fonte 22 throws 2006; a new
		// bean (id 0, as countRelacionamentos treats it) fails on any match.
		if (existente != null && existente.getId() != fonteRecurso.getId()) {
			throw new SfingeBusinessException(2006L);
		}
		// The record itself, read by the key lookup, leaves the session so that its change can be saved.
		if (existente != null) {
			HibernateSession.getNewHibernateSession(super.getSessionID()).getSession().evict(existente);
		}
	}

	public FonteRecurso incluirFonteRecurso(FonteRecurso fonteRecurso) throws SfingeBusinessException,
			SfingeApplicationException, SfingeHibernateException {
		try {
			// The key check sits inside the try so that a HibernateException from the lookup is
			// rolled back like one from the insert. A 2006 from the check is not caught here and
			// only passes through the finally.
			verificaFonteRecursoExistente(fonteRecurso);
			fonteRecurso = this.getInstanceDAO().incluirFonteRecurso(fonteRecurso, super.getIdentificadorUnidadeGestora());
			super.commit();
			return fonteRecurso;
		} catch (HibernateException e) {
			// Rollback comes first, then the error is classified. A unique-key violation reported
			// by the database maps to the same 2006 as the lookup, so a duplicate that slips past
			// verificaFonteRecursoExistente looks the same to the user; any other failure becomes
			// 1304.
			super.rollback();
			if (super.isUniqueError(e)) {
				throw new SfingeBusinessException(2006L);
			}
			throw new SfingeApplicationException(1304L);
		} finally {
			super.closeHibernateSession();
		}
	}

	public FonteRecurso alterarFonteRecurso(FonteRecurso fonteRecurso) throws SfingeBusinessException,
			SfingeApplicationException, SfingeHibernateException {
		try {
			// Same sequence as incluirFonteRecurso; only the DAO call and the fallback code 1310
			// differ.
			verificaFonteRecursoExistente(fonteRecurso);
			fonteRecurso = this.getInstanceDAO().alterarFonteRecurso(fonteRecurso, super.getIdentificadorUnidadeGestora());
			super.commit();
			return fonteRecurso;
		} catch (HibernateException e) {
			super.rollback();
			if (super.isUniqueError(e)) {
				throw new SfingeBusinessException(2006L);
			}
			throw new SfingeApplicationException(1310L);
		} finally {
			super.closeHibernateSession();
		}
	}

	public FonteRecurso excluirFonteRecurso(FonteRecurso fonteRecurso, boolean isCommit) throws SfingeBusinessException,
			SfingeApplicationException, SfingeHibernateException {
		try {
			// Deletes by id alone, so a bean holding just the id is enough, and the same bean is
			// returned.
			this.getInstanceDAO().excluirFonteRecurso(fonteRecurso.getId(), super.getIdentificadorUnidadeGestora());
			// With isCommit false, nothing is committed, rolled back or closed here; the caller
			// owns the transaction and must do all three itself.
			if (isCommit) {
				super.commit();
			}
			return fonteRecurso;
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

	/**
	 * The delete confirmation of a fonte de recurso names the fonte itself: FonteRecurso.class maps
	 * to 1 for a saved record and to 0 for a new one.
	 */
	public Map countRelacionamentos(FonteRecurso fonteRecurso) throws SfingeHibernateException, SfingeApplicationException,
			SfingeBusinessException {
		Map retorno = new HashMap();
		// A null bean also counts 0.
		retorno.put(FonteRecurso.class, new Integer(fonteRecurso != null && fonteRecurso.getId() != 0 ? 1 : 0));
		return retorno;
	}

	public void verificarRegraImportacao(Object bean, List lstErro) {
		try {
			((FonteRecurso) bean).validate();
		} catch (SfingeValidateException e) {
			// Validation errors are added to lstErro instead of thrown, keeping the validation's
			// own error code, so this method itself never fails on a bad bean.
			lstErro.add(new SfingeBusinessException(e.getErrorCode()));
		}
	}

	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException,
			SfingeUniqueKeyException {
		// Any match at all is a conflict here, with no exception for the bean's own id as
		// verificaFonteRecursoExistente makes. A bean with a missing key part never conflicts.
		if (getChaveUnica((FonteRecurso) obj) != null) {
			throw new SfingeUniqueKeyException(2006L);
		}
	}

	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {
			// No key check is made on this path. If obj is not a FonteRecurso, this cast throws
			// the ClassCastException that is turned into 1312 below.
			this.getInstanceDAO().incluirFonteRecurso((FonteRecurso) obj, super.getIdentificadorUnidadeGestora());
			try {
				// A failed commit is rolled back through rollbackEsfingeTransaction and rethrown
				// as 1304 with the HibernateException as cause, and the outer handler just below
				// then catches that 1304.
				super.commit();
			} catch (HibernateException e1) {
				super.rollbackEsfingeTransaction();
				throw new SfingeApplicationException(1304L, e1);
			}
		} catch (SfingeApplicationException e) {
			// Every SfingeApplicationException that reaches here, whether from the DAO or from the
			// wrapped commit failure, is tested for a unique-key error. If it is one it becomes
			// business error 2006; otherwise it is rethrown unchanged.
			if (SfingeBusinessDAO.isUniqueError(e)) {
				throw new SfingeBusinessException(2006L);
			}
			throw e;
		} catch (ClassCastException e) {
			throw new SfingeBusinessException(1312L, e);
		}
	}

	/**
	 * No removal rules apply to a fonte de recurso, so both overloads leave lstErro untouched.
	 */
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
	}

	public void verificarRegraNegocioRem(List lstErro) throws SfingeApplicationException, SfingeHibernateException {
	}
}
