/*
 * Serves remote requests for TipoMetaFiscal. process accepts only the function
 * SUB_LIST_TIPO_METAFISCAL and builds a fresh TipoMetaFiscalBO from the request's session ID and
 * identificadorUnidadeGestora. It returns the list that BO gives, wrapped in a ListTableRetornoOK.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoMetaFiscal;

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

public class TipoMetaFiscalImpl extends SfingeManager implements IRemoteManager {

	public TipoMetaFiscalImpl() throws RemoteException {
		super("TipoMetaFiscalManager");
	}

	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException,
			SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {

		String function = entrada.getFunction();

		// No request parameters are read for this function; the BO's list is returned as it is.
		if (function.equals("SUB_LIST_TIPO_METAFISCAL")) {

			ListTableRetornoOK retorno = new ListTableRetornoOK();

			List metaFiscal = getNewInstanceBO(entrada.getSessionID(),
					entrada.getIdentificadorUnidadeGestora())
					.getTipoMetaFiscal();
			retorno.setListResults(metaFiscal);

			return retorno;

		} else {
			// Any other function name fails with error 1305.
			throw new SfingeApplicationException(1305L);
		}
	}

	/**
	 * The BO is built per call, so requests never share one.
	 */
	private TipoMetaFiscalBO getNewInstanceBO(String sessionID,
			int identificadorUnidadeGestora) {
		return new TipoMetaFiscalBO(sessionID, identificadorUnidadeGestora);

	}
}
