/*
 * Remote manager registered as TipoParticipacaoConvenioManager that chooses its work from the
 * request's function name. The single accepted function reads dataCompetencia, gets the matching
 * entries from a newly built TipoParticipacaoConvenioBO, and wraps them in a ListTableRetornoOK.
 * Every other function name fails with SfingeApplicationException code 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoParticipacaoConvenio;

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
 * Main de classe TipoParticipacaoConvenio
 * 
 * General Informations
 * ====================
 * <br/>File........: TipoParticipacaoConvenioImpl
 * <br/>Class.......: TipoParticipacaoConvenioImpl
 * <br/>Suffix......: BIZ
 * <br/>Package.....: br.gov.sc.tce.esfinge.model.tabelabasico.tipoParticipacaoConvenio
 * <br/>Class Patterns
 * <br/>Interface...: br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager 
 * <br/>Class Father: SfingeManager
 */
public class TipoParticipacaoConvenioImpl extends SfingeManager implements
		IRemoteManager {

  /**
   * Creates a new instance of TipoParticipacaoConvenioImpl
   */
  public TipoParticipacaoConvenioImpl() throws RemoteException {
  	super("TipoParticipacaoConvenioManager");
  }

  /**
   * @see br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager#
   *      process(br.gov.sc.tce.esfinge.common.model.beans.Entrada)
   */
  public RetornoOK process(Entrada entrada) throws RemoteException,
  		SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
	// The function name must be non-null, because equals is invoked on it. A missing name raises
	// NullPointerException instead of the 1305 error.
	String function = entrada.getFunction();
	RetornoOK retorno = null;

	if (function.equals("SUB_LIST_TIPO_PARTICIPACAO_CONVENIO")) {
		String strDataCompetencia = entrada.getParameterString("dataCompetencia");
		retorno = new ListTableRetornoOK();
		// The BO is created per request from the session ID and unit identifier in the Entrada,
		// and its list is returned unchanged as the result rows.
		List list = this.getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getTipoParticipacaoConvenio(strDataCompetencia);
		((ListTableRetornoOK)retorno).setListResults(list);
	} else
		throw new SfingeApplicationException(1305);

	return retorno;
  }
  
	/**
	 * Keeps BO creation in one place so each process call gets a BO bound to its own session and
	 * unit.
	 */
	private TipoParticipacaoConvenioBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		return new TipoParticipacaoConvenioBO(sessionID, identificadorUnidadeGestora);
	}

}
