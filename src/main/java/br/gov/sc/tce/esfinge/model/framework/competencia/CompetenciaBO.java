/*
 * Regras das competencias (periodos bimestrais yyyyBB) de uma unidade gestora, sobre o
 * CompetenciaDAO. A competencia liberada e a do unico registro de CONTROLECOMPETENCIA destravado
 * da unidade; a ultima utilizada e a maior dos registros travados; a atual e a do registro mais
 * recente. Os metodos de leitura nao fecham a sessao Hibernate: quem abriu a sessao (o manager ou o
 * servidor) a remove no fim do pedido.
 */
package br.gov.sc.tce.esfinge.model.framework.competencia;

import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;
import br.gov.sc.tce.esfinge.common.controleCompetencia.FrameworkControleCompetencia;
import br.gov.sc.tce.esfinge.common.controleCompetencia.IControleCompetencia;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora.UnidadeGestoraBO;

import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;

public class CompetenciaBO extends SfingeBusinessBO {

	private CompetenciaDAO competenciaDAO = null;

	private UnidadeGestoraBO unidadeGestoraBO = null;

	/**
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 * @throws SfingeHibernateException
	 *             quando nao e possivel abrir a sessao Hibernate do DAO
	 */
	public CompetenciaBO(String sessionID, int identificadorUnidadeGestora) throws SfingeHibernateException {
		super(sessionID, identificadorUnidadeGestora);
		competenciaDAO = CompetenciaDAO.getInstance(sessionID);
	}

	/**
	 * Corrige o controle de competencias da unidade antes do login: remove os registros repetidos
	 * da competencia liberada e, se mais de um registro estiver destravado (um avanco interrompido),
	 * deixa destravado somente o de maior competencia. Sem nada a corrigir, nada e gravado.
	 */
	public void corrigeControleCompetencia() throws SfingeApplicationException, SfingeHibernateException {
		boolean alterou = false;
		try {
			IControleCompetencia liberada = competenciaDAO.getMenorCompetenciaLiberada(getIdentificadorUnidadeGestora());
			if (liberada == null) {
				return;
			}

			List repetidos = competenciaDAO.getControleCompetenciaRepetido(liberada);
			if (repetidos != null) {
				for (Iterator iter = repetidos.iterator(); iter.hasNext();) {
					competenciaDAO.excluirControleCompetencia((IControleCompetencia) iter.next());
					alterou = true;
				}
			}

			List destravados = competenciaDAO.getCompetencia(getIdentificadorUnidadeGestora(), false);
			if (destravados != null && destravados.size() > 1) {
				FrameworkControleCompetencia maior = null;
				for (Iterator iter = destravados.iterator(); iter.hasNext();) {
					FrameworkControleCompetencia cc = (FrameworkControleCompetencia) iter.next();
					if (maior == null
							|| cc.getCompetencia().getNumeroCompetencia() > maior.getCompetencia().getNumeroCompetencia()) {
						maior = cc;
					}
				}
				for (Iterator iter = destravados.iterator(); iter.hasNext();) {
					FrameworkControleCompetencia cc = (FrameworkControleCompetencia) iter.next();
					if (cc != maior) {
						cc.setIndicativotravado(true);
						competenciaDAO.alterar(cc);
						alterou = true;
					}
				}
			}

			if (alterou) {
				super.commit();
			}
		} catch (HibernateException e) {
			super.rollback();
			throw new SfingeApplicationException(ICompetencia.MSG_ERRO_CONSULTAR, e);
		} catch (SfingeApplicationException e) {
			super.rollback();
			throw e;
		}
	}

	/**
	 * Retorna a competencia liberada (destravada) da unidade deste objeto.
	 */
	public ICompetencia getCompetenciaLiberado() throws SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {
		return getCompetenciaLiberado(getIdentificadorUnidadeGestora());
	}

	/**
	 * Retorna a competencia liberada (destravada) da unidade informada.
	 * 
	 * @throws SfingeBusinessException
	 *             quando a unidade nao tem competencia liberada
	 */
	public ICompetencia getCompetenciaLiberado(int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeBusinessException, SfingeHibernateException {
		IControleCompetencia cc = null;
		try {
			cc = competenciaDAO.getCompetenciaLiberada(identificadorUnidadeGestora);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(ICompetencia.MSG_ERRO_CONSULTAR, e);
		}
		if (cc == null) {
			throw new SfingeBusinessException(ICompetencia.MSG_ERRO_COMPETENCIA_NAO_CONFIGURADO);
		}
		return cc.getCompetencia();
	}

	/**
	 * Retorna o numero (yyyyBB) da competencia liberada.
	 */
	public int getCompetenciaLiberada() throws SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {
		return getCompetenciaLiberado().getNumeroCompetencia();
	}

	/**
	 * Retorna a competencia liberada da unidade (a mesma de getCompetenciaLiberado()).
	 */
	public ICompetencia getCompetencia() throws SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {
		return getCompetenciaLiberado();
	}

	/**
	 * Retorna a competencia de numero informado (yyyyBB).
	 * 
	 * @throws SfingeBusinessException
	 *             quando a competencia nao existe
	 */
	public ICompetencia getCompetencia(int numeroCompetencia) throws SfingeApplicationException,
			SfingeBusinessException, SfingeHibernateException {
		ICompetencia competencia = null;
		try {
			competencia = competenciaDAO.getCompetencia(numeroCompetencia);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(ICompetencia.MSG_ERRO_CONSULTAR, e);
		}
		if (competencia == null) {
			throw new SfingeBusinessException(ICompetencia.MSG_ERRO_COMPETENCIA_NAO_EXISTE);
		}
		return competencia;
	}

	/**
	 * Retorna a competencia do registro de controle mais recente da unidade, travado ou nao; null
	 * se a unidade nao tiver nenhum.
	 */
	public ICompetencia getCompetenciaAtual() throws SfingeApplicationException, SfingeHibernateException {
		try {
			IControleCompetencia cc = competenciaDAO.getCompetenciaAtual(getIdentificadorUnidadeGestora());
			return (cc == null) ? null : cc.getCompetencia();
		} catch (IndexOutOfBoundsException e) {
			// a unidade nao tem registro de controle
			return null;
		} catch (NullPointerException e) {
			// a consulta do DAO falhou (o DAO ja imprimiu o erro)
			throw new SfingeApplicationException(ICompetencia.MSG_ERRO_CONSULTAR, e);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(ICompetencia.MSG_ERRO_CONSULTAR, e);
		}
	}

	/**
	 * Retorna o registro de controle da competencia liberada da unidade informada, ou null.
	 */
	public IControleCompetencia getControleCompetencia(int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			return competenciaDAO.getCompetenciaLiberada(identificadorUnidadeGestora);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(ICompetencia.MSG_ERRO_CONSULTAR, e);
		}
	}

	/**
	 * Retorna a primeira (menor) competencia controlada da unidade, ou null.
	 */
	public ICompetencia getPrimeiraCompetencia(int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeHibernateException {
		try {
			IControleCompetencia cc = competenciaDAO.getPrimeiraCompetencia(identificadorUnidadeGestora);
			return (cc == null) ? null : cc.getCompetencia();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(ICompetencia.MSG_ERRO_CONSULTAR, e);
		}
	}

	/**
	 * Retorna a ultima competencia utilizada pela unidade: a maior entre as travadas. Sem
	 * competencia travada, retorna a liberada; sem nenhuma, null.
	 */
	public ICompetencia getUltimaCompetenciaUsadaByUG(int identificadorUnidadeGestora) throws SfingeHibernateException {
		try {
			ICompetencia ultima = maiorCompetencia(competenciaDAO.getCompetencia(identificadorUnidadeGestora, true));
			if (ultima == null) {
				ultima = maiorCompetencia(competenciaDAO.getCompetencia(identificadorUnidadeGestora, false));
			}
			return ultima;
		} catch (HibernateException e) {
			throw new SfingeHibernateException(ICompetencia.MSG_ERRO_CONSULTAR, e);
		}
	}

	/**
	 * Retorna o BO de unidades gestoras desta sessao e unidade.
	 */
	public UnidadeGestoraBO getUnidadeGesgtoraBO() {
		if (unidadeGestoraBO == null) {
			unidadeGestoraBO = new UnidadeGestoraBO(getSessionID(), getIdentificadorUnidadeGestora());
		}
		return unidadeGestoraBO;
	}

	/**
	 * A competencia de maior numero de uma lista de registros de controle, ou null.
	 */
	private ICompetencia maiorCompetencia(List controles) {
		ICompetencia maior = null;
		if (controles != null) {
			for (Iterator iter = controles.iterator(); iter.hasNext();) {
				ICompetencia competencia = ((IControleCompetencia) iter.next()).getCompetencia();
				if (competencia != null
						&& (maior == null || competencia.getNumeroCompetencia() > maior.getNumeroCompetencia())) {
					maior = competencia;
				}
			}
		}
		return maior;
	}
}
