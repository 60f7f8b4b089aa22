/*
 * Business rules for the fiscal components (ComponenteFiscal) of a report period. The screen
 * sends the whole list of one period: each item must validate and a component appears only once
 * per period, poder/órgão and unit (6603). Include, alter and delete handle the list in one
 * transaction, rolled back as a whole on failure.
 */
package br.gov.sc.tce.esfinge.model.application.generico.gestaoFiscal.componenteFiscal;

import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;
import br.gov.sc.tce.esfinge.common.entidades.poderOrgao.PoderOrgao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.Componente;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPeriodo;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.ComponenteFiscal;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.hibernate.HibernateSession;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;

/**
 * Every method here works through the Hibernate session tied to the session ID given at
 * construction. The methods that close it in finally end their unit of work, while
 * getListComponenteFiscalPorCompetencia, getChaveUnica and the import hooks leave it open for the
 * caller.
 */
public class ComponenteFiscalBO extends SfingeBusinessBO {

	/**
	 * Created on first use by getInstanceDAO and then kept for the life of this BO.
	 */
	private ComponenteFiscalDAO instanceDAO;

	public ComponenteFiscalBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * Builds the DAO lazily, once, with this BO's session ID; later calls return the same
	 * instance, so every method of one BO shares it.
	 */
	public ComponenteFiscalDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceDAO == null) {
			instanceDAO = new ComponenteFiscalDAO(super.getSessionID());
		}
		return instanceDAO;
	}

	public List getListComponenteFiscal() throws SfingeApplicationException, SfingeHibernateException {
		// A HibernateException becomes application error 1303, and the session is closed whether
		// the query succeeds or fails.
		try {
			return getInstanceDAO().getListComponenteFiscal(super.getIdentificadorUnidadeGestora());
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Componentes fiscais gravados do período; sem nenhum, os componentes ativos na competência
	 * liberada, cada um num componente fiscal novo (id 0) do período, sem valores, para a inclusão.
	 */
	public List getListComponenteFiscalPeriodo(long idPoderOrgao, long idTipoPeriodo, int anoPeriodo, int numPeriodo)
			throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			List lista = getInstanceDAO().getListComponenteFiscalPeriodo(idPoderOrgao, idTipoPeriodo, anoPeriodo,
					super.getIdentificadorUnidadeGestora(), numPeriodo);
			// Only an empty result falls back to the active components. The fallback objects are
			// built in memory and are not saved here; with id 0 they take the include branch of
			// alterarComponenteFiscal, or go through incluirComponenteFiscal.
			if (lista.isEmpty()) {
				lista = getListComponenteAtivo(idPoderOrgao, idTipoPeriodo, anoPeriodo, numPeriodo);
			}
			return lista;
		} finally {
			super.closeHibernateSession();
		}
	}

	private List getListComponenteAtivo(long idPoderOrgao, long idTipoPeriodo, int anoPeriodo, int numPeriodo)
			throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// The components offered are those available between the start and the end of the released
		// competência.
		ICompetencia competencia = getInstanceCompetencia().getCompetenciaLiberado();
		List componentes = new TabelaBasicaDAO(super.getSessionID()).getAvailableValores(Componente.class,
				competencia.getInicioCompetencia(), competencia.getFinalCompetencia());
		List lista = new ArrayList();
		// Builds one new ComponenteFiscal per available component. For example, three active
		// components give three rows that all share the same poder/órgão, period type, year and
		// period number.
		for (Iterator it = componentes.iterator(); it.hasNext();) {
			ComponenteFiscal componenteFiscal = new ComponenteFiscal();
			// Fresh PoderOrgao and TipoPeriodo objects carry only their identifiers, which is
			// enough for the key fields that getChaveUnica reads.
			PoderOrgao poderOrgao = new PoderOrgao();
			TipoPeriodo tipoPeriodo = new TipoPeriodo();
			// PoderOrgao takes an int identifier, so the long argument is narrowed here.
			poderOrgao.setIdentificador((int) idPoderOrgao);
			tipoPeriodo.setId(idTipoPeriodo);
			componenteFiscal.setComponente((Componente) it.next());
			componenteFiscal.setPoderOrgao(poderOrgao);
			componenteFiscal.setTipoPeriodo(tipoPeriodo);
			componenteFiscal.setAnoPeriodo(anoPeriodo);
			componenteFiscal.setNumeroPeriodo(numPeriodo);
			// Each row is stamped with the number of the same released competência whose
			// components were listed.
			componenteFiscal.setCompetencia(competencia.getNumeroCompetencia());
			lista.add(componenteFiscal);
		}
		return lista;
	}

	public List getListComponenteFiscalPorCompetencia(long competencia) throws SfingeApplicationException,
			SfingeHibernateException {
		// Unlike getListComponenteFiscal, this leaves the session open, so the caller can go on
		// reading in it; HibernateException still maps to 1303.
		try {
			return getInstanceDAO().getListComponenteFiscal(competencia, super.getIdentificadorUnidadeGestora());
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	public ComponenteFiscal getChaveUnica(ComponenteFiscal componenteFiscal) throws SfingeApplicationException,
			SfingeHibernateException {
		// Looks up a stored component with the same year, period number, poder/órgão, period type
		// and component in this unit. The bean must have PoderOrgao, TipoPeriodo and Componente
		// set.
		return getInstanceDAO().getChaveUnica(componenteFiscal.getAnoPeriodo(), componenteFiscal.getNumeroPeriodo(),
				componenteFiscal.getPoderOrgao().getIdentificador(), componenteFiscal.getTipoPeriodo().getId(),
				componenteFiscal.getComponente().getId(), super.getIdentificadorUnidadeGestora());
	}

	private void verifica(ComponenteFiscal componenteFiscal) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		// The order matters: validation runs first, so the key fields are present before the
		// unicity lookup dereferences them. The record read for the check is evicted last.
		try {
			componenteFiscal.validate();
		} catch (SfingeValidateException e) {
			// Only the validation error code is carried over; its message parameters are not
			// passed on.
			throw new SfingeBusinessException(e.getErrorCode());
		}
		ComponenteFiscal existente = getChaveUnica(componenteFiscal);
		// A stored record with the same id is the one being altered, so it passes. For a new bean
		// with id 0, any match is a duplicate.
		if (existente != null && existente.getId() != componenteFiscal.getId()) {
			throw new SfingeBusinessException(ComponenteFiscal.MSG_UNICIDADE_REGISTRO);
		}
		// At this point existente is either null or the very record being saved.
		desassocia(existente);
	}

	public void incluirComponenteFiscal(List lstComponenteFiscal) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		try {
			// The whole list is one transaction, because commit runs only after every item has
			// passed verifica and been included. For example, if the second of three items is a
			// duplicate, the first insert is rolled back too.
			for (Iterator it = lstComponenteFiscal.iterator(); it.hasNext();) {
				ComponenteFiscal componenteFiscal = (ComponenteFiscal) it.next();
				verifica(componenteFiscal);
				getInstanceDAO().incluirComponenteFiscal(componenteFiscal, super.getIdentificadorUnidadeGestora());
			}
			super.commit();
		} catch (HibernateException e) {
			// HibernateException maps to 1304; business and application errors are rethrown
			// unchanged after the rollback.
			super.rollback();
			throw new SfingeApplicationException(1304L, e);
		} catch (SfingeBusinessException e) {
			super.rollback();
			throw e;
		} catch (SfingeApplicationException e) {
			super.rollback();
			throw e;
		} finally {
			super.closeHibernateSession();
		}
	}

	public void alterarComponenteFiscal(List lstComponenteFiscal) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		try {
			for (Iterator it = lstComponenteFiscal.iterator(); it.hasNext();) {
				ComponenteFiscal componenteFiscal = (ComponenteFiscal) it.next();
				verifica(componenteFiscal);
				// Id 0 marks a component never saved, such as the defaults from
				// getListComponenteAtivo, so one list can mix inclusions and alterations.
				if (componenteFiscal.getId() == 0) {
					getInstanceDAO().incluirComponenteFiscal(componenteFiscal, super.getIdentificadorUnidadeGestora());
				} else {
					getInstanceDAO().alterarComponenteFiscal(componenteFiscal, super.getIdentificadorUnidadeGestora());
				}
			}
			super.commit();
		} catch (HibernateException e) {
			super.rollback();
			throw new SfingeApplicationException(1310L, e);
		} catch (SfingeBusinessException e) {
			super.rollback();
			throw e;
		} catch (SfingeApplicationException e) {
			super.rollback();
			throw e;
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Exclui os componentes da lista; com commit, grava e fecha a sessão.
	 */
	public void excluirComponenteFiscal(List lstComponenteFiscal, boolean commit) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		// With commit false the loop only issues the deletes: nothing is committed and the session
		// stays open, so the caller ends the transaction. A HibernateException still rolls back
		// and maps to 1309 in both cases.
		try {
			for (Iterator it = lstComponenteFiscal.iterator(); it.hasNext();) {
				getInstanceDAO().excluirComponenteFiscal((ComponenteFiscal) it.next(), super.getIdentificadorUnidadeGestora());
			}
			if (commit) {
				super.commit();
			}
		} catch (HibernateException e) {
			super.rollback();
			throw new SfingeApplicationException(1309L, e);
		} finally {
			if (commit) {
				super.closeHibernateSession();
			}
		}
	}

	// ------------------------------------------------------------------ importação

	public void verificarRegraImportacao(Object bean, List lstErro) {
		// Validation errors are added to lstErro instead of being thrown, so the import can gather
		// them. A bean that is not a ComponenteFiscal throws ClassCastException out of this
		// method.
		try {
			((ComponenteFiscal) bean).validate();
		} catch (SfingeValidateException e) {
			lstErro.add(new SfingeBusinessException(e.getErrorCode()));
		}
	}

	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException,
			SfingeUniqueKeyException {
		// Any stored match is rejected, whatever its id, because the import only inserts.
		if (getChaveUnica((ComponenteFiscal) obj) != null) {
			throw new SfingeUniqueKeyException(ComponenteFiscal.MSG_UNICIDADE_REGISTRO);
		}
	}

	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {
			// Each imported record is committed on its own, and the session is not closed here. A
			// failed commit is undone with rollbackEsfingeTransaction and reported as 1304.
			getInstanceDAO().incluirComponenteFiscal((ComponenteFiscal) obj, super.getIdentificadorUnidadeGestora());
			try {
				super.commit();
			} catch (HibernateException e1) {
				super.rollbackEsfingeTransaction();
				throw new SfingeApplicationException(1304L, e1);
			}
		} catch (ClassCastException e) {
			// A bean of the wrong type becomes business error 1312.
			throw new SfingeBusinessException(1312L, e);
		}
	}

	/**
	 * Returns false; this entity declares no individual rule, and both verificarRegraNegocioRem
	 * overloads add no error.
	 */
	public boolean verificarRegraIndividual() {
		return false;
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException,
			SfingeHibernateException {
	}

	public void verificarRegraNegocioRem(List lstErro) throws SfingeApplicationException, SfingeHibernateException {
	}

	/**
	 * Tira da sessão um registro lido só para conferência, para que a gravação do registro da
	 * tela com o mesmo identificador não encontre outro objeto já associado.
	 */
	private void desassocia(Object objeto) throws SfingeHibernateException {
		if (objeto != null) {
			try {
				HibernateSession.getNewHibernateSession(super.getSessionID()).getSession().evict(objeto);
			} catch (HibernateException e) {
				throw new SfingeHibernateException(1L, e);
			}
		}
	}
}
