/*
 * Remote manager registered as TipoDotacaoManager that answers requests carried in an Entrada.
 * process checks the function name and reads the dataCompetencia parameter. It then builds a fresh
 * TipoDotacaoBO from the request's session ID and identificadorUnidadeGestora, and wraps the list
 * it returns in a ListTableRetornoOK.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoDotacao;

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

public class TipoDotacaoImpl extends SfingeManager implements IRemoteManager {

    public TipoDotacaoImpl() throws RemoteException {
	super("TipoDotacaoManager");
    }

    @Override
    public RetornoOK process(Entrada entrada) throws RemoteException,
	    SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {

	String function = entrada.getFunction();
	// Only SUB_LIST_TIPO_DOTACAO is handled, and the name must match exactly, case included.
	if (function.equals("SUB_LIST_TIPO_DOTACAO")) {

	    String strDataCompetencia = entrada.getParameterString("dataCompetencia");

	    ListTableRetornoOK retorno = new ListTableRetornoOK();
	    // The date string is passed on unchanged; no parsing or format check happens here.
	    List list = getNewInstanceBO(entrada.getSessionID(),
		    entrada.getIdentificadorUnidadeGestora()).getTipoDotacao(strDataCompetencia);
	    retorno.setListResults(list);
	    return retorno;

	}

	// Every other function name ends here with code 1305.
	throw new SfingeApplicationException(1305L);
    }

    /**
     * A new BO is made on each call, so no BO instance is shared between requests.
     */
    private TipoDotacaoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {

	return new TipoDotacaoBO(sessionID, identificadorUnidadeGestora);
    }
}
