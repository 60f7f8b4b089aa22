/*
 * Handles remote requests for OrigemTempoServico data. process reads the function name from the
 * Entrada and recognises only one name. For that name it builds a fresh OrigemTempoServicoBO from
 * the request's session id and unidade gestora, asks it for the list at the dataCompetencia
 * parameter, and returns the list inside a ListTableRetornoOK. Any other name is rejected with
 * SfingeApplicationException.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.origemTempoServico;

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

public class OrigemTempoServicoImpl extends SfingeManager implements IRemoteManager {

	public OrigemTempoServicoImpl() throws RemoteException {
		super("OrigemTempoServicoManager");
	}
	
	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException,
			SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {

		String function = entrada.getFunction();
		
		// The function name must be non-null because equals is called on it, and the match is
		// case-sensitive.
		if (function.equals("SUB_LIST_ORIGEM_TEMPO_SERVICO")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			List list = this.getNewInstanceBO(entrada.getSessionID(),entrada.getIdentificadorUnidadeGestora()).getListOrigemTempoServico(entrada.getParameterString("dataCompetencia"));
			retorno.setListResults(list);
			return retorno;
		} else {
			throw new SfingeApplicationException(1305L);
		}		
	}
	
	/**
	 * A new BO is built on every request, so no BO state carries over from one call to the next.
	 */
	private OrigemTempoServicoBO getNewInstanceBO(String sessionID,int identificadorUnidadeGestora) {
		return new OrigemTempoServicoBO(sessionID, identificadorUnidadeGestora);
	}

}
