/*
 * Remote entry point for the PatrimonioLiquido functions. process reads the function name from the
 * Entrada and dispatches to a new PatrimonioLiquidoBO built with the request's session ID and
 * unit. It wraps the result in a RetornoOK whose code identifies the outcome. The SfingeManager
 * constructor registers it under the name PatrimonioLiquidoManager, and an unknown function name
 * ends in SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.application.ldo.patrimonioLiquido;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.PatrimonioLiquido;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKPatrimonioLiquido;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.generico.application.relatorio.RetornoOKRelatorio;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class PatrimonioLiquidoImpl extends SfingeManager implements IRemoteManager {

	public PatrimonioLiquidoImpl() throws RemoteException {
		super("PatrimonioLiquidoManager");
	}

	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {

		// A null function name throws NullPointerException at the first equals.
		String function = entrada.getFunction();
		
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

		if ( function.equals("SUB_INCLUIR_PATRIMONIOLIQUIDO")){
			
			// The BO call runs after the return object is built, so if it throws, the return
			// object is discarded and the exception reaches the remote caller.
			RetornoOKPatrimonioLiquido retorno = new RetornoOKPatrimonioLiquido(1530L);
			
			retorno.setPatrimonioLiquido(
					this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).
						incluirPatrimonioLiquido((PatrimonioLiquido) entrada.getParameterObject("patrimonioLiquido")));
			
			return retorno;
		}
		
		if ( function.equals("SUB_ALTERAR_PATRIMONIOLIQUIDO")){
			
			RetornoOKPatrimonioLiquido retorno = new RetornoOKPatrimonioLiquido(1583L);
			
			retorno.setPatrimonioLiquido(
					this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).
						alterarPatrimonioLiquido((PatrimonioLiquido) entrada.getParameterObject("patrimonioLiquido")));
			
			return retorno;						 
		}
		
		if ( function.equals("SUB_EXCLUIR_PATRIMONIOLIQUIDO")){
			
			RetornoOKPatrimonioLiquido retorno = new RetornoOKPatrimonioLiquido(1584L);
			
			retorno.setPatrimonioLiquido(
					this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).
						excluirPatrimonioLiquido((PatrimonioLiquido) entrada.getParameterObject("patrimonioLiquido")));
			
			return retorno;						 
		}
		
		if ( function.equals("SUB_LIST_PATRIMONIO_LIQUIDO")){

			// Passed to getListPatrimonioLiquido, which matches it against the LDO identifier.
			long idLDO = entrada.getParameterLong("IdPatrimonioLiquido");
			
			RetornoOKPatrimonioLiquido retorno = new RetornoOKPatrimonioLiquido(5L);

			retorno.setLstPatrimonioLiquido(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).
						getListPatrimonioLiquido(idLDO));
			return retorno;							
		}
		
		// The returned flag is true only when the unit's ente has sphere type 1.
		if ( function.equals("SUB_VALIDA_RELATORIO_PATRIMONIO_LIQUIDO")){
			boolean exibe = this.getNewInstanceBO(entrada.getSessionID(),entrada.getIdentificadorUnidadeGestora()).verificaExibicaoRelatorio();	
			
			RetornoOKRelatorio retorno = new RetornoOKRelatorio(5L);			
			retorno.setExibeRelatorio(exibe);
			return retorno;
		}

		
		throw new SfingeApplicationException(1305L);
	}
	
	/**
	 * A new BO per request, so its lazily created DAO and helpers are never shared between calls.
	 */
	public PatrimonioLiquidoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		return new PatrimonioLiquidoBO(sessionID, identificadorUnidadeGestora);
	}
}
