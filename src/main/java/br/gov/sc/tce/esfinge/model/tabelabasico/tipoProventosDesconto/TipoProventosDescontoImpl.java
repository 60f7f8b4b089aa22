/*
 * Serves remote requests for TipoProventosDesconto by dispatching on the function name in Entrada.
 * SUB_LIST_PROVENTOS_DESCONTO reads the dataCompetencia parameter, passes it to a newly built
 * TipoProventosDescontoBO and returns the list inside a ListTableRetornoOK. Every other function
 * name raises SfingeApplicationException code 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoProventosDesconto;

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
 * Implementação do Manager de TipoProventosDesconto
 *  
 */
public class TipoProventosDescontoImpl extends SfingeManager implements IRemoteManager { // $N$

    /**
     * Método construtor
     * 
     * @throws RemoteException
     */
    public TipoProventosDescontoImpl() throws RemoteException { // $N$
        super("TipoProventosDescontoManager"); // $N$
    }

    /**
     * Processa a operação solicitada
     * 
     * @param entrada
     *          Entrada com informação necessárias para a execução
     * @return RetornoOK com o retorno da operação, a Classe com
     *         informação de resposta
     * @throws RemoteException
     * @throws SfingeApplicationException,
     *           Classe de exceção geral da Aplicação
     */
    @Override
    public RetornoOK process(Entrada entrada) throws RemoteException,
            SfingeApplicationException, SfingeBusinessException,
            SfingeHibernateException { // $N$

        String function = entrada.getFunction(); // $N$
            // The function name must match exactly and case-sensitively; anything else goes to the
            // 1305 branch.
            if (function.equals("SUB_LIST_PROVENTOS_DESCONTO")) {

            ListTableRetornoOK retorno = new ListTableRetornoOK(); // $N$

            // The BO is created from the request's session ID and unit identifier, and the
            // competence date reaches it as the raw string from the request.
            List list = getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getListTipoProventosDesconto(
                            entrada.getParameterString("dataCompetencia")); // $N$

            retorno.setListResults(list); // $N$

            return retorno; // $N$

        } else { // $N$

            throw new SfingeApplicationException(1305L); // $N$

        }
    }

	/**
	 * A fresh BO per request means no state is kept between calls on this manager.
	 */
	private TipoProventosDescontoBO getNewInstanceBO(String sessionID,int identificadorUnidadeGestora){
		return new TipoProventosDescontoBO(sessionID, identificadorUnidadeGestora);
	}
   
}
