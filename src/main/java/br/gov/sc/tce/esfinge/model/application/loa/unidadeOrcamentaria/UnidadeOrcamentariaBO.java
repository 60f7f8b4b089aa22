/*
 * Business operations for the unidades orcamentarias of one unidade gestora. A unidade is unique
 * by its code within its orcamento (getChaveUnica), checked before include and change. Deleting a
 * unidade first removes its dotacoes (through DotacaoBO, which takes their fontes de recurso and
 * precatorios along) and its previsoes de receita. countRelacionamentos counts those rows for the
 * delete confirmation. The IImportacaoBO methods serve the import of the LOA file.
 */
package br.gov.sc.tce.esfinge.model.application.loa.unidadeOrcamentaria;

import br.gov.sc.tce.esfinge.common.application.loa.beans.Dotacao;
import br.gov.sc.tce.esfinge.common.application.loa.beans.PrevisaoReceita;
import br.gov.sc.tce.esfinge.common.application.loa.beans.UnidadeOrcamentaria;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.model.application.generico.importacao.IImportacaoBO;
import br.gov.sc.tce.esfinge.model.application.loa.dotacao.DotacaoBO;
import br.gov.sc.tce.esfinge.model.application.loa.dotacao.DotacaoDAO;
import br.gov.sc.tce.esfinge.model.application.loa.previsaoReceita.PrevisaoReceitaDAO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.hibernate.HibernateSession;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.hibernate.HibernateException;

/**
 * Every operation runs with the session ID and unidade gestora given to the constructor, and the
 * lazily built DAOs and DotacaoBO get the same session ID. Public write methods commit or roll
 * back and then close the session. Most read methods close it in finally, but
 * getListUnidadeOrcamentariaPorCompetencia and getChaveUnica leave it open for the caller.
 */
public class UnidadeOrcamentariaBO extends SfingeBusinessBO implements IImportacaoBO {

	/**
	 * Created on the first getInstanceDAO call and reused for the life of this BO, like the other
	 * three fields.
	 */
	private UnidadeOrcamentariaDAO instanceUnidadeOrcamentariaDAO = null;
	private DotacaoDAO instanceDotacaoDAO = null;
	private PrevisaoReceitaDAO instancePrevisaoReceitaDAO = null;
	/**
	 * Built with this BO's session ID and unidade gestora, so dotacao removals and counts run
	 * under the same ones. It is private because only the removal and count paths use it.
	 */
	private DotacaoBO instanceDotacaoBO = null;

	public UnidadeOrcamentariaBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public UnidadeOrcamentariaDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceUnidadeOrcamentariaDAO == null) {
			instanceUnidadeOrcamentariaDAO = new UnidadeOrcamentariaDAO(super.getSessionID());
		}
		return instanceUnidadeOrcamentariaDAO;
	}

	public DotacaoDAO getInstanceDotacaoDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceDotacaoDAO == null) {
			instanceDotacaoDAO = new DotacaoDAO(super.getSessionID());
		}
		return instanceDotacaoDAO;
	}

	public PrevisaoReceitaDAO getInstancePrevisaoReceitaDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instancePrevisaoReceitaDAO == null) {
			instancePrevisaoReceitaDAO = new PrevisaoReceitaDAO(super.getSessionID());
		}
		return instancePrevisaoReceitaDAO;
	}

	private DotacaoBO getInstanceDotacaoBO() {
		if (instanceDotacaoBO == null) {
			instanceDotacaoBO = new DotacaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		}
		return instanceDotacaoBO;
	}

	/**
	 * Lists all unidades of the unidade gestora. The finally closes the session whether the query
	 * returns or throws.
	 */
	public List getUnidadeOrcamentaria() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getUnidadeOrcamentaria(super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Unidades orcamentarias de um orcamento
	 */
	public List getListUnidadeOrcamentaria(long idOrcamento) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getListUnidadeOrcamentaria(idOrcamento, true, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	public List getUnidadeOrcamentariaId(long idUnidadeOrcamentaria) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getUnidadeOrcamentariaId(idUnidadeOrcamentaria, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * No finally here, so the session stays open after the query and the caller must close it.
	 */
	public List getListUnidadeOrcamentariaPorCompetencia(long competencia) throws SfingeApplicationException,
			SfingeHibernateException {
		return this.getInstanceDAO().getListUnidadeOrcamentariaPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
	}

	/**
	 * Unidade with this code in the orcamento, or null. Does not close the session.
	 */
	public UnidadeOrcamentaria getChaveUnica(int codigoUnidadeOrcamentaria, int idOrcamento) throws SfingeApplicationException,
			SfingeHibernateException {
		return this.getInstanceDAO().getChaveUnica(codigoUnidadeOrcamentaria, idOrcamento, super.getIdentificadorUnidadeGestora());
	}

	/**
	 * Throws 2506 when another unidade of the same orcamento already has the code.
	 */
	private void verificaUnidadeExistente(UnidadeOrcamentaria unidade) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException, HibernateException {
		// An unidade without an orcamento has no scope for the code key, so no check is made and
		// the write goes ahead.
		if (unidade.getOrcamento() == null) {
			return;
		}
		// The orcamento id is cast to int to fit getChaveUnica's signature.
		UnidadeOrcamentaria existente = this.getChaveUnica(unidade.getCodigoUnidadeOrcamentaria(), (int) unidade.getOrcamento().getId());
		// A match with the same id is the record being changed and passes. For example, an
		// existing id 7 against unidade id 7 passes, while an existing id 7 against unidade id 9
		// throws 2506.
		if (existente != null && existente.getId() != unidade.getId()) {
			throw new SfingeBusinessException(2506L);
		}
		// The record itself, read by the key lookup, leaves the session so that its change can be saved.
		if (existente != null) {
			HibernateSession.getNewHibernateSession(super.getSessionID()).getSession().evict(existente);
		}
	}

	public UnidadeOrcamentaria incluirUnidadeOrcamentaria(UnidadeOrcamentaria unidade) throws SfingeBusinessException,
			SfingeApplicationException, SfingeHibernateException {
		try {
			// The key check runs first, so a duplicate code is reported as 2506 before any write.
			// The unique-error test in the catch maps a database key violation to the same 2506.
			verificaUnidadeExistente(unidade);
			unidade = this.getInstanceDAO().incluirUnidadeOrcamentaria(unidade, super.getIdentificadorUnidadeGestora());
			super.commit();
			return unidade;
		} catch (HibernateException e) {
			super.rollback();
			// After the rollback, a unique violation becomes 2506 and any other Hibernate failure
			// becomes 1304.
			if (super.isUniqueError(e)) {
				throw new SfingeBusinessException(2506L);
			}
			throw new SfingeApplicationException(1304L);
		} finally {
			super.closeHibernateSession();
		}
	}

	public UnidadeOrcamentaria alterarUnidadeOrcamentaria(UnidadeOrcamentaria unidade) throws SfingeBusinessException,
			SfingeApplicationException, SfingeHibernateException {
		try {
			verificaUnidadeExistente(unidade);
			unidade = this.getInstanceDAO().alterarUnidadeOrcamentaria(unidade, super.getIdentificadorUnidadeGestora());
			super.commit();
			return unidade;
		} catch (HibernateException e) {
			super.rollback();
			if (super.isUniqueError(e)) {
				throw new SfingeBusinessException(2506L);
			}
			// Same flow as inclusion, but a failure other than a unique violation becomes 1310.
			throw new SfingeApplicationException(1310L);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Removes the dotacoes and previsoes de receita of the unidade, then the unidade. With isCommit
	 * false the caller owns the transaction.
	 */
	public UnidadeOrcamentaria excluirUnidadeOrcamentaria(UnidadeOrcamentaria unidade, boolean isCommit)
			throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		try {
			int ug = super.getIdentificadorUnidadeGestora();
			// Each dotacao is removed through DotacaoBO with isCommit false, so its dependent rows
			// go into this same transaction and nothing is committed before the unidade itself is
			// gone.
			List lstDotacao = this.getInstanceDotacaoDAO().getListDotacaoPorUnidadeOrcamentaria(unidade.getId(), false, ug);
			for (int i = 0; lstDotacao != null && i < lstDotacao.size(); i++) {
				this.getInstanceDotacaoBO().excluirDotacao((Dotacao) lstDotacao.get(i), false);
			}
			// Previsoes are deleted one by one by id through the DAO, before the unidade row, so
			// no previsao still points at it.
			List lstPrevisao = this.getInstancePrevisaoReceitaDAO().getListPrevisaoReceita(unidade.getId(), false, ug);
			for (int i = 0; lstPrevisao != null && i < lstPrevisao.size(); i++) {
				this.getInstancePrevisaoReceitaDAO().excluirPrevisaoReceita(((PrevisaoReceita) lstPrevisao.get(i)).getId(), ug);
			}
			this.getInstanceDAO().excluirUnidadeOrcamentaria(unidade.getId(), ug);
			// With isCommit false, commit, rollback and session close are all skipped and left to
			// the caller. A Hibernate failure still surfaces as 1309.
			if (isCommit) {
				super.commit();
			}
			return unidade;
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
	 * Counts the dotacoes of the unidade (with their fontes de recurso) and its previsoes de receita.
	 */
	public Map countRelacionamentos(UnidadeOrcamentaria unidade) throws SfingeHibernateException, SfingeApplicationException,
			SfingeBusinessException {
		Map retorno = new HashMap();
		// A null unidade gives an empty map instead of an error.
		if (unidade == null) {
			return retorno;
		}
		List lista = this.getInstanceDotacaoDAO().getListDotacaoPorUnidadeOrcamentaria(unidade.getId(), true,
				super.getIdentificadorUnidadeGestora());
		// Worked example: 3 dotacoes and 2 previsoes give Dotacao.class → 3, plus whatever each
		// dotacao's own count map adds, then PrevisaoReceita.class → 2. ExclusaoUtil.addMap merges
		// each map into retorno.
		retorno.put(Dotacao.class, ExclusaoUtil.getTamanhoLista(lista));
		for (int i = 0; lista != null && i < lista.size(); i++) {
			ExclusaoUtil.addMap(retorno, this.getInstanceDotacaoBO().countRelacionamentos((Dotacao) lista.get(i)));
		}
		ExclusaoUtil.addMap(retorno, countPrevisaoReceita(unidade));
		return retorno;
	}

	/**
	 * Map holding only PrevisaoReceita.class and the number of previsoes de receita of the unidade.
	 */
	public Map countPrevisaoReceita(UnidadeOrcamentaria unidade) throws SfingeHibernateException, SfingeApplicationException {
		Map retorno = new HashMap();
		// No null check here, unlike countRelacionamentos; the unidade must be non-null.
		List lista = this.getInstancePrevisaoReceitaDAO().getListPrevisaoReceita(unidade.getId(), true,
				super.getIdentificadorUnidadeGestora());
		retorno.put(PrevisaoReceita.class, ExclusaoUtil.getTamanhoLista(lista));
		return retorno;
	}

	public void verificarRegraImportacao(Object bean, List lstErro) {
		try {
			((UnidadeOrcamentaria) bean).validate();
		} catch (SfingeValidateException e) {
			// A validation failure is added to lstErro as a business exception with the same error
			// code rather than thrown, so the import can collect every problem of a bean.
			lstErro.add(new SfingeBusinessException(e.getErrorCode()));
		}
	}

	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException,
			SfingeUniqueKeyException {
		UnidadeOrcamentaria unidade = (UnidadeOrcamentaria) obj;
		// Unlike verificaUnidadeExistente, ids are not compared, so any unidade with this code in
		// the orcamento throws. An unidade without an orcamento is never checked.
		if (unidade.getOrcamento() != null
				&& this.getChaveUnica(unidade.getCodigoUnidadeOrcamentaria(), (int) unidade.getOrcamento().getId()) != null) {
			throw new SfingeUniqueKeyException(2506L);
		}
	}

	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {
			// There is no key pre-check here. A commit failure is rolled back and wrapped as 1304;
			// the outer catch then tests it and any DAO failure for a unique violation, which
			// becomes 2506, and rethrows the rest unchanged.
			this.getInstanceDAO().incluirUnidadeOrcamentaria((UnidadeOrcamentaria) obj, super.getIdentificadorUnidadeGestora());
			try {
				super.commit();
			} catch (HibernateException e1) {
				super.rollbackEsfingeTransaction();
				throw new SfingeApplicationException(1304L, e1);
			}
		} catch (SfingeApplicationException e) {
			if (SfingeBusinessDAO.isUniqueError(e)) {
				throw new SfingeBusinessException(2506L);
			}
			throw e;
		} catch (ClassCastException e) {
			// A bean that is not an UnidadeOrcamentaria is reported as business error 1312.
			throw new SfingeBusinessException(1312L, e);
		}
	}

	/**
	 * The removal hooks of the import do nothing for unidades.
	 */
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
	}

	public void verificarRegraNegocioRem(List lstErro) throws SfingeApplicationException, SfingeHibernateException {
	}
}
