/*
 * Remote entry point for the Sexo table. process accepts only SUB_LIST_SEXO: it builds a SexoBO
 * from the request's session ID and unidade gestora and returns the list for the requested
 * competence date inside a ListTableRetornoOK. Any other function name ends in error 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.sexo;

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

public class SexoImpl extends SfingeManager implements IRemoteManager {

	public SexoImpl() throws RemoteException {
		super("SexoManager");
	}

	/**
	 * Efetua a chamada para o método de processamento correspondente com base no parâmetro <i>function</i> contido no parâmetro <i>entrada</i>.
	 * 
	 * @param entrada
	 * 
	 * @return RetornoOK
	 * 
	 * @throws RemoteException
	 * @throws SfingeApplicationException
	 * @throws SfingeBusinessException
	 * @throws SfingeHibernateException
	 */
	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		String function = entrada.getFunction();

		if (function.equals("SUB_LIST_SEXO")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			// dataCompetencia is read as a string parameter and passed unchanged to getListSexo.
			List lista = getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getListSexo(entrada.getParameterString("dataCompetencia"));
			retorno.setListResults(lista);
			return retorno;
		}

		// Any function name other than SUB_LIST_SEXO lands here.
		throw new SfingeApplicationException(1305);

	}

	private SexoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		// A new BO is built for every request, so no state carries over between calls.
		return new SexoBO(sessionID, identificadorUnidadeGestora);
	}

}
