/*
 * Serves TipoConvenio listings to remote callers. process reads the function name from the
 * Entrada, and for SUB_LIST_TIPO_CONVENIO builds a TipoConvenioBO from the request's session ID
 * and unidade gestora. It asks that BO for the list at the dataCompetencia parameter and returns
 * the list inside a ListTableRetornoOK.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoConvenio;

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

public class TipoConvenioImpl extends SfingeManager implements IRemoteManager {

	public TipoConvenioImpl() throws RemoteException {
		super("TipoConvenioManager");
	}

	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException,
			SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {

		// A null function name makes equals throw a NullPointerException before any dispatch
		// happens.
		String function = entrada.getFunction();

		if (function.equals("SUB_LIST_TIPO_CONVENIO")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();

			// The dataCompetencia string goes to the BO unchanged; nothing here checks its format.
			List tipoConvenio = getNewInstanceBO(entrada.getSessionID(),
					entrada.getIdentificadorUnidadeGestora()).getListTipoConvenio(
					entrada.getParameterString("dataCompetencia"));

			retorno.setListResults(tipoConvenio);

			return retorno;

		}

		// Any other function name ends here with code 1305, so an unknown request never gets a
		// partial result.
		throw new SfingeApplicationException(1305L);

	}

	/**
	 * A new BO is built for every request from that request's session ID and unidade gestora, and
	 * no instance is kept in a field.
	 */
	private TipoConvenioBO getNewInstanceBO(String sessionID,
			int identificadorUnidadeGestora) {
		return new TipoConvenioBO(sessionID, identificadorUnidadeGestora);
	}
}
