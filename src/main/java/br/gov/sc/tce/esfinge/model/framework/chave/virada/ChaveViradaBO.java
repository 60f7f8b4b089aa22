/*
 * Turnover (virada) of the competência. With a turnover key issued by the court for the unit,
 * viradaCompetencia(chave) locks the released competência given as the key's first competência and
 * releases the next one, given as its last competência. viradaCompetencia(idUG) is the automatic
 * turnover, without key, made after a package is generated and by departmental units: it locks the
 * released competência and releases the next one, unless the next one is in the blocked year
 * (ICompetencia.ANO_BLOQUEADO) or not registered; then the unit is left blocked (its released
 * competência becomes 999999) until an unlock key arrives.
 */
package br.gov.sc.tce.esfinge.model.framework.chave.virada;

import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;
import br.gov.sc.tce.esfinge.common.controleCompetencia.FrameworkControleCompetencia;
import br.gov.sc.tce.esfinge.common.entidades.tipoChave.TipoChave;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.chave.ChaveBaseBO;
import br.gov.sc.tce.esfinge.model.framework.chave.ConteudoChave;

import net.sf.hibernate.HibernateException;

public class ChaveViradaBO extends ChaveBaseBO {

	/** Virada Competência Realizada com sucesso. */
	public static final long MSG_VIRADA_REALIZADA = 22090L;
	/** Pacote Gerado com sucesso. Competência atual bloqueada. Aguarde versão do e-Sfinge. */
	public static final long MSG_COMPETENCIA_ATUAL_BLOQUEADA = 22149L;
	/** Nova Competência Liberada. */
	public static final long MSG_NOVA_COMPETENCIA_LIBERADA = 22150L;

	public ChaveViradaBO(String sessionID) {
		super(sessionID);
	}

	public ChaveViradaBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * Avanca a competencia da unidade deste objeto com a chave de virada.
	 * 
	 * @param chave
	 *            chave de virada emitida pelo Tribunal
	 * @return MSG_VIRADA_REALIZADA
	 */
	public long viradaCompetencia(String chave) throws SfingeBusinessException, SfingeApplicationException,
			SfingeHibernateException, HibernateException {
		try {
			UnidadeGestora ug = getUnidadeGestora(getIdentificadorUnidadeGestora());
			ConteudoChave conteudo = confereChave(chave, TipoChave.VIRADA, ug);

			FrameworkControleCompetencia atual = getControleLiberado(getIdentificadorUnidadeGestora());
			int numeroAtual = atual.getCompetencia().getNumeroCompetencia();
			if (numeroAtual == ICompetencia.NUMERO_COMPETENCIA_TRAVADA) {
				// unidade bloqueada: so a chave de desbloqueio a libera
				throw new SfingeBusinessException(MSG_COMPETENCIA_BLOQUEADA);
			}
			if (conteudo.getCompetenciaInicial() != numeroAtual
					|| conteudo.getCompetenciaFinal() != ConteudoChave.getCompetenciaSeguinte(numeroAtual)) {
				throw new SfingeBusinessException(MSG_CHAVE_COMPETENCIA);
			}
			ICompetencia seguinte = getCompetencia(conteudo.getCompetenciaFinal());

			travaControle(atual);
			liberaCompetencia(getIdentificadorUnidadeGestora(), seguinte);
			registraChave(conteudo, ug);

			super.commit();
			return MSG_VIRADA_REALIZADA;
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
	 * Virada automatica (sem chave) da competencia da unidade informada.
	 * 
	 * @param identificadorUG
	 *            unidade gestora
	 * @return MSG_NOVA_COMPETENCIA_LIBERADA quando a competencia seguinte foi liberada, ou
	 *         MSG_COMPETENCIA_ATUAL_BLOQUEADA quando a unidade ficou (ou ja estava) bloqueada
	 */
	public long viradaCompetencia(int identificadorUG) throws SfingeBusinessException, SfingeApplicationException,
			SfingeHibernateException, HibernateException {
		try {
			FrameworkControleCompetencia atual = getControleLiberado(identificadorUG);
			ICompetencia competenciaAtual = atual.getCompetencia();
			if (competenciaAtual.getNumeroCompetencia() == ICompetencia.NUMERO_COMPETENCIA_TRAVADA) {
				return MSG_COMPETENCIA_ATUAL_BLOQUEADA;
			}

			int numeroSeguinte = ConteudoChave.getCompetenciaSeguinte(competenciaAtual.getNumeroCompetencia());
			ICompetencia seguinte = null;
			if (numeroSeguinte / 100 < ICompetencia.ANO_BLOQUEADO) {
				seguinte = getCompetenciaDAO().getCompetencia(numeroSeguinte);
			}

			long mensagem;
			travaControle(atual);
			if (seguinte != null) {
				liberaCompetencia(identificadorUG, seguinte);
				mensagem = MSG_NOVA_COMPETENCIA_LIBERADA;
			} else {
				liberaCompetencia(identificadorUG, getCompetenciaTravada(competenciaAtual));
				mensagem = MSG_COMPETENCIA_ATUAL_BLOQUEADA;
			}

			super.commit();
			return mensagem;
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
}
