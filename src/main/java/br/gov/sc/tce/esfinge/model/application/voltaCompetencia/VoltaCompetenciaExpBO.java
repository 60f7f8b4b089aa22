/*
 * Return to the previous competência, confirmed on FrmConfirmaVolta. The return is checked first
 * (the court's return key, or a departmental unit) against the two competências the screen showed;
 * then the data of the current competência is exported to the unit's export folder and removed,
 * and ChaveRetornoBO releases the previous competência and records the key. A return that does not
 * pass the check changes nothing.
 */
package br.gov.sc.tce.esfinge.model.application.voltaCompetencia;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.application.exportacao.ExpCIBO;
import br.gov.sc.tce.esfinge.model.application.generico.apagarCompetencia.ApagarCompetenciaBO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.chave.ChaveBaseBO;
import br.gov.sc.tce.esfinge.model.framework.chave.retorno.ChaveRetornoBO;
import br.gov.sc.tce.esfinge.model.framework.controleCompetencia.exportacao.IApagarVoltaCompetencia;
import br.gov.sc.tce.esfinge.model.framework.controleCompetencia.exportacao.IExpVoltaCompetencia;

import net.sf.hibernate.HibernateException;

public class VoltaCompetenciaExpBO extends SfingeBusinessBO {

	public VoltaCompetenciaExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * Faz o retorno da competencia atual para a competencia de retorno.
	 * 
	 * @param chave
	 *            chave de retorno emitida pelo Tribunal
	 * @param competenciaAtual
	 *            competencia atual (yyyyBB), como mostrada na confirmacao
	 * @param competenciaRetorno
	 *            competencia de retorno (yyyyBB), como mostrada na confirmacao
	 * @param usuario
	 *            nome do usuario
	 */
	public void exportar(String chave, String competenciaAtual, String competenciaRetorno, String usuario)
			throws SfingeBusinessException, SfingeHibernateException, SfingeApplicationException {
		int atual = 0;
		int retorno = 0;
		try {
			atual = Integer.parseInt(competenciaAtual.trim());
			retorno = Integer.parseInt(competenciaRetorno.trim());
		} catch (NumberFormatException e) {
			throw new SfingeBusinessException(ChaveBaseBO.MSG_CHAVE_COMPETENCIA);
		} catch (NullPointerException e) {
			throw new SfingeBusinessException(ChaveBaseBO.MSG_CHAVE_COMPETENCIA);
		}

		ChaveRetornoBO chaveRetornoBO = new ChaveRetornoBO(getSessionID(), getIdentificadorUnidadeGestora());
		try {
			chaveRetornoBO.confereRetorno(chave, atual, retorno);

			IExpVoltaCompetencia exportacao = new ExpCIBO(getSessionID(), getIdentificadorUnidadeGestora());
			exportacao.exportarVoltaCompetencia(usuario, atual);

			IApagarVoltaCompetencia apagar = new ApagarCompetenciaBO(getSessionID(), getIdentificadorUnidadeGestora());
			apagar.apagarDadosCompetencia(atual, getIdentificadorUnidadeGestora(), null);

			chaveRetornoBO.retornoCompetencia(chave, atual, retorno);
		} catch (HibernateException e) {
			super.rollback();
			throw new SfingeApplicationException(7L, e);
		}
	}
}
