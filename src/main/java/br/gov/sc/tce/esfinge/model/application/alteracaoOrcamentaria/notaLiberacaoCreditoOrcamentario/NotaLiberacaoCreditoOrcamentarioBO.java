/*
 * Business operations for the notas de liberação de crédito orçamentário of one unidade gestora.
 * The notes exist only for units of the state sphere (tipoEsfera 1): include and change refuse
 * others (6318), and verificaExibicaoRelatorio tells the reports screen the same. A note is unique
 * by its number within the descentralizadora unidade orçamentária (6319). Deleting a note removes
 * its notas de anulação first; countRelacionamentos counts them for the delete confirmation. The
 * import and remessa methods serve the ImpExp BOs.
 */
package br.gov.sc.tce.esfinge.model.application.alteracaoOrcamentaria.notaLiberacaoCreditoOrcamentario;

import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.NotaAnulacaoLiberacaoCreditoOrcamentario;
import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.NotaLiberacaoCreditoOrcamentario;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.model.application.alteracaoOrcamentaria.notaAnulaLibCreditoOrc.NotaAnulaLibCreditoOrcDAO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;
import br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora.UnidadeGestoraDAO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.hibernate.HibernateException;

public class NotaLiberacaoCreditoOrcamentarioBO extends SfingeBusinessBO {

	/**
	 * Raised by verificaRegras before any other check when the unit is not of the state sphere.
	 */
	public static final long MSG_ESFERA_NAO_ESTADUAL = 6318L;
	/**
	 * Used both as a business error on save and as a unique-key error on import.
	 */
	public static final long MSG_NOTA_EXISTENTE = 6319L;

	/**
	 * All three DAOs are created lazily from the same session id and kept until the BO is
	 * discarded.
	 */
	private NotaLiberacaoCreditoOrcamentarioDAO instanceDAO = null;
	private NotaAnulaLibCreditoOrcDAO instanceNotaAnulacaoDAO = null;
	private UnidadeGestoraDAO unidadeGestoraDAO = null;

	public NotaLiberacaoCreditoOrcamentarioBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public NotaLiberacaoCreditoOrcamentarioDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceDAO == null) {
			instanceDAO = new NotaLiberacaoCreditoOrcamentarioDAO(super.getSessionID());
		}
		return instanceDAO;
	}

	public NotaAnulaLibCreditoOrcDAO getInstanceNotaAnulacaoDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceNotaAnulacaoDAO == null) {
			instanceNotaAnulacaoDAO = new NotaAnulaLibCreditoOrcDAO(super.getSessionID());
		}
		return instanceNotaAnulacaoDAO;
	}

	public UnidadeGestoraDAO getUnidadeGestoraDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (unidadeGestoraDAO == null) {
			unidadeGestoraDAO = new UnidadeGestoraDAO(super.getSessionID());
		}
		return unidadeGestoraDAO;
	}

	/**
	 * Notas cuja unidade descentralizadora é do orçamento.
	 */
	public List getListaNotaLiberacao(long idOrcamento) throws SfingeApplicationException, SfingeHibernateException {
		try {
			// Session closed in finally, even when the query fails.
			return getInstanceDAO().getListaNotaLiberacao(idOrcamento, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	public List getListNotaLiberacaoPorCompetencia(long competencia) throws SfingeApplicationException,
			SfingeHibernateException {
		// Leaves the session open; the caller must close it.
		return getInstanceDAO().getListNotaLiberacaoPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
	}

	/**
	 * Nota com este número na unidade descentralizadora, ou null. Não fecha a sessão.
	 */
	public NotaLiberacaoCreditoOrcamentario getChaveUnica(int numeroNotaLiberacao, long idUnidadeOrcamentariaDesc)
			throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(numeroNotaLiberacao, idUnidadeOrcamentariaDesc, super.getIdentificadorUnidadeGestora());
	}

	/**
	 * True when the unit's ente is of the state sphere (tipoEsfera 1).
	 */
	public boolean verificaExibicaoRelatorio() throws SfingeHibernateException, SfingeApplicationException {
		try {
			// Reads the unit's own record by its identifier and compares the esfera code of its
			// ente.
			UnidadeGestora unidadeGestora = getUnidadeGestoraDAO().getRegistroUnidadeGestora(
					super.getIdentificadorUnidadeGestora());
			// tipoEsfera 1 gives true; any other value, such as 2, gives false.
			return unidadeGestora.getEnte().getTipoEsfera().getTipoEsfera() == 1;
		} finally {
			super.closeHibernateSession();
		}
	}

	private void verificaRegras(NotaLiberacaoCreditoOrcamentario nota) throws SfingeBusinessException,
			SfingeApplicationException, SfingeHibernateException {
		// The esfera check comes first, so a unit outside the state sphere gets 6318 even for a
		// note that would fail validation.
		UnidadeGestora unidadeGestora = getUnidadeGestoraDAO().getRegistroUnidadeGestora(
				super.getIdentificadorUnidadeGestora());
		if (unidadeGestora.getEnte().getTipoEsfera().getTipoEsfera() != 1) {
			throw new SfingeBusinessException(MSG_ESFERA_NAO_ESTADUAL);
		}
		try {
			nota.validate();
		} catch (SfingeValidateException e) {
			// The validation code is passed on unchanged as a business error.
			throw new SfingeBusinessException(e.getErrorCode());
		}
		NotaLiberacaoCreditoOrcamentario existente = getChaveUnica(nota.getNumeroNotaLiberacao(), nota
				.getUnidadeOrcamentariaDescentralizadora().getId());
		// Changing note id 12 that finds itself passes; a new note (id 0) with number 5 in a
		// unidade descentralizadora that already has a note 5 gets 6319.
		if (existente != null && existente.getId() != nota.getId()) {
			throw new SfingeBusinessException(MSG_NOTA_EXISTENTE);
		}
	}

	public NotaLiberacaoCreditoOrcamentario incluirNotaLiberacaoCreditoOrcamentario(NotaLiberacaoCreditoOrcamentario nota)
			throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			// A business error here skips the commit and the rollback, but the finally block still
			// closes the session.
			verificaRegras(nota);
			nota = getInstanceDAO().incluirNotaLiberacaoCreditoOrcamentario(nota, super.getIdentificadorUnidadeGestora());
			super.commit();
			return nota;
		} catch (HibernateException e) {
			// Covers failures of the insert and the commit alike; reported as 1304.
			super.rollback();
			throw new SfingeApplicationException(1304L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	public NotaLiberacaoCreditoOrcamentario alterarNotaLiberacaoCreditoOrcamentario(NotaLiberacaoCreditoOrcamentario nota)
			throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			verificaRegras(nota);
			// the checks loaded the stored row; a fresh session takes the changed copy
			super.closeHibernateSession();
			// The update runs in the session opened after the close above; failures become 1310.
			nota = getInstanceDAO().alterarNotaLiberacaoCreditoOrcamentario(nota, super.getIdentificadorUnidadeGestora());
			super.commit();
			return nota;
		} catch (HibernateException e) {
			super.rollback();
			throw new SfingeApplicationException(1310L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Removes the notas de anulação of the note, then the note. With isCommit false the caller owns
	 * the transaction and the session.
	 */
	public NotaLiberacaoCreditoOrcamentario excluirNotaLiberacaoCreditoOrcamentario(NotaLiberacaoCreditoOrcamentario nota,
			boolean isCommit) throws SfingeApplicationException, SfingeHibernateException {
		try {
			int ug = super.getIdentificadorUnidadeGestora();
			// The anulações are found by the note's id, so they must be removed before the note
			// itself.
			List anulacoes = getInstanceNotaAnulacaoDAO().getListaNotaAnulacao(nota.getId(), ug);
			// A null list is treated as no anulações and the loop does not run.
			for (int i = 0; anulacoes != null && i < anulacoes.size(); i++) {
				// Each anulação is deleted by its id; with isCommit true, all of them and the note
				// are committed once, at the end.
				getInstanceNotaAnulacaoDAO().excluirNotaAnulacaoLiberacaoCreditoOrcamentario(
						((NotaAnulacaoLiberacaoCreditoOrcamentario) anulacoes.get(i)).getId(), ug);
			}
			getInstanceDAO().excluirNotaLiberacaoCreditoOrcamentario(nota.getId(), ug);
			if (isCommit) {
				super.commit();
			}
			// Returns the same bean that was passed in.
			return nota;
		} catch (HibernateException e) {
			if (isCommit) {
				super.rollback();
			}
			// Thrown whether or not this method owns the transaction; with isCommit false the
			// caller decides what to roll back.
			throw new SfingeApplicationException(1309L, e);
		} finally {
			if (isCommit) {
				super.closeHibernateSession();
			}
		}
	}

	/**
	 * Map holding NotaAnulacaoLiberacaoCreditoOrcamentario.class and the number of notas de
	 * anulação of the note.
	 */
	public Map countRelacionamentos(NotaLiberacaoCreditoOrcamentario nota) throws SfingeApplicationException,
			SfingeHibernateException {
		Map retorno = new HashMap();
		try {
			// A null note is looked up with id 0, so the map still gets its single entry.
			long id = nota == null ? 0 : nota.getId();
			// The map is keyed by the class object of the related type, with the list size as the
			// value.
			retorno.put(NotaAnulacaoLiberacaoCreditoOrcamentario.class, ExclusaoUtil.getTamanhoLista(getInstanceNotaAnulacaoDAO()
					.getListaNotaAnulacao(id, super.getIdentificadorUnidadeGestora())));
			return retorno;
		} finally {
			super.closeHibernateSession();
		}
	}

	/* Importação */

	public void verificarRegraImportacao(Object bean, List lstErro) {
		try {
			((NotaLiberacaoCreditoOrcamentario) bean).validate();
		} catch (SfingeValidateException e) {
			// Errors are collected, not thrown, so all problems of a record are reported; the
			// esfera rule of verificaRegras is not applied on import.
			lstErro.add(new SfingeBusinessException(e.getErrorCode()));
		}
	}

	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException,
			SfingeUniqueKeyException {
		NotaLiberacaoCreditoOrcamentario nota = (NotaLiberacaoCreditoOrcamentario) bean;
		// Any match fails, whatever its id.
		if (getChaveUnica(nota.getNumeroNotaLiberacao(), nota.getUnidadeOrcamentariaDescentralizadora().getId()) != null) {
			throw new SfingeUniqueKeyException(MSG_NOTA_EXISTENTE);
		}
	}

	/**
	 * Inclusão de um registro importado; a sessão fica aberta para os registros seguintes.
	 */
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {
			// Inserts without validation or key check; the other import methods cover those.
			getInstanceDAO().incluirNotaLiberacaoCreditoOrcamentario((NotaLiberacaoCreditoOrcamentario) obj,
					super.getIdentificadorUnidadeGestora());
			try {
				super.commit();
			} catch (HibernateException e1) {
				// A failed commit undoes the Esfinge transaction and becomes 1304, which the outer
				// catch then tests for a unique violation.
				super.rollbackEsfingeTransaction();
				throw new SfingeApplicationException(1304L, e1);
			}
		} catch (SfingeApplicationException e) {
			if (SfingeBusinessDAO.isUniqueError(e)) {
				// A unique violation from the database gets the same code as the save-time
				// duplicate check.
				throw new SfingeBusinessException(MSG_NOTA_EXISTENTE);
			}
			throw e;
		} catch (ClassCastException e) {
			// A record of the wrong type becomes business error 1312.
			throw new SfingeBusinessException(1312L, e);
		}
	}

	/* Remessa: sem regras */

	public void verificarRegraNegocioRem(Object bean, List lstErro) {
	}

	public void verificarRegraNegocioRem(List lstErro) {
	}
}
