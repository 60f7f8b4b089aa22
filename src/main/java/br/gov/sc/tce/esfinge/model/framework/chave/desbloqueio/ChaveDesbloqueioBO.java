/*
 * Unlock (desbloqueio) of a blocked unit: the automatic turnover leaves a unit blocked (released
 * competência 999999) when the next competência is not yet available. An unlock key issued by the
 * court for the unit names as first competência the last one the unit used, and as last
 * competência the one to release: that same competência again, or the next one. The blocked mark
 * is removed, the competência is released and the key is recorded.
 */
package br.gov.sc.tce.esfinge.model.framework.chave.desbloqueio;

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

public class ChaveDesbloqueioBO extends ChaveBaseBO {

	/** Desbloqueio Competência Realizada com sucesso. */
	public static final long MSG_DESBLOQUEIO_REALIZADO = 22130L;

	public ChaveDesbloqueioBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * Desbloqueia a competencia da unidade deste objeto com a chave de desbloqueio.
	 * 
	 * @param chave
	 *            chave de desbloqueio emitida pelo Tribunal
	 * @return MSG_DESBLOQUEIO_REALIZADO
	 */
	public long desbloqueioCompetencia(String chave) throws SfingeBusinessException, SfingeApplicationException,
			SfingeHibernateException, HibernateException {
		try {
			UnidadeGestora ug = getUnidadeGestora(getIdentificadorUnidadeGestora());
			// uma unidade que nao esta bloqueada nao precisa de chave de desbloqueio
			FrameworkControleCompetencia bloqueio = getControleLiberado(getIdentificadorUnidadeGestora());
			if (bloqueio.getCompetencia().getNumeroCompetencia() != ICompetencia.NUMERO_COMPETENCIA_TRAVADA) {
				throw new SfingeBusinessException(MSG_COMPETENCIA_NAO_BLOQUEADA);
			}
			ConteudoChave conteudo = confereChave(chave, TipoChave.DESBLOQUEIO, ug);

			FrameworkControleCompetencia ultimo = getUltimoControleTravado(getIdentificadorUnidadeGestora());
			if (ultimo == null) {
				throw new SfingeBusinessException(MSG_CHAVE_COMPETENCIA);
			}
			int numeroUltimo = ultimo.getCompetencia().getNumeroCompetencia();
			if (conteudo.getCompetenciaInicial() != numeroUltimo
					|| (conteudo.getCompetenciaFinal() != numeroUltimo
					&& conteudo.getCompetenciaFinal() != ConteudoChave.getCompetenciaSeguinte(numeroUltimo))) {
				throw new SfingeBusinessException(MSG_CHAVE_COMPETENCIA);
			}
			ICompetencia liberar = getCompetencia(conteudo.getCompetenciaFinal());

			excluiControle(bloqueio);
			liberaCompetencia(getIdentificadorUnidadeGestora(), liberar);
			registraChave(conteudo, ug);

			super.commit();
			return MSG_DESBLOQUEIO_REALIZADO;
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
