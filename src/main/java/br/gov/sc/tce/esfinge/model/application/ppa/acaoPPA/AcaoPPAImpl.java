/*
 * Server entry point for the actions of the PPA ("AcaoPPAManager"). Each Entrada is routed by its
 * function name to a new AcaoPPABO for the request's session and unit: inclusion, change and
 * removal of an action, the counts shown before a removal, the action tables of the PPA screens,
 * the action lookup of the LDO action screen and the one of the achieved physical targets. An
 * unknown function raises 1305.
 */
package br.gov.sc.tce.esfinge.model.application.ppa.acaoPPA;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.AcaoPPA;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.RetornoOKAcaoPPA;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class AcaoPPAImpl extends SfingeManager implements IRemoteManager {

	public AcaoPPAImpl() throws RemoteException {
		super("AcaoPPAManager");
	}

	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {

		String function = entrada.getFunction();
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

		if (function.equals("SUB_INCLUIR_ACAO")) {
			RetornoOKAcaoPPA retorno = new RetornoOKAcaoPPA(1517L);
			retorno.setAcaoPPA(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).incluirAcaoPPA(
					(AcaoPPA) entrada.getParameterObject("acaoPPA")));
			return retorno;

		} else if (function.equals("SUB_ALTERAR_ACAO")) {
			RetornoOKAcaoPPA retorno = new RetornoOKAcaoPPA(1585L);
			retorno.setAcaoPPA(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).alterarAcaoPPA(
					(AcaoPPA) entrada.getParameterObject("acaoPPA")));
			return retorno;

		} else if (function.equals("SUB_EXCLUIR_ACAO")) {
			getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).excluirAcaoPPA(
					(AcaoPPA) entrada.getParameterObject("acaoPPA"), true);
			return new RetornoOKAcaoPPA(1588L);

		} else if (function.equals("SUB_MAP_RELACIONAMENTO_ACAOPPA")) {
			RetornoOKAcaoPPA retorno = new RetornoOKAcaoPPA(5L);
			retorno.setRelacionamentoAcaoPPA(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).countRelacionamentos(
					(AcaoPPA) entrada.getParameterObject("ACAOPPA")));
			return retorno;

		} else if (function.equals("SUB_LIST_ACAO_PPA")) {
			// Ações do PPA a que a LDO da tela de ação da LDO se refere.
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			retorno.setListResults(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getAcaoPlanoPluriAnual(
					(LeiDiretrizesOrcamentaria) entrada.getParameterObject("idLDO"), true));
			return retorno;

		} else if (function.equals("SUB_PRI_LIST_ACAO_PPA")) {
			// Ações da lei original de um programa (tela do PPA).
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			retorno.setListResults(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListAcaoPorPrograma(
					entrada.getParameterLong("idPrograma")));
			return retorno;

		} else if (function.equals("SUB_PRI_LIST_ACAO_TEXTO_LEGAL")) {
			// Ações de um texto legal de alteração (tela de alteração legal do PPA).
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			retorno.setListResults(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListAcaoTextoLegal(
					entrada.getParameterLong("idTextoLegal")));
			return retorno;

		} else if (function.equals("SUB_LIST_ACAO_PPA_ALTERACAO_PPA")) {
			// Ações vigentes de um programa do PPA, para a meta física realizada; idPrograma
			// carries the program's code.
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			retorno.setListResults(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).listAcaoPPAAlteracaoPPA(
					entrada.getParameterInt("idPPA"), entrada.getParameterLong("idPrograma")));
			return retorno;
		}

		throw new SfingeApplicationException(1305L);
	}

	private AcaoPPABO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		return new AcaoPPABO(sessionID, identificadorUnidadeGestora);
	}
}
