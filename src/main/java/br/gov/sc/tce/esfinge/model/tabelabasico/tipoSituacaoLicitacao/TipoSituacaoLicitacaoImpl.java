/*
 * Remote entry point for the TipoSituacaoLicitacao table. It dispatches on the Entrada's function
 * name to either the list by competence date or the lookup by code. Each call builds a new
 * business object for the caller's session and management unit and returns its result inside a
 * ListTableRetornoOK.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoSituacaoLicitacao;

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

/**
 * Implementação da Classe {@link TipoSituacaoLicitacaoBO}
 *
 */
public class TipoSituacaoLicitacaoImpl extends SfingeManager
    implements IRemoteManager {
    private static final long serialVersionUID = -2796027516415713051L;

    public TipoSituacaoLicitacaoImpl() throws RemoteException {
        super("TipoSituacaoLicitacaoManager");
    }

    public RetornoOK process(Entrada entrada)
        throws RemoteException, SfingeApplicationException,
            SfingeBusinessException, SfingeHibernateException {
        String function = entrada.getFunction();

        if (function.equals("SUB_LIST_TIPO_SITUACAO_LICITACAO")) {
            // The list branch reads the single dataCompetencia parameter and passes it on as the
            // only date.
            String strDataCompetencia = entrada.getParameterString(
                    "dataCompetencia");
            ListTableRetornoOK retorno = new ListTableRetornoOK();
            List list = getNewInstanceBO(entrada.getSessionID(),
                    entrada.getIdentificadorUnidadeGestora())
                .getTipoSituacaoLicitacao(strDataCompetencia);

            retorno.setListResults(list);

            return retorno;
        } else if (function.equals("SUB_TIPO_SITUACAO_LICITACAO_CHAVEUNICA")) {
            ListTableRetornoOK retorno = new ListTableRetornoOK();
            // The single object is wrapped in a one-element list so both branches return the same
            // ListTableRetornoOK shape. Whatever the lookup returns, null included, becomes that
            // list's only element.
            List lst = new ArrayList();

            // The code is read from the parameter named codigoTipoOrigemPrecatorio, so a client
            // must send it under that name for this function.
            lst.add(getNewInstanceBO(entrada.getSessionID(),
                    entrada.getIdentificadorUnidadeGestora()).getChaveUnica(entrada.getParameterInt(
                        "codigoTipoOrigemPrecatorio")));

            retorno.setListResults(lst);

            return retorno;
        }

        // Any unmatched function name, in either branch's absence, ends here with error 1305.
        throw new SfingeApplicationException(1305);
    }

    private TipoSituacaoLicitacaoBO getNewInstanceBO(String sessionID,
        int identificadorUnidadeGestora) {
        return new TipoSituacaoLicitacaoBO(sessionID,
            identificadorUnidadeGestora);
    }
}
