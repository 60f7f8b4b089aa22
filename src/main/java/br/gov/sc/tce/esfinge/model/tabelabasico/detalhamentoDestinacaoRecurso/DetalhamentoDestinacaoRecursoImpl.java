/*
 * Remote entry point for detalhamento de destinação de recurso lookups, dispatching on the Entrada
 * function name. SUB_LIST_DETALHAMENTO_DESTINACAO_RECURSO returns the records for the
 * dataCompetencia parameter. SUB_GET_DETALHAMENTO_DESTINACAO_RECURSO_BY_CODIGO returns a
 * one-element list holding the record for codigoDetalheDestinacao. Each branch builds a new
 * DetalhamentoDestinacaoRecursoBO for the request's session and unidade gestora and wraps the
 * result in a ListTableRetornoOK; any other function name fails with SfingeApplicationException
 * code 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.detalhamentoDestinacaoRecurso;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.tabelabasico.DetalhamentoDestinacaoRecurso;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

/**
 * Classe DetalhamentoDestinacaoRecursoImpl
 *
 */
public class DetalhamentoDestinacaoRecursoImpl extends SfingeManager implements IRemoteManager {

	/**
	 * Construtor da classe
	 * @throws RemoteException
	 */
	public DetalhamentoDestinacaoRecursoImpl() throws RemoteException {
		super("DetalhamentoDestinacaoRecursoManager");
	}

	/**
     * Processa o comando correspondente a função especificada na entrada.
     * @param entrada
     * @return
     * @throws RemoteException
     */
    @Override
    public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
    	String function = entrada.getFunction();
		// equals is called on the function name directly, so an Entrada without one throws
		// NullPointerException before any branch is chosen.
		if (function.equals("SUB_LIST_DETALHAMENTO_DESTINACAO_RECURSO")) {
			
			// The competence date stays a string and is passed to the BO unparsed.
			String strDataCompetencia = entrada.getParameterString("dataCompetencia");
			
			ListTableRetornoOK retorno = new ListTableRetornoOK();
            List list = this.getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getDetalhamentoDestinacaoRecurso(strDataCompetencia);
            retorno.setListResults(list);
            
            return retorno;
            
        } else if(function.equals("SUB_GET_DETALHAMENTO_DESTINACAO_RECURSO_BY_CODIGO")){
        	
        	ListTableRetornoOK retorno = new ListTableRetornoOK();
        	
            DetalhamentoDestinacaoRecursoBO bo = this.getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora());
            
            String codigo = entrada.getParameterString("codigoDetalheDestinacao");
            
            
            List lista = new ArrayList();
          
            // Integer.parseInt throws NumberFormatException if codigoDetalheDestinacao is absent
            // or not a whole number, such as "12a". Whatever the BO returns, null included, is
            // added to the list, so the list always holds exactly one entry.
            DetalhamentoDestinacaoRecurso detalhe = bo.getChaveUnica(Integer.parseInt(codigo));
            lista.add(detalhe);
            
            retorno.setListResults(lista);
            return retorno;
        } else {
            throw new SfingeApplicationException(1305L);
        }
    }
    
    /**
     * Cria objeto de negocio BO
     * @param sessionID String
     * @param identificadorUnidadeGestora int
     * @return DetalhamentoDestinacaoRecursoBO
     */
    private DetalhamentoDestinacaoRecursoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora){
		// Each call gets its own BO bound to the session and unidade gestora; this manager caches
		// nothing between requests.
		return new DetalhamentoDestinacaoRecursoBO(sessionID, identificadorUnidadeGestora);
	}
}
