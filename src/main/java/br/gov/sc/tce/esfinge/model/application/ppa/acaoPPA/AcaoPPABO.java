/*
 * Business rules of the actions (AcaoPPA) of the programs of a PPA for one session and unidade
 * gestora. An action belongs to a program of the same plan as its legal text. For an inclusion
 * (tipo de atualização 1) the pair action code and action type is unique within the plan; an
 * alteração or extinção needs the action to exist in the plan already. Removing an action removes
 * its physical targets and their achieved targets. Also serves the action lookups of the LDO and
 * of the achieved physical targets, and the import hooks.
 */
package br.gov.sc.tce.esfinge.model.application.ppa.acaoPPA;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.AcaoPPA;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.MetaFisicaAcao;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.MetaFisicaRealizada;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.Programa;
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
 * Every operation uses the session ID and unidade gestora given to the constructor. The DAO and
 * getSession both work from that session ID, so the direct queries and deletes here share a
 * transaction with the DAO writes. Write methods roll back on any failure and close the session in
 * finally. The import lookups leave the session open.
 */
public class AcaoPPABO extends SfingeBusinessBO {

	/**
	 * Created on the first getInstanceDAO call and reused afterwards.
	 */
	private AcaoPPADAO instanceDAO = null;

	public AcaoPPABO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public AcaoPPADAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceDAO == null)
			instanceDAO = new AcaoPPADAO(super.getSessionID());
		return instanceDAO;
	}

	/**
	 * Looked up again on each call from HibernateSession by session ID. The HQL queries and bulk
	 * deletes below run on it directly instead of through the DAO.
	 */
	private Session getSession() throws SfingeHibernateException {
		return HibernateSession.getNewHibernateSession(super.getSessionID()).getSession();
	}

	/**
	 * Reads a count(*) result. A null list, an empty list or a null first element count as 0. For
	 * example, a list holding Long 4 gives 4.
	 */
	private static Integer conta(List resultado) {
		if (resultado == null || resultado.isEmpty() || resultado.get(0) == null)
			return new Integer(0);
		return new Integer(((Number) resultado.get(0)).intValue());
	}

	/**
	 * A ação fica sob um programa do mesmo PPA do seu texto jurídico; o código (com o tipo de ação)
	 * é único no PPA numa inclusão e precisa existir numa alteração ou extinção.
	 */
	private void verificaRegras(AcaoPPA acao) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException,
			HibernateException {
		// Checked before any database access: a missing program or a program id of 0 throws 1621.
		if (acao.getPrograma() == null || acao.getPrograma().getId() == 0)
			throw new SfingeBusinessException(1621);
		Session session = this.getSession();
		// The texto and programa are reloaded by id, so the plan comparison uses stored values
		// rather than what the caller sent. A texto that is missing or has no plan throws 1116.
		TextoJuridico texto = acao.getTextojuridico() == null ? null
				: (TextoJuridico) session.get(TextoJuridico.class, new Long(acao.getTextojuridico().getId()));
		Programa programa = (Programa) session.get(Programa.class, new Long(acao.getPrograma().getId()));
		if (texto == null || texto.getIdentificadorPlanoPluriAnual() == null)
			throw new SfingeBusinessException(1116);
		// For example, a texto of plan 12 with a program whose texto belongs to plan 15 throws
		// 1623.
		if (programa == null || programa.getTextoJuridico() == null
				|| !texto.getIdentificadorPlanoPluriAnual().equals(programa.getTextoJuridico().getIdentificadorPlanoPluriAnual()))
			throw new SfingeBusinessException(1623);
		// The caller's action now points to the loaded texto, so the DAO write stores that
		// reference.
		acao.setTextojuridico(texto);

		// A missing tipo de atualização counts as 0 and so takes the existence branch. A missing
		// tipo de ação is queried as id 0.
		long tipo = acao.getTipoAtualizacao() == null ? 0 : acao.getTipoAtualizacao().getCodigo();
		long idTipoAcao = acao.getTipoAcao() == null ? 0 : acao.getTipoAcao().getId();
		if (tipo == 1) {
			Object[] valores = new Object[] { new Long(acao.getCodigoAcao()), new Long(idTipoAcao), texto.getIdentificadorPlanoPluriAnual(),
					new Long(acao.getId()), new Integer(super.getIdentificadorUnidadeGestora()) };
			Type[] tipos = new Type[] { Hibernate.LONG, Hibernate.LONG, Hibernate.LONG, Hibernate.LONG, Hibernate.INTEGER };
			// The action's own id is excluded, so re-saving an inclusion does not count itself.
			// For example, if code 10 with type 2 exists as id 40 in the plan, saving id 40 counts
			// 0 while any other id counts 1 and gets 1515.
			List lista = session.find("select count(*) from AcaoPPA a where a.codigoAcao = ? and a.tipoAcao.id = ? and a.textojuridico.identificadorPlanoPluriAnual = ? and a.id <> ? and a.identificadorUnidadeGestora = ?", valores, tipos);
			if (conta(lista).intValue() > 0)
				throw new SfingeBusinessException(1515);
		} else {
			// Any tipo de atualização other than 1 requires the DAO to find the action already in
			// the plan; otherwise 1516 is thrown.
			if (!this.getInstanceDAO().verificaExistenciaAcaoPPA(acao, super.getIdentificadorUnidadeGestora()))
				throw new SfingeBusinessException(1516);
		}
	}

	public AcaoPPA incluirAcaoPPA(AcaoPPA acao) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			// The rules run inside the try, so a business error from them also triggers the
			// rollback. A database unique violation maps to the same 1515 as the count check.
			this.verificaRegras(acao);
			acao = this.getInstanceDAO().incluirAcaoPPA(acao, super.getIdentificadorUnidadeGestora());
			super.commit();
			return acao;
		} catch (HibernateException e) {
			super.rollback();
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(1515);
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

	public AcaoPPA alterarAcaoPPA(AcaoPPA acao) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			this.verificaRegras(acao);
			// verificaRegras loaded rows of this plan; the session is emptied so the update below
			// attaches the caller's copy.
			this.getSession().clear();
			this.getInstanceDAO().alterarAcaoPPA(acao, super.getIdentificadorUnidadeGestora());
			super.commit();
			return acao;
		} catch (HibernateException e) {
			super.rollback();
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(1515);
			// Same flow as inclusion, but a failure other than a unique violation becomes 1310.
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
	 * Remove a ação com as metas físicas e metas realizadas que dependem dela.
	 */
	public void excluirAcaoPPA(AcaoPPA acao, boolean isCommit) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {
			Object[] valores = new Object[] { new Long(acao.getId()), new Integer(super.getIdentificadorUnidadeGestora()) };
			Type[] tipos = new Type[] { Hibernate.LONG, Hibernate.INTEGER };
			Session session = this.getSession();
			// Achieved targets are deleted first because they reach the action through its
			// physical targets. Then the physical targets are deleted, and the flush sends both
			// deletes to the database before the DAO removes the action row.
			session.delete("from MetaFisicaRealizada m where m.metaFisicaAcao.acaoPPA.id = ? and m.identificadorUnidadeGestora = ?", valores, tipos);
			session.delete("from MetaFisicaAcao m where m.acaoPPA.id = ? and m.identificadorUnidadeGestora = ?", valores, tipos);
			session.flush();
			this.getInstanceDAO().excluirAcaoPPA(acao, super.getIdentificadorUnidadeGestora());
			// With isCommit false, commit, rollback and session close are left to the caller.
			if (isCommit)
				super.commit();
		} catch (HibernateException e) {
			if (isCommit)
				super.rollback();
			// A foreign-key violation, raised by rows still referencing the action that were not
			// deleted above, becomes 1518. This holds in both catch blocks.
			if (super.isForeignKeyError(e))
				throw new SfingeBusinessException(1518);
			throw new SfingeApplicationException(1309, e);
		} catch (SfingeApplicationException e) {
			if (isCommit)
				super.rollback();
			if (super.isForeignKeyError(e))
				throw new SfingeBusinessException(1518);
			throw e;
		} finally {
			if (isCommit)
				super.closeHibernateSession();
		}
	}

	/**
	 * Conta as metas físicas e as metas realizadas da ação.
	 */
	public Map countRelacionamentos(AcaoPPA acao) throws SfingeApplicationException, SfingeHibernateException {
		// Counts the same two row sets that excluirAcaoPPA deletes, keyed by class, with the same
		// two parameters. The session is closed afterwards.
		Map retorno = new HashMap();
		try {
			Object[] valores = new Object[] { new Long(acao.getId()), new Integer(super.getIdentificadorUnidadeGestora()) };
			Type[] tipos = new Type[] { Hibernate.LONG, Hibernate.INTEGER };
			Session session = this.getSession();
			retorno.put(MetaFisicaAcao.class, conta(session.find("select count(*) from MetaFisicaAcao m where m.acaoPPA.id = ? and m.identificadorUnidadeGestora = ?", valores, tipos)));
			retorno.put(MetaFisicaRealizada.class, conta(session.find("select count(*) from MetaFisicaRealizada m where m.metaFisicaAcao.acaoPPA.id = ? and m.identificadorUnidadeGestora = ?", valores, tipos)));
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		} finally {
			super.closeHibernateSession();
		}
		return retorno;
	}

	/**
	 * Ações da lei original de um programa.
	 */
	public List getListAcaoPorPrograma(long idPrograma) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getListAcaoPorPrograma(idPrograma, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Ações de um texto legal de alteração do PPA.
	 */
	public List getListAcaoTextoLegal(long idTextoLegal) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getListAcaoTextoLegal(idTextoLegal, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Ações do PPA a que a LDO se refere (pesquisa da tela de ação da LDO).
	 */
	public List getAcaoPlanoPluriAnual(LeiDiretrizesOrcamentaria ldo, boolean isCommit) throws SfingeApplicationException,
			SfingeHibernateException {
		// Only isCommit true closes the session. With false, the caller keeps it open for further
		// work.
		try {
			return this.getInstanceDAO().getAcaoPlanoPluriAnual(ldo.getId(), super.getIdentificadorUnidadeGestora());
		} finally {
			if (isCommit)
				super.closeHibernateSession();
		}
	}

	/**
	 * Ações vigentes de um programa do PPA, para a meta física realizada.
	 */
	public List listAcaoPPAAlteracaoPPA(int idPPA, long codigoPrograma) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().listAcaoPPAAlteracaoPPA(idPPA, codigoPrograma, super.getIdentificadorUnidadeGestora());
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/* ---------------------------- importação ---------------------------- */

	public List getAcaoPPACompetencia(int competencia) throws SfingeApplicationException, SfingeHibernateException {
		// No finally here, so the session stays open for the import that calls it.
		return this.getInstanceDAO().getAcaoPPACompetencia(competencia, super.getIdentificadorUnidadeGestora());
	}

	public AcaoPPA getAcaoPPAMaisAtual(long codigoAcao, long tipoAcao, int idPPA) throws SfingeApplicationException, SfingeHibernateException {
		try {
			// Hibernate failures are wrapped as 1303, and the session is not closed.
			return this.getInstanceDAO().getAcaoPPAMaisAtual(codigoAcao, tipoAcao, idPPA, super.getIdentificadorUnidadeGestora());
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	public AcaoPPA getAcaoPPAPorCodigoETipoAtualizacaoCriacaoEidPrograma(long codigoAcao, long idPrograma, long idTipoAcao)
			throws SfingeApplicationException, SfingeHibernateException {
		return this.getInstanceDAO().getAcaoPPAPorCodigoETipoAtualizacaoCriacaoEidPrograma(codigoAcao, idPrograma, idTipoAcao,
				super.getIdentificadorUnidadeGestora());
	}

	public AcaoPPA getChaveUnica(long codigoAcao, long idTextoJuridico, long idTipoAcao, long idTipoAtualizacao)
			throws SfingeApplicationException, SfingeHibernateException {
		return this.getInstanceDAO().getChaveUnica(codigoAcao, idTextoJuridico, idTipoAcao, idTipoAtualizacao, super.getIdentificadorUnidadeGestora());
	}

	/**
	 * No import rules apply to a single action, so nothing is added to lstErro.
	 */
	public void verificarRegraImportacao(Object bean, List lstErro) {
	}

	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		AcaoPPA acao = (AcaoPPA) bean;
		// The key has four parts: code, texto, tipo de ação and tipo de atualização. The texto,
		// tipo de ação and tipo de atualização must all be set on the bean.
		if (this.getChaveUnica(acao.getCodigoAcao(), acao.getTextojuridico().getId(), acao.getTipoAcao().getId(), acao.getTipoAtualizacao().getId()) != null)
			throw new SfingeUniqueKeyException(1515);
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro) {
	}

	public void verificarRegraNegocioRem(List lstErro) {
	}

	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			// On a Hibernate failure the import transaction is rolled back; a unique violation
			// becomes 1515 and anything else 1304. A bean of the wrong type becomes 1312.
			this.getInstanceDAO().insereImportacao((AcaoPPA) obj, super.getIdentificadorUnidadeGestora());
			super.commit();
		} catch (HibernateException e) {
			super.rollbackEsfingeTransaction();
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(1515);
			throw new SfingeApplicationException(1304, e);
		} catch (ClassCastException e) {
			throw new SfingeBusinessException(1312, e);
		}
	}
}
