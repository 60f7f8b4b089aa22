/*
 * Remote manager registered as TipoEditalManager. process accepts only the SUB_LIST_TIPO_EDITAL
 * function, reads dataCompetencia from the Entrada and asks a fresh TipoEditalBO, built from the
 * request's session and unit, for the list. The list is returned inside a ListTableRetornoOK.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoEdital;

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

public class TipoEditalImpl extends SfingeManager implements IRemoteManager {

    public TipoEditalImpl() throws RemoteException {
	super("TipoEditalManager");
    }

    @Override
    public RetornoOK process(Entrada entrada) throws RemoteException,
	    SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {

	String function = entrada.getFunction();
	// The name must match exactly, case included; anything else falls through to the exception
	// below.
	if (function.equals("SUB_LIST_TIPO_EDITAL")) {

	    String strDataCompetencia = entrada.getParameterString("dataCompetencia");

	    ListTableRetornoOK retorno = new ListTableRetornoOK();
	    List list = getNewInstanceBO(entrada.getSessionID(),
		    entrada.getIdentificadorUnidadeGestora()).getListTipoEdital(strDataCompetencia);
	    retorno.setListResults(list);
	    return retorno;
	}

	// Every other function name ends here with code 1305.
	throw new SfingeApplicationException(1305L);
    }

    /**
     * A new BO is made per request, tied to that request's session ID and managing unit.
     */
    private TipoEditalBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
	return new TipoEditalBO(sessionID, identificadorUnidadeGestora);
    }
}
