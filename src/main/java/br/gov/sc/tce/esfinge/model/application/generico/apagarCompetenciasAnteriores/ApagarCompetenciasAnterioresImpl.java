/*
 * Remote entry point registered as "ApagarCompetenciasAnterioresManager" that dispatches on the
 * request's function string. For "SUB_APAGAR_COMPETENCIAS_ANTERIORES" it builds a new BO from the
 * request's session ID and unit and runs the purge. It then returns a RetornoOKTabela with code
 * 30002.
 */
package br.gov.sc.tce.esfinge.model.application.generico.apagarCompetenciasAnteriores;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.generico.application.importacao.beans.RetornoOKTabela;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class ApagarCompetenciasAnterioresImpl extends SfingeManager implements IRemoteManager {

	public ApagarCompetenciasAnterioresImpl() throws RemoteException {
		super("ApagarCompetenciasAnterioresManager");
	}

	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		String function = entrada.getFunction();
		RetornoOK retornoOK = null;
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

		// Exceptions from the purge propagate unchanged to the remote caller. Any other function
		// name falls through and returns null.
		if (function.equals("SUB_APAGAR_COMPETENCIAS_ANTERIORES")) {
			getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).apagarDadosCompetenciasAnteriores(identificadorUnidadeGestora);
			retornoOK = new RetornoOKTabela(30002L);
			return retornoOK;
		}

		return null;
	}

	/**
	 * A fresh BO per request keeps its lazily created DAOs from being shared between requests or
	 * sessions.
	 */
	private ApagarCompetenciasAnterioresBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		return new ApagarCompetenciasAnterioresBO(sessionID, identificadorUnidadeGestora);
	}
}
