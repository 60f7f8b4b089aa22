/*
 * Remote entry point for competence deletion that maps the request's function name to a call on
 * ApagarCompetenciaBO. One function deletes a competence, using the competence and progress panel
 * passed as parameters. The other returns the ordered table list that the deletion walks. A fresh
 * business object is built per request from the session and unit identifiers, and unknown function
 * names return null instead of a reply.
 */
package br.gov.sc.tce.esfinge.model.application.generico.apagarCompetencia;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.generico.application.importacao.beans.RetornoOKTabela;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class ApagarCompetenciaImpl extends SfingeManager implements IRemoteManager {

	public ApagarCompetenciaImpl() throws RemoteException {
		super("ApagarCompetenciaManager");
	}
	
	public RetornoOK process(Entrada entrada)
		throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		String function = entrada.getFunction();
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();
		
		if (function.equals("SUB_APAGAR_COMPETENCIA_ATUAL")) {
			int competenciaAtual = entrada.getParameterInt("competencia_apagar");
			// Passed through untouched; the business object casts it to PainelProgresso, so it
			// must be either null or a panel.
			Object painel = entrada.getParameterObject("Painel");
			
			// The same request unit identifier is used twice: once to build the business object
			// and once as the deletion argument.
			this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).apagarDadosCompetencia(competenciaAtual, identificadorUnidadeGestora, painel);
			
			return new RetornoOKTabela(30002);			
		} else if (function.equals("SUB_CONTADOR_TABELAS")) {
			RetornoOKTabela retorno = new RetornoOKTabela(5);
			// The list holds one entry per table, matching the progress steps the deletion
			// reports.
			retorno.setListaTabela(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).contaTabelas());
			return retorno;
		}
		
		return null;
	}

	private ApagarCompetenciaBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		return new ApagarCompetenciaBO(sessionID, identificadorUnidadeGestora);
	}
	
}
