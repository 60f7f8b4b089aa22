/*
 * Dispatches remote requests for asset disposals. process reads the function name and unit
 * identifier from the Entrada, creates a new AlienacaoBemBO bound to the request's session and
 * unit, and calls the matching operation. Inclusion, change and deletion return the processed bean
 * in a RetornoOKAlienacaoBem with codes 1525, 1581 and 1582; listing returns the found list with
 * code 5. Any other function name raises SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.application.ldo.alienacaoBem;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.AlienacaoBem;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKAlienacaoBem;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class AlienacaoBemImpl extends SfingeManager implements IRemoteManager {

    public AlienacaoBemImpl() throws RemoteException {
        super("AlienacaoBemManager");
    }

    public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {

        String function = entrada.getFunction();

        int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

        if (function.equals("SUB_INCLUIR_ALIENACAOBEM")) {

            RetornoOKAlienacaoBem retorno = new RetornoOKAlienacaoBem(1525L);

            // A value under the key alienacaoBem that is not an AlienacaoBem fails this cast with
            // ClassCastException before the BO runs.
            retorno.setAlienacaoBem(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).incluirAlienacaoBem((AlienacaoBem) entrada.getParameterObject("alienacaoBem")));

            return retorno;
        }

        if (function.equals("SUB_ALTERAR_ALIENACAOBEM")) {

            RetornoOKAlienacaoBem retorno = new RetornoOKAlienacaoBem(1581L);

            retorno.setAlienacaoBem(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).alterarAlienacaoBem((AlienacaoBem) entrada.getParameterObject("alienacaoBem")));

            return retorno;
        }

        if (function.equals("SUB_EXCLUIR_ALIENACAOBEM")) {

            RetornoOKAlienacaoBem retorno = new RetornoOKAlienacaoBem(1582L);

            retorno.setAlienacaoBem(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).excluirAlienacaoBem((AlienacaoBem) entrada.getParameterObject("alienacaoBem")));

            return retorno;
        }

        if (function.equals("SUB_LIST_ALIENACAO_BEM")) {

            // The parameter key is IdAlienacaoBem with a capital I. The BO matches its value
            // against the LDO identifier, so this lists the disposals of one LDO.
            long idLDO = entrada.getParameterLong("IdAlienacaoBem");

            RetornoOKAlienacaoBem retorno = new RetornoOKAlienacaoBem(5L);

            retorno.setListAlienacaoBem(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListAlienacaoBem(idLDO));

            return retorno;
        }

        throw new SfingeApplicationException(1305L);
    }

    /**
     * A new BO per request means its lazily created DAO is never shared between calls.
     */
    private AlienacaoBemBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
        return new AlienacaoBemBO(sessionID, identificadorUnidadeGestora);
    }
}
