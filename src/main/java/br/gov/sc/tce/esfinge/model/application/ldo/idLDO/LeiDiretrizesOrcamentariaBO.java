/*
 * Business rules of the LDO (lei de diretrizes orçamentárias) for one session and unidade gestora:
 * the list of laws, inclusion, change and removal of a law, the counts of the rows that hang below
 * it, and the import hooks. The year of an LDO is unique in the unit and must fall within a PPA of
 * the unit, which becomes the LDO's PPA. Removing an LDO also removes every row that hangs below
 * it (the same rows that countRelacionamentos counts).
 */
package br.gov.sc.tce.esfinge.model.application.ldo.idLDO;

import br.gov.sc.tce.esfinge.common.application.generico.beans.Audiencia;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.AcaoLDO;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.AlienacaoBem;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.AplicacaoAlienacaoBem;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.CompensacaoRenuncia;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.InclusaoSocial;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.MetaFiscal;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.MetaPrioridade;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.PassivoContingente;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.PatrimonioLiquido;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.PercentualParticipacaoPoderes;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RenunciaReceitaAumentoDespesa;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.PlanoPluriAnual;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeSuperException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.ppa.idPPA.IdPPABO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;
import br.gov.sc.tce.esfinge.model.framework.hibernate.HibernateSession;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.type.Type;

public class LeiDiretrizesOrcamentariaBO extends SfingeBusinessBO {

	/** Já existe uma LDO para o ano na unidade gestora. */
	public static final long MSG_LDO_ANO_EXISTENTE = 1602L;
	/** Ano da LDO não informado. */
	public static final long MSG_ANO_LDO_OBRIGATORIO = 1607L;
	/** Nenhum PPA da unidade abrange o ano da LDO. */
	public static final long MSG_PPA_NAO_ENCONTRADO = 1215L;
	/** Texto jurídico não informado. */
	public static final long MSG_TEXTO_JURIDICO_OBRIGATORIO = 1608L;
	/** Ano da LDO diferente do ano da competência (importação). */
	public static final long MSG_ANO_COMPETENCIA = 51285L;

	/**
	 * Dependent classes, in the order they are removed: MetaPrioridade hangs on AcaoLDO, so it
	 * goes first; each entry is the HQL path from the dependent row to its LDO id.
	 */
	private static final Object[][] DEPENDENTES = new Object[][] {
			{ MetaPrioridade.class, "acaoLDO.leiDiretrizesOrcamentaria.id" },
			{ AcaoLDO.class, "leiDiretrizesOrcamentaria.id" },
			{ Audiencia.class, "leiDiretrizesOrcamentaria.id" },
			{ AlienacaoBem.class, "leiDiretrizesOrcamentaria.id" },
			{ AplicacaoAlienacaoBem.class, "leiDiretrizesOrcamentaria.id" },
			{ RenunciaReceitaAumentoDespesa.class, "leiDiretrizesOrcamentaria.id" },
			{ PassivoContingente.class, "leiDiretrizesOrcamentaria.id" },
			{ PatrimonioLiquido.class, "leiDiretrizesOrcamentaria.id" },
			{ PercentualParticipacaoPoderes.class, "leiDiretrizesOrcamentaria.id" },
			{ MetaFiscal.class, "leiDiretrizesOrcamentaria.id" },
			{ InclusaoSocial.class, "leiDiretrizesOrcamentaria.id" },
			{ CompensacaoRenuncia.class, "leiDiretrizesOrcamentaria.id" } };

	private LeiDiretrizesOrcamentariaDAO instanceDAO = null;
	private IdPPABO instancePPABO = null;
	private CompetenciaBO competenciaBO = null;

	public LeiDiretrizesOrcamentariaBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public LeiDiretrizesOrcamentariaDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceDAO == null)
			instanceDAO = new LeiDiretrizesOrcamentariaDAO(super.getSessionID());
		return instanceDAO;
	}

	private IdPPABO getInstancePPABO() {
		if (instancePPABO == null)
			instancePPABO = new IdPPABO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		return instancePPABO;
	}

	private CompetenciaBO getCompetenciaBO() throws SfingeHibernateException {
		if (competenciaBO == null)
			competenciaBO = new CompetenciaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		return competenciaBO;
	}

	/**
	 * Sessão Hibernate desta sessão do sistema (a mesma que os DAOs usam).
	 */
	private net.sf.hibernate.Session getSession() throws SfingeHibernateException {
		return HibernateSession.getNewHibernateSession(super.getSessionID()).getSession();
	}

	/**
	 * Todas as LDOs da unidade gestora (tabelas das telas da LDO).
	 */
	public List getListTodosLDO() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getListTodosLDO(super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	public List getListaLDOPorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		return this.getInstanceDAO().getListaLDOPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
	}

	/**
	 * LDO do ano dado na unidade, ou null (chave única da LDO); não fecha a sessão.
	 */
	public LeiDiretrizesOrcamentaria getChaveUnica(int anoLDO) throws SfingeApplicationException, SfingeHibernateException {
		return this.getInstanceDAO().getChaveUnica(anoLDO, super.getIdentificadorUnidadeGestora());
	}

	/**
	 * Regras da LDO: texto jurídico e ano informados, ano único na unidade e abrangido por um PPA,
	 * que passa a ser o PPA da LDO.
	 */
	private void verificaRegras(LeiDiretrizesOrcamentaria ldo) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		if (ldo.getTextojuridico() == null || ldo.getTextojuridico().getId() == 0)
			throw new SfingeBusinessException(MSG_TEXTO_JURIDICO_OBRIGATORIO);
		if (ldo.getAnoLDO() <= 0)
			throw new SfingeBusinessException(MSG_ANO_LDO_OBRIGATORIO);
		LeiDiretrizesOrcamentaria existente = this.getChaveUnica(ldo.getAnoLDO());
		if (existente != null && existente.getId() != ldo.getId())
			throw new SfingeBusinessException(MSG_LDO_ANO_EXISTENTE);
		PlanoPluriAnual ppa = this.getInstancePPABO().getPPAPeriodoAnoLDO(ldo.getAnoLDO());
		if (ppa == null)
			throw new SfingeBusinessException(MSG_PPA_NAO_ENCONTRADO);
		ldo.setTipoPlanoPluriAnual(ppa);
		// The lookups above may have loaded this LDO; the session is emptied so the save below
		// attaches the caller's copy.
		this.getSession().clear();
	}

	public LeiDiretrizesOrcamentaria incluirLDO(LeiDiretrizesOrcamentaria ldo) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		try {
			this.verificaRegras(ldo);
			this.getInstanceDAO().incluirLDO(ldo, super.getIdentificadorUnidadeGestora());
			super.commit();
			return ldo;
		} catch (HibernateException e) {
			super.rollback();
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(MSG_LDO_ANO_EXISTENTE);
			throw new SfingeApplicationException(1304, e);
		} catch (SfingeApplicationException e) {
			super.rollback();
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(MSG_LDO_ANO_EXISTENTE);
			throw e;
		} catch (SfingeBusinessException e) {
			super.rollback();
			throw e;
		} finally {
			super.closeHibernateSession();
		}
	}

	public LeiDiretrizesOrcamentaria alterarLDO(LeiDiretrizesOrcamentaria ldo) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		try {
			this.verificaRegras(ldo);
			this.getInstanceDAO().alterarLDO(ldo, super.getIdentificadorUnidadeGestora());
			super.commit();
			return ldo;
		} catch (HibernateException e) {
			super.rollback();
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(MSG_LDO_ANO_EXISTENTE);
			throw new SfingeApplicationException(1310, e);
		} catch (SfingeApplicationException e) {
			super.rollback();
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(MSG_LDO_ANO_EXISTENTE);
			throw e;
		} catch (SfingeBusinessException e) {
			super.rollback();
			throw e;
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Remove a LDO com tudo o que depende dela. The screen sends only the id; the removed LDO is
	 * returned as received.
	 */
	public LeiDiretrizesOrcamentaria excluirLDO(LeiDiretrizesOrcamentaria ldo, boolean isCommit)
			throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			Object[] valores = new Object[] { new Long(ldo.getId()), new Integer(super.getIdentificadorUnidadeGestora()) };
			Type[] tipos = new Type[] { Hibernate.LONG, Hibernate.INTEGER };
			net.sf.hibernate.Session session = this.getSession();
			for (int i = 0; i < DEPENDENTES.length; i++) {
				session.delete("from " + ((Class) DEPENDENTES[i][0]).getName() + " d where d." + DEPENDENTES[i][1]
						+ " = ? and d.identificadorUnidadeGestora = ?", valores, tipos);
				session.flush();
			}
			this.getInstanceDAO().excluirLDO(ldo.getId(), super.getIdentificadorUnidadeGestora());
			session.flush();
			if (isCommit)
				super.commit();
			return ldo;
		} catch (HibernateException e) {
			if (isCommit)
				super.rollback();
			throw new SfingeApplicationException(1309, e);
		} catch (SfingeApplicationException e) {
			if (isCommit)
				super.rollback();
			throw e;
		} finally {
			if (isCommit)
				super.closeHibernateSession();
		}
	}

	/**
	 * Conta os registros ligados à LDO, por classe (a mensagem de confirmação da exclusão).
	 */
	public Map countRelacionamentos(LeiDiretrizesOrcamentaria ldo) throws SfingeApplicationException, SfingeHibernateException {
		Map retorno = new HashMap();
		try {
			Object[] valores = new Object[] { new Long(ldo.getId()), new Integer(super.getIdentificadorUnidadeGestora()) };
			Type[] tipos = new Type[] { Hibernate.LONG, Hibernate.INTEGER };
			net.sf.hibernate.Session session = this.getSession();
			for (int i = 0; i < DEPENDENTES.length; i++) {
				List resultado = session.find("select count(*) from " + ((Class) DEPENDENTES[i][0]).getName() + " d where d."
						+ DEPENDENTES[i][1] + " = ? and d.identificadorUnidadeGestora = ?", valores, tipos);
				retorno.put(DEPENDENTES[i][0], conta(resultado));
			}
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

	/**
	 * A LDO importada é a do ano da competência liberada.
	 */
	public void verificarRegraImportacao(Object bean, List lstErro) {
		LeiDiretrizesOrcamentaria ldo = (LeiDiretrizesOrcamentaria) bean;
		int anoAtual = 0;
		try {
			anoAtual = Integer.parseInt(String.valueOf(this.getCompetenciaBO().getCompetenciaLiberada()).substring(0, 4));
		} catch (SfingeSuperException e) {
			lstErro.add(e);
			return;
		}
		if (ldo.getAnoLDO() != anoAtual)
			lstErro.add(new SfingeBusinessException(MSG_ANO_COMPETENCIA));
	}

	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException,
			SfingeUniqueKeyException {
		LeiDiretrizesOrcamentaria ldo = (LeiDiretrizesOrcamentaria) bean;
		if (this.getChaveUnica(ldo.getAnoLDO()) != null)
			throw new SfingeUniqueKeyException(MSG_LDO_ANO_EXISTENTE);
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro) {
	}

	public void verificarRegraNegocioRem(List lstErro) {
	}

	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {
			this.getInstanceDAO().incluirLDO((LeiDiretrizesOrcamentaria) obj, super.getIdentificadorUnidadeGestora());
			super.commit();
		} catch (HibernateException e) {
			super.rollbackEsfingeTransaction();
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(MSG_LDO_ANO_EXISTENTE);
			throw new SfingeApplicationException(1304, e);
		} catch (SfingeApplicationException e) {
			super.rollbackEsfingeTransaction();
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(MSG_LDO_ANO_EXISTENTE);
			throw e;
		} catch (ClassCastException e) {
			throw new SfingeBusinessException(1312, e);
		}
	}
}
