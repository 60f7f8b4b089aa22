/*
 * Serves remote requests for expense-element data by dispatching on the function name carried in
 * an Entrada. Each branch reads its own parameters from the Entrada and creates a new
 * ElementoDespesaBO for the request's session ID and unidade gestora. It then calls one BO method
 * and places the result in a ListTableRetornoOK. No BO is kept between calls, so each request
 * works with its own instance. A function name that matches no branch ends in
 * SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.elementoDespesa;

import br.gov.sc.tce.esfinge.common.interfaces.IElementoDespesa;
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

public class ElementoDespesaImpl extends SfingeManager implements IRemoteManager {

    /**
     * Passes the fixed name "ElementoDespesaManager" to SfingeManager. RemoteException is declared
     * because this is a remote manager object.
     */
    public ElementoDespesaImpl() throws RemoteException {
        super("ElementoDespesaManager");
    }

    /**
     * Função : metodo inicial para o processamento dos metodos de Elemento de Despesa
     */
    @Override
    public RetornoOK process(Entrada pEntrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
        // The function name must be non-null, since every branch calls equals on it. Matching is
        // exact and case-sensitive.
        String function = pEntrada.getFunction();
        if (function.equals("SUB_LIST_ELEMENTO_DESPESA_LC")) {
            // The dataCompetencia text is passed through unchanged, so its format must suit the
            // string-bound date comparison done further down.
            String strDataCompetencia = pEntrada.getParameterString("dataCompetencia");
            ListTableRetornoOK retorno = new ListTableRetornoOK();
            List list = this.getNewInstanceBO(pEntrada.getSessionID(), pEntrada.getIdentificadorUnidadeGestora()).getElementoDespesaLC(strDataCompetencia);
            retorno.setListResults(list);
            return retorno;
        } else if (function.equals("SUB_LIST_ELEMENTO_DESPESA")) {
            String strDataCompetencia = pEntrada.getParameterString("dataCompetencia");
            ListTableRetornoOK retorno = new ListTableRetornoOK();
            List list = this.getNewInstanceBO(pEntrada.getSessionID(), pEntrada.getIdentificadorUnidadeGestora()).getElementoDespesa(strDataCompetencia);
            retorno.setListResults(list);
            return retorno;
        } else if (function.equals("SUB_LIST_ELEMENTO_DESPESA_UG")) {
            String strDataCompetencia = pEntrada.getParameterString("dataCompetencia");
            ListTableRetornoOK retorno = new ListTableRetornoOK();
            List list = this.getNewInstanceBO(pEntrada.getSessionID(), pEntrada.getIdentificadorUnidadeGestora()).getElementoDespesaUG(strDataCompetencia);
            retorno.setListResults(list);
            return retorno;
        }

        else if (function.equals("SUB_LIST_ELEMENTO_DESPESA_POR_COMPETENCIA")) {
            ListTableRetornoOK retorno = new ListTableRetornoOK();
            // This is the only branch taking two parameters, competenciaInicial and
            // competenciaFinal, both read as strings and handed over in that order.
            List list = this.getNewInstanceBO(pEntrada.getSessionID(), pEntrada.getIdentificadorUnidadeGestora()).getElementoDespesaPorCompetencia(pEntrada.getParameterString("competenciaInicial"), pEntrada.getParameterString("competenciaFinal"));
            retorno.setListResults(list);
            return retorno;
        } else if (function.equals("SUB_LIST_TODOS_ELEMENTO_DESPESA")) {
            ListTableRetornoOK retorno = new ListTableRetornoOK();
            // Needs no parameter from the Entrada apart from the session and unidade gestora used
            // to build the BO.
            List list = this.getNewInstanceBO(pEntrada.getSessionID(), pEntrada.getIdentificadorUnidadeGestora()).getListElementoDespesa();
            retorno.setListResults(list);
            return retorno;
        } else if (function.equals("SUB_LIST_ELEMENTO_DESPESA_EMPENHO")) {
            String strDataCompetencia = pEntrada.getParameterString("dataCompetencia");
            ListTableRetornoOK retorno = new ListTableRetornoOK();
            List list = this.getNewInstanceBO(pEntrada.getSessionID(), pEntrada.getIdentificadorUnidadeGestora()).getElementoDespesaEmpenho(strDataCompetencia);
            retorno.setListResults(list);
            return retorno;
        } else if (function.equals("SUB_GET_ELEMENTO_DESPESA")) {
            ListTableRetornoOK retorno = new ListTableRetornoOK();
            // idElementoDespesa must be an integer string. A missing or non-numeric value makes
            // Integer.parseInt throw NumberFormatException, which is not caught here.
            IElementoDespesa ed = this.getNewInstanceBO(pEntrada.getSessionID(), pEntrada.getIdentificadorUnidadeGestora()).getChaveUnica(Integer.parseInt(pEntrada.getParameterString("idElementoDespesa")));
            List list = new ArrayList();
            // The single result is wrapped in a one-element list, so callers read this lookup the
            // same way as the list branches, even when the element is null.
            list.add(ed);
            retorno.setListResults(list);
            return retorno;
        } else if (function.equals("SUB_LIST_ELEMENTO_DESPESA_NOT_COD_ZERO")) {
            String strDataCompetencia = pEntrada.getParameterString("dataCompetencia");
            ListTableRetornoOK retorno = new ListTableRetornoOK();
            List list = this.getNewInstanceBO(pEntrada.getSessionID(), pEntrada.getIdentificadorUnidadeGestora()).getElementoDespesaNotCodigo0(strDataCompetencia);
            retorno.setListResults(list);
            return retorno;
        } else {
            // Reached only when the function name matches none of the eight supported names.
            throw new SfingeApplicationException(1305);
        }
    }

    /**
     * Função : cria uma nova instancia da classe processadora de elemento de despesa
     */
    private ElementoDespesaBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
        // A new BO is built on every call, tied to the session ID and unidade gestora of the
        // current request.
        return new ElementoDespesaBO(sessionID, identificadorUnidadeGestora);
    }
}
