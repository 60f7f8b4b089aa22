/*
 * Remote entry point that reads the function name from an Entrada request and sends it to a new
 * PassivoContingenteBO built for the request's session ID and managing unit. Inclusion, update and
 * deletion return a RetornoOKPassivoContingente that carries a fixed message code and the bean
 * that was processed. The two list functions return all liabilities of the unit, or those of one
 * law. Any other function name ends in application error 1305.
 */
package br.gov.sc.tce.esfinge.model.application.ldo.passivoContingente;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.PassivoContingente;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKPassivoContingente;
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
 * Classe responsável pelo tratamento dos passivoContingentes.
 */
public class PassivoContingenteImpl extends SfingeManager implements IRemoteManager {

	public PassivoContingenteImpl() throws RemoteException {
		// Passes the manager name to SfingeManager.
		super("PassivoContingenteManager");
	}

	public RetornoOK process(Entrada entrada) throws RemoteException,
			SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {
		// Compared with equals, so a request without a function name throws NullPointerException.
		String function = entrada.getFunction();
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

		if (function.equals("SUB_INCLUIR_PASSIVOCONTINGENTE")) {
			RetornoOKPassivoContingente retorno = new RetornoOKPassivoContingente(1819L);
			// Each request gets its own BO, so no DAO or session is shared between requests.
			retorno.setPassivoContingente(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
					.incluirPassivoContingente((PassivoContingente) entrada.getParameterObject("passivoContingente")));
			return retorno;
		} else if (function.equals("SUB_ALTERAR_PASSIVOCONTINGENTE")) {
			RetornoOKPassivoContingente retorno = new RetornoOKPassivoContingente(1871L);
			retorno.setPassivoContingente(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
					.alterarPassivoContingente((PassivoContingente) entrada.getParameterObject("passivoContingente")));
			return retorno;
		} else if (function.equals("SUB_EXCLUIR_PASSIVOCONTINGENTE")) {
			RetornoOKPassivoContingente retorno = new RetornoOKPassivoContingente(1872L);
			retorno.setPassivoContingente(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
					.excluirPassivoContingente((PassivoContingente) entrada.getParameterObject("passivoContingente")));
			return retorno;
		} else if (function.equals("SUB_LIST_PASSIVO_CONTINGENTE")) {
			// The list of all liabilities of the unit is returned inside a generic
			// ListTableRetornoOK.
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			List list = this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getPassivoContingente();
			retorno.setListResults(list);
			return retorno;
		} else if (function.equals("SUB_LIST_PASSIVO_CONTINGENTE_A")) {
			// Passed to getListPassivoContingente, where it filters by law of guidelines, not by
			// liability id.
			long idLDO = entrada.getParameterLong("IdPassivoContingente");
			RetornoOKPassivoContingente retorno = new RetornoOKPassivoContingente(5L);
			retorno.setListPassivoContingente(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).
					getListPassivoContingente(idLDO));
			return retorno;
		}
		// Reached only when no branch above matched the function name.
		throw new SfingeApplicationException(1305L);
	}

	private PassivoContingenteBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		return new PassivoContingenteBO(sessionID, identificadorUnidadeGestora);
	}
}
