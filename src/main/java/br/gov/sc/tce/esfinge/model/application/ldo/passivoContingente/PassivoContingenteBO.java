/*
 * Business rules for the contingent liabilities of one managing unit, bound to a session ID and a
 * unit identifier given at construction. Each write method sends the bean to a lazily created
 * PassivoContingenteDAO, then commits, rolls back on a HibernateException, maps unique-key
 * violations to business error 1820 and always closes the Hibernate session. Read methods query
 * through the same DAO and close the session before returning. The IImportacaoBO methods support
 * file import: a year check against the released competence from CompetenciaBO, a duplicate check
 * on the (law, type, unit) key, and an insert that commits without closing the session.
 */
package br.gov.sc.tce.esfinge.model.application.ldo.passivoContingente;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.PassivoContingente;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeSuperException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.generico.importacao.IImportacaoBO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;

/**
 * Classe responsável por conter regras de negócio para manter passivos
 * contingentes da Unidade Gestora.
 */
public class PassivoContingenteBO extends SfingeBusinessBO implements
		IImportacaoBO {

	/**
	 * Created on first use by getCompetenciaBO with this BO's session ID and unit; only the import
	 * year check reads it.
	 */
	private CompetenciaBO instanceCompetenciaBO;
	/**
	 * One DAO per BO instance, built on the first call to getInstanceDAO and reused by every later
	 * call.
	 */
	private PassivoContingenteDAO instancePassivoContingenteDAO;

	/**
	 * Construtor
	 *
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public PassivoContingenteBO(String sessionID,
			int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * Lazily builds the DAO from the superclass session ID, so the DAO and this BO work on the
	 * same session.
	 */
	public PassivoContingenteDAO getInstanceDAO() throws SfingeApplicationException,SfingeHibernateException {
		if (this.instancePassivoContingenteDAO == null) {
			this.instancePassivoContingenteDAO = new PassivoContingenteDAO(super
					.getSessionID());
		}
		return this.instancePassivoContingenteDAO;
	}

	/**
	 * Método para inclusão de um PassivoContingente
	 *
	 * @param passivoContingente
	 * @return PassivoContingente passivoContingente
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * @throws SfingeBusinessException
	 */
	public PassivoContingente incluirPassivoContingente(
			PassivoContingente passivoContingente)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {
			// The DAO wraps Hibernate failures from saving into SfingeApplicationException, which
			// is not caught here and leaves this method as is; the HibernateException handled
			// below can only come from the commit, since nothing else in this block declares it.
			this.getInstanceDAO().incluirPassivoContingente(passivoContingente,
					super.getIdentificadorUnidadeGestora());
			// Commit comes before the return so the caller only gets the bean back once the insert
			// is durable.
			super.commit();
			return passivoContingente;
		} catch (HibernateException e) {
			// The rollback runs before the failure is classified: a unique violation becomes
			// business error 1820, and anything else becomes application error 1304 with the cause
			// kept.
			super.rollback();
			if (SfingeBusinessDAO.isUniqueError(e)) {
				throw new SfingeBusinessException(1820L);
			} else {
				throw new SfingeApplicationException(1304L, e);
			}
		} finally {
			// Runs on success and on failure, so the session never outlives this call.
			super.closeHibernateSession();
		}
	}

	/**
	 * Método para alteração de um PassivoContingente
	 *
	 * @param passivoContingente
	 * @return PassivoContingente passivoContingente
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * @throws SfingeBusinessException
	 */
	public PassivoContingente alterarPassivoContingente(
			PassivoContingente passivoContingente)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {
			this.getInstanceDAO().alterarPassivoContingente(passivoContingente,
					super.getIdentificadorUnidadeGestora());
			super.commit();
			return passivoContingente;
		} catch (HibernateException e) {
			super.rollback();
			if (SfingeBusinessDAO.isUniqueError(e)){
				throw new SfingeBusinessException(1820L);
			} else {
				// Same pattern as inclusion, with 1310 as the generic failure code for an update.
				throw new SfingeApplicationException(1310L, e);
			}
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Método para exclusão de um PassivoContingente
	 *
	 * @param passivoContingente
	 * @return PassivoContingente passivoContingente
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * @throws SfingeBusinessException
	 */
	public PassivoContingente excluirPassivoContingente(
			PassivoContingente passivoContingente)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {
			this.getInstanceDAO().excluirPassivoContingente(passivoContingente,
					super.getIdentificadorUnidadeGestora());
			super.commit();
			return passivoContingente;
		} catch (HibernateException e) {
			super.rollback();
			// Deletion also treats a unique violation as error 1820; any other commit failure
			// becomes 1309.
			if (SfingeBusinessDAO.isUniqueError(e)){ 
				throw new SfingeBusinessException(1820L);
			} else {
				throw new SfingeApplicationException(1309L, e);
			}
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Método para recuperar todos os PassivoContingentes
	 *
	 * @return List lstPassivoContingente
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getPassivoContingente() throws SfingeApplicationException,
			SfingeHibernateException {
		// No commit is needed for a read; the list is built before the session is closed and then
		// returned.
		try {
			return this.getInstanceDAO().getPassivoContingente(
					super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Método para pesquisar lista de PassivoContingentes, através do
	 * id da Lei de Diretrizes Orçamentaria
	 *
	 * @param idLDO
	 * @return List lstPassivoContingente
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getListPassivoContingente(long idLDO)
			throws SfingeApplicationException, SfingeHibernateException {
		// The DAO compares this value with the law-of-guidelines column, not with the liability's
		// own id.
		try {
			return this.getInstanceDAO().listPassivoContingente(
					idLDO, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}
	
	/**
	 * Filters by the competencia column and the current unit, then closes the session like the
	 * other reads.
	 */
	public List getLstPassivoContingente (long competencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().lstPassivoContingente(
					competencia, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Returns null when no row matches; the session is left open, so closing it is up to the
	 * caller.
	 */
	public PassivoContingente getChaveUnica(long idLeiDiretrizesOrcamentaria,
			long idTipoPassivoContingente) throws SfingeApplicationException,
			SfingeHibernateException {
		return this.getInstanceDAO().getChaveUnica(idLeiDiretrizesOrcamentaria,
				idTipoPassivoContingente,
				super.getIdentificadorUnidadeGestora());
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * br.gov.sc.tce.esfinge.model.application.generico.importacao.IImportacaoBO
	 * #verificarRegraImportacao(java.lang.Object, java.util.List)
	 */
	public void verificarRegraImportacao(Object bean, List lstErro) {
		// A bean of another type throws ClassCastException to the caller instead of adding an
		// entry to lstErro.
		PassivoContingente passivoContingente = (PassivoContingente) bean;
		// A bean without a law throws NullPointerException here, before the guarded block.
		int anoPassivo = passivoContingente.getLeiDiretrizesOrcamentaria().getAnoLDO();
		int anoAtual;

		try {
			// Keeps the first four characters of the released competence's decimal text, for
			// example 123456 gives 1234.
			anoAtual = Integer.parseInt(String.valueOf(this.getCompetenciaBO().getCompetenciaLiberada()).substring(0, 4));
		}catch (SfingeSuperException e) {
			// A failure to read the competence is added to the list as it is, and the year is not
			// compared.
			lstErro.add(e);
			return;
		}

		// A mismatch is added to the caller's list rather than thrown, so the import can collect
		// all errors before stopping.
		if (anoPassivo != anoAtual){
			lstErro.add(new SfingeBusinessException(51285L));
		}
	}

	/**
	 * Lazily creates the CompetenciaBO with the same session ID and unit as this BO.
	 */
	public CompetenciaBO getCompetenciaBO()
			throws SfingeApplicationException,
			SfingeHibernateException {
		if (this.instanceCompetenciaBO == null) {
			this.instanceCompetenciaBO = new CompetenciaBO(super.getSessionID(),
					super.getIdentificadorUnidadeGestora());
		}

		return this.instanceCompetenciaBO;
	}

	/**
	 * No removal rules apply, so nothing is ever added to lstErro.
	 */
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
	}

	public void verificarRegraNegocioRem(List lstErro) {
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * br.gov.sc.tce.esfinge.model.application.generico.importacao.IImportacaoBO
	 * #insereImportacao(java.lang.Object)
	 */
	public void insereImportacao(Object obj) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		try {
			// The cast is inside the try, so a wrong bean type is reported as business error 1312.
			this.getInstanceDAO().insereImportacao((PassivoContingente) obj,
					super.getIdentificadorUnidadeGestora());
			// A failed commit is rolled back through rollbackEsfingeTransaction and passed on
			// as application error 1304.
			try {
				super.commit();
			} catch (HibernateException e) {
				super.rollbackEsfingeTransaction();
				throw new SfingeApplicationException(1304L, e);
			}
		} catch (SfingeApplicationException e) {
			// A unique violation raised while saving becomes error 1820; any other application
			// error is rethrown unchanged.
			if (SfingeBusinessDAO.isUniqueError(e)) {
				throw new SfingeBusinessException(1820L);
			} else {
				throw e;
			}
		} catch (HibernateException e) {
			// The DAO's insereImportacao does not wrap Hibernate failures, so they are mapped to
			// 1304 here.
			throw new SfingeApplicationException(1304L, e);
		} catch (ClassCastException e) {
			throw new SfingeBusinessException(1312L, e);
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * br.gov.sc.tce.esfinge.model.application.generico.importacao.IImportacaoBO
	 * #verificarChaveUnica(java.lang.Object)
	 */
	public void verificarChaveUnica(Object obj)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeUniqueKeyException {
		// The cast is not guarded, so a bean of another type throws ClassCastException to the
		// caller.
		final PassivoContingente passivoContingente = (PassivoContingente) obj;
		// Any existing row with the same law, type and unit counts as a duplicate. A null law or a
		// null type throws NullPointerException before the query runs.
		if (this.getChaveUnica(passivoContingente.getLeiDiretrizesOrcamentaria().getId(), passivoContingente.getTipoPassivoContingente().getId()) != null) {
			throw new SfingeUniqueKeyException(1820L);
		}
	}
}
