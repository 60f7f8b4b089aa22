/*
 * Acts as the remote entry point for PPA maintenance. Each Entrada is routed by its function
 * string to one method of a new IdPPABO built from the request's session ID and unit id. Each
 * branch reads its named parameters from the Entrada, calls the business object once, and wraps
 * the result in a RetornoOKIdPPA or ListTableRetornoOK that carries a numeric code. A function
 * name that matches no branch raises a SfingeApplicationException with code 1305.
 */
package br.gov.sc.tce.esfinge.model.application.ppa.idPPA;

import br.gov.sc.tce.esfinge.common.application.ppa.beans.PlanoPluriAnual;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.RetornoOKIdPPA;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.List;

/**
 * Classe que acessa o Business Object IdPPABO, responsável pela a manutenção do PPA (Plano Pluri-Anual).
 */
public class IdPPAImpl extends SfingeManager implements IRemoteManager {

    /**
     * Construtor da IdPPA.
     * 
     * @throws RemoteException RemoteException.
     */
    public IdPPAImpl() throws RemoteException {
        // Passes this manager's registration name to SfingeManager.
        super("IdPPAManager");
    }

    /*
     * (non-Javadoc)
     * 
     * @see br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager#process(br.gov.sc.tce.esfinge.common.model.beans.Entrada)
     */
    @Override
    public RetornoOK process(final Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException,
            SfingeHibernateException {

        // The function string selects the branch by exact, case-sensitive comparison; a null
        // function would throw NullPointerException at the first equals call.
        final String function = entrada.getFunction();
        final int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

        if (function.equals("SUB_LIST_TEXTOJURIDICO")) {

            ListTableRetornoOK retorno = new ListTableRetornoOK();
            // The list of legal texts is returned as table results without a code, unlike the
            // RetornoOKIdPPA branches.
            final List leis = this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getLeis();
            retorno.setListResults(leis);

            return retorno;

        } else if (function.equals("SUB_LIST_TEXTOJURIDICO_PPA")) {

            ListTableRetornoOK retorno = new ListTableRetornoOK();
            // Reads numCompetencia as a long parameter and forwards only that, since the unit is
            // already part of the business object.
            final List leis = this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getLeisPPA(
                            entrada.getParameterLong("numCompetencia"));
            retorno.setListResults(leis);

            return retorno;

        } else if (function.equals("SUB_IDPPA_INCLUIR")) {

            RetornoOKIdPPA retorno = new RetornoOKIdPPA(1209);
            // The plan and its legal text come in under the keys cadIdPpa and TextoJur, and the
            // plan the business object returns is sent back to the client.
            retorno.setPPA(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).incluirPPA(
                            (PlanoPluriAnual) entrada.getParameterObject("cadIdPpa"), (TextoJuridico) entrada.getParameterObject("TextoJur")));

            return retorno;

        } else if (function.equals("SUB_PRI_LIST_PPA")) {

            RetornoOKIdPPA retorno = new RetornoOKIdPPA(5);
            retorno.setListPPA(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListPpaPorEnte(
                            entrada.getParameterLong("IdEnte")));

            return retorno;

        } else if (function.equals("SUB_IDPPA_REMOVER")) {

            // Passes the PPA object together with the literal flag true to the business object's
            // removePPA.
            this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).removePPA((PlanoPluriAnual) entrada.getParameterObject("PPA"),
                            true);

            return (new RetornoOKIdPPA(1212));

        } else if (function.equals("SUB_IDPPA_ALTERAR")) {

            PlanoPluriAnual ppa = (PlanoPluriAnual) entrada.getParameterObject("PPA");
            // The id of the legal text linked before the edit is passed along with the edited
            // plan.
            final long idTextoJuridicoAnterior = entrada.getParameterLong("idTextoJuridicoAnterior");

            this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).alteraPPA(ppa, idTextoJuridicoAnterior);

            RetornoOKIdPPA retorno = new RetornoOKIdPPA(1213);
            // Returns the same plan object the client sent, not one reloaded from the database.
            retorno.setPPA(ppa);

            return retorno;

        } else if (function.equals("SUB_PPA_VIGENTE")) {

            RetornoOKIdPPA retorno = new RetornoOKIdPPA(5);
            // The competence year is read as an int and passed on; the plan in the response may be
            // null if the business object finds none.
            retorno.setPPA(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getPPAVigente(
                            entrada.getParameterInt("anoCompetencia")));

            return retorno;

        } else if (function.equals("SUB_PPA_POR_IDENTIFICADOR")) {

            RetornoOKIdPPA retorno = new RetornoOKIdPPA(5);
            // The plan id is read as an int parameter under the key idPPA.
            retorno.setPPA(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getPPAPorIdentificador(
                            entrada.getParameterInt("idPPA")));

            return retorno;

        } else if (function.equals("SUB_MAP_RELACIONAMENTO_PPA")) {

            final PlanoPluriAnual ppa = (PlanoPluriAnual) entrada.getParameterObject("PPA");
            RetornoOKIdPPA retorno = new RetornoOKIdPPA(5);
            // The relationship counts computed by the business object for the given plan are
            // attached to the response.
            retorno.setRelacionamentoPPA(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).countRelacionamentos(ppa));

            return retorno;

        } else {
            // Reached for any function name not matched above.
            throw new SfingeApplicationException(1305);
        }

    }

    /**
     * Método responsável por devolver uma instância da BO.
     * 
     * @param sessionID sessionID.
     * @param identificadorUnidadeGestora identificador da unidade gestora.
     * @return IdPPABO
     */
    private IdPPABO getNewInstanceBO(final String sessionID, final int identificadorUnidadeGestora) {
        // A new business object is created for every request, so no state carries over between
        // calls.
        return new IdPPABO(sessionID, identificadorUnidadeGestora);
    }

}
