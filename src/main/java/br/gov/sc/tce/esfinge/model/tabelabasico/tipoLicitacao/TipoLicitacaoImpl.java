/*
 * Remote manager "TipoLicitacaoManager" with a single function, "SUB_LIST_TP_LICITACAO". It reads
 * the dataCompetencia string, builds a new TipoLicitacaoBO from the session id and unidade gestora
 * id, and returns the BO's list in a ListTableRetornoOK. Any other function name raises
 * SfingeApplicationException with code 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoLicitacao;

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

public class TipoLicitacaoImpl extends SfingeManager implements IRemoteManager {

	/**
	 * Fixed serialVersionUID so serialized forms of this manager stay compatible.
	 */
	private static final long serialVersionUID = 8106704562236766738L;

	public TipoLicitacaoImpl() throws RemoteException {
		super("TipoLicitacaoManager");
	}

	public RetornoOK process(Entrada entrada) throws RemoteException,
			SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {
		String function = entrada.getFunction();

		if(function.equals("SUB_LIST_TP_LICITACAO")) {
			// The date stays a String and is handed to the BO unchanged; no parsing or checking
			// happens in this layer.
			String strDataCompetencia = entrada.getParameterString("dataCompetencia");
			
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			TipoLicitacaoBO bo = this.getNewInstanceBO(entrada.getSessionID(),entrada.getIdentificadorUnidadeGestora());
			List list = bo.getListTipoLicitacao(strDataCompetencia); 
			retorno.setListResults(list);
			
			return retorno;
		}
		else {
			throw new SfingeApplicationException(1305L);
		}
	}

	/**
	 * A new BO per request, so no BO instance is shared between calls.
	 */
	private TipoLicitacaoBO getNewInstanceBO(String sessionID,int identificadorUnidadeGestora) {
		return new TipoLicitacaoBO(sessionID, identificadorUnidadeGestora);
	}

}
