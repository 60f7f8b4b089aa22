/*
 * Remote manager registered under the name TipoObjetoLicitacaoManager that chooses its work from
 * the request's function name. The one accepted function reads the dataCompetencia parameter, asks
 * a newly built TipoObjetoLicitacaoBO for the matching entries, and returns them inside a
 * ListTableRetornoOK. Any other function name is rejected with SfingeApplicationException code
 * 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoObjetoLicitacao;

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

/**
 * Main de classe TipoObjetoLicitacao
 * 
 * General Informations
 * ====================
 * <br/>File........: TipoObjetoLicitacaoImpl
 * <br/>Class.......: TipoObjetoLicitacaoImpl
 * <br/>Suffix......: BIZ
 * <br/>Package.....: br.gov.sc.tce.esfinge.model.tabelabasico.tipoObjetoLicitacao
 * <br/>Class Patterns
 * <br/>Interface...: br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager 
 * <br/>Class Father: SfingeManager
 */
public class TipoObjetoLicitacaoImpl extends SfingeManager implements
		IRemoteManager {

	/**
	 * Creates a new instance of TipoObjetoLicitacaoImpl
	 */
	public TipoObjetoLicitacaoImpl() throws RemoteException {
		super("TipoObjetoLicitacaoManager");
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager#
	 *      process(br.gov.sc.tce.esfinge.common.model.beans.Entrada)
	 */
	public RetornoOK process(Entrada entrada) throws RemoteException,
			SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// equals is called on the function name itself, so a request with a null function fails
		// with NullPointerException before it can reach the 1305 branch.
		String function = entrada.getFunction();
		RetornoOK retorno = null;

		if (function.equals("SUB_LIST_TIPO_OBJETO_LICITACAO")) {
			String strDataCompetencia = entrada.getParameterString("dataCompetencia");
			retorno = new ListTableRetornoOK();
			// A new BO is built for each request from the session ID and unit identifier carried
			// by the Entrada, so no BO state carries over between calls.
			List list = this.getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getTipoObjetoLicitacao(strDataCompetencia);
			((ListTableRetornoOK)retorno).setListResults(list);
		} else
			throw new SfingeApplicationException(1305);

		return retorno;
	}

	/**
	 * Binds each BO to the session and unit of the request that asked for it.
	 */
	private TipoObjetoLicitacaoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		return new TipoObjetoLicitacaoBO(sessionID, identificadorUnidadeGestora);
	}

}
