/*
 * Answers remote requests for Funcao data, chosen by the function name carried in Entrada. Each
 * recognised name builds a fresh FuncaoBO from the request's session ID and unidade gestora
 * identifier, then calls one of its lookups. The result is wrapped in a ListTableRetornoOK, and
 * any other name raises SfingeApplicationException code 20.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.funcao;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.tabelabasico.Funcao;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

public class FuncaoImpl extends SfingeManager implements IRemoteManager {
	public FuncaoImpl()	throws RemoteException {
		super("FuncaoManager");
	}
	
	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		String function = entrada.getFunction();
		// equals is called on the function name itself, so a null name throws NullPointerException
		// before any branch is chosen.
		if (function.equals("SUB_LIST_FUNCAO")) {
			
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			List funcao = this.getNewInstanceBO(
			entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getFuncao();
			retorno.setListResults(funcao);
			
			return retorno;
		
		} else if (function.equals("SUB_LIST_TIPO_FUNCAO")) {
			String strDataCompetencia = entrada.getParameterString("dataCompetencia");

			ListTableRetornoOK retorno = new ListTableRetornoOK();	
			List funcao = this.getNewInstanceBO(
					entrada.getSessionID(),
					entrada.getIdentificadorUnidadeGestora()).getTipoFuncao(strDataCompetencia);
			retorno.setListResults(funcao);
			
			return retorno;

		}else if (function.equals("SUB_GET_FUNCAO_BY_CODIGO")) {

			ListTableRetornoOK retorno = new ListTableRetornoOK();	
			FuncaoBO bo = this.getNewInstanceBO(
				entrada.getSessionID(),
				entrada.getIdentificadorUnidadeGestora());

				// codigoFuncao must be a decimal integer string: Integer.parseInt throws
				// NumberFormatException for null or non-numeric input.
				String codigo = entrada.getParameterString("codigoFuncao");
				
				List lista = new ArrayList();
				Funcao funcao = bo.getChaveUnica(Integer.parseInt(codigo)); 
				// The single result is put in a list so the response has the same shape as the
				// list functions; if the BO returns null, the list holds one null element.
				lista.add(funcao);
				retorno.setListResults(lista);
				
			return retorno;
		}	
		else {
			throw new SfingeApplicationException(20);
		}
	}
	
	/**
	 * A new BO is built for every request, so nothing is kept between calls.
	 */
	private FuncaoBO getNewInstanceBO(
											String sessionID, 
											int identificadorUnidadeGestora) {
		return new FuncaoBO(sessionID, identificadorUnidadeGestora);
	}
}
