/*
 * Serves remote requests for TipoMeioComunicacao. process reads the function name from the Entrada
 * and, for the one name it knows, builds a fresh TipoMeioComunicacaoBO from the request's session
 * ID and identificadorUnidadeGestora. It then asks that BO for the list between the two competence
 * dates and wraps the list in a ListTableRetornoOK.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoMeioComunicacao;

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

public class TipoMeioComunicacaoImpl extends SfingeManager implements IRemoteManager {

	public TipoMeioComunicacaoImpl() throws RemoteException {
		super("TipoMeioComunicacaoManager");
	}

	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException,
			SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {

		String function = entrada.getFunction();

		// Any other function name is rejected with error 1305 rather than ignored.
		if (function.equals("SUB_LIST_TIPO_MEIO_COMUNICACAO_PUBLICIDADE")) {

			ListTableRetornoOK retorno = new ListTableRetornoOK();

			// Both competence dates are passed on unchanged as strings, in whatever format the
			// request carried them.
			List list = getNewInstanceBO(entrada.getSessionID(),
					entrada.getIdentificadorUnidadeGestora())
					.getListTipoMeioComunicacao(
							entrada.getParameterString("dataCompetenciaIni"),
							entrada.getParameterString("dataCompetenciaFim"));
			retorno.setListResults(list);

			return retorno;

		} else {
			throw new SfingeApplicationException(1305L);
		}
	}

	/**
	 * A new BO is created on every call, so no BO instance is shared between requests.
	 */
	private TipoMeioComunicacaoBO getNewInstanceBO(String sessionID,
			int identificadorUnidadeGestora) {
		return new TipoMeioComunicacaoBO(sessionID, identificadorUnidadeGestora);

	}
}
