/*
 * Business operations for the dotacoes of one unidade gestora. A dotacao is unique by its origin,
 * classification (categoria, grupo, modalidade, optional elemento), projeto/atividade and unidade
 * orcamentaria; this is checked before include and change (code 1840). Deleting a dotacao first
 * removes its fontes de recurso and precatorios. countRelacionamentos counts the fontes de recurso
 * for the delete confirmation. The IImportacaoBO methods serve the import of the LOA file.
 */
package br.gov.sc.tce.esfinge.model.application.loa.dotacao;

import br.gov.sc.tce.esfinge.common.application.loa.beans.Dotacao;
import br.gov.sc.tce.esfinge.common.application.loa.beans.FonteRecurso;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Precatorio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.model.application.generico.importacao.IImportacaoBO;
import br.gov.sc.tce.esfinge.model.application.loa.fonteRecurso.FonteRecursoDAO;
import br.gov.sc.tce.esfinge.model.application.loa.precatorio.PrecatorioDAO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.hibernate.HibernateSession;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.hibernate.HibernateException;

/**
 * The three DAOs are all bound to this BO's session ID, so the deletes in excluirDotacao and the
 * key lookups run through the same session.
 */
public class DotacaoBO extends SfingeBusinessBO implements IImportacaoBO {

	/**
	 * Each DAO field starts null. Its public getter creates it on first use and then returns the
	 * same object.
	 */
	private DotacaoDAO instanceDotacaoDAO = null;
	private FonteRecursoDAO instanceFonteRecursoDAO = null;
	private PrecatorioDAO instancePrecatorioDAO = null;

	public DotacaoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public DotacaoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceDotacaoDAO == null) {
			instanceDotacaoDAO = new DotacaoDAO(super.getSessionID());
		}
		return instanceDotacaoDAO;
	}

	public FonteRecursoDAO getInstanceFonteRecursoDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceFonteRecursoDAO == null) {
			instanceFonteRecursoDAO = new FonteRecursoDAO(super.getSessionID());
		}
		return instanceFonteRecursoDAO;
	}

	public PrecatorioDAO getInstancePrecatorioDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instancePrecatorioDAO == null) {
			instancePrecatorioDAO = new PrecatorioDAO(super.getSessionID());
		}
		return instancePrecatorioDAO;
	}

	/**
	 * Lists every dotacao of the unit and closes the session even when the query throws.
	 */
	public List getDotacao() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getDotacao(super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Dotacoes originais (origem 1) de um projeto/atividade numa unidade orcamentaria
	 */
	public List getListDotacao(long idProjeto, long idUnidadeOrcamentaria) throws SfingeApplicationException,
			SfingeHibernateException {
		try {
			// Closes the session in the finally, like getDotacao.
			return this.getInstanceDAO().getListDotacao(idProjeto, idUnidadeOrcamentaria, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	public List getDotacaoId(long idDotacao) throws SfingeApplicationException, SfingeHibernateException {
		try {
			// Returns a list, not a single Dotacao, for this id within the unit, and closes the
			// session afterwards.
			return this.getInstanceDAO().getDotacaoId(idDotacao, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Unlike the other queries, this one leaves the session open, so the caller must close it.
	 */
	public List getListDotacaoPorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		return this.getInstanceDAO().getListDotacaoPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
	}

	/**
	 * Dotacao with this key in the unit, or null. Does not close the session.
	 */
	public Dotacao getChaveUnica(long idOrigemDotacao, long idGrpNatDespesa, long idCategoriaEcDespesa,
			long idModalidadeAplicacao, long idElementoDespesa, long idProjetoAtividade, long idUnidadeOrcamentaria)
			throws SfingeApplicationException, SfingeHibernateException {
		return this.getInstanceDAO().getChaveUnica(idOrigemDotacao, idGrpNatDespesa, idCategoriaEcDespesa, idModalidadeAplicacao,
				idElementoDespesa, idProjetoAtividade, idUnidadeOrcamentaria, super.getIdentificadorUnidadeGestora());
	}

	/**
	 * Throws 1840 when another dotacao with the same key exists. The elemento is optional: a
	 * dotacao without one only matches others without one.
	 */
	private void verificaDotacaoExistente(Dotacao dotacao) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException, HibernateException {
		// When origem, projeto/atividade or unidade orcamentaria is missing, no lookup is done,
		// and only a database unique violation at write time can produce 1840. Grupo, categoria
		// and modalidade are dereferenced without a check, so they must be set whenever these
		// three are.
		if (dotacao.getOrigemDotacao() == null || dotacao.getProjetoAtividade() == null || dotacao.getUnidadeOrcamentaria() == null) {
			return;
		}
		// The elemento is passed as the object rather than an id. verificarChaveUnica, by
		// contrast, sends 0 when it is missing.
		Dotacao existente = this.getInstanceDAO().getChaveUnicaCadastro(dotacao.getOrigemDotacao().getId(),
				dotacao.getGrupoNaturezaDespesa().getId(), dotacao.getCategoriaEconomicaDespesa().getId(),
				dotacao.getModalidadeAplicacao().getId(), dotacao.getElementoDespesa(), dotacao.getProjetoAtividade().getId(),
				dotacao.getUnidadeOrcamentaria().getId(), super.getIdentificadorUnidadeGestora());
		// Example: altering dotacao 7 when the key lookup returns dotacao 7 is allowed, while a
		// lookup that returns dotacao 9 raises 1840.
		if (existente != null && existente.getId() != dotacao.getId()) {
			throw new SfingeBusinessException(1840L);
		}
		// The record itself, read by the key lookup, leaves the session so that its change can be saved.
		if (existente != null) {
			HibernateSession.getNewHibernateSession(super.getSessionID()).getSession().evict(existente);
		}
	}

	/**
	 * Runs the check, the insert and the commit, and returns the object the DAO gives back. A
	 * business error from the check leaves before any write. A HibernateException rolls back and
	 * becomes 1840 for a unique violation, or 1304 otherwise. The session is always closed.
	 */
	public Dotacao incluirDotacao(Dotacao dotacao) throws SfingeBusinessException, SfingeApplicationException,
			SfingeHibernateException {
		try {
			verificaDotacaoExistente(dotacao);
			dotacao = this.getInstanceDAO().incluirDotacao(dotacao, super.getIdentificadorUnidadeGestora());
			super.commit();
			return dotacao;
		} catch (HibernateException e) {
			super.rollback();
			if (super.isUniqueError(e)) {
				throw new SfingeBusinessException(1840L);
			}
			throw new SfingeApplicationException(1304L);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Same flow as incluirDotacao, using the DAO update and 1310 as the code for any other
	 * failure.
	 */
	public Dotacao alterarDotacao(Dotacao dotacao) throws SfingeBusinessException, SfingeApplicationException,
			SfingeHibernateException {
		try {
			verificaDotacaoExistente(dotacao);
			dotacao = this.getInstanceDAO().alterarDotacao(dotacao, super.getIdentificadorUnidadeGestora());
			super.commit();
			return dotacao;
		} catch (HibernateException e) {
			super.rollback();
			if (super.isUniqueError(e)) {
				throw new SfingeBusinessException(1840L);
			}
			throw new SfingeApplicationException(1310L);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Removes the fontes de recurso and precatorios of the dotacao, then the dotacao. With isCommit
	 * false the caller owns the transaction.
	 */
	public Dotacao excluirDotacao(Dotacao dotacao, boolean isCommit) throws SfingeBusinessException,
			SfingeApplicationException, SfingeHibernateException {
		try {
			int ug = super.getIdentificadorUnidadeGestora();
			// The fontes de recurso and precatorios are deleted by id before the dotacao, so none
			// still points at it when it is removed. Each loop also tolerates a null list.
			List lstFonte = this.getInstanceFonteRecursoDAO().getListFonteRecurso(dotacao.getId(), false, ug);
			for (int i = 0; lstFonte != null && i < lstFonte.size(); i++) {
				this.getInstanceFonteRecursoDAO().excluirFonteRecurso(((FonteRecurso) lstFonte.get(i)).getId(), ug);
			}
			List lstPrecatorio = this.getInstancePrecatorioDAO().getListPrecatorio(dotacao.getId(), false, ug);
			for (int i = 0; lstPrecatorio != null && i < lstPrecatorio.size(); i++) {
				this.getInstancePrecatorioDAO().excluirPrecatorio(((Precatorio) lstPrecatorio.get(i)).getId(), ug);
			}
			this.getInstanceDAO().excluirDotacao(dotacao.getId(), ug);
			if (isCommit) {
				super.commit();
			}
			return dotacao;
		} catch (HibernateException e) {
			// Only HibernateException is caught. When isCommit is false, nothing is rolled back or
			// closed here, and the caller must end the transaction after the exception.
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
	 * Map holding FonteRecurso.class and the number of fontes de recurso of the dotacao.
	 */
	public Map countRelacionamentos(Dotacao dotacao) throws SfingeHibernateException, SfingeApplicationException,
			SfingeBusinessException {
		Map retorno = new HashMap();
		// A null dotacao yields an empty map rather than a zero count. The session is left open on
		// both paths.
		if (dotacao == null) {
			return retorno;
		}
		List lista = this.getInstanceFonteRecursoDAO().getListFonteRecurso(dotacao.getId(), true, super.getIdentificadorUnidadeGestora());
		// The key is the FonteRecurso class object, and its value is whatever
		// ExclusaoUtil.getTamanhoLista reports for the list.
		retorno.put(FonteRecurso.class, ExclusaoUtil.getTamanhoLista(lista));
		return retorno;
	}

	/**
	 * A validation failure goes into lstErro as a business error with the same error code, and
	 * nothing is thrown. The exception is a bean that is not a Dotacao, which throws
	 * ClassCastException.
	 */
	public void verificarRegraImportacao(Object bean, List lstErro) {
		try {
			((Dotacao) bean).validate();
		} catch (SfingeValidateException e) {
			lstErro.add(new SfingeBusinessException(e.getErrorCode()));
		}
	}

	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException,
			SfingeUniqueKeyException {
		Dotacao dotacao = (Dotacao) obj;
		// A missing elemento is sent as 0. Any match, including one with the same id, raises
		// SfingeUniqueKeyException 1840. Origem, grupo, categoria, modalidade, projeto/atividade
		// and unidade must all be set.
		long idElemento = dotacao.getElementoDespesa() != null ? dotacao.getElementoDespesa().getId() : 0;
		if (this.getChaveUnica(dotacao.getOrigemDotacao().getId(), dotacao.getGrupoNaturezaDespesa().getId(),
				dotacao.getCategoriaEconomicaDespesa().getId(), dotacao.getModalidadeAplicacao().getId(), idElemento,
				dotacao.getProjetoAtividade().getId(), dotacao.getUnidadeOrcamentaria().getId()) != null) {
			throw new SfingeUniqueKeyException(1840L);
		}
	}

	/**
	 * Inserts and commits without closing the session. A failed commit is rolled back through
	 * rollbackEsfingeTransaction and wrapped as 1304. That exception, like any other
	 * SfingeApplicationException raised in the try, reaches the outer catch. There
	 * SfingeBusinessDAO.isUniqueError turns a unique violation into 1840, and anything else is
	 * rethrown unchanged.
	 */
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {
			this.getInstanceDAO().incluirDotacao((Dotacao) obj, super.getIdentificadorUnidadeGestora());
			try {
				super.commit();
			} catch (HibernateException e1) {
				super.rollbackEsfingeTransaction();
				throw new SfingeApplicationException(1304L, e1);
			}
		} catch (SfingeApplicationException e) {
			if (SfingeBusinessDAO.isUniqueError(e)) {
				throw new SfingeBusinessException(1840L);
			}
			throw e;
		} catch (ClassCastException e) {
			throw new SfingeBusinessException(1312L, e);
		}
	}

	/**
	 * No remessa rules apply to dotacoes; both hooks add nothing to lstErro.
	 */
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
	}

	public void verificarRegraNegocioRem(List lstErro) throws SfingeApplicationException, SfingeHibernateException {
	}
}
