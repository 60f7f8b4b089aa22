/*
 * Serves remote requests for natureza de despesa groups. process reads the function name from the
 * Entrada and runs the matching branch. Each branch reads its own named parameters, asks a fresh
 * GrupoNaturezaDespesaBO built for the caller's session and unidade gestora for the data, and
 * wraps the result in a ListTableRetornoOK. Any unknown function name ends in
 * SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.grupoNaturezaDespesa;

import br.gov.sc.tce.esfinge.common.interfaces.IGrupoNaturezaDespesa;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

public class GrupoNaturezaDespesaImpl extends SfingeManager implements IRemoteManager{

    /**
     * Construtor da classe
     * 
     * @throws RemoteException
     *             Exceção do protocolo remoto RMI.
     */
    public GrupoNaturezaDespesaImpl() throws RemoteException {
	// Passes the manager name GrupoNaturezaDespesaManager to SfingeManager.
	super("GrupoNaturezaDespesaManager");
    }

    /**
     * Realiza o processamento da transação.
     * 
     * @param entrada
     *            Objeto de entrada Entrada.
     * @return Objeto de RetornoOK, encapsulando resultado do processamento.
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

	// equals is called on function, so an Entrada without a function name throws
	// NullPointerException before any branch runs.
	String function = entrada.getFunction();
	// This branch calls getGrupoNaturezaLC, a different BO method from the one used by
	// SUB_LIST_GRUPO_NATUREZA below, although both take only dataCompetencia.
	if (function.equals("SUB_LIST_GRUPO_NATUREZA_LC")) {

	    String strDataCompetencia = entrada
		    .getParameterString("dataCompetencia");
	    ListTableRetornoOK retorno = new ListTableRetornoOK();
	    List list = this.getNewInstanceBO(entrada.getSessionID(),
		    entrada.getIdentificadorUnidadeGestora())
		    .getGrupoNaturezaLC(strDataCompetencia);
	    retorno.setListResults(list);
	    return retorno;
	}else if(function.equals("SUB_LIST_GRUPO_NATUREZA")){
		
		String strDataCompetencia = entrada.getParameterString("dataCompetencia");
		ListTableRetornoOK retorno = new ListTableRetornoOK();
		List list = this.getNewInstanceBO(entrada.getSessionID(),
				entrada.getIdentificadorUnidadeGestora()).getGrupoNatureza(
				strDataCompetencia);
		retorno.setListResults(list);
		return retorno;
		
	}else if(function.equals("SUB_LIST_GRUPO_NATUREZA_POR_COMPETENCIA")){
		
		// Both period bounds are passed to the BO as read; in the DAO query of the same name,
		// competenciaInicial is bound twice and competenciaFinal once.
		ListTableRetornoOK retorno = new ListTableRetornoOK();
		String competenciaInicial = entrada.getParameterString("competenciaInicial");
		String competenciaFinal = entrada.getParameterString("competenciaFinal");
		List list = this.getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getGrupoNaturezaPorCompetencia(competenciaInicial, competenciaFinal);
		retorno.setListResults(list);
		return retorno;
		
	}else if(function.equals("SUB_GET_GRUPO_NATUREZA")){
	    
	    ListTableRetornoOK retorno = new ListTableRetornoOK();
	    IGrupoNaturezaDespesa gnd = this.getNewInstanceBO(
		    entrada.getSessionID(),
		    entrada.getIdentificadorUnidadeGestora()).getChaveUnica(
		    Integer.parseInt(entrada.getParameterString("idGrupoNaturezaDespesa")));
        // The single result is put in a one-element list so the reply has the same shape as the
        // list branches; whatever getChaveUnica returns, null included, becomes that element.
        List list = new ArrayList();
        list.add(gnd);
        retorno.setListResults(list);
	    return retorno;
	    
	} else {
	    throw new SfingeApplicationException(1305);
	}
    }

    /**
     * Retorna o BO do Grupo de Natureza de Despesa.
     * 
     * @param sessionID
     *            ID da sessão.
     * @param identificadorUnidadeGestora
     *            Identificador da unidade gestora.
     * @return O BO do Grupo de Natureza de Despesa.
     */
    private GrupoNaturezaDespesaBO getNewInstanceBO(String sessionID,
	    int identificadorUnidadeGestora) {
	// A new BO is built on every call, and this class has no fields, so no state carries over
	// between requests.
	return new GrupoNaturezaDespesaBO(sessionID,
		identificadorUnidadeGestora);
    }

}
