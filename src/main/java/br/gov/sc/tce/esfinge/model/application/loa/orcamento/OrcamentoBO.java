/*
 * Business operations for the Orcamento (LOA) of one unidade gestora. Reads close the Hibernate
 * session after the query; writes commit on success and roll back on a HibernateException. An
 * orcamento is unique by its year within the unit (getChaveUnica), and that is checked before
 * include and change. Deleting an orcamento first removes what hangs from it: its audiencias, its
 * projetos/atividades (with their dotacoes) and its unidades orcamentarias (with their previsoes de
 * receita). countRelacionamentos counts those rows for the delete confirmation. The IImportacaoBO
 * methods serve the import of the LOA file.
 */
package br.gov.sc.tce.esfinge.model.application.loa.orcamento;

import br.gov.sc.tce.esfinge.common.application.generico.beans.Audiencia;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Dotacao;
import br.gov.sc.tce.esfinge.common.application.loa.beans.FonteRecurso;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Orcamento;
import br.gov.sc.tce.esfinge.common.application.loa.beans.PrevisaoReceita;
import br.gov.sc.tce.esfinge.common.application.loa.beans.ProjetoAtividade;
import br.gov.sc.tce.esfinge.common.application.loa.beans.UnidadeOrcamentaria;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.model.application.generico.audiencia.AudienciaDAO;
import br.gov.sc.tce.esfinge.model.application.generico.importacao.IImportacaoBO;
import br.gov.sc.tce.esfinge.model.application.loa.projetoAtividade.ProjetoAtividadeBO;
import br.gov.sc.tce.esfinge.model.application.loa.projetoAtividade.ProjetoAtividadeDAO;
import br.gov.sc.tce.esfinge.model.application.loa.unidadeOrcamentaria.UnidadeOrcamentariaBO;
import br.gov.sc.tce.esfinge.model.application.loa.unidadeOrcamentaria.UnidadeOrcamentariaDAO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.hibernate.HibernateSession;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.hibernate.HibernateException;

/**
 * Six lazily built collaborators share this BO's session id: its own DAO, three DAOs that list
 * what hangs from an orcamento, and two child BOs that delete and count projetos and unidades
 * together with what depends on them.
 */
public class OrcamentoBO extends SfingeBusinessBO implements IImportacaoBO {

	private OrcamentoDAO instanceOrcamentoDAO = null;
	private AudienciaDAO instanceAudienciaDAO = null;
	private ProjetoAtividadeDAO instanceProjetoAtividadeDAO = null;
	private UnidadeOrcamentariaDAO instanceUnidadeOrcamentariaDAO = null;
	/**
	 * The child BOs are built with the same session id and unidade gestora as this BO, so the
	 * cascade delete and the counts stay within this unit.
	 */
	private ProjetoAtividadeBO instanceProjetoAtividadeBO = null;
	private UnidadeOrcamentariaBO instanceUnidadeOrcamentariaBO = null;

	public OrcamentoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public OrcamentoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceOrcamentoDAO == null) {
			instanceOrcamentoDAO = new OrcamentoDAO(super.getSessionID());
		}
		return instanceOrcamentoDAO;
	}

	public AudienciaDAO getInstanceAudienciaDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceAudienciaDAO == null) {
			instanceAudienciaDAO = new AudienciaDAO(super.getSessionID());
		}
		return instanceAudienciaDAO;
	}

	public ProjetoAtividadeDAO getInstanceProjetoAtividadeDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceProjetoAtividadeDAO == null) {
			instanceProjetoAtividadeDAO = new ProjetoAtividadeDAO(super.getSessionID());
		}
		return instanceProjetoAtividadeDAO;
	}

	public UnidadeOrcamentariaDAO getInstanceUnidadeOrcamentariaDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceUnidadeOrcamentariaDAO == null) {
			instanceUnidadeOrcamentariaDAO = new UnidadeOrcamentariaDAO(super.getSessionID());
		}
		return instanceUnidadeOrcamentariaDAO;
	}

	private ProjetoAtividadeBO getInstanceProjetoAtividadeBO() {
		if (instanceProjetoAtividadeBO == null) {
			instanceProjetoAtividadeBO = new ProjetoAtividadeBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		}
		return instanceProjetoAtividadeBO;
	}

	private UnidadeOrcamentariaBO getInstanceUnidadeOrcamentariaBO() {
		if (instanceUnidadeOrcamentariaBO == null) {
			instanceUnidadeOrcamentariaBO = new UnidadeOrcamentariaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		}
		return instanceUnidadeOrcamentariaBO;
	}

	/**
	 * Lista os orcamentos da unidade gestora
	 */
	public List getListOrcamento() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getListOrcamento(super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Returns a list rather than a single bean. As in getListOrcamento, the session is closed in
	 * the finally.
	 */
	public List getOrcamentoId(long idOrcamento) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getOrcamentoId(idOrcamento, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Unlike the two reads above, this one leaves the Hibernate session open, so closing it falls
	 * to the caller.
	 */
	public List getListaOrcamentoPorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		return this.getInstanceDAO().getListaOrcamentoPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
	}

	/**
	 * Orcamento do ano informado na unidade gestora, ou null. Does not close the session.
	 */
	public Orcamento getChaveUnica(int dataAno) throws SfingeApplicationException, SfingeHibernateException {
		return this.getInstanceDAO().getChaveUnica(dataAno, super.getIdentificadorUnidadeGestora());
	}

	/**
	 * Throws 1912 when another orcamento of the same year exists in the unit. On a change the
	 * record itself (same id) is not counted.
	 */
	private void verificaOrcamentoExistente(Orcamento orcamento) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException, HibernateException {
		Orcamento existente = this.getChaveUnica(orcamento.getDataAno());
		// For example, saving a change to orcamento 7 for year 2010 finds orcamento 7 and passes,
		// but if the lookup returns orcamento 9 for 2010 the change is refused with 1912.
		if (existente != null && existente.getId() != orcamento.getId()) {
			throw new SfingeBusinessException(1912L);
		}
		// The record itself, read by the key lookup, leaves the session so that its change can be saved.
		if (existente != null) {
			HibernateSession.getNewHibernateSession(super.getSessionID()).getSession().evict(existente);
		}
	}

	public Orcamento incluirOrcamento(Orcamento orcamento) throws SfingeBusinessException, SfingeApplicationException,
			SfingeHibernateException {
		try {
			// The check sits inside the try, so a HibernateException from the year lookup is
			// rolled back and reported like one from the insert. A 1912 from the check skips the
			// catch and only passes through the finally.
			verificaOrcamentoExistente(orcamento);
			orcamento = this.getInstanceDAO().incluirOrcamento(orcamento, super.getIdentificadorUnidadeGestora());
			super.commit();
			return orcamento;
		} catch (HibernateException e) {
			// Rollback comes first. A unique-key violation reported by the database also becomes
			// 1912, so a duplicate year that slips past the lookup looks the same to the user; any
			// other failure becomes 1304.
			super.rollback();
			if (super.isUniqueError(e)) {
				throw new SfingeBusinessException(1912L);
			}
			throw new SfingeApplicationException(1304L);
		} finally {
			super.closeHibernateSession();
		}
	}

	public Orcamento alterarOrcamento(Orcamento orcamento) throws SfingeBusinessException, SfingeApplicationException,
			SfingeHibernateException {
		try {
			// Same sequence as incluirOrcamento; only the DAO call and the fallback code 1310
			// differ.
			verificaOrcamentoExistente(orcamento);
			orcamento = this.getInstanceDAO().alterarOrcamento(orcamento, super.getIdentificadorUnidadeGestora());
			super.commit();
			return orcamento;
		} catch (HibernateException e) {
			super.rollback();
			if (super.isUniqueError(e)) {
				throw new SfingeBusinessException(1912L);
			}
			throw new SfingeApplicationException(1310L);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Removes the audiencias, projetos/atividades and unidades orcamentarias of the orcamento, then
	 * the orcamento. With isCommit false the caller owns the transaction.
	 */
	public Orcamento excluirOrcamento(Orcamento orcamento, boolean isCommit) throws SfingeBusinessException,
			SfingeApplicationException, SfingeHibernateException {
		try {
			// Every child list below is read and deleted with this same unit id.
			int ug = super.getIdentificadorUnidadeGestora();

			List lstAudiencia = this.getInstanceAudienciaDAO().getListAudienciaPorOrcamento(orcamento.getId(), false, ug);
			// The loop condition treats a null list as empty, so an orcamento without audiencias
			// goes straight on to its projetos.
			for (int i = 0; lstAudiencia != null && i < lstAudiencia.size(); i++) {
				this.getInstanceAudienciaDAO().excluirAudiencia(((Audiencia) lstAudiencia.get(i)).getId(), false, ug);
			}

			List lstProjeto = this.getInstanceProjetoAtividadeDAO().getListProjetoAtividade(orcamento.getId(), false, ug);
			for (int i = 0; lstProjeto != null && i < lstProjeto.size(); i++) {
				// Each projeto/atividade is deleted through its BO rather than its DAO, so that
				// BO's own cascade runs. Passing false keeps commit, rollback and session close
				// with this method, so the whole tree is committed once below.
				this.getInstanceProjetoAtividadeBO().excluirProjetoAtividade((ProjetoAtividade) lstProjeto.get(i), false);
			}

			List lstUnidade = this.getInstanceUnidadeOrcamentariaDAO().getListUnidadeOrcamentaria(orcamento.getId(), false, ug);
			for (int i = 0; lstUnidade != null && i < lstUnidade.size(); i++) {
				// The unidades orcamentarias follow the same pattern, and their BO deals with
				// their previsoes de receita.
				this.getInstanceUnidadeOrcamentariaBO().excluirUnidadeOrcamentaria((UnidadeOrcamentaria) lstUnidade.get(i), false);
			}

			// The orcamento row is deleted last, after all of its children, so no child is left
			// referring to a deleted orcamento at any point in the transaction.
			this.getInstanceDAO().excluirOrcamento(orcamento.getId(), ug);
			// Only a top-level call (isCommit true) commits. When the call is nested in a caller's
			// transaction, the delete stays pending until that caller commits.
			if (isCommit) {
				super.commit();
			}
			return orcamento;
		} catch (HibernateException e) {
			if (isCommit) {
				super.rollback();
			}
			// Any Hibernate failure in the cascade or in the final delete becomes 1309. The
			// rollback happens only when this call owns the transaction.
			throw new SfingeApplicationException(1309L);
		} finally {
			if (isCommit) {
				super.closeHibernateSession();
			}
		}
	}

	/**
	 * Counts, without deleting, what a delete of the orcamento would remove: Audiencia,
	 * ProjetoAtividade and UnidadeOrcamentaria directly; Dotacao and FonteRecurso through the
	 * projetos (each dotacao belongs to one projeto); PrevisaoReceita through the unidades.
	 */
	public Map countRelacionamentos(Orcamento orcamento) throws SfingeHibernateException, SfingeApplicationException,
			SfingeBusinessException {
		Map retorno = new HashMap();
		// A null orcamento gives an empty map without running any query.
		if (orcamento == null) {
			return retorno;
		}
		try {
			int ug = super.getIdentificadorUnidadeGestora();

			List lstAudiencia = this.getInstanceAudienciaDAO().getListAudienciaPorOrcamento(orcamento.getId(), true, ug);
			retorno.put(Audiencia.class, ExclusaoUtil.getTamanhoLista(lstAudiencia));

			List lstProjeto = this.getInstanceProjetoAtividadeDAO().getListProjetoAtividade(orcamento.getId(), true, ug);
			retorno.put(ProjetoAtividade.class, ExclusaoUtil.getTamanhoLista(lstProjeto));
			// Dotacao and FonteRecurso are seeded at 0 so that both keys exist even for an
			// orcamento without projetos. Each projeto's own count map is then merged in through
			// ExclusaoUtil.addMap.
			retorno.put(Dotacao.class, new Integer(0));
			retorno.put(FonteRecurso.class, new Integer(0));
			for (int i = 0; lstProjeto != null && i < lstProjeto.size(); i++) {
				Map map = this.getInstanceProjetoAtividadeBO().countRelacionamentos((ProjetoAtividade) lstProjeto.get(i));
				ExclusaoUtil.addMap(retorno, map);
			}

			List lstUnidade = this.getInstanceUnidadeOrcamentariaDAO().getListUnidadeOrcamentaria(orcamento.getId(), true, ug);
			retorno.put(UnidadeOrcamentaria.class, ExclusaoUtil.getTamanhoLista(lstUnidade));
			// PrevisaoReceita is seeded at 0 in the same way before the count map of each unidade,
			// from countPrevisaoReceita, is merged in.
			retorno.put(PrevisaoReceita.class, new Integer(0));
			for (int i = 0; lstUnidade != null && i < lstUnidade.size(); i++) {
				Map map = this.getInstanceUnidadeOrcamentariaBO().countPrevisaoReceita((UnidadeOrcamentaria) lstUnidade.get(i));
				ExclusaoUtil.addMap(retorno, map);
			}
		} finally {
			// The session is closed once here, after all the counts including those made through
			// the child BOs, and also when a count fails.
			super.closeHibernateSession();
		}
		return retorno;
	}

	/**
	 * Import rule: the orcamento must pass its own validation.
	 */
	public void verificarRegraImportacao(Object bean, List lstErro) {
		try {
			((Orcamento) bean).validate();
		} catch (SfingeValidateException e) {
			// Validation errors are added to lstErro instead of thrown, so this method never fails
			// on a bad orcamento. The validation error code is reused as the business error code.
			lstErro.add(new SfingeBusinessException(e.getErrorCode()));
		}
	}

	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException,
			SfingeUniqueKeyException {
		Orcamento orcamento = (Orcamento) obj;
		// Any orcamento of the same year is a conflict here, with no exception for the bean's own
		// id as verificaOrcamentoExistente makes. The code 1912 is the same one the interactive
		// include uses.
		if (this.getChaveUnica(orcamento.getDataAno()) != null) {
			throw new SfingeUniqueKeyException(1912L);
		}
	}

	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {
			// No year check is made on this path. A bean that is not an Orcamento raises the
			// ClassCastException that is handled below as 1312.
			this.getInstanceDAO().incluirOrcamento((Orcamento) obj, super.getIdentificadorUnidadeGestora());
			try {
				// A failed commit is rolled back through rollbackEsfingeTransaction and rethrown
				// as 1304 with the Hibernate error as cause, and the outer catch below then
				// inspects that 1304.
				super.commit();
			} catch (HibernateException e1) {
				super.rollbackEsfingeTransaction();
				throw new SfingeApplicationException(1304L, e1);
			}
		} catch (SfingeApplicationException e) {
			// Every SfingeApplicationException that reaches here, including the 1304 just built,
			// is tested for a unique-key error and becomes 1912 if it is one. Anything else is
			// rethrown unchanged.
			if (SfingeBusinessDAO.isUniqueError(e)) {
				throw new SfingeBusinessException(1912L);
			}
			throw e;
		} catch (ClassCastException e) {
			throw new SfingeBusinessException(1312L, e);
		}
	}

	/**
	 * No removal rules apply to an orcamento, so both overloads leave lstErro untouched.
	 */
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
	}

	public void verificarRegraNegocioRem(List lstErro) throws SfingeApplicationException, SfingeHibernateException {
	}
}
