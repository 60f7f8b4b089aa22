/*
 * Return (retorno) to the previous competência. A return key issued by the court for the unit
 * spans from the last competência the unit used before the released one (its highest locked
 * competência) to the released one. verificaChave checks the key and answers both
 * numbers, for the confirmation screen; departmental units (application type 9) return without a
 * key (retornoCompetenciaDepartamental). retornoCompetencia checks again and makes the return: the
 * released competência's control record is removed, the previous competência is released and the
 * key is recorded. The data of the released competência is exported and removed before that by
 * VoltaCompetenciaExpBO.
 */
package br.gov.sc.tce.esfinge.model.framework.chave.retorno;

import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;
import br.gov.sc.tce.esfinge.common.config.TipoAplicacao;
import br.gov.sc.tce.esfinge.common.controleCompetencia.FrameworkControleCompetencia;
import br.gov.sc.tce.esfinge.common.entidades.tipoChave.TipoChave;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.chave.ChaveBaseBO;
import br.gov.sc.tce.esfinge.model.framework.chave.ConteudoChave;

import java.util.ArrayList;
import java.util.List;

import net.sf.hibernate.HibernateException;

public class ChaveRetornoBO extends ChaveBaseBO {

	/** Tipo de aplicacao das unidades departamentais, que retornam sem chave. */
	private static final int TIPO_APLICACAO_DEPARTAMENTAL = 9;

	/** Volta Competência Realizada com sucesso. */
	public static final long MSG_RETORNO_REALIZADO = 22110L;

	public ChaveRetornoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * Confere a chave de retorno da unidade deste objeto.
	 * 
	 * @param chave
	 *            chave de retorno emitida pelo Tribunal
	 * @return lista com dois Integer: a competencia atual (indice 0) e a competencia de retorno
	 *         (indice 1)
	 */
	public List verificaChave(String chave) throws SfingeBusinessException, SfingeApplicationException,
			SfingeHibernateException, HibernateException {
		UnidadeGestora ug = getUnidadeGestora(getIdentificadorUnidadeGestora());
		ConteudoChave conteudo = confereChave(chave, TipoChave.RETORNO, ug);
		int[] competencias = getCompetenciasRetorno();
		confereCompetencias(conteudo, competencias);
		return lista(competencias);
	}

	/**
	 * Retorno das unidades departamentais, sem chave.
	 * 
	 * @return lista com dois Integer: a competencia atual (indice 0) e a competencia de retorno
	 *         (indice 1)
	 */
	public List retornoCompetenciaDepartamental() throws SfingeBusinessException, SfingeApplicationException,
			SfingeHibernateException, HibernateException {
		UnidadeGestora ug = getUnidadeGestora(getIdentificadorUnidadeGestora());
		if (!isDepartamental(ug)) {
			throw new SfingeBusinessException(ConteudoChave.MSG_CHAVE_INVALIDA);
		}
		return lista(getCompetenciasRetorno());
	}

	/**
	 * Confere o retorno pedido (chave, ou unidade departamental) sem alterar nada.
	 * 
	 * @param chave
	 *            chave de retorno (ignorada para as unidades departamentais)
	 * @param competenciaAtual
	 *            competencia atual mostrada na confirmacao
	 * @param competenciaRetorno
	 *            competencia de retorno mostrada na confirmacao
	 */
	public void confereRetorno(String chave, int competenciaAtual, int competenciaRetorno)
			throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException, HibernateException {
		confere(chave, competenciaAtual, competenciaRetorno);
	}

	/**
	 * Faz o retorno conferido: exclui o controle da competencia atual, libera a competencia de
	 * retorno e registra a chave.
	 */
	public void retornoCompetencia(String chave, int competenciaAtual, int competenciaRetorno)
			throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException, HibernateException {
		try {
			ConteudoChave conteudo = confere(chave, competenciaAtual, competenciaRetorno);

			FrameworkControleCompetencia atual = getControleLiberado(getIdentificadorUnidadeGestora());
			FrameworkControleCompetencia anterior = getUltimoControleTravado(getIdentificadorUnidadeGestora());

			excluiControle(atual);
			liberaCompetencia(getIdentificadorUnidadeGestora(), anterior.getCompetencia());
			if (conteudo != null) {
				registraChave(conteudo, getUnidadeGestora(getIdentificadorUnidadeGestora()));
			}

			super.commit();
		} catch (SfingeBusinessException e) {
			super.rollback();
			throw e;
		} catch (SfingeApplicationException e) {
			super.rollback();
			throw e;
		} catch (SfingeHibernateException e) {
			super.rollback();
			throw e;
		} catch (HibernateException e) {
			super.rollback();
			throw e;
		}
	}

	/**
	 * @return a chave conferida, ou null para a unidade departamental
	 */
	private ConteudoChave confere(String chave, int competenciaAtual, int competenciaRetorno)
			throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException, HibernateException {
		UnidadeGestora ug = getUnidadeGestora(getIdentificadorUnidadeGestora());
		ConteudoChave conteudo = null;
		int[] competencias = getCompetenciasRetorno();

		if (!isDepartamental(ug)) {
			conteudo = confereChave(chave, TipoChave.RETORNO, ug);
			confereCompetencias(conteudo, competencias);
		}
		if (competenciaAtual != competencias[0] || competenciaRetorno != competencias[1]) {
			throw new SfingeBusinessException(MSG_CHAVE_COMPETENCIA);
		}
		return conteudo;
	}

	/**
	 * A competencia liberada e a ultima utilizada antes dela.
	 */
	private int[] getCompetenciasRetorno() throws SfingeBusinessException, SfingeHibernateException,
			HibernateException {
		FrameworkControleCompetencia atual = getControleLiberado(getIdentificadorUnidadeGestora());
		int numeroAtual = atual.getCompetencia().getNumeroCompetencia();
		if (numeroAtual == ICompetencia.NUMERO_COMPETENCIA_TRAVADA) {
			throw new SfingeBusinessException(MSG_COMPETENCIA_BLOQUEADA);
		}

		FrameworkControleCompetencia anterior = getUltimoControleTravado(getIdentificadorUnidadeGestora());
		if (anterior == null || anterior.getCompetencia().getNumeroCompetencia() >= numeroAtual) {
			throw new SfingeBusinessException(MSG_SEM_COMPETENCIA_ANTERIOR);
		}
		return new int[] { numeroAtual, anterior.getCompetencia().getNumeroCompetencia() };
	}

	private void confereCompetencias(ConteudoChave conteudo, int[] competencias) throws SfingeBusinessException {
		if (conteudo.getCompetenciaInicial() != competencias[1] || conteudo.getCompetenciaFinal() != competencias[0]) {
			throw new SfingeBusinessException(MSG_CHAVE_COMPETENCIA);
		}
	}

	private boolean isDepartamental(UnidadeGestora ug) {
		return ug.getTipoUnidade() != null
				&& new TipoAplicacao(ug).getTipoAplicacao() == TIPO_APLICACAO_DEPARTAMENTAL;
	}

	private List lista(int[] competencias) {
		List lista = new ArrayList();
		lista.add(new Integer(competencias[0]));
		lista.add(new Integer(competencias[1]));
		return lista;
	}
}
