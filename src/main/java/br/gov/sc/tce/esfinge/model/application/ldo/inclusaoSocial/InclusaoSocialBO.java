/*
 * Business rules for InclusaoSocial records of one unidade gestora. Each write hands the bean to
 * InclusaoSocialDAO and then commits. If the write fails, it rolls back, maps the
 * HibernateException to a coded Sfinge exception, and closes the Hibernate session in finally.
 * Reads go through the same DAO and close the session afterwards. The import contract is served by
 * three methods: verificarChaveUnica checks the unique key, insereImportacao saves and commits,
 * and verificarRegraNegocioRem runs a first-bimester check that requires at least one record for
 * the current competence.
 */
package br.gov.sc.tce.esfinge.model.application.ldo.inclusaoSocial;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.InclusaoSocial;
import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;
import br.gov.sc.tce.esfinge.common.entidades.ente.IEnte;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.application.generico.importacao.IImportacaoBO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;
import br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora.UnidadeGestoraBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.ente.EnteBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.ente.EnteDAO;

import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;

/**
 * @see InclusaoSocial
 */

public class InclusaoSocialBO extends SfingeBusinessBO implements IImportacaoBO {
	// incio atributos
	private InclusaoSocialDAO instanceInclusaoSocialDAO; // atributo
															// instanceInclusaoSocialDAO
															// objeto
															// InclusaoSocialDAO
															// DAO para o
															// controle
															// das regras de
															// negocio
	private CompetenciaBO instanceCompetenciaBO; // atributo instanceCompetenciaBO
													// objeto CompetenciaBO BO
													// para o controle das
													// regras de negocio
	private EnteDAO instanceEnteDAO;// atributo instanceEnteDAO objeto
									// EnteDAO DAO para o controle das regras
									// de negocio

	// fim atributos

	// incio construtor
	public InclusaoSocialBO(String sessionID, int identificadorUnidadeGestora) {
		// The superclass keeps the session ID and unidade gestora, and every query and write below
		// is scoped to that unidade gestora.
		super(sessionID, identificadorUnidadeGestora);
	}

	// fim construtor

	public InclusaoSocialDAO getInstanceDAO()
			throws SfingeApplicationException, SfingeHibernateException {
		// The DAO is built on first use and reused afterwards, so all calls on this BO share one
		// DAO bound to the same session ID.
		if (this.instanceInclusaoSocialDAO == null)
			instanceInclusaoSocialDAO = new InclusaoSocialDAO(super
					.getSessionID());
		return instanceInclusaoSocialDAO;
	}

	/**
	 * The DAO wraps its own HibernateExceptions as SfingeApplicationException, which passes
	 * through this method uncaught, so this catch handles failures raised by commit. Those are
	 * rolled back first, then reported as 1812 for a unique-key violation or as 1304 otherwise.
	 */
	public InclusaoSocial incluirInclusaoSocial(
			InclusaoSocial inclusaoSocial)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {
			getInstanceDAO().incluirInclusaoSocial(inclusaoSocial,
					super.getIdentificadorUnidadeGestora());
			super.commit();
			return inclusaoSocial;
		} catch (HibernateException e) {
			super.rollback();
			if (SfingeBusinessDAO.isUniqueError(e)) {
				throw new SfingeBusinessException(1812L);
			}
			throw new SfingeApplicationException(1304L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Follows the same commit, rollback and close sequence as incluirInclusaoSocial, with 1310 as
	 * the non-unique error code.
	 */
	public InclusaoSocial alterarInclusaoSocial(
			InclusaoSocial inclusaoSocial)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {
			getInstanceDAO().alterarInclusaoSocial(inclusaoSocial,
					super.getIdentificadorUnidadeGestora());
			super.commit();
			return inclusaoSocial;
		} catch (HibernateException e) {
			super.rollback();
			if (SfingeBusinessDAO.isUniqueError(e)) {
				throw new SfingeBusinessException(1812L);
			}
			throw new SfingeApplicationException(1310L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Follows the same sequence with code 1309, and returns the bean that was passed in.
	 */
	public InclusaoSocial excluirInclusaoSocial(
			InclusaoSocial inclusaoSocial)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {
			getInstanceDAO().excluirInclusaoSocial(inclusaoSocial,
					super.getIdentificadorUnidadeGestora());
			super.commit();
			return inclusaoSocial;
		} catch (HibernateException e) {
			super.rollback();
			if (SfingeBusinessDAO.isUniqueError(e))
				throw new SfingeBusinessException(1812L);
			throw new SfingeApplicationException(1309L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * The DAO has already copied the rows into a list, so they stay usable after the session is
	 * closed here.
	 */
	public List getInclusaoSocial()
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getInclusaoSocial(
					super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	public List getInclusaoSocialPorCompetencia(long competencia)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO()
					.getInclusaoSocialPorCompetencia(competencia,
							super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * The id reaches the DAO as a IdentificadorLeiDiretrizesOrcamentaria filter, so the list holds
	 * every record of that law.
	 */
	public List getListInclusaoSocial(long idLDO)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().listInclusaoSocial(
					idLDO, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Built lazily with the same session and unidade gestora and kept for the lifetime of this BO.
	 */
	public CompetenciaBO getCompetenciaBO()
			throws SfingeApplicationException, SfingeHibernateException {
		if (this.instanceCompetenciaBO == null)
			this.instanceCompetenciaBO = new CompetenciaBO(super.getSessionID()
					, super.getIdentificadorUnidadeGestora());
		return this.instanceCompetenciaBO;
	}

	/**
	 * @return Retorna a competencia atual.
	 * @exception SfingeApplicationException
	 * @throws SfingeBusinessException
	 * @throws SfingeHibernateException
	 */
	public long verificaCompetenciaAtual()
			throws SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {
		// Returns the number of the competence that CompetenciaBO reports as released; the
		// bimester check reads it as digits.
		ICompetencia competencia = getCompetenciaBO().getCompetenciaLiberado();
		return competencia.getNumeroCompetencia();
	}

	public void verificaInclusaoSocialLDOEstadoPrimeiroBimestre()
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		// The fifth and sixth digits are taken as the bimester, so 200901 gives "01". A number
		// with fewer than six digits makes substring throw StringIndexOutOfBoundsException.
		long competenciaAtual = verificaCompetenciaAtual();
		String bimestre = Long.toString(competenciaAtual);
		bimestre = bimestre.substring(4, 6);

		EnteBO enteBO = new EnteBO(sessionID);
		UnidadeGestoraBO gestoraBO = new UnidadeGestoraBO(sessionID);
		// Loads this unidade gestora to reach its ente, whose esfera type decides whether the rule
		// applies.
		IUnidadeGestora ug = gestoraBO.get(super.getIdentificadorUnidadeGestora());
		IEnte ente = ug.getEnte();
		// A record is required only for bimester "01" with esfera type 1; in any other case the
		// method returns without querying.
		if (bimestre.equals("01") && ente.getTipoEsfera().getTipoEsfera() == 1) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			retorno.setListResults(getInstanceDAO()
					.getInclusaoSocialPorCompetencia(competenciaAtual,
							super.getIdentificadorUnidadeGestora()));
			Iterator it = retorno.getListResults().iterator();
			// An empty result raises business error 28208, which verificarRegraNegocioRem collects
			// instead of propagating.
			if (!it.hasNext())
				throw new SfingeBusinessException(28208L, 1);
		}
	}

	/**
	 * Returns the record matching the name, the law id and this unidade gestora, or null when
	 * there is none.
	 */
	public InclusaoSocial getChaveUnica(String nomeEnteBeneficiado,
			long idLeiDiretrizesOrcamentaria)
			throws SfingeApplicationException, SfingeHibernateException {
		return this.getInstanceDAO().getChaveUnica(nomeEnteBeneficiado,
				idLeiDiretrizesOrcamentaria,
				super.getIdentificadorUnidadeGestora());

	}

	public void verificarRegraImportacao(Object bean, List lstErro) {
	}

	/**
	 * A bean of the wrong type becomes business error 1312. A unique-key failure surfaced as
	 * SfingeApplicationException becomes 1812, and other application errors are rethrown
	 * unchanged. A raw HibernateException from the DAO save becomes 1304.
	 */
	public void insereImportacao(Object obj)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {
			InclusaoSocial inclusaoSocial = (InclusaoSocial) obj;
			getInstanceDAO().insereImportacao(inclusaoSocial,
					super.getIdentificadorUnidadeGestora());

			try {
				super.commit();
			} catch (HibernateException e) {
				super.rollbackEsfingeTransaction();
				throw new SfingeApplicationException(1304L, e);
			}

		} catch (SfingeApplicationException e) {
			if (SfingeBusinessDAO.isUniqueError(e)) {
				throw new SfingeBusinessException(1812L);
			}
			throw e;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304L, e);
		} catch (ClassCastException e) {
			throw new SfingeBusinessException(1312L, e);
		}
	}

	public void verificarChaveUnica(Object obj)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeUniqueKeyException {
		// A non-InclusaoSocial argument fails here with ClassCastException, and a null law
		// reference fails with NullPointerException, both before any query runs.
		InclusaoSocial inclusaoSocial = (InclusaoSocial) obj;
		InclusaoSocial temp = getChaveUnica(inclusaoSocial
				.getNomeEnteBeneficiado(), inclusaoSocial
				.getLeiDiretrizesOrcamentaria().getId());
		// Any existing row with the same key rejects the import with 1812, the code also used for
		// unique-key failures on save.
		if (temp != null) {
			throw new SfingeUniqueKeyException(1812L);
		}
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro) {
	}

	/**
	 * Adds the business exception to lstErro instead of throwing it, so the caller can gather
	 * several rule failures. Application and Hibernate errors still propagate.
	 */
	public void verificarRegraNegocioRem(List lstErro)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			verificaInclusaoSocialLDOEstadoPrimeiroBimestre();
		} catch (SfingeBusinessException e) {
			lstErro.add(e);
		}
	}

}
