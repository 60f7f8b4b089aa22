/*
 * Server entry point for the physical targets of the PPA actions ("MetaFisicaAcaoManager"). Each
 * Entrada is routed by its function name to a new MetaFisicaAcaoBO for the request's session and
 * unit: inclusion, change and removal of a target, the counts shown before a removal, the target
 * tables of the PPA screens and the target lookup of the achieved physical targets. An unknown
 * function raises 1305.
 */
package br.gov.sc.tce.esfinge.model.application.ppa.metaFisica;

import br.gov.sc.tce.esfinge.common.application.ppa.beans.AcaoPPA;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.MetaFisicaAcao;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.RetornoOKMetaFisica;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class MetaFisicaAcaoImpl extends SfingeManager implements IRemoteManager {

	public MetaFisicaAcaoImpl() throws RemoteException {
		super("MetaFisicaAcaoManager");
	}

	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {

		String function = entrada.getFunction();
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

		if (function.equals("SUB_INCLUIR_METAFISICA")) {
			RetornoOKMetaFisica retorno = new RetornoOKMetaFisica(1001L);
			retorno.setMetaFisica(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).incluirMetaFisica(
					(MetaFisicaAcao) entrada.getParameterObject("metafisica")));
			return retorno;

		} else if (function.equals("SUB_ALTERAR_METAFISICA")) {
			RetornoOKMetaFisica retorno = new RetornoOKMetaFisica(1009L);
			retorno.setMetaFisica(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).alterarMetaFisica(
					(MetaFisicaAcao) entrada.getParameterObject("metafisica")));
			return retorno;

		} else if (function.equals("SUB_REMOVER_METAFISICA")) {
			RetornoOKMetaFisica retorno = new RetornoOKMetaFisica(1010L);
			retorno.setMetaFisica(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).excluirMetaFisica(
					(MetaFisicaAcao) entrada.getParameterObject("metafisica"), true));
			return retorno;

		} else if (function.equals("SUB_MAP_RELACIONAMENTO_METAFISICAACAO")) {
			RetornoOKMetaFisica retorno = new RetornoOKMetaFisica(5L);
			retorno.setRelacionamentoMetaFisicaAcao(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).countRelacionamentos(
					(MetaFisicaAcao) entrada.getParameterObject("METAFISICAACAO")));
			return retorno;

		} else if (function.equals("SUB_PRI_LIST_METAFISICA")) {
			// Metas físicas da lei original de uma ação (tela do PPA).
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			retorno.setListResults(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListMetaFisicaPorAcao(
					entrada.getParameterLong("idAcao")));
			return retorno;

		} else if (function.equals("SUB_PRI_LIST_METAFISICA_TEXTO_LEGAL")) {
			// Metas físicas de um texto legal de alteração (tela de alteração legal do PPA).
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			retorno.setListResults(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListMetaFisicaTextoLegal(
					entrada.getParameterLong("idTextoLegal")));
			return retorno;

		} else if (function.equals("SUB_LIST_UNIDADE_MEDIDA_ALTERACAO_PPA")) {
			// Metas físicas vigentes da ação escolhida, para a meta física realizada.
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			retorno.setListResults(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getUnidadeMedidaAlteracaoPPA(
					(AcaoPPA) entrada.getParameterObject("acaoppa"), entrada.getParameterLong("tipoAtualizacao")));
			return retorno;
		}

		throw new SfingeApplicationException(1305L);
	}

	private MetaFisicaAcaoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		return new MetaFisicaAcaoBO(sessionID, identificadorUnidadeGestora);
	}
}
