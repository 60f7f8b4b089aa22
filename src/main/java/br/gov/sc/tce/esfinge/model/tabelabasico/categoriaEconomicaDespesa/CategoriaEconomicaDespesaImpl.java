/*
 * Serves remote requests for expense economic categories by choosing a branch from the function
 * name in Entrada. Each branch reads its parameters from Entrada by name, builds a new
 * CategoriaEconomicaDespesaBO from the session ID and management unit identifier, and puts the
 * result list into a ListTableRetornoOK. No state is kept between calls, because the BO is created
 * again for every request. A function name that matches no branch ends with
 * SfingeApplicationException code 1303.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.categoriaEconomicaDespesa;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.tabelabasico.CategoriaEconomicaDespesa;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

public class CategoriaEconomicaDespesaImpl  extends SfingeManager implements IRemoteManager{

    public CategoriaEconomicaDespesaImpl() throws RemoteException{
        super("CategoriaEconomicaDespesaManager");
    }

    @Override
    public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException,SfingeHibernateException {
        List list;
        ListTableRetornoOK retorno;
        String strDataCompetencia;
        // The name is compared with equals on the value itself, so a null function throws
        // NullPointerException before any branch runs.
        String function = entrada.getFunction();
        // Reads the same dataCompetencia parameter as the next branch but calls the BO's
        // getCategoriaEconomicaLC variant.
        if(function.equals("SUB_LIST_CATEGORIA_ECONOMICA_LC")){
            strDataCompetencia = entrada.getParameterString("dataCompetencia");
            retorno = new ListTableRetornoOK();
            list = getNewInstanceBO(entrada.getSessionID(),entrada.getIdentificadorUnidadeGestora()).getCategoriaEconomicaLC(strDataCompetencia);
            retorno.setListResults(list);
            return retorno;
        }
        else if(function.equals("SUB_LIST_CATEGORIA_ECONOMICA")){
            strDataCompetencia = entrada.getParameterString("dataCompetencia");
            retorno = new ListTableRetornoOK();
            list = getNewInstanceBO(entrada.getSessionID(),entrada.getIdentificadorUnidadeGestora()).getCategoriaEconomica(strDataCompetencia);
            retorno.setListResults(list);
            return retorno;
        }
        else if(function.equals("SUB_LIST_CATEGORIA_ECONOMICA_POR_COMPETENCIA")){
            retorno   =  new ListTableRetornoOK();
            // competenciaInicial and competenciaFinal are passed in that order and become the
            // start and end of the range query.
            list = getNewInstanceBO(entrada.getSessionID(),entrada.getIdentificadorUnidadeGestora()).getCategoriaEconomicaPorCompetencia(entrada.getParameterString("competenciaInicial"),entrada.getParameterString("competenciaFinal"));
            retorno.setListResults(list);
            return retorno;

        }
        else if(function.equals("SUB_GET_CATEGORIA_ECONOMICA_BY_CODIGO")){
            retorno = new ListTableRetornoOK();
            CategoriaEconomicaDespesaBO bo = getNewInstanceBO(entrada.getSessionID(),entrada.getIdentificadorUnidadeGestora());
            // The code arrives as a string and is parsed with Integer.parseInt, so "12" becomes
            // 12, while a missing or non-numeric value throws NumberFormatException.
            String codigo = entrada.getParameterString("codigoCategoriaEconomica");
            list = new ArrayList();
            CategoriaEconomicaDespesa ced = bo.getChaveUnica(Integer.parseInt(codigo));
            // When no category has the code, ced is null, and the list holds one null element
            // rather than being empty.
            list.add(ced);
            retorno.setListResults(list);
            return retorno;

        }
        else{
            throw new SfingeApplicationException(1303L);
        }
    }

    /**
     * A new BO is built on every call from the request's session ID and unit identifier.
     */
    private CategoriaEconomicaDespesaBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
        return new CategoriaEconomicaDespesaBO(sessionID,identificadorUnidadeGestora);
    }

}
