/*
 * Handles remote requests about indicadores de uso. process picks a branch by the function name in
 * the Entrada. It then asks a fresh IndicadorUsoBO, bound to the caller's session and unidade
 * gestora, for the data and returns it inside a ListTableRetornoOK. Unknown function names raise
 * SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.indicadorUso;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.tabelabasico.IndicadorUso;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

public class IndicadorUsoImpl extends SfingeManager implements IRemoteManager {

    /**
     * Construtor da classe.
     * 
     * @throws RemoteException
     *             Exeção do protocolo remoto RMI.
     */
    public IndicadorUsoImpl() throws RemoteException {
	// Passes the manager name IndicadorUsoManager to SfingeManager.
	super("IndicadorUsoManager");
    }

    /**
     * Realiza o processamento da transação.
     * 
     * @param entrada
     *            Objeto com os dados referente a função a ser executada pelo
     *            servidor.
     * @return Retorno
     * @throws RemoteException
     *             Exceção do protocolo remoto RMI.
     * @throws SfingeApplicationException
     *             Exceção de aplicação.
     * @throws SfingeBusinessException
     *             Exceção de regra de negócio.
     * @throws SfingeHibernateException
     *             Exceção interna do hibernate.
     */
    @Override
    public RetornoOK process(Entrada entrada) throws RemoteException,
	    SfingeApplicationException, SfingeBusinessException,
	    SfingeHibernateException {

	String function = entrada.getFunction();

	// An Entrada with no function name makes this equals call throw NullPointerException.
	if (function.equals("SUB_LIST_INDICADOR_USO")) {

	    String strDataCompetencia = entrada
		    .getParameterString("dataCompetencia");
	    ListTableRetornoOK retorno = new ListTableRetornoOK();
	    List list = this.getNewInstanceBO(entrada.getSessionID(),
		    entrada.getIdentificadorUnidadeGestora())
		    .getIndicadorUso(strDataCompetencia);
	    retorno.setListResults(list);
	    return retorno;

	} else if (function.equals("SUB_LIST_INDICADOR_USO_POR_COMPETENCIA")) {
		ListTableRetornoOK retorno = new ListTableRetornoOK();
		// Both period bounds are forwarded to the BO's listIndicadorUso as read, without parsing
		// or checking.
		retorno.setListResults(this.getNewInstanceBO(entrada.getSessionID(),
				entrada.getIdentificadorUnidadeGestora()).listIndicadorUso(
						entrada.getParameterString("competenciaInicial"),
						entrada.getParameterString("competenciaFinal")));
		return retorno;
	} else if(function.equals("SUB_GET_INDICADOR_USO_BY_CODIGO")){
	    ListTableRetornoOK retorno = new ListTableRetornoOK();
	    IndicadorUsoBO bo = this.getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora());
	    // The code arrives under the key codigoIdUso; Integer.parseInt below throws
	    // NumberFormatException if the value is null or non-numeric.
	    String codigo = entrada.getParameterString("codigoIdUso");
	    List lista = new ArrayList();
	    // Only the code is passed, with no competence date. The result, even if null, becomes the
	    // list's single element so the reply keeps the list shape.
	    IndicadorUso indicadorUso = bo.getChaveUnica(Integer.parseInt(codigo));
	    lista.add(indicadorUso);
	    retorno.setListResults(lista);
	    return retorno;
	} else {
	    throw new SfingeApplicationException(1305);
	}
    }

    /**
     * Retorna o BO do IndicadorUso.
     * 
     * @param sessionID
     *            ID da sessao.
     * @param uge
     *            Unidade Gestora Executora.
     * @return BO do IndicadorUso.
     */
    private IndicadorUsoBO getNewInstanceBO(String sessionID, int uge) {
	// Each request gets its own BO, built from the session ID and unidade gestora; the manager
	// holds no fields of its own.
	return new IndicadorUsoBO(sessionID, uge);
    }
}
