/*
 * Handles remote requests for the retirement-modality table, where
 * SUB_LIST_MODALIDADE_APOSENTADORIA is the only accepted function and any other name fails with
 * code 1305. For that function it builds a ModalidadeAposentadoriaBO from the request's session ID
 * and management-unit identifier. It then asks the BO for the modalities at dataCompetencia and
 * returns them in a ListTableRetornoOK.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.modalidadeAposentadoria;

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

public class ModalidadeAposentadoriaImpl extends SfingeManager implements IRemoteManager {

	public ModalidadeAposentadoriaImpl() throws RemoteException
	{
		super("ModalidadeAposentadoriaManager");
	}
	
	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException
	{

		String			function = entrada.getFunction();
		
		if (function.equals("SUB_LIST_MODALIDADE_APOSENTADORIA"))
		{
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			
			// dataCompetencia is read inline and handed to the BO unchanged.
			List list = this.getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora())
				.getModalidadeAposentadoria(entrada.getParameterString("dataCompetencia"));
			retorno.setListResults(list);
			
			return retorno;
		}
		
		else throw new SfingeApplicationException(1305);
	}

	/**
	 * Each request gets its own BO, so nothing from an earlier call's session is reused.
	 */
	private ModalidadeAposentadoriaBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora)
	{
		return new ModalidadeAposentadoriaBO(sessionID, identificadorUnidadeGestora);
	}
	
}
