/*
 * Remote manager registered as TipoEmpenhoManager. process handles only SUB_LIST_TIPO_EMPENHO: it
 * builds a fresh TipoEmpenhoBO for the request's session and unit, and passes it the
 * dataCompetencia parameter. The resulting list is returned in a ListTableRetornoOK.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoEmpenho;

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

public class TipoEmpenhoImpl extends SfingeManager implements IRemoteManager {

    public TipoEmpenhoImpl() throws RemoteException {
	super("TipoEmpenhoManager");
    }

    @Override
    public RetornoOK process(Entrada entrada) throws RemoteException,
	    SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {

	String function = entrada.getFunction();

	// Exact, case-sensitive match; any other name goes on to the exception below.
	if (function.equals("SUB_LIST_TIPO_EMPENHO")) {

	    ListTableRetornoOK retorno = new ListTableRetornoOK();
	    // The parameter is read inline and passed unchanged as a string.
	    List list = getNewInstanceBO(entrada.getSessionID(),
		    entrada.getIdentificadorUnidadeGestora()).getListTipoEmpenho(
		    entrada.getParameterString("dataCompetencia"));

	    retorno.setListResults(list);

	    return retorno;
	}

	// Every other function name ends here with code 1305.
	throw new SfingeApplicationException(1305L);
    }

    /**
     * A new BO is made on each call, so nothing carries over between requests.
     */
    private TipoEmpenhoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
	return new TipoEmpenhoBO(sessionID, identificadorUnidadeGestora);
    }
}
