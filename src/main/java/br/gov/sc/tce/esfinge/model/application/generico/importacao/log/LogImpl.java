/*
 * Serves remote log-listing requests. process reads the function name from the Entrada and builds
 * a fresh LogBO bound to the request's session ID and unit. It asks that BO for one kind of log
 * list and wraps the list in a ListTableRetornoOK. Nothing is kept between calls, because every
 * branch creates its own BO.
 */
package br.gov.sc.tce.esfinge.model.application.generico.importacao.log;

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

public class LogImpl extends SfingeManager implements IRemoteManager {


	public LogImpl() throws RemoteException {
		super("LogManager");
	}

	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {

		// A null function name throws NullPointerException here, before any branch runs. Matching
		// against the names below is exact and case-sensitive.
		String function = entrada.getFunction();
		if (function.equals("SUB_LIST_LOG")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			List lstLog = null;
			lstLog = getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getLstLogImportacao();
			retorno.setListResults(lstLog);
			return retorno;
		}else if (function.equals("SUB_LIST_LOG_TIPO_ERRO")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			List lstLog = null;
			lstLog = getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getLstLogImportacaoTipoErro(
					entrada.getParameterInt("tipoErro"));
			retorno.setListResults(lstLog);
			return retorno;
		}else if (function.equals("SUB_LIST_LOG_EXPORTACAO")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			List lstLog = null;
			lstLog = getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getLstLogExportacao();
			retorno.setListResults(lstLog);
			return retorno;
		}else if (function.equals("SUB_LIST_LOG_VALIDA_REGRA")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			List lstLog = null;
			lstLog = getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getLstLogValidaRegra();
			retorno.setListResults(lstLog);
			return retorno;
		}else if (function.equals("SUB_LIST_LOG_REMESSA")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			List lstLog = null;
			lstLog = getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getLstLogRemessa();
			retorno.setListResults(lstLog);
			return retorno;
		}else if (function.equals("SUB_LIST_LOG_REMESSA_TIPO_ERRO")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			List lstLog = null;
			lstLog = getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getLstLogRemessaTipoErro(
					entrada.getParameterInt("tipoErro"));
			retorno.setListResults(lstLog);
			return retorno;
		}else{
			// Any function name not matched above ends here with application error 1305 rather
			// than an empty result.
			throw new SfingeApplicationException(1305L);
		}	
	
		
	}
	
	/**
	 * Returns a new LogBO on each call, so each request works with its own session ID and unit
	 * instead of shared state.
	 */
	private LogBO getNewInstanceBO (String sessionID, int identificadorUnidadeGestora){
		return new LogBO(sessionID,identificadorUnidadeGestora);
	}
}
