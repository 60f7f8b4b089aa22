/*
 * Routes remote PoderOrgao requests by function name to a fresh PoderOrgaoBO built from the
 * request's session id and unidade gestora, and wraps each resulting list in a ListTableRetornoOK.
 * Four names are recognised: the full list, the list for a competence window, the list for a code,
 * and the Executivo list. Any other name raises SfingeApplicationException.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.poderOrgao;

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

public class PoderOrgaoImpl extends SfingeManager implements IRemoteManager{

	///////////////////////////////////////////////////////////////////////
	//Construtores
	///////////////////////////////////////////////////////////////////////
	public PoderOrgaoImpl() throws RemoteException {
		super("PoderOrgaoManager");
	}
	
	///////////////////////////////////////////////////////////////////////////////////
	//Métodos publicos
	///////////////////////////////////////////////////////////////////////////////////
		@Override
		public RetornoOK process(Entrada entrada) throws RemoteException,
				SfingeApplicationException, SfingeBusinessException,
				SfingeHibernateException {

			String function = entrada.getFunction();				
			
			// These are separate if statements, and only the last one has an else. An earlier name
			// avoids falling through to the exception only because its branch returns, so any new
			// branch must also return.
			if (function.equals("SUB_LIST_PODER_ORGAO")) {				
				ListTableRetornoOK retorno = new ListTableRetornoOK();
				List lstPoderOrgao = this.getNewInstanceBO(entrada.getSessionID(),entrada.getIdentificadorUnidadeGestora()).getListaPoderOrgao();
				retorno.setListResults(lstPoderOrgao);
				return retorno;
			}				
			if (function.equals("SUB_LIST_PODER_ORGAO_RESPONSAVEL")) {				
				ListTableRetornoOK retorno = new ListTableRetornoOK();
				// The two date strings are passed in the order dataCompetencia, then
				// dataInicioCompetencia.
				List lstPoderOrgao = this.getNewInstanceBO(entrada.getSessionID(),entrada.getIdentificadorUnidadeGestora()).getListaPoderOrgaoResponsavel(entrada.getParameterString("dataCompetencia"), entrada.getParameterString("dataInicioCompetencia"));
				retorno.setListResults(lstPoderOrgao);
				return retorno;
			}
			if (function.equals("SUB_LIST_PODER_ORGAO_ID")) {				
				ListTableRetornoOK retorno = new ListTableRetornoOK();
				// varPoderOrgao is read from the Entrada as an int.
				List lstPoderOrgao = this.getNewInstanceBO(entrada.getSessionID(),entrada.getIdentificadorUnidadeGestora()).getListaPoderOrgaoResponsavelID(entrada.getParameterInt("varPoderOrgao"));
				retorno.setListResults(lstPoderOrgao);
				return retorno;
			}
			if (function.equals("SUB_LIST_PODER_ORGAO_CI")) {				
				ListTableRetornoOK retorno = new ListTableRetornoOK();
				List lstPoderOrgao = this.getNewInstanceBO(entrada.getSessionID(),entrada.getIdentificadorUnidadeGestora()).getListaPoderOrgaoCI();
				retorno.setListResults(lstPoderOrgao);
				return retorno;
			}		
			else {
				throw new SfingeApplicationException(1305L);
			}		
		}	

		/**
		 * A BO is created for each call, so no state is shared between requests through this
		 * manager.
		 */
		private PoderOrgaoBO getNewInstanceBO(String sessionID,int identificadorUnidadeGestora){
			return new PoderOrgaoBO(sessionID,identificadorUnidadeGestora);
		}

}
