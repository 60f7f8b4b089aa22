/*
 * Server entry point for the programs of the PPA ("ProgramaManager"). Each Entrada is routed by its
 * function name to a new ProgramaBO for the request's session and unit: inclusion, change and
 * removal of a program, the counts shown before a removal, the program and legal-change tables of
 * the PPA screens and the program lookup of the achieved physical targets. An unknown function raises 1305.
 */
package br.gov.sc.tce.esfinge.model.application.ppa.programa;

import br.gov.sc.tce.esfinge.common.application.ppa.beans.Programa;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.RetornoOKPrograma;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class ProgramaImpl extends SfingeManager implements IRemoteManager {

	public ProgramaImpl() throws RemoteException {
		super("ProgramaManager");
	}

	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {

		String function = entrada.getFunction();
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

		if (function.equals("SUB_PGM_INCLUIR")) {
			RetornoOKPrograma retorno = new RetornoOKPrograma(1106L);
			retorno.setPrograma(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).incluirPrograma(
					(Programa) entrada.getParameterObject("programa")));
			return retorno;

		} else if (function.equals("SUB_PGM_ALTERAR")) {
			RetornoOKPrograma retorno = new RetornoOKPrograma(1113L);
			retorno.setPrograma(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).alterarPrograma(
					(Programa) entrada.getParameterObject("programa")));
			return retorno;

		} else if (function.equals("SUB_PGM_REMOVER")) {
			getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).removePrograma(
					(Programa) entrada.getParameterObject("programa"), true);
			return new RetornoOKPrograma(1114L);

		} else if (function.equals("SUB_MAP_RELACIONAMENTO_PROGRAMA")) {
			RetornoOKPrograma retorno = new RetornoOKPrograma(5L);
			retorno.setRelacionamentoPrograma(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).countRelacionamentos(
					(Programa) entrada.getParameterObject("PROGRAMA")));
			return retorno;

		} else if (function.equals("SUB_PRI_LIST_PROGRAMA")) {
			// Programas da lei original do PPA (tela do PPA).
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			retorno.setListResults(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListProgramaPPA(
					entrada.getParameterLong("idPPA")));
			return retorno;

		} else if (function.equals("SUB_PRI_LIST_PROGRAMA_TEXTO_LEGAL")) {
			// Programas de um texto legal de alteração (tela de alteração legal do PPA).
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			retorno.setListResults(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListProgramaTextoLegal(
					entrada.getParameterLong("idTextoLegal")));
			return retorno;

		} else if (function.equals("SUB_PRI_LIST_TEXTO_LEGAL_PPA")) {
			// Textos legais de alteração do PPA, sob os quais a tela de alteração legal lista os
			// programas, ações e metas.
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			retorno.setListResults(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListTextoLegalPPA(
					entrada.getParameterLong("idPPA")));
			return retorno;

		} else if (function.equals("SUB_LIST_PROGRAMA_ALTERACAO_PPA")) {
			// Programas vigentes do PPA, para a meta física realizada.
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			retorno.setListResults(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).listProgramaAlteracaoPPA(
					entrada.getParameterInt("idPPA")));
			return retorno;
		}

		throw new SfingeApplicationException(1305L);
	}

	private ProgramaBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		return new ProgramaBO(sessionID, identificadorUnidadeGestora);
	}
}
