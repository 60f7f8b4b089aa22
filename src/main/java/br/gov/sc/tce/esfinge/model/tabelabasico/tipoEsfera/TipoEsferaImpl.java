/*
 * Remote entry point, registered under the name "TipoEsferaManager", that dispatches each request
 * by its function string. "SUB_GET_TIPOESFERA" reads the long parameter IdTipoEsfera, while
 * "SUB_LIST_TIPOESFERA" takes no parameter. Each builds a new TipoEsferaBO from the request's
 * session id and unidade gestora id and returns the BO's list wrapped in a ListTableRetornoOK. Any
 * other function name ends in SfingeApplicationException with code 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoEsfera;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.List;

public class TipoEsferaImpl extends SfingeManager implements IRemoteManager {

	public TipoEsferaImpl() throws RemoteException {
		super("TipoEsferaManager");
	}

	public RetornoOK process(Entrada entrada) throws RemoteException,
			SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {
		// equals is called on the function string, so a request without a function throws
		// NullPointerException here before any branch is chosen.
		String function = entrada.getFunction();

		if (function.equals("SUB_GET_TIPOESFERA")) {
			long IdTipoEsfera = entrada.getParameterLong("IdTipoEsfera");
			ListTableRetornoOK retTpEsfera = new ListTableRetornoOK();

			TipoEsferaBO bo = this.getNewInstanceBO(entrada.getSessionID(),
					entrada.getIdentificadorUnidadeGestora());
			List lstTpEsfera = bo.getTipoEsfera(IdTipoEsfera);

			retTpEsfera.setListResults(lstTpEsfera);

			return retTpEsfera;
		} else if (function.equals("SUB_LIST_TIPOESFERA")) {
			ListTableRetornoOK retTpEsfera = new ListTableRetornoOK();

			TipoEsferaBO bo = this.getNewInstanceBO(entrada.getSessionID(),
					entrada.getIdentificadorUnidadeGestora());
			// No parameter is read for this function; which records count as active is decided
			// inside TipoEsferaBO.listarAtivos.
			List lstTpEsfera = bo.listarAtivos();

			retTpEsfera.setListResults(lstTpEsfera);

			return retTpEsfera;
		}

		else {
			throw new SfingeApplicationException(1305L);
		}
	}

	/**
	 * The BO is created per request and is not reused across calls.
	 */
	private TipoEsferaBO getNewInstanceBO(String sessionID,
			int identificadorUnidadeGestora) {
		return new TipoEsferaBO(sessionID, identificadorUnidadeGestora);
	}

}
