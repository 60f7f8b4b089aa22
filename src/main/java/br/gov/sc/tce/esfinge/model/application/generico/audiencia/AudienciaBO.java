/*
 * Business operations for the audiencias publicas of the PPA, the LDO and the LOA of one unidade
 * gestora. The screen that saves an audiencia passes the kind of audiencia it handles (tipo: the
 * tipoTipoAudiencia, 1 PPA, 2 LDO, 3 LOA) and the message code to show when the same audiencia
 * (local, date and tipo) already exists (mensagem). Reads close the Hibernate session; writes commit
 * on success and roll back on a HibernateException. The IImportacaoBO methods serve the import.
 */
package br.gov.sc.tce.esfinge.model.application.generico.audiencia;

import br.gov.sc.tce.esfinge.common.application.generico.beans.Audiencia;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.model.application.generico.importacao.IImportacaoBO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.hibernate.HibernateSession;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;

public class AudienciaBO extends SfingeBusinessBO implements IImportacaoBO {

	/**
	 * Created lazily by getInstanceDAO from the session id and reused for the life of the BO.
	 */
	private AudienciaDAO instanceAudienciaDAO = null;

	public AudienciaBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public AudienciaDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceAudienciaDAO == null) {
			instanceAudienciaDAO = new AudienciaDAO(super.getSessionID());
		}
		return instanceAudienciaDAO;
	}

	/**
	 * Tipos de audiencia of one kind (tipoTipoAudiencia) active at the date (yyyy-MM-dd)
	 */
	public List getTipoAudiencia(long tipoTipoAudiencia, String strDataCompetencia) throws SfingeApplicationException,
			SfingeHibernateException {
		try {
			// Not scoped to the unidade gestora: only the kind and the date reach the DAO.
			return this.getInstanceDAO().getTipoAudiencia(tipoTipoAudiencia, strDataCompetencia);
		} finally {
			super.closeHibernateSession();
		}
	}

	public List getTipoMeioComunicacao(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			// Also not scoped to the unit; only the date is passed.
			return this.getInstanceDAO().getTipoMeioComunicacao(strDataCompetencia);
		} finally {
			super.closeHibernateSession();
		}
	}

	public List getListAudienciaPorPPA(long idPPA) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getListAudienciaPorPPA(idPPA, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	public List getListAudienciaPorLDO(long idLDO) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getListAudienciaPorLDO(idLDO, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	public List getListAudienciaPorOrcamento(long idOrcamento) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getListAudienciaPorOrcamento(idOrcamento, true, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	public List getAudienciaCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		// Unlike the other lists, this leaves the session open, so the caller must close it.
		return this.getInstanceDAO().getAudienciaCompetencia(competencia, super.getIdentificadorUnidadeGestora());
	}

	/**
	 * Audiencia with the same local, date and tipo de audiencia in the unit, or null.
	 */
	private Audiencia getChaveUnica(Audiencia audiencia) throws SfingeApplicationException, SfingeHibernateException {
		// Without a tipo the key is local and date only; with one, the tipo id is narrowed to int
		// for the DAO.
		if (audiencia.getTipoAudiencia() == null) {
			return this.getInstanceDAO().getChaveUnica(audiencia.getLocalAudiencia(), audiencia.getDataAudiencia(),
					super.getIdentificadorUnidadeGestora());
		}
		return this.getInstanceDAO().getChaveUnica(audiencia.getLocalAudiencia(), audiencia.getDataAudiencia(),
				(int) audiencia.getTipoAudiencia().getId(), super.getIdentificadorUnidadeGestora());
	}

	/**
	 * The audiencia must be of the kind the screen handles (1501 otherwise) and must not repeat
	 * another one (the screen's message code).
	 */
	private void verificaAudiencia(Audiencia audiencia, long tipo, long mensagem) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException, HibernateException {
		// A screen for LDO (tipo 2) that receives an audiencia of tipoTipoAudiencia 3 gets 1501; a
		// null tipo also gets 1501, so the tipo-less key lookup is reached only from
		// verificarChaveUnica.
		if (audiencia.getTipoAudiencia() == null || audiencia.getTipoAudiencia().getTipoTipoAudiencia() != tipo) {
			throw new SfingeBusinessException(1501L);
		}
		Audiencia existente = getChaveUnica(audiencia);
		// Changing audiencia id 4 that finds itself passes; a new one (id 0) matching stored id 4
		// gets the screen's message.
		if (existente != null && existente.getId() != audiencia.getId()) {
			throw new SfingeBusinessException(mensagem);
		}
		// The record itself, read by the key lookup, leaves the session so that its change can be saved.
		if (existente != null) {
			HibernateSession.getNewHibernateSession(super.getSessionID()).getSession().evict(existente);
		}
	}

	public Audiencia incluirAudiencia(Audiencia audiencia, long tipo, long mensagem) throws SfingeBusinessException,
			SfingeApplicationException, SfingeHibernateException {
		try {
			// verificaAudiencia declares HibernateException, so a failing key lookup also lands in
			// the catch below and is rolled back.
			verificaAudiencia(audiencia, tipo, mensagem);
			audiencia = this.getInstanceDAO().incluirAudiencia(audiencia, super.getIdentificadorUnidadeGestora());
			super.commit();
			return audiencia;
		} catch (HibernateException e) {
			super.rollback();
			// A duplicate the lookup did not find but the database rejects is reported with the
			// same screen message.
			if (super.isUniqueError(e)) {
				throw new SfingeBusinessException(mensagem);
			}
			// Other insert failures become 1304.
			throw new SfingeApplicationException(1304L);
		} finally {
			super.closeHibernateSession();
		}
	}

	public Audiencia alterarAudiencia(Audiencia audiencia, long tipo, long mensagem) throws SfingeBusinessException,
			SfingeApplicationException, SfingeHibernateException {
		try {
			verificaAudiencia(audiencia, tipo, mensagem);
			audiencia = this.getInstanceDAO().alterarAudiencia(audiencia, super.getIdentificadorUnidadeGestora());
			super.commit();
			return audiencia;
		} catch (HibernateException e) {
			super.rollback();
			if (super.isUniqueError(e)) {
				throw new SfingeBusinessException(mensagem);
			}
			// Other update failures become 1310.
			throw new SfingeApplicationException(1310L);
		} finally {
			super.closeHibernateSession();
		}
	}

	public Audiencia excluirAudiencia(Audiencia audiencia, boolean isCommit) throws SfingeBusinessException,
			SfingeApplicationException, SfingeHibernateException {
		try {
			// isCommit is also passed to the DAO; this method commits, rolls back and closes only
			// when it is true.
			this.getInstanceDAO().excluirAudiencia(audiencia.getId(), isCommit, super.getIdentificadorUnidadeGestora());
			if (isCommit) {
				super.commit();
			}
			return audiencia;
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

	public void verificarRegraImportacao(Object bean, List lstErro) {
		try {
			((Audiencia) bean).validate();
		} catch (SfingeValidateException e) {
			// Errors are collected rather than thrown so one pass can report all problems of the
			// record.
			lstErro.add(new SfingeBusinessException(e.getErrorCode()));
		}
	}

	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException,
			SfingeUniqueKeyException {
		if (getChaveUnica((Audiencia) obj) != null) {
			// The import uses the fixed code 1596, not a screen message, and any match fails
			// whatever its id.
			throw new SfingeUniqueKeyException(1596L);
		}
	}

	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {
			// Goes through the DAO's own import insert, with no tipo check against a screen.
			this.getInstanceDAO().insereImportacao((Audiencia) obj, super.getIdentificadorUnidadeGestora());
			try {
				super.commit();
			} catch (HibernateException e1) {
				// A failed commit undoes the Esfinge transaction and rethrows the same
				// HibernateException to the outer catch.
				super.rollbackEsfingeTransaction();
				throw e1;
			}
		} catch (HibernateException e) {
			// A unique violation becomes 1596; any other Hibernate failure becomes 1304 with the
			// cause attached.
			if (SfingeBusinessDAO.isUniqueError(e)) {
				throw new SfingeBusinessException(1596L);
			}
			throw new SfingeApplicationException(1304L, e);
		} catch (ClassCastException e) {
			// A record of the wrong type becomes business error 1312.
			throw new SfingeBusinessException(1312L, e);
		}
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro) {
	}

	public void verificarRegraNegocioRem(List lstErro) throws SfingeApplicationException, SfingeHibernateException {
	}
}
