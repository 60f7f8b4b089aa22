/*
 * Routes remote requests. process checks the function name from Entrada against two names, and
 * each branch creates a TipoRelatorioFiscalBO for the request's session and managing unit. The
 * branch then calls one of the BO's list methods and returns the result in a ListTableRetornoOK. A
 * name matching neither branch raises SfingeApplicationException with code 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoRelatorioFiscal;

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

public class TipoRelatorioFiscalImpl extends SfingeManager implements IRemoteManager {

	public TipoRelatorioFiscalImpl() throws RemoteException {
		super("TipoRelatorioFiscalManager");
	}

	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		String function = entrada.getFunction();
		// Names are matched exactly and in order. A null function name throws NullPointerException
		// here.
		if (function.equals("SUB_LIST_TIPO_RELATORIO_FISCAL_ID")){
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			// varTipoRelatorioFiscal is read as an int and passed on as the code to select.
			List lstTipoRelatorioFiscal = getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getListaTipoRelatorioFiscalID(entrada.getParameterInt("varTipoRelatorioFiscal"));
			retorno.setListResults(lstTipoRelatorioFiscal);
			return retorno;
		}
		if (function.equals("SUB_LIST_TIPO_RELATORIO_FISCAL_GESTAO_FISCAL")){
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			// This branch reads no parameters from Entrada; the BO receives only the session and
			// managing unit.
			List lstTipoRelatorioFiscal = getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getListaTipoRelatorioFiscalGF();
			retorno.setListResults(lstTipoRelatorioFiscal);
			return retorno;
		}
		
		throw new SfingeApplicationException(1305L);
	}

	/**
	 * A fresh BO is built per call, so this class holds no state shared across requests.
	 */
	private TipoRelatorioFiscalBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		return new TipoRelatorioFiscalBO(sessionID, identificadorUnidadeGestora);
	}
}
