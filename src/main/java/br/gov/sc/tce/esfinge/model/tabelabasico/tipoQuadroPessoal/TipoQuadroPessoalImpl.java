/*
 * Answers remote requests. process reads the function name from Entrada, and for
 * SUB_LIST_TIPO_QUADRO it builds a new TipoQuadroPessoalBO for the request's session and managing
 * unit. It then asks that BO for the list at the dataCompetencia parameter and returns it inside a
 * ListTableRetornoOK. Any other function name ends in SfingeApplicationException with code 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoQuadroPessoal;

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

public class TipoQuadroPessoalImpl extends SfingeManager implements IRemoteManager {

	public TipoQuadroPessoalImpl() throws RemoteException {
		super("TipoQuadroPessoalManager");
	}

	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		String function = entrada.getFunction();
		// The match is exact and case-sensitive. A null function name throws NullPointerException
		// here, before the error below is reached.
		if (function.equals("SUB_LIST_TIPO_QUADRO")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			List tipoQuadro = getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getListTipoQuadro( //
					entrada.getParameterString("dataCompetencia"));
			retorno.setListResults(tipoQuadro);
			return retorno;
		}
		throw new SfingeApplicationException(1305L);
	}

	/**
	 * A new BO is created on every call, so this class keeps no state between requests.
	 */
	private TipoQuadroPessoalBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		return new TipoQuadroPessoalBO(sessionID, identificadorUnidadeGestora);
	}

}
