/*
 * Serves the renúncia de receita / aumento de despesa screens: process reads the function name and
 * the unidade gestora from the Entrada, builds a new BO for the request's session and calls the
 * matching BO method. Write results carry the bean in a RetornoOKRenunciaReceitaAumentoDespesa
 * with a per-operation code; an unknown function raises application error 1305.
 */
package br.gov.sc.tce.esfinge.model.application.ldo.renunciaReceitaAumentoDespesa;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.RenunciaReceitaAumentoDespesa;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKRenunciaReceitaAumentoDespesa;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

/**
 * Keeps no per-request state, since each call builds its own BO from the session ID carried by the
 * Entrada.
 */
public class RenunciaReceitaAumentoDespesaImpl extends SfingeManager implements IRemoteManager {

	public RenunciaReceitaAumentoDespesaImpl() throws RemoteException {
		super("RenunciaReceitaAumentoDespesaManager");
	}

	/**
	 * Matches the function name by exact, case-sensitive string equality, with one branch per
	 * operation. The three writes read the bean under the key renunciaReceitaAumentoDespesa and
	 * return it as the BO hands it back. The list branch returns the records of one LDO under code
	 * 5. Business and application exceptions from the BO reach the caller unchanged, after the BO
	 * has closed its session.
	 */
	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException,
			SfingeBusinessException, SfingeHibernateException {
		String function = entrada.getFunction();
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

		// The cast throws ClassCastException when the parameter under that key is not a
		// RenunciaReceitaAumentoDespesa; the BO is never reached then.
		if (function.equals("SUB_INCLUIR_RENUNCIARECEITAAUMENTODESPESA")) {
			RetornoOKRenunciaReceitaAumentoDespesa retorno = new RetornoOKRenunciaReceitaAumentoDespesa(1834L);
			retorno.setRenunciaReceitaAumentoDespesa(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
					.incluirRenunciaReceitaAumentoDespesa((RenunciaReceitaAumentoDespesa) entrada
							.getParameterObject("renunciaReceitaAumentoDespesa")));
			return retorno;

		} else if (function.equals("SUB_ALTERAR_RENUNCIARECEITAAUMENTODESPESA")) {
			RetornoOKRenunciaReceitaAumentoDespesa retorno = new RetornoOKRenunciaReceitaAumentoDespesa(1867L);
			retorno.setRenunciaReceitaAumentoDespesa(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
					.alterarRenunciaReceitaAumentoDespesa((RenunciaReceitaAumentoDespesa) entrada
							.getParameterObject("renunciaReceitaAumentoDespesa")));
			return retorno;

		} else if (function.equals("SUB_EXCLUIR_RENUNCIARECEITAAUMENTODESPESA")) {
			RetornoOKRenunciaReceitaAumentoDespesa retorno = new RetornoOKRenunciaReceitaAumentoDespesa(1868L);
			retorno.setRenunciaReceitaAumentoDespesa(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
					.excluirRenunciaReceitaAumentoDespesa((RenunciaReceitaAumentoDespesa) entrada
							.getParameterObject("renunciaReceitaAumentoDespesa")));
			return retorno;

		} else if (function.equals("SUB_PRI_LIST_REN_REC_AUM_DESP")) {
			// The screen sends the id of the chosen LDO under this key.
			long idLDO = entrada.getParameterLong("IdRenunciaRecAumentoDesp");
			RetornoOKRenunciaReceitaAumentoDespesa retorno = new RetornoOKRenunciaReceitaAumentoDespesa(5L);
			retorno.setListRenunciaReceitaAumentoDespesa(getNewInstanceBO(entrada.getSessionID(),
					identificadorUnidadeGestora).getListRenunciaReceitaAumentoDespesa(idLDO));
			return retorno;
		}

		// Reached only when no branch matches, including a known name written with different case.
		throw new SfingeApplicationException(1305L);
	}

	/**
	 * A fresh BO per request means its lazily built DAO and CompetenciaBO never carry over from
	 * one call to the next.
	 */
	private RenunciaReceitaAumentoDespesaBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		return new RenunciaReceitaAumentoDespesaBO(sessionID, identificadorUnidadeGestora);
	}
}
