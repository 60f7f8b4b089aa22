/*
 * Handles remote LDO requests by branching on the function name carried by Entrada and passing the
 * work to a LeiDiretrizesOrcamentariaBO built for the request's session and managing unit. Each
 * branch puts the BO's result into a RetornoOKLeiDiretrizesOrcamentaria with a numeric code and
 * returns it. An unrecognised function ends in SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.application.ldo.idLDO;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKLeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class LeiDiretrizesOrcamentariaImpl extends SfingeManager implements IRemoteManager {

	public LeiDiretrizesOrcamentariaImpl() throws RemoteException {
		super("LeiDiretrizesOrcamentariaManager");
	}

	/**
	 * function must not be null, because equals is called on it directly. The comparison is
	 * case-sensitive, so a name in a different case falls through to the exception.
	 */
	public RetornoOK process(Entrada entrada) throws RemoteException,
			SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {
		
		String function = entrada.getFunction();
		
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

		if (function.equals("SUB_INCLUIR_LDO")) {
			RetornoOKLeiDiretrizesOrcamentaria retorno = 
				new RetornoOKLeiDiretrizesOrcamentaria(1601);
			// The parameter under the key LDO must be a LeiDiretrizesOrcamentaria, or the cast
			// throws ClassCastException before the BO is called.
			retorno.setLeiDiretrizesOrcamentaria(
					this.getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).incluirLDO(
							(LeiDiretrizesOrcamentaria) entrada
							.getParameterObject("LDO")));
			return retorno;
			
		} else if (function.equals("SUB_ALTERAR_LDO")) {
			RetornoOKLeiDiretrizesOrcamentaria retorno = 
				new RetornoOKLeiDiretrizesOrcamentaria(1611);
			retorno.setLeiDiretrizesOrcamentaria(
					this.getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).alterarLDO(
							(LeiDiretrizesOrcamentaria) entrada
							.getParameterObject("LDO")));
			return retorno;
		
		} else if (function.equals("SUB_EXCLUIR_LDO")) {
			RetornoOKLeiDiretrizesOrcamentaria retorno = 
				new RetornoOKLeiDiretrizesOrcamentaria(1612);
				// The object the BO's excluirLDO returns, not the input parameter, is what goes
				// into the return.
				retorno.setLeiDiretrizesOrcamentaria(
						this.getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).excluirLDO(
								(LeiDiretrizesOrcamentaria) entrada.getParameterObject("LDO"),true));
				return retorno;
		
		} else if (function.equals("SUB_PRI_LIST_LDO")) {
				RetornoOKLeiDiretrizesOrcamentaria retorno = 
					new RetornoOKLeiDiretrizesOrcamentaria(5);
			// This branch and the relationship branch both use code 5, so the code does not tell
			// them apart; the field that is set does.
			retorno.setLDO(
					this.getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).getListTodosLDO());
			return retorno;
			
		} else if (function.equals("SUB_MAP_RELACIONAMENTO_LDO")) {
			LeiDiretrizesOrcamentaria ldo = (LeiDiretrizesOrcamentaria) entrada.getParameterObject("LDO");
			RetornoOKLeiDiretrizesOrcamentaria retorno = 
				new RetornoOKLeiDiretrizesOrcamentaria(5);
			retorno.setRelacionamentoLDO(
					this.getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).countRelacionamentos(ldo));
			return retorno;
		}

		throw new SfingeApplicationException(
				1305L);
	}
	
	/**
	 * A new BO is built on each call, so no BO state carries over between requests handled by this
	 * manager.
	 */
	private LeiDiretrizesOrcamentariaBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora){
		return new LeiDiretrizesOrcamentariaBO(sessionID,identificadorUnidadeGestora);
	}
}
