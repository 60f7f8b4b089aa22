/*
 * Serves remote requests for sub-functions by dispatching on the function name carried in Entrada.
 * Each branch builds a fresh SubFuncaoBO from the entry's session ID and management unit
 * identifier, calls it, and wraps the resulting list in a ListTableRetornoOK. No state is kept
 * between calls. A function name that matches no branch ends in SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.subFuncao;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.tabelabasico.SubFuncao;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

public class SubFuncaoImpl extends SfingeManager
                                          implements IRemoteManager {

    /**
     * Passes the manager name "SubFuncaoManager" to SfingeManager.
     */
    public SubFuncaoImpl() throws RemoteException {
        super("SubFuncaoManager");
    }

    @Override
    public RetornoOK process(Entrada entrada)
                      throws RemoteException,
                             SfingeApplicationException,
                             SfingeBusinessException,
                             SfingeHibernateException {

        String function = entrada.getFunction();
        // equals is called on the received function name, so a null name throws
        // NullPointerException before any branch is tried.
        if (function.equals("SUB_LIST_SUB_FUNCAO")) {
            ListTableRetornoOK retorno = new ListTableRetornoOK();
            List subFuncao = this.getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getSubFuncao();

            retorno.setListResults(subFuncao);

            return retorno;
        }
        else if (function.equals("SUB_LIST_TIPO_SUB_FUNCAO")) {

            // The date string is passed on unchanged; the DAO binds it to both date bounds of its
            // query.
            String strDataCompetencia = entrada.getParameterString("dataCompetencia");

            ListTableRetornoOK retorno = new ListTableRetornoOK();
            List subFuncao = this.getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getTipoSubFuncao(strDataCompetencia);

            retorno.setListResults(subFuncao);

            return retorno;
        }
        else if (function.equals("SUB_GET_SUB_FUNCAO_BY_CODIGO")) {

        	ListTableRetornoOK retorno = new ListTableRetornoOK();
        	SubFuncaoBO bo = this.getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora());

        	String codigo = entrada.getParameterString("codigoSubFuncao");
			List lista = new ArrayList();

        	// Integer.parseInt throws NumberFormatException for a missing or non-numeric code, and
        	// also for values beyond int range even though getChaveUnica takes a long. A valid int
        	// is widened to long.
        	SubFuncao subFuncao = bo.getChaveUnica( Integer.parseInt(codigo) );
			// Whatever the BO returns, including null, becomes the single element of the list.
			lista.add( subFuncao );

        	retorno.setListResults(lista);
        	return retorno;
        }

        // Reached only when none of the three function names matched.
        throw new SfingeApplicationException(1305);
    }

    /**
     * A new BO per request binds it to that request's session and management unit.
     */
    private SubFuncaoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora)  {
        return new SubFuncaoBO(sessionID, identificadorUnidadeGestora);
    }

}
