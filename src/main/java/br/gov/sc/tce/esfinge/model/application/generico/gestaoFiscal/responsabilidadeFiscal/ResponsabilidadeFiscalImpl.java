/*
 * Serves remote requests for fiscal responsibility records by dispatching on the function name in
 * Entrada. Each call builds a fresh ResponsabilidadeFiscalBO from the request's session id and
 * unit id, runs one list, insert, update or delete operation on it, and wraps the outcome in
 * RetornoOkResponsabilidadeFiscal with a numeric result code. An unrecognised function name raises
 * SfingeApplicationException.
 */
package br.gov.sc.tce.esfinge.model.application.generico.gestaoFiscal.responsabilidadeFiscal;

import br.gov.sc.tce.esfinge.common.entidades.poderOrgao.PoderOrgao;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPeriodo;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.ResponsabilidadeFiscal;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.RetornoOkResponsabilidadeFiscal;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.List;

/**
 * Gerenciador do componente de Responsabilidade Fiscal
 */
public class ResponsabilidadeFiscalImpl extends SfingeManager implements IRemoteManager {
	
	/**
	 * Construtor default
	 * 
	 * @throws RemoteException
	 */
	public ResponsabilidadeFiscalImpl() throws RemoteException {
		// The name "ResponsabilidadeFiscalManager" is handed to SfingeManager to identify this
		// manager.
		super("ResponsabilidadeFiscalManager");
	}
	
	/**
	 * Rotina principal da Lista de Responsabilidade Fiscal.
	 * 
	 * @param entrada Objeto de entrada
	 * @return Objeto de saída preenchido com a lista de Responsabilidades Fiscais se encontradas ou
	 * com código de sucesso ou código de erro caso contrário.
	 * @throws RemoteException
	 * @throws SfingeApplicationException
	 * @throws SfingeBusinessException
	 * @throws SfingeHibernateException
	 * 
	 */
	@Override
	public RetornoOK process(final Entrada entrada) throws RemoteException,
			SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
	
		
		// The call equals is made on function itself, so a request without a function name fails
		// with a NullPointerException instead of reaching the final error branch.
		final String function 					  = entrada.getFunction();
		final int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();
		
		
		RetornoOkResponsabilidadeFiscal retorno = null;
		
		
		if(function.equals("SUB_LIST_RESPONSABILIDADE_FISCAL")) {
			
			// Parameters are read by name and cast, so a missing or wrongly typed object fails
			// here or inside the BO. The unit id reaches the query only through the BO
			// constructor.
			final TipoPeriodo tipoPeriodo =(TipoPeriodo) entrada.getParameterObject("tipoPeriodo");
			final int numeroPeriodo 	  = entrada.getParameterInt("numeroPeriodo");
			final int anoPeriodo	    	  = entrada.getParameterInt("anoPeriodo");
			final PoderOrgao poderOrgao		  = (PoderOrgao) entrada.getParameterObject("poderOrgao");
			
			final List list = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).
				getListResponsabilidadeFiscal(tipoPeriodo,numeroPeriodo,anoPeriodo,poderOrgao);
			
			// Code 5 goes back together with the list, which may be empty.
			retorno = new RetornoOkResponsabilidadeFiscal(5L);
			retorno.setLstResponsabilidadeFiscal(list);
			
			return retorno;
		}
		else if(function.equals("SUB_INCLUIR_RESPONSABILIDADE_FISCAL")) {
			
			final ResponsabilidadeFiscal responsabilidadeFiscal = (ResponsabilidadeFiscal) entrada.getParameterObject("responsabilidadeFiscal");
			// Code 2063 is set before the insert runs, so a BO exception discards this return
			// object. The second argument is isSystemControleInterno, not the unit id.
			retorno = new RetornoOkResponsabilidadeFiscal(2063L);
			retorno.setResponsabilidadeFiscal(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).
					incluirResponsabilidadeFiscal(responsabilidadeFiscal,entrada.isSystemControleInterno()));
			
			return retorno;
		}
		else if(function.equals("SUB_ALTERAR_RESPONSABILIDADE_FISCAL")) {
			
			final ResponsabilidadeFiscal responsabilidadeFiscal = (ResponsabilidadeFiscal) entrada.getParameterObject("responsabilidadeFiscal");
			// This mirrors the insert branch, with code 2064 and alterarResponsabilidadeFiscal.
			retorno = new RetornoOkResponsabilidadeFiscal(2064L);
			retorno.setResponsabilidadeFiscal(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).
					alterarResponsabilidadeFiscal(responsabilidadeFiscal,entrada.isSystemControleInterno()));
			
			return retorno;
		}
		else if(function.equals("SUB_EXCLUIR_RESPONSABILIDADE_FISCAL")) {
			final ResponsabilidadeFiscal responsabilidadeFiscal = (ResponsabilidadeFiscal) entrada.getParameterObject("responsabilidadeFiscal");
			// The delete receives the whole entity and the literal true, and success returns code
			// 2065 with no entity attached.
			getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).
					excluirResponsabilidadeFiscal(responsabilidadeFiscal,true);
			
			return new RetornoOkResponsabilidadeFiscal(2065L);
		}
		else {
			// Any other function name ends here with code 1305.
			throw new SfingeApplicationException(1305L);
		}
	}
	/**
	 * Este método simplesmente cria um novo objeto de tipo BO.
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 * @return novo BO de Responsabilidade Fiscal
	 */
	private ResponsabilidadeFiscalBO getNewInstanceBO(final String sessionID , int identificadorUnidadeGestora){		
		// A new BO is built on every request, so no BO state carries over between calls or between
		// units.
		return new ResponsabilidadeFiscalBO(sessionID,identificadorUnidadeGestora);
	}
}
