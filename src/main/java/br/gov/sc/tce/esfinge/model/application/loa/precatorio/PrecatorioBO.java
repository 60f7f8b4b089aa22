/*
 * Business layer for Precatorio records of one unidade gestora. It forwards requests to a
 * PrecatorioDAO created on first use and manages the transaction around them through the
 * SfingeBusinessBO parent. Include and alter commit on success, roll back on Hibernate errors and
 * close the session in finally, while getChaveUnica leaves the session open. The IImportacaoBO
 * methods let an import insert records and first check for an existing numeroPrecatorio, reporting
 * duplicates with code 2105.
 */
package br.gov.sc.tce.esfinge.model.application.loa.precatorio;

import br.gov.sc.tce.esfinge.common.application.loa.beans.Precatorio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.generico.importacao.IImportacaoBO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;

public class PrecatorioBO extends SfingeBusinessBO implements IImportacaoBO {

	private PrecatorioDAO instancePrecatorioDAO;

	/**
	 * Construtor da classe PrecatorioBO.
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public PrecatorioBO(final String sessionID, final int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * Created on first use and reused after that, so all calls on this BO share one DAO built from
	 * the same session ID.
	 */
	public PrecatorioDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {

		if (this.instancePrecatorioDAO == null) {
			this.instancePrecatorioDAO = new PrecatorioDAO(super.getSessionID());
		}

		return this.instancePrecatorioDAO;
	}

	public List getListPrecatorio(final long idDotacao) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getListPrecatorio(idDotacao, true, super.getIdentificadorUnidadeGestora());
		} finally {
			// Closes the Hibernate session once the list has been read.
			super.closeHibernateSession();
		}
	}

	public Precatorio incluirPrecatorio(Precatorio precatorio) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {

			precatorio = this.getInstanceDAO().incluirPrecatorio(precatorio, super.getIdentificadorUnidadeGestora());
			super.commit();

			return precatorio;

		} catch (final HibernateException e) {
			// Rollback runs first. A unique-key violation recognised by isUniqueError is then
			// reported as code 2105, any other failure as 1304.
			super.rollback();

			if (super.isUniqueError(e)) {
				throw new SfingeApplicationException(2105L);
			}

			throw new SfingeApplicationException(1304L, e);

		} finally {
			// Runs on every path, so the session is closed whether the insert committed or rolled
			// back.
			this.closeHibernateSession();
		}

	}

	public Precatorio alterarPrecatorio(Precatorio precatorio) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {

			precatorio = this.getInstanceDAO().alterarPrecatorio(precatorio, super.getIdentificadorUnidadeGestora());
			super.commit();
			return precatorio;

		} catch (final HibernateException e) {
			super.rollback();

			if (super.isUniqueError(e)) {
				throw new SfingeApplicationException(2105L);
			}

			throw new SfingeApplicationException(1310L, e);

		} finally {
			this.closeHibernateSession();
		}

	}

	public void excluirPrecatorio(final Precatorio precatorio, final boolean isCommit) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {

		try {

			// The DespesaEspecialPessoal rows tied to this precatorio are deleted before the
			// precatorio itself, in the same session, so no dependent row is left pointing at a
			// removed precatorio. This DAO method lets HibernateException escape unwrapped, and
			// the catch below turns it into code 1309.
			this.getInstanceDAO().excluiDespesaEspecialPessoal(precatorio, super.getIdentificadorUnidadeGestora());

			this.getInstanceDAO().excluirPrecatorio(precatorio.getId(), super.getIdentificadorUnidadeGestora());

			// With isCommit false the caller owns the transaction: nothing is committed, rolled
			// back or closed here, so both deletes can join a larger unit of work.
			if (isCommit) {
				super.commit();
			}
		} catch (final HibernateException e) {
			if (isCommit) {
				super.rollback();
			}
			throw new SfingeApplicationException(1309L);

		} finally {
			if (isCommit) {
				this.closeHibernateSession();
			}
		}
	}

	/**
	 * Unlike the write methods, this lookup does not close the session.
	 */
	public Precatorio getChaveUnica(final String numeroPrecatorio) throws SfingeApplicationException, SfingeHibernateException {
		return this.getInstanceDAO().getChaveUnica(numeroPrecatorio, super.getIdentificadorUnidadeGestora());
	}

	/**
	 * Import path: inserts and commits the record, and this method never closes the session.
	 */
	public void insereImportacao(final Object obj) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {
			this.getInstanceDAO().incluirPrecatorio((Precatorio) obj, super.getIdentificadorUnidadeGestora());

			try {
				super.commit();
			} catch (final HibernateException e1) {
				// A failed commit is handled by rollbackEsfingeTransaction, not by the rollback
				// used elsewhere.
				super.rollbackEsfingeTransaction();
				throw new SfingeApplicationException(1304L, e1);
			}
		} catch (final SfingeApplicationException e) {
			// The DAO wraps insert failures in SfingeApplicationException. When isUniqueError
			// recognises one, it becomes SfingeBusinessException 2105; any other is rethrown
			// unchanged.
			if (SfingeBusinessDAO.isUniqueError(e)) {
				throw new SfingeBusinessException(2105L);
			}
			throw e;
		} catch (final ClassCastException e) {
			// Raised when obj is not a Precatorio.
			throw new SfingeBusinessException(1312L, e);
		}

	}

	public void verificarChaveUnica(final Object obj) throws SfingeApplicationException, SfingeHibernateException,
			SfingeUniqueKeyException {

		// obj must be a Precatorio; any other type throws a ClassCastException that this method
		// does not catch.
		final Precatorio precatorio = (Precatorio) obj;

		if (this.getChaveUnica(precatorio.getNumeroPrecatorio()) != null) {
			throw new SfingeUniqueKeyException(2105L);
		}
	}
}
