/*
 * Business rules of the achieved physical targets (MetaFisicaRealizada) for one session and
 * unidade gestora. A record needs a program (7005), an action (7006), a physical target (7007) and
 * a positive achieved quantity (7008); the target must belong to the chosen action and the action to
 * the chosen program (7004), and a target is achieved at most once a year (7003). Also serves the
 * import hooks.
 */
package br.gov.sc.tce.esfinge.model.application.ppa.metaFisicaRealizada;

import br.gov.sc.tce.esfinge.common.application.ppa.beans.AcaoPPA;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.MetaFisicaAcao;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.MetaFisicaRealizada;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.Programa;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.hibernate.HibernateSession;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

/**
 * Writes follow the same check, DAO, commit or rollback flow, and close the session in finally.
 */
public class MetaFisicaRealizadaBO extends SfingeBusinessBO {

	/**
	 * Created lazily by getInstanceDAO and reused for the life of this object.
	 */
	private MetaFisicaRealizadaDAO instanceDAO = null;

	public MetaFisicaRealizadaBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public MetaFisicaRealizadaDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceDAO == null)
			instanceDAO = new MetaFisicaRealizadaDAO(super.getSessionID());
		return instanceDAO;
	}

	/**
	 * Looked up for the sessionID on each use instead of stored in a field.
	 */
	private Session getSession() throws SfingeHibernateException {
		return HibernateSession.getNewHibernateSession(super.getSessionID()).getSession();
	}

	public List getListMetaFisicaRealizada() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getListMetaFisicaRealizada(super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * The argument checks run first and in order (program, action, target, quantity), so the first
	 * one that fails decides the code, before any database access.
	 */
	private void verificaRegras(MetaFisicaRealizada meta, Programa programa, AcaoPPA acaoPPA) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException, HibernateException {
		if (programa == null || programa.getId() == 0)
			throw new SfingeBusinessException(7005);
		if (acaoPPA == null || acaoPPA.getId() == 0)
			throw new SfingeBusinessException(7006);
		if (meta.getMetaFisicaAcao() == null || meta.getMetaFisicaAcao().getId() == 0)
			throw new SfingeBusinessException(7007);
		// Both zero and negative quantities are rejected.
		if (meta.getQuantidadeUnidadeRealizada() <= 0)
			throw new SfingeBusinessException(7008);

		// The target and the action are loaded from the database, so the relation is checked on
		// stored data rather than on the client's objects.
		MetaFisicaAcao metaFisicaAcao = (MetaFisicaAcao) this.getSession().get(MetaFisicaAcao.class, new Long(meta.getMetaFisicaAcao().getId()));
		AcaoPPA acao = (AcaoPPA) this.getSession().get(AcaoPPA.class, new Long(acaoPPA.getId()));
		// The target's action must be the chosen action by id, and the action's program must match
		// the chosen program by codigoPrograma, not by id. For example, a target of action 12 sent
		// with action 13 fails with 7004.
		if (metaFisicaAcao == null || acao == null || metaFisicaAcao.getAcaoPPA() == null || acao.getPrograma() == null
				|| metaFisicaAcao.getAcaoPPA().getId() != acao.getId()
				|| acao.getPrograma().getCodigoPrograma() != programa.getCodigoPrograma())
			throw new SfingeBusinessException(7004);

		// The key is target, year and unit. A match with the same id is the record being changed,
		// so an update passes; for example, if record 40 holds target 7 for that year, saving 40
		// again passes but a new record fails with 7003.
		MetaFisicaRealizada existente = this.getInstanceDAO().getChaveUnica(meta.getMetaFisicaAcao().getId(), meta.getAnoRealizacao(),
				super.getIdentificadorUnidadeGestora());
		if (existente != null && existente.getId() != meta.getId())
			throw new SfingeBusinessException(7003);
	}

	public void incluiMetaFisicaRealizada(MetaFisicaRealizada meta, Programa programa, AcaoPPA acaoPPA) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		try {
			this.verificaRegras(meta, programa, acaoPPA);
			this.getInstanceDAO().incluiMetaFisicaRealizada(meta, super.getIdentificadorUnidadeGestora());
			super.commit();
		} catch (HibernateException e) {
			super.rollback();
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(7003);
			throw new SfingeApplicationException(1304, e);
		} catch (SfingeApplicationException e) {
			super.rollback();
			throw e;
		} catch (SfingeBusinessException e) {
			super.rollback();
			throw e;
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Same flow as incluiMetaFisicaRealizada, but Hibernate errors other than unique violations
	 * map to 1310.
	 */
	public void alteraMetaFisicaRealizada(MetaFisicaRealizada meta, Programa programa, AcaoPPA acaoPPA) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		try {
			this.verificaRegras(meta, programa, acaoPPA);
			// verificaRegras loaded this record; the session is emptied so the update below
			// attaches the caller's copy.
			this.getSession().clear();
			this.getInstanceDAO().alteraMetaFisicaRealizada(meta, super.getIdentificadorUnidadeGestora());
			super.commit();
		} catch (HibernateException e) {
			super.rollback();
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(7003);
			throw new SfingeApplicationException(1310, e);
		} catch (SfingeApplicationException e) {
			super.rollback();
			throw e;
		} catch (SfingeBusinessException e) {
			super.rollback();
			throw e;
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Runs no business checks. With isCommit false, the caller keeps control of the commit, the
	 * rollback and the session.
	 */
	public void removeMetaFisicaRealizada(MetaFisicaRealizada meta, boolean isCommit) throws SfingeApplicationException,
			SfingeHibernateException {
		try {
			this.getInstanceDAO().removeMetaFisicaRealizada(meta.getId(), super.getIdentificadorUnidadeGestora());
			if (isCommit)
				super.commit();
		} catch (HibernateException e) {
			if (isCommit)
				super.rollback();
			throw new SfingeApplicationException(1309, e);
		} finally {
			if (isCommit)
				super.closeHibernateSession();
		}
	}

	/* ---------------------------- importação ---------------------------- */

	public List getMetaFisicaRealizadaPorCompetencia(int competencia) throws SfingeApplicationException, SfingeHibernateException {
		// Neither catches errors nor closes the session.
		return this.getInstanceDAO().getMetaFisicaRealizadaPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
	}

	/**
	 * Adds the error to lstErro instead of throwing it, so the other checks of the import can
	 * still report their errors.
	 */
	public void verificarRegraImportacao(Object bean, List lstErro) {
		MetaFisicaRealizada meta = (MetaFisicaRealizada) bean;
		if (meta.getQuantidadeUnidadeRealizada() <= 0)
			lstErro.add(new SfingeBusinessException(7008));
	}

	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		MetaFisicaRealizada meta = (MetaFisicaRealizada) bean;
		// Uses the same key as verificaRegras, but any match counts here, because the import only
		// inserts.
		if (this.getInstanceDAO().getChaveUnica(meta.getMetaFisicaAcao().getId(), meta.getAnoRealizacao(), super.getIdentificadorUnidadeGestora()) != null)
			throw new SfingeUniqueKeyException(7003);
	}

	/**
	 * Empty hooks: removal adds no import errors.
	 */
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
	}

	public void verificarRegraNegocioRem(List lstErro) {
	}

	/**
	 * Inserts without verificaRegras and commits each record separately. A Hibernate error calls
	 * rollbackEsfingeTransaction, and a bean of another class becomes 1312.
	 */
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			this.getInstanceDAO().incluiMetaFisicaRealizada((MetaFisicaRealizada) obj, super.getIdentificadorUnidadeGestora());
			super.commit();
		} catch (HibernateException e) {
			super.rollbackEsfingeTransaction();
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(7003);
			throw new SfingeApplicationException(1304, e);
		} catch (ClassCastException e) {
			throw new SfingeBusinessException(1312, e);
		}
	}
}
