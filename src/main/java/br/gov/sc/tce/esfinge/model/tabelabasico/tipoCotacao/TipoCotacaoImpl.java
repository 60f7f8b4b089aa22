/*
 * Answers remote TipoCotacao requests. process accepts only the SUB_LIST_TIPO_COTACAO function: it
 * reads dataCompetencia from the Entrada and obtains the list from a TipoCotacaoBO built for that
 * request. The list is then wrapped in a ListTableRetornoOK.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoCotacao;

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

public class TipoCotacaoImpl extends SfingeManager implements IRemoteManager {

	public TipoCotacaoImpl() throws RemoteException {
		super("TipoCotacaoManager");
	}

	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException,
			SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {

		// A null function name throws a NullPointerException at equals, before either branch runs.
		String function = entrada.getFunction();

		if (function.equals("SUB_LIST_TIPO_COTACAO")) {

			// The date is passed on as the raw string taken from the request parameters.
			String strDataCompetencia = entrada
					.getParameterString("dataCompetencia");

			ListTableRetornoOK retorno = new ListTableRetornoOK();

			List list = getNewInstanceBO(entrada.getSessionID(),
					entrada.getIdentificadorUnidadeGestora()).getTipoCotacao(strDataCompetencia);

			retorno.setListResults(list);

			return retorno;

		}

		// Every function name other than SUB_LIST_TIPO_COTACAO is rejected here with code 1305.
		throw new SfingeApplicationException(1305L);

	}

	/**
	 * A new BO is made per call from the caller's session ID and unidade gestora, so requests
	 * share no BO instance.
	 */
	private TipoCotacaoBO getNewInstanceBO(String sessionID,
			int identificadorUnidadeGestora) {
		return new TipoCotacaoBO(sessionID, identificadorUnidadeGestora);
	}
}
