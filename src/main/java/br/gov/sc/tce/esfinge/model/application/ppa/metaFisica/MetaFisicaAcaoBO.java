/*
 * Business rules of the physical targets (MetaFisicaAcao) of the actions of a PPA for one session
 * and unidade gestora. A target belongs to an action of the same plan as its legal text; for an
 * inclusion (tipo de atualização 1) the unit of measure is unique within the action, and an
 * alteração or extinção needs the target to exist already. Removing a target removes its achieved
 * targets. Also serves the target lookups of the achieved targets and the import hooks.
 */
package br.gov.sc.tce.esfinge.model.application.ppa.metaFisica;

import br.gov.sc.tce.esfinge.common.application.ppa.beans.AcaoPPA;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.MetaFisicaAcao;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.MetaFisicaRealizada;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.hibernate.HibernateSession;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;
import net.sf.hibernate.type.Type;

/**
 * The write operations share one pattern: check the rules, call the DAO, commit, roll back on any
 * caught failure, and close the Hibernate session in finally so each call stands on its own.
 */
public class MetaFisicaAcaoBO extends SfingeBusinessBO {

	/**
	 * Created lazily by getInstanceDAO and then reused for the life of this object.
	 */
	private MetaFisicaAcaoDAO instanceDAO = null;

	public MetaFisicaAcaoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public MetaFisicaAcaoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceDAO == null)
			instanceDAO = new MetaFisicaAcaoDAO(super.getSessionID());
		return instanceDAO;
	}

	/**
	 * Looked up for the sessionID on each use instead of stored in a field; verificaRegras takes
	 * it once and runs all its queries on that one reference.
	 */
	private Session getSession() throws SfingeHibernateException {
		return HibernateSession.getNewHibernateSession(super.getSessionID()).getSession();
	}

	/**
	 * Turns a count(*) result into an Integer, giving 0 when the list is null, empty or starts
	 * with null; for example a list holding Long 3 yields 3.
	 */
	private static Integer conta(List resultado) {
		if (resultado == null || resultado.isEmpty() || resultado.get(0) == null)
			return new Integer(0);
		return new Integer(((Number) resultado.get(0)).intValue());
	}

	/**
	 * Validates a target before insert or update and replaces the caller's legal text with the
	 * persisted one. It raises 1007 with no action, 1116 when the legal text is missing or has no
	 * plan, 1012 when the action's legal text is in another plan, 1013 on a duplicate unit for an
	 * inclusion and 1014 when a target to change is not found.
	 */
	private void verificaRegras(MetaFisicaAcao meta) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException, HibernateException {
		// An id of 0 counts as no action, so an unsaved AcaoPPA is rejected before any query runs.
		if (meta.getAcaoPPA() == null || meta.getAcaoPPA().getId() == 0)
			throw new SfingeBusinessException(1007);
		Session session = this.getSession();
		// A missing legal text leaves texto null, which the next check turns into 1116 instead of
		// a NullPointerException.
		TextoJuridico texto = meta.getTextojuridico() == null ? null
				: (TextoJuridico) session.get(TextoJuridico.class, new Long(meta.getTextojuridico().getId()));
		AcaoPPA acao = (AcaoPPA) session.get(AcaoPPA.class, new Long(meta.getAcaoPPA().getId()));
		if (texto == null || texto.getIdentificadorPlanoPluriAnual() == null)
			throw new SfingeBusinessException(1116);
		// The plans are compared with equals on their identifiers; an action that is not found or
		// has no legal text also fails with 1012.
		if (acao == null || acao.getTextojuridico() == null
				|| !texto.getIdentificadorPlanoPluriAnual().equals(acao.getTextojuridico().getIdentificadorPlanoPluriAnual()))
			throw new SfingeBusinessException(1012);
		// From here on the target refers to the loaded legal text rather than the copy sent by the
		// client.
		meta.setTextojuridico(texto);

		// A null update type becomes 0 and so takes the existence check in the else branch.
		long tipo = meta.getTipoatualizacao() == null ? 0 : meta.getTipoatualizacao().getCodigo();
		if (tipo == 1) {
			// The m.id <> ? filter keeps the target from counting against itself. For example, if
			// another target of action 5 in this unit already uses "km", a target of action 5 with
			// "km" counts 1 and fails with 1013.
			Object[] valores = new Object[] { meta.getDescricaounidademedida(), new Long(meta.getAcaoPPA().getId()), new Long(meta.getId()),
					new Integer(super.getIdentificadorUnidadeGestora()) };
			Type[] tipos = new Type[] { Hibernate.STRING, Hibernate.LONG, Hibernate.LONG, Hibernate.INTEGER };
			List lista = session.find("select count(*) from MetaFisicaAcao m where m.descricaounidademedida = ? and m.acaoPPA.id = ? and m.id <> ? and m.identificadorUnidadeGestora = ?", valores, tipos);
			if (conta(lista).intValue() > 0)
				throw new SfingeBusinessException(1013);
		} else {
			// Any type other than 1 (alteração, extinção or none) requires the DAO to find the
			// target already stored for this unit.
			if (!this.getInstanceDAO().verificaExistenciaMetaFisica(meta, super.getIdentificadorUnidadeGestora()))
				throw new SfingeBusinessException(1014);
		}
	}

	public MetaFisicaAcao incluirMetaFisica(MetaFisicaAcao meta) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {
			this.verificaRegras(meta);
			meta = this.getInstanceDAO().incluirUnidade(meta, super.getIdentificadorUnidadeGestora());
			super.commit();
			return meta;
		} catch (HibernateException e) {
			super.rollback();
			// A unique violation raised by the database maps to 1013, so the client gets the same
			// code whether the count query or the database caught the duplicate.
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(1013);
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
	 * Same flow as incluirMetaFisica, but Hibernate errors other than unique violations map to
	 * 1310 instead of 1304.
	 */
	public MetaFisicaAcao alterarMetaFisica(MetaFisicaAcao meta) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {
			this.verificaRegras(meta);
			// verificaRegras loaded rows of this action; the session is emptied so the update
			// below attaches the caller's copy.
			this.getSession().clear();
			meta = this.getInstanceDAO().alterarMetaFisica(meta, super.getIdentificadorUnidadeGestora());
			super.commit();
			return meta;
		} catch (HibernateException e) {
			super.rollback();
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(1013);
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
	 * Remove a meta física com as metas realizadas que dependem dela.
	 */
	public MetaFisicaAcao excluirMetaFisica(MetaFisicaAcao meta, boolean isCommit) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		// The dependents go first: the achieved targets of this target in this unit are deleted
		// and flushed, so their rows are gone before the target itself is deleted.
		try {
			this.getSession().delete("from MetaFisicaRealizada m where m.metaFisicaAcao.id = ? and m.identificadorUnidadeGestora = ?",
					new Object[] { new Long(meta.getId()), new Integer(super.getIdentificadorUnidadeGestora()) },
					new Type[] { Hibernate.LONG, Hibernate.INTEGER });
			this.getSession().flush();
			this.getInstanceDAO().excluirMetaFisica(meta.getId(), super.getIdentificadorUnidadeGestora());
			// With isCommit false, the caller owns the transaction and the session. Nothing is
			// committed, rolled back or closed here, so this call can run inside a larger removal.
			if (isCommit)
				super.commit();
			return meta;
		} catch (HibernateException e) {
			if (isCommit)
				super.rollback();
			// A foreign key violation means other rows still reference the target, and it is
			// reported as 1015.
			if (super.isForeignKeyError(e))
				throw new SfingeBusinessException(1015);
			throw new SfingeApplicationException(1309, e);
		} catch (SfingeApplicationException e) {
			if (isCommit)
				super.rollback();
			if (super.isForeignKeyError(e))
				throw new SfingeBusinessException(1015);
			throw e;
		} finally {
			if (isCommit)
				super.closeHibernateSession();
		}
	}

	/**
	 * Conta as metas realizadas da meta física.
	 */
	public Map countRelacionamentos(MetaFisicaAcao meta) throws SfingeApplicationException, SfingeHibernateException {
		// Keyed by the Class of the related entity. It holds a single entry: the count of achieved
		// targets, which is 0 when the query returns nothing.
		Map retorno = new HashMap();
		try {
			retorno.put(MetaFisicaRealizada.class, conta(this.getSession().find(
					"select count(*) from MetaFisicaRealizada m where m.metaFisicaAcao.id = ? and m.identificadorUnidadeGestora = ?",
					new Object[] { new Long(meta.getId()), new Integer(super.getIdentificadorUnidadeGestora()) },
					new Type[] { Hibernate.LONG, Hibernate.INTEGER })));
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		} finally {
			super.closeHibernateSession();
		}
		return retorno;
	}

	/**
	 * Metas físicas da lei original de uma ação.
	 */
	public List getListMetaFisicaPorAcao(long idAcaoPPA) throws SfingeApplicationException, SfingeHibernateException {
		// A read-only lookup: nothing is committed, but the session is closed once the DAO
		// returns.
		try {
			return this.getInstanceDAO().getListMetaFisicaPorAcao(idAcaoPPA, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Metas físicas de um texto legal de alteração do PPA.
	 */
	public List getListMetaFisicaTextoLegal(long idTextoLegal) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getListMetaFisicaTextoLegal(idTextoLegal, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Metas físicas vigentes da ação (tipo de atualização diferente de 1) ou as unidades de medida
	 * já usadas (tipo 1).
	 */
	public List getUnidadeMedidaAlteracaoPPA(AcaoPPA acaoPPA, long tipoAtualizacao) throws SfingeApplicationException,
			SfingeHibernateException {
		try {
			// tipoAtualizacao is passed through unchanged; the DAO uses it to choose between
			// current targets (type other than 1) and units already in use (type 1).
			return this.getInstanceDAO().getUnidadeMedidaAlteracaoPPA(acaoPPA, tipoAtualizacao, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/* ---------------------------- importação ---------------------------- */

	public List getMetaFisicaAcaoPorCompetencia(int competencia) throws SfingeApplicationException, SfingeHibernateException {
		// Unlike the lookups above, this neither catches errors nor closes the session.
		return this.getInstanceDAO().getListMetaFisicaAcaoPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
	}

	/**
	 * isCommit decides only whether the session is closed here.
	 */
	public List getUnidadePorAcaoLdo(long idAcaoPPA, boolean isCommit) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getUnidadePorAcaoLdo(idAcaoPPA, super.getIdentificadorUnidadeGestora());
		} finally {
			if (isCommit)
				super.closeHibernateSession();
		}
	}

	/**
	 * The import rule hooks, here and below, have empty bodies, so they add no errors to lstErro.
	 */
	public void verificarRegraImportacao(Object bean, List lstErro) {
	}

	/**
	 * An import duplicate has the same unit, action, legal text and update type in this unit, and
	 * it raises SfingeUniqueKeyException 1013. The action, legal text and update type must not be
	 * null, because all three are dereferenced.
	 */
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		MetaFisicaAcao meta = (MetaFisicaAcao) bean;
		try {
			if (this.getInstanceDAO().getChaveUnica(meta.getDescricaounidademedida(), meta.getAcaoPPA().getId(), meta.getTextojuridico().getId(),
					meta.getTipoatualizacao().getId(), super.getIdentificadorUnidadeGestora()) != null)
				throw new SfingeUniqueKeyException(1013);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro) {
	}

	public void verificarRegraNegocioRem(List lstErro) {
	}

	/**
	 * Inserts without verificaRegras and commits each bean on its own. On a Hibernate error it
	 * calls rollbackEsfingeTransaction, and a bean of the wrong class becomes 1312.
	 */
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			this.getInstanceDAO().incluirUnidade((MetaFisicaAcao) obj, super.getIdentificadorUnidadeGestora());
			super.commit();
		} catch (HibernateException e) {
			super.rollbackEsfingeTransaction();
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(1013);
			throw new SfingeApplicationException(1304, e);
		} catch (ClassCastException e) {
			throw new SfingeBusinessException(1312, e);
		}
	}
}
