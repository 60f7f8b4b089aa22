/*
 * Serves remote requests about Responsavel by dispatching on the function name carried by an
 * Entrada. Each branch reads its parameters from the Entrada and creates a ResponsavelBO bound to
 * the request's session id and unit id. It then calls one operation on the BO and wraps the
 * outcome in a RetornoOK subtype with a numeric code. No BO instance is kept between calls, and an
 * unrecognised function name ends in SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.application.generico.processoFuncional.responsavel;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.Responsavel;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.RetornoOKResponsavel;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

public class ResponsavelImpl extends SfingeManager implements IRemoteManager {
	
	public ResponsavelImpl() throws RemoteException {
		// The name ResponsavelManager is passed to SfingeManager when the instance is constructed.
		super("ResponsavelManager");
	}

	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {
		// The function name must be set, because equals is called on it, and names are compared
		// case-sensitively.
		String function = entrada.getFunction();
		
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();
		
		if (function.equals("SUB_LIST_RESPONSAVEL_CPF")) {
			RetornoOKResponsavel retorno = new RetornoOKResponsavel(5L);
			// The BO already holds the unit id, so only the CPF is passed, read as the long
			// parameter numeroCPFResponsavel.
			retorno.setListResponsavel(getNewInstanceBO(entrada.getSessionID(), 
												        identificadorUnidadeGestora).
											getListResponsavelPorCPF(entrada.getParameterLong("numeroCPFResponsavel")));
			return retorno;
		}
		else
			if (function.equals("SUB_LIST_RESPONSAVEL")) {
				// This branch makes the same BO call as SUB_LIST_PRI_RESPONSAVEL. The two differ
				// only in the reply: ListTableRetornoOK here, and RetornoOKResponsavel with code 5
				// there.
				ListTableRetornoOK retorno = new ListTableRetornoOK();
				List responsavel = getNewInstanceBO(entrada.getSessionID(), 
											        identificadorUnidadeGestora).
						                    getListConsultaResponsavel();
				retorno.setListResults(responsavel);
				return retorno;
		 }
			else if (function.equals("SUB_LIST_PRI_RESPONSAVEL")) {
				RetornoOKResponsavel retorno = new RetornoOKResponsavel(5L);
				retorno.setListResponsavel(getNewInstanceBO(entrada.getSessionID(), 
														     identificadorUnidadeGestora).
													getListConsultaResponsavel());
				return retorno;
		}
			else if (function.equals("SUB_RESPONSAVEL_CPF_COMPETENCIA")) {
				ListTableRetornoOK retorno = new ListTableRetornoOK();
				List responsavel = getNewInstanceBO(entrada.getSessionID(), 
												    identificadorUnidadeGestora).
					                        getResponsavelCpfCompetencia(entrada.getParameterLong("cpfResponsavel"));
				retorno.setListResults(responsavel);
				return retorno;
		}
			else if (function.equals("SUB_INCLUIR_RESPONSAVEL")) {
				// The cast requires the parameter responsavel to hold a Responsavel. The BO's
				// returned instance goes into a reply with code 6005.
				Responsavel responsavel = (Responsavel) entrada.getParameterObject("responsavel");
				RetornoOKResponsavel retorno = new RetornoOKResponsavel(6005L);
				retorno.setResponsavel(getNewInstanceBO(entrada.getSessionID(), 
														identificadorUnidadeGestora).
													incluirResponsavel(responsavel));
				return retorno;
		}
			else if (function.equals("SUB_ALTERAR_RESPONSAVEL")) {
				Responsavel responsavel = (Responsavel) entrada.getParameterObject("responsavel");
				RetornoOKResponsavel retorno = new RetornoOKResponsavel(6006L);
				retorno.setResponsavel(getNewInstanceBO(entrada.getSessionID(),
						                                identificadorUnidadeGestora).
					                            alterarResponsavel(responsavel));
				return retorno;
		}
			else if (function.equals("SUB_EXCLUIR_RESPONSAVEL")) {
				// The second argument is always true here, and the reply with code 6007 carries no
				// Responsavel.
				getNewInstanceBO(entrada.getSessionID(), 
						         identificadorUnidadeGestora).
								excluirResponsavel((Responsavel) entrada.getParameterObject("responsavel"), 
										           true);
				return new RetornoOKResponsavel(6007L);
		}	        	
			else if (function.equals("SUB_MAP_RELACIONAMENTO_RESPONSAVEL")) {
				// This branch reads the key RESPONSAVEL in upper case, unlike the lowercase key
				// used by the other branches, and the relationship counts come back as a Map.
				Responsavel responsavel = (Responsavel) entrada.getParameterObject("RESPONSAVEL");
				RetornoOKResponsavel retorno = new RetornoOKResponsavel(5L);
				Map map = getNewInstanceBO(entrada.getSessionID(),
                                            identificadorUnidadeGestora).
					                        countRelacionamentos(responsavel);
				retorno.setRelacionamentoResponsavel(map);
				return retorno;
		}
			else {
				throw new SfingeApplicationException(1305L);
		}
	}

	/**
	 * A new BO is created for every request, using that request's session id and unit id.
	 */
	private ResponsavelBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		return new ResponsavelBO(sessionID, identificadorUnidadeGestora);
	}
}
