/*
 * Serves remote requests for PrevisaoReceita by picking an action from the function name in the
 * Entrada. Each action runs on a PrevisaoReceitaBO built for that request's session id and
 * managing unit. The outcome is wrapped in a RetornoOKPrevisaoReceita created with a fixed code
 * per action, and any other function name is rejected with SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.application.loa.previsaoReceita;

import br.gov.sc.tce.esfinge.common.application.loa.beans.PrevisaoReceita;
import br.gov.sc.tce.esfinge.common.application.loa.beans.RetornoOKPrevisaoReceita;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.List;

public class PrevisaoReceitaImpl extends SfingeManager implements IRemoteManager {

	public PrevisaoReceitaImpl() throws RemoteException {
		// Passes the name PrevisaoReceitaManager to the SfingeManager superclass.
		super("PrevisaoReceitaManager");
		}

	@Override
	public RetornoOK process(Entrada entrada) 	throws RemoteException,
												   SfingeApplicationException,
												   SfingeBusinessException,
												   SfingeHibernateException {
		
	// The branches call equals on this value, so a request whose function is null fails before any
	// branch is chosen.
	String function = entrada.getFunction();
	int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

	if(function.equals("SUB_LIST_ORCAMENTO_PREVISAORECEITA")) {
			
			long idUnidadeOrcamentaria = entrada.getParameterLong("idUnidadeOrcamentaria");
			RetornoOKPrevisaoReceita retorno = new RetornoOKPrevisaoReceita(5L);
	
			// A new business object is created on every call, so nothing is kept between requests.
			List previsaoReceita = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).
																		getListPrevisaoReceita(idUnidadeOrcamentaria);
	
			retorno.setListPrevisaoReceita(previsaoReceita);			
	
			return retorno;

	}else if(function.equals("SUB_INCLUIR_PREVISAO_RECEITA")) {			
			RetornoOKPrevisaoReceita retorno = new RetornoOKPrevisaoReceita(1858L);
			// The record comes from the parameter previsaoReceita and is cast without a check, so
			// a value of another type raises ClassCastException.
			retorno.setPrevisaoReceita(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
							.incluirPrevisaoReceita((PrevisaoReceita)entrada.getParameterObject("previsaoReceita")));
			
			return retorno;
	
	}else if(function.equals("SUB_ALTERAR_PREVISAO_RECEITA")) {			
			RetornoOKPrevisaoReceita retorno = new RetornoOKPrevisaoReceita(1875L);
			retorno.setPrevisaoReceita(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
							.alterarPrevisaoReceita((PrevisaoReceita)entrada.getParameterObject("previsaoReceita")));

			return retorno;	
	}else if(function.equals("SUB_EXCLUIR_PREVISAO_RECEITA")) {			
			RetornoOKPrevisaoReceita retorno = new RetornoOKPrevisaoReceita(1876L);
			
			// Deletion receives the whole object plus the literal true, and whatever it returns is
			// placed in the reply.
			retorno.setPrevisaoReceita(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
							.excluirPrevisaoReceita((PrevisaoReceita)entrada.getParameterObject("previsaoReceita"), true));

			return retorno;

	}else {
			// Reached for any function name not matched above.
			throw new SfingeApplicationException(1305L);
		}
	}
	
	private PrevisaoReceitaBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora){
		
		return new PrevisaoReceitaBO(sessionID, identificadorUnidadeGestora);
		
	}

}
