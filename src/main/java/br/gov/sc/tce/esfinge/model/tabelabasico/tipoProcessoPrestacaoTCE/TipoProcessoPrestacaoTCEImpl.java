/*
 * Serves remote requests for process types by dispatching on the function name in Entrada. For
 * SUB_LIST_TIPO_PROCESSO_PRESTACAO_TCE it reads the competence start and end dates, codigoSelect
 * and codigoTipoProcesso from the request. It hands them to a freshly built
 * TipoProcessoPrestacaoTCEBO and wraps the resulting list in a ListTableRetornoOK. Any other
 * function name is rejected with SfingeApplicationException code 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoProcessoPrestacaoTCE;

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

/**
 * Implementação do Manager da TipoProcessoPrestacaoTCE
 * 
 */
public class TipoProcessoPrestacaoTCEImpl extends SfingeManager implements IRemoteManager {

	/**
	 * seqID das classes serializadas
	 */
	private static final long serialVersionUID = 1L; // $NA$

	/**
	 * Métoodo construtor
	 * @throws RemoteException
	 */
	public TipoProcessoPrestacaoTCEImpl() throws RemoteException {
		super("TipoProcessoPrestacaoTCEManager"); // $N$
    }

	/**
	 * Processa a operação solicitada
	 *
	 * @param entrada com informação necessárias para a execução
	 * @return RetornoOK com o retorno da operação, a Classe com informação de resposta
	 * @throws RemoteException
	 * @throws SfingeApplicationException, Classe de exceção geral da Aplicação
	 */
	@Override
	public RetornoOK process(Entrada entrada)
		throws RemoteException,  SfingeApplicationException , SfingeBusinessException, SfingeHibernateException { // $NA$
		
		String function = entrada.getFunction(); // $N$
		// Only this exact function name is handled; the comparison is case-sensitive, so any
		// variant falls through to the 1305 branch.
		if (function.equals("SUB_LIST_TIPO_PROCESSO_PRESTACAO_TCE")) {

	        ListTableRetornoOK retorno = new ListTableRetornoOK(); // $N$

	        // Each request builds its own BO from the request's session ID and unit identifier, so
	        // no BO state carries over between calls.
	        List lstTipoProcesso = getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getLstTipoProcesso(
	                                entrada.getParameterString("dataCompetenciaIni"), entrada.getParameterString("dataCompetenciaFim"),
	                                entrada.getParameterInt("codigoSelect"),entrada.getParameterLong("codigoTipoProcesso")); // $N$

	        retorno.setListResults(lstTipoProcesso); // $N$

	        return retorno; // $N$
	    }
	    else // $N$
	    {
	       
	        throw new SfingeApplicationException(1305L); // $N$

		}
	}

	/**
	 * Creates a new BO on every call; nothing is cached in this manager.
	 */
	private TipoProcessoPrestacaoTCEBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		return new TipoProcessoPrestacaoTCEBO(sessionID,identificadorUnidadeGestora);
	}
}
