/*
 * Remote service named FrameworkMenuManager that answers the LOAD_MENU function with the menu
 * built by MenuBO. The base class's processSuper wraps each call with the status check, message
 * lookup and error replies.
 */
package br.gov.sc.tce.esfinge.model.framework.menu;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOKSystem;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class MenuManagerImpl extends SfingeManager implements IRemoteManager{
	
	private final String FUNCTION_LOAD_MENU = "LOAD_MENU";
	
	public MenuManagerImpl() throws RemoteException {
		super("FrameworkMenuManager");
	}

	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		String function = entrada.getFunction();
		if (function.equals(FUNCTION_LOAD_MENU)) {
			RetornoOKSystem retorno = new RetornoOKSystem();
			// A new MenuBO is made for each request, bound to the request's session ID, and the
			// administrator flag of the request's user decides which entries are shown.
			retorno.setMenuItems(getNewInstanceBO(entrada.getSessionID()).loadMenu(entrada.getTipoAplicacao(), entrada.getUser().isAdmin()));
			return retorno;
		}
		// Any other function name is rejected with application error code 28.
		throw new SfingeApplicationException(28l);
	}

	private MenuBO getNewInstanceBO(String sessionID) {
		return new MenuBO(sessionID);
	}
}
