/*
 * Remote entry point for the TipoResponsabilidade table. process reads the requested function name
 * from the Entrada and builds a fresh business object for the caller's session and management
 * unit. It then wraps the returned list in a ListTableRetornoOK.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoResponsabilidade;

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
 * Implementação da Classe {@link TipoResponsabilidadeBO}
 * 
 */
public class TipoResponsabilidadeImpl extends SfingeManager implements
		IRemoteManager {
	public TipoResponsabilidadeImpl() throws RemoteException {
		super("TipoResponsabilidadeManager");
	}

	public RetornoOK process(Entrada entrada) throws RemoteException,
			SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {
		String function = entrada.getFunction();

		// Only this exact function name is handled. Any other value, including one differing only
		// in case, falls through to error 1305, and a null function name fails on equals.
		if (function.equals("SUB_LIST_TIPO_RESPONSABILIDADE")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			// The dates are passed as strings, dataCompetencia first and dataInicioCompetencia
			// second.
			List tipoResponsabilidade = getNewInstanceBO(
					entrada.getSessionID(),
					entrada.getIdentificadorUnidadeGestora())
					.getListaTipoResponsabilidade(
							entrada.getParameterString("dataCompetencia"),
							entrada
									.getParameterString("dataInicioCompetencia"));
			retorno.setListResults(tipoResponsabilidade);
			return retorno;
		}
		throw new SfingeApplicationException(1305);
	}

	/**
	 * A new BO is built on every call, so this class keeps no state between requests.
	 */
	private TipoResponsabilidadeBO getNewInstanceBO(String sessionID,
			int identificadorUnidadeGestora) {

		return new TipoResponsabilidadeBO(sessionID,
				identificadorUnidadeGestora);
	}
}
