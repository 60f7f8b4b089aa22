/*
 * Remote entry point that dispatches a request by its function name. Only SUB_GET_COMPETENCIA is
 * served: it builds a CompetenciaBO for the caller's session and managing unit, and returns that
 * BO's competencia list wrapped in a ListTableRetornoOK.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.competencia;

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

public class CompetenciaImpl extends SfingeManager implements IRemoteManager{
	   public CompetenciaImpl() throws RemoteException
	   {
	      super( "CompetenciaManager" );
	   }

		public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
			String function = entrada.getFunction();

			// Any other function name, including one that differs only in case, falls through to
			// SfingeApplicationException code 20; a null function name throws NullPointerException
			// here instead.
			if (function.equals("SUB_GET_COMPETENCIA")){
				ListTableRetornoOK retorno = new ListTableRetornoOK();

				List competencia = getNewInstanceBO(entrada.getSessionID(),
						entrada.getIdentificadorUnidadeGestora())
						.getCompetencia();

				retorno.setListResults(competencia);
				return retorno;
			}
			else{
				throw new SfingeApplicationException(20);
			}
		}

		/**
		 * A fresh BO is built for every request, so no state is kept between calls.
		 */
		private CompetenciaBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
			return new CompetenciaBO(sessionID, identificadorUnidadeGestora);
		}

}
