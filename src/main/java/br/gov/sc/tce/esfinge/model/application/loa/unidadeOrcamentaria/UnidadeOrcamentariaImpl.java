/*
 * Serves remote requests by dispatching on the function name carried in Entrada. Each call builds
 * a new UnidadeOrcamentariaBO from the request's session ID and unidade gestora. Each branch reads
 * its parameters from Entrada, calls one BO method, and packs the result into a RetornoOK subtype.
 * Single records and most lists go in RetornoOKUnidadeOrcamentaria, and table-style lists go in
 * ListTableRetornoOK. A function name matched by no branch ends in SfingeApplicationException
 * 1305.
 */
package br.gov.sc.tce.esfinge.model.application.loa.unidadeOrcamentaria;

import br.gov.sc.tce.esfinge.common.application.loa.beans.RetornoOKUnidadeOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.loa.beans.UnidadeOrcamentaria;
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

public class UnidadeOrcamentariaImpl extends SfingeManager implements IRemoteManager {
  public UnidadeOrcamentariaImpl() throws RemoteException {
    // Passes the manager name "UnidadeOrcamentariaManager" to SfingeManager.
    super("UnidadeOrcamentariaManager");
  }

  @Override
  public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
    // The string is compared with equals on itself, so a request without a function name raises a
    // NullPointerException before any branch runs.
    final String function = entrada.getFunction();
    int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();
    if (function.equals("SUB_INCLUIR_UNIDADEORCAMENTARIA")) {
      final UnidadeOrcamentaria unidadeOrcamentaria = (UnidadeOrcamentaria) entrada.getParameterObject("unidadeOrcamentaria");
      // Each operation gets its own code in the response constructor: 2502 for insert, 2532 for
      // update, 2533 for delete, and 5 for the listing branches.
      final RetornoOKUnidadeOrcamentaria retorno = new RetornoOKUnidadeOrcamentaria(2502);
      retorno.setUnidadeOrcamentaria(this.getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).incluirUnidadeOrcamentaria(unidadeOrcamentaria));
      return retorno;
    }
    else if (function.equals("SUB_ALTERAR_UNIDADEORCAMENTARIA")) {
      final UnidadeOrcamentaria unidadeOrcamentaria = (UnidadeOrcamentaria) entrada.getParameterObject("unidadeOrcamentaria");
      final RetornoOKUnidadeOrcamentaria retorno = new RetornoOKUnidadeOrcamentaria(2532);
      retorno.setUnidadeOrcamentaria(this.getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).alterarUnidadeOrcamentaria(unidadeOrcamentaria));
      return retorno;
    }
    else if (function.equals("SUB_EXCLUIR_UNIDADEORCAMENTARIA")) {
      // Only the code 2533 is returned to the caller. The true flag is passed to the BO as given.
      this.getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).excluirUnidadeOrcamentaria((UnidadeOrcamentaria) entrada.getParameterObject("unidadeOrcamentaria"), true);
      return new RetornoOKUnidadeOrcamentaria(2533);
    }
    else if (function.equals("SUB_LIST_UNIDADE_ORCAMENTARIA")) {
      final RetornoOKUnidadeOrcamentaria retorno = new RetornoOKUnidadeOrcamentaria(5);
      // Takes no filter argument, because the BO is already bound to the request's unidade
      // gestora.
      final List list = this.getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).getUnidadeOrcamentaria();
      retorno.setListUnidadeOrcamentaria(list);
      return retorno;
    }
    else if (function.equals("SUB_LIST_ORCAMENTO_UNIDADEORCAMENTARIA")) {
      final long idOrcamento = entrada.getParameterLong("idOrcamento");
      final RetornoOKUnidadeOrcamentaria retorno = new RetornoOKUnidadeOrcamentaria(5);
      final List unidadeOrcamentaria = this.getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).getListUnidadeOrcamentaria(idOrcamento);
      retorno.setListUnidadeOrcamentaria(unidadeOrcamentaria);
      return retorno;
    }
    else if (function.equals("SUB_LIST_UNIDADEORCAMENTARIA_EXECUTORA")) {
      // Makes the same BO call as SUB_LIST_ORCAMENTO_UNIDADEORCAMENTARIA but returns the list in a
      // ListTableRetornoOK.
      final long idOrcamento = entrada.getParameterLong("idOrcamento");
      final ListTableRetornoOK retorno = new ListTableRetornoOK();
      final List unidadeOrcamentaria = this.getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).getListUnidadeOrcamentaria(idOrcamento);
      retorno.setListResults(unidadeOrcamentaria);
      return retorno;
    }
    else if (function.equals("SUB_ORCAMENTO_UNIDADEORCAMENTARIA")) {
      // Matches the SUB_LIST_UNIDADEORCAMENTARIA_EXECUTORA branch exactly, under a second function
      // name.
      final long idOrcamento = entrada.getParameterLong("idOrcamento");
      final ListTableRetornoOK retorno = new ListTableRetornoOK();
      final List unidadeOrcamentaria = this.getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).getListUnidadeOrcamentaria(idOrcamento);
      retorno.setListResults(unidadeOrcamentaria);
      return retorno;
    }
    else if (function.equals("SUB_GET_UNIDADE_ORCAMENTARIA_ID")) {
      final ListTableRetornoOK retorno = new ListTableRetornoOK();
      // The BO result is a list of at most one element, returned in table form.
      final List unidadeOrcamentaria = this.getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).getUnidadeOrcamentariaId(entrada.getParameterLong("idUnidadeOrcamentaria"));
      retorno.setListResults(unidadeOrcamentaria);
      return retorno;
    }
    else if (function.equals("SUB_RELACIONAMENTO_UNIDADEORCAMENTARIA")) {
      final UnidadeOrcamentaria unidade = (UnidadeOrcamentaria) entrada.getParameterObject("unidadeOrcamentaria");
      final RetornoOKUnidadeOrcamentaria retorno = new RetornoOKUnidadeOrcamentaria(5);
      // Sends back the value of countRelacionamentos for the given unit, placed in the
      // relacionamento field of the response.
      retorno.setRelacionamentoUnidadeOrcamentaria(this.getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).countRelacionamentos(unidade));
      return retorno;
    }
    throw new SfingeApplicationException(1305);
  }

  /**
   * A new BO is built for every request and never reused, so no session or unidade gestora carries
   * over between calls.
   */
  private UnidadeOrcamentariaBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
    return new UnidadeOrcamentariaBO(sessionID, identificadorUnidadeGestora);
  }

}
