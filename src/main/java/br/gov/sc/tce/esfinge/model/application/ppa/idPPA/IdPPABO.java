/*
 * Business rules of the PPA (plano plurianual) for one session and unidade gestora: the list of
 * plans, the original laws a plan can be tied to, inclusion, change and removal of a plan, the
 * plan in force for a year, the counts of the rows that hang below a plan, and the import hooks.
 * A plan covers four years (anoFimPPA = anoInicioPPA + 3), its start year is unique in the unit
 * and its years overlap no other plan of the unit. Removing a plan also removes its programs,
 * actions, physical targets, achieved targets and hearings, and releases the laws tied to it.
 */
package br.gov.sc.tce.esfinge.model.application.ppa.idPPA;

import br.gov.sc.tce.esfinge.common.application.generico.beans.Audiencia;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.AcaoPPA;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.MetaFisicaAcao;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.MetaFisicaRealizada;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.PlanoPluriAnual;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.Programa;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.application.ppa.programa.ProgramaBO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.hibernate.HibernateSession;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.type.Type;

public class IdPPABO extends SfingeBusinessBO {

	private IdPPADAO instanceDAO = null;
	private ProgramaBO instanceProgramaBO = null;

	public IdPPABO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public IdPPADAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceDAO == null)
			instanceDAO = new IdPPADAO(super.getSessionID());
		return instanceDAO;
	}

	public ProgramaBO getInstanceProgramaBO() {
		if (instanceProgramaBO == null)
			instanceProgramaBO = new ProgramaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		return instanceProgramaBO;
	}

	/**
	 * Sessão Hibernate desta sessão do sistema (a mesma que os DAOs usam).
	 */
	private net.sf.hibernate.Session getSession() throws SfingeHibernateException {
		return HibernateSession.getNewHibernateSession(super.getSessionID()).getSession();
	}

	/**
	 * Leis originais do PPA ainda não ligadas a um plano.
	 */
	public List getLeis() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getLeis(super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	public List getLeisPPA(long numCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getLeisPPA(super.getIdentificadorUnidadeGestora(), numCompetencia);
		} finally {
			super.closeHibernateSession();
		}
	}

	public List getListPpaPorEnte(long idEnte) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getListPpaPorEnte(idEnte, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Regras do PPA: quatro anos de vigência, ano de início único e anos que não se sobrepõem aos de
	 * outro PPA da unidade gestora (getPPAVigente espera um só PPA por ano).
	 */
	private void verificaRegras(PlanoPluriAnual ppa) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		if (ppa.getAnoFimPPA() != ppa.getAnoInicioPPA() + 3)
			throw new SfingeBusinessException(1219);
		PlanoPluriAnual existente = this.getInstanceDAO().getChaveUnica(ppa.getAnoInicioPPA(), super.getIdentificadorUnidadeGestora());
		if (existente != null && existente.getId() != ppa.getId())
			throw new SfingeBusinessException(1218);
		Object[] valores = new Object[] { new Long(ppa.getAnoFimPPA()), new Long(ppa.getAnoInicioPPA()), new Long(ppa.getId()),
				new Integer(super.getIdentificadorUnidadeGestora()) };
		Type[] tipos = new Type[] { Hibernate.LONG, Hibernate.LONG, Hibernate.LONG, Hibernate.INTEGER };
		try {
			if (!this.getSession().find("from PlanoPluriAnual p where p.anoInicioPPA <= ? and p.anoFimPPA >= ? and p.id <> ? and p.identificadorUnidadeGestora = ?", valores, tipos).isEmpty())
				throw new SfingeBusinessException(1221);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	public PlanoPluriAnual incluirPPA(PlanoPluriAnual ppa, TextoJuridico textoJuridico) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		try {
			if (textoJuridico == null)
				textoJuridico = ppa.getTextoJuridico();
			this.verificaRegras(ppa);
			ppa.setTextoJuridico(textoJuridico);
			ppa = this.getInstanceDAO().incluirPPA(ppa, textoJuridico, super.getIdentificadorUnidadeGestora());
			super.commit();
			return ppa;
		} catch (HibernateException e) {
			super.rollback();
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(1218);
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
	 * Altera o PPA; quando a lei do plano mudou, a lei anterior é liberada e a nova é ligada a ele.
	 */
	public void alteraPPA(PlanoPluriAnual ppa, long idTextoJuridicoAnterior) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		try {
			this.verificaRegras(ppa);
			// verificaRegras may have loaded this plan; the session is emptied so the update below
			// attaches the caller's copy.
			this.getSession().clear();
			if (ppa.getTextoJuridico() != null && idTextoJuridicoAnterior != 0 && idTextoJuridicoAnterior != ppa.getTextoJuridico().getId()) {
				TextoJuridico anterior = this.getInstanceDAO().getTextoJuridico(idTextoJuridicoAnterior, super.getIdentificadorUnidadeGestora());
				if (anterior != null) {
					anterior.setIdentificadorPlanoPluriAnual(null);
					this.getSession().update(anterior);
				}
				TextoJuridico novo = this.getInstanceDAO().getTextoJuridico(ppa.getTextoJuridico().getId(), super.getIdentificadorUnidadeGestora());
				if (novo != null) {
					novo.setIdentificadorPlanoPluriAnual(new Long(ppa.getId()));
					ppa.setTextoJuridico(novo);
				}
			}
			this.getInstanceDAO().alteraPPA(ppa, super.getIdentificadorUnidadeGestora());
			super.commit();
		} catch (HibernateException e) {
			super.rollback();
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(1218);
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
	 * Remove o PPA com tudo o que depende dele (os mesmos registros que countRelacionamentos conta).
	 * Um PPA usado por uma LDO não é removido (1220).
	 */
	public void removePPA(PlanoPluriAnual ppa, boolean isCommit) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {
			Object[] valores = new Object[] { new Long(ppa.getId()), new Integer(super.getIdentificadorUnidadeGestora()) };
			Type[] tipos = new Type[] { Hibernate.LONG, Hibernate.INTEGER };
			net.sf.hibernate.Session session = this.getSession();

			session.delete("from MetaFisicaRealizada m where m.metaFisicaAcao.textojuridico.identificadorPlanoPluriAnual = ? and m.identificadorUnidadeGestora = ?", valores, tipos);
			session.delete("from MetaFisicaAcao m where m.textojuridico.identificadorPlanoPluriAnual = ? and m.identificadorUnidadeGestora = ?", valores, tipos);
			session.delete("from AcaoPPA a where a.textojuridico.identificadorPlanoPluriAnual = ? and a.identificadorUnidadeGestora = ?", valores, tipos);
			session.delete("from Programa p where p.textoJuridico.identificadorPlanoPluriAnual = ? and p.identificadorUnidadeGestora = ?", valores, tipos);
			session.delete("from Audiencia a where a.planoPluriAnual.id = ? and a.identificadorUnidadeGestora = ?", valores, tipos);
			session.flush();

			List textos = session.find("from TextoJuridico t where t.identificadorPlanoPluriAnual = ? and t.identificadorUnidadeGestora = ?", valores, tipos);
			for (Iterator it = textos.iterator(); it.hasNext();) {
				TextoJuridico texto = (TextoJuridico) it.next();
				texto.setIdentificadorPlanoPluriAnual(null);
			}
			session.flush();

			this.getInstanceDAO().removePPA(ppa.getId(), super.getIdentificadorUnidadeGestora());
			if (isCommit)
				super.commit();
		} catch (HibernateException e) {
			if (isCommit)
				super.rollback();
			if (super.isForeignKeyError(e))
				throw new SfingeBusinessException(1220);
			throw new SfingeApplicationException(1309, e);
		} catch (SfingeApplicationException e) {
			if (isCommit)
				super.rollback();
			if (super.isForeignKeyError(e))
				throw new SfingeBusinessException(1220);
			throw e;
		} finally {
			if (isCommit)
				super.closeHibernateSession();
		}
	}

	public PlanoPluriAnual getPPAVigente(int anoCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getPPAVigente(anoCompetencia, super.getIdentificadorUnidadeGestora());
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	public PlanoPluriAnual getPPAPorIdentificador(int idPPA) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getPlanoPluriAnual(idPPA, super.getIdentificadorUnidadeGestora());
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Plano pelo identificador, sem fechar a sessão (usado pela importação e pelas regras de outros BOs).
	 */
	public PlanoPluriAnual getPlanoPluriAnual(int idPPA) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getPlanoPluriAnual(idPPA, super.getIdentificadorUnidadeGestora());
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Plano com o ano de início dado, ou null (chave única do PPA).
	 */
	public PlanoPluriAnual getChaveUnica(long anoInicio) throws SfingeApplicationException, SfingeHibernateException {
		return this.getInstanceDAO().getChaveUnica(anoInicio, super.getIdentificadorUnidadeGestora());
	}

	/**
	 * Plano cuja vigência abrange o ano da LDO, ou null.
	 */
	public PlanoPluriAnual getPPAPeriodoAnoLDO(int anoLDO) throws SfingeApplicationException, SfingeHibernateException {
		List lista = this.getInstanceDAO().isExistPPAPeriodoAnoLDO(anoLDO, super.getIdentificadorUnidadeGestora());
		return lista.isEmpty() ? null : (PlanoPluriAnual) lista.get(0);
	}

	/**
	 * Conta os registros ligados ao PPA: programas, ações, metas físicas, metas realizadas e audiências.
	 */
	public Map countRelacionamentos(PlanoPluriAnual ppa) throws SfingeApplicationException, SfingeHibernateException {
		Map retorno = new HashMap();
		try {
			Object[] valores = new Object[] { new Long(ppa.getId()), new Integer(super.getIdentificadorUnidadeGestora()) };
			Type[] tipos = new Type[] { Hibernate.LONG, Hibernate.INTEGER };
			net.sf.hibernate.Session session = this.getSession();
			retorno.put(Programa.class, conta(session.find("select count(*) from Programa p where p.textoJuridico.identificadorPlanoPluriAnual = ? and p.identificadorUnidadeGestora = ?", valores, tipos)));
			retorno.put(AcaoPPA.class, conta(session.find("select count(*) from AcaoPPA a where a.textojuridico.identificadorPlanoPluriAnual = ? and a.identificadorUnidadeGestora = ?", valores, tipos)));
			retorno.put(MetaFisicaAcao.class, conta(session.find("select count(*) from MetaFisicaAcao m where m.textojuridico.identificadorPlanoPluriAnual = ? and m.identificadorUnidadeGestora = ?", valores, tipos)));
			retorno.put(MetaFisicaRealizada.class, conta(session.find("select count(*) from MetaFisicaRealizada m where m.metaFisicaAcao.textojuridico.identificadorPlanoPluriAnual = ? and m.identificadorUnidadeGestora = ?", valores, tipos)));
			retorno.put(Audiencia.class, conta(session.find("select count(*) from Audiencia a where a.planoPluriAnual.id = ? and a.identificadorUnidadeGestora = ?", valores, tipos)));
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		} finally {
			super.closeHibernateSession();
		}
		return retorno;
	}

	private static Integer conta(List resultado) {
		if (resultado == null || resultado.isEmpty() || resultado.get(0) == null)
			return new Integer(0);
		return new Integer(((Number) resultado.get(0)).intValue());
	}

	/* ---------------------------- importação ---------------------------- */

	public void verificarRegraImportacao(Object bean, List lstErro) {
		PlanoPluriAnual ppa = (PlanoPluriAnual) bean;
		if (ppa.getAnoFimPPA() != ppa.getAnoInicioPPA() + 3)
			lstErro.add(new SfingeBusinessException(1219));
	}

	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		PlanoPluriAnual ppa = (PlanoPluriAnual) bean;
		if (this.getChaveUnica(ppa.getAnoInicioPPA()) != null)
			throw new SfingeUniqueKeyException(1218);
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro) {
	}

	public void verificarRegraNegocioRem(List lstErro) {
	}

	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			PlanoPluriAnual ppa = (PlanoPluriAnual) obj;
			this.getInstanceDAO().insereImportacao(ppa, ppa.getTextoJuridico(), super.getIdentificadorUnidadeGestora());
			super.commit();
		} catch (HibernateException e) {
			super.rollbackEsfingeTransaction();
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(1218);
			throw new SfingeApplicationException(1304, e);
		} catch (ClassCastException e) {
			throw new SfingeBusinessException(1312, e);
		}
	}
}
