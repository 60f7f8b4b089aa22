/*
 * Remote manager named TipoOrigemPrecatorioManager that serves two functions chosen by name: a
 * date-filtered list and a lookup by code. Both build a fresh TipoOrigemPrecatorioBO from the
 * request's session ID and unit identifier. Both return their data inside a ListTableRetornoOK so
 * callers read one shape. An unknown function name throws SfingeApplicationException code 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoOrigemPrecatorio;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

/**
 * Main class
 * 
 * General Informations
 * ====================
 * <br/>File........: TipoOrigemPrecatorioImpl
 * <br/>Class.......: TipoOrigemPrecatorioImpl
 * <br/>Suffix......: Impl
 * <br/>Package.....: br.gov.sc.tce.esfinge.model.tabelabasico.tipoOrigemPrecatorio
 * <br/>Class Patterns
 * <br/>Interface...: br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager
 * <br/>Class Father: br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager
 */
public class TipoOrigemPrecatorioImpl extends SfingeManager implements IRemoteManager {

	public TipoOrigemPrecatorioImpl() throws RemoteException {
		super("TipoOrigemPrecatorioManager");
	}

	public RetornoOK process(Entrada entrada) throws RemoteException,
			SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
				
		// equals is called on the function name, so a request whose function is null fails with
		// NullPointerException rather than with code 1305.
		String function = entrada.getFunction();
		RetornoOK retorno = null;

		if (function.equals("SUB_LIST_TIPO_ORIGEM_PRECATORIO")) {
			String strDataCompetencia = entrada.getParameterString("dataCompetencia");
			retorno = new ListTableRetornoOK();
			
			// The dataCompetencia string passes straight through to the BO, and the BO's list
			// becomes the result rows.
			List list = this.getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getTipoOrigemPrecatorio(strDataCompetencia);			
			((ListTableRetornoOK)retorno).setListResults(list);
		}
		else if (function.equals("SUB_TIPO_ORIGEM_PRECATORIO_CHAVEUNICA")) {
			retorno = new ListTableRetornoOK();
			List lst = null;
			lst = new ArrayList();
			
			// The code is read as an int parameter. The single result is put into a one-element
			// list so this branch returns the same shape as the list branch. Whatever the BO
			// returns, null included, becomes that one element.
			lst.add(this.getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getChaveUnica(entrada.getParameterInt("codigoTipoOrigemPrecatorio"), true));
			((ListTableRetornoOK) retorno).setListResults(lst);
		} 
		else	
			throw new SfingeApplicationException(1305);

		return retorno;
	}

	/**
	 * Gives every call its own BO, tied to that call's session and unit.
	 */
	private TipoOrigemPrecatorioBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		return new TipoOrigemPrecatorioBO(sessionID, identificadorUnidadeGestora);
	}

}
